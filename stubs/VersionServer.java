// Stand-in for the version server: answers the app's version lookup from a data file and serves the
// apk files that its locations name. Start: java stubs/VersionServer.java [port] [data file]
// (defaults: 8080 and stubs/versions.csv; the apk files come from the apk folder beside the data file).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class VersionServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/versions.csv").toAbsolutePath();
        Path apkFolder = data.resolveSibling("apk");

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/getLatestApplicationVersionLCD.php", exchange -> {
            String displayID = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "displayID");
            String json = displayID == null ? null : rowAsJson(Files.readAllLines(data), displayID);
            System.out.println("version lookup, displayID " + displayID + ": " + (json == null ? "unknown" : json));
            if (json == null) {
                send(exchange, 404, "text/plain", ("no versions for displayID " + displayID).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/apk/", exchange -> {
            Path file = apkFolder.resolve(exchange.getRequestURI().getPath().substring("/apk/".length())).normalize();
            System.out.println("download " + file);
            if (file.startsWith(apkFolder) && Files.isRegularFile(file)) {
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("version server on http://localhost:" + port + ", data " + data);
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The data file's row for this display as a JSON object: its header names the fields. */
    private static String rowAsJson(List<String> lines, String displayID) {
        String[] header = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split(",", -1);
            if (!values[0].equals(displayID)) {
                continue;
            }
            StringBuilder json = new StringBuilder("{");
            for (int i = 1; i < header.length && i < values.length; i++) {
                String value = values[i].matches("-?\\d+") ? values[i]
                        : "\"" + values[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                json.append(json.length() > 1 ? "," : "").append('"').append(header[i]).append("\":").append(value);
            }
            return json.append("}").toString();
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
