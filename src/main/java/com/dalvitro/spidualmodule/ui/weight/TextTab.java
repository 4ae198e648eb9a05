/*
 * Tab label built from an inflated layout that holds a text view and a point indicator.
 * setTabChecked restyles both to show the selected or unselected state, and setText changes only
 * the label.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvitro.spidualmodule.R;

public class TextTab extends RelativeLayout {

    private TextView mTextView;
    private View mPointView;

    public TextTab(Context context) {
        this(context, null);
    }

    public TextTab(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates into this tab itself, so the text and point children can be found right away
        // and exist from construction on.
        inflate(context, R.layout.item_text_selector, this);
        mTextView = findViewById(R.id.text);
        mPointView = findViewById(R.id.point);
    }

    /**
     * Checked gives 12sp white text with the point shown; unchecked gives 10sp text in the
     * disabled colour with the point set to GONE, so it takes no space.
     */
    public void setTabChecked(boolean checked) {
        if (checked) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mPointView.setVisibility(VISIBLE);
        } else {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.disable_color));
            mPointView.setVisibility(GONE);
        }
    }

    public void setText(String text) {
        mTextView.setText(text);
    }
}
