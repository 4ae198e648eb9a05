/*
 * Gives typed access to the views of the fragment_manual_align layout and holds a bindable view
 * model. The views are a ManualGpuGlesBase camera surface, a MoveImageView, two RangeSeekBar
 * sliders with their text labels, a photo button, prompt and bottom panels, and two stubs for
 * loading and watermark content. A concrete subclass finds these views and passes them to the
 * constructor, which fixes them in final fields; the subclass also supplies setViewModel.
 * Instances come from inflate, which builds the layout resource, or from bind, which wraps an
 * existing hierarchy. The default binding component is used unless one is given.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.gpu.ManualGpuGlesBase;
import com.dalvitro.spidualmodule.ui.weight.MoveImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class FragmentManualAlignBinding extends ViewDataBinding {
  @NonNull
  public final ManualGpuGlesBase cameraView;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ConstraintLayout llAlignOperate;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Proxy for a stub: the loading content and its binding exist only after the stub is inflated,
   * and the same holds for watermarkView.
   */
  @NonNull
  public final ViewStubProxy loadingView;

  @NonNull
  public final MoveImageView moveImageView;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final RangeSeekBar sbAngle;

  @NonNull
  public final RangeSeekBar sbDistance;

  @NonNull
  public final TextView tvAlignPrompt;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ViewStubProxy watermarkView;

  /**
   * Null until the subclass setViewModel stores a value; getViewModel returns it as stored.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Takes fourteen view arguments in a fixed order that the subclass must match slot by slot. A
   * swapped pair of the same type, such as the two RangeSeekBar or the three TextView parameters,
   * would still compile but bind the wrong view.
   */
  protected FragmentManualAlignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ManualGpuGlesBase cameraView, ImageView ivTakePhoto, ConstraintLayout llAlignOperate,
      LinearLayout llBottom, ViewStubProxy loadingView, MoveImageView moveImageView,
      RelativeLayout previewLayout, LinearLayout promptLayout, RangeSeekBar sbAngle,
      RangeSeekBar sbDistance, TextView tvAlignPrompt, TextView tvAngle, TextView tvDistance,
      ViewStubProxy watermarkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.ivTakePhoto = ivTakePhoto;
    this.llAlignOperate = llAlignOperate;
    this.llBottom = llBottom;
    this.loadingView = loadingView;
    this.moveImageView = moveImageView;
    this.previewLayout = previewLayout;
    this.promptLayout = promptLayout;
    this.sbAngle = sbAngle;
    this.sbDistance = sbDistance;
    this.tvAlignPrompt = tvAlignPrompt;
    this.tvAngle = tvAngle;
    this.tvDistance = tvDistance;
    this.watermarkView = watermarkView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentManualAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters for the root, which is not
    // added to it.
    return ViewDataBinding.<FragmentManualAlignBinding>inflateInternal(inflater, R.layout.fragment_manual_align, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentManualAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout parameters are not resolved and the caller must
    // attach the root itself.
    return ViewDataBinding.<FragmentManualAlignBinding>inflateInternal(inflater, R.layout.fragment_manual_align, null, false, component);
  }

  public static FragmentManualAlignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManualAlignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_manual_align hierarchy; the result is cast to this
    // type.
    return (FragmentManualAlignBinding)bind(component, view, R.layout.fragment_manual_align);
  }
}
