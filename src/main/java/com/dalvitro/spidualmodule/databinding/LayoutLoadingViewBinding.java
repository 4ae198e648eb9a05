/*
 * Exposes the layout_loading_view layout: a ConstraintLayout root holding an ImageView logo and a
 * ProgressBar. inflate builds the tree, optionally adds it to the given parent and passes the root
 * to bind. bind finds the logo and then the progress bar by id. If either is missing, it throws
 * NullPointerException carrying that view's resource name.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

@SuppressWarnings("all")
public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingLogo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so that every instance has passed the lookups in bind.
   */
  private LayoutLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingLogo, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingLogo = loadingLogo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before each lookup. If loading_logo is absent, the break leaves id at
    // R.id.loading_logo and progressBar is never looked up.
    missingId: {
      id = R.id.loading_logo;
      ImageView loadingLogo = rootView.findViewById(id);
      if (loadingLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutLoadingViewBinding((ConstraintLayout) rootView, loadingLogo, progressBar);
    }
    // getResourceName renders the failing id in package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
