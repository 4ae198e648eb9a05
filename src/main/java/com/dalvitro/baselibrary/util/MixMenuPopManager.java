/*
 * Runs a popup menu for choosing among six image modes (infrared, visible light, drag view and
 * three mix modes), with a display-range slider and a stroke-strength slider. showMixMenuPop
 * stores the application context and item listener, then inflates layout_mix_menu. It wires the
 * six items and both sliders through init, places the popup by the stored screen orientation,
 * highlights the given position and starts a five-second auto-dismiss timer. Item clicks are
 * debounced, passed to the item listener with their position, re-highlighted, and restart that
 * timer. Slider moves cancel the timer and go to optional range listeners; the last slider values
 * and click time outlive each popup.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.MixMenuState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.widget.MixMenuPopupWindow;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.RangeSeekView;
import com.tencent.mmkv.MMKV;

public class MixMenuPopManager implements View.OnClickListener {

    /**
     * Time of the last accepted click, in epoch milliseconds; isFastClick updates it only when a
     * click gets through.
     */
    private long lastClickTime;
    /**
     * Clicks less than this many milliseconds after the last accepted one are dropped.
     */
    private static final int MIN_CLICK_DELAY_TIME = 200;

    private TextView tvInfrared;
    private TextView tvVisibleLight;
    private TextView tvDragView;
    private TextView tvMix1;
    private TextView tvMix2;
    private TextView tvMix3;
    private RangeSeekView mRangeSeekView;
    private RangeSeekView mStrokeRangeSeekView;

    /**
     * Last value of the display-range slider, kept across popups so the five-argument
     * showMixMenuPop can restore it; it is cast to int when restored, so 37.8 comes back as 37.
     */
    private float alignProgress = 0;
    private final int defaultProgress = 100;
    private final float minStrength = 0.0f;
    private final float maxStrength = 1.0f;
    private final int minStrengthProgress = 0;
    private final int maxStrengthProgress = 100;
    /**
     * Last value of the stroke slider, starting at 100 (full strength) to match the slider's
     * initial position.
     */
    private float strokeProgress = maxStrengthProgress;

    /**
     * Rebuilt by every init call, so it always refers to the popup most recently created.
     */
    private MixMenuPopupWindow pw;

    /**
     * Application context set by showMixMenuPop; init and setCurrentSelectPosition read colours
     * from it, so it must be set before either runs.
     */
    private Context mContext;
    /**
     * Created only after the popup is shown in showMixMenuPop; onClick and both slider listeners
     * use it, so they rely on that call having run.
     */
    private CountDownTimer dismissCountDownTimer;

    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Cleared to null on every dismissal, so it is valid only while a popup opened by
     * showMixMenuPop is showing.
     */
    private OnItemClickListenter mOnItemClickListenter;

    /**
     * Maps the clicked item to a position (0 infrared, 1 visible light, 2 drag view, 3 to 5 the
     * three mix modes) and reports it. The countdown is cancelled first and restarted last, so
     * each accepted click gives the user a fresh five seconds. An id outside the six leaves
     * position at 0 and highlights infrared without notifying the listener.
     */
    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        dismissCountDownTimer.cancel();
        int position = 0;
        if (v.getId() == R.id.tvInfrared) {
            mOnItemClickListenter.onItemSelected(MixMenuState.INFRARED, 0);
            position = 0;
        } else if (v.getId() == R.id.tvVisibleLight) {
            mOnItemClickListenter.onItemSelected(MixMenuState.VISIBLE_LIGHT, 1);
            position = 1;
        } else if (v.getId() == R.id.tvDragView) {
            mOnItemClickListenter.onItemSelected(MixMenuState.DRAG_VIEW, 2);
            position = 2;
        } else if (v.getId() == R.id.tvMix1) {
            mOnItemClickListenter.onItemSelected(MixMenuState.MIX1, 3);
            position = 3;
        } else if (v.getId() == R.id.tvMix2) {
            mOnItemClickListenter.onItemSelected(MixMenuState.MIX2, 4);
            position = 4;
        } else if (v.getId() == R.id.tvMix3) {
            mOnItemClickListenter.onItemSelected(MixMenuState.MIX3, 5);
            position = 5;
        }
        setCurrentSelectPosition(position);
        dismissCountDownTimer.start();
    }

    /**
     * Receives the chosen mode together with its menu position, 0 to 5 in the order the items are
     * checked in onClick.
     */
    public interface OnItemClickListenter {
        void onItemSelected(MixMenuState MixMenuState, int clickPosition);
    }

    /**
     * 菜单当页面被关闭回调，带被关闭菜单列表的position
     */
    public interface OnMenuDismissListenter {
        void onDismiss(int position);
    }

    /**
     * Rejected clicks do not move lastClickTime, so a burst cannot keep the menu locked. For
     * example, with an accepted click at 1000 ms, a click at 1150 ms is dropped (150 < 200) and
     * one at 1250 ms is accepted (250 ≥ 200).
     */
    public boolean isFastClick() {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
            flag = false;
        }
        LogUtils.d("ManualAlignFragment", "ACTION_MOVE isFastClick flag : " + flag);
        return flag;
    }

    /**
     * No setup happens here; the popup and its views exist only after init, normally reached
     * through showMixMenuPop.
     */
    public MixMenuPopManager() {
    }

    /**
     * Default size is full width and content height, the layout used below an anchor in portrait.
     */
    public MixMenuPopManager init(View erfun) {
        return init(erfun, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates a focusable popup around the inflated view, looks up the six items and both sliders,
     * and registers this object as the click handler. It reads mContext for the background colour,
     * so mContext must already be set. The transparent background goes with setOutsideTouchable so
     * a touch outside the popup can close it.
     */
    public MixMenuPopManager init(View erfun, int w, int h) {
        pw = new MixMenuPopupWindow(erfun, w, h, true);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(mContext.getColor(R.color.transparent)));
        erfun.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tvInfrared = erfun.findViewById(R.id.tvInfrared);
        tvInfrared.setOnClickListener(this);
        tvVisibleLight = erfun.findViewById(R.id.tvVisibleLight);
        tvVisibleLight.setOnClickListener(this);
        tvDragView = erfun.findViewById(R.id.tvDragView);
        tvDragView.setOnClickListener(this);
        tvMix1 = erfun.findViewById(R.id.tvMix1);
        tvMix1.setOnClickListener(this);
        tvMix2 = erfun.findViewById(R.id.tvMix2);
        tvMix2.setOnClickListener(this);
        tvMix3 = erfun.findViewById(R.id.tvMix3);
        tvMix3.setOnClickListener(this);
        mRangeSeekView = erfun.findViewById(R.id.rangSeekView);
        mStrokeRangeSeekView = erfun.findViewById(R.id.strokerangSeekView);
        initRangeSeekView();
        return this;
    }

    /**
     * Replaces any earlier dismiss listener on the popup; showMixMenuPop installs its own through
     * this method, so a listener set before a show is overwritten.
     */
    public void setPopDismissListener(PopupWindow.OnDismissListener listener) {
        if (pw == null) {
            return;
        }
        pw.setOnDismissListener(listener);
    }

    /**
     * parent为参考的view，偏移值默认为0
     *
     * @param parent
     */
    public void showAtLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0
        );
    }

    /**
     * Each show and dismiss method does nothing before init has created the popup.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (pw == null) {
            return;
        }
        pw.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Also clears the item listener, so a later click cannot report to a caller whose menu has
     * gone away.
     */
    public void dismiss() {
        if (pw == null) {
            return;
        }
        pw.dismiss();
        mOnItemClickListenter = null;
    }

    /**
     * First resets all six items to white, then turns the chosen one red and sets slider
     * visibility. The display-range slider shows only for the mix positions 3 to 5. The stroke
     * slider shows only for positions 3 and 5, and only when the stored TEMP_MEAS_PRO_MODE flag is
     * true. A position outside 0 to 5 leaves every item white and both sliders as they were.
     */
    public void setCurrentSelectPosition(int position) {
        tvInfrared.setTextColor(mContext.getColor(R.color.white));
        tvVisibleLight.setTextColor(mContext.getColor(R.color.white));
        tvDragView.setTextColor(mContext.getColor(R.color.white));
        tvMix1.setTextColor(mContext.getColor(R.color.white));
        tvMix2.setTextColor(mContext.getColor(R.color.white));
        tvMix3.setTextColor(mContext.getColor(R.color.white));
        if (position == 0) {
            tvInfrared.setTextColor(mContext.getColor(R.color.red));
            mRangeSeekView.setVisibility(View.GONE);
            mStrokeRangeSeekView.setVisibility(View.GONE);
        } else if (position == 1) {
            tvVisibleLight.setTextColor(mContext.getColor(R.color.red));
            mRangeSeekView.setVisibility(View.GONE);
            mStrokeRangeSeekView.setVisibility(View.GONE);
        } else if (position == 2) {
            tvDragView.setTextColor(mContext.getColor(R.color.red));
            mRangeSeekView.setVisibility(View.GONE);
            mStrokeRangeSeekView.setVisibility(View.GONE);
        } else if (position == 3) {
            tvMix1.setTextColor(mContext.getColor(R.color.red));
            mRangeSeekView.setVisibility(View.VISIBLE);
            if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE",false)) {
                mStrokeRangeSeekView.setVisibility(View.VISIBLE);
            } else {
                mStrokeRangeSeekView.setVisibility(View.GONE);
            }
        } else if (position == 4) {
            tvMix2.setTextColor(mContext.getColor(R.color.red));
            mRangeSeekView.setVisibility(View.VISIBLE);
            mStrokeRangeSeekView.setVisibility(View.GONE);
        } else if (position == 5) {
            tvMix3.setTextColor(mContext.getColor(R.color.red));
            mRangeSeekView.setVisibility(View.VISIBLE);
            if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE",false)) {
                mStrokeRangeSeekView.setVisibility(View.VISIBLE);
            } else {
                mStrokeRangeSeekView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The context and listener are replaced even when a popup is already showing, but in that case
     * no new popup is built and the timer is not restarted. In portrait the menu drops below the
     * anchor at full width. In landscape it spans the full height, 60 dp from the left edge. With
     * SENSOR, the device's current configuration picks one of those two layouts.
     */
    public void showMixMenuPop(Context context, View view, int position, OnItemClickListenter setOnItemClickListenter) {
        this.mContext = context.getApplicationContext();
        this.mOnItemClickListenter = setOnItemClickListenter;
        if (pw != null && pw.isShowing()) {
            return;
        }
        String screenOrientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)) {
            View erfun = LayoutInflater.from(context).inflate(R.layout.layout_mix_menu, null);
            init(erfun);
            showAsDropDown(view);
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)) {
            View erfun = LayoutInflater.from(context).inflate(R.layout.layout_mix_menu, null);
            init(erfun, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
            showAtLocation(view, Gravity.NO_GRAVITY, ConvertUtils.dp2px(60),0);
        } else if (OrientationSet.SENSOR.toString().equals(screenOrientation)) {
            View erfun = LayoutInflater.from(context).inflate(R.layout.layout_mix_menu, null);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                init(erfun, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                showAtLocation(view, Gravity.NO_GRAVITY, ConvertUtils.dp2px(60),0);
            } else {
                init(erfun);
                showAsDropDown(view);
            }
        }
        setCurrentSelectPosition(position);

        // Cancelling here stops the timer from calling dismiss again after the popup was closed
        // some other way.
        setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissCountDownTimer.cancel();
                mOnItemClickListenter = null;
            }
        });
        // Closes the popup after 5000 ms; the per-second ticks are unused.
        dismissCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        dismissCountDownTimer.start();
    }

    /**
     * Always shows the menu full width, 56 dp from the top, with no orientation check. picView
     * turns red while the menu is open and goes back to its normal image when it closes. Unlike
     * the other overload, it also restores both sliders to the values saved from the previous
     * popup.
     */
    public void showMixMenuPop(Context context, View view, ImageView picView, int position, OnItemClickListenter setOnItemClickListenter) {
        this.mContext = context.getApplicationContext();
        this.mOnItemClickListenter = setOnItemClickListenter;
        if (pw != null && pw.isShowing()) {
            return;
        }
        View erfun = LayoutInflater.from(context).inflate(R.layout.layout_mix_menu, null);
        init(erfun);
        showAtLocation(view, Gravity.NO_GRAVITY, 0, SizeUtils.dp2px(56));
        setCurrentSelectPosition(position);

        setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                picView.setImageDrawable(ContextCompat.getDrawable(context, com.dalvitro.baselibrary.R.mipmap.pic_select));
                dismissCountDownTimer.cancel();
                mOnItemClickListenter = null;
            }
        });
        dismissCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        dismissCountDownTimer.start();

        if (position == 3 || position == 4 || position == 5) {
            mRangeSeekView.setVisibility(View.VISIBLE);
        } else {
            mRangeSeekView.setVisibility(View.GONE);
        }
        if (position == 3 || position == 5) {
            if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE",false)) {
                mStrokeRangeSeekView.setVisibility(View.VISIBLE);
            } else {
                mStrokeRangeSeekView.setVisibility(View.GONE);
            }
        } else {
            mStrokeRangeSeekView.setVisibility(View.GONE);
        }

        picView.setImageDrawable(ContextCompat.getDrawable(context, com.dalvitro.baselibrary.R.mipmap.pic_red_1));
        // Needed because init has just reset the sliders to 0 and 100; this brings back what the
        // user last chose.
        mRangeSeekView.setRsbHorizontalProgress((int) alignProgress);
        mStrokeRangeSeekView.setRsbHorizontalProgress((int) strokeProgress);
    }

    /**
     * Optional listener that receives every change of the display-range slider after alignProgress
     * has been updated.
     */
    private OnRangeChaneListener mOnRangeChaneListener;

    public void setOnRangeChaneListener(OnRangeChaneListener onRangeChaneListener) {
        this.mOnRangeChaneListener = onRangeChaneListener;
    }

    /**
     * Optional listener for the stroke slider, using the same callback type as the display-range
     * slider.
     */
    private OnRangeChaneListener mOnStrokeChaneListener;

    public void setOnStrokeChaneListener(OnRangeChaneListener onStrokeChaneListener) {
        this.mOnStrokeChaneListener = onStrokeChaneListener;
    }

    /**
     * Returns null until init has run, and a different view after each new popup.
     */
    public RangeSeekView getRangeSeekView() {
        return mRangeSeekView;
    }

    /**
     * Sets the display-range slider to the range stored as PROP_DISP_MIN and PROP_DISP_MAX, with
     * Constant defaults, starting at 0. The stroke slider runs from 0 to 100, starting at 100.
     * Only their horizontal bars are shown, and both start hidden until setCurrentSelectPosition
     * shows them. Any change cancels the auto-dismiss timer and nothing here restarts it, so after
     * a slide the popup stays open until an item click or a manual dismiss.
     */
    private void initRangeSeekView() {
        int DISP_MIN = mmkv.decodeInt("PROP_DISP_MIN", Constant.DISP_MIN);
        int DISP_MAX = mmkv.decodeInt("PROP_DISP_MAX", Constant.DISP_MAX);
        mRangeSeekView.setRsbHorizontalVisibility(View.VISIBLE);
        mRangeSeekView.setRsbHorizontalRange(DISP_MIN, DISP_MAX);
        mRangeSeekView.setRsbHorizontalProgress(minStrengthProgress);
        mRangeSeekView.setRsbHorizontalChangeListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                dismissCountDownTimer.cancel();
                alignProgress = leftValue;
                LogUtils.i("dealArgsDISP->Horizontal->onRangeChanged : leftValue = " + leftValue);
                if (mOnRangeChaneListener != null) {
                    mOnRangeChaneListener.onRangeChanged(view, leftValue, rightValue, isFromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.i("dealArgsDISP->Horizontal->onStartTrackingTouch : isLeft = " + isLeft);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.i("dealArgsDISP->Horizontal->onStopTrackingTouch : isLeft = " + isLeft);
            }
        });
        mRangeSeekView.setRsbVerticalVisibility(View.GONE);
        mRangeSeekView.setZoomVisibility(View.GONE);
        mRangeSeekView.setTickVisibility(View.GONE);
        mRangeSeekView.setVisibility(View.GONE);

        mStrokeRangeSeekView.setRsbHorizontalVisibility(View.VISIBLE);
        mStrokeRangeSeekView.setRsbHorizontalRange(minStrengthProgress, maxStrengthProgress);
        mStrokeRangeSeekView.setRsbHorizontalProgress(maxStrengthProgress);
        mStrokeRangeSeekView.setRsbHorizontalChangeListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                dismissCountDownTimer.cancel();
                strokeProgress = leftValue;
                LogUtils.i("handleStrokeStrengthChanged->onRangeChanged : leftValue = " + leftValue);
                if (mOnStrokeChaneListener != null) {
                    mOnStrokeChaneListener.onRangeChanged(view, leftValue, rightValue, isFromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.i("handleStrokeStrengthChanged->onStartTrackingTouch : isLeft = " + isLeft);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.i("handleStrokeStrengthChanged->onStopTrackingTouch : isLeft = " + isLeft);
            }
        });
        mStrokeRangeSeekView.setRsbVerticalVisibility(View.GONE);
        mStrokeRangeSeekView.setZoomVisibility(View.GONE);
        mStrokeRangeSeekView.setTickVisibility(View.GONE);
        mStrokeRangeSeekView.setVisibility(View.GONE);
    }

    /**
     * Works only on the views of the current popup; each showMixMenuPop inflates fresh views, so
     * this must be called again after every show.
     */
    public void disableMix1AndMix2() {
        tvMix1.setVisibility(View.GONE);
        tvMix2.setVisibility(View.GONE);
    }

    /**
     * Reads the display range from storage again, so a changed PROP_DISP_MIN or PROP_DISP_MAX
     * applies without rebuilding the popup. Both sliders then return to their starting positions,
     * 0 and 100.
     */
    public void resetRangeSeekView() {
        int DISP_MIN = mmkv.decodeInt("PROP_DISP_MIN", Constant.DISP_MIN);
        int DISP_MAX = mmkv.decodeInt("PROP_DISP_MAX", Constant.DISP_MAX);
        mRangeSeekView.setRsbHorizontalRange(DISP_MIN, DISP_MAX);
        mRangeSeekView.setRsbHorizontalProgress(minStrengthProgress);

        mStrokeRangeSeekView.setRsbHorizontalRange(minStrengthProgress, maxStrengthProgress);
        mStrokeRangeSeekView.setRsbHorizontalProgress(maxStrengthProgress);
    }

    public interface OnRangeChaneListener {
        void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
    }
}
