/*
 * Declares the view fields and the view-model slot for the fragment_setting layout, along with
 * static factories that inflate or bind that layout. A subclass such as FragmentSettingBindingImpl
 * locates the views, passes them into the protected constructor and implements setViewModel.
 * Callers get an instance through inflate or bind rather than calling the constructor.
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

import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.setting.SettingViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nextedScrollView;

  @NonNull
  public final RelativeLayout rlAutoAdjust;

  @NonNull
  public final RelativeLayout rlHeadBar;

  @NonNull
  public final RelativeLayout rlProMode;

  @NonNull
  public final SwitchButton sbAutoAdjust;

  @NonNull
  public final SwitchButton sbProMode;

  @NonNull
  public final SuperTextView stAlertSet;

  @NonNull
  public final SuperTextView stLauguageSet;

  @NonNull
  public final SuperTextView stManualAlignSet;

  @NonNull
  public final SuperTextView stRestoreSet;

  @NonNull
  public final SuperTextView stRotateFlip;

  @NonNull
  public final SuperTextView stTempMeasureMode;

  @NonNull
  public final SuperTextView stTempUnit;

  @NonNull
  public final SuperTextView stTempZoneSwitch;

  @NonNull
  public final SuperTextView stViewSet;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass may register;
   * FragmentSettingBindingImpl passes 0. Each view argument is stored as-is in the matching final
   * field.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, NestedScrollView nextedScrollView, RelativeLayout rlAutoAdjust,
      RelativeLayout rlHeadBar, RelativeLayout rlProMode, SwitchButton sbAutoAdjust,
      SwitchButton sbProMode, SuperTextView stAlertSet, SuperTextView stLauguageSet,
      SuperTextView stManualAlignSet, SuperTextView stRestoreSet, SuperTextView stRotateFlip,
      SuperTextView stTempMeasureMode, SuperTextView stTempUnit, SuperTextView stTempZoneSwitch,
      SuperTextView stViewSet, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.nextedScrollView = nextedScrollView;
    this.rlAutoAdjust = rlAutoAdjust;
    this.rlHeadBar = rlHeadBar;
    this.rlProMode = rlProMode;
    this.sbAutoAdjust = sbAutoAdjust;
    this.sbProMode = sbProMode;
    this.stAlertSet = stAlertSet;
    this.stLauguageSet = stLauguageSet;
    this.stManualAlignSet = stManualAlignSet;
    this.stRestoreSet = stRestoreSet;
    this.stRotateFlip = stRotateFlip;
    this.stTempMeasureMode = stTempMeasureMode;
    this.stTempUnit = stTempUnit;
    this.stTempZoneSwitch = stTempZoneSwitch;
    this.stViewSet = stViewSet;
    this.tvTitle = tvTitle;
  }

  /**
   * An implementation stores the view model and schedules a rebind so that the click commands are
   * re-attached.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_setting through ViewDataBinding and casts the result to this type,
   * passing the component through.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  /**
   * With no parent given, the root's layout parameters are not resolved against any container and
   * the view is not attached; the caller must add it.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated fragment_setting layout, and builds the
   * binding over its existing children.
   */
  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
