/*
 * Stands in for the shop's back-end servers (web API, API2, CDN, e-coupon, CMS, tracking and the
 * GraphQL BFF on /pythia/graphql and /pythia-cdn/graphql): one HTTPS server on this machine's
 * loopback address that answers every host the app is pointed at. Routes.java lists the answers.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server and its router. A REST answer is registered by method and path pattern
 * ({@code {name}} matches one path segment), a GraphQL answer by operation name; a handler returns
 * what Gson writes as the JSON body (a GraphQL handler returns the {@code data} object).
 * System properties: standin.port (default 0 = a free port), standin.keystore and
 * standin.storepass (the PKCS12 key store the build writes to target/stand-in).
 */
public final class StandInServer {

    /** Answers one REST request; the return value is written as JSON. */
    public interface Handler {
        Object answer(Request request, Shop shop) throws Exception;
    }

    /** Answers one GraphQL operation; the return value is the response's "data". */
    public interface Operation {
        Object data(JsonObject variables, Shop shop) throws Exception;
    }

    /**
     * One request: method, path, the path pattern's {params}, the query parameters, body and
     * headers, and the headers the answer is sent with.
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> query;
        public final String body;
        private final Headers headers;
        public final Headers responseHeaders;

        Request(String method, String path, Map<String, String> params, Map<String, String> query, String body,
                Headers headers, Headers responseHeaders) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.query = query;
            this.body = body;
            this.headers = headers;
            this.responseHeaders = responseHeaders;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        /** The body as a JSON object; an empty object when there is none. */
        public JsonObject json() {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** An answer written as an HTML page instead of JSON (the shop's web pages). */
    public record Page(String html) {}

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public static final String[] GRAPHQL_PATHS = {"/pythia/graphql", "/pythia-cdn/graphql"};

    private final Shop shop;
    /** Every seed shop by its id: the first shop and its other shops (Shop.otherShops). */
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Operation> operations = new HashMap<>();
    private HttpsServer server;

    /** A server over the seed catalogue, with the answers of Routes registered. */
    public StandInServer() throws IOException {
        this(Shop.fromSeed());
        Routes.register(this);
    }

    public StandInServer(Shop shop) {
        this.shop = shop;
        shops.put(shop.seed("shop.id").getAsString(), shop);
        shop.otherShops().forEach(other -> shops.put(other.seed("shop.id").getAsString(), other));
        for (String path : GRAPHQL_PATHS) {
            route("GET", path, this::graphql);
            route("POST", path, this::graphql);
        }
    }

    /** The install (X-Customer-Id header) of the GraphQL request an operation is answering. */
    public static final ThreadLocal<String> INSTALL = new ThreadLocal<>();
    /** The host (Host header) the GraphQL request an operation is answering was sent to. */
    public static final ThreadLocal<String> HOST = new ThreadLocal<>();

    public Shop shop() {
        return shop;
    }

    /** The seed shop whose id is {@code id} (the first shop or one of its other shops); null for none. */
    public Shop shop(String id) {
        return shops.get(id);
    }

    /**
     * The seed shop a request names (its shopId, or the clientSNo some REST calls send it as); the
     * first shop when it names none or one the seed lacks, whose answers then tell the shop apart.
     */
    private Shop shopFor(String shopId) {
        return shopId == null ? shop : shops.getOrDefault(shopId, shop);
    }

    public StandInServer route(String method, String pathPattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pathPattern);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pathPattern.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pathPattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
        return this;
    }

    public StandInServer get(String pathPattern, Handler handler) {
        return route("GET", pathPattern, handler);
    }

    public StandInServer post(String pathPattern, Handler handler) {
        return route("POST", pathPattern, handler);
    }

    public StandInServer graphql(String operationName, Operation operation) {
        operations.put(operationName, operation);
        return this;
    }

    /** Starts on the loopback address; port 0 picks a free one (see {@link #port()}). */
    public StandInServer start(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        SSLContext context = sslContext();
        setUpJdkTls(context);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static boolean jdkTlsSetUp;

    /**
     * Sets up the JDK's TLS tables (its named groups) once, before a first connection. Under
     * Robolectric, Conscrypt is the first security provider, and the JDK can't build those tables
     * through it, so they are built with Conscrypt out of the list for that moment.
     */
    private static synchronized void setUpJdkTls(SSLContext context) {
        if (jdkTlsSetUp) return;
        jdkTlsSetUp = true;
        List<Provider> providers = List.of(Security.getProviders());
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider(conscrypt.getName());
        try {
            context.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, providers.indexOf(conscrypt) + 1);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("standin.storepass", "stand-in").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("standin.keystore", "target/stand-in/server.p12")))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            answer = null;
            status = 404;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equalsIgnoreCase(method) && m.matches()) {
                    Map<String, String> params = new LinkedHashMap<>();
                    for (int i = 0; i < route.names.size(); i++) {
                        params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                    }
                    Shop asked = shopFor(query.containsKey("shopId") ? query.get("shopId") : query.get("clientSNo"));
                    answer = route.handler.answer(new Request(method, path, params, query, body,
                            exchange.getRequestHeaders(), exchange.getResponseHeaders()), asked);
                    status = 200;
                    break;
                }
            }
            if (status == 404) {
                answer = Map.of("message", "stand-in has no route " + method + " " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Map.of("message", String.valueOf(e));
        }
        byte[] bytes = (answer instanceof Page page ? page.html()
                : GSON.toJson(answer instanceof JsonElement ? answer : GSON.toJsonTree(answer))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer instanceof Page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Apollo's GET sends query, operationName and variables (JSON) as query parameters; POST sends
     * them as one JSON object. Without operationName the name is read from the query text.
     */
    private Object graphql(Request request, Shop shop) throws Exception {
        JsonObject call = request.method.equals("POST") ? request.json() : new JsonObject();
        if (!request.method.equals("POST")) {
            request.query.forEach(call::addProperty);
            if (request.query("variables") != null) {
                call.add("variables", JsonParser.parseString(request.query("variables")));
            }
        }
        String name = call.has("operationName") && !call.get("operationName").isJsonNull()
                ? call.get("operationName").getAsString() : null;
        if (name == null && call.has("query")) {
            Matcher m = Pattern.compile("(?:query|mutation)\\s+(\\w+)").matcher(call.get("query").getAsString());
            name = m.find() ? m.group(1) : null;
        }
        JsonObject variables = call.has("variables") && call.get("variables").isJsonObject()
                ? call.getAsJsonObject("variables") : new JsonObject();
        Operation operation = operations.get(name);
        Map<String, Object> response = new LinkedHashMap<>();
        if (operation == null) {
            response.put("data", null);
            response.put("errors", List.of(Map.of("message", "stand-in has no answer for operation " + name)));
        } else {
            JsonElement shopId = variables.get("shopId");
            INSTALL.set(request.header("X-Customer-Id"));
            HOST.set(request.header("Host"));
            response.put("data", operation.data(variables, shopId == null || shopId.isJsonNull() ? shop : shopFor(shopId.getAsString())));
        }
        return response;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Starts the server and prints its port; the port comes from the first argument or standin.port. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "0"));
        StandInServer server = new StandInServer().start(port);
        System.out.println(server.port());
        Thread.currentThread().join();
    }
}
