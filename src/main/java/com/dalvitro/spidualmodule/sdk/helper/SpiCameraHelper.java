/*
 * Manages a single SPI infrared camera module through one IRCMD instance, which is built for
 * SPI_IR_256_384 with the platform's I2C path and slave address 60. It loads tau tables from
 * assets and reads sensor info from the module. It gets the two NUC tables either from
 * per-serial-number files or from the module, and keeps the resulting temperature-correction
 * handle in tempCallInfo. getSensorInfoByIrCmd must run before readNucTableFromFlash, because the
 * serial number names the cache files, and switchGainFlag does nothing until a flash read has
 * succeeded. Edit mode builds a separate handle from caller tables and restores the cached tables
 * on exit. Static loadParameters assembles rectify data for the GPU proxy.
 */
package com.dalvitro.spidualmodule.sdk.helper;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.File2Gallery;
import com.dalvitro.baselibrary.util.HexDump;
import com.dalvitro.baselibrary.util.WaveDataCalcUtil;
import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.CommonUtils;
import com.dalvitro.spi.base.util.SPIParamsUtil;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.NvRamRWUtils;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class SpiCameraHelper {
    private static final String TAG = "SpiCameraHelper\uff1a";
    private static SpiCameraHelper mInstance;
    private MMKV mmkv = null;
    /**
     * Handle returned by the IRCMD read and update calls; zero means no valid handle, and
     * readNucTableFromFlash checks exactly that.
     */
    private long tempCallInfo = 0L;

    public byte[] getTuaDataH() {
        return tuaDataH;
    }

    public byte[] getTuaDataL() {
        return tuaDataL;
    }

    /**
     * Null until initTuaData runs; a failed asset load leaves the field null.
     */
    private byte[] tuaDataH = null;
    private byte[] tuaDataL = null;

    private boolean isInitTuaDataSuccess = false;
    private boolean isReadFlashDataSuccess = false;
    private CommonParams.GainStatus gainStatus = CommonParams.GainStatus.HIGH_GAIN;
    private CommonParams.GainMode gainMode = CommonParams.GainMode.GAIN_MODE_HIGH_LOW;
    /**
     * 8192 entries per gain table; readNucTableFromFlash can replace these arrays wholesale, and
     * setEditTempCallInfo overwrites them in place.
     */
    private short[] nuc_table_low = new short[8192];
    private short[] nuc_table_high = new short[8192];
    /**
     * Snapshots of the tables as read, used by setEdit to restore the live tables after an edit
     * session.
     */
    private short[] cache_nuc_table_low = new short[8192];
    private short[] cache_nuc_table_high = new short[8192];
    /**
     * Handle built by setEditTempCallInfo; while editing and non-zero it takes precedence over
     * tempCallInfo in the getters.
     */
    private long editTempCallInfo = 0L;
    private CommonParams.GainStatus editGainStatus = CommonParams.GainStatus.HIGH_GAIN;


    // SENSOR INFO
    private IRSensorInfo mIRSensorInfo = new IRSensorInfo();
    private IRCMD ircmd = new ConcreteIRCMDBuilder().setIrcmdType(IRCMDType.SPI_IR_256_384)
            .setI2cPath(SPIParamsUtil.getI2cPathByPlatform()).setSlaveAddress(60).build();

    private SpiCameraHelper() {
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Only creation is synchronized; the instance methods share mutable fields without locking.
     */
    public static synchronized SpiCameraHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SpiCameraHelper();
        }
        return mInstance;
    }


    public void initTuaData() {
        // Cleared first so a failed reload reports false rather than a stale success; both tables
        // must load for it to become true.
        isInitTuaDataSuccess = false;
        tuaDataH = CommonUtils.getTauData(Utils.getApp(), "tau/tau_H.bin");
        tuaDataL = CommonUtils.getTauData(Utils.getApp(), "tau/tau_L.bin");
        if (tuaDataH != null && tuaDataL != null) {
            isInitTuaDataSuccess = true;
            LogUtils.d("init tua data success");
        }
    }

    public void iniGain() {
        gainMode = CommonParams.GainMode.GAIN_MODE_HIGH_LOW;
        gainStatus = CommonParams.GainStatus.HIGH_GAIN;
        // switchGainFlag treats 1 as high gain and any other value as low, and it leaves the
        // handle unchanged unless a flash read has succeeded.
        switchGainFlag(gainStatus.getValue());
    }


    public boolean isInitTuaDataSuccess() {
        return isInitTuaDataSuccess;
    }

    public void setInitTuaDataSuccess(boolean initTuaDataSuccess) {
        isInitTuaDataSuccess = initTuaDataSuccess;
    }

    public boolean isReadFlashDataSuccess() {
        return isReadFlashDataSuccess;
    }

    public void setReadFlashDataSuccess(boolean readFlashDataSuccess) {
        isReadFlashDataSuccess = readFlashDataSuccess;
    }

    public void readNucTableFromFlash() {
        isReadFlashDataSuccess = false;
        // The serial number comes from getSensorInfoByIrCmd; an empty one forces the module branch
        // and skips saving files.
        String sn = getInstance().getIRSensorInfo().getSnCode();
// 初始化
        String saveDir = Const.DEVICE_DATA_SAVE_DIR + File.separator + sn;
        // The serial number is joined directly to the suffix, so serial ABC gives
        // DEVICE_DATA_SAVE_DIR/ABC_nuc_table_high.bin.
        String fileHigh = saveDir + "_nuc_table_high.bin";
        String fileLow = saveDir + "_nuc_table_low.bin";
        if (!TextUtils.isEmpty(sn) && FileUtils.isFileExists(fileHigh) && FileUtils.isFileExists(fileLow)) {
            LogUtils.i("已经存在文件:" + fileHigh + "\n" + fileLow);
            // 直接读取文件
            nuc_table_high = File2Gallery.toShortArray(FileIOUtils.readFile2BytesByStream(fileHigh));
            // Cache copies are taken right after each file load, before the arrays go to IRCMD
            // with a final false instead of the true used in the module branch.
            cacheNucTableHigh(nuc_table_high);
            nuc_table_low = File2Gallery.toShortArray(FileIOUtils.readFile2BytesByStream(fileLow));
            cacheNucTableLow(nuc_table_low);
            if (ircmd != null) {
                tempCallInfo = ircmd.readNucTableFromFlash(gainMode, gainStatus, nuc_table_high, nuc_table_low, false);
            }
        } else {
// 得到机芯中的特定数据
            LogUtils.i("获取机芯中数据");
            if (ircmd != null) {
                // The caches are taken after this call so they hold whatever the call left in the
                // arrays, and those same arrays are then saved under the serial number.
                tempCallInfo = ircmd.readNucTableFromFlash(gainMode, gainStatus, nuc_table_high, nuc_table_low, true);
                cacheNucTableHigh(nuc_table_high);
                cacheNucTableLow(nuc_table_low);
            }
            if (!TextUtils.isEmpty(sn)) {
// 保存机芯中的数据
                File2Gallery.saveShortFile(nuc_table_high, sn + "_nuc_table_high");
                File2Gallery.saveShortFile(nuc_table_low, sn + "_nuc_table_low");
            }
        }

        // A non-zero handle counts as success; the environment and TPD values are then read and
        // persisted.
        if (tempCallInfo != 0) {
            LogUtils.d("read flash data success");
            isReadFlashDataSuccess = true;
            // One-element arrays act as out parameters for the IRCMD getters.
            int[] vEmsValue = new int[1];
            int[] vTauValue = new int[1];
            int[] vTaValue = new int[1];
            int[] vTuValue = new int[1];
            int[] vDistValue = new int[1];
            int[] vP0Value = new int[1];
            int[] vP1Value = new int[1];
            int[] vP2Value = new int[1];
// 发送读取命令
            ircmd.getDevOrgEnvParam(tempCallInfo, vEmsValue, vTauValue, vTaValue, vTuValue);
            ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_DISTANCE, vDistValue);
            ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_P0, vP0Value);
            ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_P1, vP1Value);
            ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_P2, vP2Value);
