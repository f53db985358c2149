// Stand-in for the app's backend API and the launch gate's status server (neither can be had here):
// an in-memory HTTP server on 127.0.0.1 answering the endpoints the app calls from stored state,
// WeChat's OAuth servers among them.
package com.pelrelix.studyabroad.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrelix.studyabroad.network.ApiEndPoint;
import com.star.masklibrary.URLConnectionTem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubBackend {

    /** One endpoint: answers a request with the object sent back as JSON. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A received request: its form fields (url-encoded or multipart) and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            return form.get(key);
        }

        public String get(String key, String fallback) {
            String value = form.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(form.get(key).trim());
            } catch (Exception e) {
                return fallback;
            }
        }
    }

    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static StubBackend instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final StubStore store = new StubStore();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Upload> stored = new ConcurrentHashMap<>();
    private final HttpServer server;
    /** What the gate's status server answers: "0" opens the app, "1" opens gateUrl. */
    public volatile String gateStatus = "0";
    public volatile String gateUrl = "";

    private StubBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        route("/gate/status", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", gateStatus);
            reply.put("url", gateUrl);
            return reply;
        });
        StubApi.register(this);
    }

    /** Starts the server once and points the app's base URLs, WeChat's OAuth addresses and the gate at it. */
    public static synchronized StubBackend start() {
        if (instance == null) {
            try {
                instance = new StubBackend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String base = instance.baseUrl();
        ApiEndPoint.BASEURL = base;
        ApiEndPoint.ZH_BASEURL = base;
        ApiEndPoint.SHAER_BASEURL = base;
        ApiEndPoint.ZH_SHAER_BASEURL = base;
        ApiEndPoint.WX_GET_TOKEN = base + "/sns/oauth2/access_token?";
        ApiEndPoint.WX_USER_INFO = base + "/sns/userinfo";
        URLConnectionTem.BASE_URL = base + "/gate/status";
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps an uploaded file and returns the URL it is served back at. */
    public String store(Upload upload) {
        String name = System.nanoTime() + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(name, upload);
        return baseUrl() + "/files/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/files/") && stored.containsKey(path.substring(7))) {
                Upload upload = stored.get(path.substring(7));
                body = upload.bytes;
                type = upload.contentType;
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    status = 404;
                    body = ("{\"msg\":\"no such endpoint " + path + "\"}").getBytes(StandardCharsets.UTF_8);
                } else {
                    Request request = new Request(path);
                    parseQuery(exchange.getRequestURI().getRawQuery(), request.form);
                    parseBody(exchange, request);
                    Object reply;
                    synchronized (this) {
                        reply = route.handle(request);
                    }
                    body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = ("{\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // One request a connection: no idle keep-alive connection for a client to find closed.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseBody(HttpExchange exchange, Request request) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] bytes = readAll(exchange.getRequestBody());
        if (contentType == null || bytes.length == 0) {
            return;
        }
        if (contentType.startsWith("multipart/")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(bytes, boundary.getBytes(StandardCharsets.ISO_8859_1), request);
        } else {
            parseQuery(new String(bytes, StandardCharsets.UTF_8), request.form);
        }
    }

    private static void parseMultipart(byte[] bytes, byte[] boundary, Request request) {
        int start = indexOf(bytes, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(bytes, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(bytes, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
            System.arraycopy(bytes, headerEnd + 4, content, 0, content.length);
            Map<String, String> disposition = new HashMap<>();
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    for (String item : line.split(";")) {
                        int eq = item.indexOf('=');
                        if (eq > 0) {
                            disposition.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim().replace("\"", ""));
                        }
                    }
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            String name = disposition.get("name");
            if (name != null) {
                if (disposition.containsKey("filename")) {
                    request.files.put(name, new Upload(disposition.get("filename"), partType, content));
                } else {
                    request.form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
