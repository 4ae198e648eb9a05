/*
 * Gives typed access to the views of the fragment_main_preview layout (GPU camera preview,
 * draggable view, temperature views, chronometer, frame counter, watermark stub) and holds a
 * bindable view model. A concrete subclass finds the views and passes them to the constructor,
 * which fixes them in final fields, and the subclass also supplies setViewModel. Instances come
 * from an inflate overload, which builds the hierarchy from the layout resource, or from bind,
 * which wraps a hierarchy that already exists. The short overloads pass the default binding
 * component.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalvitro.baselibrary.widget.DragView;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.gpu.GpuPreviewView;
import com.dalvitro.spidualmodule.ui.weight.NewTempProgressBar;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class FragmentMainPreviewBinding extends ViewDataBinding {
  @NonNull
  public final DragView cameraDragView;

  @NonNull
  public final GpuPreviewView cameraView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final NewTempProgressBar llProgress;

  @NonNull
  public final ImageView lowGainIcon;

  @NonNull
  public final NewTemperatureView temperatureView;

  @NonNull
  public final AppCompatTextView tvFrameNum;

  /**
   * This is a ViewStubProxy, not a view: the watermark content and its binding exist only after
   * the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy watermarkView;

  /**
   * Null until the subclass setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Views are stored as passed, so the subclass must take each one from the right slot;
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentMainPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragView cameraDragView, GpuPreviewView cameraView, Chronometer chronometer,
      RelativeLayout contentView, NewTempProgressBar llProgress, ImageView lowGainIcon,
      NewTemperatureView temperatureView, AppCompatTextView tvFrameNum, ViewStubProxy watermarkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraDragView = cameraDragView;
    this.cameraView = cameraView;
    this.chronometer = chronometer;
    this.contentView = contentView;
    this.llProgress = llProgress;
    this.lowGainIcon = lowGainIcon;
    this.temperatureView = temperatureView;
    this.tvFrameNum = tvFrameNum;
    this.watermarkView = watermarkView;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters for the new root, which is
    // not added to it.
    return ViewDataBinding.<FragmentMainPreviewBinding>inflateInternal(inflater, R.layout.fragment_main_preview, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMainPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout parameters are not resolved and the caller must
    // attach the root itself.
    return ViewDataBinding.<FragmentMainPreviewBinding>inflateInternal(inflater, R.layout.fragment_main_preview, null, false, component);
  }

  public static FragmentMainPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_main_preview hierarchy; the result is cast to this
    // type.
    return (FragmentMainPreviewBinding)bind(component, view, R.layout.fragment_main_preview);
  }
}
