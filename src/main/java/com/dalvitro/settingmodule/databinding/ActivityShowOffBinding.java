/*
 * Gives typed access to the views of the activity_show_off layout and to the ShowOffViewModel
 * bound to it. inflate builds the views from the layout and bind wraps views that were already
 * inflated; in both cases the subclass that implements setViewModel does the actual binding.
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
import android.widget.TextView;
import com.github.barteksc.pdfviewer.PDFView;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.showoff.ShowOffViewModel;

/**
 * Holds the views of activity_show_off: the back button, the title and the document view.
 */
public abstract class ActivityShowOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Changed only through setViewModel, so getViewModel returns null until the first model is set.
   */
  @Bindable
  protected ShowOffViewModel mViewModel;

  protected ActivityShowOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, PDFView pdfView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.pdfView = pdfView;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model and requests a rebind, so the views change on the next
   * binding pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable ShowOffViewModel viewModel);

  @Nullable
  public ShowOffViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShowOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the root supplies only layout parameters, and the caller must add
    // the returned binding's root view itself.
    return ViewDataBinding.<ActivityShowOffBinding>inflateInternal(inflater, R.layout.activity_show_off, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShowOffBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_show_off layout, because the result is
    // cast without a check.
    return (ActivityShowOffBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_show_off);
  }
}
