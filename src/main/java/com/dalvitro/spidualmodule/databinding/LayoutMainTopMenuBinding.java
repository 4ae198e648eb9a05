/*
 * Declares the data-binding holder for layout_main_top_menu: a LinearLayout root, a RecyclerView
 * and a settings NormalButton, plus a bindable GpuDualViewModel slot. Every factory ends in
 * ViewDataBinding, which inflates or binds the layout for this id through a component and fills
 * these fields. The overloads without a component use DataBindingUtil's default one, and those
 * taking an explicit Object component are deprecated. getViewModel returns whatever the concrete
 * subclass's setViewModel last stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.weight.NormalButton;

public abstract class LayoutMainTopMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final LinearLayout topMenuView;

  @NonNull
  public final NormalButton topSettingMenu;

  /**
   * Null until a model is set through the subclass's setViewModel.
   */
  @Bindable
  protected GpuDualViewModel mViewModel;

  /**
   * The three views arrive already found by the subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected LayoutMainTopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView menuRecyclerView, LinearLayout topMenuView, NormalButton topSettingMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecyclerView = menuRecyclerView;
    this.topMenuView = topMenuView;
    this.topSettingMenu = topSettingMenu;
  }

  public abstract void setViewModel(@Nullable GpuDualViewModel viewModel);

  @Nullable
  public GpuDualViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutMainTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument form, which does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_main_top_menu, adds it to root when attachToRoot is
    // true, and returns the matching binding.
    return ViewDataBinding.<LayoutMainTopMenuBinding>inflateInternal(inflater, R.layout.layout_main_top_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A parentless inflate: the view is not attached and gets no layout params from a parent.
    return ViewDataBinding.<LayoutMainTopMenuBinding>inflateInternal(inflater, R.layout.layout_main_top_menu, null, false, component);
  }

  @NonNull
  public static LayoutMainTopMenuBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainTopMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_main_top_menu, since the base
    // bind picks the binding class by layout id.
    return (LayoutMainTopMenuBinding)bind(component, view, R.layout.layout_main_top_menu);
  }
}
