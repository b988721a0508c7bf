/*
 * The background step reads the first argument as a URL or path and returns a Bitmap or null. The
 * UI step then puts that Bitmap into the view only if the view still exists. A failed or empty
 * source leaves whatever the view already shows.
 */
package com.ixrelin.multiartplatform.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Grabs the first frame of a (remote) video in the background and shows it in the ImageView;
 * execute(videoUrl). The view is held weakly so a closed screen is not kept alive.
 */
@SuppressWarnings("deprecation")
public class MyVideoAsyncTask extends AsyncTask<String, Void, Bitmap> {

    private final WeakReference<ImageView> mImageView;

    public MyVideoAsyncTask(ImageView imageView) {
        mImageView = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // A missing or blank URL yields null, so onPostExecute leaves the view untouched.
        if (params == null || params.length == 0 || StringUtils.isBlank(params[0])) {
            return null;
        }
        String url = params[0];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Text starting with "http" (including "https") uses the overload that takes request
            // headers, here an empty map. Any other text is opened as a local path.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Releasing in finally frees the native retriever on success and on failure. Errors
            // from release are dropped so they cannot replace the result already returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = mImageView.get();
        // The view may have been collected after its screen closed.
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
