/*
 * Data-binding base for the activity_home layout: it keeps the drawer, two fragment containers and
 * several image views as final fields plus a bindable HomeViewModel, leaving setViewModel to a
 * concrete subclass. The static inflate and bind overloads all funnel into ViewDataBinding with
 * R.layout.activity_home, using DataBindingUtil's default component when none is given.
 */
package com.dalvitro.spidualmodule.databinding;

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
import com.dalvitro.spidualmodule.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView flContentContainer;

  @NonNull
  public final FragmentContainerView flMenuContainer;

  @NonNull
  public final ImageView ivKuaiMen;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMix;

  @NonNull
  public final ImageView ivModelSwitch;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivSideMenu;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding for its tracking of observed fields; the
   * view arguments are only stored.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FragmentContainerView flContentContainer,
      FragmentContainerView flMenuContainer, ImageView ivKuaiMen, ImageView ivLight, ImageView ivMix,
      ImageView ivModelSwitch, ImageView ivRedDot, ImageView ivSideMenu) {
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

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves as the deprecated overload below called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_home under root, attaching only when attachToRoot is true,
    // and returns the matching binding.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, as in the one-argument overload above.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component; that view must come from
    // activity_home for the cast below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create; the result is then cast
    // to ActivityHomeBinding.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
