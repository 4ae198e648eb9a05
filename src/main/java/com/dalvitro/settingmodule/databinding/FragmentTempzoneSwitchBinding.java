/*
 * Declares typed view fields and a bindable TempZoneSwitchViewModel slot for the
 * fragment_tempzone_switch layout, plus static inflate and bind helpers that return this type. The
 * concrete subclass fills the fields through the protected constructor and implements
 * setViewModel. The inflate and bind variants without a component argument forward to the variants
 * that take one, passing DataBindingUtil.getDefaultComponent().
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
import com.dalvitro.settingmodule.ui.setting.tempzoneswitch.TempZoneSwitchViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class FragmentTempzoneSwitchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final NestedScrollView nextedScrollView;
    @NonNull
    public final RelativeLayout rlAntiBurnProt;
    @NonNull
    public final RelativeLayout rlHeadBar;
    @NonNull
    public final SwitchButton sbAntiBurnProt;
    @NonNull
    public final SuperTextView stAutoSwitch;
    @NonNull
    public final SuperTextView stHighTemp;
    @NonNull
    public final SuperTextView stRoomTemp;
    @NonNull
    public final TextView tvAntiBurnProt;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected TempZoneSwitchViewModel mViewModel;

    /**
     * Stores the view references passed in by the subclass. _localFieldCount tells the base class
     * how many observable fields the subclass watches.
     */
    protected FragmentTempzoneSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, NestedScrollView nextedScrollView, RelativeLayout rlAntiBurnProt,
        RelativeLayout rlHeadBar, SwitchButton sbAntiBurnProt, SuperTextView stAutoSwitch,
        SuperTextView stHighTemp, SuperTextView stRoomTemp, TextView tvAntiBurnProt,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.nextedScrollView = nextedScrollView;
        this.rlAntiBurnProt = rlAntiBurnProt;
        this.rlHeadBar = rlHeadBar;
        this.sbAntiBurnProt = sbAntiBurnProt;
        this.stAutoSwitch = stAutoSwitch;
        this.stHighTemp = stHighTemp;
        this.stRoomTemp = stRoomTemp;
        this.tvAntiBurnProt = tvAntiBurnProt;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations must store the model in mViewModel and schedule a rebind, so the click
     * commands follow the new model.
     */
    public abstract void setViewModel(@Nullable TempZoneSwitchViewModel viewModel);

    @Nullable
    public TempZoneSwitchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passing true for attachToRoot adds the inflated layout to root; with false, root is only
     * used for layout parameters.
     */
    @NonNull
    public static FragmentTempzoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentTempzoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // holds only when the layout resource maps to this binding class.
        return ((FragmentTempzoneSwitchBinding)inflateInternal(inflater, R.layout.fragment_tempzone_switch, root, attachToRoot, component));
    }

    /**
     * Builds a detached view hierarchy with no parent, which suits callers that attach the root
     * view themselves.
     */
    @NonNull
    public static FragmentTempzoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentTempzoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, so the new hierarchy has no parent and is not attached anywhere.
        return ((FragmentTempzoneSwitchBinding)inflateInternal(inflater, R.layout.fragment_tempzone_switch, null, false, component));
    }

    /**
     * Wraps a view that was already inflated from fragment_tempzone_switch; the view passed in
     * must be that layout's root.
     */
    public static FragmentTempzoneSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentTempzoneSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        // Another layout's root would yield a different binding type, and this cast would then
        // throw ClassCastException.
        return ((FragmentTempzoneSwitchBinding)bind(component, view, R.layout.fragment_tempzone_switch));
    }
}
