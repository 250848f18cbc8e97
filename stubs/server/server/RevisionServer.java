// Stand-in for the revision backend (RevisionApi; the tree names no URL for it, the app's setting
// bestmirror.revisionApiUrl defaults to https://revision-api.example/). Keeps users, comparisons
// (to-compares), votes, reports and blocks in memory, seeded from the data folder's revision.json
// (interests and categories, report reasons, users with a refresh token each, to-compares whose
// images are files of files/). Sessions: POST auth/refresh-token trades a refresh token for a new
// pair; the access token is a JWT (unsigned, "exp" one hour on) sent as "Authorization: Bearer".
// This stand-in's own rules: a vote is one per user and to-compare (answer 0 first image, 1 second, 2 skipped); reporting a
// user hides that user from the reporter; reporting a to-compare hides it from the reporter, and
// REPORTS_TO_BLOCK reports from different users block it for everyone. Deleting the account (DELETE
// users/me) takes the user's comparisons, votes, blocks and sessions with it.
// Start: RevisionServer PORT DATA_FOLDER.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RevisionServer extends StubServer {

    public static final int REPORTS_TO_BLOCK = 3;

    private static final class Image {
        final byte[] bytes;
        final String mime;

        Image(byte[] bytes, String mime) {
            this.bytes = bytes;
            this.mime = mime;
        }
    }

    private static final class ToCompare {
        long id;
        long ownerId;
        String description;
        JsonArray interests;
        Instant createdAt;
        Long firstImage;
        Long secondImage;
        final Map<Long, Integer> answers = new HashMap<>();
        final Set<Long> reporters = new HashSet<>();

        boolean blocked() {
            return reporters.size() >= REPORTS_TO_BLOCK;
        }

        int count(int answer) {
            return (int) answers.values().stream().filter(a -> a == answer).count();
        }
    }

    private final JsonObject revisionData = new JsonObject();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<Long, Image> images = new HashMap<>();
    private final Map<Long, ToCompare> toCompares = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> hiddenUsers = new HashMap<>();
    private final List<JsonObject> userReports = new ArrayList<>();
    private long nextId = 1000;

    public RevisionServer(int port, File dataDir) throws IOException, NotFound {
        super(port, dataDir);
        JsonObject seed = readJson("revision.json").getAsJsonObject();
        for (String key : new String[] {"interestsAndCategories", "reportedToCompareReasons", "reportedUserReasons"}) {
            revisionData.add(key, seed.get(key));
        }
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            refreshTokens.put(user.remove("refreshToken").getAsString(), user.get("id").getAsLong());
            users.put(user.get("id").getAsLong(), user);
        }
        for (JsonElement element : seed.getAsJsonArray("toCompares")) {
            JsonObject item = element.getAsJsonObject();
            ToCompare toCompare = new ToCompare();
            toCompare.id = item.get("id").getAsLong();
            toCompare.ownerId = item.get("owner").getAsLong();
            toCompare.description = item.get("description").getAsString();
            toCompare.interests = item.getAsJsonArray("interestAndCategories");
            toCompare.createdAt = Instant.parse(item.get("createdAt").getAsString());
            toCompare.firstImage = seedImage(item.get("firstImage").getAsString());
            toCompare.secondImage = seedImage(item.get("secondImage").getAsString());
            toCompares.put(toCompare.id, toCompare);
        }
    }

    private long seedImage(String relative) throws IOException, NotFound {
        File file = new File(new File(dataDir, "files"), relative);
        if (!file.isFile()) throw new NotFound(relative);
        long id = nextId++;
        images.put(id, new Image(Files.readAllBytes(file.toPath()), URLConnection.guessContentTypeFromName(file.getName())));
        return id;
    }

    /** A new token pair for the user. */
    private JsonObject issueTokens(long userId) {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, userId);
        String access = jwt(userId);
        accessTokens.put(access, userId);
        JsonObject pair = new JsonObject();
        pair.addProperty("accessToken", access);
        pair.addProperty("refreshToken", refresh);
        return pair;
    }

    private static String jwt(long userId) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        long now = Instant.now().getEpochSecond();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(("{\"sub\":\"" + userId + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}")
                .getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + encoder.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
    }

    private static final Pattern ITEM = Pattern.compile("/to-compares/my/(\\d+)");
    private static final Pattern BY_USER = Pattern.compile("/users/(\\d+)/to-compares");
    private static final Pattern IMAGE = Pattern.compile("/images/(\\d+)");

    @Override
    protected synchronized void handle(HttpExchange exchange, String path, Map<String, String> query) throws Exception {
        String route = exchange.getRequestMethod() + " " + path;
        Matcher image = IMAGE.matcher(path);
        if (route.equals("POST /auth/refresh-token")) {
            Long userId = refreshTokens.remove(readBody(exchange).get("refreshToken").getAsString());
            if (userId == null) {
                sendText(exchange, 401, "unknown refresh token");
            } else {
                sendJson(exchange, issueTokens(userId));
            }
            return;
        } else if (route.equals("POST /auth/login")) {
            login(exchange);
            return;
        } else if (route.equals("GET /revision-data")) {
            JsonObject response = new JsonObject();
            response.add("data", revisionData);
            sendJson(exchange, response);
            return;
        } else if (exchange.getRequestMethod().equals("GET") && image.matches()) {
            Image found = images.get(Long.parseLong(image.group(1)));
            if (found == null) throw new NotFound(path);
            exchange.getResponseHeaders().set("Content-Type", found.mime == null ? "application/octet-stream" : found.mime);
            exchange.sendResponseHeaders(200, found.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(found.bytes);
            }
            return;
        }

        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Long me = authorization == null ? null : accessTokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (me == null || isExpired(authorization)) {
            sendText(exchange, 401, "sign in first");
            return;
        }
        String base = baseOf(exchange);
        Matcher item = ITEM.matcher(path);
        Matcher byUser = BY_USER.matcher(path);
        if (route.equals("GET /to-compares/for-me")) {
            Set<Long> hidden = hiddenUsers.getOrDefault(me, Set.of());
            sendData(exchange, newestFirst(toCompares.values().stream()
                    .filter(t -> t.ownerId != me && !t.blocked() && !t.answers.containsKey(me) && !t.reporters.contains(me)
                            && !hidden.contains(t.ownerId))
                    .toList(), true).stream().map(t -> {
                        JsonObject json = toCompareJson(t, base);
                        json.add("owner", ownerJson(users.get(t.ownerId)));
                        return json;
                    }).toList());
        } else if (route.equals("GET /to-compares/my")) {
            int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
            boolean descending = Boolean.parseBoolean(query.getOrDefault("descending", "false"));
            sendData(exchange, newestFirst(mine(me), descending).stream().limit(limit).map(t -> {
                JsonObject json = toCompareJson(t, base);
                json.addProperty("blocked", t.blocked());
                return json;
            }).toList());
        } else if (exchange.getRequestMethod().equals("GET") && item.matches()) {
            ToCompare found = toCompares.get(Long.parseLong(item.group(1)));
            if (found == null || found.ownerId != me) throw new NotFound(path);
            JsonObject json = toCompareJson(found, base);
            json.addProperty("blocked", found.blocked());
            JsonObject response = new JsonObject();
            response.add("data", json);
            sendJson(exchange, response);
        } else if (exchange.getRequestMethod().equals("GET") && byUser.matches()) {
            long owner = Long.parseLong(byUser.group(1));
            if (!users.containsKey(owner)) throw new NotFound(path);
            sendData(exchange, newestFirst(mine(owner), true).stream().filter(t -> !t.blocked()).map(t -> {
                JsonObject json = toCompareJson(t, base);
                Integer answer = t.answers.get(me);
                json.add("answer", answer == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(answer));
                return json;
            }).toList());
        } else if (route.equals("GET /users/me")) {
            sendMe(exchange, me);
        } else if (route.equals("DELETE /users/me")) {
            deleteUser(me);
            sendText(exchange, 200, "");
        } else if (route.equals("POST /to-compares")) {
            createToCompare(exchange, me);
        } else if (route.equals("POST /users/register")) {
            register(exchange, me, base);
        } else if (route.equals("POST /comparisons")) {
            JsonObject body = readBody(exchange);
            ToCompare found = toCompares.get(body.get("toCompare").getAsLong());
            int answer = body.get("answer").getAsInt();
            if (found == null || found.blocked()) throw new NotFound("to-compare " + body.get("toCompare"));
            if (answer < 0 || answer > 2 || found.ownerId == me) {
                sendText(exchange, 400, "answer must be 0, 1 or 2, on another user's to-compare");
            } else if (found.answers.putIfAbsent(me, answer) != null) {
                sendText(exchange, 409, "already answered");
            } else {
                sendText(exchange, 201, "");
            }
        } else if (route.equals("POST /users/hide")) {
            long userId = readBody(exchange).get("user").getAsLong();
            if (!users.containsKey(userId)) throw new NotFound("user " + userId);
            hiddenUsers.computeIfAbsent(me, k -> new HashSet<>()).add(userId);
            sendText(exchange, 201, "");
        } else if (route.equals("POST /reported-users")) {
            JsonObject body = readBody(exchange);
            long userId = body.get("user").getAsLong();
            if (!users.containsKey(userId) || !hasReason("reportedUserReasons", body.get("reason").getAsLong())) {
                throw new NotFound("user or reason " + body);
            }
            body.addProperty("reporter", me);
            userReports.add(body);
            hiddenUsers.computeIfAbsent(me, k -> new HashSet<>()).add(userId);
            sendText(exchange, 201, "");
        } else if (route.equals("POST /reported-to-compares")) {
            JsonObject body = readBody(exchange);
            ToCompare found = toCompares.get(body.get("toCompare").getAsLong());
            if (found == null || !hasReason("reportedToCompareReasons", body.get("reason").getAsLong())) {
                throw new NotFound("to-compare or reason " + body);
            }
            found.reporters.add(me);
            sendText(exchange, 201, "");
        } else if (handleHiddenUsers(exchange, path, route, me)) {
            return;
        } else if (handleMyProfile(exchange, path, route, me, base)) {
            return;
        } else {
            throw new NotFound(route);
        }
    }

    /** Accounts of the sign-in services (provider and the account's token) and their users. */
    private final Map<String, Long> providerAccounts = new HashMap<>();

    /**
     * Signs in with a sign-in service's account ("provider", "accessToken"); the first sign-in of an
     * account makes a new, not yet confirmed user (registration completes it). Answers a token pair.
     */
    private void login(HttpExchange exchange) throws IOException {
        JsonObject body = readBody(exchange);
        JsonElement provider = body.get("provider");
        JsonElement token = body.get("accessToken");
        if (provider == null || token == null || provider.isJsonNull() || token.isJsonNull() || token.getAsString().isBlank()) {
            sendText(exchange, 400, "provider and accessToken are required");
            return;
        }
        String account = provider.getAsString().toLowerCase() + ":" + token.getAsString();
        Long userId = providerAccounts.get(account);
        if (userId == null) {
            userId = nextId++;
            String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
            JsonObject user = new JsonObject();
            user.addProperty("id", userId);
            user.add("username", JsonNull.INSTANCE);
            user.addProperty("provider", provider.getAsString().toLowerCase());
            user.addProperty("confirmed", false);
            user.addProperty("blocked", false);
            user.addProperty("suspended", false);
            user.addProperty("createdAt", now);
            user.addProperty("updatedAt", now);
            for (String key : new String[] {"birthDate", "aboutMe", "suspendedUntil", "lastWarning", "image", "gender"}) {
                user.add(key, JsonNull.INSTANCE);
            }
            for (String key : new String[] {"interestAndCategories", "sexualOrientations", "interestedGenders"}) {
                user.add(key, new JsonArray());
            }
            users.put(userId, user);
            providerAccounts.put(account, userId);
        }
        sendJson(exchange, issueTokens(userId));
    }

    /** Deletes the account [userId] with its comparisons, its votes, its blocks and its sessions. */
    private void deleteUser(long userId) {
        users.remove(userId);
        toCompares.values().removeIf(t -> t.ownerId == userId);
        toCompares.values().forEach(t -> t.answers.remove(userId));
        hiddenUsers.remove(userId);
        hiddenUsers.values().forEach(hidden -> hidden.remove(userId));
        accessTokens.values().removeIf(id -> id == userId);
        refreshTokens.values().removeIf(id -> id == userId);
        providerAccounts.values().removeIf(id -> id == userId);
    }

    private static final Pattern HIDDEN_USER = Pattern.compile("/users/hidden/(\\d+)");

    /** The users I blocked (GET users/hidden, owners as in the feed) and unblocking one (DELETE users/hidden/ID). */
    private boolean handleHiddenUsers(HttpExchange exchange, String path, String route, long me) throws Exception {
        Matcher hidden = HIDDEN_USER.matcher(path);
        if (route.equals("GET /users/hidden")) {
            JsonArray list = new JsonArray();
            for (Long id : hiddenUsers.getOrDefault(me, Set.of())) list.add(ownerJson(users.get(id)));
            sendJson(exchange, list);
        } else if (exchange.getRequestMethod().equals("DELETE") && hidden.matches()) {
            Set<Long> mine = hiddenUsers.getOrDefault(me, new HashSet<>());
            if (!mine.remove(Long.parseLong(hidden.group(1)))) throw new NotFound(path);
            sendText(exchange, 204, "");
        } else {
            return false;
        }
        return true;
    }

    /** My user, under the user key. */
    private void sendMe(HttpExchange exchange, long me) throws IOException {
        JsonObject response = new JsonObject();
        response.add("user", users.get(me));
        sendJson(exchange, response);
    }

    /**
     * My profile's changes, each answered with my user: name and interests (PUT users/me, "username"
     * not blank, "interestAndCategories" known ids), photo (PUT users/me/image, multipart part
     * "image"); and removing one of my to-compares (DELETE to-compares/my/ID).
     */
    private boolean handleMyProfile(HttpExchange exchange, String path, String route, long me, String base) throws Exception {
        Matcher item = ITEM.matcher(path);
        JsonObject user = users.get(me);
        if (route.equals("PUT /users/me")) {
            JsonObject body = readBody(exchange);
            JsonElement name = body.get("username");
            JsonElement interests = body.get("interestAndCategories");
            if (name == null || name.isJsonNull() || name.getAsString().isBlank() || interests == null || !interests.isJsonArray()) {
                sendText(exchange, 400, "username (not blank) and interestAndCategories are required");
                return true;
            }
            for (JsonElement interest : interests.getAsJsonArray()) {
                if (!hasReason("interestsAndCategories", interest.getAsLong())) throw new NotFound("interest " + interest);
            }
            user.addProperty("username", name.getAsString().trim());
            user.add("interestAndCategories", interests);
        } else if (route.equals("PUT /users/me/image")) {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> types = new HashMap<>();
            readMultipart(exchange, parts, types);
            if (!parts.containsKey("image")) {
                sendText(exchange, 400, "image is required");
                return true;
            }
            long id = nextId++;
            images.put(id, new Image(parts.get("image"), types.get("image")));
            user.add("image", imageJson(id, base));
        } else if (exchange.getRequestMethod().equals("DELETE") && item.matches()) {
            ToCompare found = toCompares.get(Long.parseLong(item.group(1)));
            if (found == null || found.ownerId != me) throw new NotFound(path);
            toCompares.remove(found.id);
            sendText(exchange, 200, "");
            return true;
        } else {
            return false;
        }
        user.addProperty("updatedAt", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        sendMe(exchange, me);
        return true;
    }

    private boolean isExpired(String authorization) {
        String[] parts = authorization.replaceFirst("^Bearer ", "").split("\\.");
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                .getAsJsonObject();
        return payload.get("exp").getAsLong() < Instant.now().getEpochSecond();
    }

    private boolean hasReason(String kind, long id) {
        for (JsonElement reason : revisionData.getAsJsonArray(kind)) {
            if (reason.getAsJsonObject().get("id").getAsLong() == id) return true;
        }
        return false;
    }

    private List<ToCompare> mine(long ownerId) {
        return toCompares.values().stream().filter(t -> t.ownerId == ownerId).toList();
    }

    private static List<ToCompare> newestFirst(List<ToCompare> list, boolean descending) {
        Comparator<ToCompare> order = Comparator.comparing((ToCompare t) -> t.createdAt).thenComparingLong(t -> t.id);
        return list.stream().sorted(descending ? order.reversed() : order).toList();
    }

    private void createToCompare(HttpExchange exchange, long me) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> types = new HashMap<>();
        readMultipart(exchange, parts, types);
        if (!parts.containsKey("data") || !parts.containsKey("files.firstImage") || !parts.containsKey("files.secondImage")) {
            sendText(exchange, 400, "data, files.firstImage and files.secondImage are required");
            return;
        }
        JsonObject data = JsonParser.parseString(new String(parts.get("data"), StandardCharsets.UTF_8)).getAsJsonObject();
        ToCompare toCompare = new ToCompare();
        toCompare.id = nextId++;
        toCompare.ownerId = me;
        toCompare.description = data.get("description").getAsString();
        toCompare.interests = data.getAsJsonArray("interestAndCategories");
        toCompare.createdAt = Instant.now();
        toCompare.firstImage = nextId++;
        images.put(toCompare.firstImage, new Image(parts.get("files.firstImage"), types.get("files.firstImage")));
        toCompare.secondImage = nextId++;
        images.put(toCompare.secondImage, new Image(parts.get("files.secondImage"), types.get("files.secondImage")));
        toCompares.put(toCompare.id, toCompare);
        sendText(exchange, 201, "");
    }

    /**
     * Completes the signed-in user made at the first sign-in: "data" (username, birthDate,
     * interestAndCategories) and the profile photo "files.image"; a missing name or birth date is refused.
     */
    private void register(HttpExchange exchange, long me, String base) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> types = new HashMap<>();
        readMultipart(exchange, parts, types);
        JsonObject data = parts.containsKey("data")
                ? JsonParser.parseString(new String(parts.get("data"), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        JsonElement username = data.get("username");
        JsonElement birthDate = data.get("birthDate");
        if (username == null || username.isJsonNull() || username.getAsString().isBlank() || birthDate == null
                || birthDate.isJsonNull() || !parts.containsKey("files.image")) {
            sendText(exchange, 400, "data with username and birthDate, and files.image are required");
            return;
        }
        long imageId = nextId++;
        images.put(imageId, new Image(parts.get("files.image"), types.get("files.image")));
        JsonObject user = users.get(me);
        user.add("username", username);
        user.add("birthDate", birthDate);
        if (data.has("interestAndCategories")) user.add("interestAndCategories", data.get("interestAndCategories"));
        user.add("image", imageJson(imageId, base));
        user.addProperty("confirmed", true);
        user.addProperty("updatedAt", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        sendText(exchange, 201, "");
    }

    /** Splits a multipart/form-data body into its parts by form name. */
    private static void readMultipart(HttpExchange exchange, Map<String, byte[]> parts, Map<String, String> types) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundaryMatch = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatch.find()) return;
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] delimiter = ("\r\n--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // the body starts with the delimiter without its leading CRLF
        byte[] padded = new byte[body.length + 2];
        padded[0] = '\r';
        padded[1] = '\n';
        System.arraycopy(body, 0, padded, 2, body.length);
        int start = indexOf(padded, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(padded, delimiter, headersStart);
            if (next < 0 || headersStart > padded.length) break;
            int headersEnd = indexOf(padded, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(padded, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?im)^Content-Type:\\s*(.+)$").matcher(headers);
            if (name.find()) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(padded, headersEnd + 4, next - headersEnd - 4);
                parts.put(name.group(1), content.toByteArray());
                if (type.find()) types.put(name.group(1), type.group(1).trim());
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void sendData(HttpExchange exchange, List<JsonObject> items) throws IOException {
        JsonArray data = new JsonArray();
        items.forEach(data::add);
        JsonObject response = new JsonObject();
        response.add("data", data);
        sendJson(exchange, response);
    }

    private static JsonElement imageJson(Long id, String base) {
        if (id == null) return JsonNull.INSTANCE;
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("url", base + "images/" + id);
        image.add("formats", JsonNull.INSTANCE);
        return image;
    }

    private JsonObject toCompareJson(ToCompare t, String base) {
        JsonObject json = new JsonObject();
        json.addProperty("id", t.id);
        json.addProperty("description", t.description);
        json.add("interestAndCategories", t.interests);
        json.addProperty("createdAt", t.createdAt.truncatedTo(ChronoUnit.MILLIS).toString());
        json.addProperty("updatedAt", t.createdAt.truncatedTo(ChronoUnit.MILLIS).toString());
        json.add("firstImage", imageJson(t.firstImage, base));
        json.add("secondImage", imageJson(t.secondImage, base));
        json.addProperty("firstAnswerCount", t.count(0));
        json.addProperty("secondAnswerCount", t.count(1));
        return json;
    }

    private static int age(JsonObject user) {
        JsonElement birth = user.get("birthDate");
        if (birth == null || birth.isJsonNull()) return 0;
        LocalDate born = Instant.parse(birth.getAsString()).atZone(ZoneOffset.UTC).toLocalDate();
        return Period.between(born, LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    private JsonObject ownerJson(JsonObject user) {
        JsonObject json = new JsonObject();
        for (String key : new String[] {"id", "username", "createdAt", "updatedAt", "aboutMe", "interestAndCategories"}) {
            json.add(key, user.get(key) == null ? JsonNull.INSTANCE : user.get(key));
        }
        json.addProperty("age", age(user));
        json.add("image", user.get("image"));
        return json;
    }

    /** A copy of the user named [username], or null. */
    public synchronized JsonObject userNamed(String username) {
        return users.values().stream().filter(u -> u.get("username") != null && !u.get("username").isJsonNull()
                && u.get("username").getAsString().equals(username)).findFirst().map(JsonObject::deepCopy).orElse(null);
    }

    /** The user reports received so far, each with its "user", "reason" and "reporter". */
    public synchronized List<JsonObject> userReports() {
        return new ArrayList<>(userReports);
    }

    /** Adds a comparison of [ownerId] with two of the data folder's files, newer than any before; returns its id. */
    public synchronized long addToCompare(long ownerId, String description, String firstImage, String secondImage) throws IOException, NotFound {
        ToCompare toCompare = new ToCompare();
        toCompare.id = nextId++;
        toCompare.ownerId = ownerId;
        toCompare.description = description;
        toCompare.interests = new JsonArray();
        toCompare.createdAt = Instant.now();
        toCompare.firstImage = seedImage(firstImage);
        toCompare.secondImage = seedImage(secondImage);
        toCompares.put(toCompare.id, toCompare);
        return toCompare.id;
    }

    /** The answer [userId] gave to comparison [toCompareId] (0 first image, 1 second, 2 skipped), or null. */
    public synchronized Integer answerOf(long toCompareId, long userId) {
        ToCompare found = toCompares.get(toCompareId);
        return found == null ? null : found.answers.get(userId);
    }

    public static void main(String[] args) throws Exception {
        RevisionServer server = new RevisionServer(portArg(args), dataArg(args));
        server.start();
        System.out.println("Revision backend on " + server.url() + " from " + server.dataDir
                + "  (-Dbestmirror.revisionApiUrl=" + server.url() + ")");
        for (Map.Entry<String, Long> entry : server.refreshTokens.entrySet()) {
            System.out.println("  user " + entry.getValue() + " signs in with refresh token " + entry.getKey());
        }
    }
}
