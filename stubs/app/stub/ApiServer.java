// Stand-in for the social network's API host: a small HTTP server on localhost that answers from a
// JSON data file (login, friends, photos, each photo's likers and commenters, placeholder pictures)
// and refuses every purchase verification, as a licence server that knows no purchase would.
package app.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Start with {@code new ApiServer(port, dataFile)} (or {@link #start()} for port 18765 and
 * stubs/api-data.json) and end with {@link #stop()}. Tests change the answers between calls
 * through {@link #load(String)} or by editing {@link #account(String)}'s lists.
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 18765;
    public static final String DEFAULT_DATA = "stubs/api-data.json";

    /** The data file: a list of accounts. */
    public static class Data {
        public List<Account> accounts = new ArrayList<>();
    }

    public static class Account {
        public String email, password, userId, accessToken, sessionKey, secret, machineId, userStorageKey;
        public String name, username;
        public List<Friend> friends = new ArrayList<>();
        public List<PhotoData> photos = new ArrayList<>();
    }

    public static class Friend {
        public String uid, username, name;
    }

    /** A photo with the friends who liked it and one commenter entry per comment. */
    public static class PhotoData {
        public String pid, aid, object_id, caption;
        public long created, modified;
        public List<String> likers = new ArrayList<>();
        public List<String> commenters = new ArrayList<>();
    }

    /** An error answer: HTTP status and message. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public final HttpServer server;
    public Data data;

    public ApiServer(int port, String dataFile) throws IOException {
        load(dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start() throws IOException {
        return new ApiServer(DEFAULT_PORT, DEFAULT_DATA);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("API stand-in on " + api.base());
    }

    /** Replaces all data with another data file's. */
    public synchronized void load(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
    }

    /** The account with this email, to edit its friends or photos in place; null if none. */
    public synchronized Account account(String email) {
        for (Account account : data.accounts) {
            if (account.email.equals(email)) {
                return account;
            }
        }
        return null;
    }

    /** After this every call fails with a connection error. */
    public void stop() {
        server.stop(0);
    }

    public String base() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        try {
            if (path.startsWith("pic/") && path.endsWith(".png")) {
                send(exchange, HttpURLConnection.HTTP_OK, "image/png", picture(path));
                return;
            }
            JsonElement answer;
            switch (path) {
                case "login":
                    answer = login(params.get("email"), params.get("password"));
                    break;
                case "friends":
                    answer = friends(owner(params));
                    break;
                case "photos":
                    answer = photos(owner(params));
                    break;
                case "photo_engagement":
                    answer = engagement(owner(params), params.get("pid"));
                    break;
                case "verify":
                    JsonObject refusal = new JsonObject();
                    refusal.addProperty("valid", false);
                    refusal.addProperty("sku", params.get("sku"));
                    refusal.addProperty("token", params.get("token"));
                    answer = refusal;
                    break;
                default:
                    throw new Refusal(HttpURLConnection.HTTP_NOT_FOUND, "Unknown request " + path);
            }
            send(exchange, HttpURLConnection.HTTP_OK, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Refusal e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            send(exchange, e.status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonElement login(String email, String password) throws Refusal {
        Account account = account(email == null ? "" : email);
        if (account == null || !account.password.equals(password)) {
            throw new Refusal(HttpURLConnection.HTTP_UNAUTHORIZED, "Wrong email or password.");
        }
        JsonObject credentials = new JsonObject();
        credentials.addProperty("userId", account.userId);
        credentials.addProperty("accessToken", account.accessToken);
        credentials.addProperty("sessionKey", account.sessionKey);
        credentials.addProperty("secret", account.secret);
        credentials.addProperty("machineId", account.machineId);
        credentials.addProperty("userStorageKey", account.userStorageKey);
        credentials.addProperty("email", account.email);
        JsonObject profile = new JsonObject();
        profile.addProperty("name", account.name);
        profile.addProperty("username", account.username);
        profile.addProperty("picture", base() + "pic/" + account.userId + ".png");
        JsonObject answer = new JsonObject();
        answer.add("credentials", credentials);
        answer.add("profile", profile);
        return answer;
    }

    /** The account of the access_token; a uid, when given, must be that account's. */
    Account owner(Map<String, String> params) throws Refusal {
        for (Account account : data.accounts) {
            if (account.accessToken.equals(params.get("access_token"))) {
                String uid = params.get("uid");
                if (uid != null && !uid.equals(account.userId)) {
                    throw new Refusal(HttpURLConnection.HTTP_FORBIDDEN, "The token does not belong to user " + uid);
                }
                return account;
            }
        }
        throw new Refusal(HttpURLConnection.HTTP_UNAUTHORIZED, "Invalid access token");
    }

    JsonElement friends(Account account) {
        JsonArray answer = new JsonArray();
        for (Friend friend : account.friends) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", friend.uid);
            user.addProperty("username", friend.username);
            user.addProperty("name", friend.name);
            user.addProperty("pic", base() + "pic/" + friend.uid + ".png");
            answer.add(user);
        }
        return answer;
    }

    JsonElement photos(Account account) {
        JsonArray answer = new JsonArray();
        for (PhotoData photo : account.photos) {
            JsonObject item = new JsonObject();
            item.addProperty("pid", photo.pid);
            item.addProperty("aid", photo.aid);
            item.addProperty("object_id", photo.object_id);
            item.addProperty("link", base() + "pic/" + photo.pid + "_big.png");
            item.addProperty("caption", photo.caption);
            item.addProperty("created", photo.created);
            item.addProperty("modified", photo.modified);
            item.addProperty("likesCount", photo.likers.size());
            item.addProperty("commentsCount", photo.commenters.size());
            item.addProperty("src_small", base() + "pic/" + photo.pid + "_small.png");
            item.addProperty("src_big", base() + "pic/" + photo.pid + "_big.png");
            answer.add(item);
        }
        return answer;
    }

    JsonElement engagement(Account account, String pid) throws Refusal {
        for (PhotoData photo : account.photos) {
            if (photo.pid.equals(pid)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("pid", pid);
                answer.add("likers", new Gson().toJsonTree(photo.likers));
                answer.add("commenters", new Gson().toJsonTree(photo.commenters));
                return answer;
            }
        }
        throw new Refusal(HttpURLConnection.HTTP_NOT_FOUND, "Unknown photo " + pid);
    }

    /** A square PNG in one hue that follows from the file name, dark at the top and light at the bottom, as a photo has dark and light parts. */
    static byte[] picture(String path) throws IOException {
        int size = path.endsWith("_big.png") ? 480 : 96;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.7f, 0.3f + 0.7f * y / size);
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
