/*
 * A bottom bar of three text tabs, labeled for video, photo and delayed photo at indices 0, 1 and
 * 2, that keeps one tab checked. A click on a tab marks its index through updateChecked and then
 * reports the same index to the optional OnMediaClickListener. The photo tab is checked during
 * inflation, before any listener can be set, so that starting choice is never reported.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvitro.spidualmodule.R;

public class BottomMediaTabLayout extends RelativeLayout {
    private TextTab mVideoTab;
    private TextTab mTakePhotoTab;
    private TextTab mDelayRecordTab;
    private OnMediaClickListener mOnMediaClickListener;
    private int mCheckIndex = -1;
    public BottomMediaTabLayout(Context context) {
        this(context,null);
    }

    public BottomMediaTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public BottomMediaTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }
    private void initView(Context context,AttributeSet attrs) {
        inflate(context, R.layout.layout_text_tab, this);
        mVideoTab = findViewById(R.id.videoTab);
        mTakePhotoTab = findViewById(R.id.takePhotoTab);
        mDelayRecordTab = findViewById(R.id.delayTakeTab);
        mVideoTab.setText(getContext().getString(R.string.text_take_video));
        mTakePhotoTab.setText(getContext().getString(R.string.text_take_photo));
        mDelayRecordTab.setText(getContext().getString(R.string.text_delay_take_photo));
        updateChecked(1);
        mVideoTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateChecked(0);
                // The listener is notified on every click, even when the tab was already checked
                // and updateChecked returned early.
                if(mOnMediaClickListener != null){
                    mOnMediaClickListener.onClick(0);
                }
            }
        });

        mTakePhotoTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateChecked(1);
                if(mOnMediaClickListener != null){
                    mOnMediaClickListener.onClick(1);
                }
            }
        });

        mDelayRecordTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateChecked(2);
                if(mOnMediaClickListener != null){
                    mOnMediaClickListener.onClick(2);
                }
            }
        });
    }

    /**
     * Returns early when index is already checked, so repeated clicks do no view work. An index
     * outside 0 to 2 is stored but matches no case, so the tab states stay as they were.
     */
    private void updateChecked(int index){
        if(mCheckIndex == index){
            return;
        }
        mCheckIndex = index;
        switch (index){
            case 0:
                mVideoTab.setTabChecked(true);
                mTakePhotoTab.setTabChecked(false);
                mDelayRecordTab.setTabChecked(false);
                break;
            case 1:
                mVideoTab.setTabChecked(false);
                mTakePhotoTab.setTabChecked(true);
                mDelayRecordTab.setTabChecked(false);
                break;
            case 2:
                mVideoTab.setTabChecked(false);
                mTakePhotoTab.setTabChecked(false);
                mDelayRecordTab.setTabChecked(true);
                break;
        }
    }

    /**
     * Receives the clicked tab index: 0, 1 or 2.
     */
    public interface OnMediaClickListener{
        void onClick(int index);
    }

    public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener) {
        mOnMediaClickListener = onMediaClickListener;
    }
}
