/*
 * Builds and shows a popup list of pseudo-color palettes and closes it after five seconds without
 * scrolling. showPseudoColorPop is the entry point: it stores the context, device state, image
 * bytes, image size and click listener in fields, then calls init, which reads those fields to
 * build the window, the list layout and the adapter, and then shows the window. The orientation
 * saved in MMKV under SCREEN_ORIENTATION_SET picks the list direction, the window size and whether
 * the x or the y offset is used. One CountDownTimer, shared by the scroll listener, dismiss and
 * the dismiss listener, ends the popup.
 */
package com.dalvitro.spi.base.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.widget.PseudoColorPopupWindow;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spi.base.adapter.PseudoColorFilterAdapter;
import com.dalvitro.spi.base.bean.PseudoColorBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class PseudoColorPopManager {
    /**
     * Created again by each showPseudoColorPop call that gets past the is-showing check, so it is
     * null until then; cancelCountDownTimer, startCountDownTimer and the scroll listener assume it
     * exists.
     */
    private CountDownTimer dismissCountDownTimer;

    /**
     * Null until init runs; every show and dismiss method returns silently while it is null.
     */
    private PseudoColorPopupWindow pw;

    private RecyclerView recyclerView;
    private PseudoColorFilterAdapter pseudoColorFilterAdapter;

    private ArrayList<PseudoColorBean> pseudoColorBeans;
    private LoadViewState mLoadViewState;
    /**
     * Image bytes and size are passed on to the adapter when init builds it; only
     * showPseudoColorPop sets them.
     */
    private byte[] sensorImagSrc;
    private int imageWidth;
    private int imageHeight;
    private PseudoColorFilterAdapter.OnItemClickListenter mOnItemClickListenter;
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Application context stored by showPseudoColorPop; init reads it for colors, strings and the
     * layout manager, so calling init directly needs a prior showPseudoColorPop call.
     */
    private Context mContext;

    /**
     * Sizes the window to full width and content height, the same size showPseudoColorPop uses in
     * portrait.
     */
    public PseudoColorPopManager init(View v) {
        return init(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Wraps the inflated view v in the popup and measures it with unspecified bounds so its
     * natural size is known before showing. It then fills its RecyclerView with the palette list
     * for the stored device state and returns this so a show call can be chained.
     */
    public PseudoColorPopManager init(View v, int width, int height) {

        pw = new PseudoColorPopupWindow(v, width, height, true);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(mContext.getColor(R.color.transparent)));
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        recyclerView = v.findViewById(R.id.recyclerView);


        LinearLayoutManager channelLayoutManager = new LinearLayoutManager(mContext);
        // Portrait lays the palettes out in a horizontal row and landscape in a vertical column;
        // any other stored value keeps LinearLayoutManager's default vertical direction.
        String screenOrientationSet = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientationSet)) {
            channelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientationSet)) {
            channelLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }

        recyclerView.setLayoutManager(channelLayoutManager);


        // Two device families get different palette sets: eight entries for P2_5840 and P2_5830,
        // eleven for P2Div_1280_720 and SPI_5840, and an empty list for any other state. Each
        // bean's second argument is the list size before it is added, so indexes run 0, 1, 2 and
        // so on; for example, PSEUDO_RAINBOW_1 gets 2.
        pseudoColorBeans = new ArrayList<>();
        if (LoadViewState.P2_5840 == mLoadViewState || LoadViewState.P2_5830 == mLoadViewState) {
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_WHITE_HOT, pseudoColorBeans.size(), mContext.getString(R.string.color_p1), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_IRON_RED, pseudoColorBeans.size(), mContext.getString(R.string.color_p3), R.mipmap.p3));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_RAINBOW_1, pseudoColorBeans.size(), mContext.getString(R.string.color_p4), R.mipmap.p4));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_RAINBOW_2, pseudoColorBeans.size(), mContext.getString(R.string.color_p5), R.mipmap.p5));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_RAINBOW_3, pseudoColorBeans.size(), mContext.getString(R.string.color_p6), R.mipmap.p6));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_RED_HOT, pseudoColorBeans.size(), mContext.getString(R.string.color_p7), R.mipmap.p7));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_HOT_RED, pseudoColorBeans.size(), mContext.getString(R.string.color_p8), R.mipmap.p8));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.PSEUDO_BLACK_HOT, pseudoColorBeans.size(), mContext.getString(R.string.color_p11), R.mipmap.p11));
        } else if (LoadViewState.P2Div_1280_720 == mLoadViewState || LoadViewState.SPI_5840 == mLoadViewState) {
            // Every entry in this family shares the p1 icon and differs only by type and label.
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.WHITE_HOT_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p1), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.BLACK_HOT_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p2), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.RAINBOW_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p3), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.IRONBOW_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p4), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.AURORA_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p5), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.JUNGLE_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p6), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.GLORY_HOT_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p7), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.MEDICAL_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p8), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.NIGHT_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p9), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.SEPIA_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p10), R.mipmap.p1));
            pseudoColorBeans.add(new PseudoColorBean(CommonParams.PseudoColorType.RED_HOT_MODE, pseudoColorBeans.size(), mContext.getString(R.string.spi_color_p11), R.mipmap.p1));
        }


        // The adapter receives the listener held at this moment; setting the field to null later
        // does not change the reference passed here.
        pseudoColorFilterAdapter = new PseudoColorFilterAdapter(mContext, pseudoColorBeans, mLoadViewState, sensorImagSrc, imageWidth, imageHeight, mOnItemClickListenter);
        recyclerView.setAdapter(pseudoColorFilterAdapter);

        // scrolling the list restarts the auto-dismiss countdown
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Relies on showPseudoColorPop having created the timer, which it does right after
                // init returns and before any scroll can arrive.
                dismissCountDownTimer.cancel();
                dismissCountDownTimer.start();
            }
        });

        return this;
    }


    public void setPopDismissListener(PopupWindow.OnDismissListener dl) {
        if (pw == null) return;
        pw.setOnDismissListener(dl);
    }


    /**
     * Shows at the parent's gravity position with no offset; like the other show methods, it does
     * nothing before init.
     */
    public void showAtLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (pw == null) return;
        pw.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        if (pw == null) return;
        pw.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (pw == null) return;
        pw.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (pw == null) return;
        pw.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Returns before touching the timer when no window was built; otherwise it also drops the
     * stored listener and stops the countdown.
     */
    public void dismiss() {
        if (pw == null) return;
        pw.dismiss();
        mOnItemClickListenter = null;
        dismissCountDownTimer.cancel();
    }

    /**
     * Both timer methods need a prior showPseudoColorPop call, since the timer is null until then;
     * starting it begins a fresh five-second countdown.
     */
    public void cancelCountDownTimer() {
        dismissCountDownTimer.cancel();
    }

    public void startCountDownTimer() {
        dismissCountDownTimer.start();
    }

    /**
     * All arguments are stored before the is-showing check, so a call while the popup is open
     * replaces the state, image and listener fields without rebuilding the window or restarting
     * the timer.
     */
    public void showPseudoColorPop(Context context, int x, int y, View v, LoadViewState mLoadViewState, byte[] sensorImagSrc, int imageWidth, int imageHeight, PseudoColorFilterAdapter.OnItemClickListenter onItemClickListenter) {
        // Only the application context is kept in the field; inflation below uses the caller's
        // context directly.
        mContext = context.getApplicationContext();
        this.mLoadViewState = mLoadViewState;
        this.sensorImagSrc = sensorImagSrc;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.mOnItemClickListenter = onItemClickListenter;
        if (pw != null && pw.isShowing()) {
            return;
        }
        // Portrait shows a full-width strip at vertical offset y and ignores x; landscape shows a
        // full-height strip at horizontal offset x and ignores y. For example, portrait with y =
        // 300 places it at (0, 300) in v's window. SENSOR, and any other value, builds and shows
        // nothing, and the steps below then act on whatever earlier window pw holds, if any.
        String screenOrientationSet = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(screenOrientationSet)) {
            init(LayoutInflater.from(context).inflate(R.layout.layout_pseudo_color_filter, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).showAtLocation(v, Gravity.NO_GRAVITY, 0, y);
        } else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientationSet)) {
            init(LayoutInflater.from(context).inflate(R.layout.layout_pseudo_color_filter, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).showAtLocation(v, Gravity.NO_GRAVITY, x, 0);
        } else if (OrientationSet.SENSOR.toString().equals(screenOrientationSet)) {

        }
        // However the window closes, this stops the timer, writes false to
        // PSEUDO_COLOR_STOP_DRAWING in MMKV and drops the listener.
        setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissCountDownTimer.cancel();
                mmkv.encode("PSEUDO_COLOR_STOP_DRAWING", false);
                mOnItemClickListenter = null;
            }
        });

        // dismiss the popup automatically after 5 seconds
        dismissCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Does nothing if pw is null; otherwise it closes the window and cancels this
                // timer.
                dismiss();
            }
        };

        dismissCountDownTimer.start();
    }
}
