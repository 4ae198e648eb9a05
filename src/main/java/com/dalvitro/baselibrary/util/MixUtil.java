/*
 * Holds the selected image mode in one static field shared by the whole process, and converts it
 * to and from two integer codes. Menu positions run 0 to 5 and include DRAG_VIEW. Mix types run 0
 * to 4 and have no DRAG_VIEW, so the same number can mean different modes. For example, 2 is
 * DRAG_VIEW as a position but MIX1 as a mix type.
 */
package com.dalvitro.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.MixMenuState;

public class MixUtil {

    /**
     * Starts as MIX2 but resetMixMenuState sets MIX1, so the first-run and reset states differ.
     */
    private static MixMenuState currentMixMenuState = MixMenuState.MIX2;

    //是否为融合模式
    public static boolean isAlignEnabled(MixMenuState mixMenuState) {
        return MixMenuState.MIX1==mixMenuState||MixMenuState.MIX2==mixMenuState||MixMenuState.MIX3==mixMenuState;
    }

    /**
     * Returns 3 if the state matches none of the six modes. For instance, the initial MIX2 state
     * gives 4.
     */
    public static int getCurrentMixMenuStatePosition(){
        int position = 3;
        MixMenuState mMixMenuState = getCurrentMixMenuState();
        if (MixMenuState.INFRARED == mMixMenuState) {
            position = 0;
        } else if (MixMenuState.VISIBLE_LIGHT == mMixMenuState) {
            position = 1;
        } else if (MixMenuState.DRAG_VIEW == mMixMenuState) {
            position = 2;
        } else if (MixMenuState.MIX1 == mMixMenuState) {
            position = 3;
        } else if (MixMenuState.MIX2 == mMixMenuState) {
            position = 4;
        } else if (MixMenuState.MIX3 == mMixMenuState) {
            position = 5;
        }
        LogUtils.i("MixUtil->getCurrentMixMenuStatePosition = "+position);
        return position;
    }

    public static MixMenuState getCurrentMixMenuState(){
        return currentMixMenuState;
    }

    /**
     * Maps 0 to INFRARED, 1 to VISIBLE_LIGHT, 2 to MIX1, 3 to MIX2 and 4 to MIX3; any other value
     * leaves the state unchanged.
     */
    public static void setCurrentMixMenuStateByMixType(int mixType){
        LogUtils.i("MixUtil->setCurrentMixMenuStateByMixType = "+mixType);
        if (mixType == 0) {
            currentMixMenuState = MixMenuState.INFRARED;
        } else if (mixType == 1) {
            currentMixMenuState = MixMenuState.VISIBLE_LIGHT;
        } else if (mixType == 2) {
            currentMixMenuState = MixMenuState.MIX1;
        } else if (mixType == 3) {
            currentMixMenuState = MixMenuState.MIX2;
        } else if (mixType == 4) {
            currentMixMenuState = MixMenuState.MIX3;
        }
    }

    /**
     * Inverse of getCurrentMixMenuStatePosition for 0 to 5; any other value leaves the state
     * unchanged.
     */
    public static void setCurrentMixMenuStateByPosition(int position){
        LogUtils.i("MixUtil->setCurrentMixMenuStateByPosition = "+position);
        if (position == 0) {
            currentMixMenuState = MixMenuState.INFRARED;
        } else if (position == 1) {
            currentMixMenuState = MixMenuState.VISIBLE_LIGHT;
        } else if (position == 2) {
            currentMixMenuState = MixMenuState.DRAG_VIEW;
        } else if (position == 3) {
            currentMixMenuState = MixMenuState.MIX1;
        } else if (position == 4) {
            currentMixMenuState = MixMenuState.MIX2;
        } else if (position == 5) {
            currentMixMenuState = MixMenuState.MIX3;
        }
    }

    public static void resetMixMenuState(){
        currentMixMenuState = MixMenuState.MIX1;
    }
}
