/*
 * Holds direct references to the four text views of the preview's bottom bar, so callers don't
 * repeat view lookups. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child by id and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

/**
 * View binding for R.layout.include_bottom_bar_basepreview: share, edit, report and delete of the preview.
 */
public final class IncludeBottomBarBasepreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvReport;

  @NonNull
  public final AppCompatTextView tvShare;

  private IncludeBottomBarBasepreviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvReport, @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static IncludeBottomBarBasepreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomBarBasepreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the parent still supplies layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_bottom_bar_basepreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomBarBasepreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out leaves id naming the
    // missing view. The order delete, edit, report, share decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast means bind expects a root that is a LinearLayout.
      return new IncludeBottomBarBasepreviewBinding((LinearLayout) rootView, tvDelete, tvEdit, tvReport, tvShare);
    }
    // For example, a layout lacking tv_report ends here with a message ending in id/tv_report, the
    // package-qualified name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
