/*
 * Declares the twenty-two view references and the nullable TempMeaModeViewModel for the
 * fragment_tempmea_mode layout, along with static inflate and bind factories. Every view field is
 * final and set once by the constructor, so a subclass must supply all of them, in parameter
 * order. Factories without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_tempmea_mode. setViewModel is left abstract for the implementing subclass.
 */
package com.dalvitro.settingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.baselibrary.widget.TemperatureCorrectItem;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.setting.tempmeamode.TempMeaModeViewModel;

public abstract class FragmentTempmeaModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final NestedScrollView nextedScrollView;

  @NonNull
  public final RelativeLayout rlHeadBar;

  /**
   * tciCustom0 through tciCustom9 are ten separate TemperatureCorrectItem fields rather than an
   * array, so code that walks them has to name all ten.
   */
  @NonNull
  public final TemperatureCorrectItem tciCustom0;

  @NonNull
  public final TemperatureCorrectItem tciCustom1;

  @NonNull
  public final TemperatureCorrectItem tciCustom2;

  @NonNull
  public final TemperatureCorrectItem tciCustom3;

  @NonNull
  public final TemperatureCorrectItem tciCustom4;

  @NonNull
  public final TemperatureCorrectItem tciCustom5;

  @NonNull
  public final TemperatureCorrectItem tciCustom6;

  @NonNull
  public final TemperatureCorrectItem tciCustom7;

  @NonNull
  public final TemperatureCorrectItem tciCustom8;

  @NonNull
  public final TemperatureCorrectItem tciCustom9;

  /**
   * Typed as ImageView despite the tv prefix, as is tvRest; casting either one to TextView fails.
   */
  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvDefDistance;

  @NonNull
  public final TextView tvDefRadiation;

  @NonNull
  public final TextView tvDefTemp;

  @NonNull
  public final ImageView tvRest;

  @NonNull
  public final TextView tvTempDescript;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected TempMeaModeViewModel mViewModel;

  /**
   * The parameters map one to one onto the fields in the same order. Swapping two views of the
   * same type, such as two of the ten rows, compiles but assigns them to the wrong fields.
   */
  protected FragmentTempmeaModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivSelect, NestedScrollView nextedScrollView,
      RelativeLayout rlHeadBar, TemperatureCorrectItem tciCustom0,
      TemperatureCorrectItem tciCustom1, TemperatureCorrectItem tciCustom2,
      TemperatureCorrectItem tciCustom3, TemperatureCorrectItem tciCustom4,
      TemperatureCorrectItem tciCustom5, TemperatureCorrectItem tciCustom6,
      TemperatureCorrectItem tciCustom7, TemperatureCorrectItem tciCustom8,
      TemperatureCorrectItem tciCustom9, ImageView tvAdd, TextView tvDef, TextView tvDefDistance,
      TextView tvDefRadiation, TextView tvDefTemp, ImageView tvRest, TextView tvTempDescript,
      TextView tvTitle) {
    // _localFieldCount goes to ViewDataBinding as the number of observed fields before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSelect = ivSelect;
    this.nextedScrollView = nextedScrollView;
    this.rlHeadBar = rlHeadBar;
    this.tciCustom0 = tciCustom0;
    this.tciCustom1 = tciCustom1;
    this.tciCustom2 = tciCustom2;
    this.tciCustom3 = tciCustom3;
    this.tciCustom4 = tciCustom4;
    this.tciCustom5 = tciCustom5;
    this.tciCustom6 = tciCustom6;
    this.tciCustom7 = tciCustom7;
    this.tciCustom8 = tciCustom8;
    this.tciCustom9 = tciCustom9;
    this.tvAdd = tvAdd;
    this.tvDef = tvDef;
    this.tvDefDistance = tvDefDistance;
    this.tvDefRadiation = tvDefRadiation;
    this.tvDefTemp = tvDefTemp;
    this.tvRest = tvRest;
    this.tvTempDescript = tvTempDescript;
    this.tvTitle = tvTitle;
  }

  /**
   * A subclass decides how the model is stored and when the views rebind.
   */
  public abstract void setViewModel(@Nullable TempMeaModeViewModel viewModel);

  @Nullable
  public TempMeaModeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTempmeaModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated view is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempmeaModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned object is always a binding for
    // fragment_tempmea_mode.
    return ViewDataBinding.<FragmentTempmeaModeBinding>inflateInternal(inflater, R.layout.fragment_tempmea_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTempmeaModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller is responsible for adding the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempmeaModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentTempmeaModeBinding>inflateInternal(inflater, R.layout.fragment_tempmea_mode, null, false, component);
  }

  @NonNull
  public static FragmentTempmeaModeBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_tempmea_mode, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempmeaModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout and casts it to this
    // abstract type.
    return (FragmentTempmeaModeBinding) bind(component, view, R.layout.fragment_tempmea_mode);
  }
}
