// Stand-in for the app's backend (cloud config, server list, credit and reward, review info,
// new-location wants, whitelist, purchase flag and config, sign-in, reports): a small HTTP server on
// this machine answering each path the app requests, in the envelope the app parses, from the data
// files beside it (backend/*.json) and the request's own fields.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiUrls;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String[]> USERS = new ConcurrentHashMap<>();
    private static ServerSocket socket;

    private BackendServer() {
    }

    /**
     * Starts on 127.0.0.1 at the given port (0: a free one) and returns the port.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        ServerSocket s = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        socket = s;
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    Thread t = new Thread(() -> serve(client), "backend-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "backend-accept");
        accept.setDaemon(true);
        accept.start();
        return s.getLocalPort();
    }

    public static synchronized void stop() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        COUNTS.clear();
    }

    /**
     * How many requests the path has had since start.
     */
    public static int requestCount(String path) {
        AtomicInteger n = COUNTS.get(path);
        return n == null ? 0 : n.get();
    }

    private static void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            int length = 0;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            byte[] body = in.readNBytes(length);
            String path = requestLine.split(" ")[1];
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            COUNTS.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            JsonObject request = parseObject(new String(body, StandardCharsets.UTF_8));
            Object[] reply = answer(path, request);
            write(c.getOutputStream(), (Integer) reply[0], (String) reply[1]);
        } catch (IOException | RuntimeException e) {
            // a broken connection ends that request only
        }
    }

    /**
     * {HTTP status, body} for a path and the request's JSON body.
     */
    private static Object[] answer(String path, JsonObject request) {
        switch (path) {
            case ApiUrls.CLOUD_CONFIG:
                return ok(data("cloud_config"));
            case ApiUrls.SERVER_LIST:
                return ok(data("server_list"));
            case ApiUrls.PURCHASE_CONFIG:
                return ok(data("purchase_config"));
            case ApiUrls.REVIEW_INFO:
                return ok(data("review_info"));
            case ApiUrls.PURCHASE_FLAG:
                // nothing is bought through the stand-in
                return ok(GSON.toJsonTree(false));
            case ApiUrls.PLAY_CREDIT:
            case ApiUrls.REWARD_CREDIT:
                return ok(credit(path, request));
            case ApiUrls.WANT_LOCATION:
                return wantLocation(request);
            case ApiUrls.WHITE_LIST:
                return whiteList(request);
            case ApiUrls.SIGN_IN:
                return ok(signIn(request));
            default:
                if (path.startsWith("/api/v1/report/")) {
                    return ok(null);
                }
                return new Object[]{404, "{\"code\":404,\"msg\":\"no such path\"}"};
        }
    }

    private static JsonObject credit(String path, JsonObject request) {
        JsonObject rules = data("credit").getAsJsonObject();
        boolean traversable = request.has("traversable") && request.get("traversable").getAsBoolean();
        String range = ApiUrls.PLAY_CREDIT.equals(path) ? "play" : traversable ? "reward_traversable" : "reward";
        JsonObject r = rules.getAsJsonObject(range);
        int min = r.get("min").getAsInt();
        int max = r.get("max").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("credit", (min + RANDOM.nextInt(max - min + 1)) * 10L);
        out.addProperty("wait_seconds", rules.get("wait_seconds").getAsInt());
        out.addProperty("type", rules.get("type").getAsInt());
        out.addProperty("traversable", traversable);
        return out;
    }

    private static Object[] wantLocation(JsonObject request) {
        String want = request.has("want") ? request.get("want").getAsString() : "";
        if (!want.matches("[A-Za-z]{2}")) {
            return envelope(1, "want must be a region code", null);
        }
        JsonObject out = new JsonObject();
        out.addProperty("want", want.toUpperCase());
        return ok(out);
    }

    /**
     * Code 0 for a country on the whitelist, else the list's limit code.
     */
    private static Object[] whiteList(JsonObject request) {
        JsonObject list = data("whitelist").getAsJsonObject();
        String country = request.has("country") ? request.get("country").getAsString().toUpperCase() : "";
        for (JsonElement e : list.getAsJsonArray("countries")) {
            if (e.getAsString().equals(country)) {
                return ok(null);
            }
        }
        return envelope(list.get("limit_code").getAsInt(), "region limited", null);
    }

    /**
     * One user id and token per device model and package, kept while the server runs.
     */
    private static JsonObject signIn(JsonObject request) {
        String device = String.valueOf(request.get("pkg")) + "/" + request.get("model");
        String[] user = USERS.computeIfAbsent(device, k -> new String[]{
                String.valueOf(100000 + USERS.size()), UUID.randomUUID().toString().replace("-", "")});
        JsonObject out = new JsonObject();
        out.addProperty("uid", user[0]);
        out.addProperty("token", user[1]);
        out.addProperty("cnl", "organic");
        return out;
    }

    private static Object[] ok(JsonElement data) {
        return envelope(0, "ok", data);
    }

    private static Object[] envelope(int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data);
        }
        return new Object[]{200, GSON.toJson(out)};
    }

    private static JsonElement data(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("missing data file backend/" + name + ".json");
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                sb.append((char) b);
            }
        }
        return b == -1 && sb.length() == 0 ? null : sb.toString();
    }

    private static void write(OutputStream out, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
