/*
 * Draws a fixed text string tiled across the view as a rotated watermark. Measuring takes the
 * exact size when one is given, and otherwise the parent's measured size, clamped under an at-most
 * limit. Drawing rotates the canvas about its centre. It then fills rows of text far enough past
 * the edges that the rotated grid still covers the corners, and alternate rows are staggered.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

public class WaterMarkView extends View {
    private String mContent = "inifray";
    private Paint mPaint;
    // 水印横向位置间距
    private static final int HORIZONTAL_SPACING = 160;

    // 水印纵向位置间距
    private static final int VERTICAL_SPACEING = 110;

    // 控件宽
    private int mWidth;
    // 控件高
    private int mHeight;

    // 默认旋转20度
    private int ROTATION = 20;
    // 旋转度数
    private int mRotateAngle = 20;

    public WaterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setColor(Color.parseColor("#232229"));
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // sp2px turns 20sp into pixels for the current display density.
        mPaint.setTextSize(SizeUtils.sp2px(20));
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureWidth(widthMeasureSpec);
        mHeight = measureHeight(heightMeasureSpec);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mPaint.getTextBounds(mContent, 0, mContent.length(), rect);
        int mTextBannerWidth = rect.width();
        int mTextBannerHeight = rect.height();
        float x, y;
        canvas.drawColor(Color.TRANSPARENT);
        // 相邻两行水印交错排列
        boolean flag = false;
        double cos = Math.cos(Math.toRadians(ROTATION));
        double sin = Math.sin(Math.toRadians(ROTATION));
        // Rows cover 1.5 times the height of the rotated view's bounding box; for a 1000x600 view
        // at 20 degrees (cos≈0.94, sin≈0.34) that is 1.5*(342+564), about 1359 pixels.
        int run_length = (int) (1.5d * (mWidth * sin + mHeight * cos));
        // Columns run to the width of that bounding box, here 940+205, about 1145 pixels.
        int lineWidth = (int) (mWidth * cos + mHeight * sin);
        // The trig above uses ROTATION while this rotation uses mRotateAngle; both hold 20.
        canvas.rotate(-mRotateAngle, mWidth / 2, mHeight / 2);
        // Each row moves down by the text height plus 110 pixels, and y is the text baseline.
        for (y = 0; y <= run_length; y += mTextBannerHeight + VERTICAL_SPACEING) {
            flag = !flag;
            // Odd rows start far left, at minus the view width plus the text width plus half the
            // spare gap; even rows start at minus the text width. With width 1000 and text 80
            // wide, the starts are -880 and -80.
            x = flag ? -mWidth + mTextBannerWidth + (HORIZONTAL_SPACING - mTextBannerWidth) / 2 : -mTextBannerWidth;
            for (; x <= lineWidth; x += mTextBannerWidth + HORIZONTAL_SPACING) {
                canvas.drawText(mContent, x, y, mPaint);
            }
        }

    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact size the parent's measured height is used, so the parent must be a
            // ViewGroup for this cast; measureWidth does the same for width.
            result = ((ViewGroup) getParent()).getMeasuredHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = ((ViewGroup) getParent()).getMeasuredWidth();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }
}
