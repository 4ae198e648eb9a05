/*
 * Binds the dialog_statement layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up the agree, disagree and text views and stores them with the root.
 * All three views are required, so bind either returns a complete binding or throws, and a caller
 * never sees a null field.
 */
package com.dalvitro.spi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spi.base.R;

public final class DialogStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreementAgree;

  @NonNull
  public final TextView tvAgreementDisagree;

  @NonNull
  public final TextView tvText;

  private DialogStatementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreementAgree, @NonNull TextView tvAgreementDisagree,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvAgreementAgree = tvAgreementAgree;
    this.tvAgreementDisagree = tvAgreementDisagree;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root with the parent's
    // layout parameters, and the returned view stays the layout root rather than the parent. The
    // root is then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatementBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tv_agreement_agree;
      TextView tvAgreementAgree = rootView.findViewById(id);
      if (tvAgreementAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_disagree;
      TextView tvAgreementDisagree = rootView.findViewById(id);
      if (tvAgreementDisagree == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new DialogStatementBinding((LinearLayout) rootView, tvAgreementAgree,
          tvAgreementDisagree, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
