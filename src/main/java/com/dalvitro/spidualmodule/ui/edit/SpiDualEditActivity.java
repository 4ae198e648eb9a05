/*
 * Edit screen for a saved dual-light image whose path arrives as the IMAGE_PATH query parameter of
 * the launching intent's URI. initData reads the EXIF model tag, and only for SPI_5840 it builds a
 * SpiDualFragment through ARouter with fixed sizes and the IJPEG view source, then places it in
 * the content container. Click events from SpiDualEditViewModel drive the image-info panel, a mix
 * popup that posts range and state changes over LiveEventBus, and an exit dialog. That dialog
 * posts EDIT_ACTIVITY_EXIT_SAVE before finishing. Orientation updates rotate the toolbar icons.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.MixMenuState;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.MixMenuPopManager;
import com.dalvitro.baselibrary.util.MixUtil;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.spi.base.bean.MixInfo;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.ActivitySpidualEditBinding;
import com.dalvitro.spidualmodule.ui.div.SpiDualFragment;
import com.jaygoo.widget.RangeSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhihu.matisse.internal.utils.IJpegInfoUtils;

import java.io.IOException;

public class SpiDualEditActivity extends RXBaseActivity<SpiDualEditViewModel, ActivitySpidualEditBinding> {
    private String IMAGE_PATH;//图片路径,外界传入
    private MixMenuPopManager mixMenuPopManager;

    /**
     * Created on the first range change and reused afterwards, so every MIX_RANGE_CHANGE post
     * carries the same mutated object.
     */
    private MixInfo mMixInfo;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_spidual_edit;
    }

    /**
     * 初始化变量ID
     *
     * @return 变量ID
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The launching intent must carry a data URI, or getData() returns null and this line
        // throws.
        IMAGE_PATH = getIntent().getData().getQueryParameter("IMAGE_PATH");
        super.initData();
        //设置图像信息不可见
        viewModel.imageInfoVisibility.set(View.GONE);

        //调用ioswitchFragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is committed only in the SPI_5840 branch; for other models it is dropped
        // and no fragment is shown.
        @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        // If ExifInterface cannot read the file, the IOException is only printed and no fragment
        // is added.
        try {
            //从图像中读取EXIF信息
            ExifInterface exifInterface = new ExifInterface(IMAGE_PATH);
            //获取设备型号
            final String TAG_MODEL = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            LogUtils.i("TAG_MODEL=" + TAG_MODEL);
            //调用不同的设备适配
            if (LoadViewState.SPI_5840.toString().equals(TAG_MODEL)
            ) {
                LogUtils.i("SPI_5840");
                // The sensor is 256x384 and the camera 640x480, while the dual view is 480x640,
                // the camera size swapped. The injector copies these arguments into the fragment's
                // fields.
                SpiDualFragment ioFragment = (SpiDualFragment) ARouter.getInstance()
                        .build("/spidual/SpiDualFragment")
                        .withInt("P2_SENSOR_WIDTH", 256)
                        .withInt("P2_SENSOR_HEIGHT", 384)
                        .withInt("CAMERA_WIDTH", 640)
                        .withInt("CAMERA_HEIGHT", 480)
                        .withInt("DUAL_VIEW_WIDTH", 480)
                        .withInt("DUAL_VIEW_HEIGHT", 640)
                        .withSerializable("LOADING_VIEW_STATE", LoadViewState.SPI_5840)
                        .withSerializable("VIEW_SOURCE", ViewSource.IJPEG)
                        .withString("IMAGE_PATH", IMAGE_PATH)
                        .navigation();
                fragmentTransaction.replace(R.id.flContentContainer, ioFragment);
                // Allowing state loss lets the commit go through even if the activity state was
                // already saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initViewObservable() {
        viewModel.uc.stBackClickEvent.observe(this, aBoolean -> {
            dealBackSave(false);
        });

        // Reloads the info text from the image file each time; the view model fires this event
        // only when it opens the panel.
        viewModel.uc.imageInfoClickEvent.observe(this, aBoolean -> {
            //获取图像信息
            viewModel.imageInfoObservable.set(IJpegInfoUtils.getIJpegImageInfo(this, IMAGE_PATH));
        });

        viewModel.uc.mixClickEvent.observe(this, aBoolean -> {
            // The popup manager and its range listener are created once per activity, on the first
            // mix click.
            if (mixMenuPopManager == null){
                mixMenuPopManager = new MixMenuPopManager();
                mixMenuPopManager.setOnRangeChaneListener(new MixMenuPopManager.OnRangeChaneListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                        if (mMixInfo == null){
                            mMixInfo = new MixInfo();
                        }
                        mMixInfo.setFromUser(isFromUser);
                        mMixInfo.setLeftValue(leftValue);
                        mMixInfo.setRightValue(rightValue);
                        LiveEventBus.get("MIX_RANGE_CHANGE")
                                .post(mMixInfo);
                    }
                });

                // Resets the shared mix state to position 5 when the manager is first created,
                // before the popup is shown with that position.
                MixUtil.setCurrentMixMenuStateByPosition(5);
            }
            mixMenuPopManager.showMixMenuPop(this, binding.rlMix, binding.ivMix, MixUtil.getCurrentMixMenuStatePosition(), new MixMenuPopManager.OnItemClickListenter() {
                @Override
                public void onItemSelected(MixMenuState state, int position) {
                    //界面发送状态改变通知
                    if (MixUtil.getCurrentMixMenuStatePosition() == position){
                        // Choosing the position that is already current posts nothing.
                        return;
                    }
                    MixUtil.setCurrentMixMenuStateByPosition(position);
                    LiveEventBus.get("MIX_MENU_STATE")
                            .post(state);
                }
            });
        });

        viewModel.uc.saveClickEvent.observe(this, aBoolean -> {
            dealBackSave(true);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化方向
        OrientationDegreeUtil.initScreenOrientation(SpiDualEditActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down opens the exit dialog. The method returns false for every key and never
        // calls super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dealBackSave(false);
        }
        return false;
    }


    @Override
    public void onRefresh(int degree) {
        super.onRefresh(degree);
        LogUtils.i("HomeActivity：onRefresh->degree = " + degree);
        // Applies the screen orientation first, then converts degree into the rotation used for
        // the three icons.
        OrientationDegreeUtil.dealScreenOrientationWithDegree(this, degree);
        degree = OrientationDegreeUtil.getDegreeByOrientation(this, degree);
        binding.ivBack.setRotation(degree);
        binding.ivInfo.setRotation(degree);
        binding.ivMix.setRotation(degree);
    }

    /**
     * Shows the save prompt. Confirming posts true and finishes. Cancelling posts false and
     * finishes only when this came from the back action; from the save button, cancel leaves the
     * activity open.
     */
    private void dealBackSave(boolean clickSave) {
        DialogUtil.showNoticeDialog(this, getString(R.string.promopt), getString(R.string.promopt_save), new DialogUtil.OnNoticeDialogClickListener() {
            @Override
            public void onSureClickListener() {
                LiveEventBus
                        .get("EDIT_ACTIVITY_EXIT_SAVE")
                        .post(true);
                //调用保存回调
                finish();
            }

            @Override
            public void onCancelClickListener() {
                if (!clickSave) {
                    LiveEventBus
                            .get("EDIT_ACTIVITY_EXIT_SAVE")
                            .post(false);
                    //不保存退出
                    finish();
                }
            }
        });
    }

}
