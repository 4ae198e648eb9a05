/*
 * Declares typed fields for the automatic-adjustment layout: a calibration switch, a calibration
 * interval row with its text view and the included top bar binding, plus the bindable view model.
 * The abstract class only stores these references; its inflate and bind factories pass
 * R.layout.fragment_auto_adjust to the ViewDataBinding base, which returns the concrete subclass
 * that supplies setViewModel. Overloads without a component use DataBindingUtil's default, and the
 * ones taking a component are deprecated.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class FragmentAutoAdjustBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView etCalibrationInterval;

  @NonNull
  public final LinearLayout layoutCalibrationInterval;

  @NonNull
  public final SwitchButton sbCalibration;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Views are looked up before this runs and stay final afterwards; _localFieldCount is the number
   * of observed fields the subclass tracks.
   */
  protected FragmentAutoAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView etCalibrationInterval, LinearLayout layoutCalibrationInterval,
      SwitchButton sbCalibration, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCalibrationInterval = etCalibrationInterval;
    this.layoutCalibrationInterval = layoutCalibrationInterval;
    this.sbCalibration = sbCalibration;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAutoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAutoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoAdjustBinding>inflateInternal(inflater, R.layout.fragment_auto_adjust, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAutoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place getRoot() itself.
    return ViewDataBinding.<FragmentAutoAdjustBinding>inflateInternal(inflater, R.layout.fragment_auto_adjust, null, false, component);
  }

  public static FragmentAutoAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_auto_adjust.
    return (FragmentAutoAdjustBinding)bind(component, view, R.layout.fragment_auto_adjust);
  }
}
