// Stand-in for PLDroidMediaStreaming (Qiniu live push SDK, vendor jar + .so, not served here): SDK set-up.
// There is no Qiniu licence server to ask here, so checkAuthentication always answers
// PLAuthenticationResultCallback.UnCheck (-1), posted on the main looper.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class StreamingEnv {
    private static volatile Context sContext;

    private StreamingEnv() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static void checkAuthentication(final PLAuthenticationResultCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAuthorizationResult(PLAuthenticationResultCallback.UnCheck));
    }
}
