/*
 * Declares the public view fields and the bindable view model for the fragment_dual_edit_gpu
 * layout, together with static factories that create or attach the binding. Each inflate or bind
 * overload without a component passes DataBindingUtil's default component to the overload that
 * takes one. The inflate overloads end in inflateInternal with R.layout.fragment_dual_edit_gpu,
 * and bind wraps a view tree that is already inflated. FragmentDualEditGpuBindingImpl is the
 * concrete class returned.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvitro.baselibrary.widget.DragView;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.gpu.EditPreviewView;
import com.dalvitro.spidualmodule.ui.weight.NewTempProgressBar;
import com.dalvitro.spidualmodule.ui.weight.NewTemperatureView;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_dual_edit_gpu. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentDualEditGpuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomMenuRecyclerView;

  @NonNull
  public final DragView cameraDragView;

  @NonNull
  public final EditPreviewView cameraView;

  @NonNull
  public final NewTempProgressBar llProgress;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final NewTemperatureView temperatureView;

  @Bindable
  protected BaseViewModel mViewModel;

  protected FragmentDualEditGpuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomMenuRecyclerView, DragView cameraDragView, EditPreviewView cameraView, NewTempProgressBar llProgress, RelativeLayout previewLayout, NewTemperatureView temperatureView) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track. The views are
    // stored exactly as passed, so callers must keep this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenuRecyclerView = bottomMenuRecyclerView;
    this.cameraDragView = cameraDragView;
    this.cameraView = cameraView;
    this.llProgress = llProgress;
    this.previewLayout = previewLayout;
    this.temperatureView = temperatureView;
  }

  /**
   * The implementation decides whether a new model marks bindings dirty or only stores the
   * reference.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    // Plain read with no lock. It returns the last model stored, or null before any setViewModel.
    return mViewModel;
  }

  @NonNull
  public static FragmentDualEditGpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent is used only to build layout params for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDualEditGpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate paths that have a parent end here, passing a component that may be null.
    return ViewDataBinding.<FragmentDualEditGpuBinding>inflateInternal(inflater, R.layout.fragment_dual_edit_gpu, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentDualEditGpuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDualEditGpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes get no parent LayoutParams until the
    // view is added to a container.
    return ViewDataBinding.<FragmentDualEditGpuBinding>inflateInternal(inflater, R.layout.fragment_dual_edit_gpu, null, false, component);
  }

  public static FragmentDualEditGpuBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, for example by a fragment's own
    // inflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDualEditGpuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_dual_edit_gpu.
    return (FragmentDualEditGpuBinding)bind(component, view, R.layout.fragment_dual_edit_gpu);
  }
}
