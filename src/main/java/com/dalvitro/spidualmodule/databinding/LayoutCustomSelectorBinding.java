/*
 * Binds layout_custom_selector, whose root is itself the RecyclerView it exposes. There are no
 * child lookups: bind only rejects a null view and casts it, so the holder's root and
 * customRecyclerView are the same object.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

@SuppressWarnings("all")
public final class LayoutCustomSelectorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView customRecyclerView;

  private LayoutCustomSelectorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView customRecyclerView) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the RecyclerView is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; when attachToParent is true, the explicit
    // addView needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_custom_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSelectorBinding bind(@NonNull View rootView) {
    // With no child views to search, this null check is the only failure path apart from the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; any view that is not a RecyclerView throws ClassCastException here.
    RecyclerView customRecyclerView = (RecyclerView) rootView;

    return new LayoutCustomSelectorBinding((RecyclerView) rootView, customRecyclerView);
  }
}
