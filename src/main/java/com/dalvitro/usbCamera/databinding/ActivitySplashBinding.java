/*
 * Exposes the splash layout's logo and skip text to code and keeps the bound SplashViewModel;
 * ActivitySplashBindingImpl supplies the views and keeps them in step with it.
 */
package com.dalvitro.usbCamera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.usbCamera.ui.splash.SplashViewModel;

/**
 * Data-binding base for activity_splash: the logo and the skip-countdown button.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSkip;

  /**
   * Written by the implementation's setViewModel, which also marks the binding dirty.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  /**
   * Receives the views the implementation found with mapBindings.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvSkip = tvSkip;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }
}
