/*
 * Wraps the R.layout.pop_albums tree, giving typed access to its CardView root and the
 * RecyclerView inside it. Both inflate overloads build the tree and pass the root to bind. bind
 * requires the RecyclerView and throws a NullPointerException naming its ID otherwise.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

public final class PopAlbumsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvAlbums;

  private PopAlbumsBinding(@NonNull CardView rootView, @NonNull RecyclerView rvAlbums) {
    this.rootView = rootView;
    this.rvAlbums = rvAlbums;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.pop_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAlbumsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    missingId: {
      id = R.id.rv_albums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, or it throws ClassCastException.
      return new PopAlbumsBinding((CardView) rootView, rvAlbums);
    }
    // Only the rv_albums lookup can break here, so the message always names rv_albums.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
