/*
 * Gives typed access to the views of the fragment_about layout and to the AboutViewModel bound to
 * it. The rows and the red dot are exposed as final fields so callers can fill in their text or
 * visibility directly. inflate creates the views from the layout and bind wraps an existing root;
 * the subclass implementing setViewModel applies the model's commands and visibilities.
 */
package com.dalvitro.settingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.about.AboutViewModel;

/**
 * Holds the views of fragment_about: the version, firmware and SN rows, the red new-version dot and
 * the rows that open the documents and check for an update.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final SuperTextView stAboutUs;

  @NonNull
  public final SuperTextView stAppUpdateCheck;

  @NonNull
  public final SuperTextView stAppVerContent;

  @NonNull
  public final SuperTextView stFirmVareVerContent;

  @NonNull
  public final SuperTextView stProductSNContent;

  @NonNull
  public final SuperTextView stUserAgreement;

  /**
   * Changed only through setViewModel; getViewModel returns null before the first set.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRedDot, SuperTextView stAboutUs, SuperTextView stAppUpdateCheck, SuperTextView stAppVerContent, SuperTextView stFirmVareVerContent, SuperTextView stProductSNContent, SuperTextView stUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRedDot = ivRedDot;
    this.stAboutUs = stAboutUs;
    this.stAppUpdateCheck = stAppUpdateCheck;
    this.stAppVerContent = stAppVerContent;
    this.stFirmVareVerContent = stFirmVareVerContent;
    this.stProductSNContent = stProductSNContent;
    this.stUserAgreement = stUserAgreement;
  }

  /**
   * The implementation stores the model and schedules a rebind, so the row visibilities and click
   * commands update on the next binding pass.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the root is used only for layout parameters, and the caller adds the
    // binding's root view itself.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_about layout, because the cast is
    // unchecked.
    return (FragmentAboutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_about);
  }
}
