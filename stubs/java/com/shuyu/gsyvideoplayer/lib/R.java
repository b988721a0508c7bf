// Stand-in for GSYVideoPlayer's resource class (com.shuyu.gsyvideoplayer.lib.R; the library is not
// served here). Only the id the app compares with: StandardGSYVideoPlayer gives its back button
// this id. The value lies outside aapt's (0x7f.., 0x01..) and View.generateViewId's ranges.
package com.shuyu.gsyvideoplayer.lib;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int back = 0x0f5e0001;

        private id() {
        }
    }
}
