// Stand-in for the app's offers server (https://offers.example/apis/offers.php?action=CATEGORY),
// which cannot be had here. It serves the offer lists of /offers.json (a JSON object mapping each
// category to its list of offers) on 127.0.0.1: STATUS 1 with the category's offers, or STATUS 0
// with an empty DATA when the category is missing, unknown or has no offers.
package offers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class OffersServer {

    private static final String PATH = "/apis/offers.php";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject offersByCategory;

    private OffersServer(HttpServer server, JsonObject offersByCategory) {
        this.server = server;
        this.offersByCategory = offersByCategory;
    }

    public static OffersServer start(int port) throws IOException {
        JsonObject data = readData();
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        OffersServer offersServer = new OffersServer(httpServer, data);
        httpServer.createContext(PATH, offersServer::handle);
        httpServer.start();
        return offersServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PATH + "?action=";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        OffersServer offersServer = start(port);
        System.out.println(offersServer.baseUrl());
    }

    private static JsonObject readData() throws IOException {
        InputStream in = OffersServer.class.getResourceAsStream("/offers.json");
        if (in == null) {
            throw new IOException("offers.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String category = action(exchange.getRequestURI().getRawQuery());
            JsonObject answer = new JsonObject();
            JsonElement offers = category == null ? null : offersByCategory.get(category);
            if (offers != null && offers.isJsonArray() && offers.getAsJsonArray().size() > 0) {
                answer.addProperty("STATUS", 1);
                answer.addProperty("MESSAGE", "Offers found");
                answer.add("DATA", offers);
            } else {
                answer.addProperty("STATUS", 0);
                answer.addProperty("MESSAGE", "No offers for this category");
                answer.add("DATA", new JsonArray());
            }
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String action(String rawQuery) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if ("action".equals(URLDecoder.decode(name, StandardCharsets.UTF_8))) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
