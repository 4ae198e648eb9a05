/*
 * Land variant of the home binding, where ivMix has no expression and only rlKauiMenVisibility is
 * observed. mDirtyFlags uses 0x1 for that field changing, 0x2 for a new view model and 0x4 for a
 * full invalidate. executeBindings applies mask 0x7 to the KuaiMen visibility and mask 0x6 to the
 * side-menu click command.
 */
package com.dalvitro.spi.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvitro.spi.base.BR;
import com.dalvitro.spi.base.R;

public class ActivityHomeBindingLandImpl extends ActivityHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // ivMix sits in the no-expression set at index 6, so 0–2 are the only tagged views: drawer
        // 0, ivSideMenu 1, ivKuaiMen 2.
        sViewsWithIds.put(R.id.ivRedDot, 3);
        sViewsWithIds.put(R.id.ivLight, 4);
        sViewsWithIds.put(R.id.ivModelSwitch, 5);
        sViewsWithIds.put(R.id.ivMix, 6);
        sViewsWithIds.put(R.id.flContentContainer, 7);
        sViewsWithIds.put(R.id.flMenuContainer, 8);
    }

    private long mDirtyFlags = -1L;

    public ActivityHomeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field only, rlKauiMenVisibility at id 0.
        super(bindingComponent, root, 1
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[7]
                , (androidx.fragment.app.FragmentContainerView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        this.drawerLayout.setTag(null);
        this.ivKuaiMen.setTag(null);
        this.ivSideMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks 0x7 and 0x6, so the first pass sets ivKuaiMen visibility
            // and the click command.
            mDirtyFlags = 0x4L;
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
            // 0x2 also lies in both masks, so swapping the model refreshes both bound values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 is the registration made by updateRegistration(0, …) in executeBindings.
                return onChangeViewModelRlKauiMenVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRlKauiMenVisibility(androidx.databinding.ObservableInt ViewModelRlKauiMenVisibility, int fieldId) {
        // Only BR._all, which ObservableInt.set sends, marks the field dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Cleared under the lock so changes made during this pass queue for the next.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelRlKauiMenVisibility = 0;
        com.dalvitro.spi.base.HomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelRlKauiMenVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLeftMenuClickCommand = null;

        // The visibility read needs no inner check because its mask 0x7 equals this outer one.
        // Example: a lone field change gives 0x1, which passes 0x7 but not 0x6, so only ivKuaiMen
        // is updated.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.rlKauiMenVisibility
                    viewModelRlKauiMenVisibility = viewModel.rlKauiMenVisibility;
                }
                // Called with null too, dropping any registration on a previous model's field;
                // visibility then stays 0 (View.VISIBLE).
                updateRegistration(0, viewModelRlKauiMenVisibility);


                if (viewModelRlKauiMenVisibility != null) {
                    // read viewModel.rlKauiMenVisibility.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRlKauiMenVisibility = viewModelRlKauiMenVisibility.get();
                }
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftMenuClickCommand
                    viewModelLeftMenuClickCommand = viewModel.leftMenuClickCommand;
                }
            }
        }
        if ((0x7L & dirtyFlags) != 0) {

            this.ivKuaiMen.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelRlKauiMenVisibility);
        }
        if ((0x6L & dirtyFlags) != 0) {

            // Runs only on a new model or a full invalidate, since the command field is not
            // observed.
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSideMenu, viewModelLeftMenuClickCommand, false);
        }
    }
}
