/*
 * Hosts the manual alignment screen. initData injects router fields, puts the fragment built from
 * the router path into root_fragment, then sets up the top bar. Both the back arrow and the
 * hardware back key post true on "ALIGN_CLICK_BACK" instead of finishing, so the fragment's
 * listener decides when to leave. The view model's loadingEnableEvent drives an overlay: true
 * shows loadingBg and a progress bar animated over six seconds, and false cancels the animation
 * and hides the background.
 */
package com.dalvitro.spidualmodule.ui.div;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseActivity;
import com.dalvitro.baselibrary.router.RoutePath;
import com.dalvitro.spidualmodule.BR;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.databinding.ActivityManualAlignBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = RoutePath.SpiDualModule.PAGE_ManualAlignActivity)
public class ManualAlignActivity extends RXBaseActivity<ManualAlignViewModel, ActivityManualAlignBinding> {

    /**
     * Kept as a field so that hideLoadingView can cancel the running animation; each
     * showLoadingView(true) call replaces it with a new set.
     */
    private AnimatorSet mLoadingAnimationSet;
    /**
     * Serves as both the animator's end value and its duration in milliseconds, so progress equals
     * elapsed time: after 3000 ms the bar shows 3000 of 6000.
     */
    private int ANIMATION_TIME = 6 * 1000;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_manual_align;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost of the change not being kept if that state is later
        // restored.
        Fragment fragment1 = (Fragment) ARouter.getInstance().build("/spidual/ManualAlignFragment").navigation();
        fragmentTransaction.replace(R.id.root_fragment, fragment1);
        fragmentTransaction.commitAllowingStateLoss();
        initView();
    }

    @Override
    public void initViewObservable() {
        // Bound to this activity's lifecycle, so loading changes only reach the views while the
        // activity is started.
        viewModel.loadingEnableEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (isShow) {
                    showLoadingView(true);
                } else {
                    hideLoadingView();
                }
            }
        });
    }

    private void initView() {
        binding.topBar.titleTv.setText(getString(R.string.manual_align_title));
        // Posts an event rather than calling finish, so leaving follows the same path as the
        // hardware back key.
        binding.topBar.backIv.setOnClickListener(view -> LiveEventBus.get("ALIGN_CLICK_BACK").post(true));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, which stops the default finish; only the down
        // action is handled, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            LiveEventBus.get("ALIGN_CLICK_BACK").post(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * When b is false, only the animation and progress bar are stopped and hidden, while loadingBg
     * is still made visible below; the observer here only ever passes true.
     */
    private void showLoadingView(boolean b) {
        if (b) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, ANIMATION_TIME);
            valueAnimator.setDuration(ANIMATION_TIME);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is an int from 0 to ANIMATION_TIME.
                    int curFrame = (int) animation.getAnimatedValue();  //获得当前动画的进度值，整型，
                    // Setting max on every frame keeps the bar's scale matched to the animator's
                    // range.
                    binding.progressBar.setMax(ANIMATION_TIME);
                    binding.progressBar.setProgress(curFrame);
                    if (curFrame >= ANIMATION_TIME) {
                        LogUtils.i("onAnimationUpdate end ");
                    }
                }
            });
            //播放
            mLoadingAnimationSet = new AnimatorSet();
            mLoadingAnimationSet.play(valueAnimator);
            mLoadingAnimationSet.start();
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            if (mLoadingAnimationSet != null) {
                mLoadingAnimationSet.cancel();
            }
            binding.progressBar.setVisibility(View.GONE);
        }

        binding.loadingBg.setVisibility(View.VISIBLE);

    }

    /**
     * Cancels any animation and hides the background only; the progress bar's own visibility is
     * left unchanged.
     */
    private void hideLoadingView() {
        if (mLoadingAnimationSet != null) {
            mLoadingAnimationSet.cancel();
        }
        binding.loadingBg.setVisibility(View.GONE);
    }
}
