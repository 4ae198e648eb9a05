/*
 * Hosts the dual-image editor: it computes the camera preview size for the shared view model, adds
 * the editor fragment with the image path from the launching intent, and shows toast events from
 * the view model. Cancel, confirm and the back key all open a three-button dialog. That dialog
 * either calls the view model's save or replace and finishes, or cancels.
 */
package com.dalvitro.spidualmodule.ui.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.MixMenuPopManager;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.ActivitySpidualEditBinding;

@Route(path = "/spidual/SpiGpuEditActivity")
public class SpiGpuEditActivity extends RXBaseActivity<DualEditViewModel, ActivitySpidualEditBinding> {
    private MixMenuPopManager mixMenuPopManager;
    private String IMAGE_PATH;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_spidual_edit;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        // Read after ARouter injection and passed on to the fragment.
        IMAGE_PATH = getIntent().getStringExtra("IMAGE_PATH");
        super.initData();
        CameraPreviewSizeBean cameraPreviewSizeBean = new CameraPreviewSizeBean();
        // The preview size is stored in the view model before the fragment is added.
        cameraPreviewSizeBean.calculatePreviewSize(thisActivity);
        viewModel.setCameraPreviewSizeBean(cameraPreviewSizeBean);
        initView();

        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        // The fragment is looked up by its route path and cast; it receives IMAGE_PATH as an
        // argument.
        ft.add(R.id.contentLayout, (Fragment) ARouter.getInstance()
                .build("/spidual/SpiGpuEditFragment")
                .withString("IMAGE_PATH",IMAGE_PATH)
                .navigation());
        // Allows the commit after the state has been saved, accepting that this addition can be
        // lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initViewObservable() {
        viewModel.mToastEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty or null messages are ignored.
                if(!TextUtils.isEmpty(s))
                    ToastUtils.showLong(s);
            }
        });
    }

    private void initView() {
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealBackSave(false);
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealBackSave(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same dialog as cancel instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dealBackSave(false);
        }
        // Returns false without calling super.
        return false;
    }

    private void dealBackSave(boolean comeSave) {
        DialogUtil.showThreeBtnDialog(this, getString(R.string.save_or_replace), new DialogUtil.OnSaveOrReplaceClickListener() {
            @Override
            public void onSureClickListener() {
                viewModel.saveEditPicture();
                finish();
            }

            @Override
            public void onCancelClickListener() {
                // When the dialog came from cancel or back, dismissing it also closes the screen;
                // when it came from confirm, the user stays in the editor.
                if ( !comeSave) {
                    finish();
                }

            }

            @Override
            public void onReplaceClickListener() {
                viewModel.replaceEditPicture();
                finish();
            }
        });
    }
}
