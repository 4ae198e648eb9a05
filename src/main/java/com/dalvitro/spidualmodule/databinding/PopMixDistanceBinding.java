/*
 * Binds a pop_mix_distance tree: a ConstraintLayout root with one icon, one RangeSeekBar and two
 * TextViews, a label and a value. Both inflate overloads inflate without attaching, add the root
 * to the parent only on request, then pass the root to bind. bind resolves the four children by id
 * in order and throws on the first one missing, so a binding is only built once every view is
 * present.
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

public final class PopMixDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMixDistance;

  @NonNull
  public final RangeSeekBar rsbMixDistance;

  @NonNull
  public final TextView textMixDistance;

  @NonNull
  public final TextView textMixDistanceValue;

  private PopMixDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMixDistance, @NonNull RangeSeekBar rsbMixDistance,
      @NonNull TextView textMixDistance, @NonNull TextView textMixDistanceValue) {
    this.rootView = rootView;
    this.iconMixDistance = iconMixDistance;
    this.rsbMixDistance = rsbMixDistance;
    this.textMixDistance = textMixDistance;
    this.textMixDistanceValue = textMixDistanceValue;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMixDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMixDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_mix_distance, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMixDistanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, seek bar, label, value. If the seek bar and the value view are both
    // absent, the break at the second lookup leaves id as R.id.rsbMixDistance, and only that id is
    // reported.
    missingId: {
      id = R.id.iconMixDistance;
      ImageView iconMixDistance = rootView.findViewById(id);
      if (iconMixDistance == null) {
        break missingId;
      }

      id = R.id.rsbMixDistance;
      // A view under this id must be a RangeSeekBar from the widget library; a plain seek bar of
      // another class would not fit the local's type.
      RangeSeekBar rsbMixDistance = rootView.findViewById(id);
      if (rsbMixDistance == null) {
        break missingId;
      }

      id = R.id.textMixDistance;
      TextView textMixDistance = rootView.findViewById(id);
      if (textMixDistance == null) {
        break missingId;
      }

      id = R.id.textMixDistanceValue;
      // Found anywhere in the root's subtree, not only among its direct children.
      TextView textMixDistanceValue = rootView.findViewById(id);
      if (textMixDistanceValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException. The two
      // TextViews share a type, so swapping textMixDistance and textMixDistanceValue here would
      // compile but bind each field to the other view.
      return new PopMixDistanceBinding((ConstraintLayout) rootView, iconMixDistance, rsbMixDistance,
          textMixDistance, textMixDistanceValue);
    }
    // Reached only after a break, with id naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
