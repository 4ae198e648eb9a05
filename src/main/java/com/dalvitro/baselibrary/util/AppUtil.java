package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.router.RoutePath;

import java.util.regex.Pattern;

/**
 * App-wide helpers: navigation between the modules' screens.
 */
public class AppUtil {

    /** Opens the home screen; the caller closes its own screen. */
    public static void jumpToSpiHomeActivity() {
        ARouter.getInstance().build(RoutePath.SpiDualModule.PAGE_SpiGpuNewHomeActivity).navigation();
    }

    /** Starts the app again from its launcher screen, in a new task, and closes this screen. */
    public static void restartAPP(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** name@domain.tld, with no spaces. */
    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** The feedback questionnaire in the assets. */
    public static String getQuestionnairePath() {
        return "questionnaire/questionnaire.json";
    }

    /** A short message in the middle of the screen. */
    public static void showCenterToast(int resId) {
        Toast toast = Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** The place a video was recorded at, as its file stores it (e.g. "+22.5431+114.0579/"), or null. */
    public static String getVideoLocationInfo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
