/*
 * Holds direct references to the views of the reset dialog layout: a content text, cancel and OK
 * texts, and two divider views. Both inflate overloads end in bind, which looks up every required
 * view under the root and builds the holder only when all five are found, otherwise it throws.
 * getRoot returns the ConstraintLayout the views were found under, which the caller places in a
 * dialog or window.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

public final class DialogResetAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvResetCancel;

  @NonNull
  public final AppCompatTextView tvResetOk;

  private DialogResetAppBinding(@NonNull ConstraintLayout rootView, @NonNull View lineH,
      @NonNull View lineV, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvResetCancel, @NonNull AppCompatTextView tvResetOk) {
    this.rootView = rootView;
    this.lineH = lineH;
    this.lineV = lineV;
    this.tvContent = tvContent;
    this.tvResetCancel = tvResetCancel;
    this.tvResetOk = tvResetOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and the root is added by hand afterwards, so parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogResetAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reset_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order line_h, line_v, tv_content, tv_reset_cancel, tv_reset_ok and stop at
   * the first absent view; if only tv_content is missing, id still holds R.id.tv_content when the
   * block is left. The root must be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static DialogResetAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line_h;
      View lineH = rootView.findViewById(id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reset_cancel;
      AppCompatTextView tvResetCancel = (AppCompatTextView) rootView.findViewById(id);
      if (tvResetCancel == null) {
        break missingId;
      }

      id = R.id.tv_reset_ok;
      AppCompatTextView tvResetOk = (AppCompatTextView) rootView.findViewById(id);
      if (tvResetOk == null) {
        break missingId;
      }

      return new DialogResetAppBinding((ConstraintLayout) rootView, lineH, lineV, tvContent,
          tvResetCancel, tvResetOk);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
