package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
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
}
