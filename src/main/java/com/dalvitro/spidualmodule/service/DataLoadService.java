/*
 * Runs device setup on the IntentService worker thread and reports completion through a
 * ResultReceiver tied to a GpuDualViewModel. start packs that receiver into the intent.
 * onHandleIntent runs the heavy load steps only while PreviewPageHelper reports nothing loaded. It
 * then reapplies gain, auto shutter and detail enhance before sending the result code.
 */
package com.dalvitro.spidualmodule.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.dalvitro.spidualmodule.ui.div.GpuDualViewModel;
import com.dalvitro.spidualmodule.ui.div.SpiGpuPreviewFragment;
import com.dalvitro.spidualmodule.ui.helper.PreviewPageHelper;

public class DataLoadService extends IntentService {

    private static final String TAG = "DataLoadService";

    private static final int INTENT_DARA_LOADED = 1000;

    private static final String RESULT_RECEIVER = "RESULT_RECEIVER";


    public static void start(Context context, GpuDualViewModel viewModel) {
        Intent intent = new Intent(context, DataLoadService.class);
        // A Handler on the main looper makes the receiver's callback run on the UI thread, even
        // though the service sends from its worker thread.
        ResultReceiver resultReceiver = new SpiGpuPreviewFragment.DataLoadReceiver(new Handler(Looper.getMainLooper()), viewModel);
        intent.putExtra(RESULT_RECEIVER, resultReceiver);
        context.startService(intent);
    }

    public DataLoadService() {
        super("DataLoad");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.d(TAG, "onHandleIntent");
        ResultReceiver resultReceiver = intent.getParcelableExtra(RESULT_RECEIVER);
        // setLoaded(true) comes last, so if any step before it throws, the flag stays false and
        // the next start retries all three.
        if (!PreviewPageHelper.getInstance().isLoaded()) {
            SpiCameraHelper.getInstance().getSensorInfoByIrCmd();
            LogUtils.d(TAG, "onHandleIntent end1");
            SpiCameraHelper.getInstance().initTuaData();
            LogUtils.d(TAG, "onHandleIntent end2");
            SpiCameraHelper.getInstance().readNucTableFromFlash();
            LogUtils.d(TAG, "onHandleIntent end3");
            PreviewPageHelper.getInstance().setLoaded(true);
        }
        // These run on every start, including when the load above was skipped.
        SpiCameraHelper.getInstance().iniGain();
        SpiCameraHelper.getInstance().setAutoShutter();
        SpiCameraHelper.getInstance().setIrDetailEnhance(SpiCameraHelper.getInstance().getIrDetailEnhance());
        resultReceiver.send(INTENT_DARA_LOADED, new Bundle());
        LogUtils.d(TAG, "onHandleIntent end");
    }
}
