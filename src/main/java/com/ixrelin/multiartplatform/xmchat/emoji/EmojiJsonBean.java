package com.ixrelin.multiartplatform.xmchat.emoji;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the emoji table, as in its JSON form {"char": "😀"}.
 */
public class EmojiJsonBean {

    /**
     * The JSON key is "char", a Java keyword, so the field has another name.
     */
    @SerializedName("char")
    private String charX;

    public EmojiJsonBean(String charX) {
        this.charX = charX;
    }

    public String getCharX() {
        return charX;
    }
}
