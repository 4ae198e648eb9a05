/*
 * Wraps the activity_native_window layout by inflating it, finding its two buttons by ID and
 * exposing them alongside the root LinearLayout. Both inflate overloads end in bind, which does
 * all the lookups and fails fast with the resource name of the first view it cannot find. The root
 * view is stored twice, as getRoot's value and as rootLayer.
 */
package com.dalvitro.window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.window.R;

public final class ActivityNativeWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDrawBitmap;

  @NonNull
  public final Button btnDrawColor;

  @NonNull
  public final LinearLayout rootLayer;

  private ActivityNativeWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDrawBitmap, @NonNull Button btnDrawColor,
      @NonNull LinearLayout rootLayer) {
    this.rootView = rootView;
    this.btnDrawBitmap = btnDrawBitmap;
    this.btnDrawColor = btnDrawColor;
    this.rootLayer = rootLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout's own root
    // rather than the parent. When asked, it is attached by hand afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_native_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeWindowBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out to the throw below, leaving id holding the ID
    // that was not found.
    missingId: {
      id = R.id.btn_draw_bitmap;
      Button btnDrawBitmap = (Button) rootView.findViewById(id);
      if (btnDrawBitmap == null) {
        break missingId;
      }

      id = R.id.btn_draw_color;
      Button btnDrawColor = (Button) rootView.findViewById(id);
      if (btnDrawColor == null) {
        break missingId;
      }

      // The layout's root element is itself the rootLayer view, so no lookup is needed, only a
      // cast.
      LinearLayout rootLayer = (LinearLayout) rootView;

      return new ActivityNativeWindowBinding((LinearLayout) rootView, btnDrawBitmap, btnDrawColor,
          rootLayer);
    }
    // For example, if btn_draw_color is missing, id still holds R.id.btn_draw_color and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
