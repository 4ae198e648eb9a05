/*
 * Shows a non-cancellable prompt that asks whether to write new firmware to the device, and on
 * confirm runs an AsyncTask that reads a firmware image from the app assets into a fixed 256 KiB
 * buffer and hands it to the device command interface through the view model. While that blocking
 * call runs, a main-thread Handler advances the progress bar by one every DELAY_TIME ms, capped at
 * 99, so the bar never reaches full before a result exists. Publishing progress 0 starts that
 * ticker and any other value stops it; onPostExecute then sets the bar to 100 or 0, shows a toast,
 * dismisses the dialog and sends the preview event. The cancel button instead dismisses, turns off
 * the engine's firmware version check and sends the same preview event.
 */
package com.dalvitro.spidualmodule.ui.div.dialog;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;

import java.io.IOException;
import java.io.InputStream;

public class FirmwareUpdateDialog extends AlertDialog {

    private TextView mTvContent;
    private ProgressBar mProgressBar;
    private View mLineView;
    private TextView mTvCancel;
    private TextView mTVConfirm;
    /**
     * Milliseconds between progress ticks, and also the delay before the first tick.
     */
    private long DELAY_TIME = 500;
    /**
     * Written only by mRunnable and never reset, so a second run would continue counting from its
     * last value.
     */
    private int mProgress = 0;//mProgressBar进度

    /**
     * Created lazily on the first confirm click.
     */
    private FirmwareUpdateTask mFirmwareUpdateTask;
    private GpuDualViewModel mGpuDualViewModel;
    private Context mContext;
    private Handler mHandler;
    private Runnable mRunnable;

    public FirmwareUpdateDialog(@NonNull Context context, GpuDualViewModel gpuDualViewModel) {
        super(context);
        this.mContext = context;
        this.mGpuDualViewModel = gpuDualViewModel;
        // Bound to the main looper so the ticking runnable may touch mProgressBar even though the
        // tick is requested from the task's callbacks.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: at 500 ms per tick the bar reaches 99 after about 50 s and then stays
                // at 99 until onPostExecute writes the final value.
                mProgress++;
                if(mProgress>=100){
                    mProgress=99;
                }
                mProgressBar.setProgress(mProgress);
                // Reschedules itself, so the loop runs until onProgressUpdate removes it with
                // removeCallbacks.
                mHandler.postDelayed(this, DELAY_TIME);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.dialog_firmware_update);
        Window window = getWindow();
        if (window != null) {
            // 85 percent of the screen width, e.g. a 1080 px wide screen gives a 918 px dialog.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Transparent decor lets the layout's own background show as the dialog shape.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // Back presses and outside taps are ignored, so the dialog closes only through the cancel
        // button or when the task finishes.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        mTvContent  = findViewById(R.id.tvContent);
        mProgressBar  = findViewById(R.id.progressBar);
        mLineView  = findViewById(R.id.lineView);
        mTvContent  = findViewById(R.id.tvContent);
        mTvCancel = findViewById(R.id.tvCancel);
        mTVConfirm = findViewById(R.id.tvConfirm);
        mTVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFirmwareUpdateTask==null){
                    mFirmwareUpdateTask = new FirmwareUpdateTask();
                }
                // The path is relative to the assets root and is opened in doInBackground.
                mFirmwareUpdateTask.execute("update/Tiny1C_256_V314_20220215.bin");
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SpiCameraGpuEngine.getInstance().setCheckFirmwareVersionEnable(false);
                mGpuDualViewModel.sendFirmwareUpdateShowPreviewEvent();
            }
        });
        // Initial state: both buttons and the divider are visible and the progress bar is hidden.
        showSelectorButton();
    }

    /**
     * 显示选择按钮
     */
    private void showSelectorButton() {
        mTvCancel.setVisibility(View.VISIBLE);
        mTVConfirm.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 显示更新状态
     */
    private void showUpdateView() {
        mTvContent.setText(getContext().getString(R.string.content_updating));
        mTvCancel.setVisibility(View.GONE);
        mTVConfirm.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the asset path, publishes integer progress markers and returns the device status, or
     * null when the file could not be read.
     */
    private class FirmwareUpdateTask extends AsyncTask<String, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            LogUtils.i("FirmwareUpdateTask", "onPreExecute()");
            // onPreExecute runs on the main thread before doInBackground, swapping the buttons for
            // the progress bar.
            showUpdateView();
        }

        @Override
        protected Integer doInBackground(String... params) {
            LogUtils.i("FirmwareUpdateTask", "doInBackground");
            InputStream in = null;
            try {
                // The buffer has a fixed size of 262144 bytes: a shorter file leaves the rest
                // zero-filled and a longer one is cut to its first 262144 bytes.
                int UPDATE_BIN_BYTE_LENGTH = 256 * 1024;
                AssetManager assetManager = mContext.getAssets();
                in = assetManager.open(params[0]);
                byte[] firmware = new byte[UPDATE_BIN_BYTE_LENGTH];
                int firmwareReadLength = in.read(firmware);
                // An empty asset gives null, which onPostExecute reports as a failed update.
                if(firmwareReadLength==-1) return null;
                int readCount;
                // InputStream.read may return fewer bytes than requested, so reading repeats until
                // the buffer is full or the stream ends.
                while (firmwareReadLength < UPDATE_BIN_BYTE_LENGTH
                        && (readCount = in.read(firmware, firmwareReadLength, UPDATE_BIN_BYTE_LENGTH - firmwareReadLength)) != -1) {
                    firmwareReadLength += readCount;
                }
                LogUtils.d("readBytes->length="+UPDATE_BIN_BYTE_LENGTH);
                publishProgress(0);
                // The length passed is always the full buffer size, not the number of bytes
                // actually read.
                int status = mGpuDualViewModel.getGpuDeviceProxy().getIrCmd().updateFirmware(firmware, UPDATE_BIN_BYTE_LENGTH);
                LogUtils.d("readBytes->status=" + status);
                // Posted only after updateFirmware returns, so it stops the ticker once the device
                // has answered.
                publishProgress(100);
                return status;
            } catch (IOException e) {
                // An IOException from open or read skips the update and falls through to return
                // null.
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            LogUtils.i("FirmwareUpdateTask", "onProgressUpdate");
            // Runs on the main thread in publication order: 0 schedules the first tick after
            // DELAY_TIME, and 100 removes any pending tick.
            if(values[0]==0){
                mHandler.postDelayed(mRunnable,DELAY_TIME);
            }else{
                mHandler.removeCallbacks(mRunnable);
            }

        }

        @Override
        protected void onPostExecute(Integer aByte) {
            LogUtils.i("FirmwareUpdateTask", "onPostExecute");
            // a null result means the firmware file could not be read
            if(aByte!=null && aByte==0){
                // A status of 0 counts as success, and any other status counts as failure.
                mProgressBar.setProgress(100);
                ToastUtils.showLong(mContext.getString(R.string.text_update_success));
            }else{
                mProgressBar.setProgress(0);
                ToastUtils.showLong(mContext.getString(R.string.text_update_fail));
            }
            // Dismisses first, then asks the view model to show the preview again on both the
            // success and the failure path.
            dismiss();
            mGpuDualViewModel.sendFirmwareUpdateShowPreviewEvent();
        }

        @Override
        protected void onCancelled() {
            // Only logs; the progress ticker and the dialog are left as they are.
            LogUtils.i("FirmwareUpdateTask", "onCancelled");
        }
    }



}
