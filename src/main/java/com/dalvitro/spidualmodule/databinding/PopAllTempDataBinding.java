/*
 * Binds a pop_all_temp_data view tree, exposing its ConstraintLayout root and one RecyclerView.
 * The inflate overloads inflate without attaching, optionally add the root to the parent, then
 * call bind, which finds the RecyclerView by id or throws with the missing id's resource name.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

public final class PopAllTempDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAllTemp;

  private PopAllTempDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAllTemp) {
    this.rootView = rootView;
    this.rvAllTemp = rvAllTemp;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAllTempDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAllTempDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_all_temp_data, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAllTempDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is rv_all_temp while the field is rvAllTemp; a change to the layout id has
      // to be matched here.
      id = R.id.rv_all_temp;
      RecyclerView rvAllTemp = rootView.findViewById(id);
      if (rvAllTemp == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new PopAllTempDataBinding((ConstraintLayout) rootView, rvAllTemp);
    }
    // Reached only when the lookup failed, with id still holding R.id.rv_all_temp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
