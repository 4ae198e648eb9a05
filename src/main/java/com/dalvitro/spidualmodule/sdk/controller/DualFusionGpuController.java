/*
 * Drives a native GPU fusion pipeline through the inherited mGpuApi handle, turning each setter
 * into a typed int, byte-array or object argument for the native side and each getter into a read
 * back from it. A session runs createPreview then startPreview, or startEditPreview alone, and
 * ends with stopPreview or stopEditPreview, which destroy the native instance and zero its
 * pointer. While running, native frames reach mTempCallback, which splits each buffer into shared
 * remapped and raw temperature arrays plus a max/min pair, then sets mTempDataOut so the getters
 * start handing those arrays out. Gain and overexposure events are fanned out to listener lists.
 */
package com.dalvitro.spidualmodule.sdk.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.util.HexDump;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.spi.base.camera.GlesBase;
import com.dalvitro.spidualmodule.sdk.bean.AutoGainParam;
import com.dalvitro.spidualmodule.sdk.bean.AvoidOverexposureParam;
import com.dalvitro.spidualmodule.sdk.listener.IAutoGainSwitchListener;
import com.dalvitro.spidualmodule.sdk.listener.IAvoidOverexposureListener;
import com.dalvitro.spidualmodule.sdk.listener.ITempRangeChangeListener;
import com.dalvitro.spidualmodule.sdk.listener.IUpdateCallback;
import com.dalvitro.spidualmodule.sdk.listener.IUpdateTextureListener;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.CopyOnWriteArrayList;

public class DualFusionGpuController extends BaseController {
    /**
     * Threshold compared in startPreview with the firmware code stored in MMKV; codes at or above
     * it send start flag 1, lower ones send 0.
     */
    private static final int FIRMWEAREBASE = 314;
    private static final String TAG = "DualFusionGpuController";
    /**
     * Becomes true once a frame has filled the shared temperature buffers (or a photo buffer was
     * copied in); each callback swap resets it so the getters return null until fresh data
     * arrives.
     */
    private boolean mTempDataOut = false;

    private ITempRangeChangeListener mTempRangeChangeListener;
    /*增益自动切换*/
    private AutoGainParam mAutoGainParam = new AutoGainParam();
    private LibIRProcess.ImageRes_t mImageRes = new LibIRProcess.ImageRes_t();
    private boolean mAutoGainEnable = false;
    private AvoidOverexposureParam mAvoidOverexposureParam = new AvoidOverexposureParam();
    /**
     * Copy-on-write lists let a listener add or remove itself during a callback loop without a
     * ConcurrentModificationException, since each loop walks a snapshot.
     */
    private CopyOnWriteArrayList<IAutoGainSwitchListener> mAutoGainSwitchListenerList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<IAvoidOverexposureListener> mAvoidOverexposureListenerList = new CopyOnWriteArrayList<>();
    private boolean mAvoidOverexposureEnable = false;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * When true, getRemapTempData returns the photo snapshot instead of the live buffer that
     * frames keep overwriting.
     */
    private boolean isTakingPhoto;
    private byte[] normalTempData;
    private byte[] normalTempRemapData;
    private byte[] takingPhotoTempRemapData;
    private int minTemp;
    private int maxTemp;
    private IUpdateTextureListener mUpdateTextureListener;


    //设置红外参数使用,此处进行数据的预处理
    @Override
    public void initParam(IRCMDType irFormate, String firmwareVersion, int resolution) {
        // Must run first: the buffer sizes below use the width and height fields that the
        // superclass sets from these arguments.
        super.initParam(irFormate, firmwareVersion, resolution);
        normalTempData = new byte[normalWidth * normalHeight * 2];
        // Remapped data holds 4 bytes per fusion pixel, while raw data above holds 2 bytes per
        // normal pixel; mTempCallback slices incoming frames with the same sizes.
        normalTempRemapData = new byte[fusionWidth * fusionHeight * 4];
        takingPhotoTempRemapData = new byte[fusionWidth * fusionHeight * 4];
        startTempThread();
    }

