/*
 * Shows and stores the rotate/flip settings page: screen orientation, infrared image rotation
 * degree, infrared left-right mirror, and the visible-light before/after compare switch. Each time
 * the fragment is unhidden, init reads the saved values from the default MMKV store and shows them
 * as check icons or switch states. The view model saves clicks on orientation and degree rows,
 * then fires events that this fragment observes to redraw the checks, apply the orientation and
 * rebroadcast the degree. Switch changes are saved and posted on LiveEventBus here, and a
 * SENSOR_INFO bus event decides whether the compare switch is shown.
 */
package com.dalvitro.settingmodule.ui.setting.rotateFlip;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.base.RXBaseFragment;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.settingmodule.BR;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.databinding.FragmentRotateflipBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public class RotateFlipFragment extends RXBaseFragment<RotateFlipViewModel, FragmentRotateflipBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Same default store the view model writes to, so the keys read here see values saved by its
     * click commands.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    public static RotateFlipFragment newInstance() {
        Bundle args = new Bundle();
        RotateFlipFragment fragment = new RotateFlipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_rotateflip;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        //live event bus
        dealLiveEventBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            init();
        }
    }

    /**
     * 初始化
     */
    public void init() {
        //屏幕方向
        String orientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        // Passing false only redraws the check icons from the saved value; the activity
        // orientation is requested only on a click.
        dealOrientationSwitch(orientation, false);
        //对比模式设置项 可见性
        initVLBefAft(RXBaseApplication.getInstance().getSensorInfo());
        //红外图像左右镜像
        binding.sbIRLefRig.setChecked(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
        // The listener is attached after setChecked, so restoring the saved value on first show
        // does not save and post it again.
        binding.sbIRLefRig.setOnCheckedChangeListener(this);
        //红外图像方向
        String irDegree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        dealIRDegreeSwitch(irDegree);

        // The follow-sensor orientation row is hidden on every init, even though its click command
        // and check handling still exist.
        viewModel.stSensorVisibility.set(View.GONE);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.stOrientationClickEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mode) {
                //屏幕方向点击事件
                dealOrientationSwitch(mode, true);
            }
        });
        viewModel.uc.stIRRotateClickEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String degree) {
                //图像方向点击事件
                dealIRDegreeSwitch(degree);
                // The view model has already saved the degree; posting it lets other observers of
                // ROTATE_FLIP_IR_DEGREE apply the new rotation.
                LiveEventBus.get("ROTATE_FLIP_IR_DEGREE").post(degree);
            }
        });
    }

    /**
     * switch选择事件
     * sbVLBefAft 可见光前后对比
     * sbIRLefRig 红外图像左右镜像
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For example, turning the mirror switch off writes false under ROTATE_FLIP_IR_LEFT_RIGHT
        // and posts false on the same bus key; the two switches use separate keys.
        if (buttonView.getId() == R.id.sbVLBefAft) {
            mmkv.encode("ROTATE_FLIP_VL_BEFORE_AFTER", isChecked);
            LiveEventBus.get("ROTATE_FLIP_VL_BEFORE_AFTER").post(isChecked);
        } else if (buttonView.getId() == R.id.sbIRLefRig) {
            mmkv.encode("ROTATE_FLIP_IR_LEFT_RIGHT", isChecked);
            LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(isChecked);
        }
    }

    /**
     * opt is true only for a user click. All three icons are cleared first, so at most one row is
     * checked, and a string that matches no mode leaves none checked. SENSOR gets a check but no
     * setRequestedOrientation call, so the activity keeps its current request.
     */
    private void dealOrientationSwitch(String mode, boolean opt) {
        binding.stPortrait.setRightIcon(R.color.transparent);
        binding.stLandscape.setRightIcon(R.color.transparent);
        binding.stSensor.setRightIcon(R.color.transparent);

        if (OrientationSet.PORTRAIT.toString().equals(mode)) {
            binding.stPortrait.setRightIcon(R.mipmap.sharp_check_white_24);
            if (opt) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(mode)) {
            binding.stLandscape.setRightIcon(R.mipmap.sharp_check_white_24);
            if (opt) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (OrientationSet.SENSOR.toString().equals(mode)) {
            binding.stSensor.setRightIcon(R.mipmap.sharp_check_white_24);
        }
    }

    /**
     * This uses the same clear-then-mark pattern as the orientation rows, over four degree rows;
     * an unmatched string leaves all four unchecked.
     */
    private void dealIRDegreeSwitch(String degree) {
        binding.st0.setRightIcon(R.color.transparent);
        binding.st90.setRightIcon(R.color.transparent);
        binding.st180.setRightIcon(R.color.transparent);
        binding.st270.setRightIcon(R.color.transparent);

        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
            binding.st0.setRightIcon(R.mipmap.sharp_check_white_24);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
            binding.st90.setRightIcon(R.mipmap.sharp_check_white_24);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
            binding.st180.setRightIcon(R.mipmap.sharp_check_white_24);
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
            binding.st270.setRightIcon(R.mipmap.sharp_check_white_24);
        }
    }

    /**
     * Observed with the fragment as lifecycle owner, so updated sensor info re-evaluates the
     * compare switch while the page is active.
     */
    private void dealLiveEventBus() {
        //模组信息
        LiveEventBus.get("SENSOR_INFO", IRSensorInfo.class)
                .observe(this, new Observer<IRSensorInfo>() {
                    @Override
                    public void onChanged(IRSensorInfo o) {
                        initVLBefAft(o);
                    }
                });
    }

    //初始化 可见光 前后对比设置项
    private void initVLBefAft(IRSensorInfo o) {
        // Null sensor info falls through to the visible branch. Only the P2Div_1280_720 and
        // SPI_5840 load states hide the switch.
        if (o != null
                && (LoadViewState.P2Div_1280_720 == o.getLoadViewState()
                || LoadViewState.SPI_5840 == o.getLoadViewState())
        ) {
            //隐藏
            viewModel.sbVLBefAftVisibility.set(View.GONE);
        } else {
            viewModel.sbVLBefAftVisibility.set(View.VISIBLE);
            // The default here is true, unlike the mirror switch, which defaults to false.
            binding.sbVLBefAft.setChecked(mmkv.decodeBool("ROTATE_FLIP_VL_BEFORE_AFTER", true));
            binding.sbVLBefAft.setOnCheckedChangeListener(this);
        }
    }
}
