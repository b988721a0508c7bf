/*
 * Returns false for a load request when the Context is, or directly wraps, an Activity that is
 * finishing or destroyed, and returns true in every other case.
 */
package com.ixrelin.multiartplatform.widget.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 判断 Context 所属的 Activity 是否仍可用于加载图片
 */

public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        // Application and other non-Activity contexts have no Activity lifecycle to check here, so
        // they pass.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        } else {
            return activity.isFinishing()
                    || activity.isDestroyed();
        }
    }
}
