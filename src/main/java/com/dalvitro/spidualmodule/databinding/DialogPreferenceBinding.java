/*
 * Holds typed references to the views of R.layout.dialog_preference: a ConstraintLayout root with
 * title, content, recover, reset and save texts, plus two plain Views. bind finds all seven views
 * by id in a fixed order and fails on the first one missing. Otherwise it returns a binding whose
 * fields are all non-null. inflate produces the root without attaching it and then hands it to
 * bind.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;

public final class DialogPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final AppCompatTextView tvPreferencesContent;

  @NonNull
  public final AppCompatTextView tvPreferencesRecover;

  @NonNull
  public final AppCompatTextView tvPreferencesReset;

  @NonNull
  public final AppCompatTextView tvPreferencesSave;

  @NonNull
  public final AppCompatTextView tvPreferencesTitle;

  /**
   * The constructor only stores references and does no checking of its own, so callers must pass
   * non-null views, which bind guarantees.
   */
  private DialogPreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull View lineH,
      @NonNull View lineV, @NonNull AppCompatTextView tvPreferencesContent,
      @NonNull AppCompatTextView tvPreferencesRecover, @NonNull AppCompatTextView tvPreferencesReset,
      @NonNull AppCompatTextView tvPreferencesSave,
      @NonNull AppCompatTextView tvPreferencesTitle) {
    this.rootView = rootView;
    this.lineH = lineH;
    this.lineV = lineV;
    this.tvPreferencesContent = tvPreferencesContent;
    this.tvPreferencesRecover = tvPreferencesRecover;
    this.tvPreferencesReset = tvPreferencesReset;
    this.tvPreferencesSave = tvPreferencesSave;
    this.tvPreferencesTitle = tvPreferencesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params without attaching it. The explicit
    // addView below attaches it and throws NullPointerException if attachToParent is true with a
    // null parent.
    View root = inflater.inflate(R.layout.dialog_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreferenceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The checks run line_h, line_v, then the five tv_preferences_* ids in alphabetical order:
      // content, recover, reset, save, title.
      id = R.id.line_h;
      View lineH = rootView.findViewById(id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.tv_preferences_content;
      AppCompatTextView tvPreferencesContent = rootView.findViewById(id);
      if (tvPreferencesContent == null) {
        break missingId;
      }

      id = R.id.tv_preferences_recover;
      AppCompatTextView tvPreferencesRecover = rootView.findViewById(id);
      if (tvPreferencesRecover == null) {
        break missingId;
      }

      id = R.id.tv_preferences_reset;
      AppCompatTextView tvPreferencesReset = rootView.findViewById(id);
      if (tvPreferencesReset == null) {
        break missingId;
      }

      id = R.id.tv_preferences_save;
      AppCompatTextView tvPreferencesSave = rootView.findViewById(id);
      if (tvPreferencesSave == null) {
        break missingId;
      }

      id = R.id.tv_preferences_title;
      AppCompatTextView tvPreferencesTitle = rootView.findViewById(id);
      if (tvPreferencesTitle == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded. The arguments follow the private
      // constructor's order, which matches the order of the checks above, and the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogPreferenceBinding((ConstraintLayout) rootView, lineH, lineV,
          tvPreferencesContent, tvPreferencesRecover, tvPreferencesReset, tvPreferencesSave,
          tvPreferencesTitle);
    }
    // id still holds the last id tried, so the message names exactly the first view that was not
    // found. For example, line_v is named when line_h exists but line_v does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
