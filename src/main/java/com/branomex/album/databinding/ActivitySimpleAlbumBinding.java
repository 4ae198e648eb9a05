/*
 * Holds typed references to the views of the activity_simple_album layout: eight required children
 * plus the root. Both inflate overloads build the tree and pass it to bind, which checks the
 * children in a fixed order, wraps the bottom_bar and top_bar includes in their own binding
 * classes, and throws on the first missing id, so a returned instance never holds a null view. The
 * private constructor is the only place fields are set, and each is final.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

public final class ActivitySimpleAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomBarBinding bottomBar;

  @NonNull
  public final CardView cdFinish;

  @NonNull
  public final FragmentContainerView container;

  /**
   * Required like every other child: bind fails if the layout has no view with the deleteAll id.
   */
  @NonNull
  public final LinearLayout deleteAll;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView emptyViewContent;

  @NonNull
  public final IncludeTitleBarBinding topBar;

  @NonNull
  public final TextView tvNum;

  private ActivitySimpleAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomBarBinding bottomBar, @NonNull CardView cdFinish,
      @NonNull FragmentContainerView container, @NonNull LinearLayout deleteAll,
      @NonNull FrameLayout emptyView, @NonNull TextView emptyViewContent,
      @NonNull IncludeTitleBarBinding topBar, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cdFinish = cdFinish;
    this.container = container;
    this.deleteAll = deleteAll;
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
  public static ActivitySimpleAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it while
    // the caller's flag decides attachment; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_simple_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before the search, so breaking out leaves id on the first absent
    // view; later lookups are skipped.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The include is bound before cd_finish and the rest are checked, so a failure inside the
      // bottom bar's own bind surfaces ahead of any later missing view.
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

      id = R.id.deleteAll;
      LinearLayout deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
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

      // The root cast means a view that is not a ConstraintLayout throws ClassCastException here
      // even when all eight children were found.
      return new ActivitySimpleAlbumBinding((ConstraintLayout) rootView, bindingBottomBar, cdFinish,
          container, deleteAll, emptyView, emptyViewContent, bindingTopBar, tvNum);
    }
    // Only a break reaches this point; the id left by the last lookup becomes its resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
