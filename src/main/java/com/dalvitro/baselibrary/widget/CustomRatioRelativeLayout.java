/*
 * Sizes a RelativeLayout from one exact dimension and a height-to-width ratio read from the
 * sizeRatio attribute, which defaults to 1.0. An exact width fixes the height. Otherwise an exact
 * height fixes the width. With neither exact, measuring falls through unchanged.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvitro.baselibrary.R;

public class CustomRatioRelativeLayout extends RelativeLayout{
    float ratio = 1.0f;

    public CustomRatioRelativeLayout(final Context context) {
        // With null attrs, init finds no sizeRatio value, so ratio stays 1.0.
        super(context,null);
        init(context, null);
    }


    public CustomRatioRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs,0);
        init(context, attrs);
    }


    public CustomRatioRelativeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(final Context context, final AttributeSet attrs){
        TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.CustomRatioRelativeLayout);
        if(attributes == null){
            return;
        }
        // The ratio is read only when the attribute is present, so an absent attribute keeps 1.0.
        if(attributes.hasValue(R.styleable.CustomRatioRelativeLayout_sizeRatio)) {
            ratio = attributes.getFloat(R.styleable.CustomRatioRelativeLayout_sizeRatio,1.0f);
        }
        attributes.recycle();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width= View.MeasureSpec.getSize(widthMeasureSpec);
        int height=View.MeasureSpec.getSize(heightMeasureSpec);
        // 获得了布局的模式
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // 精确值模式
        if(widthMode==View.MeasureSpec.EXACTLY)
        {
            // 宽度确定，按比例计算高度
            super.onMeasure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec((int)(width*ratio), View.MeasureSpec.EXACTLY));
        }
        else if (heightMode == View.MeasureSpec.EXACTLY)
        {
            // 高度确定，按比例计算宽度
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(
                    (int)(height*(1.0f/ratio)),
                    View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
