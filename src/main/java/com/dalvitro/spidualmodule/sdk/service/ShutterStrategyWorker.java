/*
 * Schedules repeated shutter updates on an IRCMD from a dedicated HandlerThread. Each
 * HANDLE_SHUTTER message calls shutterUpdate and queues the next one, following the
 * START_TIME_INTERVAL ramp and then a fixed interval. start creates a fresh thread and queues the
 * first message, stop cancels it, and switchStatus toggles an opened flag that gates start. A
 * start with isFirst set first waits five seconds on a Timer, and start does nothing while that
 * wait is pending. start and stop are synchronized on the instance, and thread creation and
 * teardown also lock mSync.
 */
package com.dalvitro.spidualmodule.sdk.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.iruvc.ircmd.IRCMD;

import java.util.Timer;
import java.util.TimerTask;

public class ShutterStrategyWorker {
    private static final String TAG = "ShutterStrategyWorker";
    private IRCMD mIrcmd;
    /**
     * Cumulative offsets in ms from the moment the ramp starts. The handler waits the difference
     * between neighbouring entries, so from index 0 shutters fall at 2 s, 6 s, 12 s and so on, up
     * to 100 s.
     */
    private int[] START_TIME_INTERVAL = {2000, 6000, 12000, 20000, 30000, 40000, 55000, 75000, 100000};
    /**
     * Fixed interval after the ramp; the handler scales it by 1000, so the default 30 gives a
     * shutter every 30000 ms.
     */
    private int DEFAULT_TIME_INTERVAL = 30;

    private int HANDLE_SHUTTER = 1000;

    /**
     * Delay in ms before a start requested with isFirst takes effect.
     */
    private int FIRST_DELAY_TIME = 5000;

    /**
     * Position in the ramp table. stop leaves it unchanged, so a plain start continues where the
     * ramp stopped; only a switch start resets it to 0.
     */
    private int mTimeIndex = 0;
    private boolean mIsOpened = true;
    /**
     * Set when a shutter message is queued and cleared by stopHandlerThread; switchStatus uses it
     * to decide whether to start or stop.
     */
    private boolean mIsRunning = false;
    private boolean mIsPause = false;
    /**
     * True while the delayed first start is pending; start does nothing until the timer fires or
     * is cancelled.
     */
    private boolean mIsFirstRunning = false;

    private HandlerThread mHandlerThread;
    private ShutterStrategyHandler mHandler;

    private Object mSync = new Object();

    private Timer mFirstTimer;
    private TimerTask mFirstTimeTask;

    public ShutterStrategyWorker(IRCMD ircmd) {
        mIrcmd = ircmd;
    }

    /**
     * Cancels any pending delayed start, then creates the thread and handler only if none exists,
     * so a second call reuses the same thread.
     */
    private void startHandlerThread() {
        synchronized (mSync) {
            stopFirstTimer();
            if (mHandler == null) {
                LogUtils.d(TAG, "startHandlerThread");
                mHandlerThread = new HandlerThread("shutter_strategy");
                mHandlerThread.start();
                mHandler = new ShutterStrategyHandler(mHandlerThread.getLooper());
            }
        }
    }

    /**
     * quitSafely lets the looper finish messages already due but drops later ones, and
     * removeCallbacksAndMessages clears the queue. Nulling mHandler lets a message already inside
     * handleMessage see the stop and bail out.
     */
    private void stopHandlerThread() {
        synchronized (mSync) {
            if (mHandlerThread != null) {
                LogUtils.d(TAG, "stopHandlerThread");
                mHandlerThread.quitSafely();
                mHandlerThread = null;
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
                mIsRunning = false;
            }
        }

    }

    /**
     * Does nothing unless the strategy is opened and no delayed start is pending. Otherwise the
     * thread is torn down and rebuilt, which drops any queued shutter, and exactly one message is
     * queued. A switch start resets the index, so the first shutter comes after 2000 ms. A plain
     * start at index 3 waits the full 20000 ms offset rather than a difference. Past the end of
     * the table, the delay is DEFAULT_TIME_INTERVAL passed directly as milliseconds.
     */
    public synchronized void start(boolean isFirst, boolean isSwitch) {
        LogUtils.d(TAG, "start isFirst : " + isFirst);
        LogUtils.d(TAG, "start isOpened : " + mIsOpened);
        if (mIsOpened && !mIsFirstRunning) {
            if (isFirst) {
                startFirstTimer();
            } else {
                stopHandlerThread();
                startHandlerThread();
                if (isSwitch) {
                    mTimeIndex = 0;
                    mIsRunning = true;
                    LogUtils.d(TAG, "shutter one time, time is: " + START_TIME_INTERVAL[mTimeIndex] + "");
                    mHandler.sendEmptyMessageDelayed(HANDLE_SHUTTER, START_TIME_INTERVAL[mTimeIndex]);
                } else {
                    mIsRunning = true;
                    if (mTimeIndex < START_TIME_INTERVAL.length) {
                        LogUtils.d(TAG, "shutter one time, time is: " + START_TIME_INTERVAL[mTimeIndex] + "");
                        mHandler.sendEmptyMessageDelayed(HANDLE_SHUTTER, START_TIME_INTERVAL[mTimeIndex]);
                    } else {
                        LogUtils.d(TAG, "shutter one time, time is: " + DEFAULT_TIME_INTERVAL + "");
                        mHandler.sendEmptyMessageDelayed(HANDLE_SHUTTER, DEFAULT_TIME_INTERVAL);
                    }
                }
            }
        }

    }

