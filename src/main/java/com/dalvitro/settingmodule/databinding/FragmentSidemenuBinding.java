/*
 * Declares the view fields and the view-model slot for the fragment_sidemenu layout: ivLogo and
 * four SuperTextView entries. Static inflate and bind methods build the binding for that layout; a
 * subclass supplies the located views through the protected constructor and implements
 * setViewModel.
 */
package com.dalvitro.settingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.sidemenu.SideMenuViewModel;

public abstract class FragmentSidemenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final SuperTextView stAbout;

  @NonNull
  public final SuperTextView stFeedBack;

  @NonNull
  public final SuperTextView stHelp;

  @NonNull
  public final SuperTextView stSetting;

  @Bindable
  protected SideMenuViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass may register. Each view argument
   * is stored as-is in its final field.
   */
  protected FragmentSidemenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, SuperTextView stAbout, SuperTextView stFeedBack, SuperTextView stHelp,
      SuperTextView stSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.stAbout = stAbout;
    this.stFeedBack = stFeedBack;
    this.stHelp = stHelp;
    this.stSetting = stSetting;
  }

  public abstract void setViewModel(@Nullable SideMenuViewModel viewModel);

  @Nullable
  public SideMenuViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates R.layout.fragment_sidemenu with the default component, adding it to root when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentSidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSidemenuBinding>inflateInternal(inflater, R.layout.fragment_sidemenu, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and its layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static FragmentSidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSidemenuBinding>inflateInternal(inflater, R.layout.fragment_sidemenu, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated fragment_sidemenu layout.
   */
  public static FragmentSidemenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSidemenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSidemenuBinding)bind(component, view, R.layout.fragment_sidemenu);
  }
}
