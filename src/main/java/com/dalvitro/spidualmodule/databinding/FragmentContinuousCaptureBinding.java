/*
 * Declares typed fields for the continuous-capture layout: a capture switch, a capture interval
 * row with its text view, a radio group with three radio buttons, and the included top bar
 * binding, plus the bindable view model. The abstract class just stores these references; the
 * inflate and bind factories hand R.layout.fragment_continuous_capture to the ViewDataBinding
 * base, which builds the concrete subclass that implements setViewModel. Forms without a component
 * argument use DataBindingUtil's default component, and forms taking one are deprecated.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class FragmentContinuousCaptureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView etCaptureInterval;

  @NonNull
  public final LinearLayout llCaptureInterval;

  @NonNull
  public final RadioButton rbFrameFive;

  @NonNull
  public final RadioButton rbFrameTen;

  @NonNull
  public final RadioButton rbFrameThree;

  @NonNull
  public final RadioGroup rgFrameNum;

  @NonNull
  public final SwitchButton sbContinuousCapture;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel reads it back
   * without change.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Every view is passed in already found, so each field is final and set once; _localFieldCount
   * is how many observed fields the subclass tracks.
   */
  protected FragmentContinuousCaptureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView etCaptureInterval, LinearLayout llCaptureInterval,
      RadioButton rbFrameFive, RadioButton rbFrameTen, RadioButton rbFrameThree,
      RadioGroup rgFrameNum, SwitchButton sbContinuousCapture, LayoutTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCaptureInterval = etCaptureInterval;
    this.llCaptureInterval = llCaptureInterval;
    this.rbFrameFive = rbFrameFive;
    this.rbFrameTen = rbFrameTen;
    this.rbFrameThree = rbFrameThree;
    this.rgFrameNum = rgFrameNum;
    this.sbContinuousCapture = sbContinuousCapture;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContinuousCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContinuousCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContinuousCaptureBinding>inflateInternal(inflater, R.layout.fragment_continuous_capture, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContinuousCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContinuousCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentContinuousCaptureBinding>inflateInternal(inflater, R.layout.fragment_continuous_capture, null, false, component);
  }

  public static FragmentContinuousCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContinuousCaptureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_continuous_capture.
    return (FragmentContinuousCaptureBinding)bind(component, view, R.layout.fragment_continuous_capture);
  }
}
