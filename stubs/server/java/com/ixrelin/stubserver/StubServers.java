// Launcher of the stand-ins for the app's outside servers (none can be had here): the HTTP stand-in
// (StubHttpServer, answers of stubs/server/data) and the chat websocket stand-in (StubChatServer),
// both on 127.0.0.1 only. In-process (tests): StubServers s = StubServers.start(0).useInThisJvm();
// ... s.stop(). As a process: java -cp <classes> com.ixrelin.stubserver.StubServers [httpPort [wsPort]]
// (defaults 8080 and httpPort + 1), which prints the two settings for the app and runs until killed.
// Settings the app reads (Java system properties): "multiart.server" (the HTTP base url, read by the
// OkGo stand-in) and "multiart.ws" (the chat websocket url, read by the xmchat activities in place
// of ws://203.0.113.10:8282). Data settings: see StubData ("multiart.server.data",
// "multiart.server.variant").
package com.ixrelin.stubserver;

import java.io.IOException;

public final class StubServers {

    public static final String SERVER_PROPERTY = "multiart.server";
    public static final String WS_PROPERTY = "multiart.ws";

    private final StubChatServer chat;
    private final StubHttpServer http;

    private StubServers(int httpPort, int wsPort) throws IOException {
        chat = new StubChatServer(wsPort);
        try {
            http = new StubHttpServer(httpPort, chat);
        } catch (IOException e) {
            chat.stop();
            throw e;
        }
    }

    /** Starts both servers: HTTP on httpPort (0 = any free port), the websocket on the next port (or any). */
    public static StubServers start(int httpPort) throws IOException {
        return start(httpPort, httpPort == 0 ? 0 : httpPort + 1);
    }

    public static StubServers start(int httpPort, int wsPort) throws IOException {
        StubServers servers = new StubServers(httpPort, wsPort);
        log("http on " + servers.httpUrl() + ", chat websocket on " + servers.wsUrl());
        return servers;
    }

    public String httpUrl() {
        return http.getUrl();
    }

    public String wsUrl() {
        return chat.getUrl();
    }

    /** The parameters of the latest HTTP request to path (e.g. "api/User/login"), or null. */
    public java.util.Map<String, String> lastCall(String path) {
        return http.lastCall(path);
    }

    public StubChatServer chat() {
        return chat;
    }

    /** Points the app in this JVM at these servers (sets multiart.server and multiart.ws). */
    public StubServers useInThisJvm() {
        System.setProperty(SERVER_PROPERTY, httpUrl());
        System.setProperty(WS_PROPERTY, wsUrl());
        return this;
    }

    /** Stops both servers; clears the two properties if they still point here. */
    public void stop() {
        if (httpUrl().equals(System.getProperty(SERVER_PROPERTY))) System.clearProperty(SERVER_PROPERTY);
        if (wsUrl().equals(System.getProperty(WS_PROPERTY))) System.clearProperty(WS_PROPERTY);
        http.stop();
        chat.stop();
    }

    static void log(String message) {
        System.err.println("[stub-server] " + message);
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : (httpPort == 0 ? 0 : httpPort + 1);
        final StubServers servers = start(httpPort, wsPort);
        System.out.println(SERVER_PROPERTY + "=" + servers.httpUrl());
        System.out.println(WS_PROPERTY + "=" + servers.wsUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                servers.stop();
            }
        }));
        Thread.currentThread().join();
    }
}
