// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here): encoder choice.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC
}
