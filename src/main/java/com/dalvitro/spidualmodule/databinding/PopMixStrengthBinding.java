/*
 * Wraps the views inflated from the pop_mix_strength layout: an icon, a RangeSeekBar and two text
 * views under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each
 * child by ID and fails fast if any is absent, so every public field is non-null once an instance
 * exists.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;
import com.jaygoo.widget.RangeSeekBar;

/**
 * 图像融合
 */
public final class PopMixStrengthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 图像融合图标
   */
  @NonNull
  public final ImageView iconMixStrength;

  /**
   * 图像融合滑动条
   */
  @NonNull
  public final RangeSeekBar rsbMixStrength;

  /**
   * 图像融合文字
   */
  @NonNull
  public final TextView textMixStrength;

  /**
   * 图像融合滑动值
   */
  @NonNull
  public final TextView textMixStrengthValue;

  private PopMixStrengthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMixStrength, @NonNull RangeSeekBar rsbMixStrength,
      @NonNull TextView textMixStrength, @NonNull TextView textMixStrengthValue) {
    this.rootView = rootView;
    this.iconMixStrength = iconMixStrength;
    this.rsbMixStrength = rsbMixStrength;
    this.textMixStrength = textMixStrength;
    this.textMixStrengthValue = textMixStrengthValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMixStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMixStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by hand below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_mix_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMixStrengthBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and breaks out, id
    // still names that view for the error message below.
    missingId: {
      id = R.id.iconMixStrength;
      ImageView iconMixStrength = rootView.findViewById(id);
      if (iconMixStrength == null) {
        break missingId;
      }

      id = R.id.rsbMixStrength;
      RangeSeekBar rsbMixStrength = rootView.findViewById(id);
      if (rsbMixStrength == null) {
        break missingId;
      }

      id = R.id.textMixStrength;
      TextView textMixStrength = rootView.findViewById(id);
      if (textMixStrength == null) {
        break missingId;
      }

      id = R.id.textMixStrengthValue;
      TextView textMixStrengthValue = rootView.findViewById(id);
      if (textMixStrengthValue == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here even when all four children were found.
      return new PopMixStrengthBinding((ConstraintLayout) rootView, iconMixStrength,
          rsbMixStrength, textMixStrength, textMixStrengthValue);
    }
    // Reached only through a break; it turns the numeric ID into its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
