package com.ixrelin.multiartplatform.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and the emoji escaping used for chat text.
 */
public class StringUtils {

    /**
     * Emoji are sent as HTML numeric references such as "&#x1F600;", so a server that stores only
     * 3-byte UTF-8 keeps them intact.
     */
    private static final Pattern EMOJI_REF = Pattern.compile("&#(x[0-9A-Fa-f]+|\\d+);");

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, "" or whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // Tabs, newlines and ordinary spaces count as whitespace. A non-breaking space does
            // not.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the path or url names an mp4 file; a query string or fragment after the name is
     * ignored.
     */
    public static boolean isMp4(String path) {
        if (isBlank(path)) {
            return false;
        }
        // Locale.ROOT lower-casing makes ".MP4" match and keeps a Turkish locale from altering
        // letters.
        String p = path.trim().toLowerCase(Locale.ROOT);
        // The query is cut before the fragment: "a.mp4?x=1#t" gives "a.mp4".
        int cut = p.indexOf('?');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        cut = p.indexOf('#');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        return p.endsWith(".mp4");
    }

    /**
     * Replaces every character outside the Basic Multilingual Plane (emoji and the like) with
     * "&#xHEX;"; other text is unchanged.
     */
    public static String emojiEncode(String text) {
        if (isEmpty(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            // Walks by code point, since an emoji is a surrogate pair of two chars and must become
            // one reference.
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                // For example, U+1F600 gives "&#x1F600;".
                sb.append("&#x").append(Integer.toHexString(cp).toUpperCase(Locale.ROOT)).append(';');
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * Turns the references written by emojiEncode (hex or decimal) back into characters;
     * references to invalid code points are left as they are.
     */
    public static String emojiDecode(String text) {
        if (isEmpty(text) || text.indexOf("&#") < 0) {
            return text;
        }
        Matcher m = EMOJI_REF.matcher(text);
        // StringBuffer because appendReplacement only takes a StringBuffer before Java 9 and on
        // older Android.
        StringBuffer sb = new StringBuffer(text.length());
        while (m.find()) {
            String num = m.group(1);
            String replacement = m.group();
            try {
                // Any valid reference is decoded, not only those emojiEncode writes: "&#65;"
                // becomes "A".
                int cp = num.startsWith("x")
                        ? Integer.parseInt(num.substring(1), 16)
                        : Integer.parseInt(num);
                if (Character.isValidCodePoint(cp)) {
                    replacement = new String(Character.toChars(cp));
                }
            } catch (NumberFormatException ignored) {
                // too long to be a code point: keep the text
            }
            // quoteReplacement stops a decoded "$" or "\" from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative values count as 0.
     */
    public static String formatTime(long millis) {
        // Seconds are truncated: 59999 ms shows "00:59".
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        // For example, 3725000 ms gives "1:02:05".
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }
}
