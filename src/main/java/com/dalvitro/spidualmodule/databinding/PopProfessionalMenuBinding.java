/*
 * Wraps the six NormalButton menu entries of the pop_professional_menu layout under a
 * ConstraintLayout root. Construction goes only through bind, either directly on an inflated view
 * or via the inflate overloads, which inflate the layout without attaching and then bind it. bind
 * checks the buttons in a fixed order and throws on the first one it cannot find, so a built
 * instance never holds a null button.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.NormalButton;

/**
 * Immutable holder; the fields are set once in the private constructor and never change.
 */
public final class PopProfessionalMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 检测
   */
  @NonNull
  public final NormalButton proCheckMenu;

  /**
   * 圆形
   */
  @NonNull
  public final NormalButton proCircleMenu;

  /**
   * 删除
   */
  @NonNull
  public final NormalButton proDeleteMenu;

  /**
   * 直线
   */
  @NonNull
  public final NormalButton proLineMenu;

  /**
   * 点
   */
  @NonNull
  public final NormalButton proPointMenu;

  /**
   * 矩形
   */
  @NonNull
  public final NormalButton proRectMenu;

  private PopProfessionalMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull NormalButton proCheckMenu, @NonNull NormalButton proCircleMenu,
      @NonNull NormalButton proDeleteMenu, @NonNull NormalButton proLineMenu,
      @NonNull NormalButton proPointMenu, @NonNull NormalButton proRectMenu) {
    this.rootView = rootView;
    this.proCheckMenu = proCheckMenu;
    this.proCircleMenu = proCircleMenu;
    this.proDeleteMenu = proDeleteMenu;
    this.proLineMenu = proLineMenu;
    this.proPointMenu = proPointMenu;
    this.proRectMenu = proRectMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopProfessionalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopProfessionalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_professional_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopProfessionalMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check, circle, delete, line, point, rect; if both circle and rect
    // were absent, only circle would be reported because the block exits on the first null.
    missingId: {
      id = R.id.proCheckMenu;
      NormalButton proCheckMenu = rootView.findViewById(id);
      if (proCheckMenu == null) {
        break missingId;
      }

      id = R.id.proCircleMenu;
      NormalButton proCircleMenu = rootView.findViewById(id);
      if (proCircleMenu == null) {
        break missingId;
      }

      id = R.id.proDeleteMenu;
      NormalButton proDeleteMenu = rootView.findViewById(id);
      if (proDeleteMenu == null) {
        break missingId;
      }

      id = R.id.proLineMenu;
      NormalButton proLineMenu = rootView.findViewById(id);
      if (proLineMenu == null) {
        break missingId;
      }

      id = R.id.proPointMenu;
      NormalButton proPointMenu = rootView.findViewById(id);
      if (proPointMenu == null) {
        break missingId;
      }

      id = R.id.proRectMenu;
      NormalButton proRectMenu = rootView.findViewById(id);
      if (proRectMenu == null) {
        break missingId;
      }

      // Casting the root fixes that the layout's top element is a ConstraintLayout; a different
      // root throws ClassCastException rather than the missing-view error.
      return new PopProfessionalMenuBinding((ConstraintLayout) rootView, proCheckMenu,
          proCircleMenu, proDeleteMenu, proLineMenu, proPointMenu, proRectMenu);
    }
    // id holds the ID whose lookup failed, so the message names exactly one missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
