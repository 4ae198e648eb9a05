/*
 * Gives typed access to the views of the activity_base_preview layout. bind looks up six required
 * children in a fixed order; four of them (icTempMenu, include_info, pre_bottom_bar, pre_top_bar)
 * are include layouts wrapped by their own binding classes, while fl_info stays a FrameLayout and
 * pager a plain View. A missing child makes bind throw before any instance is built, so every
 * field of a returned binding is set.
 */
package com.branomex.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branomex.album.R;

public final class ActivityBasePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final IncludeTempMenuBinding icTempMenu;

  @NonNull
  public final PopShowDetailInfoBinding includeInfo;

  /**
   * Kept as a plain View, so callers must cast it to whatever widget the layout places under the
   * pager id.
   */
  @NonNull
  public final View pager;

  @NonNull
  public final IncludeBottomBarBasepreviewBinding preBottomBar;

  @NonNull
  public final IncludeTitleBarBinding preTopBar;

  private ActivityBasePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flInfo, @NonNull IncludeTempMenuBinding icTempMenu,
      @NonNull PopShowDetailInfoBinding includeInfo, @NonNull View pager,
      @NonNull IncludeBottomBarBasepreviewBinding preBottomBar,
      @NonNull IncludeTitleBarBinding preTopBar) {
    this.rootView = rootView;
    this.flInfo = flInfo;
    this.icTempMenu = icTempMenu;
    this.includeInfo = includeInfo;
    this.pager = pager;
    this.preBottomBar = preBottomBar;
    this.preTopBar = preTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below does it only on request, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_base_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup assigns id first, so a break leaves id naming the first absent view and the
    // exception below reports exactly that one.
    missingId: {
      id = R.id.fl_info;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.icTempMenu;
      View icTempMenu = ViewBindings.findChildViewById(rootView, id);
      if (icTempMenu == null) {
        break missingId;
      }
      // The nested bind runs before later ids are checked, so any failure inside the temp menu
      // include surfaces here, ahead of the checks for include_info, pager and both bars.
      IncludeTempMenuBinding bindingIcTempMenu = IncludeTempMenuBinding.bind(icTempMenu);

      id = R.id.include_info;
      View includeInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeInfo == null) {
        break missingId;
      }
      PopShowDetailInfoBinding bindingIncludeInfo = PopShowDetailInfoBinding.bind(includeInfo);

      id = R.id.pager;
      View pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pre_bottom_bar;
      View preBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (preBottomBar == null) {
        break missingId;
      }
      IncludeBottomBarBasepreviewBinding bindingPreBottomBar = IncludeBottomBarBasepreviewBinding.bind(preBottomBar);

      id = R.id.pre_top_bar;
      View preTopBar = ViewBindings.findChildViewById(rootView, id);
      if (preTopBar == null) {
        break missingId;
      }
      IncludeTitleBarBinding bindingPreTopBar = IncludeTitleBarBinding.bind(preTopBar);

      // Casting the root means binding a view that is not a ConstraintLayout throws
      // ClassCastException even with all children present.
      return new ActivityBasePreviewBinding((ConstraintLayout) rootView, flInfo, bindingIcTempMenu,
          bindingIncludeInfo, pager, bindingPreBottomBar, bindingPreTopBar);
    }
    // Only reached through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
