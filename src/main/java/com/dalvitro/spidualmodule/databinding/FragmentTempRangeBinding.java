/*
 * Typed handle on the fragment_temp_range layout. It exposes three radio buttons, a text view and
 * the included top-bar binding as final fields and keeps the page's BaseViewModel. Callers obtain
 * it by inflating the layout through an inflate overload or by attaching to an existing view
 * through bind. Each path passes this layout's id to ViewDataBinding, which selects the concrete
 * class, and the overloads without a component use DataBindingUtil's default one.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_temp_range. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentTempRangeBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbTempAuto;

  @NonNull
  public final RadioButton rbTempHigh;

  @NonNull
  public final RadioButton rbTempNormal;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvToastTempRange;

  /**
   * Holds whatever setViewModel last stored; getViewModel returns it, and it stays null before the
   * first call.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of the field names, not in the order of the views in the
   * layout, so the caller must match arguments by type and name.
   */
  protected FragmentTempRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbTempAuto, RadioButton rbTempHigh, RadioButton rbTempNormal, LayoutTopBarBinding topBar, TextView tvToastTempRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbTempAuto = rbTempAuto;
    this.rbTempHigh = rbTempHigh;
    this.rbTempNormal = rbTempNormal;
    this.topBar = topBar;
    this.tvToastTempRange = tvToastTempRange;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTempRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent is used only for layout parameters and the returned
    // root is not added to it.
    return ViewDataBinding.<FragmentTempRangeBinding>inflateInternal(inflater, R.layout.fragment_temp_range, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTempRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentTempRangeBinding>inflateInternal(inflater, R.layout.fragment_temp_range, null, false, component);
  }

  public static FragmentTempRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTempRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a fragment_temp_range tree, because the result is cast to this
    // type.
    return (FragmentTempRangeBinding)bind(component, view, R.layout.fragment_temp_range);
  }
}
