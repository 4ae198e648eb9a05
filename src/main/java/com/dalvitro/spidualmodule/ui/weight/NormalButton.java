/*
 * Builds a vertical compound button from an inflated layout holding an image view and a text view,
 * and keeps the text colour in step with the button's state. XML attributes can set the image
 * background, a square image size, the label and three colour resource ids, which are resolved
 * once into normal, selected and disabled colour values. The setters for enabled, activated and
 * selected state each pick one of those three colours for the label. Selection depends on the
 * image's activated flag, which starts true and is changed only by setButtonActivated.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.spidualmodule.R;

public class NormalButton extends LinearLayout {
    private ImageView mImageButton;
    private TextView mTextView;
    /**
     * These hold resolved colour values, not resource ids; without XML attributes they stay 0
     * until setButtonTextColor is called.
     */
    private int mTextColor;
    private int mTextSelectedColor;

    public NormalButton(Context context) {
        this(context, null);
    }

    public NormalButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NormalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private int mTextDisabledColor;

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root puts the layout's children directly inside the button,
        // which is what the findViewById lookups below rely on.
        inflate(context, R.layout.item_normal_button, this);
        setOrientation(LinearLayout.VERTICAL);
        mImageButton = findViewById(R.id.item_image);
        // Starting activated lets setButtonSelected work until setButtonActivated(false) is
        // called.
        mImageButton.setActivated(true);
        mTextView = findViewById(R.id.item_text);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.normal_button);
            Drawable drawable = ta.getDrawable(R.styleable.normal_button_image_background);
            float imageSize = ta.getDimension(R.styleable.normal_button_image_size, 0);
            String text = ta.getString(R.styleable.normal_button_text);
            // Colours are read as resource ids, falling back to white, light_color and
            // disable_color when an attribute is absent, then resolved to colour values below.
            int textColor = ta.getResourceId(R.styleable.normal_button_text_color_d, R.color.white);
            int textSelectedColor = ta.getResourceId(R.styleable.normal_button_text_color_selected_d, R.color.light_color);
            int textDisabledColor = ta.getResourceId(R.styleable.normal_button_text_color_disabled_d, R.color.disable_color);
            mTextColor = getResources().getColor(textColor);
            mTextSelectedColor = getResources().getColor(textSelectedColor);
            mTextDisabledColor = getResources().getColor(textDisabledColor);
            if (drawable != null) {
                mImageButton.setBackgroundDrawable(drawable);
            }
            // A size of 0 means the attribute was absent, so the inflated layout params stay;
            // otherwise the image becomes a square, truncated to whole pixels, e.g. 47.6 gives 47.
            if (imageSize != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imageSize, (int) imageSize);
                mImageButton.setLayoutParams(params);
            }
            if (text != null) {
                mTextView.setText(text);
            }
            // Only the normal colour is shown at first; the selected and disabled colours wait for
            // the state setters.
            mTextView.setTextColor(mTextColor);
            ta.recycle();
        }
    }


    public void setImageBackgroundDrawable(Drawable drawable) {
        mImageButton.setBackgroundDrawable(drawable);
    }
    public ImageView getImageView(){
        return mImageButton;
    }

    /**
     * Arguments are colour resource ids, because each goes through getColor; the label is
     * repainted in the normal colour whatever the current enabled or selected state.
     */
    public void setButtonTextColor(int textColor, int textSelectedColor, int textDisabledColor) {
        mTextView.setFocusable(true);
        mTextColor = getResources().getColor(textColor);
        mTextSelectedColor = getResources().getColor(textSelectedColor);
        mTextDisabledColor = getResources().getColor(textDisabledColor);
        mTextView.setTextColor(mTextColor);
    }
    public void setButtonText(String text){
        mTextView.setText(text);
    }

    public void setButtonEnable(boolean enable) {
        mImageButton.setEnabled(enable);
        // The container is disabled along with the image so that setButtonSelected, which checks
        // this view's isEnabled, sees the same state.
        setEnabled(enable);
            if (enable) {
                mTextView.setTextColor(mTextColor);
            } else {
                mTextView.setTextColor(mTextDisabledColor);
            }
    }

    public void setButtonActivated(boolean activated) {
        // A non-activated button shows the disabled colour, and setButtonSelected then ignores it
        // because it checks the image's activated flag.
        mImageButton.setActivated(activated);
        setActivated(activated);
        if (activated) {
            mTextView.setTextColor(mTextColor);
        } else {
            mTextView.setTextColor(mTextDisabledColor);
        }
    }

    public void setButtonSelected(boolean selected) {
        // While the image is not activated, neither the selection nor the colour changes;
        // otherwise a disabled button keeps the disabled colour even when selected.
        if (!mImageButton.isActivated()) {
            return;
        }
        mImageButton.setSelected(selected);
        if (isEnabled()) {
            if (selected) {
                mTextView.setTextColor(mTextSelectedColor);
            } else {
                mTextView.setTextColor(mTextColor);
            }
        } else {
            mTextView.setTextColor(mTextDisabledColor);
        }
    }

    public boolean getButtonSelected() {
        // Only setButtonSelected changes this flag within this class.
        return mImageButton.isSelected();
    }

    public void setTextSelected(boolean selected) {
        // Changes only the label's focus and selected flags, leaving the image and the text colour
        // as they are.
        mTextView.setFocusable(selected);
        mTextView.setSelected(selected);
    }
}
