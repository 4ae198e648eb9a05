/*
 * Binds a layout_text_tab view tree: it exposes the root RelativeLayout and three TextTab children
 * as final fields. The no-parent inflate delegates to the three-argument one, which inflates
 * without attaching, optionally adds the root to the parent, then calls bind to resolve every
 * child by id.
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
import com.dalvitro.spidualmodule.ui.weight.TextTab;

public final class LayoutTextTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextTab delayTakeTab;

  @NonNull
  public final TextTab takePhotoTab;

  @NonNull
  public final TextTab videoTab;

  private LayoutTextTabBinding(@NonNull RelativeLayout rootView, @NonNull TextTab delayTakeTab,
      @NonNull TextTab takePhotoTab, @NonNull TextTab videoTab) {
    this.rootView = rootView;
    this.delayTakeTab = delayTakeTab;
    this.takePhotoTab = takePhotoTab;
    this.videoTab = videoTab;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // the view bind expects to search and cast.
    View root = inflater.inflate(R.layout.layout_text_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextTabBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in a fixed order (delayTakeTab, takePhotoTab, videoTab), and only the
    // first one missing is reported; if both takePhotoTab and videoTab are absent, the message
    // names takePhotoTab alone.
    missingId: {
      id = R.id.delayTakeTab;
      TextTab delayTakeTab = rootView.findViewById(id);
      if (delayTakeTab == null) {
        break missingId;
      }

      id = R.id.takePhotoTab;
      TextTab takePhotoTab = rootView.findViewById(id);
      if (takePhotoTab == null) {
        break missingId;
      }

      id = R.id.videoTab;
      TextTab videoTab = rootView.findViewById(id);
      if (videoTab == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; the three are all TextTab, so swapping two would
      // compile but bind each field to the wrong tab.
      return new LayoutTextTabBinding((RelativeLayout) rootView, delayTakeTab, takePhotoTab,
          videoTab);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
