/*
 * Listens to the accelerometer through OrientationEventListener and snaps each raw angle to a
 * quarter turn. It calls the listener's onRefresh only when that quarter changes. Events arrive
 * only after the base class's enable() has been called.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * @desc 监听sensor方向改变
 */
public class OrientationDetector extends OrientationEventListener {

    private RefreshUIListener mListener;
    private int mCurrentNormalizedOrientation;

    /**
     * Starts at 0, so a first reading near 0 does not fire onRefresh.
     */
    private int previousDegree;

    public int getCurrentNormalizedOrientation() {
        return mCurrentNormalizedOrientation;
    }

    public OrientationDetector(Context context, RefreshUIListener listener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        mListener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        } else {
            mCurrentNormalizedOrientation = normalize(orientation);
            if (previousDegree != mCurrentNormalizedOrientation) {
                if (mListener != null) {
                    mListener.onRefresh(mCurrentNormalizedOrientation);
                    // previousDegree advances only after a listener received the value, so after
                    // onDestroy no change is recorded.
                    previousDegree = mCurrentNormalizedOrientation;
                    return;
                } else {
                    return;
                }
            }
        }

    }

    private int normalize(int orientation) {
        // The mapping runs against the raw angle: 46 to 135 gives 270 and 226 to 315 gives 90, so
        // a raw 100 reports 270.
        if (orientation > 315 || orientation <= 45) {
            return 0;
        } else if (orientation > 45 && orientation <= 135) {
            return 270;
        } else if (orientation > 135 && orientation <= 225) {
            return 180;
        } else if (orientation > 225 && orientation <= 315) {
            return 90;
        } else {
            return 0;
        }
    }

    public void onDestroy() {
        mListener = null;
    }

    public interface RefreshUIListener {

        int getCurrentRequestedOrientation();

        void onRefresh(int orientation);

        int getScreenDegree();

    }
}
