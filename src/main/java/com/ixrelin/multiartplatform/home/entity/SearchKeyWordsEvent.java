package com.ixrelin.multiartplatform.home.entity;

/**
 * RxBus event: the search box's key words, posted to the result pages.
 */
public class SearchKeyWordsEvent {
    private String keyWords;

    /**
     * The key words are passed exactly as typed; empty or null words are not filtered here.
     */
    public SearchKeyWordsEvent(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
