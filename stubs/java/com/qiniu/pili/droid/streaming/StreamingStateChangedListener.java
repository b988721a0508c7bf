// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here).
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
