/*
 * Stores string values as UTF-8 files under the app cache directory, naming each file by the MD5
 * hex of its key so any key maps to a valid file name. get hands out one instance per directory
 * path, and every read and write of an instance is synchronized on it, so threads in one process
 * see whole values. Writes go to a temporary file that is then renamed over the target.
 */
package com.mirinor.baselibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache of strings, one file per key, in the app's cache dir.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute path; any context of the app resolves to the same cache dir, so callers
     * share one instance.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The cache in {cacheDir}/ACache of the given context's app.
     */
    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
        String path = dir.getAbsolutePath();
        ACache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    /**
     * Stores value under key; a null value removes the entry. A null key is ignored.
     */
    public synchronized void put(String key, String value) {
        if (key == null) {
            return;
        }
        File file = fileOf(key);
        if (value == null) {
            // The delete result is ignored; a missing file already means no value.
            file.delete();
            return;
        }
        // The directory is created on the first write, and again on a later write if it has been
        // removed.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            LogUtils.e("ACache", "cannot create " + cacheDir);
            return;
        }
        // An interrupted write leaves at most a .tmp file, never a truncated value under the real
        // name.
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value.getBytes(UTF8));
            // Closed and nulled before the rename so the data is flushed and the finally block
            // does not close it twice.
            out.close();
            out = null;
            // If the rename fails while the target exists, the old file is deleted and the rename
            // tried once more.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            LogUtils.e("ACache", "put failed: " + e);
            tmp.delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The value stored under key, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file; read may return fewer bytes, so it loops until full
            // or end of stream, and off counts what arrived.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            LogUtils.e("ACache", "read failed: " + e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private File fileOf(String key) {
        return new File(cacheDir, md5(key));
    }

    private static String md5(String key) {
        try {
            // 16 digest bytes become 32 lowercase hex characters; b & 0xff turns a byte of -1 into
            // 255, printed as ff.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Used only when the MD5 algorithm is unavailable; the file name is then the key's
            // decimal hashCode.
            return String.valueOf(key.hashCode());
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
