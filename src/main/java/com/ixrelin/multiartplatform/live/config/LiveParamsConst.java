/*
 * Fixed canvas size, overlay size, bitrate and frame rate used when building the live merge job
 * and its track layout.
 */
package com.ixrelin.multiartplatform.live.config;

public class LiveParamsConst {
    public static final int VIDEO_WIDTH = 1280;
    public static final int VIDEO_HEIGHT = 720;
    public static final int VIDEO_BITRATE = 800000;
    public static final int VIDEO_FPS = 25;
    public static final int SECOND_VIDEO_WIDTH = 350;
    public static final int SECOND_VIDEO_HEIGHT = 350;
}
