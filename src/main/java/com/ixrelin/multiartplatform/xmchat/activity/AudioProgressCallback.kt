/*
 * Writes OSS put-object progress of chat voice uploads to the debug log; it keeps no state.
 */
package com.ixrelin.multiartplatform.xmchat.activity

import android.util.Log
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 * Logs how far a chat voice upload has got.
 */
class AudioProgressCallback : OSSProgressCallback<PutObjectRequest> {

    /**
     * Both sizes are printed raw, with no percent; a null request prints its key as "null".
     */
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        Log.d("PutObject", "audio " + request?.objectKey + " currentSize: " + currentSize + " totalSize: " + totalSize)
    }
}
