/*
 * Holds typed references to the views of R.layout.dialog_input: a ConstraintLayout root with an
 * edit text, a content text, two plain Views, and ok and cancel texts. bind checks six ids in
 * order and throws at the first one missing, so every field of a returned instance is non-null.
 * inflate inflates the layout without attaching it and then delegates to bind.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDialogInput;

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

  private DialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDialogInput, @NonNull View lineH, @NonNull View lineV,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvResetCancel,
      @NonNull AppCompatTextView tvResetOk) {
    this.rootView = rootView;
    this.etDialogInput = etDialogInput;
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
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the addView below does the attaching. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // The order is et_dialog_input, line_h, line_v, tv_content, tv_reset_cancel, tv_reset_ok. A
    // layout missing both line_v and tv_reset_ok is reported as missing line_v.
    missingId: {
      id = R.id.et_dialog_input;
      AppCompatEditText etDialogInput = rootView.findViewById(id);
      if (etDialogInput == null) {
        break missingId;
      }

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
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reset_cancel;
      AppCompatTextView tvResetCancel = rootView.findViewById(id);
      if (tvResetCancel == null) {
        break missingId;
      }

      id = R.id.tv_reset_ok;
      AppCompatTextView tvResetOk = rootView.findViewById(id);
      if (tvResetOk == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout. A child
      // found under its id but of another type fails earlier, at its own assignment, also with
      // ClassCastException rather than the missing-view error.
      return new DialogInputBinding((ConstraintLayout) rootView, etDialogInput, lineH, lineV,
          tvContent, tvResetCancel, tvResetOk);
    }
    // The message uses the resource name of the last id tried, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
