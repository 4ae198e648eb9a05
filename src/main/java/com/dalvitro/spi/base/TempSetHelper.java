/*
 * Keeps one shared set of per-marker measurement settings (emissivity, ambient temperature,
 * distance and alert thresholds) and turns raw Celsius readings into display strings. Markers are
 * registered by id through addTempSetInfo, which copies the current MMKV values into a new entry;
 * handleOperateTemp later looks that entry up and, unless human-temperature mode is on, runs the
 * IRCMD temperature correction before unit conversion and formatting. Correction needs two
 * preparations done first: initTuaData loads a tau table from assets, and readNucTableFromFlash
 * obtains the handle in tempCallInfo. updateOrgEnvParam, switchGainFlag and
 * releaseTemperatureCorrection pass that same handle back to IRCMD. dealLongClickAction maps a
 * long-press position onto the stacked tip labels for the current rotation and opens an edit
 * dialog, and confirming that dialog writes the edited entry back into the shared list.
 */
package com.dalvitro.spi.base;

import android.content.Context;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.spi.base.bean.TempSetInfo;
import com.dalvitro.spi.base.util.HumanTempUtil;
import com.dalvitro.spi.base.util.SPIParamsUtil;
import com.dalvitro.spi.base.util.TempUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton holder; every field below belongs to the one instance, so marker settings and
 * correction state are shared by all callers of getInstance.
 */
public class TempSetHelper {

    private static TempSetHelper mInstance;

    /**
     * Default MMKV store that every setting is read from; it is opened once in the constructor, so
     * MMKV must already be initialized before the first getInstance call.
     */
    private MMKV mmkv = null;

