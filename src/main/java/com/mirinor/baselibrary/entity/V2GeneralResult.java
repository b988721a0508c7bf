package com.mirinor.baselibrary.entity;

/**
 * A response envelope with its payload in result.
 */
public class V2GeneralResult<T> extends V2SimpleResponse {

    /**
     * This may be null when the JSON has no result field, so check msgCode first.
     */
    public T result;
}
