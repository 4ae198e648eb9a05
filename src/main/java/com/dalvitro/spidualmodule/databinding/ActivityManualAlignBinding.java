/*
 * Declares the typed handle on the manual-alignment layout: four final view fields set once by the
 * subclass constructor, a bindable ManualAlignViewModel slot, and static inflate and bind entry
 * points. Every inflate overload ends in inflateInternal with R.layout.activity_manual_align, and
 * every bind overload ends in ViewDataBinding's bind for the same layout; both cast the result to
 * this type.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.ManualAlignViewModel;

/**
 * Binding for activity_manual_align. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class ActivityManualAlignBinding extends ViewDataBinding {
  @NonNull
  public final View loadingBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootFragment;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @Bindable
  protected ManualAlignViewModel mViewModel;

  /**
   * _localFieldCount is the number of local fields the superclass observes;
   * ActivityManualAlignBindingImpl passes 1, for topBar. topBar is registered as a contained
   * binding by that subclass after this returns, not here.
   */
  protected ActivityManualAlignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loadingBg, ProgressBar progressBar, FrameLayout rootFragment, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBg = loadingBg;
    this.progressBar = progressBar;
    this.rootFragment = rootFragment;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable ManualAlignViewModel viewModel);

  /**
   * Returns null until setViewModel has run with a non-null value.
   */
  @Nullable
  public ManualAlignViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityManualAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component from DataBindingUtil supplies any binding adapters; with
    // attachToParent true the inflated root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityManualAlignBinding>inflateInternal(inflater, R.layout.activity_manual_align, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityManualAlignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManualAlignBinding>inflateInternal(inflater, R.layout.activity_manual_align, null, false, component);
  }

  public static ActivityManualAlignBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bound and inflated bindings get
    // the same adapters.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManualAlignBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityManualAlignBinding)bind(component, view, R.layout.activity_manual_align);
  }
}
