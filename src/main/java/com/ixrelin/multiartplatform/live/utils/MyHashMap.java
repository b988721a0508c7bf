/*
 * HashMap subclass that also keeps its values in a side list, so callers can read them back in
 * insertion order or with chosen values moved to the front. Each put, remove and clear updates
 * that list along with the map.
 */
package com.ixrelin.multiartplatform.live.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义的hashmap，额外记录值的顺序
 */

public class MyHashMap <K,V> extends HashMap<K,V> {
    private List<V> mOrderedValues = new LinkedList<>();

    public MyHashMap() {
        super();
    }

    /**
     * Returns a new ArrayList copy, so changes made by the caller do not reach the internal order.
     */
    public List<V> getOrderedValues() {
        return new ArrayList<V>(mOrderedValues);
    }

    public List<V> getOrderedValues(V exclude) {
        List<V> orderedValues = new LinkedList<V>(mOrderedValues);
        orderedValues.remove(exclude);
        return orderedValues;
    }


    /**
     * Removes the key's old value and the first copy equal to the new value, then re-adds it at
     * the front or the end. E.g. after put(a,x) and put(b,y) the list is x,y; put(c,z,true) gives
     * z,x,y; then put(a,w) gives z,y,w.
     */
    public V put(K key, V value, boolean tomove) {
        mOrderedValues.remove(get(key));
        mOrderedValues.remove(value);
        if (tomove)
            mOrderedValues.add(0, value);
        else
            mOrderedValues.add(value);
        return super.put(key, value);
    }


    @Override
    public V put(K key, V value) {
        return put(key, value, false);
    }


    @Override
    public V remove(Object key) {
        V v;
        v = super.remove(key);
        mOrderedValues.remove(v);
        return v;
    }


    @Override
    public void clear() {
        mOrderedValues.clear();
        super.clear();
    }
}
