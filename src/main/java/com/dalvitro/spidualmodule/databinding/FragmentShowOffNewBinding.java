/*
 * Typed handle on the fragment_show_off_new layout. It exposes the PDF view and the included
 * top-bar binding as final fields and keeps the page's BaseViewModel. An instance comes either
 * from inflating the layout with an inflate overload or from an already inflated view with bind.
 * Both paths go through ViewDataBinding with this layout's id, which picks the concrete class, and
 * the overloads without a component pass DataBindingUtil's default one.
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
import com.github.barteksc.pdfviewer.PDFView;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_show_off_new. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentShowOffNewBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Last model given to setViewModel; it is null until then, and getViewModel returns it as it is.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Receives views already found in the inflated tree; _localFieldCount tells the base class how
   * many observable fields the subclass watches.
   */
  protected FragmentShowOffNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfView, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShowOffNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowOffNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only lends layout parameters and the caller adds the root
    // view itself.
    return ViewDataBinding.<FragmentShowOffNewBinding>inflateInternal(inflater, R.layout.fragment_show_off_new, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentShowOffNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowOffNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShowOffNewBinding>inflateInternal(inflater, R.layout.fragment_show_off_new, null, false, component);
  }

  public static FragmentShowOffNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowOffNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_show_off_new tree, since the result is cast to this
    // type.
    return (FragmentShowOffNewBinding)bind(component, view, R.layout.fragment_show_off_new);
  }
}
