/*
 * Stand-in for the app's backend services (work log, report, patrol and store services, the file server and
 * sign-in): a small HTTP server on 127.0.0.1:8321, where every address of assets/appId.xml points. It answers
 * the paths declared in stubs/backend/routes/*.json from the seed files given at its start plus what the app
 * posted (kept in memory for the run). README.md, "Stand-in server", tells how a path and a seed are declared.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int PORT = 8321;
    public static final String ROUTES = "stubs/backend/routes";
    public static final String DEMO_SEED = "stubs/backend/seed";
    private static final List<String> KINDS = Arrays.asList("save", "list", "detail", "count", "toggle", "upload", "file");
    private static final Pattern EXPRESSION = Pattern.compile("\\$\\{([^}]*)\\}");
    private static StubServer running;

    private final Map<String, JsonObject> routes = new HashMap<>();
    private final Map<String, JsonArray> collections = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;

    /** Starts the server with the routes of stubs/backend/routes and the given seed files (or folders of them). */
    public static synchronized void start(String... seeds) throws IOException {
        stop();
        running = new StubServer(seeds);
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** A copy of all that a collection holds now: its seed records, then what the app stored. */
    public static synchronized JsonArray stored(String collection) {
        synchronized (running) {
            return running.collection(collection).deepCopy();
        }
    }

    private StubServer(String[] seeds) throws IOException {
        for (File file : jsonFiles(ROUTES)) {
            for (Map.Entry<String, JsonElement> route : read(file).entrySet()) {
                String path = normalize(route.getKey());
                JsonObject declaration = route.getValue().getAsJsonObject();
                if (routes.put(path, declaration) != null || !KINDS.contains(text(declaration, "kind"))) {
                    throw new IllegalArgumentException(file + ": path declared twice or kind not one of " + KINDS + ": " + path);
                }
            }
        }
        for (String seed : seeds) {
            for (File file : jsonFiles(seed)) {
                for (Map.Entry<String, JsonElement> records : read(file).entrySet()) {
                    collection(records.getKey()).addAll(records.getValue().getAsJsonArray());
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    private static List<File> jsonFiles(String path) {
        File file = new File(path);
        File[] inFolder = file.listFiles((folder, name) -> name.endsWith(".json"));
        if (inFolder == null) {
            return file.isFile() ? Arrays.asList(file) : new ArrayList<>();
        }
        Arrays.sort(inFolder);
        return Arrays.asList(inFolder);
    }

    private static JsonObject read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/", "").toLowerCase();
    }

    private JsonArray collection(String name) {
        return collections.computeIfAbsent(name, key -> new JsonArray());
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = normalize(exchange.getRequestURI().getRawPath());
            JsonObject route = routes.get(path);
            if (route == null) {
                System.err.println("stub server: no route for " + path);
                send(exchange, 404, "no route for " + path, "text/plain");
                return;
            }
            synchronized (this) {
                answer(exchange, route, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e), "text/plain");
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, JsonObject route, byte[] body) throws IOException {
        JsonObject request = query(exchange.getRequestURI().getRawQuery());
        String kind = text(route, "kind");
        if (kind.equals("file")) {
            byte[] bytes = files.get(text(request, "fileURL"));
            if (bytes == null) {
                send(exchange, 404, "no file", "text/plain");
            } else {
                send(exchange, 200, bytes, URLConnection.guessContentTypeFromName(text(request, "fileURL")));
            }
            return;
        }
        List<JsonObject> matches = new ArrayList<>();
        Answer answer = new Answer(route, request, matches, base(exchange));
        if (kind.equals("upload")) {
            String name = text(request, "fileName");
            String key = UUID.randomUUID().toString().replace("-", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(key, body);
            JsonObject file = new JsonObject();
            file.addProperty("fileURL", key);
            file.addProperty("fileName", name);
            file.addProperty("size", body.length);
            collection(text(route, "collection")).add(file);
            matches.add(file);
        } else {
            JsonElement posted = body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (posted.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : posted.getAsJsonObject().entrySet()) {
                    request.add(field.getKey(), field.getValue());
                }
            }
            if (kind.equals("save")) {
                matches.add(save(route, answer, posted));
            } else {
                List<JsonElement> records = new ArrayList<>(collection(text(route, "collection")).asList());
                if (route.has("groups")) {
                    records.addAll(groups(route.getAsJsonObject("groups"), request, base(exchange)));
                }
                for (JsonElement record : records) {
                    if (matches(route, answer, record.getAsJsonObject())) {
                        matches.add(record.getAsJsonObject());
                    }
                }
                if (kind.equals("toggle")) {
                    matches.forEach(record -> toggle(route.getAsJsonObject("fields"), record));
                }
                if (route.has("descending")) {
                    matches.sort(Comparator.comparing((JsonObject record) -> text(record, text(route, "descending"))).reversed());
                }
            }
        }
        if (matches.isEmpty() && route.has("require") && route.get("require").getAsBoolean()) {
            send(exchange, route.has("refuseStatus") ? route.get("refuseStatus").getAsInt() : 401,
                    String.valueOf(answer.render(route.has("refuse") ? route.get("refuse") : new JsonObject())), "application/json");
            return;
        }
        answer.page();
        send(exchange, 200, String.valueOf(answer.render(route.get("answer"))), "application/json");
    }

    /** Stores the posted record (the whole body) with the route's "set" fields. */
    private JsonObject save(JsonObject route, Answer answer, JsonElement posted) {
        JsonObject record = posted.isJsonObject() ? posted.getAsJsonObject().deepCopy() : new JsonObject();
        if (route.has("set")) {
            for (Map.Entry<String, JsonElement> field : route.getAsJsonObject("set").entrySet()) {
                record.add(field.getKey(), answer.render(field.getValue()));
            }
        }
        JsonArray collection = collection(text(route, "collection"));
        String key = route.has("key") ? text(route, "key") : null;
        if (key != null) {
            if (!record.has(key) || record.get(key).isJsonNull() || text(record, key).isEmpty()) {
                record.addProperty(key, UUID.randomUUID().toString());
            }
            for (JsonElement stored : collection) {
                if (text(record, key).equals(text(stored.getAsJsonObject(), key))) {
                    for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                        stored.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                    return stored.getAsJsonObject();
                }
            }
        }
        collection.add(record);
        return record;
    }

    /** Each field holding its first value takes the second, any other value the first ({"isFollow": ["1", "0"]}). */
    private static void toggle(JsonObject fields, JsonObject record) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            JsonArray values = field.getValue().getAsJsonArray();
            record.add(field.getKey(), values.get(values.get(0).equals(record.get(field.getKey())) ? 1 : 0).deepCopy());
        }
    }

    /** The records of the groups' collection taken together by the values of its "by" fields, each group one record of its "record" template. */
    private List<JsonElement> groups(JsonObject groups, JsonObject request, String base) {
        Map<String, List<JsonObject>> byValues = new LinkedHashMap<>();
        for (JsonElement record : collection(text(groups, "collection"))) {
            StringBuilder values = new StringBuilder();
            groups.getAsJsonArray("by").forEach(field -> values.append(text(record, field.getAsString())).append('\n'));
            byValues.computeIfAbsent(values.toString(), key -> new ArrayList<>()).add(record.getAsJsonObject());
        }
        List<JsonElement> records = new ArrayList<>();
        for (List<JsonObject> group : byValues.values()) {
            records.add(new Answer(groups, request, group, base).render(groups.get("record")));
        }
        return records;
    }

    /**
     * Whether the record holds each filter field's request value (or a template's value, e.g. "${today}"); a request
     * that leaves a field out isn't filtered by it, unless the route requires a match.
     */
    private static boolean matches(JsonObject route, Answer answer, JsonObject record) {
        if (!route.has("filter")) {
            return true;
        }
        boolean required = route.has("require") && route.get("require").getAsBoolean();
        for (Map.Entry<String, JsonElement> filter : route.getAsJsonObject("filter").entrySet()) {
            String wanted = filter.getKey().contains("${") ? answer.render(new JsonPrimitive(filter.getKey())).getAsString()
                    : text(answer.request, filter.getKey());
            JsonElement held = field(record, filter.getValue().getAsString());
            if (wanted.isEmpty() ? required : held.isJsonArray() ? !held.getAsJsonArray().contains(new JsonPrimitive(wanted))
                    : !wanted.equals(text(record, filter.getValue().getAsString()))) {
                return false;
            }
        }
        return true;
    }

    /** The value at a dotted path ("param.StoreId"), or JSON null. */
    private static JsonElement field(JsonElement from, String path) {
        for (String name : path.split("\\.")) {
            from = from != null && from.isJsonObject() ? from.getAsJsonObject().get(name) : null;
        }
        return from == null ? JsonNull.INSTANCE : from;
    }

    /** The value at a dotted path as text, "" where there is none. */
    private static String text(JsonElement from, String path) {
        JsonElement value = field(from, path);
        return value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject query(String query) {
        JsonObject fields = new JsonObject();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.addProperty(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + PORT : host) + "/";
    }

    private static void send(HttpExchange exchange, int status, String text, String type) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A route's answer template filled in: "${expression}" alone gives a JSON value, inside a longer text its text. */
    private final class Answer {
        private final JsonObject route;
        private final JsonObject request;
        private final List<JsonObject> all;
        private List<JsonObject> matches;
        private final String base;
        private JsonObject current;

        Answer(JsonObject route, JsonObject request, List<JsonObject> matches, String base) {
            this.route = route;
            this.request = request;
            this.all = matches;
            this.matches = matches;
            this.base = base;
        }

        /**
         * Keeps the page that the request's page fields ask for ("page": {"index", "size", "first"}), or with
         * "after" and "key" the page after the record whose key field holds the request's "after" value.
         */
        void page() {
            JsonObject page = route.getAsJsonObject("page");
            if (page == null || text(request, text(page, "size")).isEmpty()
                    || !page.has("after") && text(request, text(page, "index")).isEmpty()) {
                return;
            }
            int size = Integer.parseInt(text(request, text(page, "size")));
            int first = page.has("first") ? page.get("first").getAsInt() : 0;
            int from = page.has("after") ? 0 : Math.max(0, (Integer.parseInt(text(request, text(page, "index"))) - first) * size);
            for (int i = 0; page.has("after") && i < all.size(); i++) {
                if (text(all.get(i), text(page, "key")).equals(text(request, text(page, "after")))) {
                    from = i + 1;
                }
            }
            matches = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        }

        JsonElement render(JsonElement template) {
            if (template == null || template.isJsonNull()) {
                return JsonNull.INSTANCE;
            }
            if (template.isJsonObject()) {
                JsonObject object = new JsonObject();
                for (Map.Entry<String, JsonElement> field : template.getAsJsonObject().entrySet()) {
                    object.add(field.getKey(), render(field.getValue()));
                }
                return object;
            }
            if (template.isJsonArray()) {
                JsonArray array = new JsonArray();
                for (JsonElement element : template.getAsJsonArray()) {
                    array.add(render(element));
                }
                return array;
            }
            if (!template.getAsJsonPrimitive().isString()) {
                return template;
            }
            String text = template.getAsString();
            Matcher matcher = EXPRESSION.matcher(text);
            if (matcher.matches()) {
                return value(matcher.group(1));
            }
            StringBuffer filled = new StringBuffer();
            while (matcher.find()) {
                JsonElement value = value(matcher.group(1));
                matcher.appendReplacement(filled, Matcher.quoteReplacement(value.isJsonNull() ? ""
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString()));
            }
            matcher.appendTail(filled);
            return new JsonPrimitive(filled.toString());
        }

        private JsonElement value(String expression) {
            if (expression.equals("items")) {
                JsonArray items = new JsonArray();
                for (JsonObject record : matches) {
                    items.add(item(record));
                }
                return items;
            }
            if (expression.equals("item")) {
                return current != null ? current : matches.isEmpty() ? JsonNull.INSTANCE : item(matches.get(0));
            }
            if (expression.startsWith("item.")) {
                return field(current != null ? current : matches.isEmpty() ? null : matches.get(0), expression.substring(5));
            }
            if (expression.startsWith("req.")) {
                return field(request, expression.substring(4));
            }
            if (expression.equals("count")) {
                return new JsonPrimitive(all.size());
            }
            if (expression.startsWith("count:")) {
                String[] test = expression.substring(6).split("=", 2);
                return new JsonPrimitive(all.stream().filter(record -> text(record, test[0]).equals(test[1])).count());
            }
            if (expression.startsWith("has:")) {
                String[] test = expression.substring(4).split("[:=]", 3);
                String wanted = text(request, test[2]);
                return new JsonPrimitive(!wanted.isEmpty() && collection(test[0]).asList().stream()
                        .anyMatch(record -> text(record, test[1]).equals(wanted)));
            }
            switch (expression) {
                case "now": return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                case "time": return new JsonPrimitive(new SimpleDateFormat("HH:mm").format(new Date()));
                case "today": return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                case "guid": return new JsonPrimitive(UUID.randomUUID().toString());
                case "base": return new JsonPrimitive(base);
                default: throw new IllegalArgumentException("unknown expression ${" + expression + "}");
            }
        }

        /** A record as the route's "item" template shapes it, or as stored. */
        private JsonElement item(JsonObject record) {
            if (!route.has("item")) {
                return record.deepCopy();
            }
            current = record;
            try {
                return render(route.get("item"));
            } finally {
                current = null;
            }
        }
    }
}
