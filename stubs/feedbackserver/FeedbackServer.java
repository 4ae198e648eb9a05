// Stand-in for the app's feedback server, which cannot be had: a small HTTP server on this machine
// that receives the feedback form (multipart: the fields message and uuid, the files under files)
// and keeps what it received, each form in its own numbered folder: <field>.txt for each field and
// each file under its own name. The form is read with OkHttp's MultipartReader.
//   POST /feedback    the form; answers {"code":200}
// Start: java -cp "$(cat target/cp.txt)" stubs/feedbackserver/FeedbackServer.java PORT FOLDER
// The app posts to the address in MMKV FEEDBACK_URL (baselibrary.http.Api).
package feedbackserver;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

public final class FeedbackServer {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private FeedbackServer() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: FeedbackServer PORT FOLDER");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Feedback server on http://127.0.0.1:" + server.getAddress().getPort() + "/feedback, keeping the forms in " + args[1]);
    }

    /** Serves on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Path folder) throws IOException {
        Files.createDirectories(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", exchange -> {
            try {
                receive(exchange, folder);
                send(exchange, 200, "{\"code\":200}");
            } catch (IOException | RuntimeException e) {
                send(exchange, 400, "{\"code\":400,\"msg\":\"" + e.getMessage() + "\"}");
            }
        });
        server.start();
        return server;
    }

    private static synchronized void receive(HttpExchange exchange, Path folder) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (!"POST".equals(exchange.getRequestMethod()) || type == null || type.parameter("boundary") == null) {
            throw new IOException("a multipart form is expected");
        }
        Path form;
        try (java.util.stream.Stream<Path> old = Files.list(folder)) {
            form = Files.createDirectory(folder.resolve(String.valueOf(old.count() + 1)));
        }
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), type.parameter("boundary"))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                Matcher file = FILE_NAME.matcher(disposition);
                Matcher name = NAME.matcher(disposition);
                String fileName = file.find() ? Paths.get(file.group(1)).getFileName().toString()
                        : (name.find() ? name.group(1) : "part") + ".txt";
                Files.write(form.resolve(fileName), part.body().readByteArray());
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
