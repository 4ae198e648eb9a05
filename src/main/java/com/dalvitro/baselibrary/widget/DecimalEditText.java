/*
 * An EditText for decimal numbers bounded by minDouble and maxDouble. Every piece of text the
 * keyboard commits goes through the wrapped input connection into overload. overload builds a
 * preview of the text with the new input inserted at the cursor and returns true to drop it. When
 * focus leaves, the value is clamped into the range, or cleared if it does not parse. The range
 * comes from XML attributes or from setRange, which also picks the situation used by the
 * per-keystroke checks.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;

import java.util.Locale;

/**
 * 数字类型输入框，可以限制最大值，可以限制最小值
 */

public class DecimalEditText extends AppCompatEditText {

    /**
     * situation is set in parseAttributes and setRange. The setters do not update it, so a view
     * built in code without setRange keeps situation 0 and overload skips every range check.
     */
    private final int ALL_POSITIVE = 1;  //minValue和maxValue都是正数
    private final int ALL_NAGETIVE = 2;  //minValue和maxValue都是负数
    private final int NAGETIVE_POSITIVE = 3; //minValue是负数，maxValue是正数

    /**
     * A value of 0 matches no constant, so overload applies none of the situation-specific checks.
     */
    private int situation; //情况选择

    private float maxDouble;

    private float minDouble;

    /**
     * 用于记录对比的上一次的内容
     */
    private String preContent;

    /**
     * overload tests whether the whole committed text appears as one substring of this string. "5"
     * and "12" pass, but "21" is rejected.
     */
    private String chars4input = ".-0123456789";

    /**
     * The getters widen the stored floats to double.
     */
    public double getMinDouble() {
        return minDouble;
    }

    public void setMinDouble(float minDouble) {
        this.minDouble = minDouble;
    }

    public double getMaxDouble() {
        return maxDouble;
    }

    public void setMaxDouble(float maxDouble) {
        this.maxDouble = maxDouble;
    }

    public DecimalEditText(Context context) {
        super(context);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomRangeNumberEditText);
        try {
            // Missing attributes read as 0, giving the range [0, 0] with situation ALL_POSITIVE.
            setMaxDouble(array.getFloat(R.styleable.CustomRangeNumberEditText_maxDouble, 0));
            setMinDouble(array.getFloat(R.styleable.CustomRangeNumberEditText_minDouble, 0));
            // A non-negative min with a negative max matches none of these cases, so situation
            // keeps its previous value.
            if (getMaxDouble() >= 0.0 && getMinDouble() >= 0.0) {
                situation = ALL_POSITIVE;
            }
            if (getMaxDouble() >= 0.0 && getMinDouble() < 0.0) {
                situation = NAGETIVE_POSITIVE;
            }
            if (getMaxDouble() < 0.0 && getMinDouble() < 0.0) {
                situation = ALL_NAGETIVE;
            }
        } catch (Exception e) {
            Log.v("parse error", "parse attributes");
        } finally {
            array.recycle();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every connection the keyboard gets is wrapped, so all committed text passes through
        // overload.
        return new LimitInputConnectionWrapper(connection, false);
    }

