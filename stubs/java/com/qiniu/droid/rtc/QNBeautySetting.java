// Stand-in for the Qiniu RTC SDK (QNDroidRTC, vendor jar + .so, not served here): beauty filter levels (0..1) and on/off.
package com.qiniu.droid.rtc;

public class QNBeautySetting {
    private final float mSmooth;
    private final float mWhiten;
    private final float mRedden;
    private boolean mEnable;

    public QNBeautySetting(float smooth, float whiten, float redden) {
        mSmooth = smooth;
        mWhiten = whiten;
        mRedden = redden;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
