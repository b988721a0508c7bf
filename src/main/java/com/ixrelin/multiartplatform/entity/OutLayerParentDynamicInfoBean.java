package com.ixrelin.multiartplatform.entity;

/**
 * Outer layer of the parent-dynamic list: the list in data plus the parent's avatar and nickname.
 */
public class OutLayerParentDynamicInfoBean<T> {

    /**
     * Gson maps by field name, so avatar and nickname must match the response keys or stay null.
     */
    private T data;
    private String avatar;
    private String nickname;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
