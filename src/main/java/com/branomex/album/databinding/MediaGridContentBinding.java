/*
 * Binds the views of R.layout.media_grid_content, which are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate attaches the layout to
 * parent and then runs bind on parent itself. The parent therefore becomes the binding's root, and
 * the six child views are looked up beneath it. bind resolves each ID in a fixed order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;
import com.branomex.album.internal.ui.widget.CheckView;

import java.util.Objects;

public final class MediaGridContentBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any container; through inflate it is the parent
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final AppCompatTextView tvPdf;

  @NonNull
  public final TextView videoDuration;

  private MediaGridContentBinding(@NonNull View rootView, @NonNull CheckView checkView,
      @NonNull ImageView gif, @NonNull AppCompatImageView ivVideo,
      @NonNull ImageView mediaThumbnail, @NonNull AppCompatTextView tvPdf,
      @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gif = gif;
    this.ivVideo = ivVideo;
    this.mediaThumbnail = mediaThumbnail;
    this.tvPdf = tvPdf;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", since the views must be
    // added to a container and that container is then bound.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so no separate addView step
    // is needed.
    inflater.inflate(R.layout.media_grid_content, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaGridContentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view's ID is reported.
    int id;
    missingId: {
      id = R.id.check_view;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView mediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_pdf;
      AppCompatTextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // No cast is applied to rootView, as the field is a plain View.
      return new MediaGridContentBinding(rootView, checkView, gif, ivVideo, mediaThumbnail, tvPdf,
          videoDuration);
    }
    // For example, if every lookup up to tv_pdf succeeds but video_duration is absent, id still
    // holds R.id.video_duration and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