    private TempSetHelper() {
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Lazily creates the instance; synchronized so two threads calling at the same moment cannot
     * each construct one.
     */
    public synchronized static TempSetHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TempSetHelper();
        }
        return mInstance;
    }

    /**
     * Handle returned by ircmd.readNucTableFromFlash and passed back to every later correction
     * call. It is 0 until that read has run, and getCompensateTempById treats 0 as not available.
     */
    private long tempCallInfo = 0;

    /**
     * Bytes of the tau asset chosen in initTuaData; the whole array is passed to
     * temperatureCorrection on every compensated reading.
     */
    private byte[] tuaData = null;

    /**
     * Cleared at the start of each initTuaData and set once the asset read finishes without an
     * exception, even if fewer bytes than expected were read.
     */
    private boolean isInitTuaDataSuccess = false;

    /**
     * Gates every IRCMD call that uses tempCallInfo: it is true after readNucTableFromFlash
     * returns and false after releaseTemperatureCorrection.
     */
    private boolean isReadFlashDataSuccess = false;

    /**
     * Marker settings keyed by id. Copy-on-write lets the unsynchronized lookups iterate while the
     * synchronized add and remove change the list, each iteration working on a fixed snapshot.
     */
    private CopyOnWriteArrayList<TempSetInfo> tempSetInfoList = new CopyOnWriteArrayList<>();


    /**
     * Command channel to the sensor, built once with the platform's I2C path from SPIParamsUtil
     * and slave address 0x3C. It is used for zone selection, the flash read and every correction
     * call.
     */
    private IRCMD ircmd = new ConcreteIRCMDBuilder()
            .setIrcmdType(IRCMDType.SPI_IR_256_384)
            .setI2cPath(SPIParamsUtil.getI2cPathByPlatform())
            .setSlaveAddress(0x3C)
            .build();

    /**
     * Returns the live list itself, not a copy, so callers see and can change the same entries the
     * helper uses.
     */
    public CopyOnWriteArrayList<TempSetInfo> getTempSetInfoList() {
        return tempSetInfoList;
    }

    /**
     * Registers a marker once per id: a second call with an id already present returns and leaves
     * the existing entry untouched. The new entry copies the MMKV values current at this moment,
     * so later changes to the global settings do not reach markers added earlier.
     */
    public synchronized void addTempSetInfo(TempInfoMode tempInfoMode, TemperatureResult result) {
        if (isExistInList(result.getId())) {
            return;
        }
        if (tempSetInfoList == null) {
            tempSetInfoList = new CopyOnWriteArrayList<>();
        }
        TempSetInfo tempSetInfo = new TempSetInfo();
        tempSetInfo.setId(result.getId());
        tempSetInfo.setTempInfoMode(tempInfoMode);
        tempSetInfo.setLabel(result.getLable());

        // Ambient temperature, distance and emissivity are stored as strings, with Constant
        // defaults when a key is absent. Each is parsed with Float.parseFloat, which throws
        // NumberFormatException if the stored text is not a number.
        String ambientTemp = mmkv.decodeString("AmbientTemperature", Constant.defTempMeaModeTempUnitC);

        tempSetInfo.setAmbientTemp(Float.parseFloat(ambientTemp));
        tempSetInfo.setMeasureDistance(Float.parseFloat(mmkv.decodeString("distance", Constant.defTempMeaModeDist)));
        tempSetInfo.setEmissivity(Float.parseFloat(mmkv.decodeString("radiationIndexValue", Constant.defTempMeaModeRadi)));

        //设置告警
        float defHighValue = mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", TempUtil.getDefHighTempValue());
        // When no alert values were ever saved, the thresholds fall back to the TempUtil defaults
        // and both switches default to off.
        boolean highSwitch = mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH", false);
        float lowV = mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", TempUtil.getDefLowTempValue());
        boolean lowSwitch = mmkv.decodeBool("ALERT_LOW_TEMP_SWITCH", false);

        tempSetInfo.setHighAlertEnable(highSwitch);
        tempSetInfo.setHighThreshold(defHighValue);
        tempSetInfo.setLowAlertEnable(lowSwitch);
        tempSetInfo.setLowThreshold(lowV);

        // The entry is appended only after every field is set, so code iterating the list never
        // sees a half-filled entry.
        tempSetInfoList.add(tempSetInfo);


    }

    /**
     * Removes only the first entry with this id, and an unknown id leaves the list unchanged. The
     * loop breaks right after removing, so the shift of later elements never affects the index.
     */
    public synchronized void removeTempSetInfo(String id) {
        if (tempSetInfoList == null) {
            return;
        }
        for (int i = 0; i < tempSetInfoList.size(); i++) {
            if (tempSetInfoList.get(i).getId().equals(id)) {
                tempSetInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Linear scan by id equality; returns false for an empty list.
     */
    public boolean isExistInList(String id) {
        boolean isExist = false;
        for (TempSetInfo info : tempSetInfoList) {
            if (info.getId().equals(id)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Passes an empty id. Unless a marker was registered under that id, getCompensateTempById
     * finds no settings and returns the reading unchanged, so only human-temperature processing
     * (when on), unit conversion and formatting apply.
     */
    public String handleOperateTemp(float temp){
        return handleOperateTemp("",temp);
    }

    /**
     * Builds the display string for a Celsius reading. Human-temperature mode is read from MMKV on
     * every call and, when on, replaces marker compensation entirely. The Celsius result is then
     * converted to the stored unit and formatted with the current gain state, which defaults to 1
     * when never saved.
     */
    public String handleOperateTemp(String id, float temp) {
        boolean istempMeaOpen = mmkv.getBoolean("isHumanTempMeaOpen",false);
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());

        String tempFinalS;
        float tempFinal;
        if (istempMeaOpen) {
            // In this branch the marker's emissivity, distance and ambient settings are not used
            // at all.
            tempFinal = HumanTempUtil.getHumanTempWithProcessWithUnitC(temp);
        } else {
            // Falls back to the raw value whenever correction is not available.
            tempFinal = getCompensateTempById(id, temp);
        }
        // The unit is matched against TempUnit.toString(); any stored value that matches neither F
        // nor K falls through to Celsius formatting.
        if (tempUnit.equals(TempUnit.UNITF.toString())) {
            // The conversion passes through text: dealTempWithUnit returns a string that is parsed
            // back to float before formatting.
            String s = TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(tempFinal), TempUnit.UNITF.toString());
            tempFinalS = HumanTempUtil.formatHumanTempWithProcessWithUnitF(Float.parseFloat(s), mmkv.decodeInt("CURRENT_GAIN_STATE", 1));
        } else if (tempUnit.equals(TempUnit.UNITK.toString())) {
            String s = TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(tempFinal), TempUnit.UNITK.toString());
            tempFinalS = HumanTempUtil.formatHumanTempWithProcessWithUnitK(Float.parseFloat(s), mmkv.decodeInt("CURRENT_GAIN_STATE", 1));
        } else {
            tempFinalS = HumanTempUtil.formatHumanTempWithProcessWithUnitC(tempFinal, mmkv.decodeInt("CURRENT_GAIN_STATE", 1));
        }

        LogUtils.d("handleOperateTemp", "inputTemp = " + temp + " finalTemp = " + tempFinal + " finalTempS = " + tempFinalS);

        return tempFinalS;
    }


    /**
     * Picks the tau table from the temperature zone IRCMD reports: zone 0 loads tau_L.bin and any
     * other value loads tau_H.bin, so tuaData reflects the zone at the time of this call. The
     * asset is read with a single read call sized by available(). If an IOException occurs, the
     * success flag stays false, and if it happens while opening, tuaData keeps its previous
     * contents.
     */
    public void initTuaData() {
        // Cleared first so the flag reads false while loading and after any failure.
        isInitTuaDataSuccess = false;
        InputStream inputStream = null;
        AssetManager assets = Utils.getApp().getAssets();
        try {
            if (TempUtil.getTempZoneNormalHigh(ircmd) == 0) {
                LogUtils.d("initTuaData low");
                inputStream = assets.open("tau/tau_L.bin");
            } else {
                LogUtils.d("initTuaData high");
                inputStream = assets.open("tau/tau_H.bin");
            }
            // The stream's available() count is taken as the file size, and the buffer is
            // allocated to exactly that length.
            int size = inputStream.available();
            tuaData = new byte[size];
            int result = inputStream.read(tuaData);
            // A shorter read is only logged; the buffer keeps its full length, and any unread tail
            // stays zero as Java initializes new arrays.
            if (result != size) {
                LogUtils.d("TempSetHelper", "read file fail ");
            }
            // Reached after any read that did not throw, complete or not.
            isInitTuaDataSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after an exception.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the internal array, not a copy; it is null until initTuaData has allocated it.
     */
    public byte[] getTuaData() {
        return tuaData;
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

    /**
     * Reads the correction table from sensor flash and keeps the handle IRCMD returns. The flag is
     * cleared before the call and set after it whatever handle comes back; getCompensateTempById
     * separately requires a non-zero handle.
     */
    public void readNucTableFromFlash() {
        isReadFlashDataSuccess = false;
        tempCallInfo = ircmd.readNucTableFromFlash();
        isReadFlashDataSuccess = true;

    }

    /**
     * Refreshes the environment parameters on the current handle and keeps whatever handle IRCMD
     * returns. It does nothing before readNucTableFromFlash has run.
     */
    public void updateOrgEnvParam() {
        if (isReadFlashDataSuccess()) {
            tempCallInfo = ircmd.updateOrgEnvParam(tempCallInfo);
        }
    }

    /**
     * Applies the gain flag through IRCMD and replaces the stored handle with the one returned, so
     * later correction calls receive the new handle. It does nothing before the flash read.
     */
    public void switchGainFlag(int flag) {
        if (isReadFlashDataSuccess()) {
            tempCallInfo = ircmd.switchGainFlag(tempCallInfo, flag);
        }
    }

    /**
     * Releases the handle only if it was obtained, then always clears the flag, so update, gain
     * switch and correction are skipped until readNucTableFromFlash runs again. tempCallInfo
     * itself keeps its old value.
     */
    public void releaseTemperatureCorrection() {
        if (isReadFlashDataSuccess) {
            ircmd.releaseTemperatureCorrection(tempCallInfo);
        }
        isReadFlashDataSuccess = false;
    }


    /**
     * Returns the corrected Celsius reading. The input comes back unchanged when the tau table is
     * not loaded, the flash data is not read, the handle is 0, or no marker has this id.
     */
    public float getCompensateTempById(String id, float inputTemp) {
        float tempFinal;
        if (isInitTuaDataSuccess() && isReadFlashDataSuccess() && tempCallInfo != 0) {
            LogUtils.d("getCompensateTempById", "getCompensateTempById inputTemp -->" + inputTemp);
            TempSetInfo setInfo = getTempSetInfoById(id);
            // With no settings for this id there is no emissivity or distance to correct with, so
            // the raw value is returned.
            if (setInfo == null) {
                return inputTemp;
            }
            LogUtils.d("getCompensateTempById", "getCompensateTempById emissivity -->" + setInfo.getEmissivity() + "--- ambientTemp -->" + setInfo.getAmbientTemp() + "--- distance --> " + setInfo.getMeasureDistance());
            // The marker's ambient temperature fills two separate arguments and 0 is passed after
            // the distance; tuaData and the handle come from the earlier preparation calls.
            double compensateTemp = ircmd.temperatureCorrection(inputTemp, tuaData, setInfo.getEmissivity(), setInfo.getAmbientTemp(), setInfo.getAmbientTemp(), setInfo.getMeasureDistance(), 0, tempCallInfo);
            // The double result is narrowed to float through its decimal text; for example, a
            // double 36.52 parses back to 36.52f.
            tempFinal = Float.parseFloat(String.valueOf(compensateTemp));
            LogUtils.d("getCompensateTempById", "inputTemp = " + inputTemp + " compensateTemp = " + compensateTemp + " tempFinal = " + tempFinal);

        } else {
            tempFinal = inputTemp;
        }
        return tempFinal;
    }

    /**
     * Returns the first entry with a matching id, or null when the list is null or nothing
     * matches; a null id matches nothing.
     */
    public TempSetInfo getTempSetInfoById(String id) {
        TempSetInfo info = null;
        if (tempSetInfoList == null) {
            return null;
        }
        for (TempSetInfo infoTmp : tempSetInfoList) {
            if (infoTmp.getId().equals(id)) {
                info = infoTmp;
                break;
            }
        }
        return info;
    }

    /**
     * Sets the label and content on the first matching entry in place, and an unknown id changes
     * nothing. Because the entry object is shared, the change is visible to everyone holding it,
     * including an open dialog's copy reference.
     */
    public void setLabelById(String id, String label, String tempType) {
        for (TempSetInfo infoTmp : tempSetInfoList) {
            if (infoTmp.getId().equals(id)) {
                infoTmp.setLabel(label);
                infoTmp.setContent(tempType);
                break;
            }
        }
    }


    /**
     * Maps a long-press at startX, startY to one of the tip labels for lines, points and
     * rectangles and opens the settings dialog for that marker. The labels form up to three rows,
     * one per non-empty category, in the order lines, points, rectangles, so the category in a
     * given row depends on which categories exist. The rows sit along one edge chosen by degree,
     * interval apart, and the cumulative widths 1 to 3 split each row into first, second and third
     * tip. Only the first three markers of each category can be reached.
     */
    public void dealLongClickAction(Context context, int degree, int viewWidth, int viewHeight, int textViewSize, float startX, float startY
            , int lineCou, int pointCou, int rectCou, ArrayList<PointView> pointViewsList, ArrayList<LineView> lineViewsList, ArrayList<RectView> rectViewsList
            , TempOperateSettingDialog.OnTempOperateSetListener listener,
                                    int pointTipWidth1, int pointTipWidth2, int pointTipWidth3, int rectTipWidth1, int rectTipWidth2, int rectTipWidth3) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        // Row pitch is the text height plus 10 dp, in pixels. With textViewSize 14 at density 2,
        // the text band is 28 px and interval is 48 px, so row 0 spans 0 to 28, row 1 spans 48 to
        // 76 and row 2 spans 96 to 124 along the row axis.
        int interval = ConvertUtils.dp2px(textViewSize + 10);
        LogUtils.i("dealLongClickAction->" + "lineCou = " + lineCou + " pointCou = " + pointCou + "\nrectCou = " + rectCou +
                " degree = " + degree + " startX = " + startX + " startY = " + startY +
                "\nscreenWidth = " + screenWidth + " screenHeight = " + screenHeight + " viewHeight=" + viewHeight + "\nviewWidth=" + viewWidth +
                " interval = " + interval + " textWidth = " + ConvertUtils.dp2px(textViewSize));
        // Counts the non-empty categories, 0 to 3. Row k is only checked when this count is
        // greater than k, so touches on rows that have no labels are ignored.
        int time = 0;
        if (lineCou > 0) {
            time++;
        }
        if (pointCou > 0) {
            time++;
        }
        if (rectCou > 0) {
            time++;
        }

        //点击第一列，显示第一行那个
        if (degree == 90) {
            // At 90 degrees the rows are stacked from the top, with row k spanning k*interval to
            // k*interval plus the text height in startY. Tips are measured leftwards from the
            // right screen edge, so index 0 is the rightmost. With tip widths 200, 400 and 600 on
            // a 1080 px screen, startX 950 picks index 0, 700 picks 1, 500 picks 2 and 300 picks
            // nothing.
            if (startY < ConvertUtils.dp2px(textViewSize) && time > 0) {
                // Row 0 shows the first non-empty category: lines, else points, else rectangles.
                // Lines are located with the rect tip widths.
                if (lineCou > 0) {
                    int index = -1;
                    if (startX > screenWidth - rectTipWidth1 && lineCou > 0) {
                        index = 0;
                    } else if (startX > screenWidth - rectTipWidth2 && startX < screenWidth - rectTipWidth1 && lineCou > 1) {
                        index = 1;
                    } else if (startX > screenWidth - rectTipWidth3 && startX < screenWidth - rectTipWidth2 && lineCou > 2) {
                        index = 2;
                    }
                    // A touch between or beyond the tips, or on a slot whose category has too few
                    // markers, opens nothing.
                    if (index < 0) {
                        return;
                    }
                    // The id is looked up in tempSetInfoList; when no settings are registered for
                    // it, the dialog call returns without showing anything.
                    showTempOperateSettingDialog(context, getTempSetInfoById(lineViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startX > screenWidth - pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startX > screenWidth - pointTipWidth2 && startX < screenWidth - pointTipWidth1 && pointCou > 1) {
                        index = 1;
                    } else if (startX > screenWidth - pointTipWidth3 && startX < screenWidth - pointTipWidth2 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startX > screenWidth - rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startX > screenWidth - rectTipWidth2 && startX < screenWidth - rectTipWidth1 && rectCou > 1) {
                        index = 1;
                    } else if (startX > screenWidth - rectTipWidth3 && startX < screenWidth - rectTipWidth2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                }
            } else if (startY > interval && startY < ConvertUtils.dp2px(textViewSize) + interval && time > 1) {
                // Row 1 shows the second non-empty category: rectangles when there are no lines
                // (points took row 0), points after lines, or rectangles after lines when there
                // are no points.
                if (lineCou == 0) {
                    int index = -1;
                    if (startX > screenWidth - rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startX > screenWidth - rectTipWidth2 && startX < screenWidth - rectTipWidth1 && rectCou > 1) {
                        index = 1;
                    } else if (startX > screenWidth - rectTipWidth3 && startX < screenWidth - rectTipWidth2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startX > screenWidth - pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startX > screenWidth - pointTipWidth2 && startX < screenWidth - pointTipWidth1 && pointCou > 1) {
                        index = 1;
                    } else if (startX > screenWidth - pointTipWidth3 && startX < screenWidth - pointTipWidth2 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startX > screenWidth - rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startX > screenWidth - rectTipWidth2 && startX < screenWidth - rectTipWidth1 && rectCou > 1) {
                        index = 1;
                    } else if (startX > screenWidth - rectTipWidth3 && startX < screenWidth - rectTipWidth2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);

                }
            } else if (startY > 2 * interval && startY < 2 * interval + ConvertUtils.dp2px(textViewSize) && time > 2) {
                // Row 2 exists only when all three categories are present, and it always holds
                // rectangles.
                int index = -1;
                if (startX > screenWidth - rectTipWidth1 && rectCou > 0) {
                    index = 0;
                } else if (startX > screenWidth - rectTipWidth2 && startX < screenWidth - rectTipWidth1 && rectCou > 1) {
                    index = 1;
                } else if (startX > screenWidth - rectTipWidth3 && startX < screenWidth - rectTipWidth2 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
            }
        } else if (degree == 270) {
            // At 270 degrees the rows are stacked upward from the bottom of the view, with row k
            // spanning viewHeight minus k*interval minus the text height up to viewHeight minus
            // k*interval. Tips run rightwards from the left edge, so index 0 is the leftmost.
            if (startY >= viewHeight - ConvertUtils.dp2px(textViewSize) && time > 0) {
                if (lineCou > 0) {
                    int index = -1;
                    // Here the widths are right edges measured from x = 0: with widths 200, 400
                    // and 600, startX 150 picks 0, 350 picks 1 and 550 picks 2.
                    if (startX < rectTipWidth1 && lineCou > 0) {
                        index = 0;
                    } else if (startX >= rectTipWidth1 && startX < rectTipWidth2 && lineCou > 1) {
                        index = 1;
                    } else if (startX >= rectTipWidth2 && startX < rectTipWidth3 && lineCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(lineViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startX <= pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startX > pointTipWidth1 && startX < pointTipWidth2 && pointCou > 1) {
                        index = 1;
                    } else if (startX >= pointTipWidth2 && startX < pointTipWidth3 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startX <= rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startX > rectTipWidth1 && startX < rectTipWidth2 && rectCou > 1) {
                        index = 1;
                    } else if (startX >= rectTipWidth2 && startX < rectTipWidth3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                }
            } else if (startY <= viewHeight - interval && startY >= viewHeight - interval - ConvertUtils.dp2px(textViewSize) && time > 1) {
                // Same second-category choice as the 90 degree branch.
                if (lineCou == 0) {
                    int index = -1;
                    if (startX <= rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startX > rectTipWidth1 && startX <= rectTipWidth2 && rectCou > 1) {
                        index = 1;
                    } else if (startX > rectTipWidth2 && startX <= rectTipWidth3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startX <= pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startX > pointTipWidth1 && startX <= pointTipWidth2 && pointCou > 1) {
                        index = 1;
                    } else if (startX > pointTipWidth2 && startX <= pointTipWidth3 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startX <= rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startX > rectTipWidth1 && startX <= rectTipWidth2 && rectCou > 1) {
                        index = 1;
                    } else if (startX > rectTipWidth2 && startX <= rectTipWidth3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                }
            } else if (startY <= viewHeight - 2 * interval && startY >= viewHeight - 2 * interval - ConvertUtils.dp2px(textViewSize) && time > 2) {
                // The third row from the bottom holds rectangles only and is reached only when all
                // three categories exist.
                int index = -1;
                if (startX <= rectTipWidth1 && rectCou > 0) {
                    index = 0;
                } else if (startX > rectTipWidth1 && startX <= rectTipWidth2 && rectCou > 1) {
                    index = 1;
                } else if (startX > rectTipWidth2 && startX <= rectTipWidth3 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
            }
        } else if (degree == 180) {
            // At 180 degrees the rows become columns running leftwards from the right edge of the
            // view, with column k spanning viewWidth minus k*interval minus the text height up to
            // viewWidth minus k*interval. Tips are measured upward from the bottom edge along Y,
            // so index 0 is the lowest.
            if (startX >= viewWidth - ConvertUtils.dp2px(textViewSize) && time > 0) {
                if (lineCou > 0) {
                    int index = -1;
                    // With viewHeight 1920 and widths 200, 400 and 600, startY 1800 picks 0, 1600
                    // picks 1 and 1400 picks 2.
                    if (startY >= viewHeight - rectTipWidth1 && lineCou > 0) {
                        index = 0;
                    } else if (startY >= viewHeight - rectTipWidth2 && startY < viewHeight - rectTipWidth1 && lineCou > 1) {
                        index = 1;
                    } else if (startY >= viewHeight - rectTipWidth3 && startY < viewHeight - rectTipWidth2 && lineCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(lineViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startY >= viewHeight - pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startY >= viewHeight - pointTipWidth2 && startY < viewHeight - pointTipWidth1 && pointCou > 1) {
                        index = 1;
                    } else if (startY >= viewHeight - pointTipWidth3 && startY < viewHeight - pointTipWidth2 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startY >= viewHeight - rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startY >= viewHeight - rectTipWidth2 && startY < viewHeight - rectTipWidth1 && rectCou > 1) {
                        index = 1;
                    } else if (startY >= viewHeight - rectTipWidth3 && startY < viewHeight - rectTipWidth2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                }
            } else if (startX <= viewWidth - interval && startX >= viewWidth - interval - ConvertUtils.dp2px(textViewSize) && time > 1) {
                // Second column, using the same category choice as row 1 in the other rotations.
                if (lineCou == 0) {
                    int index = -1;
                    if (startY >= viewHeight - rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startY >= viewHeight - rectTipWidth2 && startY < viewHeight - rectTipWidth1 && rectCou > 1) {
                        index = 1;
                    } else if (startY >= viewHeight - rectTipWidth3 && startY < viewHeight - rectTipWidth2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startY >= viewHeight - pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startY >= viewHeight - pointTipWidth2 && startY < viewHeight - pointTipWidth1 && pointCou > 1) {
                        index = 1;
                    } else if (startY >= viewHeight - pointTipWidth3 && startY < viewHeight - pointTipWidth2 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startY >= viewHeight - rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startY >= viewHeight - rectTipWidth2 && startY < viewHeight - rectTipWidth1 && rectCou > 1) {
                        index = 1;
                    } else if (startY >= viewHeight - rectTipWidth3 && startY < viewHeight - rectTipWidth2 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                }
            } else if (startX < viewWidth - 2 * interval && startX >= viewWidth - 2 * interval - ConvertUtils.dp2px(textViewSize) && time > 2) {
                // Third column, rectangles only.
                int index = -1;
                if (startY >= viewHeight - rectTipWidth1 && rectCou > 0) {
                    index = 0;
                } else if (startY >= viewHeight - rectTipWidth2 && startY < viewHeight - rectTipWidth1 && rectCou > 1) {
                    index = 1;
                } else if (startY >= viewHeight - rectTipWidth3 && startY < viewHeight - rectTipWidth2 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
            }
        } else {
            // Any other degree, 0 included, lays the rows out as columns running rightwards from
            // the left edge of the view, with column k spanning k*interval to k*interval plus the
            // text height. Tips are measured downward from the top, with the cumulative widths as
            // bottom edges.
            if (startX < ConvertUtils.dp2px(textViewSize) && time > 0) {
                if (lineCou > 0) {
                    int index = -1;
                    // Lines again use the rect tip widths: with widths 200, 400 and 600, startY
                    // 100 picks 0, 300 picks 1 and 500 picks 2.
                    if (startY < rectTipWidth1 && lineCou > 0) {
                        index = 0;
                    } else if (startY >= rectTipWidth1 && startY < rectTipWidth2 && lineCou > 1) {
                        index = 1;
                    } else if (startY >= rectTipWidth2 && startY < rectTipWidth3 && lineCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(lineViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startY < pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startY >= pointTipWidth1 && startY < pointTipWidth2 && pointCou > 1) {
                        index = 1;
                    } else if (startY >= pointTipWidth2 && startY < pointTipWidth3 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startY < rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startY >= rectTipWidth1 && startY < rectTipWidth2 && rectCou > 1) {
                        index = 1;
                    } else if (startY >= rectTipWidth2 && startY < rectTipWidth3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                }
            } else if (startX > interval && startX < interval + ConvertUtils.dp2px(textViewSize) && time > 1) {
                // Second column, using the same category choice as in the other rotations.
                if (lineCou == 0) {
                    int index = -1;
                    if (startY < rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startY >= rectTipWidth1 && startY < rectTipWidth2 && rectCou > 1) {
                        index = 1;
                    } else if (startY >= rectTipWidth2 && startY < rectTipWidth3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                } else if (pointCou > 0) {
                    int index = -1;
                    if (startY < pointTipWidth1 && pointCou > 0) {
                        index = 0;
                    } else if (startY >= pointTipWidth1 && startY < pointTipWidth2 && pointCou > 1) {
                        index = 1;
                    } else if (startY >= pointTipWidth2 && startY < pointTipWidth3 && pointCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(pointViewsList.get(index).getId()), listener);
                } else {
                    int index = -1;
                    if (startY < rectTipWidth1 && rectCou > 0) {
                        index = 0;
                    } else if (startY >= rectTipWidth1 && startY < rectTipWidth2 && rectCou > 1) {
                        index = 1;
                    } else if (startY >= rectTipWidth2 && startY < rectTipWidth3 && rectCou > 2) {
                        index = 2;
                    }
                    if (index < 0) {
                        return;
                    }
                    showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
                }
            } else if (startX >= 2 * interval && startX < 2 * interval + ConvertUtils.dp2px(textViewSize) && time > 2) {
                // Third column, rectangles only, reached only with lines, points and rectangles
                // all present.
                int index = -1;
                if (startY < rectTipWidth1 && rectCou > 0) {
                    index = 0;
                } else if (startY >= rectTipWidth1 && startY < rectTipWidth2 && rectCou > 1) {
                    index = 1;
                } else if (startY >= rectTipWidth2 && startY < rectTipWidth3 && rectCou > 2) {
                    index = 2;
                }
                if (index < 0) {
                    return;
                }
                showTempOperateSettingDialog(context, getTempSetInfoById(rectViewsList.get(index).getId()), listener);
            }
        }
    }

    /**
     * Opens the edit dialog for one marker; a null marker, as when getTempSetInfoById finds
     * nothing, shows nothing.
     */
    public void showTempOperateSettingDialog(Context context, TempSetInfo info, TempOperateSettingDialog.OnTempOperateSetListener listener) {
        if (null == info) {
            return;
        }
        TempOperateSettingDialog dialog = new TempOperateSettingDialog(context, info, false);
        dialog.setOnTempOperateSetListener(new TempOperateSettingDialog.OnTempOperateSetListener() {
            @Override
            public void onTempSetConfirm(com.dalvitro.baselibrary.bean.TemperatureResult result) {
                // The dialog's result is cast to TempSetInfo, and every list entry with that id is
                // replaced by it because the loop has no break. Only then is the caller's listener
                // told, so it already sees the updated list.
                TempSetInfo tempSetInfo = (TempSetInfo) result;
                for (int i = 0; i < tempSetInfoList.size(); i++) {
                    if (tempSetInfoList.get(i).getId().equals(tempSetInfo.getId())) {
                        // set on a copy-on-write list swaps the element without disturbing
                        // iterations already running on the old snapshot.
                        tempSetInfoList.set(i, tempSetInfo);
                    }
                }
                // The caller's listener is optional; with null, only the list update happens.
                if (null != listener) {
                    listener.onTempSetConfirm(tempSetInfo);
                }
            }
        });
        dialog.show();
    }


}
