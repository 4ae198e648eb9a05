/*
 * Wraps one native dual-sensor camera handle, infrared plus visible light, and sends each call to
 * the static methods of either USBDualCamera or SPIDualCamera, picked by the configured DualType.
 * Callers first set the type, the three image sizes, the data-flow mode, the preview and device
 * styles (USB_DUAL) or the i2c settings (SPI_DUAL). onCreate then checks those fields and stores
 * the new native handle in mNativePtr, and every later method passes that handle on. The usual
 * order is configure, onCreate, attach cameras or callbacks, start preview, stop preview, then
 * onDestroy, which sets the handle back to 0. An operation the chosen type does not offer throws
 * RuntimeException, and a dualType matching neither branch throws with a shared message.
 */
package com.dalvitro.iruvc.dual;

import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.DualCameraParams;
import com.dalvitro.iruvc.spi.IAlignCallback;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.iruvc.uvc.UVCCamera;

/**
 * 双光相机封装（USB_DUAL / SPI_DUAL）：
 * 功能：
 * 初始化双光设备；启动预览；停止预览；释放资源；添加图像回调；设置数据流模式；
 * 加载及设置伪彩；设置融合类型；设置等温带状态。
 * 当前 DualType 不支持的方法会抛出 RuntimeException。
 */
public class DualUVCCamera {
    /**
     * Native handle from nativeCreate in onCreate. It stays 0 until onCreate creates a handle for
     * one of the two types, and onDestroy sets it back to 0. Only onDestroy tests it for 0; every
     * other method hands it to native code as it is.
     */
    protected long mNativePtr;

    public DualType getDualType() {
        return dualType;
    }

    public void setDualType(DualType dualType) {
        this.dualType = dualType;
    }

    /**
     * Chooses the backend. onCreate throws while it is null and creates the handle from the
     * matching class. Every later method dispatches on this field again, so it must still name the
     * type that created mNativePtr.
     */
    private DualType dualType;

    public String getI2cPath() {
        return i2cPath;
    }

    public void setI2cPath(String i2cPath) {
        this.i2cPath = i2cPath;
    }

    /**
     * Device path given to SPIDualCamera.nativeCreate; onCreate rejects it for SPI_DUAL when it is
     * null or empty, and USB_DUAL never reads it.
     */
    private String i2cPath;

    public int getI2cMode() {
        return i2cMode;
    }

    public void setI2cMode(int i2cMode) {
        this.i2cMode = i2cMode;
    }

    public int getI2cSpeed() {
        return i2cSpeed;
    }

    public void setI2cSpeed(int i2cSpeed) {
        this.i2cSpeed = i2cSpeed;
    }

    /**
     * The constructor sets both i2c fields to -1, and the SPI_DUAL branch of onCreate throws while
     * either is still -1. Any other value, including 0, is accepted and passed to nativeCreate
     * unchanged.
     */
    private int i2cMode ;
    private int i2cSpeed;
    /**
     * Frame sizes for the infrared (IR) and visible-light (VL) sensors and for the combined
     * output. onCreate requires all six to be nonzero and hands them to init_preview in the order
     * IR, VL, dual.
     */
    private int irWidth;
    private int irHeight;
    private int vlWidth;
    private int vlHeight;

    /**
     * Only stores the two values; nothing reaches native code until onCreate, so a call made after
     * onCreate does not reach init_preview.
     */
    public void setIRSize(int width, int height) {
        this.irWidth = width;
        this.irHeight = height;
    }

    /**
     * Stores the visible-light size for onCreate; like setIRSize it checks nothing here.
     */
    public void setVLSize(int width, int height) {
        this.vlWidth = width;
        this.vlHeight = height;
    }

    /**
     * Stores the output size that init_preview receives last among the six sizes.
     */
    public void setDualSize(int width, int height) {
        this.dualWidth = width;
        this.dualHeight = height;
    }

    private int dualWidth;
    private int dualHeight;
    /**
     * Defaults to IMAGE_AND_TEMP_OUTPUT and is passed through getValue to init_preview for both
     * types. Setting it to null makes onCreate throw "Missing parameter DataFlowMode."
     */
    private CommonParams.DataFlowMode defaultDataFlowMode = CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT;
    /**
     * Defaults to NATIVE_CAMERA; only the USB_DUAL branch of onCreate reads it, and it must be
     * non-null there.
     */
    private CommonParams.PreviewCameraStyle defaultPreviewCameraStyle = CommonParams.PreviewCameraStyle.NATIVE_CAMERA;