// 保存机芯中读取到的参数
            mmkv.encode("IJPEG_EMS", vEmsValue[0]);
            mmkv.encode("IJPEG_TAU", vTauValue[0]);
            mmkv.encode("IJPEG_TA", vTaValue[0]);
            mmkv.encode("IJPEG_TU", vTuValue[0]);
            mmkv.encode("IJPEG_DIST", vDistValue[0]);
            mmkv.encode("IJPEG_P0", vP0Value[0]);
            mmkv.encode("IJPEG_P1", vP1Value[0]);
            mmkv.encode("IJPEG_P2", vP2Value[0]);
            LogUtils.d("readNucTableFromFlash emstautatu: " + vEmsValue[0] + "-tau:" + vTauValue[0] + "-ta:" + vTaValue[0] + "-tu:" + vTuValue[0]);

            LogUtils.d("readNucTableFromFlash dist: " + vDistValue[0] + "-p0:" + vP0Value[0] + "-p1:" + vP1Value[0] + "-p2:" + vP2Value[0]);
// 读取快门温度
            int[] shutterVTemperature = new int[1];
            int[] currentVTemperature = new int[1];
            ircmd.getShutterVTemperature(shutterVTemperature);
            ircmd.getCurrentVTemperature(currentVTemperature);
            mmkv.encode("IJPEG_SHUTTER_V_TEMPERATURE", shutterVTemperature[0]);
            mmkv.encode("IJPEG_CURRENT_V_TEMPERATURE", currentVTemperature[0]);
            LogUtils.d("readNucTableFromFlash shutterVTemperature: " + shutterVTemperature[0] + "-currentVTemperature:" + currentVTemperature[0]);

        }
    }

    /**
     * Cloning keeps the cache independent of later in-place writes to the live tables, and a null
     * table stays null.
     */
    private void cacheNucTableHigh(short[] nuc_table_high) {
        cache_nuc_table_high = nuc_table_high == null ? null : nuc_table_high.clone();
    }

    private void cacheNucTableLow(short[] nuc_table_low) {
        cache_nuc_table_low = nuc_table_low == null ? null : nuc_table_low.clone();
    }

    /**
     * With no successful flash read this is a no-op. Otherwise 1 selects high gain, anything else
     * low, and the returned handle replaces tempCallInfo.
     */
    public void switchGainFlag(int gainFlag) {
        if (isReadFlashDataSuccess()) {
            if (gainFlag == 1) {
                gainStatus = CommonParams.GainStatus.HIGH_GAIN;
            } else {
                gainStatus = CommonParams.GainStatus.LOW_GAIN;
            }
            tempCallInfo = ircmd.updateOrgEnvParamWithNoSendCommand(gainStatus, tempCallInfo);
        }


    }

    /**
     * The handle is released only when it was valid, but the flag is always cleared, so
     * switchGainFlag does nothing until the next successful read. tempCallInfo itself is not
     * zeroed.
     */
    public void releaseTemperatureCorrection() {
        if (isReadFlashDataSuccess) {
            ircmd.releaseTemperatureCorrection(tempCallInfo,false);
        }
        isReadFlashDataSuccess = false;
    }

   public long getTempCallInfo(){
        // For example, in edit mode with a failed edit load (edit handle 0), this falls back to
        // tempCallInfo.
        return isEdit && getEditTempCallInfo()!=0?getEditTempCallInfo():tempCallInfo;
   }

    public CommonParams.GainStatus getGainStatus() {
        return isEdit && getEditTempCallInfo()!=0?getEditGainStatus():gainStatus;
    }

    public int getTempZoneNormalHigh(IRCMD ircmd, int[] value) {
        // Uses the caller's IRCMD, not the field, and returns that call's status code.
        int ret = ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, value);
        return ret;
    }

    public int setTempZoneNormalHigh(String propValue, IRCMD ircmd) {
        LogUtils.i("setTempZoneNormalHigh->" + propValue);
        // Any value other than ROOMTEMP or HIGHTEMP returns -1 without touching the module. For
        // the matched values, switchGainFlag runs whatever the set call returned.
        int ret = -1;
        if (TempZoneSwitchState.ROOMTEMP.toString().equals(propValue)) {
// 设置为高增益
            ret = ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH);
            switchGainFlag(1);
        } else if (TempZoneSwitchState.HIGHTEMP.toString().equals(propValue)) {
// 设置为低增益
            ret = ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW);
            switchGainFlag(0);
        }
        return ret;
    }
    /**
     * Static 216-byte copy: bytes 0 to 191 are the NVRAM parameters and bytes 192 to 215 are the
     * alignment data.
     */
    public static byte[] nvParameters = new byte[216];
    /**
     * 加载配置参数
     */
    public static void loadParameters(GpuDeviceProxy mGpuDeviceProxy)
    {   LogUtils.d(TAG+"initDefIntegralArgsDISP_VALUE");
        AssetManager am = Utils.getApp().getAssets();

        try {
            byte[] temp = new byte[192];
            // Holds 192 parameter bytes, one byte set to 1 at index 192, and 24 alignment bytes
            // from index 193, which makes 217.
            byte[] contextRof = new byte[217];

            // A non-zero return means the NVRAM read failed. The asset is then read and written
            // back, so the next load finds it in NVRAM.
            int ret = NvRamRWUtils.readS3NvramInfo(0, 192, temp);
            //初始化配置文件
            if (ret != 0) {
                LogUtils.i( "error :nv read ");
                try (InputStream in = am.open("parameters.bin")) {
                    // A short read is only logged; the remaining bytes of temp keep what the
                    // failed NVRAM read left, and are still written to NVRAM.
                    if (in.read(temp) != 192) {
                        LogUtils.i("read file failed ");
                    }
                }
                // 保存到nv中
                NvRamRWUtils.writeS3NvramInfo(0, 192, temp);
            }

            System.arraycopy(temp, 0, contextRof, 0, 192);
            System.arraycopy(contextRof, 0, nvParameters, 0, 192);
            contextRof[192] = 1;

            byte[] align24 = MMKV.defaultMMKV().decodeBytes("alignInitData");
            // A stored array must hold at least 24 bytes, or arraycopy throws.
            if (align24 != null && align24.length > 0) {
                System.arraycopy(align24, 0, contextRof, 192 + 1, 24);
                System.arraycopy(align24, 0, nvParameters, 192, 24);
            } else {
// 配置到阵列中
                float[] tempValues = Const.INIT_ALIGN_DATA;
                for (int i = 0; i < tempValues.length; i++) {
                    byte[] temp1 = new byte[4];
                    HexDump.float2byte(tempValues[i], temp1);
                    System.arraycopy(temp1, 0, contextRof, 192 + 1 + i * 4, 4);
                }
            }
            mGpuDeviceProxy.setRectifyData(contextRof);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static float[] getParameters(){
        float[] floats;
        // The number of floats returned depends entirely on how the helper splits the 216 bytes.
        List<Float> list = WaveDataCalcUtil.byteArrayToFloatList(nvParameters);
        floats = new float[list.toArray().length];
        for (int i = 0; i < floats.length; i++) {
            floats[i] = list.get(i);
        }

        return floats;
    }
    /**
     * Must run before readNucTableFromFlash, because that method takes the serial number it sets.
     */
    public void getSensorInfoByIrCmd() {
        byte[] productInfoBuffer = new byte[4];
        byte[] al_pn_name = new byte[48];
        byte[] al_sn_name = new byte[16];
//读取模块的固件版本信息
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, productInfoBuffer);
//读取sn信息
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN, al_sn_name);
//读取pn信息
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_PN, al_pn_name);

        int FirmwareVersionCode = productInfoBuffer[1] * 100 + productInfoBuffer[0];

        mIRSensorInfo.setLoadViewState(LoadViewState.SPI_5840);
        mIRSensorInfo.setFirmwareVersionCode(FirmwareVersionCode);
        String FirmwareVersion = String.format(Locale.US, "%1d.%02d.%02d.%02d", productInfoBuffer[1] & 0xFF, productInfoBuffer[0] & 0xFF, productInfoBuffer[3] & 0xFF, productInfoBuffer[2] & 0xFF);
        mIRSensorInfo.setFirmwareVersion(FirmwareVersion);

