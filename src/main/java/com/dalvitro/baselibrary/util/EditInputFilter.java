/*
 * Rejects any inserted text that contains a character outside letters, digits, CJK ideographs and
 * the listed punctuation.
 */
package com.dalvitro.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    /**
     * 限制不能输入特殊字符
     */
    Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5" +
            "\\u3002\\uff0c\\uff1a\\uff08\\uff09\\uff1f\\u201c\\u201d\\u3001\\uff01,/.!:()?_\"\"—-]");
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher m = pattern.matcher(source);
        // One disallowed character discards the whole insertion, so pasting "ab#" adds nothing;
        // returning null accepts the source unchanged.
        if (m.find()) {
            return "";
        } else {
            return null;
        }
    }
}
