/*
 * Declares the help-about layout's four section containers, its included top-bar binding and the
 * bindable view model, plus static ways to create the binding. Overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins. Those twins inflate
 * R.layout.fragment_help_about through inflateInternal or attach to an existing view through bind.
 * FragmentHelpAboutBindingImpl is the concrete class behind them.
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
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_help_about. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentHelpAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final LinearLayout helpDocumentLayout;

  @NonNull
  public final LinearLayout introductionLayout;

  @NonNull
  public final LinearLayout productInfoLayout;

  /**
   * Binding of the included top-bar layout. Its views are reached through this object, not
   * directly.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @Bindable
  protected BaseViewModel mViewModel;

  protected FragmentHelpAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout disclaimerLayout, LinearLayout helpDocumentLayout, LinearLayout introductionLayout, LinearLayout productInfoLayout, LayoutTopBarBinding topBar) {
    // _localFieldCount is the number of observed fields. The four layouts and the top bar are kept
    // in the order passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerLayout = disclaimerLayout;
    this.helpDocumentLayout = helpDocumentLayout;
    this.introductionLayout = introductionLayout;
    this.productInfoLayout = productInfoLayout;
    this.topBar = topBar;
  }

  /**
   * The implementation stores the model and forwards it to topBar on the next pass.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    // Null until setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static FragmentHelpAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params and is attached to only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Final inflation step for the variants with a parent. The component may be null.
    return ViewDataBinding.<FragmentHelpAboutBinding>inflateInternal(inflater, R.layout.fragment_help_about, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHelpAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes produce no parent LayoutParams.
    return ViewDataBinding.<FragmentHelpAboutBinding>inflateInternal(inflater, R.layout.fragment_help_about, null, false, component);
  }

  public static FragmentHelpAboutBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from fragment_help_about.
    return (FragmentHelpAboutBinding)bind(component, view, R.layout.fragment_help_about);
  }
}
