/*
 * Declares a typed holder for the views of layout fragment_alertset and a bindable
 * AlertSetViewModel, plus static factories that inflate that layout or attach to a tree already
 * built from it. Every factory ends in the ViewDataBinding helper inflateInternal or bind with
 * R.layout.fragment_alertset and casts the result back to this type. The view references are final
 * and set once by the constructor. The model reaches the views only through the abstract
 * setViewModel, which a subclass implements.
 */
package com.dalvitro.settingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.setting.alertset.AlertSetViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class FragmentAlertsetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NestedScrollView nextedScrollView;

    @NonNull
    public final RelativeLayout rlHeadBar;

    @NonNull
    public final RelativeLayout rlHighTempAlert;

    @NonNull
    public final RelativeLayout rlLowTempAlert;

    @NonNull
    public final SwitchButton sbHighTempAlert;

    @NonNull
    public final SwitchButton sbLowTempAlert;

    @NonNull
    public final SuperTextView stHighTempValue;

    @NonNull
    public final SuperTextView stLowTempValue;

    @NonNull
    public final TextView tvHighTemp;

    @NonNull
    public final TextView tvLowTemp;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected AlertSetViewModel mViewModel;

    /**
     * Receives views the subclass has already looked up. _localFieldCount goes straight to
     * ViewDataBinding as the number of observed-field listener slots.
     */
    protected FragmentAlertsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, NestedScrollView nextedScrollView, RelativeLayout rlHeadBar,
        RelativeLayout rlHighTempAlert, RelativeLayout rlLowTempAlert, SwitchButton sbHighTempAlert,
        SwitchButton sbLowTempAlert, SuperTextView stHighTempValue, SuperTextView stLowTempValue,
        TextView tvHighTemp, TextView tvLowTemp, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.nextedScrollView = nextedScrollView;
        this.rlHeadBar = rlHeadBar;
        this.rlHighTempAlert = rlHighTempAlert;
        this.rlLowTempAlert = rlLowTempAlert;
        this.sbHighTempAlert = sbHighTempAlert;
        this.sbLowTempAlert = sbLowTempAlert;
        this.stHighTempValue = stHighTempValue;
        this.stLowTempValue = stLowTempValue;
        this.tvHighTemp = tvHighTemp;
        this.tvLowTemp = tvLowTemp;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the concrete class can both store the model and mark its bindings dirty. Writing
     * mViewModel directly would not refresh any view.
     */
    public abstract void setViewModel( @Nullable AlertSetViewModel viewModel);

    @Nullable
    public AlertSetViewModel getViewModel() {
        // Null until setViewModel has been called, or after it was called with null.
        return mViewModel;
    }

    @NonNull
    public static FragmentAlertsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlertsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root. With false, root, when given, only
        // supplies layout params.
        return (FragmentAlertsetBinding) inflateInternal(inflater, R.layout.fragment_alertset, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAlertsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlertsetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and false are passed, so the caller gets a detached root with no parent layout
        // params and must add it to a hierarchy itself.
        return (FragmentAlertsetBinding) inflateInternal(inflater, R.layout.fragment_alertset, null, false, component);
    }

    @NonNull
    public static FragmentAlertsetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAlertsetBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a tree already inflated from fragment_alertset instead of inflating a new one.
        // The cast assumes the library maps that layout to this class.
        return (FragmentAlertsetBinding) bind(component, view, R.layout.fragment_alertset);
    }
}
