/*
 * Binds a layout_water_mark tree whose root is the WaterMarkView itself. bind does no lookup by
 * id: it casts the given view, so the binding's root and its waterMarkView field are the same
 * object.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.weight.WaterMarkView;

public final class LayoutWaterMarkBinding implements ViewBinding {
    @NonNull
    private final WaterMarkView rootView;

    @NonNull
    public final WaterMarkView waterMarkView;

    private LayoutWaterMarkBinding(@NonNull WaterMarkView rootView,
                                   @NonNull WaterMarkView waterMarkView) {
        this.rootView = rootView;
        this.waterMarkView = waterMarkView;
    }

    @NonNull
    @Override
    public WaterMarkView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.layout_water_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWaterMarkBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null view is rejected here with a
        // NullPointerException named after the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a WaterMarkView throws ClassCastException here.
        WaterMarkView waterMarkView = (WaterMarkView) rootView;

        return new LayoutWaterMarkBinding((WaterMarkView) rootView, waterMarkView);
    }
}
