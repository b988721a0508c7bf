/*
 * Holds two int indices, index and indexTwo, given together in the constructor and changeable one
 * at a time; it carries no other data or behavior.
 */
package com.ixrelin.multiartplatform.entity;

/**
 * 主页点击事件
 * 实体类
 */

public class MainItemClickEvent {


    private int index;
    private int indexTwo;

    public MainItemClickEvent(int index, int indexTwo) {
        this.index = index;
        this.indexTwo = indexTwo;
    }

    public int getIndexTwo() {
        return indexTwo;
    }

    public void setIndexTwo(int indexTwo) {
        this.indexTwo = indexTwo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
