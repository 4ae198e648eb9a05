/*
 * Binds a fragment layout's views to a SpiDualViewModel. Seven ObservableInt fields set the
 * visibility of seven views, and nine BindingCommand fields become click handlers on nine
 * LinearLayouts. The constructor maps the inflated view tree into a 29-slot array, hands the typed
 * views to the superclass and marks everything dirty. Changes arrive through setViewModel, or
 * through onFieldChange when a registered ObservableInt fires; each one ORs a bit into the shared
 * mDirtyFlags word under a lock. executeBindings then takes and clears that word, rereads only the
 * values whose bits are set, applies them to the views and runs the bindings of the two included
 * ViewStub layouts.
 */
package com.dalvitro.spidualmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.zzk.rxmvvmbase.binding.viewadapter.view.ViewAdapter;

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), so setters on one thread
 * can mark bits while a pass runs on another; its all-ones start value is overwritten by
 * invalidateAll in the constructor before any pass reads it.
 */
public class FragmentSpidualBindingImpl extends FragmentSpidualBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings receives null for them.
        sIncludes = null;
        // Views with an id but no binding expression go to slots 14 to 28 of the bindings array;
        // slots 0 to 13 are filled from the layout's binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 14);
        sViewsWithIds.put(R.id.temperatureView, 15);
        sViewsWithIds.put(R.id.handScollView, 16);
        sViewsWithIds.put(R.id.watermark_view, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
        sViewsWithIds.put(R.id.ivJia, 19);
        sViewsWithIds.put(R.id.ivXian, 20);
        sViewsWithIds.put(R.id.ivKuang, 21);
        sViewsWithIds.put(R.id.ivBiaoChi, 22);
        sViewsWithIds.put(R.id.ivErase, 23);
        sViewsWithIds.put(R.id.llBottom, 24);
        sViewsWithIds.put(R.id.ivModel, 25);
        sViewsWithIds.put(R.id.ivCamera, 26);
        sViewsWithIds.put(R.id.ivVideo, 27);
        sViewsWithIds.put(R.id.ivAlbum, 28);
    }
    /**
     * The root ConstraintLayout at slot 0 has no field in the superclass, so it is kept here to
     * clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root once and fills a 29-element array, slots 0 to 28, which the
     * private constructor unpacks by index.
     */
    public FragmentSpidualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSpidualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 6 in onFieldChange; slots 17 and 18 are ViewStubs wrapped in ViewStubProxy so their
        // layouts can be inflated later.
        super(bindingComponent, root, 7
            , (com.dalvitro.baselibrary.widget.DragView) bindings[1]
            , (com.dalvitro.spi.base.weight.MixSurfaceView) bindings[14]
            , (android.widget.Chronometer) bindings[2]
            , null
            , (com.dalvitro.spi.base.weight.MixDragTextureView) bindings[16]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dalvitro.spi.base.weight.TemProgressbar) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , (com.dalvitro.spi.base.weight.TemperatureView) bindings[15]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            );
        // Clears the tags mapBindings used to locate each bound view; these calls are independent
        // of each other.
        this.cameraDragView.setTag(null);
        this.chronometer.setTag(null);
        this.llAlbum.setTag(null);
        this.llBiaoChi.setTag(null);
        this.llCamera.setTag(null);
        this.llErase.setTag(null);
        this.llJia.setTag(null);
        this.llKuang.setTag(null);
        this.llModel.setTag(null);
        this.llProMenu.setTag(null);
        this.llProgress.setTag(null);
        this.llVideo.setTag(null);
        this.llXian.setTag(null);
        // Links the loading stub to this binding, so once inflated its binding is run from
        // executeBindings.
        this.loadingView.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.watermarkView.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Comes after every field is assigned, since the rebind it requests writes to these views.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, discarding the all-ones start value and any partial bits; 0x100 is
     * part of every mask in executeBindings (0x181, 0x182, ... 0x180), so the next pass reloads
     * and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Called outside the lock; it schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Looks only at this binding's own bits; the stub bindings are not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; for any other id nothing changes and
        // false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalvitro.spidualmodule.ui.div.SpiDualViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvitro.spidualmodule.ui.div.SpiDualViewModel ViewModel) {
        // The old model's observables stay registered until the next pass, where
        // updateRegistration replaces each slot with the new model's field.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 is in every mask in executeBindings, so one setViewModel call rereads all
            // seven visibilities and all nine commands.
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding learn that viewModel itself changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so case N here
        // matches the field read under bit N there; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCameraDragViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelChronometerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelLlProgressVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelLlProMenuVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelLlAlbumVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelLlVideoVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelLlCameraVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCameraDragViewVisibility(androidx.databinding.ObservableInt ViewModelCameraDragViewVisibility, int fieldId) {
        // Only the whole-object change id BR._all marks the bit; any other fieldId is ignored and
        // false means no rebind is needed, while true makes the superclass schedule one.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, bit 0x2, which feeds only the chronometer block.
     */
    private boolean onChangeViewModelChronometerVisibility(androidx.databinding.ObservableInt ViewModelChronometerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, feeds only the llProgress block.
     */
    private boolean onChangeViewModelLlProgressVisibility(androidx.databinding.ObservableInt ViewModelLlProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8, feeds only the llProMenu block.
     */
    private boolean onChangeViewModelLlProMenuVisibility(androidx.databinding.ObservableInt ViewModelLlProMenuVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, feeds only the llAlbum visibility block, not its click handler.
     */
    private boolean onChangeViewModelLlAlbumVisibility(androidx.databinding.ObservableInt ViewModelLlAlbumVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, feeds only the llVideo visibility block.
     */
    private boolean onChangeViewModelLlVideoVisibility(androidx.databinding.ObservableInt ViewModelLlVideoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, feeds only the llCamera visibility block.
     */
    private boolean onChangeViewModelLlCameraVisibility(androidx.databinding.ObservableInt ViewModelLlCameraVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set by another thread during this
            // pass is not lost; it triggers a later pass instead.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0 defaults equal View.VISIBLE, so with a null viewModel or a null observable the
        // matching views end up shown.
        int viewModelCameraDragViewVisibilityGet = 0;
        int viewModelChronometerVisibilityGet = 0;
        int viewModelLlAlbumVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelLlAlbumVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlBiaoChiClickCommand = null;
        int viewModelLlProgressVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelLlProgressVisibility = null;
        int viewModelLlVideoVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelLlProMenuVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelVideoClickCommand = null;
        int viewModelLlCameraVisibilityGet = 0;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelCameraClickCommand = null;
        androidx.databinding.ObservableInt viewModelLlCameraVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlJiaClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlXianClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelModelClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlEraseClickCommand = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelLlKuangClickCommand = null;
        androidx.databinding.ObservableInt viewModelChronometerVisibility = null;
        androidx.databinding.ObservableInt viewModelLlVideoVisibility = null;
        com.zzk.rxmvvmbase.binding.command.BindingCommand viewModelAlbumClickCommand = null;
        androidx.databinding.ObservableInt viewModelCameraDragViewVisibility = null;
        int viewModelLlProMenuVisibilityGet = 0;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.dalvitro.spidualmodule.ui.div.SpiDualViewModel viewModel = mViewModel;

        // 0x1ff covers bits 0 to 8; with none set nothing is read, but the stub bindings at the
        // end still run.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 plus bit 7 plus bit 8, so cameraDragView is reread when its own
            // ObservableInt fires, when the model is replaced or on full invalidation; a change to
            // llAlbum's field (0x10) alone skips this block.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cameraDragViewVisibility
                        viewModelCameraDragViewVisibility = viewModel.cameraDragViewVisibility;
                    }
                    // Ties slot 0 to the current observable so its later changes reach
                    // onFieldChange case 0; this runs even when the value is null, so a dropped
                    // model also clears the slot.
                    updateRegistration(0, viewModelCameraDragViewVisibility);


                    // The read is guarded separately, because the observable field may be null
                    // even when viewModel is not.
                    if (viewModelCameraDragViewVisibility != null) {
                        // read viewModel.cameraDragViewVisibility.get()
                        viewModelCameraDragViewVisibilityGet = viewModelCameraDragViewVisibility.get();
                    }
            }
            // Same read, register, get sequence for bit 1; 0x182 = 0x2 + 0x80 + 0x100.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chronometerVisibility
                        viewModelChronometerVisibility = viewModel.chronometerVisibility;
                    }
                    updateRegistration(1, viewModelChronometerVisibility);


                    if (viewModelChronometerVisibility != null) {
                        // read viewModel.chronometerVisibility.get()
                        viewModelChronometerVisibilityGet = viewModelChronometerVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.llProgressVisibility
                        viewModelLlProgressVisibility = viewModel.llProgressVisibility;
                    }
                    updateRegistration(2, viewModelLlProgressVisibility);


                    if (viewModelLlProgressVisibility != null) {
                        // read viewModel.llProgressVisibility.get()
                        viewModelLlProgressVisibilityGet = viewModelLlProgressVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.llProMenuVisibility
                        viewModelLlProMenuVisibility = viewModel.llProMenuVisibility;
                    }
                    updateRegistration(3, viewModelLlProMenuVisibility);


                    if (viewModelLlProMenuVisibility != null) {
                        // read viewModel.llProMenuVisibility.get()
                        viewModelLlProMenuVisibilityGet = viewModelLlProMenuVisibility.get();
                    }
            }
            // 0x190 = 0x10 + 0x80 + 0x100, so an llAlbum visibility change rereads only this
            // field.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.llAlbumVisibility
                        viewModelLlAlbumVisibility = viewModel.llAlbumVisibility;
                    }
                    updateRegistration(4, viewModelLlAlbumVisibility);


                    if (viewModelLlAlbumVisibility != null) {
                        // read viewModel.llAlbumVisibility.get()
                        viewModelLlAlbumVisibilityGet = viewModelLlAlbumVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.llVideoVisibility
                        viewModelLlVideoVisibility = viewModel.llVideoVisibility;
                    }
                    updateRegistration(5, viewModelLlVideoVisibility);


                    if (viewModelLlVideoVisibility != null) {
                        // read viewModel.llVideoVisibility.get()
                        viewModelLlVideoVisibilityGet = viewModelLlVideoVisibility.get();
                    }
            }
            // 0x1c0 = 0x40 + 0x80 + 0x100; llCamera's visibility is handled here, while its click
            // command waits for the 0x180 block.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.llCameraVisibility
                        viewModelLlCameraVisibility = viewModel.llCameraVisibility;
                    }
                    updateRegistration(6, viewModelLlCameraVisibility);


                    if (viewModelLlCameraVisibility != null) {
                        // read viewModel.llCameraVisibility.get()
                        viewModelLlCameraVisibilityGet = viewModelLlCameraVisibility.get();
                    }
            }
            // 0x180 has no observable bit: the commands are plain fields, so they are reread only
            // when the model is replaced or everything is invalidated, and a command swapped on
            // the same model is picked up only then.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoClickCommand
                        viewModelVideoClickCommand = viewModel.videoClickCommand;
                        // read viewModel.cameraClickCommand
                        viewModelCameraClickCommand = viewModel.cameraClickCommand;
                        // read viewModel.llXianClickCommand
                        viewModelLlXianClickCommand = viewModel.llXianClickCommand;
                        // read viewModel.albumClickCommand
                        viewModelAlbumClickCommand = viewModel.albumClickCommand;
                        // read viewModel.llJiaClickCommand
                        viewModelLlJiaClickCommand = viewModel.llJiaClickCommand;
                        // read viewModel.llEraseClickCommand
                        viewModelLlEraseClickCommand = viewModel.llEraseClickCommand;
                        // read viewModel.modelClickCommand
                        viewModelModelClickCommand = viewModel.modelClickCommand;
                        // read viewModel.llKuangClickCommand
                        viewModelLlKuangClickCommand = viewModel.llKuangClickCommand;
                        // read viewModel.llBiaoChiClickCommand
                        viewModelLlBiaoChiClickCommand = viewModel.llBiaoChiClickCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // View writes start only after all reads, and each write uses the same mask as its
            // read, so a view is touched only when its value was just reloaded.
            this.cameraDragView.setVisibility(viewModelCameraDragViewVisibilityGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.chronometer.setVisibility(viewModelChronometerVisibilityGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.llAlbum.setVisibility(viewModelLlAlbumVisibilityGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Click handlers are rebound under the same 0x180 mask the commands were read under;
            // with a null viewModel all nine receive null.
            ViewAdapter.onClickCommand(this.llAlbum, viewModelAlbumClickCommand, false);
            ViewAdapter.onClickCommand(this.llBiaoChi, viewModelLlBiaoChiClickCommand, false);
            ViewAdapter.onClickCommand(this.llCamera, viewModelCameraClickCommand, false);
            ViewAdapter.onClickCommand(this.llErase, viewModelLlEraseClickCommand, false);
            ViewAdapter.onClickCommand(this.llJia, viewModelLlJiaClickCommand, false);
            ViewAdapter.onClickCommand(this.llKuang, viewModelLlKuangClickCommand, false);
            ViewAdapter.onClickCommand(this.llModel, viewModelModelClickCommand, false);
            ViewAdapter.onClickCommand(this.llVideo, viewModelVideoClickCommand, false);
            ViewAdapter.onClickCommand(this.llXian, viewModelLlXianClickCommand, false);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // With both bits 0x40 and 0x180 possible, llCamera can get new visibility without a
            // new click handler, or both.
            this.llCamera.setVisibility(viewModelLlCameraVisibilityGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.llProMenu.setVisibility(viewModelLlProMenuVisibilityGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.llProgress.setVisibility(viewModelLlProgressVisibilityGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.llVideo.setVisibility(viewModelLlVideoVisibilityGet);
        }
        // A stub has a binding only after it is inflated; until then getBinding is null and it is
        // skipped, and once present it runs on every pass regardless of dirty bits.
        if (loadingView.getBinding() != null) {
            executeBindingsOn(loadingView.getBinding());
        }
        // Same for the watermark stub, run after the loading stub.
        if (watermarkView.getBinding() != null) {
            executeBindingsOn(watermarkView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cameraDragViewVisibility
        flag 1 (0x2L): viewModel.chronometerVisibility
        flag 2 (0x4L): viewModel.llProgressVisibility
        flag 3 (0x8L): viewModel.llProMenuVisibility
        flag 4 (0x10L): viewModel.llAlbumVisibility
        flag 5 (0x20L): viewModel.llVideoVisibility
        flag 6 (0x40L): viewModel.llCameraVisibility
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