    private void startTempThread() {
        // Guard makes repeated initParam calls reuse the running thread instead of starting
        // another.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("temp_callback");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    private void stopTempThread(){
        if(mHandlerThread != null){
            // quitSafely lets messages already due finish, then stops the looper; clearing the
            // fields lets a later startTempThread create a fresh thread.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void release(){
        this.stopTempThread();
    }

    /**
     * 创建预览
     */
    public void createPreview(int width, int height) {
        // Native instance is sized by the caller here, whereas startEditPreview always uses the
        // fusion dimensions.
        long ptr = getGpuApi().nativeCreate(width, height);
        LogUtils.i(TAG, "startCamera ptr : " + ptr);
        getGpuApi().setPtr(ptr);

    }

    public void startPreview(){
        LogUtils.d(TAG,"startPreview");
        if(mGpuApi == null){
            return;
        }
        // The stored firmware code picks the start flag; a missing entry decodes to the MMKV
        // default for an int.
        int firmwareNum = MMKV.mmkvWithID("MMKV_DEVICE_INFO", MMKV.MULTI_PROCESS_MODE)
                .decodeInt("MMKV_FIRM_CODE");
        LogUtils.d(TAG,"startPreview firmwareNum ："+firmwareNum);
        if (firmwareNum >= FIRMWEAREBASE) {
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_START_PREVIEW, new byte[]{1});
        } else {
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_START_PREVIEW, new byte[]{0});
        }

