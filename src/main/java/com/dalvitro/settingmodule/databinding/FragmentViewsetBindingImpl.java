/*
 * Binds four click commands from a ViewSetViewModel: stBackClickCommand to ivBack, and
 * brightClickCommand, contrastClickCommand and StrokeClickCommand to rlBright, rlContrast and
 * rlStokeStrength. The two switch rows and their SwitchButton views are captured as fields but
 * receive nothing from this class. Construction maps the 14 views, clears their binding tags and
 * invalidates. After that, each setViewModel or invalidateAll leads to one executeBindings pass
 * that rebinds all four commands.
 */
package com.dalvitro.settingmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.ui.setting.viewset.ViewSetViewModel;

public class FragmentViewsetBindingImpl extends FragmentViewsetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 13 are the views found by id. Slots 0 to 4 come from binding tags: the root
        // layout, ivBack, rlBright, rlContrast and rlStokeStrength.
        sViewsWithIds.put(R.id.rlHeadBar, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvBright, 7);
        sViewsWithIds.put(R.id.tvContrast, 8);
        sViewsWithIds.put(R.id.tvStokeStrength, 9);
        sViewsWithIds.put(R.id.rlSuperResoPhoto, 10);
        sViewsWithIds.put(R.id.sbSuperResoPhoto, 11);
        sViewsWithIds.put(R.id.rlHighPerformImg, 12);
        sViewsWithIds.put(R.id.sbHighPerformImg, 13);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1: viewModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Always false, since no observable fields are registered (the local field count is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 14 is one more than the highest slot index used, which is 13, for sbHighPerformImg.
     */
    public FragmentViewsetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers do not follow field order: for example, rlStokeStrength comes from slot 4 while
     * rlHighPerformImg comes from slot 12.
     */
    private FragmentViewsetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[13]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the marker tags only on the five tag-found views, leaving the id-found views as
        // inflated.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBright.setTag(null);
        this.rlContrast.setTag(null);
        this.rlStokeStrength.setTag(null);
        setRootTag(root);
        // Runs the first pass so the four clickable views get their commands, or null if no model
        // has been set yet.
        invalidateAll();
    }

    /**
     * Resets the flags to the full-invalidate bit alone and requests a rebind; the pass that
     * follows re-reads every command.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction (flags start at -1L) until a pass has consumed the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A variable of the wrong class under BR.viewModel throws a ClassCastException; an unknown id
     * is reported by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ViewSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x1, so the pass triggered here always reads this model
     * or a newer one.
     */
    public void setViewModel(@Nullable ViewSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The swap under the lock keeps a concurrent setter from having its bit cleared by a pass that
     * did not see it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zzk.rxmvvmbase.binding.command.BindingCommand contrastClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand strokeClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand stBackClickCommand = null;
        ViewSetViewModel viewModel = mViewModel;
        com.zzk.rxmvvmbase.binding.command.BindingCommand brightClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The view model field StrokeClickCommand is read as written, with a capital S,
                // and its value goes to the local strokeClickCommand.
                if (viewModel != null) {
                    // read viewModel.contrastClickCommand
                    contrastClickCommand = viewModel.contrastClickCommand;
                    // read viewModel.StrokeClickCommand
                    strokeClickCommand = viewModel.StrokeClickCommand;
                    // read viewModel.stBackClickCommand
                    stBackClickCommand = viewModel.stBackClickCommand;
                    // read viewModel.brightClickCommand
                    brightClickCommand = viewModel.brightClickCommand;
                }
        }
        // Any set bit, whether 0x1 or 0x2, reapplies all four commands together; a null model
        // leaves every one of them null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, stBackClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlBright, brightClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlContrast, contrastClickCommand, false);
            com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlStokeStrength, strokeClickCommand, false);
        }
    }
}
