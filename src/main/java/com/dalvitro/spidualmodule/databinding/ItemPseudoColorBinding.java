/*
 * Binds the item_pseudo_color layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent if asked, then passes the root to bind. bind looks up each
 * required child by id and builds the holder. The lookup stops at the first absent id and raises a
 * NullPointerException naming that resource. The root is a ConstraintLayout and is exposed twice,
 * as getRoot() and as rlRoot.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.PseudoTextureView;

@SuppressWarnings("all")
public final class ItemPseudoColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Layer layer;

  @NonNull
  public final PseudoTextureView pseudoTextureView;

  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that instances come only from bind, which has already checked that every child
   * exists.
   */
  private ItemPseudoColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Layer layer,
      @NonNull PseudoTextureView pseudoTextureView, @NonNull ConstraintLayout rlRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layer = layer;
    this.pseudoTextureView = pseudoTextureView;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPseudoColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPseudoColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from that parent, while adding
    // it is left to the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pseudo_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPseudoColorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set to the view that was not found. For example,
    // a layout lacking the layer child ends with id equal to R.id.layer, and the message names it.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layer;
      Layer layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.pseudo_texture_view;
      PseudoTextureView pseudoTextureView = rootView.findViewById(id);
      if (pseudoTextureView == null) {
        break missingId;
      }

      // rlRoot is not looked up: the root view itself is cast, so rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPseudoColorBinding((ConstraintLayout) rootView, guideline, layer,
          pseudoTextureView, rlRoot, tvName);
    }
    // Reached only after a break; getResourceName turns the integer id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
