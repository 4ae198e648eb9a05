/*
 * Binds HomeViewModel to the activity_home variant whose ivMix, ivKuaiMen and ivSideMenu carry
 * expressions. Changes are recorded as bits in mDirtyFlags: 0x1 rlMixVisibility changed, 0x2
 * rlKauiMenVisibility changed, 0x4 model replaced and 0x8 full invalidate. executeBindings then
 * reads only the model fields whose bits are set and pushes them onto the views. The two
 * observable fields are registered as local fields 0 and 1, so their changes return through
 * onFieldChange.
 */
package com.dalvitro.spi.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvitro.spi.base.BR;
import com.dalvitro.spi.base.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views without expressions take indices 4–8; the tagged views take 0–3 (drawer 0,
        // ivSideMenu 1, ivMix 2, ivKuaiMen 3), matching the casts in the private constructor.
        sViewsWithIds.put(R.id.ivRedDot, 4);
        sViewsWithIds.put(R.id.ivLight, 5);
        sViewsWithIds.put(R.id.ivModelSwitch, 6);
        sViewsWithIds.put(R.id.flContentContainer, 7);
        sViewsWithIds.put(R.id.flMenuContainer, 8);
    }

    /**
     * All bits set until invalidateAll in the constructor replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the total number of bound views, indices 0–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[7]
                , (androidx.fragment.app.FragmentContainerView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find the four expression-bearing views.
        this.drawerLayout.setTag(null);
        this.ivKuaiMen.setTag(null);
        this.ivMix.setTag(null);
        this.ivSideMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies every mask in executeBindings (0xd, 0xe, 0xc), so the next pass
            // rewrites all three views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than viewModel, telling the caller the variable was not
        // consumed.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.spi.base.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dalvitro.spi.base.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Ids match the updateRegistration calls: 0 is rlMixVisibility and 1 is
                // rlKauiMenVisibility.
                return onChangeViewModelRlMixVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelRlKauiMenVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRlMixVisibility(androidx.databinding.ObservableInt ViewModelRlMixVisibility, int fieldId) {
        // ObservableInt.set notifies with BR._all, so only that id marks the field dirty; other
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRlKauiMenVisibility(androidx.databinding.ObservableInt ViewModelRlKauiMenVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRlMixVisibilityGet = 0;
        com.dalvitro.spi.base.HomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelRlMixVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRlKauiMenVisibility = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLeftMenuClickCommand = null;
        androidx.databinding.ObservableInt viewModelRlKauiMenVisibility = null;

        // 0xd = 0x1|0x4|0x8 covers the mix field, 0xe = 0x2|0x4|0x8 the KuaiMen field and 0xc =
        // 0x4|0x8 the command. Example: a lone rlMixVisibility change gives 0x1, so only ivMix is
        // updated.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.rlMixVisibility
                    viewModelRlMixVisibility = viewModel.rlMixVisibility;
                }
                // Called even with null, so a previous model's observable is unregistered; with no
                // model or field, visibility stays 0 (View.VISIBLE).
                updateRegistration(0, viewModelRlMixVisibility);


                if (viewModelRlMixVisibility != null) {
                    // read viewModel.rlMixVisibility.get()
                    viewModelRlMixVisibilityGet = viewModelRlMixVisibility.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rlKauiMenVisibility
                        viewModelRlKauiMenVisibility = viewModel.rlKauiMenVisibility;
                    }
                    updateRegistration(1, viewModelRlKauiMenVisibility);


                    if (viewModelRlKauiMenVisibility != null) {
                        // read viewModel.rlKauiMenVisibility.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelRlKauiMenVisibility = viewModelRlKauiMenVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftMenuClickCommand
                    viewModelLeftMenuClickCommand = viewModel.leftMenuClickCommand;
                }
            }
        }
        if ((0xeL & dirtyFlags) != 0) {

            this.ivKuaiMen.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRlKauiMenVisibility);
        }
        if ((0xdL & dirtyFlags) != 0) {

            this.ivMix.setVisibility(viewModelRlMixVisibilityGet);
        }
        if ((0xcL & dirtyFlags) != 0) {

            // Reached only on model replacement or full invalidate, since the command field is not
            // observed.
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSideMenu, viewModelLeftMenuClickCommand, false);
        }
    }
}
