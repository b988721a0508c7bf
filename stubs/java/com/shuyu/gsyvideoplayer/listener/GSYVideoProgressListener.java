// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served here): the type of
// StandardGSYVideoPlayer.setGSYVideoProgressListener (the app only clears it with null).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
