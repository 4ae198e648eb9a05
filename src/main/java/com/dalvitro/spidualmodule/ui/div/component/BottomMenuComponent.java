/*
 * Drives the bottom menu of the dual-camera home screen: a mode picker (video, photo, delayed
 * photo), the shutter button, the normal/professional switch, an album thumbnail and a
 * pseudo-color popup. The picker's chosen mode is stored as an int tag on the picker view, and the
 * shutter click reads that tag to decide what to do. In photo mode with continuous capture on, an
 * RxJava interval fires one capture event per frame. In delayed-photo mode, the first click opens
 * the delay selector and later clicks start a countdown dialog that fires the capture when it
 * ends. All capture requests go to GpuDualViewModel.handleMediaButtonCLickEvent as a (mode, frame
 * number) pair.
 */
package com.dalvitro.spidualmodule.ui.div.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalvitro.baselibrary.util.AnalyticsEventHelper;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.ActivityNewHomeBinding;
import com.dalvitro.spidualmodule.ui.bean.OperateMode;
import com.dalvitro.spidualmodule.ui.click.ViewKt;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.listener.PopWindowConflictListener;
import com.dalvitro.spidualmodule.ui.weight.HorizontalScrollPickView;
import com.dalvitro.spidualmodule.ui.weight.PickMenuViewAdapter;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BottomMenuComponent implements HorizontalScrollPickView.SelectListener {

    /**
     * These values double as picker positions: onSelect receives them as currentIndex, and they
     * are stored as the picker's tag.
     */
    public static final int BUTTON_CLICK_TYPE_VIDEO = 0;
    public static final int BUTTON_CLICK_TYPE_TAKE_PHOTO = 1;
    public static final int BUTTON_CLICK_TYPE_DELAY_TAKE_PHOTO = 2;

    private ActivityNewHomeBinding mBinding;
    private Context mContext;
    private GpuDualViewModel mGpuDualViewModel;

    private PickMenuViewAdapter pickMenuViewAdapter;
    private PopPseudoColor mPopPseudoColor;
    private PopDelayTakePhoto mPopDelayTakePhoto;

    private PopWindowConflictListener popWindowConflictListener;
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Holds the delay label picked in PopDelayTakePhoto. It starts at "3s" and is matched against
     * the three TIME_* strings when the shutter is pressed.
     */
    private String delayTakePhotoType = PopDelayTakePhoto.TIME_3_S;
    private DialogCountDown mDialogCountDown;

    /**
     * Frame number reached in the current or last continuous-capture run. It is set from the
     * interval's emitted values and reset to 0 on the click that follows a run.
     */
    private final AtomicInteger nowNum = new AtomicInteger();

    /**
     * Subscription for the running continuous-capture interval. It is null when no run is active,
     * because interruptCapture clears it.
     */
    private Disposable disposable;
    /**
     * Subscription for the background album-thumbnail lookup started by setFirstMedia.
     */
    private Disposable getPathDisposable;

    /**
     * mContext must be an AppCompatActivity, because initView casts it to observe LiveData events.
     */
    public BottomMenuComponent(Context mContext, ActivityNewHomeBinding mBinding,
                               GpuDualViewModel mGpuDualViewModel) {
        this.mBinding = mBinding;
        this.mContext = mContext;
        this.mGpuDualViewModel = mGpuDualViewModel;
        initView();
    }

    public PopWindowConflictListener getPopWindowConflictListener() {
        return popWindowConflictListener;
    }

    public void setPopWindowConflictListener(PopWindowConflictListener popWindowConflictListener) {
        this.popWindowConflictListener = popWindowConflictListener;
    }

    private void initView() {
        // Reads the persisted professional-mode flag so the switch opens in the state last saved.
        boolean isTempProMode = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);//get temp pro mode
        if (pickMenuViewAdapter == null) {
            pickMenuViewAdapter = new PickMenuViewAdapter(mContext, mContext.getResources().getStringArray(R.array.select_items));
        }
        mBinding.bottomMenuInclude.mHorizontalPickMenuView.setAdapter(pickMenuViewAdapter);
        mBinding.bottomMenuInclude.mHorizontalPickMenuView.setSelectListener(this);
        // The tag is seeded with the same default as the picker, because the shutter handler casts
        // getTag() to int and would fail on a null tag.
        mBinding.bottomMenuInclude.mHorizontalPickMenuView.setDefaultSelectedIndex(BUTTON_CLICK_TYPE_TAKE_PHOTO);
        mBinding.bottomMenuInclude.mHorizontalPickMenuView.setTag(BUTTON_CLICK_TYPE_TAKE_PHOTO);
        mBinding.bottomMenuInclude.normalProSwitchButton.setChecked(isTempProMode, false);
        mBinding.bottomMenuInclude.normalProSwitchButton.setOnClickCheckedListener((isChecked) -> {
            if (isChecked) {
                // The toast only informs the user; the switch to professional mode still goes
                // ahead.
                if (mGpuDualViewModel.isThermometerModeOpen()) {
                    ToastUtils.showShort(R.string.thermometer_mode_cannot_be_used);
                }
                mGpuDualViewModel.switchOperateMode(OperateMode.PROFESSIONAL, true);
                AnalyticsEventHelper.getInstance().addEvent("normalProSwitchButton_professional");
            } else {
                mGpuDualViewModel.switchOperateMode(OperateMode.NORMAL, true);
                AnalyticsEventHelper.getInstance().addEvent("normalProSwitchButton_normal");
            }
        });
        ViewKt.onSingleClick(mBinding.bottomMenuInclude.bottomAlbumMenu, view -> {
            mGpuDualViewModel.openAlbum();
            AnalyticsEventHelper.getInstance().addEvent("bottomAlbumMenu");
        });
        ViewKt.onSingleClick(mBinding.bottomMenuInclude.bottomColorMenu, view -> {
            showPseudoColorWindow();
            AnalyticsEventHelper.getInstance().addEvent("bottomColorMenu");
        });

        // The shutter behaviour depends on the mode the picker last stored in its tag.
        ViewKt.onSingleClick(mBinding.bottomMenuInclude.mediaButton, (view) -> {
            int type = (int) mBinding.bottomMenuInclude.mHorizontalPickMenuView.getTag();
            AnalyticsEventHelper.getInstance().addEvent("mHorizontalPickMenuView");
            // The first press only opens the delay selector. Once the selector is already showing,
            // a press starts the countdown for the chosen label. A label outside the three cases
            // starts nothing.
            if (type == BUTTON_CLICK_TYPE_DELAY_TAKE_PHOTO) {
                if (!showDelayTakePhotoWindow()) {//if show window return true,no start countdown
                    switch (delayTakePhotoType) {
                        case PopDelayTakePhoto.TIME_3_S:
                            showCountDownDialog(3);
                            break;
                        case PopDelayTakePhoto.TIME_5_S:
                            showCountDownDialog(5);
                            break;
                        case PopDelayTakePhoto.TIME_10_S:
                            showCountDownDialog(10);
                            break;
                    }
                }
            } else if (type == BUTTON_CLICK_TYPE_TAKE_PHOTO) {
                // With continuous capture off, a photo is a single event with frame number 0.
                if (!mGpuDualViewModel.getContinuousCaptureSwitch()) {
                    mGpuDualViewModel.handleMediaButtonCLickEvent(new Pair<>(type, 0));
                    return;
                }
                // Any running sequence is stopped first, so a second press acts as a stop button.
                interruptCapture();
                // If frames were already counted, this press ends the run. It resets the counter
                // and sends one event with 0 instead of starting a new run. Because the counter is
                // not cleared when a run completes by itself, the press after a completed run also
                // takes this path.
                if (nowNum.get() != 0) {
                    nowNum.set(0);
                    mGpuDualViewModel.handleMediaButtonCLickEvent(new Pair<>(type, nowNum.get()));
                    return;
                }
                // Emits 1 to getCCFrameNum() with no initial delay, spaced getCCInterval() seconds
                // apart. For example, 5 frames every 2 s emit 1..5 at 0, 2, 4, 6 and 8 s. Each
                // value becomes the frame number of one capture event. doOnDispose runs only when
                // the run is interrupted, not when it completes, so the "frames captured" toast
                // appears only after a stop.
                disposable = Observable
                        .intervalRange(1, mGpuDualViewModel.getCCFrameNum(), 0, mGpuDualViewModel.getCCInterval(), TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose(() -> ToastUtils.showShort(String.format(Locale.US, mContext.getString(R.string.frames_captured), nowNum)))
                        .subscribe(aLong -> {
                            nowNum.set(Math.toIntExact(aLong));
                            mGpuDualViewModel.handleMediaButtonCLickEvent(new Pair<>(type, nowNum.get()));
                        });
            } else {
                mGpuDualViewModel.handleMediaButtonCLickEvent(new Pair<>(type, 0));
            }
        });
        // The view model can end a continuous run from outside: a false continuousCaptureEvent or
        // a true hideContinuousEvent both dispose the interval.
        mGpuDualViewModel.continuousCaptureEvent.observe((AppCompatActivity) mContext, aBoolean -> {
            if (!aBoolean) {
                interruptCapture();
            }
        });
        mGpuDualViewModel.hideContinuousEvent.observe((AppCompatActivity) mContext, aBoolean -> {
            if (aBoolean) {
                interruptCapture();
            }
        });
    }

    /**
     * Disposing stops further interval emissions and triggers the frames-captured toast. Clearing
     * the field makes repeated calls no-ops.
     */
    public void interruptCapture() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Acts as a toggle: it creates and shows the popup on first use, re-shows it if hidden
     * (refreshing its swatch), and dismisses it if visible.
     */
    public void showPseudoColorWindow() {
        // pseudo color is only available in these mix modes
        boolean isAddModelHidden = mGpuDualViewModel.mCurrentMixMode == 0
                || mGpuDualViewModel.mCurrentMixMode == 2
                || mGpuDualViewModel.mCurrentMixMode == 3
                || mGpuDualViewModel.mCurrentMixMode == 4
                || mGpuDualViewModel.mCurrentMixMode == 6;
        // In any mix mode other than 0, 2, 3, 4 or 6, the popup is not shown at all.
        if (!isAddModelHidden) {
            return;
        }
        // The offset places the popup 120 dp above the bottom of the preview, measured down from
        // the top menu. For example, a 1200 px preview at density 3 gives 1200 - 360 = 840 px.
        int yOffBottom = mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight() - SizeUtils.dp2px(120);
        if (mPopPseudoColor == null) {
            mPopPseudoColor = new PopPseudoColor(mContext, mGpuDualViewModel.mCurrentPseudoColor, false);
            mPopPseudoColor.showAsDropDown(mBinding.topMenuInclude.topMenuView, 0, yOffBottom);
            mPopPseudoColor.setOnItemClickListener(pseudoColorModeBean -> {
                mGpuDualViewModel.switchPseudoColor(pseudoColorModeBean.getPseudoPosition());
            });
        } else {
            if (!mPopPseudoColor.isShowing()) {
                mPopPseudoColor.showAsDropDown(mBinding.topMenuInclude.topMenuView, 0, yOffBottom);
                mPopPseudoColor.setSwatch();
            } else {
                mPopPseudoColor.dismiss();
            }
        }
    }

    public void hidePseudoColorWindow() {
        if (mPopPseudoColor != null && mPopPseudoColor.isShowing()) {
            mPopPseudoColor.dismiss();
        }
    }

    public void setColorBoardEnable(boolean state) {
        mBinding.bottomMenuInclude.bottomColorMenu.setButtonEnable(state);
    }

    public void setSwitchButtonChecked(boolean state){
        mBinding.bottomMenuInclude.normalProSwitchButton.setChecked(state, false);
    }

    /**
     * Returns true only when this call has just shown the window. A false return means it was
     * already visible, which the shutter handler takes as the cue to start the countdown. The
     * conflict listener must be set before this runs, since it is dereferenced to let other popups
     * close first.
     */
    public boolean showDelayTakePhotoWindow() {
        // The offset is the preview height minus 52 dp (36 + 16). This anchors the selector just
        // above the bottom of the preview.
        int yOffBottom = mGpuDualViewModel.getCameraPreviewSizeBean().getCameraPreviewHeight() - SizeUtils.dp2px(36) - SizeUtils.dp2px(16);
        if (mPopDelayTakePhoto == null) {
            getPopWindowConflictListener().popWindowConflict("TYPE_DELAY_PHOTO_POP_WINDOW");
            mPopDelayTakePhoto = new PopDelayTakePhoto(mContext);
            mPopDelayTakePhoto.showAsDropDown(mBinding.topMenuInclude.topMenuView, 0, yOffBottom);
            // The selected tab's text becomes delayTakePhotoType, so the tab labels must be
            // exactly the TIME_* strings.
            mPopDelayTakePhoto.setOnItemSelectorListener(itemSelectorTab -> delayTakePhotoType = itemSelectorTab.getText());
            return true;
        } else {
            if (!mPopDelayTakePhoto.isShowing()) {
                getPopWindowConflictListener().popWindowConflict("TYPE_DELAY_PHOTO_POP_WINDOW");
                mPopDelayTakePhoto.showAsDropDown(mBinding.topMenuInclude.topMenuView, 0, yOffBottom);
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only while the picker is in delayed-photo mode, so other modes never pop the selector.
     */
    public void showOrHideDelayTakePhotoWindow(boolean isShow) {
        int type = (int) mBinding.bottomMenuInclude.mHorizontalPickMenuView.getTag();
        if (type == BUTTON_CLICK_TYPE_DELAY_TAKE_PHOTO) {
            if (isShow) {
                showDelayTakePhotoWindow();
            } else {
                dismissDelayTakePhotoWindow();
            }
        }
    }

    private void dismissDelayTakePhotoWindow() {
        if (mPopDelayTakePhoto != null && mPopDelayTakePhoto.isShowing()) {
            mPopDelayTakePhoto.dismiss();
        }
    }

    /**
     * Only one countdown dialog is kept: a visible earlier dialog is dismissed before the new one
     * is created. When the countdown finishes, a delayed-photo event with frame 0 is sent. The
     * listener is attached after show(), which still works because it is read only at finish time.
     */
    public void showCountDownDialog(int second) {
        if (mDialogCountDown != null && mDialogCountDown.isShowing()) {
            mDialogCountDown.dismiss();
            mDialogCountDown = null;
        }
        mDialogCountDown = new DialogCountDown(mContext, second);
        mDialogCountDown.show();
        mDialogCountDown.setOnTimeFinishListener(() -> {
            mGpuDualViewModel.handleMediaButtonCLickEvent(new Pair<>(BUTTON_CLICK_TYPE_DELAY_TAKE_PHOTO, 0));
        });
    }

    /**
     * The timer is cancelled before dismissing so that onFinish cannot fire the capture
     * afterwards.
     */
    public void hideCountDownDialog() {
        if (mDialogCountDown != null && mDialogCountDown.isShowing()) {
            mDialogCountDown.stopCountDown();
            mDialogCountDown.dismiss();
            mDialogCountDown = null;
        }
    }

    @Override
    public void onSelect(View view, int position, int currentIndex) {
        switch (currentIndex) {
            case BUTTON_CLICK_TYPE_VIDEO:
                mGpuDualViewModel.hideContinuousCapture(true, currentIndex);
                dismissDelayTakePhotoWindow();//hide window
                mBinding.bottomMenuInclude.mHorizontalPickMenuView.setTag(BUTTON_CLICK_TYPE_VIDEO);
                mBinding.bottomMenuInclude.mediaButton.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_bottom_video));
                AnalyticsEventHelper.getInstance().addEvent("type_take_video");
                break;
            case BUTTON_CLICK_TYPE_TAKE_PHOTO:
                mGpuDualViewModel.hideContinuousCapture(false, currentIndex);
                dismissDelayTakePhotoWindow();
                mBinding.bottomMenuInclude.mHorizontalPickMenuView.setTag(BUTTON_CLICK_TYPE_TAKE_PHOTO);
                mBinding.bottomMenuInclude.mediaButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_take_photo));
                AnalyticsEventHelper.getInstance().addEvent("type_take_photo");
                break;
            case BUTTON_CLICK_TYPE_DELAY_TAKE_PHOTO:
                mGpuDualViewModel.hideContinuousCapture(true, currentIndex);
                showDelayTakePhotoWindow();
                mBinding.bottomMenuInclude.mHorizontalPickMenuView.setTag(BUTTON_CLICK_TYPE_DELAY_TAKE_PHOTO);
                mBinding.bottomMenuInclude.mediaButton.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_bottom_delay_photo));

                AnalyticsEventHelper.getInstance().addEvent("type_take_photo_delay");
                break;
        }
    }

    /**
     * Loading is posted to the main looper so callers on any thread can update the thumbnail.
     * Nothing happens if the album view has no ImageView.
     */
    public void setRecentMedia(String filePath) {
        ImageView imageView = mBinding.bottomMenuInclude.bottomAlbumMenu.getImageView();
        if (imageView == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> glideShowImg(filePath, imageView));
    }

    /**
     * Finds the newest gallery item on an IO thread and shows it on the main thread. A PDF is
     * shown as a bitmap of its first page; any other item is loaded by Uri. If nothing is found,
     * nothing is emitted and the current thumbnail stays. Any earlier lookup is cancelled first.
     */
    public void setFirstMedia() {
        ImageView imageView = mBinding.bottomMenuInclude.bottomAlbumMenu.getImageView();
        interruptGetPath();
        getPathDisposable = Observable.create(emitter -> {
                    Pair res = File2Gallery.getFirstMediaPath(mContext);
                    if (res != null) {
                        if (File2Gallery.isPdf((String) res.second)) {
                            // render the first page of the pdf as the thumbnail
                            PdfiumCore core = new PdfiumCore(mContext);
                            ParcelFileDescriptor parcelFileDescriptor = mContext.getContentResolver().openFileDescriptor((Uri) res.first, "r");
                            PdfDocument pdf = null;
                            Bitmap bitmap;
                            try {
                                pdf = core.newDocument(parcelFileDescriptor);
                                core.openPage(pdf, 0);
                                int width = core.getPageWidthPoint(pdf, 0);
                                int height = core.getPageHeightPoint(pdf, 0);
                                // The bitmap is sized to the page size in points and uses RGB_565,
                                // two bytes per pixel, keeping the thumbnail bitmap small.
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                                core.renderPageBitmap(pdf, bitmap, 0, 0, 0, width, height);
                            } finally {
                                // The finally block closes the document and descriptor even when
                                // rendering throws; the error then reaches the error handler
                                // below.
                                if (pdf != null) {
                                    core.closeDocument(pdf);
                                }
                                if (parcelFileDescriptor != null) {
                                    parcelFileDescriptor.close();
                                }
                            }
                            emitter.onNext(bitmap);
                        } else {
                            emitter.onNext(res.first);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o != null) {
                        glideShowImg(o, imageView);
                    }
                }, throwable -> {
                    LogUtils.e("BottomMenuComponent", throwable);
                    // Loading an empty string falls back to the album placeholder icon, so the
                    // thumbnail is never left blank.
                    glideShowImg("", imageView);
                });
    }

    /**
     * Disposes the pending thumbnail lookup but keeps the reference; disposing an already disposed
     * subscription does nothing.
     */
    public void interruptGetPath(){
        if (getPathDisposable != null) {
            getPathDisposable.dispose();
        }
    }

    /**
     * Takes an Object so one path serves String paths, Uris and rendered PDF bitmaps. Images are
     * center-cropped first, then given 8 px rounded corners.
     */
    private void glideShowImg(Object filePath, ImageView targetIv) {
        Glide.with(mContext)
                .load(filePath)
                .placeholder(R.mipmap.icon_bottom_album)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(targetIv);
    }
}
