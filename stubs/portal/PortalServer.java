/*
 * stubs/: a small working replacement for the partner portal, the server the app talks to (its fixed
 * host can't be had). An HTTP server on a loopback port that answers each path the app calls from the
 * portal data it holds (portal-data.json beside this file, read at start, kept in memory) and from the
 * request: records are filtered by the signed-in user and the query, saves change the data so that later
 * reads show them. OTP sign-in is a stand-in: the OTP is logged instead of being sent by SMS.
 * Started in-process by the tests and by the README's start command.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PortalServer {

    public static final String API_PATH = "/Api/MpartnerApi2/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One portal call: the request in, what the server answers out (serialized as JSON). */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** What one call brings: its endpoint name, query, body and, once the session is checked, its user. */
    public static class Request {
        public final String name;
        public final Map<String, String> query;
        public final JsonElement body;
        public JsonObject user;

        Request(String name, Map<String, String> query, JsonElement body) {
            this.name = name;
            this.query = query;
            this.body = body;
        }

        /** A query parameter, else the field of a JSON object body, else "". */
        public String param(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has(key)
                    && !body.getAsJsonObject().get(key).isJsonNull()) {
                JsonElement value = body.getAsJsonObject().get(key);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return "";
        }

        public String userId() {
            return user.get("user_id").getAsString();
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Random random = new Random();

    public PortalServer(int port) throws IOException {
        String file = System.getProperty("portal.data", "stubs/portal/portal-data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API_PATH, this::serve);
        open.put("CreateOtp", this::createOtp);
        open.put("VerifyOtp", this::verifyOtp);
        // pictures are fetched by plain url, without a session (and the fan screens split "url&title" on "&")
        open.put("Image", request -> image(request.param("name")));
        HomeEndpoints.register(this);
        DigitalSchemeEndpoints.register(this);
        SecondarySchemeEndpoints.register(this);
        CouponEndpoints.register(this);
        QuizEndpoints.register(this);
        CatalogEndpoints.register(this);
        PdiEndpoints.register(this);
        FanEndpoints.register(this);
        ContestEndpoints.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static PortalServer start() throws IOException {
        PortalServer portal = new PortalServer(0);
        portal.server.start();
        return portal;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    /** Registers an endpoint that needs a signed-in user with a valid token. */
    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Registers an endpoint served without a session: links the app fetches without the session parameters
     *  (images and documents loaded by Glide or the download manager, URLs the code builds from ids only). */
    public void registerOpen(String name, Endpoint endpoint) {
        open.put(name, endpoint);
    }

    /** The data table of that name (an array of records), created empty when absent. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The records of a table whose fields equal the given ones ("user_id" is the usual filter). */
    public List<JsonObject> rows(String table, String... fieldsAndValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject row = element.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
                JsonElement value = row.get(fieldsAndValues[i]);
                match &= value != null && !value.isJsonNull() && value.getAsString().equals(fieldsAndValues[i + 1]);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The usual answer: Status 200, the session's token, a message, and the given fields. */
    public JsonObject ok(Request request, Object... fieldsAndValues) {
        return answer("200", request.user == null ? "" : request.user.get("token").getAsString(), "Success", fieldsAndValues);
    }

    public static JsonObject answer(String status, String token, String message, Object... fieldsAndValues) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Token", token);
        answer.addProperty("Message", message);
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
            answer.add((String) fieldsAndValues[i], GSON.toJsonTree(fieldsAndValues[i + 1]));
        }
        return answer;
    }

    /** The link to one of the portal's pictures, by its name in the data ("images" holds their colours). */
    public String imageUrl(String name) {
        return baseUrl() + "Image?name=" + name;
    }

    /** A copy of the records whose picture fields, at any depth, hold the links to those pictures instead of their names. */
    public JsonArray withImageLinks(JsonArray rows, String... fields) {
        JsonArray copy = rows.deepCopy();
        linkImages(copy, Arrays.asList(fields));
        return copy;
    }

    private void linkImages(JsonElement element, List<String> fields) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> linkImages(item, fields));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (fields.contains(field.getKey()) && field.getValue().isJsonPrimitive()) {
                    field.setValue(new JsonPrimitive(imageUrl(field.getValue().getAsString())));
                } else {
                    linkImages(field.getValue(), fields);
                }
            }
        }
    }

    /** A 2x2 BMP of the picture's colour (every byte under 0x80, so it travels as the raw text body). */
    private Object image(String name) {
        List<JsonObject> rows = rows("images", "name", name);
        if (rows.isEmpty()) {
            return answer("404", "", "No such image");
        }
        JsonArray rgb = rows.get(0).getAsJsonArray("color");
        byte[] pixel = {(byte) (rgb.get(2).getAsInt() & 0x7f), (byte) (rgb.get(1).getAsInt() & 0x7f), (byte) (rgb.get(0).getAsInt() & 0x7f)};
        byte[] bmp = new byte[70];
        int[] header = {'B', 'M', 70, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 2, 0, 0, 0, 2, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 16};
        for (int i = 0; i < header.length; i++) {
            bmp[i] = (byte) header[i];
        }
        for (int row = 0; row < 2; row++) {
            System.arraycopy(pixel, 0, bmp, 54 + row * 8, 3);
            System.arraycopy(pixel, 0, bmp, 57 + row * 8, 3);
        }
        return new String(bmp, StandardCharsets.US_ASCII);
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private JsonObject userByMobile(String mobile) {
        List<JsonObject> users = rows("users", "mobile_no", mobile);
        return users.isEmpty() ? null : users.get(0);
    }

    private Object createOtp(Request request) {
        JsonObject user = userByMobile(request.param("mobile_no"));
        if (user == null) {
            return answer("404", "", "This mobile number is not registered");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(request.param("mobile_no"), otp);
        System.out.println("[portal] OTP for " + request.param("mobile_no") + ": " + otp);
        return answer("200", "", "OTP sent to your mobile number");
    }

    private Object verifyOtp(Request request) {
        String mobile = request.param("mobile_no");
        JsonObject user = userByMobile(mobile);
        if (user == null || !otps.containsKey(mobile) || !otps.get(mobile).equals(request.param("otp"))) {
            return answer("401", "", "Invalid OTP");
        }
        otps.remove(mobile);
        user.addProperty("token", Long.toHexString(random.nextLong()));
        JsonObject answer = answer("200", user.get("token").getAsString(), "Verified");
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("token")) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        return answer;
    }

    /** The OTP the server made for that mobile number (what the SMS would have carried). */
    public String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    private synchronized Object dispatch(Request request) {
        if (open.containsKey(request.name)) {
            return open.get(request.name).handle(request);
        }
        Endpoint endpoint = endpoints.get(request.name);
        if (endpoint == null) {
            return null;
        }
        List<JsonObject> users = rows("users", "user_id", request.param("user_id"));
        if (users.isEmpty() || !users.get(0).has("token") || !users.get(0).get("token").getAsString().equals(request.param("token"))) {
            return answer("401", "", "Session expired");
        }
        request.user = users.get(0);
        return endpoint.handle(request);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
            Object answer = dispatch(new Request(name, query, body));
            byte[] bytes = answer == null ? "{\"Status\":\"404\",\"Message\":\"Unknown path\"}".getBytes(StandardCharsets.UTF_8)
                    : answer instanceof byte[] ? (byte[]) answer
                    : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
