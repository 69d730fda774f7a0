import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the agency's portal (https://www.visa-portal.example), which cannot be reached
 * from here. JDK only: java stubs/server/PortalServer.java PORT [FOLDER]
 * <ul>
 * <li>POST /Util/Upload takes the multipart form that OCRAsyncTask sends, stores its file under
 * FOLDER/Uploads and answers ["address of the stored file"]; GET /Uploads/NAME gives it back.</li>
 * <li>POST /Util/Send takes the application form that MessageDialog sends, stores it as
 * FOLDER/Applications/NUMBER.txt and answers with its number.</li>
 * </ul>
 * It prints each request that it handles. FOLDER defaults to portal-data.
 */
public class PortalServer {
    private static final AtomicInteger sUploads = new AtomicInteger();
    private static Path sUploadFolder;
    private static Path sApplicationFolder;
    private static AtomicInteger sApplications;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path folder = Paths.get(args.length > 1 ? args[1] : "portal-data");
        sUploadFolder = Files.createDirectories(folder.resolve("Uploads"));
        sApplicationFolder = Files.createDirectories(folder.resolve("Applications"));
        try (var stored = Files.list(sApplicationFolder)) {
            sApplications = new AtomicInteger((int) stored.count());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/Util/Upload", PortalServer::upload);
        server.createContext("/Util/Send", PortalServer::send);
        server.createContext("/Uploads/", PortalServer::download);
        server.start();
        System.out.println("Portal stand-in on port " + port + ", storing in " + folder.toAbsolutePath());
    }

    private static void upload(HttpExchange exchange) throws IOException {
        if (refusedUnlessPost(exchange)) return;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) {
            answer(exchange, 400, "multipart form expected");
            return;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                String stored = sUploads.incrementAndGet() + "-"
                        + Paths.get(fileName).getFileName().toString().replaceAll("[^\\w.-]", "_");
                // The content ends with the CRLF that comes before the next boundary.
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Files.write(sUploadFolder.resolve(stored), content);
                String address = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/Uploads/" + stored;
                System.out.println("Upload: " + fileName + " (" + content.length + " bytes) stored as " + address);
                answer(exchange, 200, "[\"" + address + "\"]");
                return;
            }
            start = next;
        }
        answer(exchange, 400, "no file in the form");
    }

    private static void send(HttpExchange exchange) throws IOException {
        if (refusedUnlessPost(exchange)) return;
        StringBuilder application = new StringBuilder();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (field.isEmpty()) continue;
            String[] pair = field.split("=", 2);
            application.append(URLDecoder.decode(pair[0], StandardCharsets.UTF_8)).append('=')
                    .append(pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "").append('\n');
        }
        int number = sApplications.incrementAndGet();
        Files.writeString(sApplicationFolder.resolve(number + ".txt"), application);
        System.out.println("Application " + number + ":\n" + application);
        answer(exchange, 200, String.valueOf(number));
    }

    private static void download(HttpExchange exchange) throws IOException {
        Path file = sUploadFolder.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        System.out.println("Download: " + file.getFileName());
        if (!Files.isRegularFile(file)) {
            answer(exchange, 404, "not found");
            return;
        }
        byte[] content = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    private static boolean refusedUnlessPost(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("POST")) return false;
        answer(exchange, 405, "POST only");
        return true;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
