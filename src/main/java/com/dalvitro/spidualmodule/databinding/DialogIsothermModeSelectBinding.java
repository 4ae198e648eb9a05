/*
 * Holds typed references to the views of R.layout.dialog_isotherm_mode_select: a LinearLayout root
 * with a title, a RadioGroup holding two RadioButtons, and cancel and confirm texts. bind finds
 * the six views by id in order and builds the binding only if all of them exist. inflate inflates
 * without attaching, adds the root to the parent itself when asked, and then calls bind.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

public final class DialogIsothermModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupMode;

  @NonNull
  public final RadioButton rbRadio0;

  @NonNull
  public final RadioButton rbRadio1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogIsothermModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupMode, @NonNull RadioButton rbRadio0,
      @NonNull RadioButton rbRadio1, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioGroupMode = radioGroupMode;
    this.rbRadio0 = rbRadio0;
    this.rbRadio1 = rbRadio1;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIsothermModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIsothermModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_isotherm_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIsothermModeSelectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.radioGroupMode;
      // findViewById searches the whole tree under rootView, so the radio buttons below are found
      // directly and not through radioGroupMode.
      RadioGroup radioGroupMode = rootView.findViewById(id);
      if (radioGroupMode == null) {
        break missingId;
      }

      id = R.id.rbRadio0;
      // An id that is present but on a view of another type, such as rbRadio0 on a TextView,
      // throws ClassCastException at this line instead of reaching the missing-view error.
      RadioButton rbRadio0 = rootView.findViewById(id);
      if (rbRadio0 == null) {
        break missingId;
      }

      id = R.id.rbRadio1;
      RadioButton rbRadio1 = rootView.findViewById(id);
      if (rbRadio1 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogIsothermModeSelectBinding((LinearLayout) rootView, radioGroupMode, rbRadio0,
          rbRadio1, tvCancel, tvConfirm, tvTitle);
    }
    // id still holds the id that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
