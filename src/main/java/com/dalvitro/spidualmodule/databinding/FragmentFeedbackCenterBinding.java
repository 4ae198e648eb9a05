/*
 * Declares the feedback-center layout's public view fields, its included top-bar binding and its
 * bindable view model, plus static factories. Overloads without a component substitute
 * DataBindingUtil's default component. inflate hands R.layout.fragment_feedback_center to
 * inflateInternal, while bind attaches to a view tree that already exists.
 * FragmentFeedbackCenterBindingImpl supplies the concrete instance and forwards the view model to
 * the top bar.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.base.BaseViewModel;

/**
 * Binding for fragment_feedback_center. Subclasses supply setViewModel and fill the view fields from
 * the layout.
 */
public abstract class FragmentFeedbackCenterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmailAddressInput;

  @NonNull
  public final EditText etProblemInput;

  @NonNull
  public final ImageView imgAddPic;

  @NonNull
  public final LinearLayout llImgList;

  @NonNull
  public final LinearLayout questionnaireContainer;

  /**
   * This is the included layout's own binding, not a view. Views inside the top bar are reached
   * through it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvProblemLength;

  @Bindable
  protected BaseViewModel mViewModel;

  protected FragmentFeedbackCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmailAddressInput, EditText etProblemInput, ImageView imgAddPic, LinearLayout llImgList, LinearLayout questionnaireContainer, LayoutTopBarBinding topBar, TextView tvProblemLength) {
    // _localFieldCount sets how many observed fields ViewDataBinding tracks. The remaining
    // arguments are stored in parameter order, so a caller that swaps the two EditTexts would swap
    // the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailAddressInput = etEmailAddressInput;
    this.etProblemInput = etProblemInput;
    this.imgAddPic = imgAddPic;
    this.llImgList = llImgList;
    this.questionnaireContainer = questionnaireContainer;
    this.topBar = topBar;
    this.tvProblemLength = tvProblemLength;
  }

  /**
   * The implementation stores the model and passes it on to topBar on the next binding pass.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches to the parent only when attachToParent is true. Otherwise the parent only supplies
    // layout params for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The end point of inflation when a parent is given. The component may be null.
    return ViewDataBinding.<FragmentFeedbackCenterBinding>inflateInternal(inflater, R.layout.fragment_feedback_center, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFeedbackCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent LayoutParams from its layout
    // attributes.
    return ViewDataBinding.<FragmentFeedbackCenterBinding>inflateInternal(inflater, R.layout.fragment_feedback_center, null, false, component);
  }

  public static FragmentFeedbackCenterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_feedback_center.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from this layout.
    return (FragmentFeedbackCenterBinding)bind(component, view, R.layout.fragment_feedback_center);
  }
}
