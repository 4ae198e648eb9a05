/*
 * Declares the typed handle on the home screen layout: six final view fields set once in the
 * constructor, a bindable GpuDualViewModel slot, and static inflate and bind entry points that all
 * resolve through R.layout.activity_new_home. The constructor also registers both included menu
 * bars as contained bindings. setViewModel is left to ActivityNewHomeBindingImpl, which passes the
 * view model on to both bars.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;

/**
 * Typed holder for the views of R.layout.activity_new_home: the two menu bars (included
 * layouts), the preview and settings containers and the loading screen.
 */
public abstract class ActivityNewHomeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMainBottomMenuBinding bottomMenuInclude;

  @NonNull
  public final RelativeLayout loadingBg;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout settingContentView;

  @NonNull
  public final LayoutMainTopMenuBinding topMenuInclude;

  @Bindable
  protected GpuDualViewModel mViewModel;

  /**
   * _localFieldCount is the number of local fields the superclass observes;
   * ActivityNewHomeBindingImpl passes 2, one for each bar.
   */
  protected ActivityNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMainBottomMenuBinding bottomMenuInclude, RelativeLayout loadingBg, FrameLayout previewLayout,
      ProgressBar progressBar, FrameLayout settingContentView, LayoutMainTopMenuBinding topMenuInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenuInclude = bottomMenuInclude;
    // Each bar is registered right after its field is assigned, so a rebind requested by the bar
    // runs through this binding.
    setContainedBinding(this.bottomMenuInclude);
    this.loadingBg = loadingBg;
    this.previewLayout = previewLayout;
    this.progressBar = progressBar;
    this.settingContentView = settingContentView;
    this.topMenuInclude = topMenuInclude;
    setContainedBinding(this.topMenuInclude);
  }

  public abstract void setViewModel(@Nullable GpuDualViewModel viewModel);

  /**
   * Null until setViewModel runs with a non-null value.
   */
  @Nullable
  public GpuDualViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; the default component from
    // DataBindingUtil supplies any binding adapters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewHomeBinding>inflateInternal(inflater, R.layout.activity_new_home, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewHomeBinding>inflateInternal(inflater, R.layout.activity_new_home, null, false, component);
  }

  public static ActivityNewHomeBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bound and inflated bindings get
    // the same adapters.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewHomeBinding)bind(component, view, R.layout.activity_new_home);
  }
}
