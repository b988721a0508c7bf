package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide image loading with a placeholder that also stands for a missing or failed image.
 */
public class ImageUtils {

    /**
     * The caller's context is preferred. With null, the view's own context is used, which ties the
     * request to that view's screen.
     */
    private static Context contextOf(Context context, ImageView imageView) {
        return context != null ? context : imageView.getContext();
    }

    /**
     * Loads url into imageView; placeholder shows while loading and when url is empty or fails.
     */
    public static void getPic(String url, ImageView imageView, Context context, @DrawableRes int placeholder) {
        // A null view is ignored rather than allowed to throw.
        if (imageView == null) {
            return;
        }
        // placeholder covers loading, error covers a failed load, and fallback covers a null url,
        // which then makes no request.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(contextOf(context, imageView)).load(url).apply(options).into(imageView);
    }

    /**
     * Loads url as a Bitmap and hands it to target.
     */
    public static void getBitmapPic(String url, Context context, SimpleTarget<Bitmap> target) {
        // There are no null checks here, so context and target must not be null.
        Glide.with(context).asBitmap().load(url).into(target);
    }

    /**
     * Loads url center-cropped with corners rounded by radiusDp (dp).
     */
    public static void loadRoundImage(Context context, int radiusDp, String url, @DrawableRes int placeholder,
                                      ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Context ctx = contextOf(context, imageView);
        // Clamped to at least 1 px: 0 dp would give 0, and RoundedCorners only accepts a positive
        // radius.
        int radiusPx = Math.max(1, DensityUtil.dip2px(ctx, radiusDp));
        // CenterCrop runs first, so the corners are rounded on the cropped image that fills the
        // view.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(ctx).load(url).apply(options).into(imageView);
    }
}
