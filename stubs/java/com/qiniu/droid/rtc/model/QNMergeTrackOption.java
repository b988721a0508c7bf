// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): where one track sits in the merged
// (server-side mixed) stream.
package com.qiniu.droid.rtc.model;

public class QNMergeTrackOption {
    private String mTrackId;
    private int mX;
    private int mY;
    private int mZ;
    private int mWidth;
    private int mHeight;

    public String getTrackId() {
        return mTrackId;
    }

    public void setTrackId(String trackId) {
        mTrackId = trackId;
    }

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        mX = x;
    }

    public int getY() {
        return mY;
    }

    public void setY(int y) {
        mY = y;
    }

    public int getZ() {
        return mZ;
    }

    public void setZ(int z) {
        mZ = z;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
