/*
 * Sends named analytics events to Firebase off the calling thread. A lazily created shared
 * instance owns a dedicated HandlerThread. addEvent queues the event name as a message, and the
 * handler on that thread adds a timestamp and the channel name before logging it. Because one
 * looper drains the queue, events are logged in the order they were added. Each construction
 * starts its own thread.
 */
package com.dalvitro.baselibrary.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.global.ChannelConst;

/**
 * @Description 统计
 */
public class AnalyticsEventHelper {

    private final FirebaseAnalytics firebaseAnalytics;
    private  HandlerThread netThread;
    private ASHandler netHandler;
    private static AnalyticsEventHelper analyticsEventHelper;

    /**
     * Lazily creates the shared instance on first use, which also starts its background thread.
     */
    public static AnalyticsEventHelper getInstance(){
        if (analyticsEventHelper == null) {
            analyticsEventHelper = new AnalyticsEventHelper();
        }
        return analyticsEventHelper;
    }

    public AnalyticsEventHelper(){
        firebaseAnalytics = FirebaseAnalytics.getInstance(RXBaseApplication.getInstance());

        netThread = new HandlerThread("AnalyticsEventHelper");
        netThread.start();
        netHandler = new ASHandler(netThread.getLooper());
    }

    private class ASHandler extends Handler{
        public ASHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = new Bundle();
            // The timestamp is taken when the background thread handles the message, not when
            // addEvent was called.
            bundle.putLong("click_time",System.currentTimeMillis());
            bundle.putString("channel_name", ChannelConst.getChannelName());
            firebaseAnalytics.logEvent((String) msg.obj,bundle);
        }
    }

    public void addEvent(String event) {
        Message message = netHandler.obtainMessage();
        message.obj =event;
        // Only a String is ever placed in obj, which is what handleMessage casts it back to.
        netHandler.sendMessage(message);
    }


}
