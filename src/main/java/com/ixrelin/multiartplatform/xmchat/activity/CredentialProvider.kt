package com.ixrelin.multiartplatform.xmchat.activity

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.OSSUtils

/**
 * Signs the teacher chat room's OSS uploads (pictures, videos, voice) on the device,
 * "OSS <accessKeyId>:<signature>".
 */
class CredentialProvider : OSSCustomSignerCredentialProvider() {

    /**
     * The OSS client calls this with each request's string to sign. The result authorizes that
     * request.
     */
    override fun signContent(content: String?): String {
        return OSSUtils.sign("<OSS_ACCESS_KEY_ID>", "<OSS_ACCESS_KEY_SECRET>", content)
    }
}
