/*
 * Binds the preview's side menu: three views typed only as View, plus an info text view, all under
 * a LinearLayout root. inflate produces the root and hands it to bind, which looks up every child
 * by id. bind either returns the filled binding or throws, naming the id that was missing.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

/**
 * View binding for R.layout.include_temp_menu: the preview's side menu in simple mode.
 */
public final class IncludeTempMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id passes the lookup, and callers can't use
   * type-specific methods without a cast.
   */
  @NonNull
  public final View imgTempDelete;

  @NonNull
  public final View imgTempInfo;

  @NonNull
  public final View imgTempRgb;

  @NonNull
  public final TextView tvInfo;

  private IncludeTempMenuBinding(@NonNull LinearLayout rootView, @NonNull View imgTempDelete, @NonNull View imgTempInfo, @NonNull View imgTempRgb, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.imgTempDelete = imgTempDelete;
    this.imgTempInfo = imgTempInfo;
    this.imgTempRgb = imgTempRgb;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTempMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTempMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_temp_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTempMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks imgTempDelete, imgTempInfo, imgTempRgb, then tvInfo, setting id before each lookup. A
    // break therefore leaves id on the first view that was not found.
    missingId: {
      id = R.id.imgTempDelete;
      View imgTempDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgTempDelete == null) {
        break missingId;
      }

      id = R.id.imgTempInfo;
      View imgTempInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgTempInfo == null) {
        break missingId;
      }

      id = R.id.imgTempRgb;
      View imgTempRgb = ViewBindings.findChildViewById(rootView, id);
      if (imgTempRgb == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new IncludeTempMenuBinding((LinearLayout) rootView, imgTempDelete, imgTempInfo, imgTempRgb, tvInfo);
    }
    // If imgTempRgb were absent, the exception text would end in id/imgTempRgb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
