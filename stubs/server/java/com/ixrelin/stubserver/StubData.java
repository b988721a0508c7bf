// Stand-in data for the app's HTTP hosts (main API, chat, live "zx", pili, version; none can be had
// here): finds the answer of a request path in data files, read anew on every request.
// Sources, first hit wins:
// 1. the Java system property "multiart.server.data": a folder laid out like the shipped one, or a
//    single JSON file holding one object {"api/User/login": <answer>, ...};
// 2. the shipped folder stubs/server/data (looked up from the working directory and its parents).
// In a folder, the answer of path api/User/login is api/User/login.json. The Java system property
// "multiart.server.variant" (comma-separated names, e.g. "v6") makes api/Portal/listSyn@v6.json win
// over api/Portal/listSyn.json. An answer is the "result" value put into
// {"msgCode":0,"msg":"操作成功","result":...}, unless it is itself an object that starts with
// "msgCode" (then it is sent as the whole envelope, e.g. to answer 4000). "{{server}}" in an answer
// becomes the server's own base url.
package com.ixrelin.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubData {

    public static final String DATA_PROPERTY = "multiart.server.data";
    public static final String VARIANT_PROPERTY = "multiart.server.variant";
    public static final String SHIPPED_DIR = "stubs/server/data";

    private StubData() {
    }

    /** The raw answer text for a path, or null when no source has it. */
    public static String find(String path) throws IOException {
        List<String> variants = new ArrayList<String>();
        String v = System.getProperty(VARIANT_PROPERTY);
        if (v != null) {
            for (String name : v.split(",")) {
                if (!name.trim().isEmpty()) variants.add(name.trim());
            }
        }
        List<File> sources = new ArrayList<File>();
        String named = System.getProperty(DATA_PROPERTY);
        if (named != null && !named.trim().isEmpty()) sources.add(new File(named.trim()));
        File shipped = shippedDir();
        if (shipped != null) sources.add(shipped);

        for (File source : sources) {
            List<String> keys = new ArrayList<String>();
            for (String variant : variants) keys.add(path + "@" + variant);
            keys.add(path);
            if (source.isDirectory()) {
                for (String key : keys) {
                    File f = new File(source, key + ".json");
                    if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
            } else if (source.isFile()) {
                Map<String, String> all = topLevel(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
                for (String key : keys) {
                    if (all.containsKey(key)) return all.get(key);
                }
            }
        }
        return null;
    }

    /** The response body for a path: the envelope around its answer, or around {} when none. */
    public static String envelope(String path, String serverUrl) throws IOException {
        String answer = find(path);
        if (answer == null) {
            StubServers.log("http: no data file for " + path + ", answering result {}");
            answer = "{}";
        }
        answer = answer.trim().replace("{{server}}", serverUrl);
        if (answer.matches("(?s)\\{\\s*\"msgCode\".*")) return answer;
        return "{\"msgCode\":0,\"msg\":\"操作成功\",\"result\":" + answer + "}";
    }

    /** The objects of the "data" array in a path's answer, each as its members (key -> raw value text). */
    static List<Map<String, String>> dataItems(String path) throws IOException {
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        String answer = find(path);
        String data = answer == null ? null : topLevel(answer).get("data");
        if (data == null || !data.startsWith("[")) return items;
        for (int i = skipSpace(data, 1); i < data.length() && data.charAt(i) == '{'; ) {
            int end = endOfValue(data, i);
            items.add(topLevel(data.substring(i, end)));
            i = skipSpace(data, end);
            if (i < data.length() && data.charAt(i) == ',') i = skipSpace(data, i + 1);
        }
        return items;
    }

    static File shippedDir() {
        File dir = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParentFile()) {
            File data = new File(dir, SHIPPED_DIR);
            if (data.isDirectory()) return data;
        }
        return null;
    }

    /** Splits a JSON object into its members: key -> raw value text. */
    static Map<String, String> topLevel(String json) throws IOException {
        Map<String, String> members = new LinkedHashMap<String, String>();
        int i = skipSpace(json, 0);
        if (i >= json.length() || json.charAt(i) != '{') throw new IOException("data file is not a JSON object");
        i++;
        while (true) {
            i = skipSpace(json, i);
            if (i < json.length() && json.charAt(i) == '}') return members;
            int keyEnd = endOfValue(json, i);
            String key = json.substring(i + 1, keyEnd - 1).replace("\\/", "/").replace("\\\"", "\"");
            i = skipSpace(json, keyEnd);
            if (i >= json.length() || json.charAt(i) != ':') throw new IOException("':' expected at " + i);
            i = skipSpace(json, i + 1);
            int valueEnd = endOfValue(json, i);
            members.put(key, json.substring(i, valueEnd));
            i = skipSpace(json, valueEnd);
            if (i < json.length() && json.charAt(i) == ',') i++;
            else if (i < json.length() && json.charAt(i) == '}') return members;
            else throw new IOException("',' or '}' expected at " + i);
        }
    }

    private static int skipSpace(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    /** The index just past the JSON value (string, object, array or literal) starting at i. */
    private static int endOfValue(String s, int i) throws IOException {
        int depth = 0;
        boolean inString = false;
        for (int j = i; j < s.length(); j++) {
            char c = s.charAt(j);
            if (inString) {
                if (c == '\\') j++;
                else if (c == '"') {
                    inString = false;
                    if (depth == 0) return j + 1;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                if (depth == 0) return j;
                if (--depth == 0) return j + 1;
            } else if (depth == 0 && (c == ',' || Character.isWhitespace(c))) {
                return j;
            }
        }
        if (depth == 0 && !inString) return s.length();
        throw new IOException("unterminated JSON value at " + i);
    }
}
