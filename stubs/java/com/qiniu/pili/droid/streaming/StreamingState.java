// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here): push session states.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING,
    READY,
    CONNECTING,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    DISCONNECTED,
    TORCH_INFO,
    CAMERA_SWITCHED,
    SENDING_BUFFER_EMPTY,
    SENDING_BUFFER_FULL,
    AUDIO_RECORDING_FAIL,
    INVALID_STREAMING_URL,
    OPEN_CAMERA_FAIL,
    UNAUTHORIZED_STREAMING_URL
}
