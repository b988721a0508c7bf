// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here).
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime);
}
