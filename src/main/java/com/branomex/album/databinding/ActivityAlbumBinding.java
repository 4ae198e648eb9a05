/*
 * Holds typed references to the views of the activity_album layout so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and hand it to bind, which resolves every
 * required child by id, wraps the bottom_bar and top_bar includes in their own binding classes,
 * and either returns a fully populated instance or throws naming the first view it could not find.
 * All fields are final and set once in the private constructor, so a returned instance holds no
 * null view.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarBinding bottomBar;

  @NonNull
  public final CardView cdFinish;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView emptyViewContent;

  @NonNull
  public final IncludeTitleBarBinding topBar;

  @NonNull
  public final TextView tvNum;

  private ActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomBarBinding bottomBar, @NonNull CardView cdFinish,
      @NonNull FragmentContainerView container, @NonNull FrameLayout emptyView,
      @NonNull TextView emptyViewContent, @NonNull IncludeTitleBarBinding topBar,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cdFinish = cdFinish;
    this.container = container;
    this.emptyView = emptyView;
    this.emptyViewContent = emptyViewContent;
    this.topBar = topBar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, while attachToParent decides attachment below; if attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view not found; lookups run in this fixed order and stop at that first miss.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      IncludeBottomBarBinding bindingBottomBar = IncludeBottomBarBinding.bind(bottomBar);

      id = R.id.cd_finish;
      CardView cdFinish = ViewBindings.findChildViewById(rootView, id);
      if (cdFinish == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_content;
      TextView emptyViewContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding bindingTopBar = IncludeTitleBarBinding.bind(topBar);

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here even when every child was found.
      return new ActivityAlbumBinding((ConstraintLayout) rootView, bindingBottomBar, cdFinish,
          container, emptyView, emptyViewContent, bindingTopBar, tvNum);
    }
    // Reached only through a break above, turning the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
