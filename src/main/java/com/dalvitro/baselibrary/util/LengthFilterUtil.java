/*
 * Input filter that rejects an insertion holding any listed punctuation and caps the text at a
 * weighted length, where a char above 128 counts 2 and any other counts 1. The existing text
 * outside the replaced range is measured first, then the new text is cut at the first char that
 * would exceed the cap.
 */
package com.dalvitro.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LengthFilterUtil implements InputFilter {
    private final int maxLength;


    public LengthFilterUtil(int max) {
        this.maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“\"\"’。，、？_-]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(source.toString());
        // One listed character anywhere rejects the whole insertion, not just that character.
        if (m.find()) return "";
        //计算已有文本长度 中文--》2  英文--》1
        int keep = 0;
        int destIndex = 0;
        while (keep <= maxLength && destIndex < dest.length()) {
            // Chars in the range being replaced are skipped, since they are about to disappear.
            if (destIndex < dstart || destIndex >= dend) {
                keep += dest.charAt(destIndex) > 128 ? 2 : 1;
            }
            destIndex++;
        }
        //已有文本长度大于最大输入时不接受新输入
        if (keep > maxLength) {
            return "";
        }
        //已有文本+即将输入的内容是否大于设置的最大值
        int sourceIndex = 0;
        while (keep <= maxLength && sourceIndex < source.length()) {
            keep += source.charAt(sourceIndex) > 128 ? 2 : 1;
            sourceIndex++;
        }
        // With a cap of 16 and 14 ASCII chars kept, inserting "ab中" gives weights 15, 16 and 18;
        // the loop stops at index 3 and "ab" is kept.
        return source.subSequence(0, keep > maxLength ? sourceIndex - 1 : sourceIndex);
    }
}
