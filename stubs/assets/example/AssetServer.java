/*
 * Stand-in for the asset and ad server assets.example (unreachable from here; frames over http://,
 * ads over https://): a small plain HTTP server on this machine. It serves the files under www/
 * beside it at their own paths (JSON lists as path + ".json", with {base} replaced by this server's
 * address, and the images they name), and answers click reports at /ads/click with what the
 * request carries. Images go out as application/octet-stream, so that URL.getContent() hands the
 * app an InputStream on the JVM too.
 */
package assets.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AssetServer {
    public static final String HOST = "http://assets.example";
    public final String base;
    private final File root = new File("stubs/assets/example/www");
    private final HttpServer server;

    public AssetServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path.endsWith(".png") ? path : path + ".json");
        byte[] body;
        if (path.equals("/ads/click")) {
            Map<String, Object> click = new HashMap<>();
            click.put("status", 1);
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                click.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            body = new JSONObject(click).toString().getBytes(StandardCharsets.UTF_8);
        } else if (file.isFile() && path.endsWith(".png")) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            body = Files.readAllBytes(file.toPath());
        } else if (file.isFile()) {
            body = Files.readString(file.toPath()).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