    /**
     * A value of 1 opens the strategy and, if nothing is running, starts the ramp over from index
     * 0. Any other value closes it and tears the thread down if running, which also blocks later
     * starts until the strategy is reopened.
     */
    public void switchStatus(int switchStatus) {
        if (switchStatus == 1) {
            mIsOpened = true;
            if (!mIsRunning) {
                start(false, true);
            }
        } else {
            mIsOpened = false;
            if (mIsRunning) {
                stop();
            }
        }

    }

    public boolean isOpened() {
        return mIsOpened;
    }

    /**
     * Also drops a pending delayed start. Runs under the same lock as start, so a start on another
     * thread cannot lose its handler half way.
     */
    public synchronized void stop() {
        stopFirstTimer();
        stopHandlerThread();
    }

    private final class ShutterStrategyHandler extends Handler {
        public ShutterStrategyHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the shutter thread. A null mHandler means stop ran in between, so no shutter is
         * sent. After the shutter the index advances and the next delay is the gap to the next
         * offset: going from index 0 to 1 waits 6000 - 2000 = 4000 ms. Once the index passes the
         * last entry, every later shutter waits DEFAULT_TIME_INTERVAL * 1000 ms.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLE_SHUTTER) {
                if (mHandler == null) {
                    return;
                }
                if (mIrcmd != null) {
                    mIrcmd.shutterUpdate();
                }
                int lastTimeIndex = mTimeIndex;
                mTimeIndex++;
                if (mTimeIndex < START_TIME_INTERVAL.length) {
                    int leftTime = START_TIME_INTERVAL[mTimeIndex] - START_TIME_INTERVAL[lastTimeIndex];
                    LogUtils.d(TAG, "1.shutter one time, time is: " + START_TIME_INTERVAL[mTimeIndex] + "");
                    LogUtils.d(TAG, "2.shutter one time, left time is: " + leftTime + "");
                    // Checked again because stop can null the handler from another thread while
                    // this message runs.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(HANDLE_SHUTTER, leftTime);
                    }
                } else {
                    LogUtils.d(TAG, "3.shutter one time, time is: " + (DEFAULT_TIME_INTERVAL * 1000L) + "");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(HANDLE_SHUTTER, DEFAULT_TIME_INTERVAL * 1000L);
                    }
                }
            }
        }
    }

    /**
     * Only one delayed start can be pending. The task runs on the Timer's own thread after
     * FIRST_DELAY_TIME. It clears the pending flag first, because start would otherwise refuse,
     * then starts a plain run and disposes of the timer.
     */
    private void startFirstTimer() {
        if (mFirstTimer == null) {
            mFirstTimer = new Timer();
            mFirstTimeTask = new TimerTask() {
                @Override
                public void run() {
                    mIsFirstRunning = false;
                    start(false, false);
                    stopFirstTimer();
                }
            };
            mFirstTimer.schedule(mFirstTimeTask, FIRST_DELAY_TIME);
            mIsFirstRunning = true;
        }
    }

    /**
     * Clearing the flag unblocks start. Both fields are nulled, so calling this again does nothing
     * further, and cancelling the Timer ends its background thread.
     */
    private void stopFirstTimer() {
        mIsFirstRunning = false;
        if (mFirstTimeTask != null) {
            mFirstTimeTask.cancel();
            mFirstTimeTask = null;
        }
        if (mFirstTimer != null) {
            mFirstTimer.cancel();
            mFirstTimer = null;
        }
    }

    /**
     * Not synchronized; the new value applies to the next message scheduled after the ramp.
     */
    public void setTimeInterval(int timeInterval) {
        DEFAULT_TIME_INTERVAL = timeInterval;
    }

    /**
     * @param runState true is start ,false is stop
     */
    public void changeAutoShutterStrategyRunState(boolean runState) {
        // A plain start, so the ramp continues at the current index. The opened flag is not
        // changed, so this cannot start a closed strategy.
        if (runState) {
            start(false, false);
        } else {
            stop();
        }
    }
}