        // Callbacks are registered before start so the first frames the native side produces
        // already reach mTempCallback and mUpdateCallback.
        this.setTempCallback(mTempCallback);
        this.setUpdateCallback(mUpdateCallback);
        mGpuApi.start();
    }

    public void stopPreview(){
        if(mGpuApi == null){
            return;
        }
        LogUtils.d(TAG,"stopPreview");
        // Only the temperature callback is cleared here before the native instance is destroyed.
        this.setTempCallback(null);
        if(mGpuApi.ptr != 0){
            mGpuApi.nativeDestroy(mGpuApi.ptr);
        }
        // Zeroing the pointer makes a repeated stop skip nativeDestroy.
        mGpuApi.ptr = 0;
    }

    /**
     * 创建编辑图片预览
     */
    public void startEditPreview() {
        if(mGpuApi == null){
            return;
        }
        long ptr = getGpuApi().nativeCreate(fusionWidth, fusionHeight);
        LogUtils.i(TAG, "startCamera ptr : " + ptr);
        getGpuApi().setPtr(ptr);
        // Edit mode uses mTempEditCallback, which copies only the remapped block, so
        // getRawTempData keeps returning the previous raw array once mTempDataOut is set.
        this.setTempCallback(mTempEditCallback);
    }

    public void stopEditPreview(){
        if(mGpuApi == null){
            return;
        }
        this.setTempCallback(null);
        if(mGpuApi.ptr != 0){
            mGpuApi.nativeDestroy(mGpuApi.ptr);
        }
        mGpuApi.ptr = 0;
    }


    public void setMixMode(int mixMode) {
        if(mGpuApi != null){
            mGpuApi.setArgsInt(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_FUSION, mixMode);
        }
    }

    public int getMixMode() {
        // -1 is returned when there is no GPU handle, so callers can tell that case from a real
        // mode.
        int mixMode = -1;
        if(mGpuApi != null){
            mixMode = mGpuApi.getArgsInt(GlesBase.NativeGetArgsType.GET_ARGS_TYPE_FUSION);
        }
        return mixMode;
    }


    public void setMixStrength(float strength) {
        if(mGpuApi != null){
            //0-1
            byte[] data = new byte[4];
            // Input is on a 0 to 100 scale and is sent as a 0 to 1 float in 4 bytes; for example
            // 50 becomes 0.5f.
            HexDump.float2byte((strength / 100.0f), data);
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_STROKE_STRENGTH, data);
        }
    }

    public void setSpoStrength(float strength) {
        if(mGpuApi != null){
            //0-1
            byte[] data = new byte[4];
            // Same scaling as setMixStrength: 25 is sent as 0.25f.
            HexDump.float2byte((strength / 100.0f), data);
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_SPO_STRENGTH, data);
        }
    }

    public void setPseudoColor(int pseudoColor) {
        if(mGpuApi != null){
            mGpuApi.setArgsInt(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_PSEDOCOLOR, pseudoColor);
        }
    }

    public int getPseudoColor() {
        int pseudoColor = -1;
        if(mGpuApi != null){
            pseudoColor = mGpuApi.getArgsInt(GlesBase.NativeGetArgsType.GET_ARGS_TYPE_PSEDOCOLOR);
        }
        return pseudoColor;
    }

    public void setIsothermalSwitch(int isothermalEnable) {
        if(mGpuApi != null){
            mGpuApi.setArgsInt(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_ISOTHERMAL, isothermalEnable);
        }
    }

    public void setSwatchEnable(int enabled){
        if(mGpuApi != null){
            mGpuApi.setArgsInt(GlesBase.NativeSetArgsType.SET_ARGS_SWATCH_ENABLE, enabled);
        }
    }

    public void setIsothermalMode(int mode) {
        if(mGpuApi != null){
            mGpuApi.setArgsInt(GlesBase.NativeSetArgsType.SET_ARGS_ISOTHERMAL_MODE, mode);
        }
    }

    public void setIsothermalHighK(byte[] data) {
        if(mGpuApi != null){
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_TEMP_H, data);
        }
    }

    public void setIsothermalLowK(byte[] data) {
        if(mGpuApi != null){
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_TEMP_L, data);
        }
    }

    public void setCapture() {
        if(mGpuApi != null){
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TAKE_PHOTO, new byte[]{0});
        }
    }

    public void setCaptureCallback(IFrameCallback iFrameCallback){
        if(mGpuApi != null){
            mGpuApi.setObj(GlesBase.NativeSetArgsType.SET_ARGS_CAPTURE_CALLBACK,iFrameCallback);
        }
    }

    /**
     * 接收回调温度数据
     */
    public void setTempCallback(IFrameCallback iFrameCallback) {
        if(mGpuApi != null){
            // Clearing the flag means getRawTempData and getRemapTempData return null until the
            // new callback delivers a frame, so stale buffers are not read after a swap.
            mTempDataOut = false;
            mGpuApi.setObj(GlesBase.NativeSetArgsType.SET_ARGS_TEMP_CALLBACK, iFrameCallback);
        }
    }

    public void setUpdateCallback(IUpdateCallback iUpdateCallback){
        if(mGpuApi != null){
            mTempDataOut = false;
            mGpuApi.setObj(GlesBase.NativeSetArgsType.SET_ATGS_UPDATE_CALLBACK, iUpdateCallback);
        }
    }
    /**
     * 全温条数据
     */
    public void setSwatchCallback(IFrameCallback iFrameCallback) {
        if(mGpuApi != null){
            mGpuApi.setObj(GlesBase.NativeSetArgsType.SET_ARGS_SWATCH_CALLBACK, iFrameCallback);
        }
    }

    public void setMainSurface(Surface mainSurface) {
        if(mGpuApi != null){
            LogUtils.d(TAG, "setMainSurface: " + mainSurface);
            mGpuApi.setObj(GlesBase.NativeSetArgsType.SET_ARGS_MAIN_WINDOWS, mainSurface);
        }
    }

    public void setPseudoColorSurface(Surface pseudoColorSurface) {
        if(mGpuApi != null){
            mGpuApi.setObj(GlesBase.NativeSetArgsType.SET_ARGS_PSEDOCOLOR_WINDOWS, pseudoColorSurface);
        }
    }

    public void setEncoderSurface(Surface encoderSurface) {
        if(mGpuApi != null){
            mGpuApi.setObj(GlesBase.NativeSetArgsType.SET_ARGS_ENCODER_WINDOWS, encoderSurface);
        }
    }

    public void setDisplaySize(int width, int height) {
        if(mGpuApi != null){
            // Each value is packed as two bytes, low byte first; width 640 gives 128 and 2 (128 +
            // 2*256). Values must fit in 0 to 65535 or the high byte wraps.
            byte[] szieData = new byte[]{
                    (byte) (width % 256),
                    (byte) (width / 256),
                    (byte) (height % 256),
                    (byte) (height / 256)
            };
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_DISPLAY_WINDOWS, szieData);
        }
    }

    public void setSubDisplaySize(int width, int height) {
        if(mGpuApi != null){
            // Same low-byte-first packing as setDisplaySize, e.g. height 480 gives 224 and 1.
            byte[] szieData = new byte[]{
                    (byte) (width % 256),
                    (byte) (width / 256),
                    (byte) (height % 256),
                    (byte) (height / 256)
            };
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_SUBDISPLAY_WINDOWS, szieData);
        }
    }

    public void setSubDisplayOffset(int offset){
        if(mGpuApi != null){
            mGpuApi.setArgsInt(GlesBase.NativeSetArgsType.SET_ARGS_SUBDISPLAY_OFFSET,offset);
        }
    }

    public void setDragDisplaySize(int width, int height) {
        if(mGpuApi != null){
            byte[] szieData = new byte[]{
                    (byte) (width % 256),
                    (byte) (width / 256),
                    (byte) (height % 256),
                    (byte) (height / 256)
            };
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_DRAG_VIEW_SIZE, szieData);
        }
    }

    public void setDragPointStart(int x, int y) {
        if(mGpuApi != null){
            // Coordinates use the same two-byte, low-first packing as the size setters.
            byte[] szieData = new byte[]{
                    (byte) (x % 256),
                    (byte) (x / 256),
                    (byte) (y % 256),
                    (byte) (y / 256)
            };
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_DRAG_VIEW_POSITION, szieData);
        }
    }

    public int getVLCameraID() {
        int id = -1;
        if(mGpuApi != null){
            id = mGpuApi.getArgsInt(GlesBase.NativeGetArgsType.GET_ARGS_VLCAMERA_TEXTURE_ID);
        }
        return id;
    }

    public void setDisp(float disp) {
        if(mGpuApi != null){
            byte[] data = new byte[4];
            // Unlike the strength setters, the value is sent unscaled.
            HexDump.float2byte(disp, data);
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_DISP, data);
        }
    }

    public void setRectifyData(byte[] data) {
        // Only arrays of exactly 217 bytes are forwarded; any other length is dropped without
        // notice.
        if(mGpuApi != null && data.length == 217){
            LogUtils.d(TAG, "setRectifyData");
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_LOAD_PARAMETERS, data);
        }
    }

    public void setOSDData(byte[] data, int dataLen) {
        // The array is sent only when its length matches dataLen, so a size mismatch is silently
        // ignored.
        if(mGpuApi != null && data.length == dataLen){
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_OSD_DATA, data);
        }
    }

    public void getTempData(byte[] temp, int width, int height){
        if(mGpuApi != null) {
            int length = width * height;
            // The native side returns 4 bytes per pixel; only the first two of each group are
            // kept, so temp must hold width*height*2 bytes. With width 2, height 1, eight bytes
            // are fetched and bytes 0,1,4,5 fill temp[0..3].
            byte[] tempArgs = mGpuApi.getArgs(GlesBase.NativeGetArgsType.GET_ARGS_TYPE_TEMPDATA, length * 4);
            for(int i = 0; i < length; i++){
                temp[i*2] = tempArgs[i*4];
                temp[i*2+1] = tempArgs[i*4+1];
            }
        }
    }

    public void setEditData(byte[] data) {
        if(mGpuApi != null) {
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_EDITDATA, data);
        }
    }

    public void getFusionData(byte[] data) {
        if(mGpuApi != null) {
            mGpuApi.getArgs(GlesBase.NativeGetArgsType.GET_ARGS_TYPE_FUSIONDATA, data);
        }
    }

    public void startAlign() {
        if(mGpuApi != null) {
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_ALIGN_START, new byte[1]);
        }
    }

    public void setAlignTranslateParameter(byte[] data) {
        if(mGpuApi != null) {
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_ALIGN_TRANSLATE_PARAMETER, data);
        }
    }

    public void setAlignRotateParameter(byte[] data) {
        if(mGpuApi != null) {
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_ALIGN_ROTATE_PARAMETER, data);
        }
    }

    public void setAlignFinish() {
        if(mGpuApi != null) {
            mGpuApi.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_ALIGN_FINISH, new byte[1]);
        }
    }

    public void getManualRegistration(byte[] data) {
        if(mGpuApi != null) {
            mGpuApi.getArgs(GlesBase.NativeGetArgsType.GET_ARGS_TYPE_MANUAL_REGISTRATION, data);
        }
    }

    public byte[] getRemapTempData() {
        // Photo snapshot takes priority over live data; otherwise the live array is returned only
        // after a frame arrived. The returned array is the shared field, which later frames
        // overwrite in place.
        if (isTakingPhoto){
            return takingPhotoTempRemapData;
        }
        if (mTempDataOut) {
            return normalTempRemapData;
        }
        return null;
    }

    public byte[] getRawTempData(){
        if (mTempDataOut) {
            return normalTempData;
        }
        return null;
    }

    public void getObjectDistance(byte[] out) {
        if (mGpuApi != null){
            this.mGpuApi.getArgs(GlesBase.NativeGetArgsType.GET_ARGS_DISP_DISTANCE,out);

        }
    }

    public void setTakePhotoRemapTempData(byte[] takePhotoRemapTempData){
        // Source must hold at least fusionWidth*fusionHeight*4 bytes, or System.arraycopy throws
        // IndexOutOfBoundsException before mTempDataOut is set.
        System.arraycopy(takePhotoRemapTempData,0,takingPhotoTempRemapData,0,fusionWidth*fusionHeight*4);
        mTempDataOut = true;
    }


    public void setTakingPhoto(boolean takingPhoto){
        this.isTakingPhoto = takingPhoto;
    }

    public IFrameCallback mTempCallback = new IFrameCallback() {
        @Override
        public void onFrame(byte[] data) {
            // Frame layout: fusionWidth*fusionHeight*4 remapped bytes, then
            // normalWidth*normalHeight*2 raw bytes, then 8 bytes of max and min.
            System.arraycopy(data, 0, normalTempRemapData, 0, fusionWidth * fusionHeight * 4);
            System.arraycopy(data, fusionWidth * fusionHeight * 4, normalTempData, 0, normalWidth * normalHeight * 2);
            byte[] maxmin = new byte[8];
            System.arraycopy(data, fusionWidth * fusionHeight * 4 + normalWidth * normalHeight * 2, maxmin, 0, 8);
            //确保计算的时候前八个字节是温宽的数据
            int index = 0;
            // Each value is a little-endian 32-bit int; masking stops sign extension, since
            // without &0xFF a byte such as 0x80 would promote to -128 and set every high bit.
            // Bytes 0x10,0x27,0,0 give 10000.
            maxTemp = maxmin[index++] & 0xFF | ((maxmin[index++] << 8) & 0xFF00) | ((maxmin[index++] << 16) & 0xFF0000) | ((maxmin[index++] << 24) & 0xFF000000);
            // Second four bytes hold the minimum, read the same way; the last byte uses index
            // without incrementing because nothing follows.
            minTemp = maxmin[index++] & 0xFF | ((maxmin[index++] << 8) & 0xFF00) | ((maxmin[index++] << 16) & 0xFF0000) | ((maxmin[index] << 24) & 0xFF000000);
            LogUtils.d(TAG, "grayMax : " + maxTemp + ", grayMin : " + minTemp);
            // Listener gets the range on the native callback's thread before the flag below marks
            // the buffers as ready.
            if (mTempRangeChangeListener != null) {
                mTempRangeChangeListener.onRangeChange(maxTemp,minTemp);
            }
            // Set last so the getters only expose the arrays after all three slices and the range
            // have been updated.
            mTempDataOut = true;
        }
    };

    public IFrameCallback mTempEditCallback = new IFrameCallback() {
        @Override
        public void onFrame(byte[] data) {
            LogUtils.d(TAG, "onEditFrame : " + mTempDataOut);
            // Only the remapped block is copied; edit frames are expected to be at least
            // fusionWidth*fusionHeight*4 bytes.
            System.arraycopy(data, 0, normalTempRemapData, 0, fusionWidth * fusionHeight * 4);
            mTempDataOut = true;
            LogUtils.d(TAG, "onEditFrame : " + mTempDataOut);
        }
    };

    public IUpdateCallback mUpdateCallback = new IUpdateCallback() {
        @Override
        public void onCallback() {
            // Relays the native update signal to the single registered texture listener; nothing
            // happens when none is set.
            if (mUpdateTextureListener != null){
                mUpdateTextureListener.updateTexture();
            }
        }
    };


    //切换自动增益开关
    public void switchAutoGainEnable(boolean enable) {
        // Only stores the flag; no shown method in this class reads it.
        mAutoGainEnable = enable;
    }

    //切换避免过曝开关
    public void switchAvoidOverexposureEnable(boolean enable){
        mAvoidOverexposureEnable = enable;
    }

    public AutoGainParam getAutoGainParam(){
        return mAutoGainParam;
    }

    public void setAutoGainParam(AutoGainParam autoGainParam){
        // Null is ignored so the previous parameters stay in place and getAutoGainParam never
        // returns null.
        if(autoGainParam == null){
            return;
        }
        mAutoGainParam = autoGainParam;
    }

    public AvoidOverexposureParam getAvoidOverexposureParam(){
        return mAvoidOverexposureParam;
    }

    public void setAvoidOverexposureParam(AvoidOverexposureParam avoidOverexposureParam){
        // Same null guard as setAutoGainParam, keeping the last valid object.
        if(avoidOverexposureParam == null){
            return;
        }
        mAvoidOverexposureParam = avoidOverexposureParam;
    }

    public void addAutoGainListener(IAutoGainSwitchListener listener){
        mAutoGainSwitchListenerList.add(listener);
    }

    public void removeAutoGainListener(IAutoGainSwitchListener listener){
        mAutoGainSwitchListenerList.remove(listener);
    }

    public void addAvoidOverexposureListener(IAvoidOverexposureListener listener){
        mAvoidOverexposureListenerList.add(listener);
    }

    public void removeAvoidOverexposureListener(IAvoidOverexposureListener listener){
        mAvoidOverexposureListenerList.remove(listener);
    }

    public void registerUpdateTextureListener(IUpdateTextureListener listener){
        // Single slot: registering replaces any earlier listener, and passing null stops texture
        // updates.
        this.mUpdateTextureListener = listener;
    }

    public void registerTempRangeChangeListener(ITempRangeChangeListener listener){
        // Single slot like the texture listener; mTempCallback checks for null before each
        // notification.
        this.mTempRangeChangeListener = listener;
    }

    public void autoGainSwitchCallback(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus){
        LogUtils.i("AutoGain onAutoGainSwitchState gainselStatus : "+gainselStatus);
        for (IAutoGainSwitchListener listener: mAutoGainSwitchListenerList ) {
            // Listeners receive the raw value of the status enum rather than the enum itself.
            listener.onAutoGainSwitchState(gainselStatus.getValue());
        }
    }

    public void autoGainSwitchCallback(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus, int result){
        LogUtils.i("AutoGain onAutoGainSwitchState gainselStatus : "+gainselStatus);
        LogUtils.i("AutoGain onAutoGainSwitchResult  result: "+result);
        for (IAutoGainSwitchListener listener: mAutoGainSwitchListenerList ) {
            // Result variant reports the outcome of a switch through onAutoGainSwitchResult
            // instead of onAutoGainSwitchState.
            listener.onAutoGainSwitchResult(gainselStatus.getValue(),result);
        }
    }


    public void avoidOverexposureCallback(boolean avoidOverexposure){
        LogUtils.i("avoidOverexposureCallback : "+avoidOverexposure);
        for (IAvoidOverexposureListener listener: mAvoidOverexposureListenerList ) {
            // Every registered listener is called in registration order on the caller's thread.
            listener.onAvoidOverexposure(avoidOverexposure);
        }
    }
}
