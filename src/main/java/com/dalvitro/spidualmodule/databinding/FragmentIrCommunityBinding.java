/*
 * Gives typed access to the fragment_ir_community layout and lets a view model be attached to it.
 * The static inflate and bind methods hand work to the data binding library, which resolves the
 * layout to a concrete subclass. The subclass implements setViewModel, stores the model in
 * mViewModel and schedules a rebind. The included top bar binding is exposed as topBar.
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
 * Binding for fragment_ir_community. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentIrCommunityBinding extends ViewDataBinding {
  /**
   * Binding of the included top bar layout, handed in by the subclass constructor; the subclass
   * forwards the view model to it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, for topBar.
   */
  protected FragmentIrCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToParent true the inflated root is added to parent,
   * otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentIrCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIrCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentIrCommunityBinding>inflateInternal(inflater, R.layout.fragment_ir_community, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static FragmentIrCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIrCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIrCommunityBinding>inflateInternal(inflater, R.layout.fragment_ir_community, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from fragment_ir_community, using the default
   * component.
   */
  public static FragmentIrCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIrCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIrCommunityBinding)bind(component, view, R.layout.fragment_ir_community);
  }
}
