/*
 * Wraps the Universal Image Loader singleton with one shared set of photo display options and two
 * displayImage shortcuts. The library requires the singleton to be initialised with a
 * configuration before any displayImage call.
 */
package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixrelin.multiartplatform.R;

public class ImageLoaderUtil {

    public static ImageLoader getImageLoader(Context context) {
        // The context argument plays no part; every call returns the same process-wide instance.
        return ImageLoader.getInstance();
    }

    public static DisplayImageOptions getPhotoImageOption() {
        // Builds a new options object on each call. Images are cached in memory and on disk, and
        // one gray placeholder covers loading, an empty URI and failure. Images are stretched to
        // the exact view size, corners are rounded by 8 pixels, and bitmaps are decoded as RGB_565
        // at 2 bytes per pixel with no alpha.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.shape_gray_0radius_d4d4d4)
                .showImageOnFail(R.drawable.shape_gray_0radius_d4d4d4)
                .showImageOnLoading(R.drawable.shape_gray_0radius_d4d4d4)
                .extraForDownloader(1)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new RoundedBitmapDisplayer(8))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static void displayImage(Context context, ImageView iv, String uri,
                                    DisplayImageOptions options) {

        getImageLoader(context).displayImage(uri, iv, options);
    }

    public static void displayImage(Context context, ImageView iv, String uri,
                                    DisplayImageOptions options, ImageLoadingListener listener) {
        getImageLoader(context).displayImage(uri, iv, options, listener);
    }

}
