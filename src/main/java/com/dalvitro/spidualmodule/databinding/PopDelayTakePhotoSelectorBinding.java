/*
 * Binds a pop_delay_take_photo_selector tree, exposing its RelativeLayout root and a single
 * CustomSelectorTabLayout. Both inflate overloads inflate without attaching, add the root to the
 * parent only on request, and then call bind. bind finds the tab layout by id, and a missing view
 * becomes a NullPointerException naming that id.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.CustomSelectorTabLayout;

public final class PopDelayTakePhotoSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSelectorTabLayout customSelectorTabLayout;

  private PopDelayTakePhotoSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSelectorTabLayout customSelectorTabLayout) {
    this.rootView = rootView;
    this.customSelectorTabLayout = customSelectorTabLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDelayTakePhotoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDelayTakePhotoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_delay_take_photo_selector, parent, false);
    // With attachToParent true, a null parent makes addView throw, so callers that attach must
    // supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDelayTakePhotoSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customSelectorTabLayout;
      // findViewById searches the whole subtree under the root, not only its direct children.
      CustomSelectorTabLayout customSelectorTabLayout = rootView.findViewById(id);
      if (customSelectorTabLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's outermost element must be one or this
      // throws ClassCastException.
      return new PopDelayTakePhotoSelectorBinding((RelativeLayout) rootView,
          customSelectorTabLayout);
    }
    // id still holds R.id.customSelectorTabLayout here, the only lookup this bind makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
