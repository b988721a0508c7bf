package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving bitmaps as image files that the gallery picks up.
 */
public class BitmapUtils {

    /**
     * Writes bitmap to filePath (PNG for a ".png" name, JPEG otherwise), creating the folder if
     * needed, then asks the media scanner to index it so it shows in the gallery.
     *
     * @return whether the file was written
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String filePath) {
        if (bitmap == null || StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // When the folder is missing and mkdirs fails, the file cannot be created, so this returns
        // before opening a stream.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Only the name picks the format, so ".jpg", ".webp" or a name with no extension all get
        // JPEG. Quality 100 has no effect for lossless PNG.
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing in finally releases the file handle on every return path, including the
            // early false.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Without a context the file is still written and true is returned, but the gallery will
        // not list it until some later scan.
        if (context != null) {
            @SuppressWarnings("deprecation")
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(scan);
        }
        return true;
    }
}
