/*
 * Declares typed fields for the advanced-settings layout: two switch buttons, six row layouts and
 * the included top bar binding, plus the bindable view model. The class is abstract, and its
 * inflate and bind factories hand R.layout.fragment_advanced_setting to the ViewDataBinding base,
 * which returns the concrete subclass that fills these fields and implements setViewModel.
 * Overloads without a component argument use the default component from DataBindingUtil, while
 * those taking an explicit component are deprecated.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class FragmentAdvancedSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout antiBurnLayout;

  @NonNull
  public final LinearLayout autoAdjustLayout;

  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout editAnalysisReportTemplateLayout;

  @NonNull
  public final LinearLayout imageAlignmentToolLayout;

  @NonNull
  public final LinearLayout llUpdateDetection;

  @NonNull
  public final SwitchButton sbAntiBurn;

  @NonNull
  public final SwitchButton sbIRDetailEnhancement;

  @NonNull
  public final LinearLayout temUnitLayout;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Written by the implementing setViewModel and returned unchanged by getViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Views arrive already looked up, so each field is final and assigned once; _localFieldCount is
   * how many observed fields the subclass tracks.
   */
  protected FragmentAdvancedSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout antiBurnLayout, LinearLayout autoAdjustLayout, LinearLayout checkUpdateLayout,
      LinearLayout editAnalysisReportTemplateLayout, LinearLayout imageAlignmentToolLayout,
      LinearLayout llUpdateDetection, SwitchButton sbAntiBurn, SwitchButton sbIRDetailEnhancement,
      LinearLayout temUnitLayout, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBurnLayout = antiBurnLayout;
    this.autoAdjustLayout = autoAdjustLayout;
    this.checkUpdateLayout = checkUpdateLayout;
    this.editAnalysisReportTemplateLayout = editAnalysisReportTemplateLayout;
    this.imageAlignmentToolLayout = imageAlignmentToolLayout;
    this.llUpdateDetection = llUpdateDetection;
    this.sbAntiBurn = sbAntiBurn;
    this.sbIRDetailEnhancement = sbIRDetailEnhancement;
    this.temUnitLayout = temUnitLayout;
    this.topBar = topBar;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind instead of applying
   * it during this call.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the deprecated four-argument form called with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdvancedSettingBinding>inflateInternal(inflater, R.layout.fragment_advanced_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentAdvancedSettingBinding>inflateInternal(inflater, R.layout.fragment_advanced_setting, null, false, component);
  }

  public static FragmentAdvancedSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_advanced_setting.
    return (FragmentAdvancedSettingBinding)bind(component, view, R.layout.fragment_advanced_setting);
  }
}
