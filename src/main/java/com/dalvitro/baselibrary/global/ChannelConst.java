/*
 * Reads the app's channel name from the manifest meta-data entry CHANNEL_VALUE and caches it in a
 * static field. The per-device lookups (SPI path, I2C path, camera id, flip type, surface flag)
 * each call getChannelValue and compare the result with the channel constants, falling back to a
 * default when no constant matches. The first lookup needs an application context from
 * Utils.getApp.
 */
package com.dalvitro.baselibrary.global;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @des App渠道号常量
 */
public class ChannelConst {

    /**
     * Each of these must equal the manifest CHANNEL_VALUE exactly, because every lookup below
     * compares with equals.
     */
    public static final String CHANNEL_135S = "s98PRO_135";
    public static final String CHANNEL_133T = "v20Pro_133T";



    public static final String CHANNEL_S105B = "wP21Ultra_S105B";


    public static final String CHANNEL_M23S = "m23S_m22S";

    public static final String CHANNEL_S120 = "wP30_S120";
    public static final String CHANNEL_F02 = "m115C_F02";
    public static final String CHANNEL_2500 = "raptor_2500";



    /**
     * This is the cache behind getChannelName; an empty or null value means no successful read
     * yet. It is public, so assigning it directly changes what every lookup returns.
     */
    public static String nowProjectChannelName; //保存着当前项目渠道号

    /**
     * 从Manifest的meta-data中读取渠道号 CHANNEL_VALUE，读取后缓存
     *
     */
    public static String getChannelName() {
        // A cached non-empty name skips the package manager query on every later call.
        if (!TextUtils.isEmpty(nowProjectChannelName)) {
            return nowProjectChannelName;
        }
        Context ctx = Utils.getApp().getApplicationContext();
        String channelName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                // Without GET_META_DATA the returned ApplicationInfo carries no metaData bundle,
                // so the channel would never be found.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);//自己的info
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        Object value = applicationInfo.metaData.get("CHANNEL_VALUE");//渠道号 设置
                        // If the key is absent, get returns null and String.valueOf turns it into
                        // the four-letter string "null". That value is non-empty, so it is cached
                        // and matches none of the constants, and each lookup falls to its default.
                        channelName = String.valueOf(value);
                        nowProjectChannelName = channelName;
                    }
                }
            }
        } catch (Exception e) {
            // On failure the method returns an empty string and caches nothing, so the next call
            // queries the package manager again.
            e.printStackTrace();
        }

        return channelName;
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public static String getChannelValue() {
        return getChannelName();
    }
    /**
     * Returns true for four of the seven channels (S105B, M23S, S120, F02) and false for 135S,
     * 133T and 2500.
     */
    public static boolean isSchemeFromDZ(String channelValue){
        return channelValue.equals(ChannelConst.CHANNEL_S105B)||channelValue.equals(ChannelConst.CHANNEL_M23S) ||channelValue.equals(ChannelConst.CHANNEL_S120)||channelValue.equals(ChannelConst.CHANNEL_F02);
    }

    //按渠道返回spi设备路径
    public static String spiPort() {
        String channel = getChannelValue();
        LogUtils.i("channel=" + channel);
        // For example, channel "v20Pro_133T" reaches the second branch and gets /dev/spidev1.0. An
        // unmatched channel gets /dev/spidev3.0, the same path as 135S.
        if (channel.equals(CHANNEL_135S)) {
            return "/dev/spidev3.0";
        } else if (channel.equals(CHANNEL_133T) || channel.equals(CHANNEL_S105B)|| channel.equals(CHANNEL_M23S)|| channel.equals(CHANNEL_F02)) {
            return "/dev/spidev1.0";
        }else if (channel.equals(CHANNEL_S120)) {
            return "/dev/spidev0.0";

        } else if (channel.equals(CHANNEL_2500)){
            return "/dev/spidev5.0";
        }else {
            return "/dev/spidev3.0";
        }
    }

    public static String I2cPath() {
        String channel = ChannelConst.getChannelValue();
        LogUtils.i("channel=" + channel);

        // The final else returns the same /dev/i2c-9 as this first branch, so unlisted channels
        // share the path of 135S, M23S, S120 and F02.
        if (channel.equals(ChannelConst.CHANNEL_135S)|| channel.equals(CHANNEL_M23S)|| channel.equals(CHANNEL_S120)|| channel.equals(CHANNEL_F02)) {
            return ("/dev/i2c-9");
        } else if (channel.equals(ChannelConst.CHANNEL_133T)) {
            return ("/dev/i2c-6");
        } else if (channel.equals(ChannelConst.CHANNEL_S105B)|| channel.equals(ChannelConst.CHANNEL_2500)) {
            return ("/dev/i2c-7");
        }else {
            return ("/dev/i2c-9");
        }
    }

    public static String camera_id() {
        // Channels not named in the switch, including a cached "null", keep this "0".
        String cameraId = "0";//未列出的渠道默认为0
        String channelName = getChannelValue();
        switch (channelName) {
            case CHANNEL_135S:

                cameraId = "0";
                break;
            case CHANNEL_133T:
                cameraId = "2";
                break;
            case CHANNEL_S105B:
                // 通过反射获取vendor.debug.camera.cameraIdtest的值
                try {
                    // SystemProperties is reached through reflection. Because get is static, the
                    // receiver passed to invoke is ignored.
                    Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                    Method getMethod = systemPropertiesClass.getMethod("get", String.class);
                    String value = (String) getMethod.invoke(systemPropertiesClass, "vendor.debug.camera.cameraIdtest");
                    Log.d("S105B_GetCameraId", "vendor.debug.camera.cameraIdtest: " + value);

                    // An empty property value falls back to "3"; any other value is used as the
                    // camera id unchanged.
                    cameraId = TextUtils.isEmpty(value) ? "3" : value; // 如果没有取到，则默认为3

                } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    Log.e("S105B_GetCameraId", "e: " + e);
                    cameraId = "3";
                }
                break;
            // M23S falls through to S120, so both channels get "2".
            case CHANNEL_M23S:
            case CHANNEL_S120:
                cameraId = "2";
                break;
            case CHANNEL_F02:
                cameraId = "0"; // m115C
                break;
            case CHANNEL_2500:
                cameraId = "0";
                break;
        }

        return cameraId;
    }

    /**
     * 获取channel的FlipType
     * @return
     */
    public static int getMirrorFlipType() {
        String channelValue = getChannelValue();
        // Returns 3 for 135S, S105B and 2500, and 0 for every other channel, including unmatched
        // ones.
        if (channelValue.equals(CHANNEL_135S) || channelValue.equals(CHANNEL_S105B) || channelValue.equals(CHANNEL_2500)) {
            return 3;
        }
        return 0;
    }

    /**
     * @return
     */
    public static boolean needAddSurface() {
        String channelValue = getChannelValue();
        // Only channel 133T returns true.
        if (channelValue.equals(CHANNEL_133T)
        ) {
            return true;
        }
        return false;
    }
}
