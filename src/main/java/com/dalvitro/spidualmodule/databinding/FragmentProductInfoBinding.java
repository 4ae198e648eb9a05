/*
 * Gives typed access to the views of the fragment_product_info layout and holds a bindable view
 * model. The views are the rows for help, disclaimer, introduction and product information, a
 * red-dot image, four version text views, and the binding of an included top bar. A concrete
 * subclass finds these and passes them to the constructor, which fixes them in final fields, and
 * the subclass also supplies setViewModel. Instances come from inflate, which builds the layout
 * resource, or from bind, which wraps an existing hierarchy.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class FragmentProductInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final LinearLayout helpDocumentLayout;

  @NonNull
  public final LinearLayout introductionLayout;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final LinearLayout productInfoLayout;

  /**
   * A binding of its own, not a view: the included top bar keeps its own variables and pending
   * state.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final AppCompatTextView tvIrFirmwareVersion;

  @NonNull
  public final AppCompatTextView tvIrPnVersion;

  @NonNull
  public final AppCompatTextView tvIrSnVersion;

  @NonNull
  public final AppCompatTextView tvSoftwareVersion;

  /**
   * Null until the subclass setViewModel stores a value; the subclass also hands it on to topBar.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Arguments are stored as passed, and the subclass must take each from its slot. topBar comes
   * from the included layout rather than from a view lookup.
   */
  protected FragmentProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout disclaimerLayout, LinearLayout helpDocumentLayout,
      LinearLayout introductionLayout, ImageView ivRedDot, LinearLayout productInfoLayout,
      LayoutTopBarBinding topBar, AppCompatTextView tvIrFirmwareVersion,
      AppCompatTextView tvIrPnVersion, AppCompatTextView tvIrSnVersion,
      AppCompatTextView tvSoftwareVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerLayout = disclaimerLayout;
    this.helpDocumentLayout = helpDocumentLayout;
    this.introductionLayout = introductionLayout;
    this.ivRedDot = ivRedDot;
    this.productInfoLayout = productInfoLayout;
    this.topBar = topBar;
    this.tvIrFirmwareVersion = tvIrFirmwareVersion;
    this.tvIrPnVersion = tvIrPnVersion;
    this.tvIrSnVersion = tvIrSnVersion;
    this.tvSoftwareVersion = tvSoftwareVersion;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters; the root is not added to
    // it.
    return ViewDataBinding.<FragmentProductInfoBinding>inflateInternal(inflater, R.layout.fragment_product_info, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout parameters are not resolved and the caller must
    // attach the root itself.
    return ViewDataBinding.<FragmentProductInfoBinding>inflateInternal(inflater, R.layout.fragment_product_info, null, false, component);
  }

  public static FragmentProductInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_product_info hierarchy; the result is cast to this
    // type.
    return (FragmentProductInfoBinding)bind(component, view, R.layout.fragment_product_info);
  }
}
