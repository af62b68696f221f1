// Stand-in for the app's backend, which can't be had here: an HTTP server on 127.0.0.1 that keeps its
// customers in memory. Arguments: the port, then the RTM codes of customers that nobody owns yet.
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

public class Backend {
    private static final Gson gson = new Gson();
    /** Customers by RTM code, true once owned; the server handles one exchange at a time. */
    private static final Map<String, Boolean> owned = new HashMap<>();
    private static int lastId;

    public static void main(String[] args) throws IOException {
        for (int i = 1; i < args.length; i++) {
            owned.put(args[i], false);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/rest/rtm-customer/own-client", Backend::ownClient);
        server.createContext("/rest/rtm-customer", Backend::addClient);
        server.start();
        System.out.println("Backend stand-in on " + server.getAddress() + " with customers " + owned.keySet());
    }

    private static void ownClient(HttpExchange exchange) throws IOException {
        String rtmCode = rtmCode(gson.fromJson(new InputStreamReader(exchange.getRequestBody(), UTF_8), JsonObject.class));
        Boolean wasOwned = rtmCode == null ? null : owned.replace(rtmCode, true);
        if (rtmCode == null) {
            error(exchange, 400, "An RTM code is required");
        } else if (wasOwned == null) {
            error(exchange, 404, "No customer has this RTM code");
        } else {
            reply(exchange, wasOwned ? 409 : 200, Map.of("rtmCode", rtmCode));
        }
    }

    private static void addClient(HttpExchange exchange) throws IOException {
        MediaType type = MediaType.get(exchange.getRequestHeaders().getFirst("Content-Type"));
        MultipartReader parts = new MultipartReader(ResponseBody.create(exchange.getRequestBody().readAllBytes(), type));
        JsonObject client = null;
        for (MultipartReader.Part part; (part = parts.nextPart()) != null; ) {
            String content = part.body().readUtf8();
            if (part.headers().get("Content-Disposition").contains("name=\"data\"")) {
                client = gson.fromJson(content, JsonObject.class);
            }
        }
        String rtmCode = rtmCode(client);
        if (rtmCode == null) {
            error(exchange, 400, "An RTM code is required");
        } else if (Boolean.TRUE.equals(owned.put(rtmCode, true))) {
            reply(exchange, 409, Map.of("rtmCode", rtmCode));
        } else {
            client.addProperty("id", ++lastId);
            reply(exchange, 201, client);
        }
    }

    private static String rtmCode(JsonObject body) {
        String rtmCode = body == null || !body.has("rtmCode") ? "" : body.get("rtmCode").getAsString();
        return rtmCode.isBlank() ? null : rtmCode;
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        reply(exchange, status, Map.of("httpStatus", status, "errorMessage", message));
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
