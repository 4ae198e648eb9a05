/*
 * Declares the data-binding holder for layout_main_bottom_menu: typed fields for the menu buttons,
 * the pick view, the dot indicator and the ConstraintLayout root, plus a bindable GpuDualViewModel
 * slot. Instances are not built here. The inflate and bind factories delegate to ViewDataBinding,
 * which resolves the binding for this layout id through the given component. The overloads without
 * a component use DataBindingUtil's default one, and those taking an explicit Object component are
 * deprecated. Subclasses implement setViewModel, while getViewModel reads back the field they
 * store.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.weight.HorizontalScrollPickView;
import com.dalvitro.spidualmodule.ui.weight.NormaSwitchButton;
import com.dalvitro.spidualmodule.ui.weight.NormalButton;

public abstract class LayoutMainBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final NormalButton bottomAlbumMenu;

  @NonNull
  public final NormalButton bottomColorMenu;

  @NonNull
  public final ConstraintLayout bottomMenuView;

  @NonNull
  public final ImageView ivSelectDot;

  @NonNull
  public final HorizontalScrollPickView mHorizontalPickMenuView;

  @NonNull
  public final View mediaButton;

  @NonNull
  public final NormaSwitchButton normalProSwitchButton;

  @NonNull
  public final LinearLayout rlPickMenuView;

  /**
   * Null until a model is set; read by getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  protected GpuDualViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view arguments arrive already
   * found in the inflated tree.
   */
  protected LayoutMainBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NormalButton bottomAlbumMenu, NormalButton bottomColorMenu,
      ConstraintLayout bottomMenuView, ImageView ivSelectDot,
      HorizontalScrollPickView mHorizontalPickMenuView, View mediaButton,
      NormaSwitchButton normalProSwitchButton, LinearLayout rlPickMenuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAlbumMenu = bottomAlbumMenu;
    this.bottomColorMenu = bottomColorMenu;
    this.bottomMenuView = bottomMenuView;
    this.ivSelectDot = ivSelectDot;
    this.mHorizontalPickMenuView = mHorizontalPickMenuView;
    this.mediaButton = mediaButton;
    this.normalProSwitchButton = normalProSwitchButton;
    this.rlPickMenuView = rlPickMenuView;
  }

  /**
   * Implemented by the concrete binding; null is an accepted argument.
   */
  public abstract void setViewModel(@Nullable GpuDualViewModel viewModel);

  @Nullable
  public GpuDualViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMainBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never configure one still get a
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_main_bottom_menu, adds it to root when attachToRoot
    // is true, and returns its binding.
    return ViewDataBinding.<LayoutMainBottomMenuBinding>inflateInternal(inflater, R.layout.layout_main_bottom_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root has no parent layout params.
    return ViewDataBinding.<LayoutMainBottomMenuBinding>inflateInternal(inflater, R.layout.layout_main_bottom_menu, null, false, component);
  }

  @NonNull
  public static LayoutMainBottomMenuBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainBottomMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding by layout id, so the cast holds only for a view inflated
    // from layout_main_bottom_menu.
    return (LayoutMainBottomMenuBinding)bind(component, view, R.layout.layout_main_bottom_menu);
  }
}
