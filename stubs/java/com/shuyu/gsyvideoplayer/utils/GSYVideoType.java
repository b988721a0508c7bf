// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served here): the global video
// scaling type (0 default, 1 16:9, 2 4:3, 4 full, -4 match full). The stand-in renders no video, so
// the type is only stored.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int showType = 0;

    public static void setShowType(int type) {
        showType = type;
    }
}
