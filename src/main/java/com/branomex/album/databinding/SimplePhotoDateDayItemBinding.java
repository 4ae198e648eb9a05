/*
 * Wraps the views of the simple_photo_date_day_item layout, a ConstraintLayout root with a divider
 * view, an ImageView and a TextView, so callers reach them through typed fields instead of
 * repeated lookups. Both inflate overloads lead into bind, which finds each child by ID and builds
 * the instance through the private constructor, failing at once if any child is absent.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

public final class SimplePhotoDateDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView imgMonth;

  @NonNull
  public final TextView tvDateDay;

  private SimplePhotoDateDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divide,
      @NonNull ImageView imgMonth, @NonNull TextView tvDateDay) {
    this.rootView = rootView;
    this.divide = divide;
    this.imgMonth = imgMonth;
    this.tvDateDay = tvDateDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePhotoDateDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePhotoDateDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; the explicit
    // addView below does the attaching, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.simple_photo_date_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePhotoDateDayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path with id
    // still holding the ID that was not found; a missing tvDateDay leaves id at R.id.tvDateDay,
    // and the message names that resource.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.imgMonth;
      ImageView imgMonth = ViewBindings.findChildViewById(rootView, id);
      if (imgMonth == null) {
        break missingId;
      }

      id = R.id.tvDateDay;
      TextView tvDateDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SimplePhotoDateDayItemBinding((ConstraintLayout) rootView, divide, imgMonth,
          tvDateDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
