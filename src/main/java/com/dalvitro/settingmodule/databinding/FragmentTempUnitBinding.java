/*
 * Declares the view references and the nullable TempUnitViewModel slot used by bindings of the
 * fragment_temp_unit layout, and offers static factories that inflate or bind that layout. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_temp_unit. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * A subclass supplies setViewModel and the logic that attaches the commands.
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
import com.dalvitro.settingmodule.ui.setting.tempunit.TempUnitViewModel;

public abstract class FragmentTempUnitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nextedScrollView;

  @NonNull
  public final RelativeLayout rlHeadBar;

  @NonNull
  public final SuperTextView stUnitC;

  @NonNull
  public final SuperTextView stUnitF;

  @NonNull
  public final SuperTextView stUnitK;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel; it stays null until
   * one is set.
   */
  @Bindable
  protected TempUnitViewModel mViewModel;

  /**
   * Stores each view passed in by the subclass, which takes them from its mapped bindings array.
   * _localFieldCount goes to the base class as the number of observed fields.
   */
  protected FragmentTempUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, NestedScrollView nextedScrollView, RelativeLayout rlHeadBar,
      SuperTextView stUnitC, SuperTextView stUnitF, SuperTextView stUnitK, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.nextedScrollView = nextedScrollView;
    this.rlHeadBar = rlHeadBar;
    this.stUnitC = stUnitC;
    this.stUnitF = stUnitF;
    this.stUnitK = stUnitK;
    this.tvTitle = tvTitle;
  }

  /**
   * The shown subclass stores the model, sets dirty flag 0x1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TempUnitViewModel viewModel);

  @Nullable
  public TempUnitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTempUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the new view is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, so the returned object already holds all seven views.
    return ViewDataBinding.<FragmentTempUnitBinding>inflateInternal(inflater, R.layout.fragment_temp_unit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTempUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentTempUnitBinding>inflateInternal(inflater, R.layout.fragment_temp_unit, null, false, component);
  }

  @NonNull
  public static FragmentTempUnitBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_temp_unit, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout and casts it to this
    // type.
    return (FragmentTempUnitBinding) bind(component, view, R.layout.fragment_temp_unit);
  }
}
