// Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
// answers the calls of com.daltadex.lnkbio.apis.Api in the JSON form that apis.data.Output reads.
// It keeps accounts and orders in memory, starting from accounts.txt beside this file.
// Run: java stubs/backend/Backend.java [port] [accounts file]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    record Account(String password, int state, Boolean isLogin) {}

    private final Map<String, Account> users = new ConcurrentHashMap<>();
    private final Map<String, Account> agencies = new ConcurrentHashMap<>();
    private final Map<String, Account> googleUsers = new ConcurrentHashMap<>();
    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public Backend(int port, Path accounts) throws IOException {
        for (String line : Files.readAllLines(accounts)) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 4 || f[0].startsWith("#")) continue;
            Account account = new Account(f[2], Integer.parseInt(f[3]), f.length > 4 ? Boolean.valueOf(f[4]) : null);
            (f[0].equals("agency") ? agencies : users).put(f[1], account);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String email = form.getOrDefault("email", "");
        String password = form.getOrDefault("password", "");
        String answer = switch (exchange.getRequestURI().getPath()) {
            case "/api/login" -> logIn(users.get(email), password);
            case "/api/agency/login" -> logIn(agencies.get(email), password);
            case "/api/signup" -> signUp(users, email, password);
            case "/api/login/google" -> logIn(googleUsers.get(subject(form.get("id_token"))), "");
            case "/api/signup/google" -> signUp(googleUsers, subject(form.get("id_token")), "");
            case "/api/purchase" -> purchase(form);
            default -> null;
        };
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String logIn(Account account, String password) {
        if (account == null) return error("No such account");
        if (!account.password().equals(password)) return error("Wrong password");
        return session(account);
    }

    private static String signUp(Map<String, Account> accounts, String key, String password) {
        if (key.isBlank()) return error("Missing e-mail or ID token");
        Account account = new Account(password, 0, null);
        if (accounts.putIfAbsent(key, account) != null) return error("This account already exists");
        return session(account);
    }

    private String purchase(Map<String, String> form) {
        for (String field : new String[] {"order_id", "product_id", "purchase_token"}) {
            if (form.getOrDefault(field, "").isEmpty()) return error("Missing " + field);
        }
        if (!orders.add(form.get("order_id"))) return error("This order was already recorded");
        return session(new Account("", 0, null));
    }

    /** The Google account an ID token names: the sub claim of a JWT, else the token itself. */
    private static String subject(String idToken) {
        if (idToken == null) return "";
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            Matcher sub = Pattern.compile("\"sub\"\\s*:\\s*\"([^\"]+)\"")
                    .matcher(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            if (sub.find()) return sub.group(1);
        }
        return idToken;
    }

    private static String session(Account account) {
        return "{\"info\":{\"token\":\"" + UUID.randomUUID() + "\",\"secret\":\"" + UUID.randomUUID()
                + "\",\"state\":" + account.state()
                + (account.isLogin() == null ? "" : ",\"is_login\":" + account.isLogin()) + "}}";
    }

    private static String error(String message) {
        return "{\"errors\":[\"" + message + "\"]}";
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
                Path.of(args.length > 1 ? args[1] : "stubs/backend/accounts.txt"));
        System.out.println("Backend stand-in at " + backend.url());
    }
}
