/*
 * Wraps the R.layout.photo_date_item tree, exposing its SquareFrameLayout root and a single
 * TextView. Both inflate overloads funnel into bind, which looks up the one child by ID. If that
 * child is absent, bind throws a NullPointerException with its resource name.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;
import com.branomex.album.internal.ui.widget.SquareFrameLayout;

public final class PhotoDateItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TextView tvPhotoDate;

  private PhotoDateItemBinding(@NonNull SquareFrameLayout rootView, @NonNull TextView tvPhotoDate) {
    this.rootView = rootView;
    this.tvPhotoDate = tvPhotoDate;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.photo_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDateItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    missingId: {
      id = R.id.tv_photo_date;
      TextView tvPhotoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDate == null) {
        break missingId;
      }

      // The root must be a SquareFrameLayout, or this cast throws ClassCastException.
      return new PhotoDateItemBinding((SquareFrameLayout) rootView, tvPhotoDate);
    }
    // With only one lookup, id here is always R.id.tv_photo_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