    private void init() {
        setSingleLine(true);
        setLongClickable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning false stops the selection action mode from starting, so no cut,
                    // copy or paste menu appears. Long-click is disabled as well.
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        }
        // Keeps the keyboard from switching to its full-screen extract editor.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public void setRange(float min, float max) {
        minDouble = min;
        maxDouble = max;
        // Reset first so that a min/max pair matching no case leaves situation 0.
        situation = 0;
        if (maxDouble >= 0.0 && minDouble >= 0.0) {
            situation = ALL_POSITIVE;
        }
        if (maxDouble >= 0.0 && minDouble < 0.0) {
            situation = NAGETIVE_POSITIVE;
        }
        if (maxDouble < 0.0 && minDouble < 0.0) {
            situation = ALL_NAGETIVE;
        }
    }

    /**
     * Returns true to reject the input. The start argument is not read.
     */
    private boolean overload(CharSequence source, int start) {
        preContent = getText().toString();//没输入前内容
        StringBuffer currentStringBuffer = new StringBuffer(getText().toString());
        // Only the selection start is used. Example: text "12" with the cursor at 1 and source "5"
        // previews as "152".
        currentStringBuffer.insert(getSelectionStart(), source);//添加当前，此时中间可能有空内容，需处理

        if (!chars4input.contains(source)) {//如果输入的数字不在这个范围 ，这直接返回true
            return true;
        }

        // A second decimal point is refused in every situation.
        if (preContent.contains(".") && source.toString().equals(".")) {//如果之前输入过“.”，那么不允许输入“.”
            return true;
        }
        // A preview starting with "-" is accepted before any range check, so negative values are
        // bounded only when focus leaves.
        if (currentStringBuffer.toString().startsWith("-")) { //如果当前输入负数，直接允许输入
            return false;
        }
        if (situation == ALL_POSITIVE) {
            // On empty text, a leading "." or "-" is refused here.
            if (isNullOrEmpty(getText().toString())) {
                if (source.toString().equals(".")) {//第一位输入"."
                    return true;
                }
                if (source.toString().equals("-")) {//第一位输入"-
                    return true;
                }
            }

            // After a lone "0" only "." may follow, so "05" is refused.
            if (preContent.equals("0") && !source.toString().equals(".")) {//之前内容为0,这是再输入第2个数字，这不行,只能是输入的'.'
                return true;
            }
            // A "." after any text other than "0" is accepted without a range check. Duplicates
            // were already filtered out.
            if (!preContent.equals("0") && source.toString().equals(".")) {//之前内容为非0，输入"."，这可以
                return false;
            }

            if (preContent.equals("-0") && !source.toString().equals(".")) {//之前内容为-0,这是再输入中第3个数字，这不行,只能是输入的'.'
                return true;
            }
            double v;
            try {
                v = Double.parseDouble(currentStringBuffer.toString());

            } catch (Exception e) {
                Log.v("parse error", "parse currentStringBuffer");
                // A preview that does not parse as a double is refused.
                return true;
            }
            // Only the upper bound is checked here. Example: max 100 with text "10" refuses "5",
            // because "105" is over the maximum.
            if (v > maxDouble)//如果当前数值大于最大值，则返回true
            {
                return true;
            }
        } else if (situation == ALL_NAGETIVE) {
            // Previews starting with "-" already returned earlier, so this branch mostly sees text
            // that would make a non-negative value.
            if (isNullOrEmpty(getText().toString())) {
                if (source.toString().equals("-")) {//第一位输入"-
                    return false;
                } else //不能输入 “.”
                    return true;
            }

            if (preContent.equals("0") && !source.toString().equals(".")) {//之前内容为0,这是再输入第2个数字，这不行,只能是输入的'.'
                return true;
            }
            if (!preContent.equals("0") && source.toString().equals(".")) {//之前内容为非0，输入"."，这可以
                return false;
            }

            if (preContent.equals("-0") && !source.toString().equals(".")) {//之前内容为-0,这是再输入中第3个数字，这不行,只能是输入的'.'
                return true;
            }
            double v;
            try {
                v = Double.parseDouble(currentStringBuffer.toString());

            } catch (Exception e) {
                Log.v("parse error", "parse currentStringBuffer");
                return true;
            }
            // In this situation any non-negative preview compares above the negative minimum, so
            // this check passes.
            if (v < minDouble)// 如果当前输入数小于最小值，则返回true
            {
                return true;
            }
        } else if (situation == NAGETIVE_POSITIVE) {
            // The mixed range checks both bounds below.
            if (isNullOrEmpty(getText().toString())) {
                if (source.toString().equals(".")) {//第一位输入"."
                    return true;
                }
                if (source.toString().equals("-")) {//第一位输入"-
                    return false;
                }
            }

            if (preContent.equals("0") && !source.toString().equals(".")) {//之前内容为0,这是再输入第2个数字，这不行,只能是输入的'.'
                return true;
            }
            if (!preContent.equals("0") && source.toString().equals(".")) {//之前内容为非0，输入"."，这可以
                return false;
            }

            if (preContent.equals("-0") && !source.toString().equals(".")) {//之前内容为-0,这是再输入中第3个数字，这不行,只能是输入的'.'
                return true;
            }
            double v;
            try {
                v = Double.parseDouble(currentStringBuffer.toString());
            } catch (Exception e) {
                Log.v("parse error", "parse currentStringBuffer");
                return true;
            }

            if (v > maxDouble)//如果当前数值大于最大值，则返回true
            {
                return true;
            }
            if (v < minDouble)//如果当前数值小于最小值，则返回true
            {
                return true;
            }
        }
        // Reached when situation is 0 or no rule refused the input.
        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {
            String minD=DecimalFormatUtils.getInstance().decimalFormat000.format(minDouble);
            String maxD=DecimalFormatUtils.getInstance().decimalFormat000.format(maxDouble);
            String.format(Locale.US, getContext().getString(R.string.input_range),minD,maxD);
            try {
                // Example: min 1 and max 10 with text "0.5" becomes "1.0", because the float is
                // appended to an empty string. Empty or unparseable text is cleared.
                double currentV = Double.parseDouble(getText().toString());
                if (currentV < minDouble) {
                    setText("" + minDouble);
                }if (currentV > maxDouble) {
                    setText("" + maxDouble);
                }

            } catch (Exception e) {
                setText("");
            }
        }
        // The clamped text is set before the base class handles the focus change.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Text made only of whitespace counts as empty.
     */
    public boolean isNullOrEmpty(String input) {
        if (input == null) {
            return true;
        }
        boolean ret = true;
        try {
            ret = input.trim().length() == 0;
        } catch (Throwable e) {
        }
        return ret;
    }

    private class LimitInputConnectionWrapper extends InputConnectionWrapper {

        public LimitInputConnectionWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // A rejected commit returns false and the text never reaches the editor. The cursor
            // position is passed along but not used by overload.
            boolean overload = overload(text, newCursorPosition);
            if (overload) {
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }
    }
}
