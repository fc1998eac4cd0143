// Replacement for the app's PHP server (app/index.php, its pages, images and uploads): JDK HTTP server on 127.0.0.1.
package replacement.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ReplacementServer {
    private static final byte[] NOT_FOUND = "not found".getBytes(StandardCharsets.UTF_8);
    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;

    private ReplacementServer(int port) throws IOException {
        String seedText;
        try (InputStream in = ReplacementServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not on the class path");
            }
            seedText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        api = new Api(JSON.parseObject(seedText, Feature.OrderedField));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // links in the answers point at the host the app asked
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null && !host.isEmpty() ? "http://" + host + "/" : baseUrl();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.endsWith("/app/index.php")) {
                Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                Object reply;
                synchronized (api) {
                    reply = api.call(base, query, parts);
                }
                send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/app/page.php")) {
                String html;
                synchronized (api) {
                    html = api.page(base, query);
                }
                if (html == null) {
                    send(exchange, 404, "text/plain", NOT_FOUND);
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                // icons are square, the other pictures wide
                boolean icon = name.startsWith("ico");
                send(exchange, 200, "image/png", png(icon ? 64 : 160, icon ? 64 : 100, name.hashCode()));
            } else if (path.startsWith("/upload/")) {
                byte[] file;
                synchronized (api) {
                    file = api.files.get(path.substring(1));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", NOT_FOUND);
                } else {
                    String type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
                    send(exchange, 200, type, file);
                }
            } else {
                send(exchange, 404, "text/plain", NOT_FOUND);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    // The query's pairs; empty pairs (the app sends "?&c=...") are left out.
    static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                result.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    // The parts of a multipart body by name (the avatar upload).
    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int boundaryAt = type == null || !type.startsWith("multipart/") ? -1 : type.indexOf("boundary=");
        if (boundaryAt < 0) {
            return parts;
        }
        String boundary = type.substring(boundaryAt + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start > body.length) {
                break;
            }
            int headEnd = indexOf(body, blankLine, start);
            if (headEnd > 0 && headEnd < next) {
                String name = attribute(new String(body, start, headEnd - start, StandardCharsets.UTF_8), "name");
                if (name != null) {
                    parts.put(name, Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
                }
            }
            position = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] wanted, int from) {
        for (int i = Math.max(from, 0); i <= data.length - wanted.length; i++) {
            int matched = 0;
            while (matched < wanted.length && data[i + matched] == wanted[matched]) {
                matched++;
            }
            if (matched == wanted.length) {
                return i;
            }
        }
        return -1;
    }

    // A small truecolour PNG: a solid colour picked from the seed value with a lighter middle band.
    static byte[] png(int width, int height, int seedValue) {
        int[] palette = {0xC8161D, 0xE0620D, 0xD9A21B, 0x4DB94F, 0x2E8BC0, 0x6A4FB3, 0x8C6239};
        int colour = palette[Math.floorMod(seedValue, palette.length)];
        int lightColour = ((colour >> 16 & 255) + 255) / 2 << 16 | ((colour >> 8 & 255) + 255) / 2 << 8 | ((colour & 255) + 255) / 2;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    // each row starts with its filter type, 0
                    deflater.write(0);
                    int rowColour = y > height / 3 && y < 2 * height / 3 ? lightColour : colour;
                    for (int x = 0; x < width; x++) {
                        deflater.write(new byte[]{(byte) (rowColour >> 16), (byte) (rowColour >> 8), (byte) rowColour});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] header = {0, 0, (byte) (width >> 8), (byte) width, 0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", header);
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(bigEndian(data.length));
        out.write(typeBytes);
        out.write(data);
        out.write(bigEndian((int) crc.getValue()));
    }

    private static byte[] bigEndian(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
