package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.edit.DualEditViewModel;

/**
 * Data-binding base for R.layout.activity_spidual_edit. It exposes five views and one
 * DualEditViewModel variable.
 */
public abstract class ActivitySpidualEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Marked bindable so that setVariable with BR.viewModel reaches setViewModel. It is null until
   * set.
   */
  @Bindable
  protected DualEditViewModel mViewModel;

  /**
   * Parameters are in alphabetical order, not in the order of the subclass's bindings slots, so
   * each view must be matched by name.
   */
  protected ActivitySpidualEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, RelativeLayout topBar, TextView tvCancel, TextView tvConfirm,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * Stores the model. ActivitySpidualEditBindingImpl implements it.
   */
  public abstract void setViewModel(@Nullable DualEditViewModel viewModel);

  @Nullable
  public DualEditViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivitySpidualEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and the Object overloads accept null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_spidual_edit, root, attachToRoot, component)
   */
   @NonNull
  @Deprecated
  public static ActivitySpidualEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated layout
    // becomes the binding's root.
    return ViewDataBinding.<ActivitySpidualEditBinding>inflateInternal(inflater, R.layout.activity_spidual_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpidualEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_spidual_edit, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySpidualEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpidualEditBinding>inflateInternal(inflater, R.layout.activity_spidual_edit, null, false, component);
  }

  public static ActivitySpidualEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySpidualEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_spidual_edit layout.
    return (ActivitySpidualEditBinding)bind(component, view, R.layout.activity_spidual_edit);
  }
}
