/*
 * Strips backslash, slash, colon, asterisk, question mark, double quote, angle brackets, pipe and
 * newline from typed or pasted text.
 */
package com.branomex.album.internal.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops the characters a file name may not hold.
 */
public class SpecialCharactersFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        String kept = text.replaceAll("[\\\\/:*?\"<>|\\n]", "");
        // Returning null accepts the input unchanged.
        return kept.equals(text) ? null : kept;
    }
}
