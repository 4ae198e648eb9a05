/*
 * Compound view that inflates one of two seek-bar layouts into itself and keeps handles to a
 * horizontal bar, a vertical bar and a zoom label. The layout is picked by a boolean stored under
 * "integralType" in the default MMKV store. The public setters forward visibility, range,
 * progress, listener and text calls straight to those children. Every constructor runs init, so
 * the handles are in place before any setter can be called.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

/**
 * 自定义控件，包含拖动条、刻度文字、缩放等
 */
public class RangeSeekView extends RelativeLayout {

    private RangeSeekBar rsbHorizontal, rsbVertical;
    private TextView tvZoom;
    private Context mContext;
    /**
     * Field initializers run after super(...) returns but before init, so this store is ready when
     * init reads the flag.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    public RangeSeekView(Context context) {
        super(context);
        init(context);
    }

    public RangeSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context.getApplicationContext();
        View view;
        // If the key was never written, the default false selects the standard layout.
        if(Boolean.valueOf(mmkv.decodeBool("integralType",false))){
            // Passing this as the root attaches the inflated children to this view and returns
            // this, so the lookups below search this view.
            view = View.inflate(context, R.layout.layout_range_seekview_integral, this);
        }else{
            view = View.inflate(context, R.layout.layout_range_seekview, this);
        }

        // Both layouts must define these three IDs, or the matching handle stays null and its
        // setters throw a NullPointerException.
        rsbHorizontal = view.findViewById(R.id.rsbHorizontal);
        rsbVertical = view.findViewById(R.id.rsbVertical);
        tvZoom = view.findViewById(R.id.tvZoom);
    }

    public void setRsbHorizontalVisibility(int visibility){
        rsbHorizontal.setVisibility(visibility);
    }
    public void setRsbVerticalVisibility(int visibility){
        rsbVertical.setVisibility(visibility);
    }


    public void setRsbHorizontalProgress(int progress){
        rsbHorizontal.setProgress(progress);
    }
    public void setRsbHorizontalRange(float min,float max){
        rsbHorizontal.setRange(min,max);
    }
    public void setRsbVerticalRange(float min,float max) {
        rsbVertical.setRange(min, max);
    }
    public void setRsbVerticalProgress(int progress){
        rsbVertical.setProgress(progress);
    }

    public void setRsbHorizontalChangeListener(OnRangeChangedListener onRangeChangedListener){
        rsbHorizontal.setOnRangeChangedListener(onRangeChangedListener);
    }
    public void setRsbVerticalChangeListener(OnRangeChangedListener onRangeChangedListener){
        rsbVertical.setOnRangeChangedListener(onRangeChangedListener);
    }

    public void setZoomValue(String value){
        // A value of "2.5" is shown as "x 2.5".
        tvZoom.setText("x "+value);
    }

    public void setZoomVisibility(int visibility){
        tvZoom.setVisibility(visibility);
    }

    public void setTickVisibility(int visibility){
        // Only GONE has an effect here: it clears the horizontal bar's tick text array. Any other
        // value leaves the ticks unchanged, and the vertical bar is never touched.
        if(visibility==View.GONE){
            rsbHorizontal.setTickMarkTextArray(null);
        }
    }

}
