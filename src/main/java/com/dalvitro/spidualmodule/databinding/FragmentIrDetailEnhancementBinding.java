/*
 * Binds the fragment_ir_detail_enhancement layout and carries an optional view model for it. The
 * inflate and bind methods resolve the layout through the data binding library, which returns the
 * concrete subclass. The subclass implements setViewModel, keeps the model in mViewModel and
 * rebinds. topBar gives callers the included top bar binding.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_ir_detail_enhancement. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentIrDetailEnhancementBinding extends ViewDataBinding {
  /**
   * Binding of the included top bar layout, which the subclass constructor supplies and later
   * feeds with the view model.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, the single observed slot that holds topBar.
   */
  protected FragmentIrDetailEnhancementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; attachToParent decides whether the root is added to
   * parent or only takes its layout parameters.
   */
  @NonNull
  public static FragmentIrDetailEnhancementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIrDetailEnhancementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentIrDetailEnhancementBinding>inflateInternal(inflater, R.layout.fragment_ir_detail_enhancement, parent, attachToParent, component);
  }

  /**
   * Parent is null and nothing is attached, so the root has no parent layout parameters until it
   * is added somewhere.
   */
  @NonNull
  public static FragmentIrDetailEnhancementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIrDetailEnhancementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIrDetailEnhancementBinding>inflateInternal(inflater, R.layout.fragment_ir_detail_enhancement, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_ir_detail_enhancement, using the default
   * component.
   */
  public static FragmentIrDetailEnhancementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIrDetailEnhancementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIrDetailEnhancementBinding)bind(component, view, R.layout.fragment_ir_detail_enhancement);
  }
}
