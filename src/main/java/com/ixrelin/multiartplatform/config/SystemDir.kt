package com.ixrelin.multiartplatform.config

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Folders the app writes to. The cache folders live under the app's external cache (internal
 * cache when no external storage is mounted) and are created on first use.
 */
object SystemDir {

    /**
     * Public pictures folder for images saved to the gallery, e.g. shared QR code posters.
     */
    @Suppress("DEPRECATION")
    val DIR_IMAGE: String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MultiArt").absolutePath

    /**
     * Cache folder for streamed video files.
     */
    @Suppress("DEPRECATION")
    val DIR_VIDEO_FILE: String =
        File(Environment.getExternalStorageDirectory(), "MultiArt/video").absolutePath

    /**
     * Glide's disk cache.
     */
    fun getImageCacheDir(context: Context): String = cacheSubDir(context, "image")

    /**
     * Downloaded update apks.
     */
    fun getDownLoadUpdateDir(context: Context): String {
        // getExternalFilesDir returns null when shared storage is unavailable, so the update
        // folder then goes under internal files instead.
        val base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        return ensure(File(base, "update"))
    }

    /**
     * Recorded voice messages.
     */
    fun getAudioCacheDir(context: Context): String = cacheSubDir(context, "audio")

    private fun cacheSubDir(context: Context, name: String): String {
        // externalCacheDir can still be null while storage reports mounted, hence the second
        // fallback to the internal cache.
        val base = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }
        return ensure(File(base, name))
    }

    /**
     * mkdirs creates missing parents too; a folder that already exists is left as it is.
     */
    private fun ensure(dir: File): String {
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
