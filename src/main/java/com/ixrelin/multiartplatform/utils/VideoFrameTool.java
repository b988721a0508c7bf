package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the first frame of a video as a cover image, through Glide's video frame decoder.
 */
public class VideoFrameTool {

    private static volatile VideoFrameTool sInstance;

    private VideoFrameTool() {
    }

    public static VideoFrameTool getInstance() {
        if (sInstance == null) {
            synchronized (VideoFrameTool.class) {
                if (sInstance == null) {
                    sInstance = new VideoFrameTool();
                }
            }
        }
        return sInstance;
    }

    /**
     * Loads the frame at 0 ms of videoUrl into imageView, center-cropped with corners rounded by
     * radiusDp (dp).
     */
    public void loadFirstWithGlide(Context context, String videoUrl, ImageView imageView, int radiusDp) {
        if (imageView == null) {
            return;
        }
        Context ctx = context != null ? context : imageView.getContext();
        int radiusPx = Math.max(1, DensityUtil.dip2px(ctx, radiusDp));
        RequestOptions options = RequestOptions.frameOf(0)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx));
        Glide.with(ctx).asBitmap().load(videoUrl).apply(options).into(imageView);
    }
}
