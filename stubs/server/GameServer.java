package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's server (which can't be had here), on loopback only. POST /login and
 * POST /updateData take the JSON that com.utils.GameServerApi sends and answer JSON: {"err":0,
 * "user_id":...} and, on login, the user's "game_data". It keeps each user's game_data by
 * user_id (in memory, while it runs): updateData replaces it, a login that sends game_data
 * stores it only for a user it doesn't know yet, so what updateData sent is what the next login
 * answers. A body without user_id (or game_data, for updateData) is answered 400 {"err":1}.
 */
public class GameServer {
    private final Map<String, JSONObject> gameData = new ConcurrentHashMap<>();

    /** Starts the server on 127.0.0.1:port (0 takes a free port: see getAddress()). */
    public static HttpServer start(int port) throws IOException {
        GameServer game = new GameServer();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", game::answer);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        HttpServer http = start(args.length > 0 ? Integer.parseInt(args[0]) : 3501);
        System.out.println("Game server stand-in on http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject reply = new JSONObject();
        int status = 200;
        try {
            if (!"POST".equals(exchange.getRequestMethod())
                    || !(path.equals("/login") || path.equals("/updateData"))) {
                status = 404;
                reply.put("err", 1);
            } else {
                JSONObject request = new JSONObject(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String user = request.getString("user_id");
                if (path.equals("/updateData")) {
                    gameData.put(user, request.getJSONObject("game_data"));
                } else if (request.optJSONObject("game_data") != null) {
                    gameData.putIfAbsent(user, request.getJSONObject("game_data"));
                }
                reply.put("err", 0);
                reply.put("user_id", user);
                if (path.equals("/login") && gameData.containsKey(user)) {
                    reply.put("game_data", gameData.get(user));
                }
            }
        } catch (JSONException e) {
            status = 400;
            reply = new JSONObject(Map.of("err", 1, "message", String.valueOf(e.getMessage())));
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status + " " + reply);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
