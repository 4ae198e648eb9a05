package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.ViewSource;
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

    /**
     * Puts the live view of the module that loadViewState names into the container. The SPI
     * module's view is "/spidual/SpiDualFragment", with the module's frame sizes, showing the
     * sensor (a view given no source shows nothing); a state without
     * a view, or a view whose route is not there, leaves the container as it is.
     */
    public static void switchLoadView(Activity activity, int containerId, LoadViewState loadViewState,
                                      int infraredProductId, int visibleLightProductId) {
        if (loadViewState != LoadViewState.SPI_5840) {
            return;
        }
        Object view = ARouter.getInstance()
                .build("/spidual/SpiDualFragment")
                .withInt("INFRARED_PRODUCT_ID", infraredProductId)
                .withInt("VISIBLE_LIGHT_PRODUCT_ID", visibleLightProductId)
                .withInt("P2_SENSOR_WIDTH", 256)
                .withInt("P2_SENSOR_HEIGHT", 384)
                .withInt("CAMERA_WIDTH", 640)
                .withInt("CAMERA_HEIGHT", 480)
                .withInt("DUAL_VIEW_WIDTH", 480)
                .withInt("DUAL_VIEW_HEIGHT", 640)
                .withSerializable("LOADING_VIEW_STATE", loadViewState)
                .withSerializable("VIEW_SOURCE", ViewSource.SENSOR)
                .navigation();
        if (view instanceof Fragment) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(containerId, (Fragment) view)
                    .commitAllowingStateLoss();
        }
    }
}
