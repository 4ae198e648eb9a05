package com.dalvitro.baselibrary.util;

/**
 * Finds emoji in typed text: pictographs and emoticons (U+1F000 to U+1FAFF), symbols and dingbats
 * (U+2600 to U+27BF), and the joiner and variation selector that build emoji sequences.
 */
public class EmojiFilter {
    public static boolean containsEmoji(String source) {
        return source.codePoints().anyMatch(c -> (c >= 0x1F000 && c <= 0x1FAFF)
                || (c >= 0x2600 && c <= 0x27BF) || c == 0x200D || c == 0xFE0F);
    }
}
