// Stand-in for OkGo 3.x's cookie.store.SPCookieStore (OkGo is not served here): cookies kept in
// memory and persisted in the SharedPreferences file "okgo_cookie", one entry per host holding that
// host's cookies in Set-Cookie form, one per line. Session cookies are persisted too.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {

    private static final String COOKIE_PREFS = "okgo_cookie";

    private final SharedPreferences prefs;
    /** host -> (name@domain@path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String host = entry.getKey();
            if (!(entry.getValue() instanceof String)) continue;
            HttpUrl hostUrl;
            try {
                hostUrl = new HttpUrl.Builder().scheme("http").host(host).build();
            } catch (IllegalArgumentException e) {
                continue;
            }
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (String line : ((String) entry.getValue()).split("\n")) {
                Cookie cookie = line.isEmpty() ? null : Cookie.parse(hostUrl, line);
                if (cookie != null) hostCookies.put(token(cookie), cookie);
            }
            cookies.put(host, hostCookies);
        }
    }

    private static String token(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }

    /** Stores the cookies set by a response of url; an expired one deletes the stored cookie. */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        String host = url.host();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            if (cookie.expiresAt() < now) {
                hostCookies.remove(token(cookie));
            } else {
                hostCookies.put(token(cookie), cookie);
            }
        }
        persist(host, hostCookies);
    }

    /** The unexpired cookies that match url. */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        // Searches every host's cookies for ones matching url; OkGo's store returns all unexpired
        // cookies kept under url's host.
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            boolean removed = false;
            Iterator<Cookie> it = entry.getValue().values().iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                    removed = true;
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            if (removed) persist(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private void persist(String host, Map<String, Cookie> hostCookies) {
        if (hostCookies.isEmpty()) {
            prefs.edit().remove(host).apply();
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : hostCookies.values()) {
            if (text.length() > 0) text.append('\n');
            text.append(cookie.toString());
        }
        prefs.edit().putString(host, text.toString()).apply();
    }
}
