/*
 * Declares typed view fields and a bindable ViewSetViewModel slot for the fragment_viewset layout,
 * with static inflate and bind helpers that return this type. The fields cover the back image,
 * four clickable rows, two rows that hold switch buttons, and their label text views. A concrete
 * subclass assigns every field once, through the protected constructor, and supplies setViewModel.
 * The helpers without a component argument delegate with DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.setting.viewset.ViewSetViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class FragmentViewsetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlBright;
    @NonNull
    public final RelativeLayout rlContrast;
    @NonNull
    public final RelativeLayout rlHeadBar;
    @NonNull
    public final RelativeLayout rlHighPerformImg;
    @NonNull
    public final RelativeLayout rlStokeStrength;
    @NonNull
    public final RelativeLayout rlSuperResoPhoto;
    @NonNull
    public final SwitchButton sbHighPerformImg;
    @NonNull
    public final SwitchButton sbSuperResoPhoto;
    @NonNull
    public final TextView tvBright;
    @NonNull
    public final TextView tvContrast;
    @NonNull
    public final TextView tvStokeStrength;
    @NonNull
    public final TextView tvTitle;
    /**
     * Holds the current model for getViewModel; only the subclass's setViewModel writes it, and it
     * is null until the first call.
     */
    @Bindable
    protected ViewSetViewModel mViewModel;

    /**
     * Every view field is final and set only here, so the parameter order must line up exactly
     * with the subclass's super call.
     */
    protected FragmentViewsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, RelativeLayout rlBright, RelativeLayout rlContrast, RelativeLayout rlHeadBar,
        RelativeLayout rlHighPerformImg, RelativeLayout rlStokeStrength,
        RelativeLayout rlSuperResoPhoto, SwitchButton sbHighPerformImg, SwitchButton sbSuperResoPhoto,
        TextView tvBright, TextView tvContrast, TextView tvStokeStrength, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlBright = rlBright;
        this.rlContrast = rlContrast;
        this.rlHeadBar = rlHeadBar;
        this.rlHighPerformImg = rlHighPerformImg;
        this.rlStokeStrength = rlStokeStrength;
        this.rlSuperResoPhoto = rlSuperResoPhoto;
        this.sbHighPerformImg = sbHighPerformImg;
        this.sbSuperResoPhoto = sbSuperResoPhoto;
        this.tvBright = tvBright;
        this.tvContrast = tvContrast;
        this.tvStokeStrength = tvStokeStrength;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations must update mViewModel and request a rebind, so the row and back-button
     * click commands are refreshed.
     */
    public abstract void setViewModel(@Nullable ViewSetViewModel viewModel);

    @Nullable
    public ViewSetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root or only measured against
     * root's layout parameters.
     */
    @NonNull
    public static FragmentViewsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentViewsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_viewset; the cast succeeds only if that layout resolves to
        // this binding class.
        return ((FragmentViewsetBinding)inflateInternal(inflater, R.layout.fragment_viewset, root, attachToRoot, component));
    }

    /**
     * Produces an unattached hierarchy that the caller must add to a parent itself.
     */
    @NonNull
    public static FragmentViewsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentViewsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the root view gets no parent layout
        // parameters.
        return ((FragmentViewsetBinding)inflateInternal(inflater, R.layout.fragment_viewset, null, false, component));
    }

    /**
     * Use this for a view already inflated from fragment_viewset; it returns the binding for that
     * hierarchy.
     */
    public static FragmentViewsetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentViewsetBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing a view from another layout yields a different binding class, and this cast then
        // fails.
        return ((FragmentViewsetBinding)bind(component, view, R.layout.fragment_viewset));
    }
}
