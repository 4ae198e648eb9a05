/*
 * Maps the setting module's layouts to their generated data-binding classes for the AndroidX
 * data-binding runtime. A layout resource id is first turned into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag string picks the binding class. A view
 * whose tag does not match its layout throws. getLayoutId goes the other way, from tag to resource
 * id, and convertBrIdToString turns binding variable ids into names. collectDependencies lists the
 * mappers of other libraries so their layouts resolve too. Every lookup table is static and filled
 * once in a static initializer.
 */
package com.dalvitro.settingmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.databinding.ActivityFeedbackBindingImpl;
import com.dalvitro.settingmodule.databinding.ActivityShowOffBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentAboutBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentAlertsetBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentLanguageSetBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentRotateflipBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentSettingBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentSidemenuBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentSidemenuBindingLandImpl;
import com.dalvitro.settingmodule.databinding.FragmentTempUnitBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentTempmeaModeBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentTempzoneSwitchBindingImpl;
import com.dalvitro.settingmodule.databinding.FragmentViewsetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats anything not above 0 as a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYSHOWOFF = 2;

  private static final int LAYOUT_FRAGMENTABOUT = 3;

  private static final int LAYOUT_FRAGMENTALERTSET = 4;

  private static final int LAYOUT_FRAGMENTLANGUAGESET = 5;

  private static final int LAYOUT_FRAGMENTROTATEFLIP = 6;

  private static final int LAYOUT_FRAGMENTSETTING = 7;

  private static final int LAYOUT_FRAGMENTSIDEMENU = 8;

  private static final int LAYOUT_FRAGMENTTEMPUNIT = 9;

  private static final int LAYOUT_FRAGMENTTEMPMEAMODE = 10;

  private static final int LAYOUT_FRAGMENTTEMPZONESWITCH = 11;

  private static final int LAYOUT_FRAGMENTVIEWSET = 12;

  /**
   * Keys are R.layout ids and values are the local ids above; the capacity of 12 matches the
   * twelve entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_off, LAYOUT_ACTIVITYSHOWOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alertset, LAYOUT_FRAGMENTALERTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_set, LAYOUT_FRAGMENTLANGUAGESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rotateflip, LAYOUT_FRAGMENTROTATEFLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sidemenu, LAYOUT_FRAGMENTSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_unit, LAYOUT_FRAGMENTTEMPUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tempmea_mode, LAYOUT_FRAGMENTTEMPMEAMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tempzone_switch, LAYOUT_FRAGMENTTEMPZONESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewset, LAYOUT_FRAGMENTVIEWSET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is absent, so get yields 0, the branch is
    // skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be matched to a variant, so it throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts its listed tag strings and otherwise throws IllegalArgumentException
      // naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWOFF: {
          if ("layout/activity_show_off_0".equals(tag)) {
            return new ActivityShowOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTSET: {
          if ("layout/fragment_alertset_0".equals(tag)) {
            return new FragmentAlertsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alertset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESET: {
          if ("layout/fragment_language_set_0".equals(tag)) {
            return new FragmentLanguageSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROTATEFLIP: {
          if ("layout/fragment_rotateflip_0".equals(tag)) {
            return new FragmentRotateflipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rotateflip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // The side menu has two variants that share one resource id, so only the tag separates
        // them: "layout-land/fragment_sidemenu_0" gets the Land binding and
        // "layout/fragment_sidemenu_0" gets the default one.
        case  LAYOUT_FRAGMENTSIDEMENU: {
          if ("layout-land/fragment_sidemenu_0".equals(tag)) {
            return new FragmentSidemenuBindingLandImpl(component, view);
          }
          if ("layout/fragment_sidemenu_0".equals(tag)) {
            return new FragmentSidemenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sidemenu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPUNIT: {
          if ("layout/fragment_temp_unit_0".equals(tag)) {
            return new FragmentTempUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPMEAMODE: {
          if ("layout/fragment_tempmea_mode_0".equals(tag)) {
            return new FragmentTempmeaModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tempmea_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPZONESWITCH: {
          if ("layout/fragment_tempzone_switch_0".equals(tag)) {
            return new FragmentTempzoneSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tempzone_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWSET: {
          if ("layout/fragment_viewset_0".equals(tag)) {
            return new FragmentViewsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewset is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must carry a tag or this throws. No case here builds a
    // binding, so a tagged array also ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalvitro.baselibrary.DataBinderMapperImpl());
    result.add(new com.dalvitro.reslibrary.DataBinderMapperImpl());
    result.add(new com.zzk.rxmvvmbase.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, it is initialized only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Thirteen tag strings map onto twelve layout ids because the two side-menu tags share one id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_show_off_0", R.layout.activity_show_off);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_alertset_0", R.layout.fragment_alertset);
      sKeys.put("layout/fragment_language_set_0", R.layout.fragment_language_set);
      sKeys.put("layout/fragment_rotateflip_0", R.layout.fragment_rotateflip);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout-land/fragment_sidemenu_0", R.layout.fragment_sidemenu);
      sKeys.put("layout/fragment_sidemenu_0", R.layout.fragment_sidemenu);
      sKeys.put("layout/fragment_temp_unit_0", R.layout.fragment_temp_unit);
      sKeys.put("layout/fragment_tempmea_mode_0", R.layout.fragment_tempmea_mode);
      sKeys.put("layout/fragment_tempzone_switch_0", R.layout.fragment_tempzone_switch);
      sKeys.put("layout/fragment_viewset_0", R.layout.fragment_viewset);
    }
  }
}
