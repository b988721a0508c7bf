package com.ixrelin.multiartplatform.xmchat.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji table of the chat panel, and the conversion between an emoji and its code point text
 * ("1f600", several code points joined by '-', e.g. "2764-fe0f").
 */
public class EmojiDataUtils {

    /**
     * Shared by both conversions. A hex part never contains '-', so splitting on it is
     * unambiguous.
     */
    private static final String SEPARATOR = "-";

    /**
     * After the smileys U+1F600..U+1F64E: hands, hearts and a few objects. 79 + 21 = 100 emojis,
     * so the panel has 5 full pages of 20 emojis and the delete key.
     */
    private static final int[][] EXTRA_EMOJIS = {
            {0x1F44D}, {0x1F44E}, {0x1F44F}, {0x1F44C}, {0x270C, 0xFE0F}, {0x1F4AA},
            {0x1F64F}, {0x2764, 0xFE0F}, {0x1F339}, {0x1F490}, {0x1F389}, {0x1F381},
            {0x1F382}, {0x2B50}, {0x1F525}, {0x1F3B5}, {0x1F3A8}, {0x1F4DA},
            {0x270F, 0xFE0F}, {0x1F3B9}, {0x1F3BB}
    };

    private EmojiDataUtils() {
    }

    /**
     * All emojis of the panel, in display order.
     */
    public static List<EmojiJsonBean> getEmojiList(Context context) {
        List<EmojiJsonBean> list = new ArrayList<>();
        // The upper bound is exclusive: U+1F600..U+1F64E, 0x4F = 79 emojis.
        for (int cp = 0x1F600; cp < 0x1F64F; cp++) {
            list.add(new EmojiJsonBean(new String(Character.toChars(cp))));
        }
        for (int[] codePoints : EXTRA_EMOJIS) {
            // One entry may hold several code points, e.g. {0x2764, 0xFE0F} is one emoji.
            list.add(new EmojiJsonBean(new String(codePoints, 0, codePoints.length)));
        }
        return list;
    }

    /**
     * "😀" -> "1f600"; every code point in lower-case hex, joined by '-'. Null or empty gives "".
     */
    public static String stringToUnicode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // A surrogate pair is read as one code point, so U+1F600 becomes "1f600" and not two
            // halves.
            int cp = text.codePointAt(i);
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(Integer.toHexString(cp));
            // Steps 2 chars for code points above U+FFFF, 1 otherwise.
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * "1f600" -> "😀"; the reverse of stringToUnicode. Parts that are not valid code points are
     * skipped.
     */
    public static String unicodeToString(String unicode) {
        if (unicode == null || unicode.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String part : unicode.split(SEPARATOR)) {
            try {
                // Spaces around a part are allowed. A part beyond int range also throws and is
                // skipped.
                int cp = Integer.parseInt(part.trim(), 16);
                // Values above U+10FFFF are dropped rather than thrown.
                if (Character.isValidCodePoint(cp)) {
                    sb.appendCodePoint(cp);
                }
            } catch (NumberFormatException ignored) {
                // not a hex code point
            }
        }
        return sb.toString();
    }
}
