package songserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the online song host: an HTTP server on 127.0.0.1 over a folder of audio files.
 * "/" lists the files, one URL-encoded name a line; "/name" serves that file. Point the app's
 * "song.list.url" setting at "http://127.0.0.1:PORT/".
 * Run: java songserver.SongServer FOLDER [PORT] (prints the list address; port 0 or none picks one).
 */
public final class SongServer {

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // getPath gives the decoded path, so a request for a%20b.mp3 serves "a b.mp3"; a
                // name with a slash, or one naming no file, gets 404.
                String name = exchange.getRequestURI().getPath().substring(1);
                byte[] body = null;
                if (name.isEmpty()) {
                    StringBuilder list = new StringBuilder();
                    String[] names = folder.list();
                    Arrays.sort(names);
                    for (String song : names) {
                        // Spaces become %20 rather than +, so each listed line appended to the
                        // list address forms a request path for that file.
                        list.append(URLEncoder.encode(song, "UTF-8").replace("+", "%20")).append('\n');
                    }
                    body = list.toString().getBytes(StandardCharsets.UTF_8);
                } else if (!name.contains("/") && new File(folder, name).isFile()) {
                    body = Files.readAllBytes(new File(folder, name).toPath());
                }
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
