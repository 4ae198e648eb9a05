/*
 * Wraps the pop_pseudo_color layout, whose root is a HorizontalScrollView holding a LinearLayout.
 * bind casts the root first and then finds the one required child, throwing with the resource name
 * if it is absent.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

/**
 * 伪色
 */
public final class PopPseudoColorBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Same object as rootView; the root is exposed both through getRoot and through this field.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * 伪色布局
   */
  @NonNull
  public final LinearLayout pseudoLayout;

  private PopPseudoColorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout pseudoLayout) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.pseudoLayout = pseudoLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPseudoColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPseudoColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_pseudo_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPseudoColorBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before the child is checked.
    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView;

    int id;
    missingId: {
      // The only child looked up; if it is absent, the block is left and the error below names
      // this ID.
      id = R.id.pseudo_layout;
      LinearLayout pseudoLayout = rootView.findViewById(id);
      if (pseudoLayout == null) {
        break missingId;
      }

      return new PopPseudoColorBinding((HorizontalScrollView) rootView, horizontalScrollView,
          pseudoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
