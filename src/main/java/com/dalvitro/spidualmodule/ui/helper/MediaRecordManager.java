/*
 * Runs one recording session at a time. init stores the context, frame size and view model.
 * callStartRecording builds a muxer with a surface video encoder and an audio encoder, then hands
 * the video encoder to the view model. callStopRecording detaches that encoder, stops the muxer,
 * and then keeps or deletes the output. mMuxer also serves as the recording flag and is read and
 * swapped under mSync. An overlay bitmap built by the merge methods on top of the base bitmap from
 * init lives between these calls and is recycled on stop.
 */
package com.dalvitro.spidualmodule.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.encoder.MediaAudioEncoder;
import com.dalvitro.baselibrary.encoder.MediaEncoder;
import com.dalvitro.baselibrary.encoder.MediaMuxerWrapper;
import com.dalvitro.baselibrary.encoder.MediaSurfaceEncoder;
import com.dalvitro.baselibrary.location.BaiduLocationService;
import com.dalvitro.baselibrary.util.BitmapUtils;
import com.dalvitro.baselibrary.util.SoundUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 视频录制
 */
public class MediaRecordManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile MediaRecordManager instance;
    /**
     * Non-null exactly while a session is active, and written only inside a mSync block.
     */
    private MediaMuxerWrapper mMuxer;
    private final Object mSync = new Object();

    private WeakReference<Context> weakReference;
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private long startTime = 0;
    /**
     * Handed to both encoders at the next start, so changing it has no effect on a session already
     * running.
     */
    private MediaEncoder.MediaEncoderListener mMediaEncoderListener = null;
    //是否是切换重启
    private boolean isRestarting = false;

    //视频合并的Bitmap  用来合并红外录像和水印
    private Bitmap mVideoMergeBitmap;
    //不存在水印的底图
    private Bitmap mBaseBitmap;
    private MediaSurfaceEncoder mMediaVideoEncoder;
    private GpuDualViewModel mGpuDualViewModel;
    public double[] location;//录制视频地址·

    public static MediaRecordManager getInstance() {
        if (instance == null) {
            synchronized (MediaRecordManager.class) {
                if (instance == null) {
                    instance = new MediaRecordManager();
                }
            }
        }
        return instance;
    }

    //初始化录像参数
    public MediaRecordManager init(Context context, int width, int height, GpuDualViewModel gpuDualViewModel) {
        // Must run before callStartRecording, which uses the context, size and view model set
        // here. Each call also allocates a new transparent ARGB base bitmap of width by height.
        weakReference = new WeakReference<>(context);
        mContext = weakReference.get();
        mWidth = width;
        mHeight = height;
        mGpuDualViewModel = gpuDualViewModel;
        mBaseBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return this;
    }

    public void callStartRecording(long startTime) {
        LogUtils.d("MediaRecordManager callStartRecording startTime:" + startTime);
        MediaMuxerWrapper muxer = null;
        try {
            // A second start while a muxer exists is ignored, so the running session and its
            // startTime stay intact.
            if (mMuxer != null) return;
            this.startTime = startTime;
            muxer = new MediaMuxerWrapper(mContext);
            // Location is embedded only when the service has one, and its first two elements go to
            // setLocation as floats.
            if (BaiduLocationService.getInstance().getLocation() != null) {
                location = BaiduLocationService.getInstance().getLocation();
                LogUtils.i("setLocation getLatitude=" + (float) location[0] + " ,getLongitude=" + (float) location[1]);
                muxer.setLocation((float) location[0], (float) location[1]);
            }
            final MediaSurfaceEncoder videoEncoder = new MediaSurfaceEncoder(muxer, mWidth, mHeight, mMediaEncoderListener);
            // Constructed with the muxer; no reference to it is kept here.
            new MediaAudioEncoder(muxer, mMediaEncoderListener);
            muxer.prepare();
            muxer.startRecording();
            // The fields are published only after the muxer has started, so isRecording turns true
            // only for a session that started without an IOException.
            synchronized (mSync) {
                mMuxer = muxer;
                mMediaVideoEncoder = videoEncoder;
                //录制
                mGpuDualViewModel.setMediaSurfaceEncoder(mMediaVideoEncoder);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            // On failure the partly built muxer is stopped and its file deleted. mMuxer stays
            // null, so a later call can try again.
            if (muxer != null) {
                muxer.stopRecording();
                muxer.deleteOutputFile();
            }
        }
    }

    /**
     * Returns the saved file path, or an empty string when nothing was recording or the clip was
     * shorter than the minimum.
     */
    public String callStopRecording(boolean showSuccess, long stopTime, boolean recordLongMinDuration) {
        LogUtils.d("MediaRecordManager callStopRecording showSuccess:" + showSuccess + ",stopTime:" + stopTime);
        // The view model drops its encoder reference before the muxer is stopped.
        if (mGpuDualViewModel != null)
            mGpuDualViewModel.setMediaSurfaceEncoder(null);
        MediaMuxerWrapper muxer = null;
        // Taking the muxer and clearing the fields in one block means only one caller ever gets
        // the non-null muxer, even if stop runs twice.
        synchronized (mSync) {
            muxer = mMuxer;
            mMuxer = null;
            mMediaVideoEncoder = null;
        }
        synchronized (this) {
            if (mVideoMergeBitmap != null && !mVideoMergeBitmap.isRecycled()) {
                mVideoMergeBitmap.recycle();
                mVideoMergeBitmap = null;
            }
        }
        if (muxer != null) {
            muxer.stopRecording();
            // A stopTime of zero or less skips the length check entirely.
            if (stopTime > 0) {
                long duringTime = stopTime - startTime;
                // The minimum is 2000 ms when recordLongMinDuration is set and 1000 ms otherwise.
                // For example, start 5000 and stop 6500 give 1500, which deletes the file in the
                // first case and keeps it in the second.
                if (duringTime < (recordLongMinDuration ? 3000 - 1000 : 2000 - 1000)) {
                    LogUtils.d("MediaRecordManager callStopRecording < " + (recordLongMinDuration ? 3000 - 1000 : 2000 - 1000));
                    ToastUtils.showShort(R.string.recording_fail);
                    muxer.deleteOutputFile();
                    // Scanning the deleted path lets the media store drop any entry it holds for
                    // that file.
                    MediaScannerConnection.scanFile(Utils.getApp(),
                            new String[]{
                                    muxer.getOutputPath(),
                            },
                            null,
                            null);
                    return "";
                }

            }
            if (showSuccess) {
                ToastUtils.showShort(R.string.video_save_successfully);
                SoundUtils.playTakeVideoSuccSound(Utils.getApp());
            }
            //通知相册更新
            MediaScannerConnection.scanFile(Utils.getApp(),
                    new String[]{
                            muxer.getOutputPath()
                    },
                    null,
                    null);
            return muxer.getOutputPath();
        }
        return "";
    }


    public boolean isRecording() {
        synchronized (mSync) {
            return mMuxer != null;
        }
    }

    //生成用来合并裸图视频的Bitmap   无水印bitmap
    public void mergeBitmapToBaseVideo(Bitmap addBitmap, int left, int top) {
        // Starts a fresh overlay from the base bitmap made in init and replaces the previous merge
        // result.
        mVideoMergeBitmap = BitmapUtils.mergeBitmap(mBaseBitmap, addBitmap, left, top);
    }

    //生成用来合并裸图视频的Bitmap   带水印的bitmap
    public void mergeBitmapToVideo(Bitmap addBitmap, int left, int top) {
        // Layers onto the current overlay, so it builds on whatever mergeBitmapToBaseVideo or an
        // earlier call of this method left.
        mVideoMergeBitmap = BitmapUtils.mergeBitmap(mVideoMergeBitmap, addBitmap, left, top);
    }

    public Bitmap getVideoMergeBitmap() {
        return mVideoMergeBitmap;
    }


    public void setMediaEncoderListener(MediaEncoder.MediaEncoderListener mediaEncoderListener) {
        mMediaEncoderListener = mediaEncoderListener;
    }

    public void release() {
        // Only drops the listener, so later starts pass null to the encoders.
        mMediaEncoderListener = null;
    }

    public boolean isRestarting() {
        return isRestarting;
    }

    public void setRestarting(boolean restarting) {
        isRestarting = restarting;
    }

}
