/*
 * Binds the item_pseudo_color_filter layout, whose RelativeLayout root holds a PseudoTextureView,
 * a background image and a name label. bind checks the three child views in order and throws a
 * NullPointerException naming the first missing one, so a returned binding has no null field.
 */
package com.dalvitro.spi.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spi.base.R;
import com.dalvitro.spi.base.weight.PseudoTextureView;

public final class ItemPseudoColorFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PseudoTextureView asyncSurfaceView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvName;

  private ItemPseudoColorFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull PseudoTextureView asyncSurfaceView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.asyncSurfaceView = asyncSurfaceView;
    this.ivBg = ivBg;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPseudoColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPseudoColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item's root for bind while still
    // taking parent's layout parameters. addView then needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_pseudo_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPseudoColorFilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.asyncSurfaceView;
      PseudoTextureView asyncSurfaceView = rootView.findViewById(id);
      if (asyncSurfaceView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // rlRoot is the root view itself rather than a child lookup, so it needs no null check, and
      // rlRoot and getRoot() return the same object. The cast throws a ClassCastException if the
      // root is not a RelativeLayout, before tvName is even looked up.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPseudoColorFilterBinding((RelativeLayout) rootView, asyncSurfaceView, ivBg,
          rlRoot, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
