/*
 * Binds the simple_photo_date_month_item layout, a ConstraintLayout root holding a divider view,
 * an ImageView and a month TextView, to typed fields. Either inflate overload inflates the layout
 * and passes the root to bind, which looks up each required child in turn and constructs the
 * binding only when all three exist; otherwise it throws naming the first ID it could not find.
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

public final class SimplePhotoDateMonthItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final ImageView imgMonth;

  @NonNull
  public final TextView tvDateMonth;

  private SimplePhotoDateMonthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divide, @NonNull ImageView imgMonth, @NonNull TextView tvDateMonth) {
    this.rootView = rootView;
    this.divide = divide;
    this.imgMonth = imgMonth;
    this.tvDateMonth = tvDateMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePhotoDateMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePhotoDateMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, which is why a null
    // parent combined with attachToParent set to true is not allowed.
    View root = inflater.inflate(R.layout.simple_photo_date_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePhotoDateMonthItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss, so id then names exactly the view
    // that is absent; with imgMonth missing, the message reports R.id.imgMonth and tvDateMonth is
    // never searched.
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

      id = R.id.tvDateMonth;
      TextView tvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout in the layout file, or this cast fails with
      // ClassCastException.
      return new SimplePhotoDateMonthItemBinding((ConstraintLayout) rootView, divide, imgMonth,
          tvDateMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
