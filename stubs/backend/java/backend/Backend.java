package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small working replacement for the app's own backend, which cannot be had here: the ad-config
 * service, the promoted-app service and its install counter (ads.example), the remote switch
 * (config.example) and the video posts (videos.example). It listens on 127.0.0.1 port 80, where
 * the tests' hosts file sends those names, and answers every request from data/backend.json and
 * the files beside it:
 * <ul>
 * <li>POST /adservice/get_config.php, /localadservice/getalladsnew.php: the package's stored
 * "config" rows or promoted "apps" as {"success":1,"data":[...]}; {"success":0} for a package it
 * does not know; a stored "success" takes the place of the 1.</li>
 * <li>POST /localadservice/updatedownloadcount.php: adds one to the package's "installs".</li>
 * <li>GET /conf.php: the stored "conf"; GET a path of "posts": that post; any other GET: the file
 * of that name in data/.</li>
 * </ul>
 * An unknown path answers 404 and data that cannot be read answers 500, each with a plain text.
 */
public final class Backend {
    static final File DATA = new File("stubs/backend/data");
    private static HttpServer server;
    private static JSONObject data;

    private Backend() {
    }

    /** Reads the data anew, and starts listening unless it already does. */
    public static synchronized void start() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(DATA, "backend.json").toPath()), StandardCharsets.UTF_8));
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    /** What is stored for a package: its "config" rows, its promoted "apps" and its "installs"; null if unknown. */
    public static synchronized JSONObject stored(String packageName) {
        return packageName == null ? null : data.optJSONObject("packages").optJSONObject(packageName);
    }

    static void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json";
        byte[] body;
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod())) {
                body = post(path, form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/conf.php")) {
                body = get("conf").toString().getBytes(StandardCharsets.UTF_8);
            } else if (get("posts").has(path)) {
                body = get("posts").getJSONObject(path).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(DATA, path);
                if (!file.isFile()) {
                    throw new FileNotFoundException(path);
                }
                body = Files.readAllBytes(file.toPath());
                type = Files.probeContentType(file.toPath());
            }
        } catch (FileNotFoundException e) {
            status = 404;
            type = "text/plain";
            body = ("Not found: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            body = ("Server error: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized JSONObject get(String key) throws JSONException {
        return data.getJSONObject(key);
    }

    private static synchronized JSONObject post(String path, Map<String, String> form) throws JSONException, FileNotFoundException {
        JSONObject stored = stored(form.get("packagename"));
        JSONObject answer = new JSONObject().put("success", stored == null ? 0 : stored.optInt("success", 1));
        switch (path) {
            case "/adservice/get_config.php":
                return stored == null ? answer : answer.put("data", stored.getJSONArray("config"));
            case "/localadservice/getalladsnew.php":
                return stored == null ? answer : answer.put("data", stored.getJSONArray("apps"));
            case "/localadservice/updatedownloadcount.php":
                if (stored != null) {
                    stored.put("installs", stored.getInt("installs") + 1);
                }
                return answer;
            default:
                throw new FileNotFoundException(path);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
