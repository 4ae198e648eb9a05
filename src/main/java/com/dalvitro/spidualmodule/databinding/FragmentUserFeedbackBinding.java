/*
 * Typed handle on the fragment_user_feedback layout. It exposes only the included top-bar binding
 * as a field and keeps the page's BaseViewModel. Callers obtain it by inflating the layout through
 * an inflate overload or by binding an existing view through bind. All of these pass this layout's
 * id to ViewDataBinding, which selects the concrete class, and overloads without a component use
 * DataBindingUtil's default one.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_user_feedback. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentUserFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Stores what setViewModel last received; getViewModel returns it, and it is null before that.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the top bar is
   * handed over already bound.
   */
  protected FragmentUserFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent is consulted only for layout parameters and the root is
    // left detached.
    return ViewDataBinding.<FragmentUserFeedbackBinding>inflateInternal(inflater, R.layout.fragment_user_feedback, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root has no layout parameters until the caller adds it.
    return ViewDataBinding.<FragmentUserFeedbackBinding>inflateInternal(inflater, R.layout.fragment_user_feedback, null, false, component);
  }

  public static FragmentUserFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root of a fragment_user_feedback tree, since the result is cast to this type.
    return (FragmentUserFeedbackBinding)bind(component, view, R.layout.fragment_user_feedback);
  }
}
