/*
 * Binds the dialog_temp_operate_setting layout. inflate builds the view tree and hands its root to
 * bind, which looks up twenty-one views by id and stores them, together with the root, in one
 * immutable object. No view is required, so bind never throws for a missing view, and an absent id
 * simply leaves its field null. Every caller must therefore null-check a field before touching it,
 * since the same binding serves layouts that contain only some of these views.
 */
package com.dalvitro.spi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spi.base.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogTempOperateSettingBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so bind accepts a root of any layout type, unlike the
   * LinearLayout and RelativeLayout roots of the bindings that require their views.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final TextView editCorrDistanceValue;

  @Nullable
  public final TextView editCorrRadiationValue;

  @Nullable
  public final TextView editCorrTempValue;

  @Nullable
  public final TextView editHighTempValue;

  @Nullable
  public final TextView editLowTempValue;

  @Nullable
  public final EditText editTitle;

  @Nullable
  public final RelativeLayout rlHighTemp;

  @Nullable
  public final RelativeLayout rlHighTempAlert;

  @Nullable
  public final RelativeLayout rlLowTemp;

  @Nullable
  public final RelativeLayout rlLowTempAlert;

  /**
   * Toggle views of the SwitchButton type; like every field here, each is null when the inflated
   * layout has no view with that id.
   */
  @Nullable
  public final SwitchButton sbHighTempAlert;

  @Nullable
  public final SwitchButton sbLowTempAlert;

  @Nullable
  public final TextView tvCancel;

  @Nullable
  public final TextView tvConfirm;

  @Nullable
  public final TextView tvContent;

  @Nullable
  public final TextView tvCorrDistance;

  @Nullable
  public final TextView tvCorrRadiation;

  @Nullable
  public final TextView tvCorrTemp;

  @Nullable
  public final TextView tvHighTemp;

  @Nullable
  public final TextView tvLabel;

  @Nullable
  public final TextView tvLowTemp;

  /**
   * Only assigns and checks nothing, so the null values that bind passes for absent views are
   * stored as they are.
   */
  private DialogTempOperateSettingBinding(@NonNull View rootView,
      @Nullable TextView editCorrDistanceValue, @Nullable TextView editCorrRadiationValue,
      @Nullable TextView editCorrTempValue, @Nullable TextView editHighTempValue,
      @Nullable TextView editLowTempValue, @Nullable EditText editTitle,
      @Nullable RelativeLayout rlHighTemp, @Nullable RelativeLayout rlHighTempAlert,
      @Nullable RelativeLayout rlLowTemp, @Nullable RelativeLayout rlLowTempAlert,
      @Nullable SwitchButton sbHighTempAlert, @Nullable SwitchButton sbLowTempAlert,
      @Nullable TextView tvCancel, @Nullable TextView tvConfirm, @Nullable TextView tvContent,
      @Nullable TextView tvCorrDistance, @Nullable TextView tvCorrRadiation,
      @Nullable TextView tvCorrTemp, @Nullable TextView tvHighTemp, @Nullable TextView tvLabel,
      @Nullable TextView tvLowTemp) {
    this.rootView = rootView;
    this.editCorrDistanceValue = editCorrDistanceValue;
    this.editCorrRadiationValue = editCorrRadiationValue;
    this.editCorrTempValue = editCorrTempValue;
    this.editHighTempValue = editHighTempValue;
    this.editLowTempValue = editLowTempValue;
    this.editTitle = editTitle;
    this.rlHighTemp = rlHighTemp;
    this.rlHighTempAlert = rlHighTempAlert;
    this.rlLowTemp = rlLowTemp;
    this.rlLowTempAlert = rlLowTempAlert;
    this.sbHighTempAlert = sbHighTempAlert;
    this.sbLowTempAlert = sbLowTempAlert;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCorrDistance = tvCorrDistance;
    this.tvCorrRadiation = tvCorrRadiation;
    this.tvCorrTemp = tvCorrTemp;
    this.tvHighTemp = tvHighTemp;
    this.tvLabel = tvLabel;
    this.tvLowTemp = tvLowTemp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed even when attaching, so the inflater returns the layout root
    // itself and can still apply parent's layout parameters. addView then attaches it, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_temp_operate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempOperateSettingBinding bind(@NonNull View rootView) {
    // These views are optional in some layout variants, so missing ones stay null.
    TextView editCorrDistanceValue = rootView.findViewById(R.id.edit_corr_distance_value);
    TextView editCorrRadiationValue = rootView.findViewById(R.id.edit_corr_radiation_value);
    TextView editCorrTempValue = rootView.findViewById(R.id.edit_corr_temp_value);
    TextView editHighTempValue = rootView.findViewById(R.id.edit_high_temp_value);
    TextView editLowTempValue = rootView.findViewById(R.id.edit_low_temp_value);
    // editTitle is the only EditText lookup. The edit_*_value views are read as TextView, so this
    // binding exposes only TextView methods for them.
    EditText editTitle = rootView.findViewById(R.id.edit_title);
    // findViewById searches rootView and its descendants, so an id set on the root itself would
    // also match.
    RelativeLayout rlHighTemp = rootView.findViewById(R.id.rlHighTemp);
    RelativeLayout rlHighTempAlert = rootView.findViewById(R.id.rlHighTempAlert);
    RelativeLayout rlLowTemp = rootView.findViewById(R.id.rlLowTemp);
    RelativeLayout rlLowTempAlert = rootView.findViewById(R.id.rlLowTempAlert);
    SwitchButton sbHighTempAlert = rootView.findViewById(R.id.sbHighTempAlert);
    SwitchButton sbLowTempAlert = rootView.findViewById(R.id.sbLowTempAlert);
    TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
    TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
    TextView tvContent = rootView.findViewById(R.id.tv_content);
    TextView tvCorrDistance = rootView.findViewById(R.id.tv_corr_distance);
    TextView tvCorrRadiation = rootView.findViewById(R.id.tv_corr_radiation);
    TextView tvCorrTemp = rootView.findViewById(R.id.tv_corr_temp);
    TextView tvHighTemp = rootView.findViewById(R.id.tv_high_temp);
    TextView tvLabel = rootView.findViewById(R.id.tv_label);
    TextView tvLowTemp = rootView.findViewById(R.id.tv_low_temp);

    // Arguments must follow the constructor's parameter order exactly. Since many share the
    // TextView type, swapping two would still compile but would bind the wrong views.
    return new DialogTempOperateSettingBinding(rootView, editCorrDistanceValue,
        editCorrRadiationValue, editCorrTempValue, editHighTempValue, editLowTempValue, editTitle,
        rlHighTemp, rlHighTempAlert, rlLowTemp, rlLowTempAlert, sbHighTempAlert, sbLowTempAlert,
        tvCancel, tvConfirm, tvContent, tvCorrDistance, tvCorrRadiation, tvCorrTemp, tvHighTemp,
        tvLabel, tvLowTemp);
  }
}
