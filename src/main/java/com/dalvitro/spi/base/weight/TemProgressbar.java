/*
 * Compound temperature-range bar with a lock toggle, an edit button and max/min labels.
 * startRefreshBiaochiUI receives sampled Celsius extremes, shows them in the unit stored in MMKV,
 * and stores the band limits uppoint/downpoint in Celsius, either from the bar handles or from the
 * samples depending on lock state. Those stored values are then converted to Kelvin and, for two
 * load states, sent as 1/64 K fixed-point limits to whichever GPU or dual view has been set,
 * followed by an update event. The setters for the views and the load state should be called
 * before refreshing.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.spi.base.camera.GlesBase;
import com.dalvitro.spi.base.camera.SpiDualView;
import com.dalvitro.spi.base.camera.SpiGPUView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;

public class TemProgressbar extends LinearLayout implements View.OnClickListener, RangeProgressBar.OnDataChanged{
    private RangeProgressBar rangeProgressBar;
    private ImageView tvModelMax;
    private TextView tvTemMax;
    private ImageView tvTempEdit;
    private TextView tvTemMin;
    private Context mContext;
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * true means unlocked: the edit button is visible and the stored band follows the bar handles;
     * initTemProgress switches it to false.
     */
    private boolean isModelAuto = true;
    private SpiDualView spiDualView;
    private SpiGPUView spiGPUView;
    private LoadViewState loadViewState;
    private DecimalFormat decimalFormat = DecimalFormatUtils.getInstance().decimalFormat00;

    public TemProgressbar(Context context) {
        super(context);
        init(context);
    }

    public TemProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemProgressbar(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs ,defStyleAttr);
        init(context);
    }
    @Override
    public void onClick(View v) {
        // The lock icon toggles between a locked state (handles inactive, edit hidden) and an
        // unlocked one (handles active, edit shown, bar reset).
        if (v.getId() == R.id.tvLock) {
            if (isModelAuto){
                isModelAuto = false;
                tvModelMax.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_lock));
                rangeProgressBar.setProgressBar(true);
                rangeProgressBar.setCountProgressNone(false,false, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg));
                tvTempEdit.setVisibility(INVISIBLE);
            }else {
                isModelAuto = true;
                tvModelMax.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_unlock));
                rangeProgressBar.setProgressBar(false);
                rangeProgressBar.setCountProgressTwo(true,true, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg));
                tvTempEdit.setVisibility(VISIBLE);
                rangeProgressBar.reset();
            }

        }else if (v.getId()==R.id.tvEdit){
            // The dialog is shown before its defaults are set, and it starts from the current
            // handle values.
            TempProgressEditDialog tempProgressEditDialog = new TempProgressEditDialog(getContext());
            tempProgressEditDialog.show();
            tempProgressEditDialog.setDefaultTemp(rangeProgressBar.getFirstPointBar(),rangeProgressBar.getSecondPointBar());
            tempProgressEditDialog.setOnTempProgressEditListener(new TempProgressEditDialog.OnTempProgressEditListener() {
                @Override
                public void onConfirm(float highTemp, float lowTemp) {
                    LogUtils.i("setOnTempProgressEditListener highTempC : " + highTemp+"  lowTempC : "+lowTemp);
                    // The confirmed values go back in as (high, low), in the same order the dialog
                    // reports them.
                    rangeProgressBar.setRange(highTemp,lowTemp);
                }
            });
        }
    }

    /**
     * Handle moves are only logged here; the stored band is updated on the next
     * startRefreshBiaochiUI.
     */
    @Override
    public void onFirstDataChange(float var) {
        LogUtils.i("RangeProgressBar->onFirstDataChange:var = " + var);
    }

    @Override
    public void onSecondDataChange(float var) {
        LogUtils.i("RangeProgressBar->onSecondDataChange:var = " + var);
    }
    public void setSpiDualView(SpiDualView dualView){
        spiDualView =dualView;
    }
    public void setSpiGPUView(SpiGPUView spiGPUView){
        this.spiGPUView = spiGPUView;
    }
    public void setLoadViewState(LoadViewState loadViewState){
        this.loadViewState = loadViewState;
    }
    private void init(Context context){
        mContext = context.getApplicationContext();
        // Inflating with this as root attaches the layout, so the findViewById calls below resolve
        // inside this view.
        View view = inflate(context, R.layout.layout_tem_progressbar, this);
        rangeProgressBar = (RangeProgressBar) view.findViewById(R.id.rangeProgressBar);
        rangeProgressBar.setOndataChanged(this);
        tvModelMax = (ImageView) view.findViewById(R.id.tvLock);
        tvModelMax.setOnClickListener(this);
        tvTemMax = (TextView) view.findViewById(R.id.tvTemMax);
        tvTemMin = (TextView) view.findViewById(R.id.tvTemMin);
        tvTempEdit = (ImageView) view.findViewById(R.id.tvEdit);
        tvTempEdit.setOnClickListener(this);
    }

    /**
     * Puts the bar into the locked state with the edit icon hidden, the same state the lock toggle
     * produces.
     */
    public void initTemProgress(){
        isModelAuto = false;
        tvModelMax.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_lock));
        tvTempEdit.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_edit));
        tvTempEdit.setVisibility(INVISIBLE);
        rangeProgressBar.setProgressBar(true);
        rangeProgressBar.setCountProgressTwo(false,false, mContext.getColor(R.color.orgen), mContext.getColor(R.color.progress_bg));
        rangeProgressBar.initViews();
    }
    /**
     * maxTemperature and minTemperature are Celsius, since the Celsius branch displays them
     * unchanged.
     */
    public void startRefreshBiaochiUI(float maxTemperature, float minTemperature){
        LogUtils.i("startRefreshBiaochiUI->"+"\nmaxTemperature = "+maxTemperature+"minTemperature = "+minTemperature);
        rangeProgressBar.setTemperatureSampler(maxTemperature,minTemperature);
        // If the stored unit matches none of the three branches, nothing is written and the
        // previously stored band is sent below.
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (tempUnit.equals(TempUnit.UNITC.toString())){
            tvTemMax.setText(decimalFormat.format(maxTemperature)+"℃");
            tvTemMin.setText(decimalFormat.format(minTemperature)+"℃");
            // Unlocked stores the handle values; locked stores the sampled extremes, so the band
            // then covers the whole frame.
            if (isModelAuto){
                mmkv.encode("uppoint", rangeProgressBar.getFirstPointBar());
                mmkv.encode("downpoint", rangeProgressBar.getSecondPointBar());
            }else {
                mmkv.encode("uppoint", maxTemperature);
                mmkv.encode("downpoint", minTemperature);
            }
        }else if (tempUnit.equals(TempUnit.UNITF.toString())){
            // Example: 36.6 °C is shown as 36.6*1.8+32 = 97.88 ℉.
            tvTemMax.setText(decimalFormat.format((maxTemperature*1.8)+32)+"℉");
            tvTemMin.setText(decimalFormat.format((minTemperature*1.8)+32)+"℉");
            if (isModelAuto){
                // The handles hold Fahrenheit here, so they are converted back to Celsius; for
                // example 212 ℉ becomes (212-32)*5/9 = 100 °C.
                mmkv.encode("uppoint", ((rangeProgressBar.getFirstPointBar()-32)*5)/9);
                mmkv.encode("downpoint", ((rangeProgressBar.getSecondPointBar()-32)*5)/9);
            }else {
                mmkv.encode("uppoint", maxTemperature);
                mmkv.encode("downpoint", minTemperature);
            }
        }else if (tempUnit.equals(TempUnit.UNITK.toString())){
            tvTemMax.setText(decimalFormat.format(maxTemperature+273.15)+"K");
            tvTemMin.setText(decimalFormat.format(minTemperature+273.15)+"K");
            if (isModelAuto){
                // Kelvin handles become Celsius by subtracting 273.15, for example 300.15 K
                // becomes 27 °C.
                mmkv.encode("uppoint", rangeProgressBar.getFirstPointBar()-273.15f);
                mmkv.encode("downpoint", rangeProgressBar.getSecondPointBar()-273.15f);
            }else {
                mmkv.encode("uppoint", maxTemperature);
                mmkv.encode("downpoint", minTemperature);
            }
        }
        //避免两个值为NaN或者无限大数据
        double originUpPoint = mmkv.decodeFloat("uppoint", 0);
        // A NaN or infinite band skips the device update and the event entirely.
        if (Double.isInfinite(originUpPoint)||Double.isNaN(originUpPoint)){
            return;
        }
        double originDownPoint = mmkv.decodeFloat("downpoint", 0);
        if (Double.isInfinite(originDownPoint)||Double.isNaN(originDownPoint)){
            return;
        }
        //传入对应的点的值，是以K为单位的值
        setMaxAndMinTemp(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),mmkv.decodeFloat("uppoint",0)+"",TempUnit.UNITK.toString())),
                Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),mmkv.decodeFloat("downpoint",0)+"",TempUnit.UNITK.toString())));
    }

    /**
     * Takes Kelvin values; nothing happens, not even the event, unless the load state is one of
     * the two listed here.
     */
    private void setMaxAndMinTemp(float maxTemperature, float minTemperature){
        if (LoadViewState.P2Div_1280_720 == loadViewState ||LoadViewState.SPI_5840 == loadViewState){
            // Scaling by 64 matches the 1/64 K sensor unit. Rounding the high value up and the low
            // value down widens the limits outward; for example 300.15 K × 64 = 19209.6, which
            // becomes 19210.
            double highTemp = Math.ceil(maxTemperature * 16 * 4);//取整
            double lowTemp = Math.floor(minTemperature * 16 * 4);//取整
            // Little-endian low and high bytes of the integer, so only its low 16 bits survive;
            // 19210 = 0x4B0A gives {0x0A, 0x4B}.
            byte[] highData = new byte[]{(byte)((int) highTemp), (byte)((int) highTemp >>8)};
            byte[] lowData = new byte[]{(byte)((int) lowTemp),(byte)((int) lowTemp >> 8)};
            // The limits go to the GPU view or the dual camera that the bar is given; the update
            // event is posted either way.
            if (spiGPUView != null){
                //最大最小温度限制
                spiGPUView.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_TEMP_H,highData);
                spiGPUView.setArgs(GlesBase.NativeSetArgsType.SET_ARGS_TYPE_SET_TEMP_L,lowData);
            }
            if (spiDualView != null) {
                // The dual camera takes the unsplit integer rather than the two bytes.
                spiDualView.getSpiDualCamera().setTempH((int) highTemp);
                spiDualView.getSpiDualCamera().setTempL((int) lowTemp);
            }
            LogUtils.i("setMaxAndMinTemp->"+"\nmaxTemperature = "+mmkv.decodeFloat("uppoint")+" maxTemperature(K) = "+maxTemperature+" highTemp = "+highTemp
            +" highData[0] = "+highData[0] +" highData[1] = "+highData[1]+"\nminTemperature = "+mmkv.decodeFloat("downpoint")+" minTemperature(K) = "+minTemperature+" lowTemp = "+lowTemp
            +" lowData[0] = "+lowData[0] +" lowData[1] = "+lowData[1]);
            // Posted only after the limits have been applied, so listeners are notified of the new
            // band.
            LiveEventBus.get("UPDATE_IJPEG_EDIT_MIXIMGSRC").post(true);
        }
    }
}
