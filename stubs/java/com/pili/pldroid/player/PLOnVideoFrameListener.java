// Stand-in for PLDroidPlayer (Qiniu player, vendor jar + .so, not served here).
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
