// Stands in for the app's radio and podcast server (Config.MAIN_SERVER, http://203.0.113.10:6688/),
// which cannot be reached here. Serves get-radios?country=, v2/ituner/podcasts/tops?country_code=,
// v2/ituner/podcasts/podcast-episodes?podcast_id= from radios.json, podcasts.json and episodes.json
// in this folder (one JSON object per line, filtered by the request's parameter), and a generated
// WAV tone at /stream/<anything>. Stream paths in the data files are written out with this server's
// own base. Run from the project folder: java stubs/server/StubServer.java [port] (default 6688),
// then start the app with -Dradiokorea.server=http://127.0.0.1:PORT/

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {
    private static final Path DATA = Path.of("stubs", "server");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 6688);
        System.out.println("Stub server: http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); the bound port is server.getAddress().getPort(). */
    public static HttpServer start(int port) throws IOException {
        List<String> radios = Files.readAllLines(DATA.resolve("radios.json"));
        List<String> podcasts = Files.readAllLines(DATA.resolve("podcasts.json"));
        List<String> episodes = Files.readAllLines(DATA.resolve("episodes.json"));
        byte[] wav = wav(8000, 4);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/get-radios", ex -> send(ex, "application/json",
                "[" + select(radios, "country", param(ex, "country"), base) + "]"));
        server.createContext("/v2/ituner/podcasts/tops", ex -> send(ex, "application/json",
                "{\"error_code\": 0, \"error_message\": \"\", \"tops\": ["
                        + select(podcasts, "country_code", param(ex, "country_code"), base) + "]}"));
        server.createContext("/v2/ituner/podcasts/podcast-episodes", ex -> send(ex, "application/json",
                "{\"error_code\": 0, \"error_message\": \"\", \"episodes\": ["
                        + select(episodes, "podcast_id", param(ex, "podcast_id"), base) + "]}"));
        server.createContext("/stream/", ex -> send(ex, "audio/wav", wav));
        server.start();
        return server;
    }

    /** The objects (lines) whose field has the value, joined, with "/stream/ paths made absolute. */
    private static String select(List<String> lines, String field, String value, String base) {
        Pattern p = Pattern.compile("\"" + field + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");
        return lines.stream().map(String::trim).filter(l -> l.startsWith("{")).filter(l -> {
            Matcher m = p.matcher(l);
            return m.find() && (m.group(1) != null ? m.group(1) : m.group(2)).equals(value);
        }).map(l -> l.replaceAll(",$", "").replace("\"/stream/", "\"" + base + "/stream/"))
                .collect(Collectors.joining(",\n"));
    }

    private static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name))
                return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        send(ex, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 440 Hz tone: 16-bit mono PCM WAV. */
    private static byte[] wav(int rate, int seconds) {
        int n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        return b.array();
    }
}
