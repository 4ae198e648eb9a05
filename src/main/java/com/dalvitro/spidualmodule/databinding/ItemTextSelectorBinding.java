/*
 * Wraps the item_text_selector layout: a RelativeLayout root holding a plain View named point and
 * a TextView named text. inflate creates the tree, attaches it if asked and passes it to bind.
 * bind checks point, then text, and throws NullPointerException naming the first id not found.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

@SuppressWarnings("all")
public final class ItemTextSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View point;

  @NonNull
  public final TextView text;

  private ItemTextSelectorBinding(@NonNull RelativeLayout rootView, @NonNull View point,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.point = point;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding happens below, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_text_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before each lookup so that the throw after the block reports whichever of the
    // two was absent, with point checked first.
    missingId: {
      id = R.id.point;
      View point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast, so binding a view whose root is not a RelativeLayout fails with
      // ClassCastException even when both children exist.
      return new ItemTextSelectorBinding((RelativeLayout) rootView, point, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
