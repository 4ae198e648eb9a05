/*
 * Holds final references to the six views of layout fragment_language_set and a bindable
 * LanguageSetViewModel, with static factories that either inflate that layout or bind an existing
 * tree from it. All factories end in inflateInternal or bind with R.layout.fragment_language_set
 * and cast the result to this type. The model reaches the views only through a subclass's
 * setViewModel.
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
import com.dalvitro.settingmodule.ui.setting.languageset.LanguageSetViewModel;

public abstract class FragmentLanguageSetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NestedScrollView nextedScrollView;

    @NonNull
    public final RelativeLayout rlHeadBar;

    @NonNull
    public final SuperTextView stLanguageEn;

    @NonNull
    public final SuperTextView stLanguageZh;

    @NonNull
    public final TextView tvTitle;

    /**
     * getViewModel reads this field back. It stays null until a subclass's setViewModel stores a
     * model.
     */
    @Bindable
    protected LanguageSetViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, and the six views are stored in
     * parameter order without checks.
     */
    protected FragmentLanguageSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, NestedScrollView nextedScrollView, RelativeLayout rlHeadBar,
        SuperTextView stLanguageEn, SuperTextView stLanguageZh, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.nextedScrollView = nextedScrollView;
        this.rlHeadBar = rlHeadBar;
        this.stLanguageEn = stLanguageEn;
        this.stLanguageZh = stLanguageZh;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the model and schedule a rebind. Writing the field directly would not
     * update the click handlers.
     */
    public abstract void setViewModel( @Nullable LanguageSetViewModel viewModel);

    @Nullable
    public LanguageSetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent, which is null unless the app registered one
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is false, root is used only for layout params.
        return (FragmentLanguageSetBinding) inflateInternal(inflater, R.layout.fragment_language_set, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the returned root has no parent and no
        // layout params from one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentLanguageSetBinding) inflateInternal(inflater, R.layout.fragment_language_set, null, false, component);
    }

    @NonNull
    public static FragmentLanguageSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLanguageSetBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a tree already inflated from fragment_language_set. Nothing new is inflated.
        return (FragmentLanguageSetBinding) bind(component, view, R.layout.fragment_language_set);
    }
}
