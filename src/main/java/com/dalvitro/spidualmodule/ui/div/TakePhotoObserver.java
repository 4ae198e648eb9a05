/*
 * Handles a take-photo event by requesting external storage read/write permission and, if it is
 * granted, capturing one dual-light image from buffers the fragment shares. It sends handler
 * message 2009, triggers a shutter update and lets the camera fill takePhotoFrame. After 1400 ms a
 * Timer thread pauses the temperature view and frame callbacks, splits the frame into a visible
 * part and two infrared parts, and saves them with File2Gallery. It then resumes everything,
 * clears the fragment's iJpegBean, sends message 2010 and posts an album refresh. The Boolean
 * value is never read.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.Manifest;

import androidx.lifecycle.Observer;

import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.spidualmodule.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Timer;
import java.util.TimerTask;

class TakePhotoObserver implements Observer<Boolean> {

    final SpiDualFragment fragment;

    TakePhotoObserver(SpiDualFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // The permission result arrives asynchronously, so all capture work happens inside this
        // subscriber.
        fragment.rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(isGrantted -> {
                    if(isGrantted){
                        //拍照
                        //完成快门并冻结画面，以及知道保存图片
                        fragment.mHandler.sendEmptyMessage(2009);
                        if (fragment.dualView != null)
                            fragment.dualView.getIrcmd().shutterUpdate();

                        if (fragment.dualView != null)
                            fragment.dualView.getSpiDualCamera()
                                    .setTakePhoto(fragment.takePhotoFrame);
                        //延迟执行耗时操作
                        Timer timer = new Timer();
                        // The task runs once on the Timer's own background thread, not the main
                        // thread, after a 1400 ms delay.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside run ends the timer thread once this single
                                // task has finished.
                                timer.cancel();
                                //暂停操作
                                fragment.binding.temperatureView.pause();

                                //获得宝图像数据
                                if (fragment.dualView != null)
                                        fragment.dualView.getSpiDualCamera()
                                                .getVLData(fragment.takePhotoFrame);
                                if (fragment.dualView != null)
                                    fragment.dualView.pauseOnFrameCallback();

                                //获取可见光
                                System.arraycopy(fragment.takePhotoFrame, 0, fragment.vlImagSrc, 0, fragment.cameraWidth * fragment.cameraHeight * 3);

                                // Blocks the timer thread for 100 ms after frame callbacks are
                                // paused and before the infrared parts are copied.
                                SystemClock.sleep(100);
                                //获取红外数据
                                //获取y16
                                byte[] y16Data = new byte[fragment.sensorHeight * fragment.sensorWidth];
                                // After the visible part come two sensor-sized blocks: first
                                // y16Data, then imgData. With 256x384 each is 98304 bytes, so
                                // takePhotoFrame must hold at least 921600 + 2*98304 = 1118208
                                // bytes.
                                byte[] imgData = new byte[fragment.sensorHeight * fragment.sensorWidth];
                                //从图像数据中拷贝y16数据到y16Data数组

                                System.arraycopy(fragment.takePhotoFrame, fragment.cameraWidth * fragment.cameraHeight * 3, y16Data, 0, fragment.sensorHeight * fragment.sensorWidth);
                                //从图像数据中拷贝图像数据到imgData数组
                                System.arraycopy(fragment.takePhotoFrame, fragment.cameraWidth * fragment.cameraHeight * 3 + fragment.sensorHeight * fragment.sensorWidth, imgData, 0, fragment.sensorHeight * fragment.sensorWidth);

                                // Saves the infrared and visible parts together with the
                                // fragment's camera view and bean, converted by toIJpegBean0210.
                                File2Gallery.saveIJpeg2Gallery(Utils.getApp(), y16Data, imgData, fragment.vlImagSrc, fragment.getCameraView(), File2Gallery.toIJpegBean0210(fragment.getMyIJpegBean()), fragment.loadViewState, true, false);
                                //恢复帧回调
                                if (fragment.dualView != null)
                                    fragment.dualView.resumeOnFrameCallback();
                                //恢复refreshview
                                fragment.binding.temperatureView.resume();
                                fragment.iJpegBean = null;
                                // Pairs with the 2009 message sent before the shutter to mark the
                                // end of the capture.
                                fragment.mHandler.sendEmptyMessage(2010);
                                // Posts false on REFRESH_ALBUM_PAGE so album screens listening on
                                // that key reload.
                                LiveEventBus.get("REFRESH_ALBUM_PAGE")
                                        .post(false);
                            }
                        }, 1400);
                    }else{
                        // When permission is denied, only a toast is shown and no capture happens.
                        ToastUtils.showShort(R.string.no_permission);
                    }
                });
    }
}
