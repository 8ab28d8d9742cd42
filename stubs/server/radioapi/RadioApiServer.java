/*
 * Reads radio-api.json once, when constructed, and answers every request from that in-memory copy.
 * Each station is sent as a copy with its category's name added. A non-numeric cat_id or bad JSON
 * gives 400, any other path 404, and both send no body. The proxy properties that start() sets
 * apply to the whole JVM.
 */
package radioapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the radio API's servers, whose hosts can't be had here: a small HTTP server on a
 * free loopback port that answers from radio-api.json. GET .../api_sec.php answers the categories,
 * GET .../api.php?cat_id=N the stations of category N (none for an unknown id). start() points the
 * JVM's http.proxyHost and http.proxyPort at it, so the app's URLs stay as they are written.
 */
public class RadioApiServer {
    private final HttpServer server;
    private final JSONArray categories;

    private RadioApiServer() throws IOException, JSONException {
        InputStream in = RadioApiServer.class.getResourceAsStream("/radio-api.json");
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            data.write(buffer, 0, n);
        }
        in.close();
        categories = new JSONObject(data.toString("UTF-8")).getJSONArray("categories");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public static RadioApiServer start() throws IOException, JSONException {
        RadioApiServer api = new RadioApiServer();
        api.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.server.getAddress().getPort()));
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JSONArray list = new JSONArray();
        int status = 200;
        try {
            if (path.endsWith("/api_sec.php")) {
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    list.put(new JSONObject().put("cid", category.getInt("cid"))
                            .put("category_name", category.getString("category_name"))
                            .put("category_image2", category.getString("category_image2")));
                }
            } else if (path.endsWith("/api.php") && query != null && query.startsWith("cat_id=")) {
                int id = Integer.parseInt(query.substring("cat_id=".length()));
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    if (category.getInt("cid") != id) {
                        continue;
                    }
                    JSONArray stations = category.getJSONArray("stations");
                    for (int j = 0; j < stations.length(); j++) {
                        list.put(new JSONObject(stations.getJSONObject(j).toString())
                                .put("category_name", category.getString("category_name")));
                    }
                }
            } else {
                status = 404;
            }
        } catch (JSONException | NumberFormatException e) {
            status = 400;
        }
        byte[] body = status == 200 ? ("{\"Json\":" + list + "}").getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
