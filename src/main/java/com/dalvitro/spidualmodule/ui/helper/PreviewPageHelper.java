/*
 * Holds preview state and pushes preview, auto-gain and overexposure settings to a GpuDeviceProxy.
 * A lazily created singleton carries two flags, loaded and paused preview, which callers set and
 * read. The other helpers are static and keep no state. The two default-parameter methods read the
 * proxy's current parameter object, overwrite some fields and write it back through the matching
 * setter. setPreviewParam instead reads stored user settings and calls the proxy's setters
 * directly. The dialog helper builds, shows and returns a centered prompt whose two buttons report
 * back through OnNoticeDialogClickListener.
 */
package com.dalvitro.spidualmodule.ui.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.Const;
import com.dalvitro.spidualmodule.sdk.bean.AutoGainParam;
import com.dalvitro.spidualmodule.sdk.bean.AvoidOverexposureParam;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.tencent.mmkv.MMKV;

public class PreviewPageHelper {
    private boolean isLoaded = false;
    private boolean isPausePreview = false;
    private static PreviewPageHelper mInstance;
    private PreviewPageHelper(){
    }
    /**
     * The method is synchronized, so threads calling it at the same time still get one shared
     * instance; it is created on the first call and kept afterwards.
     */
    public synchronized static PreviewPageHelper getInstance(){
        if (mInstance == null){
            mInstance = new PreviewPageHelper();
        }
        return mInstance;
    }
    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    /**
     * Callbacks for the two buttons of the dialog from showAvoidOverexposureDialog; neither is
     * called when the dialog is closed by back press or an outside touch.
     */
    public interface OnNoticeDialogClickListener {
        void onCancelClickListener();

        void onSureClickListener();
    }

    /**
     * 显示对话框
     *
     * @param context
     */
    public static Dialog showAvoidOverexposureDialog(Context context, OnNoticeDialogClickListener onDialogClickListener) {
        //设置对话框的样式
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //初始化视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_avoid_overexposure_prompt, null);
        //获取按钮并设置点击事件
        TextView btnOk = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        tvTitle.setText(context.getResources().getString(R.string.avoid_overexposure_title));
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(context.getResources().getString(R.string.avoid_overexposure_content));

        //将视图添加到对话框
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        //设置对话框居中
        dialogWindow.setGravity(Gravity.CENTER);
        //获取窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //获取屏幕对象
        context.getResources().getDisplayMetrics();
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        // Touching outside or pressing back closes the dialog without calling either listener
        // method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The dialog is already showing when it is returned, so the caller gets a live handle it
        // can dismiss.
        dialog.show();

        //为按钮添加点击事件
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog still dismisses itself after either button.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Writes default gain-switch thresholds into the proxy's current AutoGainParam and sends it
     * back with setAutoGainParam. Each threshold temperature gets the 273.15 Celsius-to-Kelvin
     * offset, is multiplied by 16 * 4 = 64 and is truncated to int. For example, a constant of 20
     * gives (20 + 273.15) * 64 = 18761.6, stored as 18761.
     */
    public static void setDefaultAutoGainSwitchParam(GpuDeviceProxy mInfiniTechDeviceProxy) {
        // 发送自动增益参数
        AutoGainParam autoGainParam = mInfiniTechDeviceProxy.getAutoGainParam();
        autoGainParam.getGain_switch_param().above_pixel_prop = (float) 0.05;
        autoGainParam.getGain_switch_param().above_temp_data = (int) ((Const.GAIN_SWITCH_ABOVE_TEMP + 273.15) * 16 * 4);
        autoGainParam.getGain_switch_param().below_pixel_prop = (float) 0.98;
        autoGainParam.getGain_switch_param().below_temp_data = (int) ((Const.GAIN_SWITCH_BELOW_TEMP + 273.15) * 16 * 4);
        // The switch and waiting frame counts are fixed at 12 and 8, whatever the proxy held
        // before.
        autoGainParam.getAuto_gain_switch_info().switch_frame_cnt = 12;
        autoGainParam.getAuto_gain_switch_info().waiting_frame_cnt = 8;
        mInfiniTechDeviceProxy.setAutoGainParam(autoGainParam);
    }

    /**
     * Follows the same read, modify and write-back pattern for overexposure protection. The high
     * and low gain temperatures use the same 273.15 offset and scaling by 64, and the pixel
     * proportion is fixed at 0.001.
     */
    public static void setDefaultAvoidOverexposureParam(GpuDeviceProxy mInfiniTechDeviceProxy) {
        AvoidOverexposureParam avoidOverexposureParam =  mInfiniTechDeviceProxy.getAvoidOverexposureParam();
        avoidOverexposureParam.setHigh_gain_over_temp_data((int) ((Const.OVER_PROTECT_HIGH_GAIN_TEMP + 273.15) * 16 * 4));
        avoidOverexposureParam.setLow_gain_over_temp_data((int) ((Const.OVER_PROTECT_LOW_GAIN_TEMP + 273.15) * 16 * 4));
        avoidOverexposureParam.setPixel_above_prop(0.001f);
        mInfiniTechDeviceProxy.setAvoidOverexposureParam(avoidOverexposureParam);
    }

    public boolean isPausePreview() {
        return isPausePreview;
    }

    public void setPausePreview(boolean pausePreview) {
        isPausePreview = pausePreview;
    }
    /**
     * Applies stored preview preferences from the default MMKV store to the proxy, using the given
     * defaults when a key was never written. The pseudo-color code is read first but applied last,
     * after the disparity, the strengths and the mix mode.
     */
    public void setPreviewParam(GpuDeviceProxy mInfiniTechDeviceProxy){
        // 设置伪彩
        int pseudoCode = MMKV.defaultMMKV().decodeInt(
                "CURRENT_PSEUDO_COLOR_MODE", 3);

        // 设置混合融合距离参数
        boolean isHumanTempMeaOpen = MMKV.defaultMMKV().getBoolean(
                "isHumanTempMeaOpen",
                false);
        // With the human temperature measurement flag on, the disparity is fixed at 43 and the
        // saved fusion distance is ignored; otherwise the distance (44 if unset) is converted by
        // mixDistanceFormula.
        if (isHumanTempMeaOpen){
            mInfiniTechDeviceProxy.setDisp(43f);
        }else {
            float distance = MMKV.defaultMMKV().decodeFloat("FUSION_DISTANCE",
                    44f);
            float mixModelDistance = com.dalvitro.spidualmodule.Const.mixDistanceFormula(distance);
            mInfiniTechDeviceProxy.setDisp(mixModelDistance);
        }

        // 混合模式融合加强参数
        boolean isTempMeaProModeOpen = MMKV.defaultMMKV().getBoolean(
                "TEMP_MEAS_PRO_MODE", false);
        // The saved mix strength only counts when the pro mode flag is on; otherwise 50 is sent,
        // which is also the stored default.
        if (isTempMeaProModeOpen){
            float mixStrength = MMKV.defaultMMKV().decodeFloat("FUSION_STRENGTH_MIX", 50f);
            mInfiniTechDeviceProxy.setMixStrength(mixStrength);
        }else {
            mInfiniTechDeviceProxy.setMixStrength(50f);
        }

        // 全局融合加强参数
        float spoStrength = MMKV.defaultMMKV().decodeFloat("FUSION_STRENGTH_SPO", 50f);
        mInfiniTechDeviceProxy.setSpoStrength(spoStrength);
        // The mix mode is always set to 6, whatever the stored settings.
        mInfiniTechDeviceProxy.setMixMode(6);
        mInfiniTechDeviceProxy.setPseudoColor(pseudoCode);
    }

}
