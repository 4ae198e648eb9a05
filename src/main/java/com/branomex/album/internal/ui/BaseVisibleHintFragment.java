/*
 * Turns visibility hints and resume events into a show/hide callback pair for subclasses.
 * onFragmentVisible runs when the fragment becomes visible, but only after its view exists.
 * onFragmentHint runs only after a show has been recorded. The hasAppear flag pairs the two calls,
 * and isViewPrepared, set in onViewCreated and cleared before the view is destroyed, guards the
 * hint-driven show.
 */
package com.branomex.album.internal.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseVisibleHintFragment extends Fragment {

    private boolean isViewPrepared; // 界面是否已创建完成
    private boolean hasAppear;

    //启用懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint that arrives before onViewCreated triggers nothing here; onResume covers that
        // case.
        if(isVisibleToUser && this.isViewPrepared && !hasAppear){
            onFragmentVisible();
            hasAppear = true;
        }

        if(!isVisibleToUser && hasAppear){
            // 视频fragment 移动到后台，自动停止播放
            onFragmentHint();
            hasAppear = false;
        }
    }

    /**
     * 执行用户可见的操作
     */
    abstract void onFragmentVisible();

    abstract void onFragmentHint();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 标注已经完成初始化
        this.isViewPrepared = true;
    }

    //fragment移动到当前对用户可见，setUserVisibleHint方法会走在fragment走动是否可见方法之前，所以在这里加一层
    @Override
    public void onResume() {
        super.onResume();
        // Unlike setUserVisibleHint, this path checks neither hasAppear nor isViewPrepared.
        if (getUserVisibleHint()) {
            onFragmentVisible();
            hasAppear = true;
        }
    }

    @Override
    public void onDestroyView() {
        isViewPrepared = false;
        super.onDestroyView();
    }
}
