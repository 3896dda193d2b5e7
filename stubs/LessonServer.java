/*
 * LessonServer: a local stand-in for the app's lesson server (Google Docs / Google Drive behind
 * https://docs.google.com/, which can't be reached here). It serves, on 127.0.0.1, the four GET
 * endpoints that app.network.PhotoLessonsApi names, built from one lessons JSON file, plus the
 * image files of a folder:
 *
 *   GET /document/u/0/export?format=txt&id=DOCUMENT_ID&token=EXPORT_TOKEN
 *         -> {"servercount": N}, N = the number of lessons in the file
 *   GET /uc?id=ZIP_FILE_ID&export=download             -> a zip holding Photolessons.txt (the file)
 *   GET /uc?id=ZIP_ALT_FILE_ID&authuser=0&export=download -> the same zip
 *   GET /uc?id=JSON_FILE_ID&export=download            -> the lessons JSON itself
 *   GET /img/<name>                                    -> <imagesDir>/<name>
 *   anything else                                      -> 404
 *
 * Image URLs in the lessons file may be written as http://127.0.0.1:8089/img/...; when the
 * server runs on another port, "127.0.0.1:8089" is rewritten to its own address in what it serves.
 *
 * Run: java stubs/LessonServer.java <lessons.json> <imagesDir> [port]   (default port 8089)
 * Point the app at it with app.network.ApiClient.baseUrl = "http://127.0.0.1:<port>/".
 * Tests can also call LessonServer.start(lessonsFile, imagesDir, port) and stop() on the result.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LessonServer {
    static final String WRITTEN_HOST = "127.0.0.1:8089";

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/LessonServer.java <lessons.json> <imagesDir> [port]");
            System.exit(2);
        }
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 8089;
        HttpServer server = start(Paths.get(args[0]), Paths.get(args[1]), port);
        System.out.println("LessonServer on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server (port 0 picks a free one); the lessons file is read on each request. */
    public static HttpServer start(Path lessonsFile, Path imagesDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, lessonsFile, imagesDir, server.getAddress().getPort());
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, Path lessonsFile, Path imagesDir, int port) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String json = null;
        if (path.equals("/document/u/0/export") || path.equals("/uc") || path.equals("/uc/")) {
            json = new String(Files.readAllBytes(lessonsFile), StandardCharsets.UTF_8)
                    .replace(WRITTEN_HOST, "127.0.0.1:" + port);
            if (json.startsWith("\uFEFF")) {
                json = json.substring(1);
            }
        }
        if (path.equals("/document/u/0/export")
                && query.equals("format=txt&id=DOCUMENT_ID&token=EXPORT_TOKEN")) {
            String count = "{\"servercount\": " + countLessons(json) + "}";
            send(exchange, 200, "text/plain; charset=utf-8", count.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/uc") && (query.equals("id=ZIP_FILE_ID&export=download")
                || query.equals("id=ZIP_ALT_FILE_ID&authuser=0&export=download"))) {
            send(exchange, 200, "application/zip", zip(json));
        } else if (path.equals("/uc") && query.equals("id=JSON_FILE_ID&export=download")) {
            send(exchange, 200, "text/plain; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/") && !path.contains("..")) {
            Path file = imagesDir.resolve(path.substring("/img/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, contentType(file), Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    static byte[] zip(String json) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Photolessons.txt"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Counts the elements of the top-level "lessons" array (a small scanner, no JSON library). */
    static int countLessons(String json) {
        int depth = 0;
        int count = 0;
        boolean inLessons = false;
        boolean elementOpen = false;
        String lastString = null;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                StringBuilder s = new StringBuilder();
                for (i++; i < json.length() && json.charAt(i) != '"'; i++) {
                    if (json.charAt(i) == '\\') i++;
                    if (i < json.length()) s.append(json.charAt(i));
                }
                if (inLessons && depth == 2 && !elementOpen) { count++; elementOpen = true; }
                lastString = s.toString();
                continue;
            }
            if (Character.isWhitespace(c) || c == ':') continue;
            if (c == '[' || c == '{') {
                if (depth == 1 && c == '[' && "lessons".equals(lastString)) inLessons = true;
                else if (inLessons && depth == 2 && !elementOpen) { count++; elementOpen = true; }
                depth++;
            } else if (c == ']' || c == '}') {
                depth--;
                if (inLessons && depth == 1) inLessons = false;
            } else if (c == ',') {
                if (inLessons && depth == 2) elementOpen = false;
            } else if (inLessons && depth == 2 && !elementOpen) {
                count++;
                elementOpen = true;
            }
        }
        return count;
    }

    static String contentType(Path file) {
        String name = file.getFileName().toString().toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
