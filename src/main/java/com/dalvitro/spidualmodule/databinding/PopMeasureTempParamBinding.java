/*
 * Binds a pop_measure_temp_param tree holding three groups of controls (distance, EMS and
 * temperature), each with an icon, a label, a value TextView and a RangeSeekBar, plus a RadioGroup
 * with two RadioButtons. The inflate overloads inflate without attaching, add the root to the
 * parent only on request, and then call bind. bind looks up all fifteen child views in a fixed
 * order, and the first one missing ends the lookup with a NullPointerException naming it. A
 * binding only exists when every view was found.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;
import com.jaygoo.widget.RangeSeekBar;

public final class PopMeasureTempParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDistance;

  @NonNull
  public final ImageView iconEMS;

  @NonNull
  public final ImageView iconTemp;

  @NonNull
  public final RadioGroup radioGroupEMS;

  @NonNull
  public final RadioButton rbRadio0;

  @NonNull
  public final RadioButton rbRadio1;

  @NonNull
  public final RangeSeekBar rsbDistance;

  @NonNull
  public final RangeSeekBar rsbEMS;

  @NonNull
  public final RangeSeekBar rsbTemp;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textDistanceValue;

  @NonNull
  public final TextView textEMS;

  @NonNull
  public final TextView textEMSValue;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textTempValue;

  /**
   * The parameters come in the same order as bind looks the views up; several share a type, so a
   * mismatch in order would not be caught by the compiler.
   */
  private PopMeasureTempParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconDistance, @NonNull ImageView iconEMS, @NonNull ImageView iconTemp,
      @NonNull RadioGroup radioGroupEMS, @NonNull RadioButton rbRadio0,
      @NonNull RadioButton rbRadio1, @NonNull RangeSeekBar rsbDistance,
      @NonNull RangeSeekBar rsbEMS, @NonNull RangeSeekBar rsbTemp, @NonNull TextView textDistance,
      @NonNull TextView textDistanceValue, @NonNull TextView textEMS,
      @NonNull TextView textEMSValue, @NonNull TextView textTemp,
      @NonNull TextView textTempValue) {
    this.rootView = rootView;
    this.iconDistance = iconDistance;
    this.iconEMS = iconEMS;
    this.iconTemp = iconTemp;
    this.radioGroupEMS = radioGroupEMS;
    this.rbRadio0 = rbRadio0;
    this.rbRadio1 = rbRadio1;
    this.rsbDistance = rsbDistance;
    this.rsbEMS = rsbEMS;
    this.rsbTemp = rsbTemp;
    this.textDistance = textDistance;
    this.textDistanceValue = textDistanceValue;
    this.textEMS = textEMS;
    this.textEMSValue = textEMSValue;
    this.textTemp = textTemp;
    this.textTempValue = textTempValue;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMeasureTempParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMeasureTempParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, the view bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.pop_measure_temp_param, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMeasureTempParamBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding that view's id. For example, if iconTemp and
    // rsbEMS are both absent, the breaks stop at the third lookup, so only iconTemp is reported.
    missingId: {
      id = R.id.iconDistance;
      ImageView iconDistance = rootView.findViewById(id);
      if (iconDistance == null) {
        break missingId;
      }

      id = R.id.iconEMS;
      ImageView iconEMS = rootView.findViewById(id);
      if (iconEMS == null) {
        break missingId;
      }

      id = R.id.iconTemp;
      ImageView iconTemp = rootView.findViewById(id);
      if (iconTemp == null) {
        break missingId;
      }

      id = R.id.radioGroupEMS;
      RadioGroup radioGroupEMS = rootView.findViewById(id);
      if (radioGroupEMS == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so buttons nested inside
      // radioGroupEMS are still found from the root.
      id = R.id.rbRadio0;
      RadioButton rbRadio0 = rootView.findViewById(id);
      if (rbRadio0 == null) {
        break missingId;
      }

      id = R.id.rbRadio1;
      RadioButton rbRadio1 = rootView.findViewById(id);
      if (rbRadio1 == null) {
        break missingId;
      }

      // The three RangeSeekBar views come from the widget library imported above; a view of
      // another class under one of these ids would fail when its value is assigned to the
      // RangeSeekBar local.
      id = R.id.rsbDistance;
      RangeSeekBar rsbDistance = rootView.findViewById(id);
      if (rsbDistance == null) {
        break missingId;
      }

      id = R.id.rsbEMS;
      RangeSeekBar rsbEMS = rootView.findViewById(id);
      if (rsbEMS == null) {
        break missingId;
      }

      id = R.id.rsbTemp;
      RangeSeekBar rsbTemp = rootView.findViewById(id);
      if (rsbTemp == null) {
        break missingId;
      }

      // The six TextViews are checked label then value for each group, in distance, EMS,
      // temperature order; the same order is kept in the constructor call below.
      id = R.id.textDistance;
      TextView textDistance = rootView.findViewById(id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textDistanceValue;
      TextView textDistanceValue = rootView.findViewById(id);
      if (textDistanceValue == null) {
        break missingId;
      }

      id = R.id.textEMS;
      TextView textEMS = rootView.findViewById(id);
      if (textEMS == null) {
        break missingId;
      }

      id = R.id.textEMSValue;
      TextView textEMSValue = rootView.findViewById(id);
      if (textEMSValue == null) {
        break missingId;
      }

      id = R.id.textTemp;
      TextView textTemp = rootView.findViewById(id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.textTempValue;
      TextView textTempValue = rootView.findViewById(id);
      if (textTempValue == null) {
        break missingId;
      }

      // Arguments must match the constructor's order exactly: swapping two same-typed ones, such
      // as textEMS and textEMSValue, compiles but binds each field to the other view.
      return new PopMeasureTempParamBinding((ConstraintLayout) rootView, iconDistance, iconEMS,
          iconTemp, radioGroupEMS, rbRadio0, rbRadio1, rsbDistance, rsbEMS, rsbTemp, textDistance,
          textDistanceValue, textEMS, textEMSValue, textTemp, textTempValue);
    }
    // getResourceName resolves the failed id to its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
