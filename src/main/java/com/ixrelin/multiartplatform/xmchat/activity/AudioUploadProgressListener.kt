/*
 * Writes OSS put-object progress of teacher chat voice uploads to the debug log, keeping no state.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import android.util.Log
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 * Logs how far a teacher chat voice upload has got.
 */
class AudioUploadProgressListener : OSSProgressCallback<PutObjectRequest> {

    /**
     * Lines carry the tag "PutObject" and the prefix "voice"; a null request logs its key as
     * "null".
     */
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "voice " + request?.objectKey + " currentSize: " + currentSize + " totalSize: " + totalSize)
    }
}
