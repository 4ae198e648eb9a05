/*
 * Wraps the R.layout.pop_select tree, exposing its CardView root, a RadioGroup and five
 * RadioButtons as typed final fields. Both inflate overloads create the tree and pass its root to
 * bind. bind resolves the six children by ID in a fixed order and throws a NullPointerException
 * naming the first that cannot be found.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

public final class PopSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton rbSelectAll;

  @NonNull
  public final RadioButton rbSelectGif;

  @NonNull
  public final RadioButton rbSelectPdf;

  @NonNull
  public final RadioButton rbSelectPic;

  @NonNull
  public final RadioButton rbSelectVideo;

  /**
   * Looked up last in bind, so when several IDs are absent the message names a button ID before
   * this one.
   */
  @NonNull
  public final RadioGroup rgSelect;

  private PopSelectBinding(@NonNull CardView rootView, @NonNull RadioButton rbSelectAll,
      @NonNull RadioButton rbSelectGif, @NonNull RadioButton rbSelectPdf,
      @NonNull RadioButton rbSelectPic, @NonNull RadioButton rbSelectVideo,
      @NonNull RadioGroup rgSelect) {
    this.rootView = rootView;
    this.rbSelectAll = rbSelectAll;
    this.rbSelectGif = rbSelectGif;
    this.rbSelectPdf = rbSelectPdf;
    this.rbSelectPic = rbSelectPic;
    this.rbSelectVideo = rbSelectVideo;
    this.rgSelect = rgSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, the addView below does it,
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.pop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    missingId: {
      id = R.id.rb_select_all;
      RadioButton rbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectAll == null) {
        break missingId;
      }

      id = R.id.rb_select_gif;
      RadioButton rbSelectGif = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectGif == null) {
        break missingId;
      }

      id = R.id.rb_select_pdf;
      RadioButton rbSelectPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectPdf == null) {
        break missingId;
      }

      id = R.id.rb_select_pic;
      RadioButton rbSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectPic == null) {
        break missingId;
      }

      id = R.id.rb_select_video;
      RadioButton rbSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectVideo == null) {
        break missingId;
      }

      id = R.id.rg_select;
      RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgSelect == null) {
        break missingId;
      }

      // The layout root must be a CardView, or this cast throws ClassCastException.
      return new PopSelectBinding((CardView) rootView, rbSelectAll, rbSelectGif, rbSelectPdf,
          rbSelectPic, rbSelectVideo, rgSelect);
    }
    // For example, if rb_select_all and rb_select_gif are found but rb_select_pdf is absent, the
    // remaining lookups are skipped and the message names rb_select_pdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
