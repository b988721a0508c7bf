// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here).
package com.qiniu.pili.droid.streaming;

public interface PLAuthenticationResultCallback {
    int UnCheck = -1;
    int UnAuthorized = 0;
    int Authorized = 1;

    void onAuthorizationResult(int result);
}
