/*
 * Picks runtime permission sets by API level and wraps the storage request. From API 33 the
 * storage sets use READ_MEDIA_IMAGES and READ_MEDIA_VIDEO in place of the external-storage pair.
 * Each selector returns its static array itself, so writing into a returned array would change
 * every later result.
 */
package com.dalvitro.baselibrary.util;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

public class PermissionHelper {
    private static final String[] writePermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] readPermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] storagePermissions_33 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] storageAndCameraPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private static final String[] storageAndCameraPermissions_33 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA};
    private static final String[] videoPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * The API 33 video set drops WRITE_EXTERNAL_STORAGE and asks only for camera and microphone.
     */
    private static final String[] videoPermissions_33 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Photo sets combine storage access with fine and coarse location. The API 33 variant swaps
     * the storage write for the two media read permissions.
     */
    private static final String[] takePhotoPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String[] takePhotoPermissions_33 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Public and not chosen by API level, so the same location pair applies everywhere.
     */
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    public static boolean checkWriteReadFilePermission() {
        // From API 30 this reports granted without checking anything. Below that it checks the
        // external read-and-write pair, because the API 33 branch of storagePermissions cannot
        // apply there.
        if (Build.VERSION.SDK_INT >= 30) {
            return true;
        }
        return PermissionUtils.isGranted(storagePermissions());
    }

    public static void requestWriteReadFilePermission(PermissionUtils.SimpleCallback simpleCallback) {
        // Requests storagePermissions() and reduces the result to one outcome. onGranted fires
        // only when every permission was granted; otherwise onDenied fires, with permanent and
        // temporary denials treated alike.
        PermissionUtils.permission(storagePermissions()).
                callback((isAllGranted, granted, deniedForever, denied) -> {
                    if (isAllGranted) {
                        simpleCallback.onGranted();
                        return;
                    }
                    simpleCallback.onDenied();
                }).request();
    }


    public static String[] storageAndCameraPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return storageAndCameraPermissions_33;
        }
        return storageAndCameraPermissions;
    }

    public static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return storagePermissions_33;
        }
        return storagePermissions;
    }

    public static String[] takeVideoPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return videoPermissions_33;
        }
        return videoPermissions;
    }

    public static String[] takePhotoPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return takePhotoPermissions_33;
        }
        return takePhotoPermissions;
    }

    public static String[] writePermission() {
        // From API 33, writePermission and readPermission both return the media read pair, so no
        // write permission is requested there.
        if (Build.VERSION.SDK_INT >= 33) {
            return storagePermissions_33;
        }
        return writePermission;
    }

    public static String[] readPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return storagePermissions_33;
        }
        return readPermission;
    }

}