//sn码
        StringBuilder case_sn_name = new StringBuilder();
        // Each byte becomes one char. trim() then strips padding made of characters at or below
        // U+0020, including zero bytes.
        for (int i = 0; i < 16; i++)
            case_sn_name.append((char) al_sn_name[i]);
        mIRSensorInfo.setSnCode(case_sn_name.toString().trim());
//pn码
        StringBuilder case_pn_name = new StringBuilder();
        for (int i = 0; i < 48; i++)
            case_pn_name.append((char) al_pn_name[i]);
        mIRSensorInfo.setPnCode(case_pn_name.toString().trim());
        LogUtils.i("getSensorInfo->" + "FirmwareVersion = "
                + mIRSensorInfo.getFirmwareVersion()
                + " SnCode = " + mIRSensorInfo.getSnCode() + " PnCode = "
                + mIRSensorInfo.getPnCode());
        // Listeners on SENSOR_INFO receive the same object that is held here.
        LiveEventBus.get("SENSOR_INFO").post(mIRSensorInfo);
    }

    public IRSensorInfo getIRSensorInfo() {
        return mIRSensorInfo;
    }

    public void setIRSensorInfo(IRSensorInfo mIRSensorInfo2) {
        mIRSensorInfo = mIRSensorInfo2;
    }


    /**
     * 前清晰模式
     * @return true 清晰  false 柔和
     */
    public boolean getIrDetailEnhance(){
        // Defaults to true when nothing has been saved yet.
        return mmkv.decodeBool("IR_DETAIL_ENHANCEMENT",true);

    }

    public void shutterOne(){
        ircmd.shutterUpdate();
    }

    /***
     * 红外低噪声
     * @param detailEnhance true 清晰  false 柔和
     */
    public void setIrDetailEnhance(boolean detailEnhance) {

        LogUtils.d(TAG+"setIrDetailEnhance :" + detailEnhance);
        // Clear mode uses DDE_2 with SNR_2, and soft mode uses DDE_0 with SNR_3. Return codes are
        // ignored, so the saved choice is stored even if a command fails.
        if (detailEnhance) {
            ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_DDE, CommonParams.PropImageParamsValue.DDEType.DDE_2);
            ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_SNR, CommonParams.PropImageParamsValue.SNRType.SNR_2);
        } else {
            ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_DDE, CommonParams.PropImageParamsValue.DDEType.DDE_0);
            ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_SNR, CommonParams.PropImageParamsValue.SNRType.SNR_3);
        }
        //保存
        mmkv.encode("IR_DETAIL_ENHANCEMENT",detailEnhance);
    }

    /**
     * 设置自动快门
     */
    public void setAutoShutter() {
        //最小快门间隔
        ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_MIN_INTERVAL, new CommonParams.PropAutoShutterParameterValue.NumberType(String.valueOf(8)));
        //最大快门间隔，默认30
        int time = mmkv.decodeInt("AUTO_CALIBRATION_INTERVAL_KEY", 30);
        // The minimum interval is fixed at 8, and the maximum comes from MMKV with a default of
        // 30. Both are passed to NumberType as strings.
        ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_MAX_INTERVAL, new CommonParams.PropAutoShutterParameterValue.NumberType(String.valueOf(time)));

    }

    /**
     * Returns the live arrays, which setEditTempCallInfo and setEdit later mutate or replace.
     */
    public short[] getNuc_table_high() {
        return nuc_table_high;
    }

    public short[] getNuc_table_low() {
        return nuc_table_low;
    }

    public long getEditTempCallInfo() {
        return editTempCallInfo;
    }

    public CommonParams.GainStatus getEditGainStatus() {
        return editGainStatus;
    }

    /**
     * Edit mode turns on before validation, so a null or wrong-length table leaves editing on with
     * no new handle. A gainSel of 0 selects low gain and any other value high. Values are narrowed
     * to short, so 70000 becomes 4464. The same table goes in as both table arguments. If the call
     * throws, the error is logged and editTempCallInfo keeps its previous value.
     */
    public void setEditTempCallInfo(short gainSel, int[] nuc_table,int ems,int tau,int ta,int tu) {
        setEdit(true);
        if (nuc_table == null || nuc_table.length != nuc_table_low.length) return;
        if (gainSel == 0) {
            editGainStatus = CommonParams.GainStatus.LOW_GAIN;
            for (int i = 0; i < nuc_table.length; i++) {
                nuc_table_low[i] = (short) (nuc_table[i]);
            }
            try {
                editTempCallInfo = ircmd.loadOrgTemperatureParams(editGainStatus, nuc_table_low, nuc_table_low, ems, tau, ta, tu);
                LogUtils.i(TAG,"LOW_GAIN editTempCallInfo："+editTempCallInfo);
            } catch (RuntimeException e) {
                e.printStackTrace();
                LogUtils.e(TAG+e.getMessage());
            }
        } else {
            editGainStatus = CommonParams.GainStatus.HIGH_GAIN;
            for (int i = 0; i < nuc_table.length; i++) {
                nuc_table_high[i] = (short) (nuc_table[i]);
            }
            try {
                editTempCallInfo = ircmd.loadOrgTemperatureParams(editGainStatus, nuc_table_high, nuc_table_high, ems, tau, ta, tu);
                LogUtils.i(TAG,"HIGH_GAIN editTempCallInfo"+editTempCallInfo);
            } catch (RuntimeException e) {
                e.printStackTrace();
                LogUtils.e(TAG+e.getMessage());
            }
        }
    }

    /**
     * Set when leaving edit mode released an edit handle; readNucTableAfterEdit consumes it once.
     */
    private boolean quitEdit;
    public void setEdit(boolean edit) {
        LogUtils.i(TAG, "setEdit"+edit);
        isEdit = edit;
      // Acts only when leaving edit mode with a live edit handle. It releases and zeroes that
      // handle, then restores both live tables from the caches taken at read time.
      if(!edit&&getEditTempCallInfo()!=0){
          LogUtils.i(TAG, "setEdit if...");
          quitEdit = true;
            ircmd.releaseTemperatureCorrection(editTempCallInfo, false);
            editTempCallInfo = 0;
            nuc_table_low = cache_nuc_table_low.clone();
            nuc_table_high = cache_nuc_table_high.clone();
        }
    }

    public void readNucTableAfterEdit(){
        // Runs once per edit exit and rebuilds the normal handle from the restored tables, with
        // the same false flag used for file-loaded tables.
        if(!isEdit&&quitEdit){
            LogUtils.i(TAG, "readNucTableAfterEdit");
            quitEdit = false;
            tempCallInfo = ircmd.readNucTableFromFlash(
                    gainMode, gainStatus, nuc_table_high, nuc_table_low, false);
        }
    }
    /**
     * Checked by the getters to choose between the edit handle and the normal one.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }
}
