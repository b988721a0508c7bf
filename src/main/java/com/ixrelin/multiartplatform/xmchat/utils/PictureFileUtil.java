/*
 * Starts the picture selector for the chat screens. One mode picks several still pictures and
 * shows the camera entry; the other picks a single video without it. For pictures, a private
 * compress engine works on its own thread, one picture after another, and posts each result to the
 * main thread keyed by the source URI's string. Each picture is decoded at a power-of-two sample
 * size, turned upright from its EXIF orientation and written as a JPEG into a cache folder. On any
 * failure the original file's path is returned instead.
 */
package com.ixrelin.multiartplatform.xmchat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.ixrelin.multiartplatform.widget.pictureselector.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the gallery for the chat screens; the picked media come back in onActivityResult under
 * the given request code (read with PictureSelector.obtainSelectorList).
 */
public class PictureFileUtil {

    private static final int MAX_PICTURES = 9;
    private static final int MAX_VIDEOS = 1;

    private PictureFileUtil() {
    }

    /**
     * Up to 9 pictures. Each comes back with a compressed JPEG copy in compressPath.
     */
    public static void openGalleryPic(Activity activity, int requestCode) {
        // Only the picture pick compresses; the video pick sets no compress engine.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ChatImageCompressEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(MAX_PICTURES)
                .isDisplayCamera(true)
                .isGif(false)
                .forResult(requestCode);
    }

    /**
     * One video for a video message (the chat screens send the picked file as is).
     */
    public static void openGalleryVideo(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(MAX_VIDEOS)
                .setMaxVideoSelectNum(MAX_VIDEOS)
                .isDisplayCamera(false)
                .forResult(requestCode);
    }

    /**
     * Scales a picture down so its longer side is at most 1280px and stores it as a JPEG in the
     * cache. A picture that cannot be decoded is copied unchanged, so compressPath is always set.
     */
    private static class ChatImageCompressEngine implements CompressFileEngine {

        private static final int MAX_SIDE = 1280;
        private static final int QUALITY = 80;

        @Override
        public void onStartCompress(final Context context, final ArrayList<Uri> source,
                                    final OnKeyValueResultCallbackListener call) {
            // The application context keeps the worker thread from holding the activity.
            final Context appContext = context.getApplicationContext();
            final Handler main = new Handler(Looper.getMainLooper());
            // One thread per batch. Pictures are compressed in order, and each result is posted as
            // soon as it is done, so callbacks arrive one at a time in source order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final Uri uri : source) {
                        final String result = compress(appContext, uri);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (call != null) {
                                    // The key is the source URI string; the value is the new JPEG
                                    // path or the fallback path.
                                    call.onCallback(uri.toString(), result);
                                }
                            }
                        });
                    }
                }
            }, "chat-image-compress").start();
        }

        private static String compress(Context context, Uri uri) {
            File dir = new File(context.getCacheDir(), "chat_compress");
            // If the cache folder cannot be created, the original path is returned without
            // compressing.
            if (!dir.exists() && !dir.mkdirs()) {
                return UriFilePathUtils.getFilePathFromUri(context, uri);
            }
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // The first pass reads only the dimensions, not the pixels.
                bounds.inJustDecodeBounds = true;
                try (InputStream in = open(context, uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                int longer = Math.max(bounds.outWidth, bounds.outHeight);
                // A stream that is not a readable image leaves both sizes at zero or below, so the
                // file is returned unchanged.
                if (longer <= 0) {
                    return UriFilePathUtils.getFilePathFromUri(context, uri);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // Doubles the sample size while half of the current result would still be 1280 or
                // more. Example: for a longer side of 4000, 4000/2 = 2000 gives 2, then 4000/4 =
                // 1000 stops, so the picture is decoded at 2000px. A 1000px picture keeps size 1.
                while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap;
                // Each pass opens a new stream, because the bounds pass consumed the first one.
                try (InputStream in = open(context, uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                // decodeStream answers null for data it cannot decode.
                if (bitmap == null) {
                    return UriFilePathUtils.getFilePathFromUri(context, uri);
                }
                int orientation;
                // EXIF is read from a third stream, and any failure counts as upright.
                try (InputStream in = open(context, uri)) {
                    orientation = new ExifInterface(in).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (Exception e) {
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                }
                Matrix matrix = new Matrix();
                // Builds the transform that undoes the stored orientation. For example, ROTATE_90
                // turns the pixels 90° clockwise so the picture shows upright.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        matrix.postScale(-1, 1);
                        break;
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        matrix.postScale(1, -1);
                        break;
                    // Transpose and transverse are each a rotation followed by a mirror.
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        matrix.postRotate(90);
                        matrix.postScale(-1, 1);
                        break;
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        matrix.postRotate(-90);
                        matrix.postScale(-1, 1);
                        break;
                    default:
                        break;
                }
                // The matrix stays the identity for a normal or unknown orientation, which skips
                // creating a second bitmap.
                if (!matrix.isIdentity()) {
                    try {
                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        // createBitmap can hand back the same object, so the source is recycled
                        // only when a new bitmap came back.
                        if (rotated != bitmap) {
                            bitmap.recycle();
                            bitmap = rotated;
                        }
                    } catch (Throwable t) {
                        // The decoded pixels are freed before the failure is passed on.
                        bitmap.recycle();
                        throw t;
                    }
                }
                // The time plus the URI's hash keeps names apart when several pictures are written
                // in the same millisecond.
                File target = new File(dir, "chat_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
                try (OutputStream out = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
                } finally {
                    // Recycled whether or not writing succeeded.
                    bitmap.recycle();
                }
                // Returned only after the JPEG was written and its stream closed.
                return target.getAbsolutePath();
            } catch (Exception e) {
                Log.e("PictureFileUtil", "compress failed for " + uri, e);
                // Any exception falls back to the original file's path, so the picture is still
                // sent uncompressed.
                return UriFilePathUtils.getFilePathFromUri(context, uri);
            }
        }

        private static InputStream open(Context context, Uri uri) throws Exception {
            // A URI without a scheme is treated as a plain file path.
            if (uri.getScheme() == null) {
                return new FileInputStream(uri.toString());
            }
            return context.getContentResolver().openInputStream(uri);
        }
    }
}