    /**
     * This class reads the field only in onCreate, so a later call does not reach the handle
     * already created.
     */
    public void setDataFlowMode(CommonParams.DataFlowMode defaultDataFlowMode) {
        this.defaultDataFlowMode = defaultDataFlowMode;
    }

    public void setPreviewCameraStyle(CommonParams.PreviewCameraStyle defaultPreviewCameraStyle) {
        this.defaultPreviewCameraStyle = defaultPreviewCameraStyle;
    }

    /**
     * Like the other style setters, this only takes effect in a later onCreate and only for
     * USB_DUAL.
     */
    public void setDeviceStyle(CommonParams.DeviceStyle defaultDeviceStyle) {
        this.defaultDeviceStyle = defaultDeviceStyle;
    }

    /**
     * Defaults to ALL_IN_ONE; passed as the last init_preview argument on the USB_DUAL path and
     * ignored for SPI_DUAL.
     */
    private CommonParams.DeviceStyle defaultDeviceStyle = CommonParams.DeviceStyle.ALL_IN_ONE;

    /**
     * Package-private, so instances are created only from within com.dalvitro.iruvc.dual. The i2c
     * fields start at -1 so that onCreate can tell they were never set.
     */
    DualUVCCamera() {
        i2cMode = -1;
        i2cSpeed = -1;
    }


    /**
     * Checks in a fixed order, so the first missing setting is the one reported: type, then sizes,
     * then data-flow mode, then the type's own settings. For example, SPI_DUAL with all sizes set
     * but i2cSpeed and i2cMode both at -1 throws "Missing parameter i2cSpeed." and never reaches
     * the i2cMode test. A non-null type matching neither branch passes every check, creates
     * nothing and leaves mNativePtr unchanged.
     */
    public void onCreate() {
        if (null == dualType) {
            throw new RuntimeException("Missing parameter DualType.");
        }
        // Each of the six sizes must be nonzero. For example, setIRSize(256, 192) with setVLSize
        // left at 0 x 0 throws here, before any native call.
        if (0 == irWidth || 0 == irHeight || 0 == vlWidth || 0 == vlHeight || 0 == dualWidth || 0 == dualHeight) {
            throw new RuntimeException("Image size must bu >0");
        }
        if (null == defaultDataFlowMode) {
            throw new RuntimeException("Missing parameter DataFlowMode.");
        }
        if (DualType.USB_DUAL.equals(dualType)) {
            if (null == defaultPreviewCameraStyle) {
                throw new RuntimeException("Missing parameter PreviewCameraStyle.");
            }
            if (null == defaultDeviceStyle) {
                throw new RuntimeException("Missing parameter DeviceStyle.");
            }
            // USB_DUAL creates the handle with no arguments, then gives init_preview the six sizes
            // and the numeric values of the data-flow mode, preview style and device style.
            mNativePtr = USBDualCamera.nativeCreate();
            USBDualCamera.init_preview(mNativePtr, irWidth,irHeight, vlWidth, vlHeight, dualWidth, dualHeight,
                    defaultDataFlowMode.getValue(), defaultPreviewCameraStyle.getValue(), defaultDeviceStyle.getValue());
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            if (-1 == i2cSpeed) {
                throw new RuntimeException("Missing parameter i2cSpeed.");
            }
            if (-1 == i2cMode) {
                throw new RuntimeException("Missing parameter i2cMode.");
            }
            if (null == i2cPath || i2cPath.isEmpty()) {
                throw new RuntimeException("Missing parameter i2cPath.");
            }
            // SPI_DUAL gives the i2c speed, mode and path to nativeCreate itself, and its
            // init_preview takes only the sizes and the data-flow mode.
            mNativePtr = SPIDualCamera.nativeCreate(i2cSpeed, i2cMode,i2cPath);
            SPIDualCamera.init_preview(mNativePtr, irWidth,irHeight, vlWidth, vlHeight, dualWidth, dualHeight,
                    defaultDataFlowMode.getValue());
        }
    }

