/*
 * Lays out radio buttons as a plain RadioGroup or, with single-column mode off, as a grid of
 * equal-width columns filled row by row. In grid mode onMeasure computes the column width, each
 * column's widest child and the total height. onLayout then reads those fields to centre each
 * child in its cell, so it relies on the grid measure pass that came before it. The mode, the
 * column count and the minimum row height are set through setters and take effect on the next
 * measure and layout pass.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.LogUtils;

public class NormalRadioGroup extends RadioGroup {
    private final String TAG = NormalRadioGroup.class.getSimpleName();
    /**
     * 是否为单列显示
     */
    private boolean isSingleColumn = true;
    /**
     * 多列显示的列数
     */
    private int mColumnNumber = 2;
    /**
     * 多列显示时列高
     * 初始值为 -1
     */
    private int mMaxColumnHeight = -1;
    /**
     * 多列显示时每列的宽度
     */
    private int mEveryColumnWidth;
    /**
     * 多列显示时，存储每列最大宽度的数组
     */
    private int[] mEveryColumnMaxWidth;
    /**
     * 最大宽度
     */
    private int mMaxWidth;

    public NormalRadioGroup(Context context) {
        super(context);
    }

    public NormalRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Minimum row height in pixels; the default -1 lets rows take the measured child height.
     */
    public void setColumnHeight(int height) {
        mMaxColumnHeight = height;
    }

    /**
     * Must be positive before a grid measure, which divides the width by it and sizes the
     * per-column array with it.
     */
    public void setColumnNumber(int columnNumber) {
        mColumnNumber = columnNumber;
    }

    public void setSingleColumn(boolean isSingleColumn) {
        this.isSingleColumn = isSingleColumn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isSingleColumn) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int rowNumber = 0;
            mEveryColumnMaxWidth = new int[mColumnNumber];
            mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int totalHeight = 0;
            // For example, 600 px and 2 columns give 300 px columns; integer division drops any
            // remainder.
            mEveryColumnWidth = mMaxWidth / mColumnNumber;
            LogUtils.i(TAG, "everyColumnWidth:" + mEveryColumnWidth + " maxWidth:" + mMaxWidth + " columnNumber:" + mColumnNumber);
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    //先child.measure(0, 0)测试，为了测试child的实际宽高
                    child.measure(0, 0);
                    // A spec of 0 is UNSPECIFIED with size 0, so each child reports its preferred
                    // size, not one limited by the column width.
                    int childHeight = child.getMeasuredHeight();
                    int childWidth = child.getMeasuredWidth();

                    // For example, a 40 px child with a 48 px minimum counts as 48.
                    childHeight = childHeight < mMaxColumnHeight ? mMaxColumnHeight : childHeight;
                    //列宽为每列最大宽度（每列最大宽度在i >= mColumnNumber时才会不同，否则就是每列的第一个child的宽度）
                    int columnIndex = i % mColumnNumber;
                    if (mEveryColumnMaxWidth[columnIndex] < childWidth) {
                        mEveryColumnMaxWidth[i % mColumnNumber] = childWidth;
                    }
                    // Rows are counted from child indexes, GONE children included: with 2 columns,
                    // indexes 0 and 1 are row 0, 2 and 3 row 1, and 4 row 2.
                    if (i > 0 && i % mColumnNumber == 0) {
                        rowNumber++;
                    }
                    // The total comes from the last visible child's height times the row count,
                    // e.g. five children, 2 columns and 48 px rows give 3 × 48 = 144.
                    totalHeight = rowNumber * childHeight + childHeight;
                }
            }
            // Width is the spec size whatever its mode, matching the column width used in
            // onLayout.
            setMeasuredDimension(mMaxWidth, totalHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (isSingleColumn) {
            // RadioGroup's inherited linear layout handles single-column mode.
            super.onLayout(changed, l, t, r, b);
        } else {
            int rowNumber = 0;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    // For example, column 1 of 300 px columns starts at 300; if that column's
                    // widest child is 120 px, centring adds 90, giving 390.
                    int l1 = mEveryColumnWidth * (i % mColumnNumber);
                    //mEveryColumnWidth是每列的总布局宽度，mEveryColumnMaxWidth[i % mColumnNumber])是每列最大view的宽度
                    //mEveryColumnWidth - mEveryColumnMaxWidth[i % mColumnNumber])就是最大值左右边的空间，/2即左右平分
                    //如果mEveryColumnMaxWidth大大小于mEveryColumnWidth，此处则切出了一个没用的padding
                    l1 += (mEveryColumnWidth - mEveryColumnMaxWidth[i % mColumnNumber]) / 2;
                    if (i > 0 && i % mColumnNumber == 0) {
                        rowNumber++;
                    }
                    // Rows are spaced by mMaxColumnHeight, or by the measured child height when that
                    // is larger, and each child is centred vertically within its row.
                    int rowHeight = Math.max(mMaxColumnHeight, childHeight);
                    // For example, a 40 px child in row 1 with 48 px rows gets top 48 + 4 = 52.
                    int t1 = rowNumber * rowHeight + (rowHeight - childHeight) / 2;
                    child.layout(l1, t1, l1 + childWidth, t1 + childHeight);
                }
            }
        }
    }
}
