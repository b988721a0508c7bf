// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here).
package com.qiniu.pili.droid.streaming.microphone;

public interface OnAudioMixListener {
    enum MixStatus {
        Finish
    }

    void onStatusChanged(MixStatus status);

    void onProgress(long progress, long duration);
}
