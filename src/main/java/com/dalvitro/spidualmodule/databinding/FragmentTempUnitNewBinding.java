/*
 * Typed handle on the fragment_temp_unit_new layout. It exposes a radio group, three radio buttons
 * and the included top-bar binding as final fields and keeps the page's BaseViewModel. An instance
 * is made by inflating the layout through an inflate overload or by binding an already inflated
 * view through bind. Both routes hand this layout's id to ViewDataBinding, which chooses the
 * concrete class, and overloads without a component use DataBindingUtil's default one.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_temp_unit_new. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentTempUnitNewBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbCelsius;

  @NonNull
  public final RadioButton rbFahrenheit;

  @NonNull
  public final RadioButton rbKelvin;

  @NonNull
  public final RadioGroup rgTempUnit;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Set only through setViewModel; getViewModel returns it and sees null before the first call.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of the field names, which differs from the order of the
   * views in the layout, so arguments must be matched by name.
   */
  protected FragmentTempUnitNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbCelsius, RadioButton rbFahrenheit, RadioButton rbKelvin, RadioGroup rgTempUnit, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbCelsius = rbCelsius;
    this.rbFahrenheit = rbFahrenheit;
    this.rbKelvin = rbKelvin;
    this.rgTempUnit = rgTempUnit;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTempUnitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempUnitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent supplies layout parameters only and the caller attaches
    // the returned root.
    return ViewDataBinding.<FragmentTempUnitNewBinding>inflateInternal(inflater, R.layout.fragment_temp_unit_new, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTempUnitNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempUnitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no layout parameters until it is added to one.
    return ViewDataBinding.<FragmentTempUnitNewBinding>inflateInternal(inflater, R.layout.fragment_temp_unit_new, null, false, component);
  }

  public static FragmentTempUnitNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTempUnitNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a fragment_temp_unit_new tree, as the result is cast to this
    // type.
    return (FragmentTempUnitNewBinding)bind(component, view, R.layout.fragment_temp_unit_new);
  }
}
