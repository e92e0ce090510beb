package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's content server, on this machine (R.string.valvavio points here). It pages
 * the items of feed.json, newest first, 50 a page: start is an item id (0: from the newest), ydir=0
 * with a start asks for the items newer than it, anything else for those older; r keeps the items
 * of that type, ct those of that category, or else those whose text holds it. /img/ serves the placeholder
 * picture, /media/ the media file, and /p/ID/ a post page with og: meta tags for the downloader.
 * Run alone: java ... feedserver.FeedServer [port] [folder].
 */
public final class FeedServer {
    static final int PAGE = 50;
    private final HttpServer server;
    private final List<JSONObject> items = new ArrayList<>();
    private final byte[] picture;
    private final byte[] media;

    public FeedServer(int port, Path folder) throws IOException, JSONException {
        JSONArray feed = new JSONObject(new String(Files.readAllBytes(folder.resolve("feed.json")),
                StandardCharsets.UTF_8)).getJSONArray("feed");
        for (int i = 0; i < feed.length(); i++) {
            items.add(feed.getJSONObject(i));
        }
        items.sort((x, y) -> y.optInt("id") - x.optInt("id"));
        picture = Files.readAllBytes(folder.resolve("placeholder.jpg"));
        media = Files.readAllBytes(folder.resolve("media.mp4"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public FeedServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new FeedServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/feedserver")).start();
        System.out.println("feed server on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/jpeg", picture);
            } else if (path.startsWith("/media/")) {
                send(exchange, 200, "video/mp4", media);
            } else if (path.startsWith("/p/")) {
                JSONObject item = find(path.split("/")[2]);
                if (item == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", postPage(item, base).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                JSONObject body = new JSONObject().put("feed", page(query(exchange.getRequestURI().getRawQuery()), base));
                send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    JSONArray page(Map<String, String> query, String base) throws JSONException {
        String type = query.getOrDefault("r", "");
        String category = query.getOrDefault("ct", "").toLowerCase();
        int start = parseId(query.get("start"));
        boolean newer = "0".equals(query.get("ydir")) && start > 0;
        boolean known = false;
        for (JSONObject item : items) {
            known |= item.getString("cat").equalsIgnoreCase(category);
        }
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject item : items) {
            int id = item.getInt("id");
            if ((type.isEmpty() || item.getString("r").contains(type))
                    && (category.isEmpty() || category.equals("all") || (known ? item.getString("cat").equalsIgnoreCase(category)
                        : item.getString("status").toLowerCase().contains(category)))
                    && (newer ? id > start : start <= 0 || id < start)) {
                matches.add(item);
            }
        }
        // Newer items: the page nearest to start, so the list stays whole.
        List<JSONObject> page = newer ? matches.subList(Math.max(0, matches.size() - PAGE), matches.size())
                : matches.subList(0, Math.min(PAGE, matches.size()));
        JSONArray feed = new JSONArray();
        for (JSONObject item : page) {
            feed.put(new JSONObject(item.toString()).put("image", base + item.getString("image"))
                    .put("profilePic", base + item.getString("profilePic")).put("url", base + item.getString("url")));
        }
        return feed;
    }

    private String postPage(JSONObject item, String base) throws JSONException {
        String image = base + item.getString("image");
        String meta = item.getBoolean("video")
                ? meta("og:type", "video") + meta("og:video", base + "media/" + item.getInt("id") + ".mp4")
                : meta("og:type", "instapp:photo");
        return "<!DOCTYPE html><html><head><title>" + item.getString("name") + "</title>" + meta
                + meta("og:image", image) + "</head><body>" + item.getString("status") + "</body></html>";
    }

    private static String meta(String property, String content) {
        return "<meta property=\"" + property + "\" content=\"" + content + "\">";
    }

    private JSONObject find(String id) throws JSONException {
        for (JSONObject item : items) {
            if (String.valueOf(item.getInt("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static int parseId(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
