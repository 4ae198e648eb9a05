/*
 * Sets the locale of an app context's resources from the device's system locale, which is read
 * through Resources.getSystem so that earlier changes made here are not seen. forceEnglish
 * switches to English only for languages other than Chinese and English, and resetSystemLanguage
 * puts the system locale back. Both catch every exception, so a cleared WeakReference only leaves
 * the configuration unchanged, and forceEnglish then returns false.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class LanguageUtil {

    /**
     * 强制设置为英文
     */
    public static boolean forceEnglish(final WeakReference<Context> context) {
        boolean isForce = false;
        try {
            final Context loContext = context.get();
            final Resources resources = loContext.getResources();
            final Configuration configuration = resources.getConfiguration();
            Locale systemLanguage = getSystemLanguage();
            // For example, a system language "fr" forces English and returns true, while "zh" or
            // "en" leaves the configuration alone and returns false.
            if (null != systemLanguage && !systemLanguage.getLanguage().contains(Locale.CHINESE.getLanguage())
                    && !systemLanguage.getLanguage().contains(Locale.ENGLISH.getLanguage())) {
                configuration.setLocale(Locale.ENGLISH);
                isForce = true;
                loContext.getResources().updateConfiguration(configuration, loContext.getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isForce;
    }

    /**
     * 获取系统语言
     */

    public static Locale getSystemLanguage() {
        // Takes the first entry of the device locale list, which is the user's top preference.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }


    /**
     * 重置系统语言
     */
    public static void resetSystemLanguage(final WeakReference<Context> context) {
        try {
            final Context loContext = context.get();
            final Resources resources = loContext.getResources();
            final Configuration configuration = resources.getConfiguration();
            // Re-reads the device locale, undoing a forceEnglish call on the same resources.
            Locale language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
            configuration.setLocale(language);
            loContext.getResources().updateConfiguration(configuration, loContext.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isZh(Locale locale) {
        LogUtils.i("isZh :" + locale.getLanguage());
        // Any Chinese variant passes, for example zh-TW as well as zh-CN.
        return "zh".equals(locale.getLanguage());
    }

    public static boolean isZhCNHans(Locale locale) {
        String tag = locale.toLanguageTag().toLowerCase();
        LogUtils.i("isZhCNHans :" + tag);
        // "zh-Hans-CN" matches through "hans" and "zh-CN" matches exactly, while "zh-TW" and
        // "zh-Hant-CN" do not.
        return tag.contains("hans") || tag.equals("zh-cn");
    }


}
