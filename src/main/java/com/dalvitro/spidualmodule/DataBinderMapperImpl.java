/*
 * Creates the generated binding object for each of this module's 27 layouts from a layout resource
 * id and an inflated root view, and answers the reverse lookups that DataBinderMapper declares.
 * getDataBinder first maps the resource id to a local index from 1 to 27 through a static
 * SparseIntArray. It then picks the binding class by comparing the root view's tag string, and for
 * three layouts it can pick a landscape class. getLayoutId goes the other way, from a tag string
 * to a resource id, through a HashMap built on first use, and convertBrIdToString turns the two
 * binding variable ids into names. All tables are static and are filled once by static
 * initializers, and collectDependencies returns ten further mappers.
 */
package com.dalvitro.spidualmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spi.base.databinding.ActivityHomeBindingImpl;
import com.dalvitro.spi.base.databinding.ActivityHomeBindingLandImpl;
import com.dalvitro.spidualmodule.databinding.ActivityManualAlignBindingImpl;
import com.dalvitro.spidualmodule.databinding.ActivityNewHomeBindingImpl;
import com.dalvitro.spidualmodule.databinding.ActivityShowBindingImpl;
import com.dalvitro.spidualmodule.databinding.ActivitySpidualEditBindingImpl;
import com.dalvitro.spidualmodule.databinding.ActivitySpidualEditBindingLandImpl;
import com.dalvitro.spidualmodule.databinding.FragmentSpidualBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentSpidualBindingLandImpl;
import com.dalvitro.spidualmodule.databinding.FragmentAdvancedSettingBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentAutoAdjustBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentContinuousCaptureBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentDualEditGpuBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentFeedbackCenterBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentHelpAboutBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentInteractiveBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentIrCommunityBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentIrDetailEnhancementBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentMainPreviewBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentManualAlignBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentProductInfoBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentResetAppBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentSettingMainBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentShowOffNewBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentTempRangeBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentTempUnitNewBindingImpl;
import com.dalvitro.spidualmodule.databinding.FragmentUserFeedbackBindingImpl;
import com.dalvitro.spidualmodule.databinding.LayoutMainBottomMenuBindingImpl;
import com.dalvitro.spidualmodule.databinding.LayoutMainTopMenuBindingImpl;
import com.dalvitro.spidualmodule.databinding.LayoutTopBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance answers the same way. Its results depend
 * only on the static tables below, which the shown code writes only in static initializers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local indices run from 1 to 27 without gaps. To add a layout, add a constant, its put in
   * the static block, a switch case, and its tag key in InnerLayoutIdLookup. If any of these is
   * missing, a known layout either returns null or is rejected.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYMANUALALIGN = 2;

  private static final int LAYOUT_ACTIVITYNEWHOME = 3;

  private static final int LAYOUT_ACTIVITYSHOW = 4;

  private static final int LAYOUT_ACTIVITYSPIDUALEDIT = 5;

  private static final int LAYOUT_FRAGMENTADVANCEDSETTING = 6;

  private static final int LAYOUT_FRAGMENTAUTOADJUST = 7;

  private static final int LAYOUT_FRAGMENTCONTINUOUSCAPTURE = 8;

  private static final int LAYOUT_FRAGMENTDUALEDITGPU = 9;

  private static final int LAYOUT_FRAGMENTFEEDBACKCENTER = 10;

  private static final int LAYOUT_FRAGMENTHELPABOUT = 11;

  private static final int LAYOUT_FRAGMENTINTERACTIVE = 12;

  private static final int LAYOUT_FRAGMENTIRCOMMUNITY = 13;

  private static final int LAYOUT_FRAGMENTIRDETAILENHANCEMENT = 14;

  private static final int LAYOUT_FRAGMENTMAINPREVIEW = 15;

  private static final int LAYOUT_FRAGMENTMANUALALIGN = 16;

  private static final int LAYOUT_FRAGMENTPRODUCTINFO = 17;

  private static final int LAYOUT_FRAGMENTRESETAPP = 18;

  private static final int LAYOUT_FRAGMENTSETTINGMAIN = 19;

  private static final int LAYOUT_FRAGMENTSHOWOFFNEW = 20;

  private static final int LAYOUT_FRAGMENTTEMPRANGE = 21;

  private static final int LAYOUT_FRAGMENTTEMPUNITNEW = 22;

  private static final int LAYOUT_FRAGMENTUSERFEEDBACK = 23;

  private static final int LAYOUT_LAYOUTMAINBOTTOMMENU = 24;

  private static final int LAYOUT_LAYOUTMAINTOPMENU = 25;

  private static final int LAYOUT_LAYOUTTOPBAR = 26;

  /**
   * Only uniqueness and positivity of these indices matter to the switch, not their order.
   * fragment_spidual takes 27 after the layout_* entries even though its name would sort among the
   * fragments.
   */
  private static final int LAYOUT_FRAGMENTSPIDUAL = 27;

  /**
   * Maps a layout resource id to a local index from 1 to 27 for the switch below. Each local index
   * must stay unique and positive, because 0 is read as "not found". The capacity of 27 matches
   * the number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // The keys are R.layout ids of this package, whose values come from the resource build. The
    // switch in getDataBinder never tests those values directly, only the small local index that
    // each one is paired with here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_align, LAYOUT_ACTIVITYMANUALALIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_home, LAYOUT_ACTIVITYNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show, LAYOUT_ACTIVITYSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spidual_edit, LAYOUT_ACTIVITYSPIDUALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advanced_setting, LAYOUT_FRAGMENTADVANCEDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_adjust, LAYOUT_FRAGMENTAUTOADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_continuous_capture, LAYOUT_FRAGMENTCONTINUOUSCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dual_edit_gpu, LAYOUT_FRAGMENTDUALEDITGPU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_center, LAYOUT_FRAGMENTFEEDBACKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_about, LAYOUT_FRAGMENTHELPABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_interactive, LAYOUT_FRAGMENTINTERACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ir_community, LAYOUT_FRAGMENTIRCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ir_detail_enhancement, LAYOUT_FRAGMENTIRDETAILENHANCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_preview, LAYOUT_FRAGMENTMAINPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_align, LAYOUT_FRAGMENTMANUALALIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_info, LAYOUT_FRAGMENTPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_app, LAYOUT_FRAGMENTRESETAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_main, LAYOUT_FRAGMENTSETTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_off_new, LAYOUT_FRAGMENTSHOWOFFNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_range, LAYOUT_FRAGMENTTEMPRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_unit_new, LAYOUT_FRAGMENTTEMPUNITNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_feedback, LAYOUT_FRAGMENTUSERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_bottom_menu, LAYOUT_LAYOUTMAINBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_top_menu, LAYOUT_LAYOUTMAINTOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_bar, LAYOUT_LAYOUTTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spidual, LAYOUT_FRAGMENTSPIDUAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. So a layout id that this module
    // does not own leaves localizedLayoutId at 0, skips the tag check and the switch, and yields
    // null rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. A view with no tag that is
      // passed with a foreign layout id therefore still gets null instead of the RuntimeException
      // below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tags listed for its layout, in the form "layout/<name>_0". The
      // landscape form "layout-land/<name>_0" appears for activity_home, activity_spidual_edit and
      // fragment_spidual.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // fails every comparison and reaches the IllegalArgumentException. The landscape test
          // runs first here, but a tag can equal at most one literal, so the order of the two
          // tests never changes which binding is returned.
          if ("layout-land/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingLandImpl(component, view);
          }
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          // The message builds the received tag into the text by string concatenation, which calls
          // its toString. The tag cannot be null at this point because the null case has already
          // thrown.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALALIGN: {
          if ("layout/activity_manual_align_0".equals(tag)) {
            return new ActivityManualAlignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_align is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWHOME: {
          if ("layout/activity_new_home_0".equals(tag)) {
            return new ActivityNewHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOW: {
          if ("layout/activity_show_0".equals(tag)) {
            return new ActivityShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show is invalid. Received: " + tag);
        }
        // For activity_spidual_edit the default tag is tested before the landscape tag, the
        // reverse of activity_home. Because the two literals differ, either order returns the same
        // class for the same tag.
        case  LAYOUT_ACTIVITYSPIDUALEDIT: {
          if ("layout/activity_spidual_edit_0".equals(tag)) {
            return new ActivitySpidualEditBindingImpl(component, view);
          }
          if ("layout-land/activity_spidual_edit_0".equals(tag)) {
            return new ActivitySpidualEditBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spidual_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCEDSETTING: {
          if ("layout/fragment_advanced_setting_0".equals(tag)) {
            return new FragmentAdvancedSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advanced_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOADJUST: {
          if ("layout/fragment_auto_adjust_0".equals(tag)) {
            return new FragmentAutoAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTINUOUSCAPTURE: {
          if ("layout/fragment_continuous_capture_0".equals(tag)) {
            return new FragmentContinuousCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_continuous_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUALEDITGPU: {
          if ("layout/fragment_dual_edit_gpu_0".equals(tag)) {
            return new FragmentDualEditGpuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dual_edit_gpu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKCENTER: {
          if ("layout/fragment_feedback_center_0".equals(tag)) {
            return new FragmentFeedbackCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPABOUT: {
          if ("layout/fragment_help_about_0".equals(tag)) {
            return new FragmentHelpAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERACTIVE: {
          if ("layout/fragment_interactive_0".equals(tag)) {
            return new FragmentInteractiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interactive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIRCOMMUNITY: {
          if ("layout/fragment_ir_community_0".equals(tag)) {
            return new FragmentIrCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ir_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIRDETAILENHANCEMENT: {
          if ("layout/fragment_ir_detail_enhancement_0".equals(tag)) {
            return new FragmentIrDetailEnhancementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ir_detail_enhancement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPREVIEW: {
          if ("layout/fragment_main_preview_0".equals(tag)) {
            return new FragmentMainPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALALIGN: {
          if ("layout/fragment_manual_align_0".equals(tag)) {
            return new FragmentManualAlignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_align is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTINFO: {
          if ("layout/fragment_product_info_0".equals(tag)) {
            return new FragmentProductInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETAPP: {
          if ("layout/fragment_reset_app_0".equals(tag)) {
            return new FragmentResetAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGMAIN: {
          if ("layout/fragment_setting_main_0".equals(tag)) {
            return new FragmentSettingMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWOFFNEW: {
          if ("layout/fragment_show_off_new_0".equals(tag)) {
            return new FragmentShowOffNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_off_new is invalid. Received: " + tag);
        }
        // Worked case: layoutId = R.layout.fragment_temp_range maps to 21 in the lookup table and
        // lands in this case. With the tag "layout/fragment_temp_range_0" it returns a
        // FragmentTempRangeBindingImpl. With "layout-land/fragment_temp_range_0" it throws,
        // because no landscape form is accepted for this layout.
        case  LAYOUT_FRAGMENTTEMPRANGE: {
          if ("layout/fragment_temp_range_0".equals(tag)) {
            return new FragmentTempRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_range is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPUNITNEW: {
          if ("layout/fragment_temp_unit_new_0".equals(tag)) {
            return new FragmentTempUnitNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_unit_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERFEEDBACK: {
          if ("layout/fragment_user_feedback_0".equals(tag)) {
            return new FragmentUserFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINBOTTOMMENU: {
          if ("layout/layout_main_bottom_menu_0".equals(tag)) {
            return new LayoutMainBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINTOPMENU: {
          if ("layout/layout_main_top_menu_0".equals(tag)) {
            return new LayoutMainTopMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_top_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBAR: {
          if ("layout/layout_top_bar_0".equals(tag)) {
            return new LayoutTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_bar is invalid. Received: " + tag);
        }
        // Worked case: getLayoutId("layout-land/fragment_spidual_0") gives
        // R.layout.fragment_spidual. Passing that id here gives index 27, and if the view carries
        // the same tag, the first test matches and a FragmentSpidualBindingLandImpl is built.
        case  LAYOUT_FRAGMENTSPIDUAL: {
          if ("layout-land/fragment_spidual_0".equals(tag)) {
            return new FragmentSpidualBindingLandImpl(component, view);
          }
          if ("layout/fragment_spidual_0".equals(tag)) {
            return new FragmentSpidualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spidual is invalid. Received: " + tag);
        }
      }
    }
    // Each of the 27 cases either returns or throws, so this line is reached only when the lookup
    // table held no entry for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This guarantees the array has at least
    // one element when views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is examined. The method throws only when the id is known and
    // views[0] has no tag; every other input, known or unknown, ends in the null at the bottom.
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
    // Returning here before touching InnerLayoutIdLookup means a null tag does not trigger that
    // class's static initializer. The HashMap of 30 entries is therefore built only on the first
    // non-null lookup.
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before it is unboxed, so an unknown tag such as
    // "layout/foo_0" returns 0 instead of throwing. A known tag such as "layout/activity_show_0"
    // returns R.layout.activity_show. The 0 result matches the "not found" value used by the
    // SparseIntArray above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. So convertBrIdToString(1) gives
    // "viewModel", convertBrIdToString(0) gives "_all", and any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 equals the number of add calls below. Each call creates a new
    // mapper instance, and the list keeps them in the order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalvitro.baselibrary.DataBinderMapperImpl());
    result.add(new com.dalvitro.reslibrary.DataBinderMapperImpl());
    result.add(new com.dalvitro.spi.base.DataBinderMapperImpl());
    result.add(new com.dalvitro.updatemodule.DataBinderMapperImpl());
    result.add(new com.dalvitro.window.DataBinderMapperImpl());
    result.add(new com.zzk.rxmvvmbase.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Like InnerLayoutIdLookup, this holder is initialized only when convertBrIdToString first reads
   * sKeys. Its capacity of 2 matches the two put calls.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only variable ids this mapper can name. Any lookup outside them falls
      // through to the null described in convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The tag-to-layout map lives in a nested class. Its 30 entries are built only when getLayoutId
   * first reads sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 30 keys, three more than the number of layouts, because activity_home,
     * activity_spidual_edit and fragment_spidual have both a landscape tag and a default tag. Both
     * keys of a layout map to the same layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // The landscape key and the default key both yield the same resource id. getLayoutId
      // therefore cannot tell the orientations apart, and getDataBinder makes that choice later by
      // comparing the view's tag against both literals again.
      sKeys.put("layout-land/activity_home_0", com.dalvitro.spidualmodule.R.layout.activity_home);
      sKeys.put("layout/activity_home_0", com.dalvitro.spidualmodule.R.layout.activity_home);
      sKeys.put("layout/activity_manual_align_0", com.dalvitro.spidualmodule.R.layout.activity_manual_align);
      sKeys.put("layout/activity_new_home_0", com.dalvitro.spidualmodule.R.layout.activity_new_home);
      sKeys.put("layout/activity_show_0", com.dalvitro.spidualmodule.R.layout.activity_show);
      // Only the default key of activity_spidual_edit is placed here. Its landscape key is added
      // at the end of this block, and because a HashMap keeps no order, its position in the list
      // does not affect any lookup.
      sKeys.put("layout/activity_spidual_edit_0", com.dalvitro.spidualmodule.R.layout.activity_spidual_edit);
      sKeys.put("layout/fragment_advanced_setting_0", com.dalvitro.spidualmodule.R.layout.fragment_advanced_setting);
      sKeys.put("layout/fragment_auto_adjust_0", com.dalvitro.spidualmodule.R.layout.fragment_auto_adjust);
      sKeys.put("layout/fragment_continuous_capture_0", com.dalvitro.spidualmodule.R.layout.fragment_continuous_capture);
      sKeys.put("layout/fragment_dual_edit_gpu_0", com.dalvitro.spidualmodule.R.layout.fragment_dual_edit_gpu);
      sKeys.put("layout/fragment_feedback_center_0", com.dalvitro.spidualmodule.R.layout.fragment_feedback_center);
      sKeys.put("layout/fragment_help_about_0", com.dalvitro.spidualmodule.R.layout.fragment_help_about);
      sKeys.put("layout/fragment_interactive_0", com.dalvitro.spidualmodule.R.layout.fragment_interactive);
      sKeys.put("layout/fragment_ir_community_0", com.dalvitro.spidualmodule.R.layout.fragment_ir_community);
      sKeys.put("layout/fragment_ir_detail_enhancement_0", com.dalvitro.spidualmodule.R.layout.fragment_ir_detail_enhancement);
      sKeys.put("layout/fragment_main_preview_0", com.dalvitro.spidualmodule.R.layout.fragment_main_preview);
      sKeys.put("layout/fragment_manual_align_0", com.dalvitro.spidualmodule.R.layout.fragment_manual_align);
      sKeys.put("layout/fragment_product_info_0", com.dalvitro.spidualmodule.R.layout.fragment_product_info);
      sKeys.put("layout/fragment_reset_app_0", com.dalvitro.spidualmodule.R.layout.fragment_reset_app);
      sKeys.put("layout/fragment_setting_main_0", com.dalvitro.spidualmodule.R.layout.fragment_setting_main);
      sKeys.put("layout/fragment_show_off_new_0", com.dalvitro.spidualmodule.R.layout.fragment_show_off_new);
      sKeys.put("layout/fragment_temp_range_0", com.dalvitro.spidualmodule.R.layout.fragment_temp_range);
      sKeys.put("layout/fragment_temp_unit_new_0", com.dalvitro.spidualmodule.R.layout.fragment_temp_unit_new);
      sKeys.put("layout/fragment_user_feedback_0", com.dalvitro.spidualmodule.R.layout.fragment_user_feedback);
      sKeys.put("layout/layout_main_bottom_menu_0", com.dalvitro.spidualmodule.R.layout.layout_main_bottom_menu);
      sKeys.put("layout/layout_main_top_menu_0", com.dalvitro.spidualmodule.R.layout.layout_main_top_menu);
      sKeys.put("layout/layout_top_bar_0", com.dalvitro.spidualmodule.R.layout.layout_top_bar);
      // The two fragment_spidual keys, together with the activity_spidual_edit landscape key after
      // them, are the last three of the 30 puts. With them the count of keys matches the capacity
      // given to the map.
      sKeys.put("layout/fragment_spidual_0", com.dalvitro.spidualmodule.R.layout.fragment_spidual);
      sKeys.put("layout-land/fragment_spidual_0", com.dalvitro.spidualmodule.R.layout.fragment_spidual);
      sKeys.put("layout-land/activity_spidual_edit_0", com.dalvitro.spidualmodule.R.layout.activity_spidual_edit);
    }
  }
}
