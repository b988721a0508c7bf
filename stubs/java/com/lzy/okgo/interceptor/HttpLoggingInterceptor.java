// Stand-in for OkGo 3.x's interceptor.HttpLoggingInterceptor (OkGo is not served here): an OkHttp
// interceptor that logs requests and responses through java.util.logging (logger named by the tag,
// at the color level). NONE logs nothing, BASIC the request and status lines, HEADERS adds the
// headers, BODY adds text bodies (response bodies up to 1 MiB, read with peekBody).
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);

        logRequest(request, chain.connection(), level);
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        logResponse(response, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start), level);
        return response;
    }

    private void logRequest(Request request, Connection connection, Level level) {
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        log("--> " + request.method() + ' ' + request.url() + ' ' + protocol);
        if (level == Level.BASIC) return;
        RequestBody body = request.body();
        try {
            if (body != null) {
                if (body.contentType() != null) log("\tContent-Type: " + body.contentType());
                if (body.contentLength() != -1) log("\tContent-Length: " + body.contentLength());
            }
            logHeaders(request.headers());
            if (level == Level.BODY && body != null && isPlaintext(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log("\tbody:" + buffer.readString(charset(body.contentType())));
            }
        } catch (IOException e) {
            log("\tbody not logged: " + e);
        }
        log("--> END " + request.method());
    }

    private void logResponse(Response response, long tookMs, Level level) {
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                + " (" + tookMs + "ms)");
        if (level == Level.BASIC) return;
        logHeaders(response.headers());
        ResponseBody body = response.body();
        if (level == Level.BODY && body != null && isPlaintext(body.contentType())) {
            try {
                // Peeking logs at most 1 MiB of the response body and returns the original
                // response with its body still unread, whereas OkGo's interceptor reads the whole
                // body and passes on a rebuilt response that holds those bytes.
                ResponseBody peeked = response.peekBody(MAX_LOGGED_BODY);
                log("\tbody:" + new String(peeked.bytes(), charset(body.contentType())));
            } catch (IOException e) {
                log("\tbody not logged: " + e);
            }
        }
        log("<-- END HTTP");
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, n = headers.size(); i < n; i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charset(MediaType type) {
        Charset charset = type != null ? type.charset(UTF8) : UTF8;
        return charset != null ? charset : UTF8;
    }

    private static boolean isPlaintext(MediaType type) {
        if (type == null) return false;
        if ("text".equals(type.type())) return true;
        String subtype = type.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("html");
    }
}
