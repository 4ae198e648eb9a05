/*
 * Wraps the native library "ijpeg-lib" in static Java entry points for reading version strings and
 * for packing or unpacking ijpeg files. The static initializer loads the library when the class
 * initializes, so every native call below depends on it. packIJpeg reads the syntax and
 * temperature-parameter version strings from native code, stores them on the bean as short arrays,
 * then hands image, audio and bean to pack_ijpeg. Both unpack methods check the path and a
 * five-byte version array, call native code, and fill an empty sign from its older v0.1.1 form.
 */
package com.dalvitro.ijpeglibrary;

import android.text.TextUtils;
import android.util.Log;

import com.dalvitro.ijpeglibrary.util.IJpeg;

import java.io.File;

public class IJpegUtils {

    /**
     * Log tag for the version strings logged while packing.
     */
    private static final String TAG = "IJpegUtils";

    public static final String IJPEG_CODER_VERSION_v1 = "0.2.2";
    public static final String IJPEG_CODER_VERSION_V2 = "0.3.0";
    public static final String IJPEG_CODER_VERSION_v011 = "0.1.1";

    static {
        // Runs once when the class is first initialized; if the library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError and no method here can be used.
        System.loadLibrary("ijpeg-lib");
    }

    /**
     * 获取ijpeg组件版本，v0.1.1
     */
    public static String getIjpegCoderVersionV011() {
        return ijpeg_coder_version_v011();
    }


    /**
     * 获取ijpeg组件版本，v1
     */
    public static String getIjpegCoderVersionV1() {
        return ijpeg_coder_version_v1();
    }


    /**
     * 获取ijpeg组件版本，v2
     */
    public static String getIjpegCoderVersionV2() {
        return ijpeg_coder_version_v2();
    }

    /**
     * 获取ijpeg语法版本
     */
    public static String getIjpegVersionV2() {
        return ijpeg_version_v2();
    }

    /**
     * 获取测温参数版本
     */
    public static String getFactTempParamVersionV2() {
        return fact_temp_param_version_v2();
    }


    /**
     * 获取ijpeg组件版本，最新
     */
    public static String getIjpegCoderVersion() {
        return ijpeg_coder_version();
    }

    /**
     * 获取ijpeg语法版本
     */
    public static String getIjpegVersion() {
        return ijpeg_version();
    }

    /**
     * 获取测温参数版本
     */
    public static String getFactTempParamVersion() {
        return fact_temp_param_version();
    }

    /**
     * Fills in the ijpeg and temperature parameter versions of the bean and packs the data into a file.
     *
     * @param outPath the path of ijpeg
     */
    public static int packIJpeg(byte[] irData, byte[] visData, byte[] audioData, String outPath, IJpegBean0210 iJpegBean) {
        // Rejects a null or empty output path before any native work starts; TextUtils.isEmpty
        // already covers both cases.
        if (outPath == null || TextUtils.isEmpty(outPath)) {
            throw new RuntimeException("Param outPath cannot be null or empty.");
        }
        if (iJpegBean == null) {
            throw new RuntimeException("Param iJpegBean cannot be null.");
        }

        //版本解析
        String ijpegVersion = getIjpegVersion();
        Log.i(TAG, "ijpegVersion = " + ijpegVersion);
        // The dotted version string is split into numeric parts, so "1.2.3" becomes {"1","2","3"}
        // and then the shorts {1, 2, 3}; Short.parseShort throws NumberFormatException on a
        // non-numeric or out-of-range part, and the bean's ijpeg version is then left unset.
        String[] ijpegVersionArr = ijpegVersion.split("\\.");
        short[] ijpegVersionShortArr = new short[ijpegVersionArr.length];
        for (int i=0; i<ijpegVersionArr.length; ++i) {
            ijpegVersionShortArr[i] = Short.parseShort(ijpegVersionArr[i]);
        }
        iJpegBean.setIjpeg_version(ijpegVersionShortArr);

        //测温参数版本
        String factTempParamVersion = getFactTempParamVersion();
        Log.i(TAG, "factTempParamVersion = " + factTempParamVersion);
        // Same conversion for the temperature-parameter version; if this parse fails, the ijpeg
        // version has already been stored on the bean.
        String[] factTempParamVersionArr = factTempParamVersion.split("\\.");
        short[] factTempParamVersionShortArr = new short[factTempParamVersionArr.length];
        for (int i=0; i<factTempParamVersionArr.length; ++i) {
            factTempParamVersionShortArr[i] = Short.parseShort(factTempParamVersionArr[i]);
        }
        iJpegBean.setFact_temp_param_version(factTempParamVersionShortArr);

        // Both version fields are set on the bean before this call; the returned int comes
        // straight from native code.
        return pack_ijpeg(irData, visData, audioData, outPath, iJpegBean);
    }

