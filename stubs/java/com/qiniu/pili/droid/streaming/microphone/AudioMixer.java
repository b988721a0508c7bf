// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here): background-music mixer.
// Nothing here starts a mix, so it never runs and reports nothing.
package com.qiniu.pili.droid.streaming.microphone;

public class AudioMixer {
    private volatile boolean mRunning;
    private OnAudioMixListener mListener;

    public boolean isRunning() {
        return mRunning;
    }

    public void setOnAudioMixListener(OnAudioMixListener listener) {
        mListener = listener;
    }
}
