// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here): preview frame pixel formats.
package com.qiniu.pili.droid.streaming.av.common;

public final class PLFourCC {
    /** 'I','4','2','0' as a little-endian FourCC. */
    public static final int FOURCC_I420 = 0x30323449;

    private PLFourCC() {
    }
}
