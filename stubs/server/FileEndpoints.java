package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's picture upload (com.hm.iou.base.file.FileApi calls it): keeps each
 * picture's bytes in memory and serves them back under the url it answers, /file/&lt;id&gt;.
 */
public class FileEndpoints {

    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final StubServer server;

    FileEndpoints(final StubServer server) {
        this.server = server;
        server.add("/api/file/upload", r -> {
            if (r.body.length == 0) {
                throw new StubServer.ApiError("400", "图片为空");
            }
            return add(r.body);
        });
    }

    /** Keeps a picture: the url it is served under. */
    public String add(byte[] picture) {
        String id = UUID.randomUUID().toString();
        pictures.put(id, picture);
        return server.url() + "file/" + id;
    }

    /** Answers the picture of the path's id, or 404. */
    void serve(HttpExchange exchange) throws IOException {
        byte[] picture = pictures.get(exchange.getRequestURI().getPath().substring("/file/".length()));
        if (picture == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, picture.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(picture);
        }
    }
}
