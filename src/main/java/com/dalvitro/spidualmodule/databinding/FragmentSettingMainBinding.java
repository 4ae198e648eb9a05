/*
 * Binds the fragment_setting_main layout, exposing its six menu rows, two switch buttons, the
 * included top bar and an optional view model. The inflate and bind factories have the data
 * binding library create or attach the concrete subclass for this layout. The subclass hands every
 * view to the constructor below and implements setViewModel, which stores the model and rebinds.
 * Callers attach behaviour to the exposed views themselves, since the binding forwards only the
 * model, and only to the top bar.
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

/**
 * Binding for fragment_setting_main. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentSettingMainBinding extends ViewDataBinding {
  /**
   * LinearLayout with id menuAdvancedSettingLayout; the subclass fills it from binding slot 6.
   */
  @NonNull
  public final LinearLayout menuAdvancedSettingLayout;

  /**
   * Row with id menuContinuousCaptureLayout, taken from slot 5.
   */
  @NonNull
  public final LinearLayout menuContinuousCaptureLayout;

  /**
   * Row with id menuHelpAboutLayout, taken from slot 8.
   */
  @NonNull
  public final LinearLayout menuHelpAboutLayout;

  /**
   * Row with id menuInteractiveLayout, taken from slot 7.
   */
  @NonNull
  public final LinearLayout menuInteractiveLayout;

  /**
   * Row with id menuMeasureRangeLayout, taken from slot 4.
   */
  @NonNull
  public final LinearLayout menuMeasureRangeLayout;

  /**
   * Row with id menuResetLayout, taken from slot 9.
   */
  @NonNull
  public final LinearLayout menuResetLayout;

  /**
   * Switch with id sbLight, from slot 3.
   */
  @NonNull
  public final SwitchButton sbLight;

  /**
   * Switch with id sbThermometer, from slot 2.
   */
  @NonNull
  public final SwitchButton sbThermometer;

  /**
   * Included top bar binding from slot 1, the one child binding that receives the view model.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Assigned only by the subclass's setViewModel, with notification under BR.viewModel.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The view parameters follow this order rather than slot order; the subclass passes 1 for
   * _localFieldCount, since only topBar is observed.
   */
  protected FragmentSettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout menuAdvancedSettingLayout, LinearLayout menuContinuousCaptureLayout, LinearLayout menuHelpAboutLayout, LinearLayout menuInteractiveLayout, LinearLayout menuMeasureRangeLayout, LinearLayout menuResetLayout, SwitchButton sbLight, SwitchButton sbThermometer, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuAdvancedSettingLayout = menuAdvancedSettingLayout;
    this.menuContinuousCaptureLayout = menuContinuousCaptureLayout;
    this.menuHelpAboutLayout = menuHelpAboutLayout;
    this.menuInteractiveLayout = menuInteractiveLayout;
    this.menuMeasureRangeLayout = menuMeasureRangeLayout;
    this.menuResetLayout = menuResetLayout;
    this.sbLight = sbLight;
    this.sbThermometer = sbThermometer;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; the root is added to parent only when attachToParent is true.
   */
  @NonNull
  public static FragmentSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingMainBinding>inflateInternal(inflater, R.layout.fragment_setting_main, parent, attachToParent, component);
  }

  /**
   * No parent is given and nothing is attached.
   */
  @NonNull
  public static FragmentSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingMainBinding>inflateInternal(inflater, R.layout.fragment_setting_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_setting_main, using the default component.
   */
  public static FragmentSettingMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingMainBinding)bind(component, view, R.layout.fragment_setting_main);
  }
}
