/*
 * Binds the title bar: a back image, a right-hand image, a path text and a title text under a
 * ConstraintLayout root. inflate creates the root and calls bind. bind resolves each child by id
 * in a fixed order and throws on the first one it cannot find, so a returned binding always has
 * all four fields set.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

/**
 * View binding for R.layout.include_title_bar: back, title, folder name and the right-hand button.
 */
public final class IncludeTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as AppCompatImageView, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvTitle;

  private IncludeTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull AppCompatImageView ivRight, @NonNull TextView tvPath, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.tvPath = tvPath;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used for layout params; addView attaches it only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.include_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order of checks is iv_back, iv_right, tv_path, tv_title. id is written before each lookup,
    // so after a break it holds the missing one.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new IncludeTitleBarBinding((ConstraintLayout) rootView, ivBack, ivRight, tvPath, tvTitle);
    }
    // Missing tv_path, for example, produces a message ending in id/tv_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
