/*
 * Wraps the R.layout.pop_show_detail_info tree, exposing its ConstraintLayout root, two
 * AppCompatImageViews and four AppCompatTextViews as typed final fields. Both inflate overloads
 * create the tree and hand its root to bind. bind resolves the six children by ID in a fixed order
 * and throws a NullPointerException naming the first one missing. Callers get a binding only when
 * every view is present, so the fields can be used without null checks.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

public final class PopShowDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvMoreInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSize;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private PopShowDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvMoreInfo,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivImage = ivImage;
    this.tvDetail = tvDetail;
    this.tvMoreInfo = tvMoreInfo;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShowDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShowDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step rather than the inflater. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.pop_show_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShowDetailInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    missingId: {
      id = R.id.iv_edit;
      // Each lookup assigns id first, so a break leaves id on the view that failed.
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      AppCompatTextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopShowDetailInfoBinding((ConstraintLayout) rootView, ivEdit, ivImage, tvDetail,
          tvMoreInfo, tvName, tvSize);
    }
    // If iv_edit through tv_more_info are found but tv_name is absent, tv_size is never looked up
    // and the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
