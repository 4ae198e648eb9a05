/*
 * Replaces the normal TextView drawing with its own line-by-line pass over the layout's lines, so
 * the view's text is painted only here. Lines that do not end in a newline are stretched to the
 * full view width by adding an equal gap after each character. A trailing colon and the character
 * before it get no gap. Paragraph-opening spaces, both ASCII and full-width, are drawn first at
 * their natural width and left out of the stretch.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlignExcludeColonTextView extends AppCompatTextView {

    /**
     * 整个view的宽度
     */
    private int mViewWidth;
    /**
     * 记录Y轴位置
     */
    private int mLineY;


    public AlignExcludeColonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();

        paint.setColor(this.getCurrentTextColor());
        // Copies the view's drawable state into the paint, so state-dependent text colors match
        // the current state.
        paint.drawableState = this.getDrawableState();

        //获取控件宽度
        mViewWidth = this.getMeasuredWidth();
        //获取TextView内容文字
        String text = getText().toString();

        //Y轴起始位置
        mLineY = 0;
        // The first baseline sits one text size below the top; view padding is not added.
        mLineY += this.getTextSize();

        //获取Layout对象
        Layout layout = this.getLayout();
        if (layout == null) {
            return;
        }

        //行间距
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line step is the font height rounded up, then scaled by the layout's line spacing.
        // Example: descent minus ascent is 37.2, which rounds to 38; with multiplier 1.0 and add 4
        // the step is 42.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        //逐行遍历画，并且在需要的时候对文字进行处理
        for (int i = 0; i < layout.getLineCount(); i++) {
            //每一行首个文字在text中的位置
            int lineStart = layout.getLineStart(i);
            //每一行末个文字在文本中的位置
            int lineEnd = layout.getLineEnd(i);
            // 获取每一行的宽度
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
            //每一行的文本
            String line = text.substring(lineStart, lineEnd);

            // A line ending in a newline, which is the last line of a paragraph, is drawn as-is.
            // Every other line is stretched, including a final line that has no trailing newline.
            if (needScale(line)) {
                drawScaledText(canvas, lineStart, line, width);
            } else {//以换行结尾的行正常绘制
                canvas.drawText(line, 0, mLineY, paint);
            }

            //画好一行就换行
            mLineY += textHeight;
        }
    }

    /**
     * Accepts both the full-width and the ASCII colon.
     */
    private boolean hasColon(String line) {
        return line.endsWith("：") || line.endsWith(":");
    }

    /**
     * 绘制经过缩放处理后的文字
     */
    private void drawScaledText(Canvas canvas, int lineStart, String line, float lineWidth) {
        float x = 0;

        // Two leading ASCII spaces on a line longer than three characters are drawn unstretched
        // and then cut off. The measured lineWidth still includes their width.
        if (isFirstLineOfParagraph(lineStart, line)) {
            String blank = "  ";
            canvas.drawText(blank, x, mLineY, getPaint());
            float bw = StaticLayout.getDesiredWidth(blank, this.getPaint());
            x += bw;

            // 截掉段落开头的前两个字符
            line = line.substring(2);
        }

        //字间隙数量，结尾冒号前不留间隙
        int gapCount = line.length() - (hasColon(line) ? 2 : 1);
        // 顶头的空格
        int spaceHeader = 0;
        //如果该行开头有空格，记录起来，并且绘制文字起始位置后移
        if (line.length() > 2) {
            // Two leading full-width spaces are drawn at natural width, and the loop below starts
            // after them.
            if (line.charAt(0) == '　' && line.charAt(1) == '　') {
                spaceHeader += 2;
                String blank = line.substring(0, 2);
                float bw = StaticLayout.getDesiredWidth(blank, this.getPaint());
                canvas.drawText(blank, x, mLineY, getPaint());
                x += bw;
            }
        }

        //逐个绘制每个字
        float d = (mViewWidth - lineWidth) / (gapCount - spaceHeader);

        for (int i = spaceHeader; i < line.length(); i++) {
            // 将char转成string
            String letter = String.valueOf(line.charAt(i));
            // 获取当前字符的宽度


            float letterWidth = StaticLayout.getDesiredWidth(letter, this.getPaint());
            // 文字坐标起始位置
            canvas.drawText(letter, x, mLineY, getPaint());

            // The last two characters of a colon-ended line advance by their own width only, so
            // the colon stays tight to the text.
            if (hasColon(line) && (i == line.length() - 1 || i == line.length() - 2)) {//冒号和符号不缩进
                x += letterWidth;
            } else {
                x += (letterWidth + d);
            }
        }
    }


    /**
     * 当前行是一段落的第一行
     */
    private boolean isFirstLineOfParagraph(int lineStart, String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean needScale(String line) {
        if (line == null || line.length() == 0) {
            return false;
        } else {
            // An empty or null line returns false and is drawn without stretching.
            return line.charAt(line.length() - 1) != '\n';
        }
    }
}
