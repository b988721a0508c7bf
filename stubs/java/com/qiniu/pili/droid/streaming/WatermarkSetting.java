// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here): watermark settings
// (type only: the app passes null to MediaStreamingManager.prepare).
package com.qiniu.pili.droid.streaming;

public class WatermarkSetting {
}
