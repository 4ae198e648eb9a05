/*
 * Binds the dialog_temp_progress_edit layout, whose LinearLayout root holds six text views.
 * inflate builds the tree, and bind resolves the six views in a fixed order. All are required, so
 * the first missing one stops bind with a NullPointerException naming its resource, and a returned
 * binding always has every field set.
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

public final class DialogTempProgressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editHighTempValue;

  @NonNull
  public final TextView editLowTempValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHighTemp;

  @NonNull
  public final TextView tvLowTemp;

  private DialogTempProgressEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editHighTempValue, @NonNull TextView editLowTempValue,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvHighTemp,
      @NonNull TextView tvLowTemp) {
    this.rootView = rootView;
    this.editHighTempValue = editHighTempValue;
    this.editLowTempValue = editLowTempValue;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHighTemp = tvHighTemp;
    this.tvLowTemp = tvLowTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the result is the layout root that bind expects.
    // Passing parent still supplies its layout parameters, and a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_temp_progress_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempProgressEditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Each break jumps past the return to the error path, with id still holding the failed lookup.
    // For example, if tv_confirm is absent, the checks stop there and tv_high_temp and tv_low_temp
    // are never looked up.
    missingId: {
      id = R.id.edit_high_temp_value;
      TextView editHighTempValue = rootView.findViewById(id);
      if (editHighTempValue == null) {
        break missingId;
      }

      id = R.id.edit_low_temp_value;
      TextView editLowTempValue = rootView.findViewById(id);
      if (editLowTempValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_high_temp;
      TextView tvHighTemp = rootView.findViewById(id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      TextView tvLowTemp = rootView.findViewById(id);
      if (tvLowTemp == null) {
        break missingId;
      }

      return new DialogTempProgressEditBinding((LinearLayout) rootView, editHighTempValue,
          editLowTempValue, tvCancel, tvConfirm, tvHighTemp, tvLowTemp);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
