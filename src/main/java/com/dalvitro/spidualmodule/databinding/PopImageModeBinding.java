/*
 * Binds a pop_image_mode tree: the root RelativeLayout and one RecyclerView,
 * imageModeRecyclerView. Both inflate overloads inflate without attaching, add the root to the
 * parent only on request, and then hand the root to bind. bind finds the list by id, or throws
 * with that id's resource name.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

public final class PopImageModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView imageModeRecyclerView;

  private PopImageModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView imageModeRecyclerView) {
    this.rootView = rootView;
    this.imageModeRecyclerView = imageModeRecyclerView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopImageModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImageModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_image_mode, parent, false);
    // attachToParent with a null parent throws at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopImageModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageModeRecyclerView;
      // The search covers the whole subtree under the root, so the list may sit at any depth.
      RecyclerView imageModeRecyclerView = rootView.findViewById(id);
      if (imageModeRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new PopImageModeBinding((RelativeLayout) rootView, imageModeRecyclerView);
    }
    // Reached only when the single lookup fails, so the message always names
    // imageModeRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
