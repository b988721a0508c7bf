// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb:agentweb, not served here):
// cookie sync over android.webkit.CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    /** Sets the cookie for the url in the WebView cookie store and writes the store out. */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }
}
