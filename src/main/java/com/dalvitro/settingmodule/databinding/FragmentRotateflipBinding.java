/*
 * Holds final references to the seventeen views of layout fragment_rotateflip and a bindable
 * RotateFlipViewModel, and provides static inflate and bind factories for that layout. Every
 * factory ends in inflateInternal or bind with R.layout.fragment_rotateflip and casts the result
 * back to this type. The view references are fixed by the constructor and cannot change. The model
 * is the only mutable state and is set through the abstract setViewModel.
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
import com.dalvitro.settingmodule.ui.setting.rotateFlip.RotateFlipViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class FragmentRotateflipBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NestedScrollView nextedScrollView;

    @NonNull
    public final RelativeLayout rlHeadBar;

    @NonNull
    public final RelativeLayout rlIRLefRig;

    @NonNull
    public final RelativeLayout rlVLBefAft;

    @NonNull
    public final SwitchButton sbIRLefRig;

    @NonNull
    public final SwitchButton sbVLBefAft;

    /**
     * Four SuperTextViews named by number follow in the order st0, st180, st270, st90. The
     * constructor parameters use the same order, so a positional caller must match it, not numeric
     * order.
     */
    @NonNull
    public final SuperTextView st0;

    @NonNull
    public final SuperTextView st180;

    @NonNull
    public final SuperTextView st270;

    @NonNull
    public final SuperTextView st90;

    @NonNull
    public final SuperTextView stIRRotate;

    @NonNull
    public final SuperTextView stLandscape;

    @NonNull
    public final SuperTextView stOrientation;

    @NonNull
    public final SuperTextView stPortrait;

    @NonNull
    public final SuperTextView stSensor;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected RotateFlipViewModel mViewModel;

    /**
     * Each view argument is stored without checks, so a caller must pass views in exactly this
     * order. The two SwitchButtons and the nine SuperTextViews share types, so a swap would
     * compile and only show at run time.
     */
    protected FragmentRotateflipBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivBack, NestedScrollView nextedScrollView,
        RelativeLayout rlHeadBar, RelativeLayout rlIRLefRig, RelativeLayout rlVLBefAft,
        SwitchButton sbIRLefRig, SwitchButton sbVLBefAft, SuperTextView st0, SuperTextView st180,
        SuperTextView st270, SuperTextView st90, SuperTextView stIRRotate,
        SuperTextView stLandscape, SuperTextView stOrientation, SuperTextView stPortrait,
        SuperTextView stSensor, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.nextedScrollView = nextedScrollView;
        this.rlHeadBar = rlHeadBar;
        this.rlIRLefRig = rlIRLefRig;
        this.rlVLBefAft = rlVLBefAft;
        this.sbIRLefRig = sbIRLefRig;
        this.sbVLBefAft = sbVLBefAft;
        this.st0 = st0;
        this.st180 = st180;
        this.st270 = st270;
        this.st90 = st90;
        this.stIRRotate = stIRRotate;
        this.stLandscape = stLandscape;
        this.stOrientation = stOrientation;
        this.stPortrait = stPortrait;
        this.stSensor = stSensor;
        this.tvTitle = tvTitle;
    }

    /**
     * A subclass stores the model here and marks its bindings dirty. Setting mViewModel directly
     * would not refresh the views.
     */
    public abstract void setViewModel( @Nullable RotateFlipViewModel viewModel);

    @Nullable
    public RotateFlipViewModel getViewModel() {
        // Returns null before any setViewModel call, or after one with null.
        return mViewModel;
    }

    @NonNull
    public static FragmentRotateflipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent, null unless one was registered through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRotateflipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only provides layout params for the
        // new tree.
        return (FragmentRotateflipBinding) inflateInternal(inflater, R.layout.fragment_rotateflip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRotateflipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRotateflipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false are passed, so the root comes back detached and the caller must
        // add it to a hierarchy.
        return (FragmentRotateflipBinding) inflateInternal(inflater, R.layout.fragment_rotateflip, null, false, component);
    }

    @NonNull
    public static FragmentRotateflipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRotateflipBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a tree already inflated from fragment_rotateflip without inflating again. The cast
        // assumes that layout maps to this class.
        return (FragmentRotateflipBinding) bind(component, view, R.layout.fragment_rotateflip);
    }
}
