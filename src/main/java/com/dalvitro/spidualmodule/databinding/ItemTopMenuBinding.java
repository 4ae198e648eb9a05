/*
 * Gives typed access to the item_top_menu layout, whose RelativeLayout root holds one
 * NormalButton. Both inflate overloads end in bind, which requires that button to be present and
 * otherwise throws NullPointerException with the resource name of its id.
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
import com.dalvitro.spidualmodule.ui.weight.NormalButton;

@SuppressWarnings("all")
public final class ItemTopMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalButton itemMenuButton;

  /**
   * Private so that the only instances come from bind, after the button lookup has succeeded.
   */
  private ItemTopMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull NormalButton itemMenuButton) {
    this.rootView = rootView;
    this.itemMenuButton = itemMenuButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single required child, the break path is taken only when itemMenuButton is absent, so
    // the message always names that id.
    missingId: {
      id = R.id.itemMenuButton;
      NormalButton itemMenuButton = rootView.findViewById(id);
      if (itemMenuButton == null) {
        break missingId;
      }

      // The root is cast, so the layout's root must be a RelativeLayout.
      return new ItemTopMenuBinding((RelativeLayout) rootView, itemMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
