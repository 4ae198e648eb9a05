/*
 * Declares the interactive layout's two entry containers, its included top-bar binding and the
 * bindable view model, with static inflate and bind helpers. Helpers without a component use
 * DataBindingUtil's default component and delegate to the deprecated versions. Those versions
 * create or attach the binding for R.layout.fragment_interactive. FragmentInteractiveBindingImpl
 * supplies the concrete instance.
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
 * Binding for fragment_interactive. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentInteractiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout irCommunityLayout;

  @NonNull
  public final LinearLayout userFeedbackLayout;

  /**
   * The included top bar's binding, not a view itself.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @Bindable
  protected BaseViewModel mViewModel;

  protected FragmentInteractiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout irCommunityLayout, LinearLayout userFeedbackLayout, LayoutTopBarBinding topBar) {
    // Passes the observed-field count on to ViewDataBinding, then keeps the views in parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.irCommunityLayout = irCommunityLayout;
    this.userFeedbackLayout = userFeedbackLayout;
    this.topBar = topBar;
  }

  /**
   * The implementation forwards the model to topBar when the next binding pass runs.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    // Null before any model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params and is attached to only if attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Shared end point for inflating with a parent; a null component is allowed.
    return ViewDataBinding.<FragmentInteractiveBinding>inflateInternal(inflater, R.layout.fragment_interactive, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent LayoutParams are built for the root.
    return ViewDataBinding.<FragmentInteractiveBinding>inflateInternal(inflater, R.layout.fragment_interactive, null, false, component);
  }

  public static FragmentInteractiveBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_interactive.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInteractiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from this layout.
    return (FragmentInteractiveBinding)bind(component, view, R.layout.fragment_interactive);
  }
}
