// Stand-in for the app's update server, which cannot be had: a small HTTP server on this machine
// that describes one new version of the app and serves its file.
//   GET /version            the version description (JSON, read by updatemodule's DownloadInfo)
//   GET /download/<name>    the file
// Start: java stubs/updateserver/UpdateServer.java PORT VERSION_CODE VERSION_NAME FILE [NOTES]
// The app asks the address in its string app_update_server (or MMKV APP_UPDATE_SERVER).
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UpdateServer {

    private UpdateServer() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 4) {
            System.err.println("usage: UpdateServer PORT VERSION_CODE VERSION_NAME FILE [NOTES]");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2],
                Paths.get(args[3]), args.length > 4 ? args[4] : "");
        System.out.println("Update server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Serves on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, int versionCode, String versionName, Path file, String notes) throws IOException {
        if (!Files.isRegularFile(file)) throw new IOException("no file " + file);
        String name = file.getFileName().toString();
        String description = "{\"prodVersionCode\":" + versionCode
                + ",\"prodVersionName\":" + json(versionName)
                + ",\"updateLog\":" + json(notes)
                + ",\"forceUpdateFlag\":false"
                + ",\"apkUrl\":" + json("download/" + name) + "}";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/version", exchange -> send(exchange, "application/json; charset=utf-8",
                description.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/download/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/download/" + name)) {
                send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(file));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