    /**
     * Returns whatever status code the native start call gives. It assumes onCreate has already
     * set mNativePtr. The three start variants differ only in which native entry point they call.
     */
    public int onStartPreview() {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeStartPreview(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeStartPreview(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Same dispatch as onStartPreview but to the nativeStartPreviewNormal entry point of the
     * chosen backend.
     */
    public int onStartPreviewNormal() {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeStartPreviewNormal(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeStartPreviewNormal(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Same dispatch again, to nativeStartPreviewOrg; this layer adds no state of its own between
     * the start variants.
     */
    public int onStartPreviewOrg() {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeStartPreviewOrg(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeStartPreviewOrg(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Pause and resume exist only for SPI_DUAL; USB_DUAL throws "The method is not implemented."
     * instead of calling native code.
     */
    public int onPausePreview() {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativePausePreview(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Counterpart of onPausePreview, with the same rule: SPI_DUAL only.
     */
    public int onResumePreview() {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeResumePreview(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Stops the stream but keeps mNativePtr; only onDestroy releases the handle and resets it to
     * 0.
     */
    public int onStopPreview() {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeStopPreview(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeStopPreview(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Returns 0 with no native call when the handle is already 0, so a repeated call or a call
     * before onCreate does nothing. Otherwise it returns the native destroy result. When dualType
     * matches neither branch it throws before the reset, and mNativePtr keeps its value.
     */
    public int onDestroy() {
        if (mNativePtr == 0) {
            return 0;
        }
        int result;
        if (DualType.USB_DUAL.equals(dualType)) {
            result = USBDualCamera.nativeDestroy(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            result = SPIDualCamera.nativeDestroy(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
        // Zeroing after the native release makes the next onDestroy take the early return instead
        // of releasing the same handle twice.
        mNativePtr = 0;
        return result;
    }

    /**
     * Hands the callback object to native code for either type; the return value is the native
     * status.
     */
    public int setFrameCallback(IFrameCallback callback) {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeSetFrameCallback(mNativePtr, callback);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeSetFrameCallback(mNativePtr, callback);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * SPI_DUAL only; USB_DUAL throws before the callback reaches native code.
     */
    public int setAlignCallback(IAlignCallback iAlignCallback) {

        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeSetAlignCallback(mNativePtr, iAlignCallback);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * USB_DUAL only. It takes the native pointers of both UVCCamera objects in argument order, so
     * a null argument fails with NullPointerException before the native call.
     */
    public int addUVCCamera(UVCCamera uvcCamera, UVCCamera uvcCamera2) {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeAddUVCCamera(mNativePtr, uvcCamera.getNativePtr(), uvcCamera2.getNativePtr());
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Single-camera form of addUVCCamera, also USB_DUAL only, passing just this camera's native
     * pointer.
     */
    public int addIrUVCCamera(UVCCamera uvcCamera) {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeAddIrUVCCamera(mNativePtr, uvcCamera.getNativePtr());
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Rejects a zero width or height with IllegalArgumentException before looking at dualType, so
     * updateFrame(0, buf, 256, 0) fails the same way for any type. The buffer's length is not
     * compared with w and h here.
     */
    public int updateFrame(int id,byte[] frameBufer, int w, int h) {
        if (0 == w || 0 == h) {
            throw new IllegalArgumentException("invalid size");
        }
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeUpdateFrame(mNativePtr, id, frameBufer, w, h);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeUpdateFrame(mNativePtr, id, frameBufer, w, h);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Passes all five arrays straight to the backend in the order given; this layer checks neither
     * their lengths nor whether they are null.
     */
    public int dualProcFrames(byte[] vlFrameData, byte[] irFrameData, byte[] pseudo_color_image_data,
                              byte[] temp_data, byte[] inf_align_data) {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.nativeDualProcFrames(mNativePtr, vlFrameData, irFrameData, pseudo_color_image_data, temp_data, inf_align_data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeDualProcFrames(mNativePtr, vlFrameData, irFrameData, pseudo_color_image_data, temp_data, inf_align_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 获取设备支持的最大视差
     */
    public int getMaxDisparity() {
        // The two backends use differently named native calls here, get_max_disparity and
        // nativeGetMaxDisparity, but the handle and the int return pass through unchanged.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_max_disparity(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeGetMaxDisparity(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 获取设备支持的最小视差
     */
    public int getMinDisparity() {
        // Mirror of getMaxDisparity, with the same difference in native names between the two
        // backends.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_min_disparity(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.nativeGetMinDisparity(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Available for both types; the enum is reduced to its int value, so a null typeLoadParameters
     * throws NullPointerException here.
     */
    public int loadParameters(byte[] parameters, DualCameraParams.TypeLoadParameters typeLoadParameters) {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.load_parameters(mNativePtr, parameters, typeLoadParameters.getValue());
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.load_parameters(mNativePtr, parameters, typeLoadParameters.getValue());
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }

    /**
     * SPI_DUAL only, unlike loadParameters; takes the same byte array and enum value.
     */
    public int updateParameters(byte[] parameters, DualCameraParams.TypeLoadParameters typeLoadParameters) {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.update_parameters(mNativePtr, parameters, typeLoadParameters.getValue());
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }


    /**
     * 设置融合类型
     *
     * @param mode 融合类型
     */
    public int setFusion(DualCameraParams.FusionType mode) {
        // Passes the numeric value of the fusion type; a null mode throws NullPointerException
        // before dispatch.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_fusion(mNativePtr, mode.getValue());
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_fusion(mNativePtr, mode.getValue());
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * load pseudocolor data
     *
     * @param pseColorType color type
     * @param pse_color_data pseudocolor data
     */
    public int loadPseudocolor(CommonParams.PseudoColorType pseColorType, byte[] pse_color_data) {
        // Passes the palette type as an int, together with the caller's bytes, to the chosen
        // backend.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.load_pseudocolor(mNativePtr, pseColorType.getValue(), pse_color_data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.load_pseudocolor(mNativePtr, pseColorType.getValue(), pse_color_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * USB_DUAL only; registers palette bytes under a caller-chosen name instead of an enum value.
     */
    public int loadCustomPseudocolor(String name, byte[] pse_color_data){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.load_custom_pseudocolor(mNativePtr, name, pse_color_data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }
    /**
     * set pseudocolor type
     *
     * @param pseColorType pseColorType
     */
    public int setPseudocolor(CommonParams.PseudoColorType pseColorType) {
        // Selects a palette by type for either backend; the int comes from getValue on the enum.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_pseudocolor(mNativePtr, pseColorType.getValue());
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_pseudocolor(mNativePtr, pseColorType.getValue());
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * USB_DUAL only; takes the same kind of name string as loadCustomPseudocolor.
     */
    public int setCustomPseudocolor(String name){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_custom_pseudocolor(mNativePtr, name);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * get pseudocolor data
     */
    public int getPseudocolor(byte[] pesudocolor_data) {
        // Native code fills the caller's buffer; the int result is the native status, not a byte
        // count known to this layer.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_pseudocolor(mNativePtr, pesudocolor_data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_pseudocolor(mNativePtr, pesudocolor_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 设置 disp 参数
     */
    public int setDisp(int contrast) {
        // Sends an int, while getDisp reads back into a byte array that the caller must decode.
        // setDispX and setDispY send floats instead.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_disp(mNativePtr, contrast);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_disp(mNativePtr, contrast);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 读取 disp 参数
     *
     * @param contrast 接收数据的缓冲区
     */
    public int getDisp(byte[] contrast) {
        // The caller allocates the buffer; this method only routes it to the backend.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_disp(mNativePtr, contrast);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_disp(mNativePtr, contrast);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 设置水平方向 disp 参数
     */
    public int setDispX(float contrast_x) {
        // Float value for the horizontal direction, passed through without a range check.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_disp_x(mNativePtr, contrast_x);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_disp_x(mNativePtr, contrast_x);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 读取水平方向 disp 参数
     *
     * @param contrast_x 接收数据的缓冲区
     */
    public int getDispX(byte[] contrast_x) {
        // Fills the caller's buffer for the horizontal value; decoding the bytes is left to the
        // caller.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_disp_x(mNativePtr, contrast_x);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_disp_x(mNativePtr, contrast_x);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 设置垂直方向 disp 参数
     */
    public int setDispY(float contrast_y) {
        // Float value for the vertical direction, handled like setDispX.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_disp_y(mNativePtr, contrast_y);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_disp_y(mNativePtr, contrast_y);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 读取垂直方向 disp 参数
     *
     * @param contrast_y 接收数据的缓冲区
     */
    public int getDispY(byte[] contrast_y) {
        // Vertical counterpart of getDispX, with the same buffer contract.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_disp_y(mNativePtr, contrast_y);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_disp_y(mNativePtr, contrast_y);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 设置等温带下限
     */
    public int setTempL(int temp) {
        // Both band limits are plain ints passed through without checks; this layer does not
        // compare the lower limit with the upper one.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_temp_l(mNativePtr, temp);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_temp_l(mNativePtr, temp);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 设置等温带上限
     */
    public int setTempH(int temp) {
        // Upper limit, routed like setTempL.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_temp_h(mNativePtr, temp);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_temp_h(mNativePtr, temp);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 设置融合数据
     */
    public int setFusionData(byte[] mode) {
        // Despite the parameter name, this sends a raw byte array to set_fusiondata for either
        // type.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_fusiondata(mNativePtr, mode);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_fusiondata(mNativePtr, mode);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * 设置可见光图像镜像类型
     *
     * @param vlMirrorType 镜像类型
     */
    public int setVLMirror(DualCameraParams.VLMirrorType vlMirrorType) {
        // SPI_DUAL only and takes a mirror type. It differs from setVlMirror below only in the
        // case of "VL", and that no-argument method is USB_DUAL only.
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_vlmirror(mNativePtr, vlMirrorType.getValue());
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }
    /**
     * USB_DUAL only. Both enums are reduced to ints and sent with the two offsets in one native
     * call.
     */
    public int setVLImageParam( DualCameraParams.ImageMovableParam imageMovableParam, DualCameraParams.ImageRotateParam imageRotateParam,int vl_image_offset_x,int vl_image_offset_y){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_vl_image_params(mNativePtr,imageMovableParam.getValue(),imageRotateParam.getValue(),
                    vl_image_offset_x,vl_image_offset_y);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * Infrared counterpart of setVLImageParam, also USB_DUAL only.
     */
    public int setIRImageParam( DualCameraParams.ImageMovableParam imageMovableParam, DualCameraParams.ImageRotateParam imageRotateParam,int ir_image_offset_x,int ir_image_offset_y){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_ir_image_params(mNativePtr,imageMovableParam.getValue(),imageRotateParam.getValue(),
                    ir_image_offset_x,ir_image_offset_y);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * USB_DUAL only and takes no argument, so whatever state this sets is decided on the native
     * side; the same holds for setVLFlip, setIrMirror and setIrFlip.
     */
    public int setVlMirror(){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_vlMirror(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * USB_DUAL only, no argument; see setVlMirror.
     */
    public int setVLFlip(){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_vlFlip(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }


    /**
     * USB_DUAL only, no argument; the infrared counterpart of setVlMirror.
     */
    public int setIrMirror(){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_irMirror(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * USB_DUAL only, no argument; the infrared counterpart of setVLFlip.
     */
    public int setIrFlip(){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_irFlip(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * 设置等温带状态
     *
     * @param onOff 等温带状态
     */
    public int setIsothermal(DualCameraParams.IsothermalState onOff) {
        // Available for both types; a null state throws NullPointerException at getValue.
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_isothermal(mNativePtr, onOff.getValue());
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_isothermal(mNativePtr, onOff.getValue());
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * zoom the preview image
     *
     * @param ratio the min ratio >=0
     */
    public int setZoom(float ratio) {
        // Rejects negative ratios and lets 0 through. For example, setZoom(-0.5f) throws, while
        // setZoom(0f) reaches native code. A NaN ratio compares false against 0 and also reaches
        // native code.
        if (ratio < 0) {
            throw new IllegalArgumentException("The min ratio is 0");
        }
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_zoom(mNativePtr, ratio);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_zoom(mNativePtr, ratio);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }
    /**
     * Same ratio check as setZoom, but USB_DUAL only; x and y are passed unchanged.
     */
    public int setZoomWithPoint(float ratio,float x, float y) {
        if (ratio < 0) {
            throw new IllegalArgumentException("The min ratio is 0");
        }
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_zoom_with_point(mNativePtr, ratio,x,y);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * USB_DUAL only; the int state goes to native code as given.
     */
    public int setExceptionCatch(int state){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.set_exception_catch(mNativePtr, state);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * The alignment calls (start, translate, rotate, finish) are all SPI_DUAL only. Each passes
     * its byte array straight to the matching native call, and setAlignFinish takes none.
     */
    public int setAlignStart(byte[] align_data) {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_align_start(mNativePtr, align_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * Sends the translate bytes to native code; SPI_DUAL only, like the other alignment calls.
     */
    public int setAlignTranslateParameter(byte[] mode) {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_align_translate_parameter(mNativePtr, mode);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }


    }
    /**
     * Sends the rotate bytes to native code; SPI_DUAL only.
     */
    public int setAlignRotateParameter(byte[] receive_data) {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_align_rotate_parameter(mNativePtr, receive_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }
    /**
     * Takes no data and returns the native status; SPI_DUAL only.
     */
    public int setAlignFinish() {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
           return SPIDualCamera.set_align_finish(mNativePtr);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * The calibration calls are available for both types, and each is a direct pass-through to the
     * backend's same-named native call.
     */
    public int dualCalibrationStart(int param){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.dual_calibration_start(mNativePtr, param);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.dual_calibration_start(mNativePtr, param);
        }else {
            throw new RuntimeException(DualTypeImpException);
        }

    }
    /**
     * The boolean becomes 1 for true and 0 for false, since both native calls take an int.
     */
    public int dualCalibrationReset(boolean isCalibration){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.dual_calibration_reset(mNativePtr, isCalibration?1:0);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.dual_calibration_reset(mNativePtr, isCalibration?1:0);
        }else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * No-argument calibration step; returns the backend's status unchanged.
     */
    public int dualCalibrationCameraFixed(){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.dual_calibration_camera_fixed(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.dual_calibration_camera_fixed(mNativePtr);
        }else {
            throw new RuntimeException(DualTypeImpException);
        }
    }

    /**
     * No-argument calibration step, routed like dualCalibrationCameraFixed.
     */
    public int dualCalibrationRecogAnalysed(){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.dual_calibration_recog_analysed(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.dual_calibration_recog_analysed(mNativePtr);
        }else {
            throw new RuntimeException(DualTypeImpException);
        }
    }

    /**
     * No-argument calibration step, routed the same way.
     */
    public int dualCalibrationNextPos(){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.dual_calibration_next_pos(mNativePtr);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.dual_calibration_next_pos(mNativePtr);
        }else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    /**
     * SPI_DUAL only; the byte array is passed without checks.
     */
    public int setStrokeStrength(byte[] param) {
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.set_stroke_strength(mNativePtr, param);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }
    /**
     * SPI_DUAL only; passes the caller's byte array to take_photo.
     */
    public int setTakePhoto(byte[] receive_data){
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.take_photo(mNativePtr, receive_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }

     /**
      * This and the four getters below fill a caller-supplied buffer for either type and return
      * the native status.
      */
     public int getFusion(byte[] data){
         if (DualType.USB_DUAL.equals(dualType)) {
             return USBDualCamera.get_fusion(mNativePtr, data);
         } else if (DualType.SPI_DUAL.equals(dualType)) {
             return SPIDualCamera.get_fusion(mNativePtr, data);
         } else {
             throw new RuntimeException(DualTypeImpException);
         }
     }
    /**
     * Reads into the caller's buffer; the size the buffer needs is not set by this layer.
     */
    public int getTempData(byte[] tempdata){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_tempdata(mNativePtr, tempdata);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_tempdata(mNativePtr, tempdata);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * Visible-light data read into the caller's buffer.
     */
    public int getVLData(byte[] vldata){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_vldata(mNativePtr, vldata);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_vldata(mNativePtr, vldata);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * Reads into a caller buffer through get_fusiondata, the read-side partner of setFusionData's
     * set_fusiondata.
     */
    public int getFusionData(byte[] fusion_data){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_fusiondata(mNativePtr, fusion_data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_fusiondata(mNativePtr, fusion_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * Same buffer pattern, through get_fusion_tempdata.
     */
    public int getFusionTempData(byte[] fusion_data){
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.get_fusion_tempdata(mNativePtr, fusion_data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_fusion_tempdata(mNativePtr, fusion_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }
    /**
     * SPI_DUAL only, unlike the getters above, which serve both types.
     */
    public int getManualRegistration(byte[] manual_registration_data){
        if (DualType.USB_DUAL.equals(dualType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.get_manual_registration(mNativePtr, manual_registration_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }
    }

    /**
     * Available for both types; passes the caller's bytes to the backend.
     */
    public int dualCalibrationSaveData(byte[] save_data) {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.dual_calibration_save_data(mNativePtr, save_data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.dual_calibration_save_data(mNativePtr, save_data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }
    /**
     * Fills the caller's buffer with calibration data from either backend.
     */
    public int dualCalibrationGetData(byte[] data) {
        if (DualType.USB_DUAL.equals(dualType)) {
            return USBDualCamera.dual_calibration_get_data(mNativePtr, data);
        } else if (DualType.SPI_DUAL.equals(dualType)) {
            return SPIDualCamera.dual_calibration_get_data(mNativePtr, data);
        } else {
            throw new RuntimeException(DualTypeImpException);
        }

    }

    private final String TAG = "DualCamera";
    /**
     * Thrown from each method's final else when dualType is null or matches neither type. It
     * differs from "The method is not implemented.", which marks an operation the chosen type does
     * not offer.
     */
    private final String DualTypeImpException = "This method has not been implemented under this DualType.";
}
