package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.edit.DualEditViewModel;
import com.dalvitro.spidualmodule.ui.edit.SpiDualEditViewModel;

/**
 * Data-binding base for R.layout.activity_spidual_edit. The default layout (the photo editor's)
 * exposes five views and one DualEditViewModel variable; the landscape layout (the older editor's,
 * SpiDualEditActivity) exposes its own views and a SpiDualEditViewModel. The views of the other
 * layout are null.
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

  public final FragmentContainerView flContentContainer;

  public final ImageView ivBack;

  public final ImageView ivInfo;

  public final ImageView ivMix;

  public final RelativeLayout rlImageInfo;

  public final RelativeLayout rlMix;

  public final RelativeLayout rlheadBar;

  public final TextView tvImageInfo;

  public final TextView tvSave;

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
    this.flContentContainer = null;
    this.ivBack = null;
    this.ivInfo = null;
    this.ivMix = null;
    this.rlImageInfo = null;
    this.rlMix = null;
    this.rlheadBar = null;
    this.tvImageInfo = null;
    this.tvSave = null;
  }

  /**
   * The landscape layout's views, in alphabetical order like the other constructor's.
   */
  protected ActivitySpidualEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView flContentContainer, ImageView ivBack, ImageView ivInfo, ImageView ivMix,
      RelativeLayout rlImageInfo, RelativeLayout rlMix, RelativeLayout rlheadBar,
      TextView tvImageInfo, TextView tvSave, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = null;
    this.topBar = null;
    this.tvCancel = null;
    this.tvConfirm = null;
    this.tvTitle = tvTitle;
    this.flContentContainer = flContentContainer;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivMix = ivMix;
    this.rlImageInfo = rlImageInfo;
    this.rlMix = rlMix;
    this.rlheadBar = rlheadBar;
    this.tvImageInfo = tvImageInfo;
    this.tvSave = tvSave;
  }

  /**
   * Stores the photo editor's model. Only the default binding (ActivitySpidualEditBindingImpl)
   * binds it.
   */
  public void setViewModel(@Nullable DualEditViewModel viewModel) {
  }

  /**
   * Stores the older editor's model. Only the landscape binding (ActivitySpidualEditBindingLandImpl)
   * binds it.
   */
  public void setViewModel(@Nullable SpiDualEditViewModel viewModel) {
  }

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
