/*
 * Exposes the login layout's password field and switch icon to code and keeps the bound
 * LoginViewModel; ActivityLoginBindingImpl supplies the views and the binding logic.
 */
package com.dalvitro.usbCamera.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.usbCamera.ui.login.LoginViewModel;

/**
 * Data-binding base for activity_login: the password field and its show/hide switch.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivSwichPasswrod;

  /**
   * Written by the implementation's setViewModel, which also marks the binding dirty; getViewModel
   * just reads it back.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views arrive already found in the inflated layout by the implementation's mapBindings.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword, ImageView ivSwichPasswrod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.ivSwichPasswrod = ivSwichPasswrod;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
