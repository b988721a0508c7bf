// Stand-in for Umeng Share's ShareAction (com.umeng.umsdk:share-core, not served here).
// No WeChat client is driven: share() reports onStart then onResult to the callback, both posted
// on the main looper; with no platform or no media it reports onError instead.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private BaseMediaObject mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        // Without a callback nothing happens here, while Umeng's share still goes ahead.
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (platform == null || mMedia == null) {
            final Throwable error = new IllegalStateException(
                    platform == null ? "no share platform set" : "no share media set");
            main.post(() -> listener.onError(platform, error));
            return;
        }
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onResult(platform));
    }
}
