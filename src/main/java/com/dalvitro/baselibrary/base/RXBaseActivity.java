/*
 * Base for data-binding MVVM activities that adds orientation tracking and a single loading
 * dialog. onCreate creates an OrientationDetector with this activity as its listener, and the
 * detector reports angles to onRefresh. The detector is enabled in onResume and disabled in
 * onStop, so it is active from resume until stop. At most one loading dialog is held, and showing
 * a new one first dismisses a visible previous one.
 */
package com.dalvitro.baselibrary.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.widget.LoadingDialog;
import com.zzk.rxmvvmbase.base.BaseActivity;
import com.zzk.rxmvvmbase.base.BaseViewModel;

public abstract class RXBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseActivity<VM, DB> implements OrientationDetector.RefreshUIListener {

  private OrientationDetector orientationDetector;
  private LoadingDialog mLoadingDialog;

  /**
   * 主动向重力传感获取当前角度
   */
  @Override
  public int getScreenDegree() {
    // Valid only after onCreate has created the detector.
    return orientationDetector.getCurrentNormalizedOrientation();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtils.i("RXBaseActivity->onCreate");
    orientationDetector = new OrientationDetector(this, this);
  }

  /**
   * 监听屏幕旋转变化
   */
  @Override
  public void onRefresh(int degree) {
    LogUtils.i("RXBaseActivity：onRefresh->degree = " + degree);
  }

  /**
   * 获取当前 Activity 的屏幕方向
   */
  @Override
  public int getCurrentRequestedOrientation() {
    return getRequestedOrientation();
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtils.i("RXBaseActivity->onResume");
    orientationDetector.enable();
  }

  @Override
  protected void onStop() {
    super.onStop();
    LogUtils.i("RXBaseActivity->onStop");
    orientationDetector.disable();
  }

  public void showLoadingDialog(Activity context, String strMsg) {
    // A dialog that exists but is no longer showing is not dismissed here; the new one simply
    // replaces the reference.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
      mLoadingDialog = null;
    }

    mLoadingDialog = LoadingDialog.create(context)
            .setDetailLabel(strMsg);
    mLoadingDialog.show();
  }
  public void hideLoadingDialog() {
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
      mLoadingDialog = null;
    }
  }

}
