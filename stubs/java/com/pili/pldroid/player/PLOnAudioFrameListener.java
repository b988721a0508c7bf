// Stand-in for PLDroidPlayer (Qiniu player, vendor jar + .so, not served here).
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int dataWidth, long ts);
}
