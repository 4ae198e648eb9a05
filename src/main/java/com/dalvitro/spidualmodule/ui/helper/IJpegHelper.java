/*
 * Builds the metadata for one IJpeg record by filling a reused IJpegBean0210. It covers image
 * geometry, rotation, palette, factory calibration, the gain-dependent distance and NUC tables,
 * and measurement parameters, units and display flags. It also covers fusion settings, isotherm or
 * colour-bar limits and device strings. Values come from three sources: fields the caller sets
 * through the setters, the default MMKV store, and the SpiCameraHelper singleton. Callers set
 * sizes, screen degree, palette index, mix type and measurement points first, then call
 * updateIJpegInfo, then read the result through getIJpegBean. Each update overwrites fields on the
 * same bean instance, not a new one.
 */
package com.dalvitro.spidualmodule.ui.helper;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.IJpegInfoUtils;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class IJpegHelper {
    private MMKV mmkv;
    /**
     * Created once in the constructor and then reused; updateIJpegInfo rewrites its fields in
     * place, and setIJpegBean can replace it with another instance.
     */
    private IJpegBean0210 mIJpegBean;
    //红外图分辨率宽
    private int sensorWidth = 256;
    //红外图分辨率高
    private int sensorHeight = 384;
    //融合图分辨率宽
    private int fusionWidth = 1080;
    //融合图分辨率高
    private int fusionHeight = 1440;
    //屏幕旋转角度
    private int screenDegree = 0;
    //当前伪色
    private int currentPseudoColor = 0;
    //图像融合类型
    private CommonParams.MixType currentMixType;
    //测温点数量
    private int tempMeasureNum;
    //测温数据
    private ArrayList<TempMeasure0210> tempMeasureList = new ArrayList<>();
    //红外产品编号
    private int infraredProductId = 0;
    //可见光产品编号
    private int visibleLightProductId = 0;
    //红外机芯信息
    private IRSensorInfo sensorInfo;

    public IJpegHelper() {
        mmkv = MMKV.defaultMMKV();
        // The field has no initializer, so this check is always true here and a fresh bean is
        // always created.
        if (mIJpegBean == null) {
            mIJpegBean = new IJpegBean0210();
        }
    }

    /**
     * isEdit selects the edit-mode MMKV keys for emissivity, ambient temperature, distance and the
     * temperature display flag; otherwise the normal-mode branch picks between pro, human-body and
     * preset-emissivity values.
     */
    public void updateIJpegInfo(boolean isEdit) {
        // Refreshed on every call; the result may be null, which the device fields near the end
        // turn into empty strings.
        setSensorInfo(SpiCameraHelper.getInstance().getIRSensorInfo());
        //Quality size type
        mIJpegBean.setImage_org_type(IJpegInfoUtils.getImage_org_type());
        //Display size type
        mIJpegBean.setImage_disp_type(IJpegInfoUtils.getImage_disp_type());
        //Rotation type,0 -> Horizontal, 1 -> 90 degree, 2-> 180 degree,3-> 270 degree
        if (ChannelConst.getChannelValue().equals("wP21Ultra_S105B")) {
            // For this channel the rotation is fixed at 90 degrees and screenDegree is ignored.
            mIJpegBean.setImage_rotate(CommonParams.ImageRotate.DEGREE_90);
        } else {
            mIJpegBean.setImage_rotate(IJpegInfoUtils.getImageRotate(screenDegree));
        }
        //mirror and flip,0 -> Original, 1 -> mirror, 2-> flip,3-> mirror and flip
        //该渠道强制成原图
        if (ChannelConst.getChannelValue().equals("wP21Ultra_S105B")) {
            // The same channel also forces the unmirrored image; all other channels use
            // getImage_mir_flip.
            mIJpegBean.setImage_mir_flip(CommonParams.ImageMirrorFlip.ORIGINAL);
        } else {
            mIJpegBean.setImage_mir_flip(getImage_mir_flip());
        }
        mIJpegBean.setImage_org_color(100);
        mIJpegBean.setImage_color_switchable(getImage_color_switchable());
        mIJpegBean.setImage_cur_color((short) getImage_cur_color());
        //infrared image
        mIJpegBean.setIr_data_size(2L * (sensorWidth / 2) * sensorHeight);
        mIJpegBean.setIr_data_format(CommonParams.IRDataFormat.Y16);
        mIJpegBean.setIr_width((short) sensorWidth);
        // The record declares half of sensorHeight as the image height, which gives 192 with the
        // default 384.
        mIJpegBean.setIr_height((short) (sensorHeight / 2));
        mIJpegBean.setIr_bit_num((short) 16);
        //Temperature image
        mIJpegBean.setTemp_data_size(2L * (sensorWidth / 2) * sensorHeight);
        mIJpegBean.setTemp_data_format(CommonParams.IRDataFormat.Y16);
        mIJpegBean.setTemp_width((short) sensorWidth);
        mIJpegBean.setTemp_height((short) (sensorHeight / 2));
        mIJpegBean.setTemp_bit_num((short) 16);
        //Visible Image
        mIJpegBean.setVl_data_size(4L * fusionWidth * fusionHeight);
        mIJpegBean.setVl_data_format(CommonParams.VLDataFormat.RGBA_VL);
        // Width and height are swapped here: vl_width takes fusionHeight (1440) and vl_height
        // takes fusionWidth (1080). The short cast holds these values, but anything above 32767
        // would wrap.
        mIJpegBean.setVl_width((short) fusionHeight);
        mIJpegBean.setVl_height((short) (fusionWidth));
        mIJpegBean.setVl_bit_num((short) 32);
        //The record is mainly for factory parameter writing.
        // It is only used by factory software and not used by PC software
        mIJpegBean.setFact_def_ems((short) mmkv.decodeInt("IJPEG_EMS", 128));
        mIJpegBean.setFact_def_tau((short) mmkv.decodeInt("IJPEG_TAU", 128));
        mIJpegBean.setFact_def_ta((short) mmkv.decodeInt("IJPEG_TA", 300));
        mIJpegBean.setFact_def_tu((short) mmkv.decodeInt("IJPEG_TU", 300));
        // Re-reads the same keys only to log them; it does not touch the bean.
        LogUtils.d("updateIJpegInfo emstautatu: " + (short) mmkv.decodeInt("IJPEG_EMS", 128) + "-tau:" + (short) mmkv.decodeInt("IJPEG_TAU", 128) +
                "-ta:" + mmkv.decodeInt("IJPEG_TA", 300) + "-tu:" + mmkv.decodeInt("IJPEG_TU", 300));
        mIJpegBean.setFact_def_dist((short) mmkv.decodeInt("IJPEG_DIST", 32));
        mIJpegBean.setFact_def_P0(mmkv.decodeInt("IJPEG_P0", 0));
        mIJpegBean.setFact_def_P1(mmkv.decodeInt("IJPEG_P1", 0));
        mIJpegBean.setFact_def_P2(mmkv.decodeInt("IJPEG_P2", 0));
        mIJpegBean.setFact_def_A0(0);
        mIJpegBean.setFact_def_B0(0);
        mIJpegBean.setFact_def_A1(0);
        mIJpegBean.setFact_def_B1(0);
        // The sensor and shutter temperatures default to 0 when never stored.
        mIJpegBean.setFact_rel_sensor_temp((short) mmkv.decodeInt("IJPEG_CURRENT_V_TEMPERATURE", 0));
        mIJpegBean.setFact_rel_shutter_temp((short) mmkv.decodeInt("IJPEG_SHUTTER_V_TEMPERATURE", 0));
        mIJpegBean.setFact_rel_lens_temp(0);
        mIJpegBean.setFact_status_env_correct((short) 1);
        mIJpegBean.setFact_status_dist_correct((short) 0);
        mIJpegBean.setFact_status_temp_map((short) 0);
        short fact_status;
        // Yields 0 for low gain and 1 for any other state; the same value chooses both the
        // distance table and the NUC table below.
        fact_status = getFactStatusGain();
        mIJpegBean.setFact_status_gain((short) (byte) fact_status);
        if (fact_status == 0)    // get low
        {
            // The distance table first holds the decimal digits of the byte count, one digit per
            // entry, then every byte sign-extended to int. For example, a 256-byte array gives 2,
            // 5, 6 followed by the 256 values, so the length is 259, and a byte 0xFF becomes -1.
            byte[] t = SpiCameraHelper.getInstance().getTuaDataL();
            int distLen = t.length;
            String[] temps = String.valueOf(distLen).split("");
            int[] dist_table = new int[distLen + temps.length];
            for (int i = 0; i < temps.length; i++) {
                dist_table[i] = Integer.parseInt(temps[i]);
            }
            for (int i = 0; i < distLen; i++) {
                dist_table[i + temps.length] = t[i];
            }
            mIJpegBean.setDist_table_len(dist_table.length);
            mIJpegBean.setDist_table(dist_table);
        } else  // get high
        {
            // Same layout as the low-gain branch, but built from the high-gain data.
            byte[] t = SpiCameraHelper.getInstance().getTuaDataH();
            int distLen = t.length;
            String[] temps = String.valueOf(distLen).split("");
            int[] dist_table = new int[distLen + temps.length];
            for (int i = 0; i < temps.length; i++) {
                dist_table[i] = Integer.parseInt(temps[i]);
            }
            for (int i = 0; i < distLen; i++) {
                dist_table[i + temps.length] = t[i];
            }
            mIJpegBean.setDist_table_len(dist_table.length);
            mIJpegBean.setDist_table(dist_table);
        }
        // This 8192-entry array is always replaced, either by the getter result or by the
        // placeholder in the catch block.
        short[] NUC_T_table = new short[8192];
        try {
            if (fact_status == 0) {
                NUC_T_table = SpiCameraHelper.getInstance().getNuc_table_low();
            } else {
                NUC_T_table = SpiCameraHelper.getInstance().getNuc_table_high();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //高低增益数据获取失败时填入占位数据
            NUC_T_table = new short[]{666, 6535, 6553, 413};
            LogUtils.e("IJepgHelper", e.getMessage());
        } finally {
            // Runs after either path and widens each short to int with its sign kept; the stored
            // length matches the table used, which is 4 for the placeholder.
            mIJpegBean.setNuc_t_table_len(NUC_T_table.length);
            int[] NucTTables = new int[NUC_T_table.length];
            for (int i = 0; i < NUC_T_table.length; i++) {
                NucTTables[i] = NUC_T_table[i];
            }
            mIJpegBean.setNuc_t_table(NucTTables);
        }
        float env_temp;
        float dist;
        float ems;
        boolean showTemp;
        //工程配置
        if (isEdit) {
            // Edit mode always writes the regular signature; the human-body signature is only
            // chosen in normal mode.
            mIJpegBean.setIjpeg_sign(IJpegInfoUtils.getIjpeg_sign());
            ems = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
            env_temp = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
            dist = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
            showTemp = mmkv.decodeBool("SP_KEY_GLOBAL_EDIT_TEMP_MEASURE", false);
        }
        //普通模式
        else {
            // Reads the same MMKV store through its SharedPreferences interface.
            boolean isHumanTempMeaOpen = mmkv.getBoolean("isHumanTempMeaOpen", false);
            boolean isProMode = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);
            // With human-body measurement on, the temperature signature is written and the centre,
            // max and min temperature displays are hidden.
            if (isHumanTempMeaOpen) {
                mIJpegBean.setIjpeg_sign(IJpegInfoUtils.getIjpeg_sign_temp());
                showTemp = false;
            } else {
                mIJpegBean.setIjpeg_sign(IJpegInfoUtils.getIjpeg_sign());
                showTemp = mmkv.decodeBool("SP_KEY_GLOBAL_TEMP_MEASURE", false);
            }
            // Pro mode is checked first, so it wins over the fixed human-body values for
            // emissivity, ambient temperature and distance. The signature and display flag above
            // still follow the human-body flag.
            if (isProMode) {
                ems = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
                env_temp = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
                dist = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
            } else if (isHumanTempMeaOpen) {
                ems = 0.98f;
                env_temp = 25f;
                dist = 0.75f;
            } else {
                // With the key unset, mode 2 applies and gives 0.95; mode 1 gives 0.9, and any
                // other stored value gives 0.
                int ems_mode = mmkv.decodeInt("SP_KEY_NORMAL_EMS_MODE", 2);
                switch (ems_mode) {
                    case 1:
                        ems = 0.9f;
                        break;
                    case 2:
                        ems = 0.95f;
                        break;
                    default:
                        ems = 0f;
                        break;
                }
                env_temp = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
                dist = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
            }
        }
        LogUtils.d("updateIJpegInfo emsSP : " + ems);
        LogUtils.d("updateIJpegInfo tempSP : " + env_temp);
        LogUtils.d("updateIJpegInfo distanceSP : " + dist);
        mIJpegBean.setEnv_temp(env_temp);
        mIJpegBean.setDist(dist);
        mIJpegBean.setEms(ems);
        // Humidity and reflected temperature are fixed at 0.5 and 25 on every call, with no stored
        // setting.
        float hum = 0.5f;
        float ref_temp = 25;
        mIJpegBean.setHum(hum);
        mIJpegBean.setRef_temp(ref_temp);
        // The unit is stored as the enum's toString text. A missing or unrecognised value falls
        // back to Celsius, both through the default and through the initial value below.
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        //默认为摄氏度
        TempUnit tempUnit = TempUnit.UNITC;
        if (TempUnit.UNITK.toString().equals(unit)) {
            tempUnit = TempUnit.UNITK;
        } else if (TempUnit.UNITF.toString().equals(unit)) {
            tempUnit = TempUnit.UNITF;
        }
        // Converts the app's unit enum to the library's enum one-to-one.
        final CommonParams.TempUnit iJpegTempUnit;
        if (tempUnit == TempUnit.UNITK) {
            iJpegTempUnit = CommonParams.TempUnit.UNIT_K;
        } else if (tempUnit == TempUnit.UNITC) {
            iJpegTempUnit = CommonParams.TempUnit.UNIT_C;
        } else {
            iJpegTempUnit = CommonParams.TempUnit.UNIT_F;
        }
        mIJpegBean.setTemp_unit(iJpegTempUnit);
        // One flag drives the centre, max and min displays together.
        CommonParams.DisplayState center = CommonParams.DisplayState.HIDE;
        if (showTemp) {
            center = CommonParams.DisplayState.SHOW;
        }
        mIJpegBean.setCenter_temp(center);
        mIJpegBean.setMax_temp(center);
        mIJpegBean.setMin_temp(center);
        // The count and the list are written as the caller set them; nothing checks that they
        // agree.
        mIJpegBean.setTemp_measure_num((short) tempMeasureNum);
        mIJpegBean.setTemp_measure_list(tempMeasureList);
        //融合类型
        mIJpegBean.setMix_type(currentMixType);
        /**
         * 设置红外融合强度0.0~1.0
         */
        float fusionStrenthMix = mmkv.decodeFloat("FUSION_STRENGTH_MIX", 50f) / 100;
        mIJpegBean.setFusion_intensity_ratio(fusionStrenthMix);
        // This is the same alignAngle value that AppSettingHelper.resetPartApp keeps across a
        // reset.
        mIJpegBean.setOffset_adjustment(mmkv.decodeFloat("alignAngle", 0f));
        mIJpegBean.setCorrection_asix(SpiCameraHelper.nvParameters);
        //融合类型 Merge the original size
        mIJpegBean.setMix_product_type(CommonParams.MixProductForm.ORC);
        // Swapped in the same way as the visible image: the fusion width is 1440 and the height
        // 1080 with defaults.
        mIJpegBean.setFusion_width((short) (fusionHeight));
        mIJpegBean.setFusion_height((short) (fusionWidth));
        mIJpegBean.setWork_mode((short) 0);
        mIJpegBean.setIntegral_time(0);
        mIJpegBean.setIntegrat_time_hdr(0);
        mIJpegBean.setGain_state(CommonParams.GainStatus.HIGH);
        mIJpegBean.setTemp_control_enable((short) 0);
        mIJpegBean.setCurrent_device_temp(0);
        // Only a stored 0 routes UP_POINT and DOWN_POINT to the isotherm limits and zeroes the
        // colour bar. Any other value, including the missing-key default of -1, puts them on the
        // colour bar and zeroes the isotherm limits.
        if (mmkv.decodeInt("ISOTHERM_BAR_VISIBLE_OR_HIDE", -1) == 0) {
            mIJpegBean.setIsothermal_max(mmkv.decodeFloat("UP_POINT", 0f));
            mIJpegBean.setIsothermal_min(mmkv.decodeFloat("DOWN_POINT", 0f));
            mIJpegBean.setChroma_bar_max(0f);
            mIJpegBean.setChroma_bar_min(0f);
        } else {
            mIJpegBean.setIsothermal_max(0f);
            mIJpegBean.setIsothermal_min(0f);
            mIJpegBean.setChroma_bar_max(mmkv.decodeFloat("UP_POINT", 0f));
            mIJpegBean.setChroma_bar_min(mmkv.decodeFloat("DOWN_POINT", 0f));
        }
        mIJpegBean.setIr_manufacturer("dalvitro");
        mIJpegBean.setIr_desc("tiny1c");
        // Null sensor info yields empty strings for the part number, serial number and firmware
        // version.
        mIJpegBean.setIr_pn(sensorInfo == null ? "" : sensorInfo.getPnCode());
        mIJpegBean.setIr_sn(sensorInfo == null ? "" : sensorInfo.getSnCode());
        mIJpegBean.setIr_fw_version(sensorInfo == null ? "" : sensorInfo.getFirmwareVersion());
        mIJpegBean.setIr_aperture_value(1.1f);
        mIJpegBean.setIr_focal_len(3.2f);
        // Every visible-camera field is written as "0" or 0f on each call.
        mIJpegBean.setVl_manufacturer("0");
        mIJpegBean.setVl_desc("0");
        mIJpegBean.setVl_pn("0");
        mIJpegBean.setVl_sn("0");
        mIJpegBean.setVl_fw_version("0");
        mIJpegBean.setVl_aperture_value(0f);
        mIJpegBean.setVl_focal_len(0f);
    }

    /**
     * Only LOW_GAIN maps to 0; every other state, including null, maps to 1, because
     * LOW_GAIN.equals(null) is false.
     */
    private short getFactStatusGain() {
        short fact_status_gain;
        com.dalvitro.iruvc.utils.CommonParams.GainStatus gainStatus = SpiCameraHelper.getInstance().getGainStatus();
        if (com.dalvitro.iruvc.utils.CommonParams.GainStatus.LOW_GAIN.equals(gainStatus)) {
            fact_status_gain = (short) 0;
        } else {
            fact_status_gain = (short) 1;
        }
        return fact_status_gain;
    }

    /**
     * Only type 3 gives XYMIR; every other value, including 1 and 2, leaves ORIGINAL.
     */
    private CommonParams.ImageMirrorFlip getImage_mir_flip() {
        CommonParams.ImageMirrorFlip image_mir_flip = CommonParams.ImageMirrorFlip.ORIGINAL;
        int mirror_flip_type = ChannelConst.getMirrorFlipType();
        if (mirror_flip_type == 3) image_mir_flip = CommonParams.ImageMirrorFlip.XYMIR;
        else if (mirror_flip_type == 0) image_mir_flip = CommonParams.ImageMirrorFlip.ORIGINAL;
        return image_mir_flip;
    }

    /**
     * Always returns YES, whatever the state.
     */
    private CommonParams.ImageColorSwitchable getImage_color_switchable() {
        CommonParams.ImageColorSwitchable image_color_switchable;
        image_color_switchable = CommonParams.ImageColorSwitchable.YES;
        return image_color_switchable;
    }

    //Pseudo-color value 1-1300, note the definition on PC side
    private int getImage_cur_color() {
        // Maps the palette index 0–10 to a code; any other index keeps 100, the same as index 0.
        // The codes do not rise with the index, for example index 2 gives 500 and index 3 gives
        // 300.
        int color = 100;
        switch (currentPseudoColor) {
            case 0:
                //White Hot
                color = 100;
                break;
            case 1:
                //Black Hot
                color = 200;
                break;
            case 2:
                //Ironbow 1/IRONBOW
                color = 500;
                break;
            case 3:
                //Ironbow 2
                color = 300;
                break;
            case 4:
                //RAINBOW x
                color = 700;
                break;
            case 5:
                //RAINBOW y
                color = 600;
                break;
            case 6:
                //IRONBOW2
                color = 1300;
                break;
            case 7:
                //RedHot
                color = 1200;
                break;
            case 8:
                //Arctic
                color = 900;
                break;
            case 9:
                //Wheel
                color = 1000;
                break;
            case 10:
                //BlackHot2
                color = 400;
                break;

        }
        return color;
    }

    /**
     * Returns the live bean that updateIJpegInfo fills, not a copy.
     */
    public IJpegBean0210 getIJpegBean() {
        return mIJpegBean;
    }

    public void setIJpegBean(IJpegBean0210 mIJpegBean) {
        this.mIJpegBean = mIJpegBean;
    }

    public int getSensorWidth() {
        return sensorWidth;
    }

    public void setSensorWidth(int sensorWidth) {
        this.sensorWidth = sensorWidth;
    }

    public int getSensorHeight() {
        return sensorHeight;
    }

    public void setSensorHeight(int sensorHeight) {
        this.sensorHeight = sensorHeight;
    }

    public int getFusionWidth() {
        return fusionWidth;
    }

    public void setFusionWidth(int fusionWidth) {
        this.fusionWidth = fusionWidth;
    }

    public int getFusionHeight() {
        return fusionHeight;
    }

    public void setFusionHeight(int fusionHeight) {
        this.fusionHeight = fusionHeight;
    }

    public CommonParams.MixType getCurrentMixType() {
        return currentMixType;
    }

    /**
     * Maps 0–6 to a mix type; any other value leaves the previous type unchanged, which is still
     * null if no valid value was ever set.
     */
    public void setCurrentMixType(int mixTypeTemp) {
        switch (mixTypeTemp) {
            case 0:
                currentMixType = CommonParams.MixType.SIRC;
                break;
            case 1:
                currentMixType = CommonParams.MixType.SVLC;
                break;
            case 2:
                currentMixType = CommonParams.MixType.PIP2;
                break;
            case 3:
                currentMixType = CommonParams.MixType.PIP1;
                break;
            case 4:
                currentMixType = CommonParams.MixType.SPO;
                break;
            case 5:
                currentMixType = CommonParams.MixType.DYE;
                break;
            case 6:
                currentMixType = CommonParams.MixType.MIX;
                break;
        }
    }

    public int getScreenDegree() {
        return screenDegree;
    }

    /**
     * Converted by IJpegInfoUtils.getImageRotate during an update, except on the channel that
     * forces 90 degrees.
     */
    public void setScreenDegree(int screenDegree) {
        this.screenDegree = screenDegree;
    }

    public int getCurrentPseudoColor() {
        return currentPseudoColor;
    }

    /**
     * Holds the index that getImage_cur_color translates to a palette code.
     */
    public void setCurrentPseudoColor(int currentPseudoColor) {
        this.currentPseudoColor = currentPseudoColor;
    }

    public int getTempMeasureNum() {
        return tempMeasureNum;
    }

    public void setTempMeasureNum(int tempMeasureNum) {
        this.tempMeasureNum = tempMeasureNum;
    }

    public ArrayList<TempMeasure0210> getTempMeasureList() {
        return tempMeasureList;
    }

    /**
     * Stores the caller's list reference, which updateIJpegInfo then passes on to the bean.
     */
    public void setTempMeasureList(ArrayList<TempMeasure0210> tempMeasureList) {
        this.tempMeasureList = tempMeasureList;
    }

    public int getInfraredProductId() {
        return infraredProductId;
    }

    public void setInfraredProductId(int infraredProductId) {
        this.infraredProductId = infraredProductId;
    }

    public int getVisibleLightProductId() {
        return visibleLightProductId;
    }

    public void setVisibleLightProductId(int visibleLightProductId) {
        this.visibleLightProductId = visibleLightProductId;
    }

    public IRSensorInfo getSensorInfo() {
        return sensorInfo;
    }

    /**
     * Any value set here is overwritten on the next updateIJpegInfo with the camera's current
     * sensor info.
     */
    public void setSensorInfo(IRSensorInfo sensorInfo) {
        this.sensorInfo = sensorInfo;
    }
}
