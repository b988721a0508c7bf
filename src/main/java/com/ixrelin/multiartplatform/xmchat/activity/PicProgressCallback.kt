/*
 * Writes OSS put-object progress of chat picture uploads to the debug log, keeping no state.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import android.util.Log
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 * Logs how far a chat picture upload has got.
 */
class PicProgressCallback : OSSProgressCallback<PutObjectRequest> {

    /**
     * Its lines, with tag "PutObject" and prefix "picture", match those of
     * PicUploadProgressListener word for word.
     */
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "picture " + request?.objectKey + " currentSize: " + currentSize + " totalSize: " + totalSize)
    }
}
