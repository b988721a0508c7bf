package com.ixrelin.multiartplatform.xmchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.widget.pictureselector.ImageLoaderUtils;

/**
 * Glide loading for chat bubbles: a picture message, or the first frame of a video message.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /** Does nothing once the screen behind context is finishing or destroyed. */
    public static void loadChatImage(Context context, String url, ImageView imageView) {
        // Glide.with throws for a destroyed activity, so this check must come first. A null url
        // shows the error picture.
        if (context == null || imageView == null || !ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_image_rectangle_default)
                        .error(R.mipmap.icon_image_rectangle_default)
                        .centerCrop())
                .into(imageView);
    }
}
