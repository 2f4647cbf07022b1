package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server (the JDK's own) that
 * keeps its data in memory ({@link ServerData}) and answers each endpoint that the app's API classes
 * call, in the envelope {"errorCode": "0" or a code, "message": ..., "data": ...}. Each part adds its
 * endpoints in a class of its own (see {@link LoginEndpoints}). It listens on a loopback port only.
 */
public class StubServer {

    /** One endpoint: computes its answer's data from the request and the server's data. */
    public interface Endpoint {
        Object answer(Request request) throws ApiError;
    }

    /** A refused request: its code and message go back in the envelope. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What an endpoint gets: the JSON body or the query/form fields, the body's bytes, and the signed-in user. */
    public static class Request {
        final JsonObject params;
        final byte[] body;
        final ServerData.User user;

        Request(JsonObject params, byte[] body, ServerData.User user) {
            this.params = params;
            this.body = body;
            this.user = user;
        }

        public String string(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public int integer(String name) {
            String value = string(name);
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        public String required(String name, String message) throws ApiError {
            String value = string(name);
            if (value.trim().isEmpty()) {
                throw new ApiError("400", message);
            }
            return value;
        }

        /** The user of the request's token; refuses a request without a valid one. */
        public ServerData.User user() throws ApiError {
            if (user == null) {
                throw new ApiError("401", "请先登录");
            }
            return user;
        }
    }

    /** Header that carries the token the server handed out at sign-in. */
    public static final String TOKEN_HEADER = "token";

    public final ServerData data = new ServerData();
    final CreateDebtBookEndpoints createDebtBook;
    final ElecBorrowEndpoints elecBorrow;
    final ElecReceiveEndpoints elecReceive;
    /** The share-code and square data. */
    public IouQrCodeEndpoints qrCodes;
    /** Friends, friend requests and contract messages. */
    public final MsgEndpoints msg;
    /** The news articles, their comments and reports. */
    public final NewsEndpoints news;
    /** Time cards, orders and arbitration applications. */
    final PayEndpoints pay;
    /** Signing passwords and signatures. */
    final SignatureEndpoints signature;
    /** Uploaded pictures. */
    public final FileEndpoints files;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer() {
        LoginEndpoints.register(this);
        IouEndpoints.register(this);
        IouVoucherEndpoints.register(this);
        createDebtBook = CreateDebtBookEndpoints.register(this);
        FaceCheckEndpoints.register(this);
        IouQrCodeEndpoints.register(this);
        news = NewsEndpoints.register(this);
        msg = MsgEndpoints.register(this);
        signature = SignatureEndpoints.register(this);
        UserInfoEndpoints.register(this);
        GameEndpoints.register(this);
        pay = PayEndpoints.register(this);
        elecReceive = ElecReceiveEndpoints.register(this);
        ElecQianTiaoEndpoints.register(this);
        elecBorrow = ElecBorrowEndpoints.register(this);
        CreateBackupEndpoints.register(this);
        FunBorrowEndpoints.register(this);
        files = new FileEndpoints(this);
    }

    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/file/", files::serve);
        http.createContext("/square/qr/", exchange -> qrCodes.serveQr(exchange, this));
        http.start();
        return this;
    }

    /** The base URL to point the app at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new HashMap<>();
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        try {
            if (endpoint == null) {
                throw new ApiError("404", "no such endpoint: " + exchange.getRequestURI().getPath());
            }
            byte[] body = read(exchange.getRequestBody());
            JsonObject params = params(exchange, body);
            ServerData.User user = data.userOfToken(exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
            Object result;
            synchronized (data) {
                result = endpoint.answer(new Request(params, body, user));
            }
            answer.put("errorCode", "0");
            answer.put("message", "success");
            answer.put("data", result);
        } catch (ApiError e) {
            answer.put("errorCode", e.code);
            answer.put("message", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("errorCode", "500");
            answer.put("message", String.valueOf(e.getMessage()));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query fields, then the form fields or the JSON object of the body (none of a picture's). */
    private JsonObject params(HttpExchange exchange, byte[] bytes) throws IOException {
        JsonObject params = new JsonObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("image/")) {
            return params;
        }
        String body = new String(bytes, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.add(field.getKey(), field.getValue());
            }
        } else {
            addForm(params, body);
        }
        return params;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java server.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + server.url());
    }
}
