/*
 * Binds the fragment_reset_app layout, exposing its container with id resetAppLayout, the included
 * top bar, and an optional view model. The static factories ask the data binding library to
 * inflate or bind the layout and return the concrete subclass. The subclass fills the final view
 * fields through the constructor and implements setViewModel.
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
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_reset_app. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentResetAppBinding extends ViewDataBinding {
  /**
   * The LinearLayout with id resetAppLayout, filled from binding slot 2 by the subclass.
   */
  @NonNull
  public final LinearLayout resetAppLayout;

  /**
   * Binding of the included top bar; the subclass passes the view model on to it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Stored only by the subclass's setViewModel, with change notification under BR.viewModel.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * The subclass passes a _localFieldCount of 1, covering topBar alone; resetAppLayout is a plain
   * view and is not observed.
   */
  protected FragmentResetAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout resetAppLayout, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetAppLayout = resetAppLayout;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; attachToParent true adds the root to parent, false keeps it
   * detached but sized for parent.
   */
  @NonNull
  public static FragmentResetAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentResetAppBinding>inflateInternal(inflater, R.layout.fragment_reset_app, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root stays detached.
   */
  @NonNull
  public static FragmentResetAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentResetAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentResetAppBinding>inflateInternal(inflater, R.layout.fragment_reset_app, null, false, component);
  }

  /**
   * Gets the binding for a view already inflated from fragment_reset_app, with the default
   * component.
   */
  public static FragmentResetAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResetAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentResetAppBinding)bind(component, view, R.layout.fragment_reset_app);
  }
}