    public static IJpeg unPackIJpeg(byte[] irData, byte[] visData, byte[] audioData, String inPath, byte[] ijpegVersionArr) {
        if (inPath == null || TextUtils.isEmpty(inPath)) {
            throw new RuntimeException("Param inPath cannot be null or empty.");
        }
        // Existence is checked in Java, so a missing file fails with a RuntimeException before
        // reaching native code.
        File file = new File(inPath);
        if (!file.exists()) {
            throw new RuntimeException("File does not exist.");
        }
        // The version array must hold exactly five bytes; null or any other length is rejected.
        if (ijpegVersionArr == null || ijpegVersionArr.length != 5) {
            throw new RuntimeException("Array ijpegVersion cannot be null and length is 5.");
        }
        IJpeg iJpeg = unPack_ijpeg(irData, visData, audioData, inPath, ijpegVersionArr);
        // When the result has no sign string, the sign is rebuilt from the deprecated short-array
        // field with its space padding trimmed; a null result is returned unchanged.
        if (iJpeg != null && (iJpeg.getIjpeg_sign() == null || iJpeg.getIjpeg_sign().isEmpty())) {
            iJpeg.setIjpeg_sign(iJpeg.getIjpeg_sign_v011());
        }
        return iJpeg;
    }


    /**
     * Same checks and sign fallback as unPackIJpeg, but no image or audio buffers are passed to
     * native code.
     */
    public static IJpeg unPackIJpegWithoutImg(String inPath, byte[] ijpegVersionArr) {
        if (inPath == null || TextUtils.isEmpty(inPath)) {
            throw new RuntimeException("Param inPath cannot be null or empty.");
        }
        File file = new File(inPath);
        if (!file.exists()) {
            throw new RuntimeException("File does not exist.");
        }
        if (ijpegVersionArr == null || ijpegVersionArr.length != 5) {
            throw new RuntimeException("Array ijpegVersion cannot be null and length is 5.");
        }
        IJpeg iJpeg = unPack_ijpeg_without_img(inPath, ijpegVersionArr);
        if (iJpeg != null && (iJpeg.getIjpeg_sign() == null || iJpeg.getIjpeg_sign().isEmpty())) {
            iJpeg.setIjpeg_sign(iJpeg.getIjpeg_sign_v011());
        }
        return iJpeg;
    }



    /**
     * 获取ijpeg组件版本
     */
    static native String ijpeg_coder_version();


    /**
     * 获取ijpeg语法版本
     */
    static native String ijpeg_version();

    /**
     * 获取测温参数版本
     */
    static native String fact_temp_param_version();

    /**
     * @param outPath the path of ijpeg
     */
    static native int pack_ijpeg(byte[] irData, byte[] visData, byte[] audioData, String outPath, IJpegBean0210 iJpegBean);
    /**
     * Native counterparts of the public unpack wrappers, which pass a null result through
     * unchanged.
     */
    static native IJpeg unPack_ijpeg(byte[] irData, byte[] visData, byte[] audioData, String inPath, byte[] ijpegVersion);
    static native IJpeg unPack_ijpeg_without_img(String inPath, byte[] ijpegVersion);

    /**
     * 获取ijpeg组件版本，v0.1.1
     */
    static native String ijpeg_coder_version_v011();


    /**
     * 获取ijpeg组件版本，v1
     */
    static native String ijpeg_coder_version_v1();


    /**
     * 获取ijpeg组件版本，v2
     */
    static native String ijpeg_coder_version_v2();

    /**
     * 获取ijpeg语法版本
     */
    static native String ijpeg_version_v2();

    /**
     * 获取测温参数版本
     */
    static native String fact_temp_param_version_v2();
}
