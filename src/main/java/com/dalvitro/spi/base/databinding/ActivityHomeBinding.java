/*
 * Abstract data-binding class for the activity_home layout, holding the drawer, two fragment
 * containers, seven image views and a bindable HomeViewModel. ActivityHomeBindingImpl and
 * ActivityHomeBindingLandImpl supply the expression logic through setViewModel and their own dirty
 * flags. Every static inflate and bind overload routes into ViewDataBinding with
 * R.layout.activity_home, using the default binding component unless one is given.
 */
package com.dalvitro.spi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalvitro.spi.base.HomeViewModel;
import com.dalvitro.spi.base.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {

  public final DrawerLayout drawerLayout;

  public final FragmentContainerView flContentContainer;

  public final FragmentContainerView flMenuContainer;

  public final ImageView ivKuaiMen;

  public final ImageView ivLight;

  public final ImageView ivMix;

  public final ImageView ivModelSwitch;

  public final ImageView ivRedDot;

  public final ImageView ivSideMenu;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers: 2 in
   * ActivityHomeBindingImpl and 1 in the land variant. The views arrive already cast from the
   * subclass's bindings array.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FragmentContainerView flContentContainer,
      FragmentContainerView flMenuContainer, ImageView ivKuaiMen, ImageView ivLight,
      ImageView ivMix, ImageView ivModelSwitch, ImageView ivRedDot, ImageView ivSideMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.flContentContainer = flContentContainer;
    this.flMenuContainer = flMenuContainer;
    this.ivKuaiMen = ivKuaiMen;
    this.ivLight = ivLight;
    this.ivMix = ivMix;
    this.ivModelSwitch = ivModelSwitch;
    this.ivRedDot = ivRedDot;
    this.ivSideMenu = ivSideMenu;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so views change on the
   * next executeBindings pass rather than at once.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; which concrete subclass comes back depends on the activity_home
    // variant the library resolves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
