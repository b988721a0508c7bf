package com.ixrelin.multiartplatform.xmchat.emoji;

/**
 * One cell of the emoji panel. id 0 marks the delete key; real emojis are numbered from 1 and
 * carry their code points in unicodeString (see EmojiDataUtils.stringToUnicode).
 */
public class EmojiBean {

    /**
     * 0 is the delete key; any other id is shown as an emoji.
     */
    private int id;
    /** First code point of the emoji, 0 for the delete key. */
    private int unicodeInt;
    /**
     * Hex code points joined by '-', e.g. "2764-fe0f". Null or empty shows no text.
     */
    private String unicodeString;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnicodeInt(int unicodeInt) {
        this.unicodeInt = unicodeInt;
    }

    public String getUnicodeString() {
        return unicodeString;
    }

    public void setUnicodeString(String unicodeString) {
        this.unicodeString = unicodeString;
    }
}
