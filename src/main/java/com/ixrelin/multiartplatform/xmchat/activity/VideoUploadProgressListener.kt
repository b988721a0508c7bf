package com.ixrelin.multiartplatform.xmchat.activity

import android.util.Log
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 * Logs how far a teacher chat video upload has got.
 */
class VideoUploadProgressListener : OSSProgressCallback<PutObjectRequest> {

    /**
     * Only logs. A null request logs its key as "null"; the sizes are bytes sent so far and bytes
     * in total.
     */
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "video " + request?.objectKey + " currentSize: " + currentSize + " totalSize: " + totalSize)
    }
}
