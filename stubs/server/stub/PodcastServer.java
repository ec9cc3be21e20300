// Stand-in for the app's backend server (not served): every path of the app's Api, answered from server-data.json beside it.
package stub;

import com.google.gson.Gson;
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
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Listens on 127.0.0.1 (port: system property stub.server.port, else a free one). Its data is
 * read from stub.server.data (default stubs/server/stub/server-data.json, relative to the project
 * basedir) and everything the app sends is stored in that tree, in memory.
 * In-process: PodcastServer.start() before PbConf is loaded; it sets pbconfig.baseUrl, pbconfig.apiKey
 * and pbconfig.apiSec. Alone: main().
 */
public class PodcastServer {

    private static PodcastServer running;

    /**
     * Everything the app stores lives only in this in-memory tree and is lost on reset() or when
     * the process ends; nothing is written back to the data file.
     */
    private final JsonObject data;
    private final HttpServer server;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();

    private PodcastServer(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the server once per process and points the pbconfig.* properties at it. */
    public static synchronized PodcastServer start() throws IOException {
        if (running != null) return running;
        PodcastServer s = new PodcastServer(read(), Integer.getInteger("stub.server.port", 0));
        // Started from a daemon thread so that the dispatcher thread is a daemon too and an
        // in-process server never keeps the JVM alive.
        Thread starter = new Thread(s.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty("pbconfig.baseUrl", s.baseUrl);
        System.setProperty("pbconfig.apiKey", s.data.getAsJsonObject("client").get("key").getAsString());
        System.setProperty("pbconfig.apiSec", s.data.getAsJsonObject("client").get("secret").getAsString());
        running = s;
        return s;
    }

    private static JsonObject read() throws IOException {
        String file = System.getProperty("stub.server.data", "stubs/server/stub/server-data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Puts the data back as the file has it, dropping everything stored since (each test starts from it). */
    public static synchronized void reset() throws IOException {
        JsonObject fresh = read();
        synchronized (running) {
            for (String key : new ArrayList<>(running.data.keySet())) running.data.remove(key);
            for (Map.Entry<String, JsonElement> e : fresh.entrySet()) running.data.add(e.getKey(), e.getValue());
        }
    }

    public static void main(String[] args) throws Exception {
        PodcastServer s = start();
        System.out.println("Server stand-in listening at " + s.baseUrl());
        System.out.println("-Dpbconfig.baseUrl=" + s.baseUrl() + " -Dpbconfig.apiKey=" + System.getProperty("pbconfig.apiKey")
                + " -Dpbconfig.apiSec=" + System.getProperty("pbconfig.apiSec"));
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The data and everything stored since the start, as JSON text (the app's host has Gson classes of its own). */
    public synchronized String data() {
        return data.toString();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        int status;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Req {
        String method;
        String path;
        Map<String, String> query;
        Map<String, String> form;
        String authorization;
        String range;

        String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }
    }

    private static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            req.query = parseForm(ex.getRequestURI().getRawQuery());
            req.form = "POST".equals(req.method)
                    ? parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)) : new HashMap<>();
            req.authorization = ex.getRequestHeaders().getFirst("Authorization");
            req.range = ex.getRequestHeaders().getFirst("Range");
            reply = route(req);
        } catch (Refused r) {
            reply = error(r.status, r.getMessage());
            if (r.status == 401) reply.headers.put("WWW-Authenticate", "Bearer error=\"invalid_token\"");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.body);
        } catch (IOException closedByClient) {
            // a player or downloader that stops reading early closes the connection
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private Reply json(JsonObject o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("msg", error);
        Reply r = json(o);
        r.status = status;
        return r;
    }

    /** An answer with status 200 whose error field says why the server refused the action. */
    private Reply refusal(String error) {
        return error(200, error);
    }

    private Reply ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        return json(o);
    }

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static final Pattern PODCAST = Pattern.compile("podcasts/([^/]+)(?:/(episodes|episodeIdList|episodeIdListV2|follow|unfollow))?");
    private static final Pattern EPISODE = Pattern.compile("episodes/([^/]+)(?:/(like|unlike))?");
    private static final Pattern COMMENT = Pattern.compile("episodeComments/([^/]+)/(like|unlike|block|delete)");
    private static final Pattern MEDIA = Pattern.compile("media/([^/.]+)\\.(wav|avi|pdf)");
    private static final Pattern IMAGE = Pattern.compile("images/([a-z0-9-]+)\\.png");

    private Reply route(Req req) {
        String p = req.path;
        Matcher m;
        // files and the sign-in pages need no access token
        if ((m = MEDIA.matcher(p)).matches()) return get(req) ? media(req, m.group(1), m.group(2)) : notAllowed();
        if ((m = IMAGE.matcher(p)).matches()) return get(req) ? new Reply(200, "image/png", png(m.group(1))) : notAllowed();
        synchronized (this) {
            switch (p) {
                case "sso/login": return ssoLogin(req);
                case "sso/success": return ssoSuccess(req);
                case "sso/logout": return ssoLogout(req);
                case "users/login": return post(req) ? login(req) : notAllowed();
                case "users/signup": return post(req) ? signUp(req) : notAllowed();
                case "oauth/token": return post(req) ? oauthToken(req) : notAllowed();
                case "oauth/refresh": return post(req) ? refresh(req) : notAllowed();
                case "users/retrieve": return post(req) ? retrieve(req) : notAllowed();
                default:
            }
            String user = user(req);
            switch (p) {
                case "company/categories": return get(req) ? categories(req, user) : notAllowed();
                case "podcast/myCompanyPodcasts": return get(req) ? companyPodcasts(req, user) : notAllowed();
                case "company/categoryPodcasts": return get(req) ? categoryPodcasts(req, user) : notAllowed();
                case "users/checkfollowing": return get(req) ? checkFollowing(user) : notAllowed();
                case "podcasts/update": return post(req) ? podcastsUpdate(req, user) : notAllowed();
                case "users/companyDevice": return post(req) ? companyDevice(req, user) : notAllowed();
                case "episode/list": return post(req) ? episodeList(req, user) : notAllowed();
                case "episode/companysearch": return get(req) ? search(req, user) : notAllowed();
                case "episodeComments": return get(req) ? comments(req, user) : notAllowed();
                case "episodeComments/create": return post(req) ? createComment(req, user) : notAllowed();
                case "users/androidEpisodeStatsV2": return post(req) ? stats(req, user) : notAllowed();
                default:
            }
            if ((m = PODCAST.matcher(p)).matches()) {
                JsonObject podcast = find("podcasts", "id", m.group(1));
                if (podcast == null) return error(404, "Podcast not found.");
                String action = m.group(2);
                if (action == null) return get(req) ? podcastInfo(req, podcast, user) : notAllowed();
                switch (action) {
                    case "episodes": return get(req) ? podcastEpisodes(req, podcast, user) : notAllowed();
                    case "episodeIdList": return get(req) ? episodeIds(podcast) : notAllowed();
                    case "episodeIdListV2": return get(req) ? episodeIdsV2(req, podcast, user) : notAllowed();
                    default: return post(req) ? follow(req, podcast, user, "follow".equals(action)) : notAllowed();
                }
            }
            if ((m = EPISODE.matcher(p)).matches()) {
                JsonObject episode = find("episodes", "id", m.group(1));
                if (episode == null || !tagMatches(req, episode)) return error(404, "Episode not found.");
                if (m.group(2) == null) {
                    if (!get(req)) return notAllowed();
                    JsonObject o = new JsonObject();
                    o.add("episode", episodeJson(episode, user));
                    return json(o);
                }
                return post(req) ? likeEpisode(episode, user, "like".equals(m.group(2))) : notAllowed();
            }
            if ((m = COMMENT.matcher(p)).matches()) {
                return post(req) ? commentAction(m.group(1), m.group(2), user) : notAllowed();
            }
        }
        return error(404, "No such path: " + p);
    }

    private static boolean get(Req req) {
        return "GET".equals(req.method) || "HEAD".equals(req.method);
    }

    private static boolean post(Req req) {
        return "POST".equals(req.method);
    }

    private Reply notAllowed() {
        return error(405, "Method not allowed.");
    }

    // ---------------------------------------------------------------- stored data

    private JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    private List<JsonObject> all(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(key) && value.equals(o.get(key).getAsString()))) found.add(o);
        }
        return found;
    }

    private JsonObject findPair(String list, String user, String key, String value) {
        for (JsonObject o : all(list, "user", user)) {
            if (value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    private void removePair(String list, String user, String key, String value) {
        JsonObject o = findPair(list, user, key, value);
        if (o != null) list(list).remove(o);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String url(String path) {
        return path == null || path.startsWith("http") ? path : baseUrl + path;
    }

    private boolean tagMatches(Req req, JsonObject o) {
        String tag = req.param("id_tag");
        return tag == null || tag.isEmpty() || tag.equals(str(o, "id_tag"));
    }

    private static int intParam(Req req, String name, int dflt) {
        String v = req.param(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refused(400, name + " must be a number.");
        }
    }

    private static String required(Req req, String name) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) throw new Refused(400, name + " is required.");
        return v;
    }

    private JsonObject account(String email) {
        return find("accounts", "email", email);
    }

    // ---------------------------------------------------------------- tokens

    /** The user whose access token the request carries, or a 401. */
    private String user(Req req) {
        JsonObject t = find("tokens", "access_token", req.query.get("access_token"));
        if (t == null || t.get("expires_at").getAsLong() <= now()) {
            throw new Refused(401, "The access token is missing, unknown or expired.");
        }
        return t.get("user").getAsString();
    }

    private boolean clientOk(Req req) {
        String[] pair = basic(req.authorization);
        JsonObject client = data.getAsJsonObject("client");
        return pair != null && pair[0].equals(str(client, "key")) && pair[1].equals(str(client, "secret"));
    }

    private static String[] basic(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String b64 = authorization.substring(6).trim();
        byte[] raw;
        try {
            raw = Base64.getDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String s = new String(raw, StandardCharsets.UTF_8);
        int colon = s.indexOf(':');
        return colon < 0 ? null : new String[]{s.substring(0, colon), s.substring(colon + 1)};
    }

    private Reply badClient() {
        Reply r = error(401, "invalid_client");
        r.headers.put("WWW-Authenticate", "Basic realm=\"api\"");
        return r;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A new access token for the user; a refresh keeps its refresh token and retires the old access token. */
    private JsonObject issue(String user, JsonObject row) {
        int lifetime = data.get("token_lifetime").getAsInt();
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user", user);
            row.addProperty("refresh_token", hex(24));
            list("tokens").add(row);
        }
        row.addProperty("access_token", hex(16));
        if (!row.has("issued")) row.add("issued", new JsonArray());
        row.getAsJsonArray("issued").add(str(row, "access_token"));
        row.addProperty("issued_at", now());
        row.addProperty("expires_at", now() + lifetime);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", str(row, "access_token"));
        o.addProperty("expires_in", lifetime);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", "mobile_app");
        o.addProperty("refresh_token", str(row, "refresh_token"));
        return o;
    }

    private void saveDevice(Req req, String user) {
        String deviceToken = req.param("device_token");
        if (deviceToken == null || deviceToken.isEmpty()) return;
        JsonObject d = findPair("devices", user, "device_token", deviceToken);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("user", user);
            d.addProperty("device_token", deviceToken);
            list("devices").add(d);
        }
        for (String k : new String[]{"device_type", "device_id", "device_name", "device_info", "os", "os_version"}) {
            if (req.param(k) != null) d.addProperty(k, req.param(k));
        }
        d.addProperty("time", now());
    }

    private Reply login(Req req) {
        if (!clientOk(req)) return badClient();
        String username = required(req, "username").trim();
        String scope = req.param("scope");
        if (scope != null && !"mobile_app".equals(scope)) return refusal("invalid_scope");
        JsonObject account = account(username);
        if (account == null || !str(account, "password").equals(req.param("password"))) {
            return refusal("Invalid email or password.");
        }
        saveDevice(req, username);
        return json(issue(username, null));
    }

    private Reply signUp(Req req) {
        if (!clientOk(req)) return badClient();
        String username = required(req, "username").trim();
        String password = required(req, "password");
        if (!username.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refusal("Please enter a valid email address.");
        if (password.length() < 8 || !password.matches(".*\\d.*") || !password.matches(".*[a-zA-Z].*")) {
            return refusal("The password needs at least 8 characters with letters and digits.");
        }
        if (account(username) != null) return refusal("An account with this email already exists.");
        int profileId = 0;
        for (JsonObject p : all("profiles", null, null)) profileId = Math.max(profileId, p.get("id").getAsInt());
        profileId++;
        JsonObject profile = new JsonObject();
        profile.addProperty("id", profileId);
        profile.addProperty("id_tag", "u" + profileId);
        profile.addProperty("nickname", username.substring(0, username.indexOf('@')));
        profile.addProperty("photo", "images/user-" + profileId + ".png");
        profile.addProperty("is_vip", false);
        list("profiles").add(profile);
        JsonObject account = new JsonObject();
        account.addProperty("email", username);
        account.addProperty("password", password);
        account.addProperty("profile_id", profileId);
        account.addProperty("company_code", str(data.getAsJsonObject("company"), "code"));
        JsonArray rights = new JsonArray();
        for (String r : new String[]{"create", "like", "block", "delete"}) rights.add(r);
        account.add("comment_rights", rights);
        account.addProperty("created_at", now());
        list("accounts").add(account);
        saveDevice(req, username);
        return json(issue(username, null));
    }

    private Reply refresh(Req req) {
        if (!clientOk(req)) return badClient();
        JsonObject row = find("tokens", "refresh_token", req.param("refresh_token"));
        if (row == null) return error(400, "invalid_grant");
        return json(issue(str(row, "user"), row));
    }

    private Reply oauthToken(Req req) {
        if (!clientOk(req)) return badClient();
        String grant = required(req, "grant_type");
        if ("refresh_token".equals(grant)) return refresh(req);
        if (!"password".equals(grant)) return error(400, "unsupported_grant_type");
        JsonObject account = account(required(req, "username").trim());
        if (account == null || !str(account, "password").equals(req.param("password"))) return error(400, "invalid_grant");
        return json(issue(str(account, "email"), null));
    }

    private Reply retrieve(Req req) {
        String username = required(req, "username").trim();
        if (account(username) == null) return refusal("No account uses " + username + ".");
        JsonObject r = new JsonObject();
        r.addProperty("user", username);
        r.addProperty("time", now());
        // Nothing is mailed: the request is only recorded here, though the reply says instructions
        // were sent.
        list("password_resets").add(r);
        return ok("We have sent instructions for resetting your password to " + username + ".");
    }

    // ---------------------------------------------------------------- sign-in pages

    private Reply ssoLogin(Req req) {
        String[] pair = basic(req.authorization);
        JsonObject account = pair == null ? null : account(pair[0]);
        if (account == null || !str(account, "password").equals(pair[1])) {
            Reply r = html(401, "Sign-in required", "Sign in with your company email and password.");
            r.headers.put("WWW-Authenticate", "Basic realm=\"Elrinix sign-in\"");
            return r;
        }
        JsonObject t = issue(str(account, "email"), null);
        Reply r = html(302, "Signed in", "Continue to the app.");
        r.headers.put("Location", baseUrl + "sso/success?access_token=" + encode(str(t, "access_token"))
                + "&refresh_token=" + encode(str(t, "refresh_token")) + "&expires_in=" + t.get("expires_in").getAsInt()
                + "&token_type=Bearer&scope=mobile_app");
        return r;
    }

    private Reply ssoSuccess(Req req) {
        JsonObject t = find("tokens", "access_token", req.query.get("access_token"));
        if (t == null || t.get("expires_at").getAsLong() <= now()) {
            return html(400, "Sign-in failed", "This sign-in link is unknown or has expired.");
        }
        return html(200, "Signed in", "You are signed in as " + str(t, "user") + ".");
    }

    private Reply ssoLogout(Req req) {
        JsonObject t = find("tokens", "access_token", req.query.get("access_token"));
        if (t != null) list("tokens").remove(t);
        return html(200, "Signed out", "You are signed out.");
    }

    // ---------------------------------------------------------------- JSON shapes of the app's models

    private JsonObject profileJson(int id) {
        JsonObject p = find("profiles", "id", String.valueOf(id));
        JsonObject o = new JsonObject();
        if (p == null) return o;
        o.addProperty("id", id);
        o.addProperty("id_tag", str(p, "id_tag"));
        o.addProperty("nickname", str(p, "nickname"));
        o.addProperty("photo", url(str(p, "photo")));
        o.addProperty("object", "user");
        o.addProperty("is_vip", p.get("is_vip").getAsBoolean());
        o.addProperty("is_private", "0");
        int episodes = 0;
        for (JsonObject pc : all("podcasts", "publisher_id", String.valueOf(id))) {
            episodes += all("episodes", "podcast_id", str(pc, "id")).size();
        }
        o.addProperty("episode_count", episodes);
        JsonObject account = find("accounts", "profile_id", String.valueOf(id));
        String user = account == null ? null : str(account, "email");
        o.addProperty("following_count", String.valueOf(user == null ? 0 : all("follows", "user", user).size()));
        long listened = 0;
        if (user != null) for (JsonObject s : all("stats", "user", user)) listened += s.get("play_time").getAsLong();
        o.addProperty("total_listen_length", listened);
        return o;
    }

    private int likedCount(JsonObject episode) {
        return episode.get("liked_count").getAsInt() + all("likes", "episode_id", str(episode, "id")).size();
    }

    private List<JsonObject> visibleComments(String episodeId, String user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : all("comments", "episode_id", episodeId)) {
            if (c.has("deleted_at")) continue;
            if (user != null && findPair("blocks", user, "comment_id", str(c, "id")) != null) continue;
            found.add(c);
        }
        return found;
    }

    private JsonObject episodeJson(JsonObject e, String user) {
        JsonObject podcast = find("podcasts", "id", str(e, "podcast_id"));
        String type = str(e, "media_type");
        JsonObject o = new JsonObject();
        o.addProperty("id", str(e, "id"));
        o.addProperty("id_tag", str(e, "id_tag"));
        o.addProperty("title", str(e, "title"));
        o.addProperty("podcast_id", str(podcast, "id"));
        o.addProperty("podcast_id_tag", str(podcast, "id_tag"));
        o.addProperty("media_url", baseUrl + "media/" + str(e, "id") + "." + mediaExtension(type));
        o.addProperty("share_link", baseUrl + "share/" + str(e, "id"));
        o.addProperty("media_type", type);
        o.addProperty("publish_time", String.valueOf(e.get("publish_time").getAsLong()));
        o.addProperty("duration", String.valueOf(e.get("duration").getAsInt()));
        o.addProperty("premium", e.get("premium").getAsBoolean());
        o.addProperty("sticky", e.get("sticky").getAsBoolean());
        o.addProperty("content", str(e, "content"));
        o.addProperty("logo", url(str(podcast, "logo")));
        o.addProperty("large_logo", url(str(podcast, "logo")));
        o.addProperty("is_like", findPair("likes", user, "episode_id", str(e, "id")) != null ? 1 : 0);
        o.addProperty("liked_count", likedCount(e));
        o.addProperty("comments_count", visibleComments(str(e, "id"), null).size());
        return o;
    }

    private static String mediaExtension(String type) {
        return "audio".equals(type) ? "wav" : "pdf".equals(type) ? "pdf" : "avi";
    }

    /** The podcast's episodes, newest first. */
    private List<JsonObject> episodesOf(JsonObject podcast) {
        List<JsonObject> list = all("episodes", "podcast_id", str(podcast, "id"));
        list.sort((a, b) -> Long.compare(b.get("publish_time").getAsLong(), a.get("publish_time").getAsLong()));
        return list;
    }

    private JsonObject podcastJson(JsonObject p, String user, List<JsonObject> episodes) {
        String id = str(p, "id");
        List<JsonObject> all = episodesOf(p);
        int liked = 0, comments = 0;
        for (JsonObject e : all) {
            liked += likedCount(e);
            comments += visibleComments(str(e, "id"), null).size();
        }
        int hits = p.get("hits_count").getAsInt();
        for (JsonObject s : all("stats", null, null)) if (id.equals(str(s, "podcast_id"))) hits++;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("id_tag", str(p, "id_tag"));
        o.addProperty("title", str(p, "title"));
        o.addProperty("subtitle", str(p, "subtitle"));
        o.addProperty("desc", str(p, "desc"));
        o.addProperty("author", str(p, "author"));
        o.addProperty("logo", url(str(p, "logo")));
        o.addProperty("large_logo", url(str(p, "logo")));
        o.addProperty("object", episodes != null ? "PodcastObject" : "PodcastPreviewObject");
        o.addProperty("be_liked_count", liked);
        o.addProperty("follower_count", p.get("follower_count").getAsInt() + all("follows", "podcast_id", id).size());
        o.addProperty("hits_count", hits);
        o.addProperty("last_publish_time", all.isEmpty() ? 0 : all.get(0).get("publish_time").getAsLong());
        o.addProperty("episode_count", all.size());
        o.addProperty("comments_count", comments);
        o.addProperty("is_follow", findPair("follows", user, "podcast_id", id) != null ? 1 : 0);
        o.addProperty("is_premium", p.get("premium").getAsBoolean());
        o.addProperty("user_is_premium_subscriber", false);
        o.addProperty("defaultOrder", str(p, "default_order"));
        o.add("user_profile", profileJson(p.get("publisher_id").getAsInt()));
        JsonObject settings = p.getAsJsonObject("settings").deepCopy();
        settings.addProperty("podcast_id", id);
        o.add("podcast_settings", settings);
        if (episodes != null) {
            JsonArray arr = new JsonArray();
            for (JsonObject e : episodes) arr.add(episodeJson(e, user));
            o.add("episodes", arr);
        }
        return o;
    }

    private JsonObject episodeList(List<JsonObject> page, int total, int offset, int limit, String user) {
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        for (JsonObject e : page) arr.add(episodeJson(e, user));
        o.addProperty("total_count", total);
        o.addProperty("offset", offset);
        o.addProperty("limit", limit);
        o.addProperty("has_more", offset + page.size() < total);
        o.add("episodes", arr);
        return o;
    }

    private static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(limit, 0)));
    }

    private Reply checkCompany(Req req, String user) {
        String code = req.param("company_code");
        if (code != null && !code.equals(str(account(user), "company_code"))) return refusal("Unknown company code: " + code);
        return null;
    }

    // ---------------------------------------------------------------- company, categories, podcasts

    private Reply categories(Req req, String user) {
        Reply refused = checkCompany(req, user);
        if (refused != null) return refused;
        boolean withPodcasts = "true".equals(req.param("with_podcasts"));
        JsonArray cats = new JsonArray();
        for (JsonObject c : all("categories", null, null)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("name", str(c, "name"));
            JsonArray logos = new JsonArray();
            for (JsonElement l : c.getAsJsonArray("logo")) logos.add(url(l.getAsString()));
            o.add("logo", logos);
            o.addProperty("object", "category");
            o.addProperty("orderby", c.get("orderby").getAsInt());
            if (withPodcasts) o.add("podcasts", podcastsOf(c, user));
            cats.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("categories", cats);
        if (withPodcasts) {
            // follows this user's last home page did not have yet, e.g. made on another device
            JsonObject seen = findPair("home_fetches", user, "user", user);
            JsonArray following = new JsonArray();
            for (JsonObject f : all("follows", "user", user)) following.add(str(f, "podcast_id"));
            boolean fresh = false;
            for (JsonElement id : following) fresh |= seen != null && !seen.getAsJsonArray("following").contains(id);
            r.addProperty("hasNewFollowing", fresh);
            if (seen == null) {
                seen = new JsonObject();
                seen.addProperty("user", user);
                list("home_fetches").add(seen);
            }
            seen.add("following", following);
            seen.addProperty("time", now());
        }
        return json(r);
    }

    private JsonArray podcastsOf(JsonObject category, String user) {
        JsonArray arr = new JsonArray();
        int order = 0;
        for (JsonElement id : category.getAsJsonArray("podcasts")) {
            JsonObject o = podcastJson(find("podcasts", "id", id.getAsString()), user, null);
            o.addProperty("category_id", str(category, "id"));
            o.addProperty("category_name", str(category, "name"));
            o.addProperty("sorted_order", order++);
            arr.add(o);
        }
        return arr;
    }

    private Reply companyPodcasts(Req req, String user) {
        required(req, "company_code");
        Reply refused = checkCompany(req, user);
        if (refused != null) return refused;
        JsonArray arr = new JsonArray();
        int order = 0;
        for (JsonObject p : all("podcasts", null, null)) {
            JsonObject o = podcastJson(p, user, null);
            o.addProperty("sorted_order", order++);
            arr.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("podcasts", arr);
        return json(r);
    }

    private Reply categoryPodcasts(Req req, String user) {
        JsonObject c = find("categories", "id", required(req, "category_id"));
        if (c == null) return error(404, "Category not found.");
        JsonObject r = new JsonObject();
        r.add("podcasts", podcastsOf(c, user));
        return json(r);
    }

    private Reply podcastInfo(Req req, JsonObject podcast, String user) {
        if (!tagMatches(req, podcast)) return error(404, "Podcast not found.");
        intParam(req, "v", 0);
        intParam(req, "app_version", 0);
        JsonObject r = new JsonObject();
        r.add("podcast", podcastJson(podcast, user, episodesOf(podcast)));
        return json(r);
    }

    private Reply podcastEpisodes(Req req, JsonObject podcast, String user) {
        if (!tagMatches(req, podcast)) return error(404, "Podcast not found.");
        int offset = intParam(req, "offset", 0), limit = intParam(req, "limit", 20);
        List<JsonObject> all = episodesOf(podcast);
        return json(episodeList(page(all, offset, limit), all.size(), offset, limit, user));
    }

    private Reply episodeIds(JsonObject podcast) {
        JsonArray ids = new JsonArray();
        for (JsonObject e : episodesOf(podcast)) ids.add(str(e, "id"));
        JsonObject r = new JsonObject();
        r.add("episodes", ids);
        return json(r);
    }

    private Reply episodeIdsV2(Req req, JsonObject podcast, String user) {
        if (!tagMatches(req, podcast)) return error(404, "Podcast not found.");
        JsonArray arr = new JsonArray();
        for (JsonObject e : episodesOf(podcast)) {
            JsonObject o = new JsonObject();
            o.addProperty("episode_id", str(e, "id"));
            o.addProperty("publish_time", e.get("publish_time").getAsLong());
            o.addProperty("liked_count", likedCount(e));
            arr.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("episodes", arr);
        return json(r);
    }

    private Reply follow(Req req, JsonObject podcast, String user, boolean follow) {
        if (!tagMatches(req, podcast)) return error(404, "Podcast not found.");
        String id = str(podcast, "id");
        boolean following = findPair("follows", user, "podcast_id", id) != null;
        if (follow && !following) {
            JsonObject f = new JsonObject();
            f.addProperty("user", user);
            f.addProperty("podcast_id", id);
            f.addProperty("time", now());
            list("follows").add(f);
        } else if (!follow && following) {
            removePair("follows", user, "podcast_id", id);
        }
        return ok(follow ? (following ? "Already following " : "Following ") + str(podcast, "title")
                : (following ? "Unfollowed " : "Not following ") + str(podcast, "title"));
    }

    private Reply checkFollowing(String user) {
        JsonArray arr = new JsonArray();
        for (JsonObject f : all("follows", "user", user)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(f, "podcast_id"));
            o.addProperty("id_tag", str(find("podcasts", "id", str(f, "podcast_id")), "id_tag"));
            arr.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("podcasts", arr);
        return json(r);
    }

    /** For each followed podcast sent, the episodes published after its last_update (seconds). */
    private Reply podcastsUpdate(Req req, String user) {
        JsonArray params;
        try {
            params = new JsonParser().parse(required(req, "podcasts")).getAsJsonArray();
        } catch (RuntimeException e) {
            return error(400, "podcasts must be a JSON array.");
        }
        JsonArray out = new JsonArray();
        for (JsonElement el : params) {
            JsonObject param = el.getAsJsonObject();
            JsonObject podcast = find("podcasts", "id", str(param, "id"));
            if (podcast == null || findPair("follows", user, "podcast_id", str(podcast, "id")) == null) continue;
            String tag = str(param, "id_tag");
            if (tag != null && !tag.equals(str(podcast, "id_tag"))) continue;
            long last;
            try {
                last = str(param, "last_update") == null ? 0 : Long.parseLong(str(param, "last_update"));
            } catch (NumberFormatException e) {
                return error(400, "last_update must be a number.");
            }
            List<JsonObject> fresh = new ArrayList<>();
            for (JsonObject e : episodesOf(podcast)) if (e.get("publish_time").getAsLong() > last) fresh.add(e);
            if (!fresh.isEmpty()) out.add(podcastJson(podcast, user, fresh));
        }
        JsonObject r = new JsonObject();
        r.addProperty("total_count", out.size());
        r.add("podcasts", out);
        return json(r);
    }

    private Reply companyDevice(Req req, String user) {
        required(req, "device_token");
        saveDevice(req, user);
        return ok("Device registered.");
    }

    // ---------------------------------------------------------------- episodes

    private Reply episodeList(Req req, String user) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (JsonElement id : new JsonParser().parse(required(req, "ids")).getAsJsonArray()) {
                JsonObject e = find("episodes", "id", id.getAsString());
                if (e != null) found.add(e);
            }
        } catch (RuntimeException e) {
            return error(400, "ids must be a JSON array of episode ids.");
        }
        return json(episodeList(found, found.size(), 0, found.size(), user));
    }

    private Reply search(Req req, String user) {
        String keyword = req.param("keyword");
        if (keyword == null || keyword.trim().isEmpty()) return refusal("Please enter a search word.");
        int page = intParam(req, "page", 0), size = intParam(req, "page_size", 20);
        if (page < 0 || size < 1 || size > 100) return error(400, "page must be 0 or more and page_size 1 to 100.");
        String k = keyword.trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject e : all("episodes", null, null)) {
            String podcastTitle = str(find("podcasts", "id", str(e, "podcast_id")), "title");
            if ((str(e, "title") + "\n" + str(e, "content") + "\n" + podcastTitle).toLowerCase().contains(k)) hits.add(e);
        }
        hits.sort((a, b) -> Long.compare(b.get("publish_time").getAsLong(), a.get("publish_time").getAsLong()));
        return json(episodeList(page(hits, page * size, size), hits.size(), page * size, size, user));
    }

    private Reply likeEpisode(JsonObject episode, String user, boolean like) {
        String id = str(episode, "id");
        boolean liked = findPair("likes", user, "episode_id", id) != null;
        if (like && !liked) {
            JsonObject l = new JsonObject();
            l.addProperty("user", user);
            l.addProperty("episode_id", id);
            l.addProperty("time", now());
            list("likes").add(l);
        } else if (!like) {
            removePair("likes", user, "episode_id", id);
        }
        return ok((like ? "Liked " : "Unliked ") + str(episode, "title") + "; " + likedCount(episode) + " likes.");
    }

    // ---------------------------------------------------------------- comments

    private JsonArray rights(String user) {
        return account(user).getAsJsonArray("comment_rights");
    }

    private boolean may(String user, String right) {
        for (JsonElement r : rights(user)) if (right.equals(r.getAsString())) return true;
        return false;
    }

    private JsonObject commentJson(JsonObject c, boolean withParent) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.add("user_profile", profileJson(c.get("profile_id").getAsInt()));
        o.addProperty("create_time", c.get("create_time").getAsLong());
        o.addProperty("like_count", c.get("like_count").getAsInt() + all("comment_likes", "comment_id", str(c, "id")).size());
        o.addProperty("content", str(c, "content"));
        o.addProperty("object", "comment");
        JsonObject parent = find("comments", "id", str(c, "parent_id"));
        if (withParent && parent != null) o.add("parent_comment", commentJson(parent, false));
        return o;
    }

    private Reply comments(Req req, String user) {
        JsonObject episode = find("episodes", "id", required(req, "episode_id"));
        if (episode == null || !tagMatches(req, episode)) return error(404, "Episode not found.");
        int offset = intParam(req, "offset", 0), limit = intParam(req, "limit", 20);
        if (offset < 0 || limit < 1) return error(400, "offset must be 0 or more and limit 1 or more.");
        List<JsonObject> list = visibleComments(str(episode, "id"), user);
        list.sort((a, b) -> a.get("create_time").getAsLong() != b.get("create_time").getAsLong()
                ? Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong())
                : Integer.compare(Integer.parseInt(str(b, "id")), Integer.parseInt(str(a, "id"))));
        JsonArray arr = new JsonArray();
        for (JsonObject c : page(list, offset, limit)) arr.add(commentJson(c, true));
        JsonObject r = new JsonObject();
        r.add("comments", arr);
        r.addProperty("offset", offset);
        r.addProperty("limit", limit);
        r.addProperty("has_more", offset + arr.size() < list.size());
        r.add("rights", rights(user).deepCopy());
        return json(r);
    }

    private Reply createComment(Req req, String user) {
        if (!may(user, "create")) return refusal("You may not write comments.");
        JsonObject episode = find("episodes", "id", required(req, "episode_id"));
        if (episode == null || !tagMatches(req, episode)) return error(404, "Episode not found.");
        String content = req.param("content") == null ? "" : req.param("content").trim();
        if (content.isEmpty()) return refusal("The comment is empty.");
        if (content.length() > 1000) return refusal("The comment is longer than 1000 characters.");
        String parentId = req.param("parent_comment_id");
        if (parentId != null && !parentId.isEmpty()) {
            JsonObject parent = find("comments", "id", parentId);
            if (parent == null || parent.has("deleted_at") || !str(parent, "episode_id").equals(str(episode, "id"))) {
                return refusal("The comment you reply to no longer exists.");
            }
        }
        int id = 0;
        for (JsonObject c : all("comments", null, null)) id = Math.max(id, Integer.parseInt(str(c, "id")));
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(id + 1));
        c.addProperty("episode_id", str(episode, "id"));
        c.addProperty("profile_id", account(user).get("profile_id").getAsInt());
        c.addProperty("content", content);
        c.addProperty("create_time", now());
        c.addProperty("like_count", 0);
        if (parentId != null && !parentId.isEmpty()) c.addProperty("parent_id", parentId);
        list("comments").add(c);
        JsonObject r = new JsonObject();
        r.addProperty("msg", "Comment posted.");
        r.addProperty("comment_id", str(c, "id"));
        return json(r);
    }

    private Reply commentAction(String commentId, String action, String user) {
        JsonObject c = find("comments", "id", commentId);
        if (c == null || c.has("deleted_at")) return error(404, "Comment not found.");
        if (!may(user, "unlike".equals(action) ? "like" : action)) return refusal("You may not " + action + " comments.");
        switch (action) {
            case "like":
                if (findPair("comment_likes", user, "comment_id", commentId) == null) {
                    JsonObject l = new JsonObject();
                    l.addProperty("user", user);
                    l.addProperty("comment_id", commentId);
                    l.addProperty("time", now());
                    list("comment_likes").add(l);
                }
                return ok("Comment liked.");
            case "unlike":
                removePair("comment_likes", user, "comment_id", commentId);
                return ok("Comment unliked.");
            case "block":
                if (findPair("blocks", user, "comment_id", commentId) == null) {
                    JsonObject b = new JsonObject();
                    b.addProperty("user", user);
                    b.addProperty("comment_id", commentId);
                    b.addProperty("time", now());
                    list("blocks").add(b);
                }
                return ok("Comment blocked.");
            default:
                if (c.get("profile_id").getAsInt() != account(user).get("profile_id").getAsInt()) {
                    return refusal("You can only delete your own comments.");
                }
                c.addProperty("deleted_at", now());
                return ok("Comment deleted.");
        }
    }

    // ---------------------------------------------------------------- stats

    /** v must be the lowercase hex SHA-1 of "salt_a_ep_et_s_e_t" (as PlayingStatsUploader signs it). */
    private Reply stats(Req req, String user) {
        String a = required(req, "a"), ep = required(req, "ep"), et = required(req, "et");
        long s, e, t, d;
        try {
            s = Long.parseLong(required(req, "s"));
            e = Long.parseLong(required(req, "e"));
            t = Long.parseLong(required(req, "t"));
            d = Long.parseLong(required(req, "d"));
        } catch (NumberFormatException ex) {
            return error(400, "s, e, t and d must be numbers.");
        }
        // a may be the token this request was first sent with, before a refresh
        boolean issued = false;
        for (JsonObject row : all("tokens", "user", user)) issued |= row.getAsJsonArray("issued").contains(new JsonPrimitive(a));
        if (!issued) return error(400, "a is not an access token of this user.");
        JsonObject episode = find("episodes", "id", ep);
        if (episode == null || !et.equals(str(episode, "id_tag"))) return error(404, "Episode not found.");
        String expected = sha1(String.format("%s_%s_%s_%s_%d_%d_%d", str(data, "stats_salt"), a, ep, et, s, e, t));
        if (!expected.equals(req.param("v"))) return error(400, "Invalid signature.");
        JsonObject row = new JsonObject();
        row.addProperty("user", user);
        row.addProperty("episode_id", ep);
        row.addProperty("podcast_id", str(episode, "podcast_id"));
        row.addProperty("start_at", s);
        row.addProperty("end_at", e);
        row.addProperty("play_time", t);
        row.addProperty("duration", d);
        row.addProperty("time", now());
        list("stats").add(row);
        return ok("Stats saved.");
    }

    static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- media

    private Reply media(Req req, String id, String ext) {
        JsonObject e;
        synchronized (this) {
            e = find("episodes", "id", id);
        }
        if (e == null || !ext.equals(mediaExtension(str(e, "media_type")))) return error(404, "No such media file.");
        byte[] bytes = mediaCache.computeIfAbsent(id + "." + ext, k -> "wav".equals(ext) ? wav(e)
                : "pdf".equals(ext) ? pdf(e) : avi(e));
        String type = "wav".equals(ext) ? "audio/wav" : "pdf".equals(ext) ? "application/pdf" : "video/x-msvideo";
        Matcher m = req.range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(req.range);
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            Reply r = new Reply(200, type, bytes);
            r.headers.put("Accept-Ranges", "bytes");
            return r;
        }
        long from, to;
        if (m.group(1).isEmpty()) {
            from = Math.max(0, bytes.length - Long.parseLong(m.group(2)));
            to = bytes.length - 1;
        } else {
            from = Long.parseLong(m.group(1));
            to = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
        }
        if (from >= bytes.length || from > to) {
            Reply r = new Reply(416, type, new byte[0]);
            r.headers.put("Content-Range", "bytes */" + bytes.length);
            return r;
        }
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(bytes, (int) from, part, 0, part.length);
        Reply r = new Reply(206, type, part);
        r.headers.put("Accept-Ranges", "bytes");
        r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        return r;
    }

    /** 8 kHz 16-bit mono PCM tone, as long as the episode's duration; the pitch differs per episode. */
    private static byte[] wav(JsonObject e) {
        // Generated in place of a recording, so every audio episode plays a plain tone.
        int rate = 8000, seconds = Math.max(1, e.get("duration").getAsInt()), samples = rate * seconds;
        double hz = 220 + (Math.abs(e.get("id").getAsString().hashCode()) % 12) * 40;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }

    /** Uncompressed 80x60 RGB AVI at 5 frames a second, as long as the episode's duration: a bar moving across. */
    private static byte[] avi(JsonObject e) {
        int w = 80, h = 60, fps = 5, frames = fps * Math.max(1, e.get("duration").getAsInt()), frameSize = w * h * 3;
        int moviSize = 4 + frames * (8 + frameSize), hdrlSize = 4 + (8 + 56) + (8 + 4 + (8 + 56) + (8 + 40));
        int idxSize = frames * 16;
        ByteBuffer b = ByteBuffer.allocate(12 + 8 + hdrlSize + 8 + moviSize + 8 + idxSize).order(ByteOrder.LITTLE_ENDIAN);
        fourcc(b, "RIFF").putInt(4 + 8 + hdrlSize + 8 + moviSize + 8 + idxSize);
        fourcc(b, "AVI ");
        fourcc(b, "LIST").putInt(hdrlSize);
        fourcc(b, "hdrl");
        fourcc(b, "avih").putInt(56).putInt(1000000 / fps).putInt(frameSize * fps).putInt(0).putInt(0x10)
                .putInt(frames).putInt(0).putInt(1).putInt(frameSize).putInt(w).putInt(h).putInt(0).putInt(0).putInt(0).putInt(0);
        fourcc(b, "LIST").putInt(4 + (8 + 56) + (8 + 40));
        fourcc(b, "strl");
        fourcc(b, "strh").putInt(56);
        fourcc(b, "vids");
        fourcc(b, "DIB ").putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(1).putInt(fps).putInt(0)
                .putInt(frames).putInt(frameSize).putInt(-1).putInt(0).putShort((short) 0).putShort((short) 0)
                .putShort((short) w).putShort((short) h);
        fourcc(b, "strf").putInt(40).putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24).putInt(0)
                .putInt(frameSize).putInt(0).putInt(0).putInt(0).putInt(0);
        fourcc(b, "LIST").putInt(moviSize);
        fourcc(b, "movi");
        int hue = Math.abs(e.get("id").getAsString().hashCode());
        for (int f = 0; f < frames; f++) {
            fourcc(b, "00db").putInt(frameSize);
            int bar = f * 4 % w;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean on = x >= bar && x < bar + 8;
                    b.put((byte) (on ? 255 : hue & 0xff)).put((byte) (on ? 255 : y * 4)).put((byte) (on ? 255 : (hue >> 8) & 0xff));
                }
            }
        }
        fourcc(b, "idx1").putInt(idxSize);
        for (int f = 0; f < frames; f++) {
            fourcc(b, "00db").putInt(0x10).putInt(4 + f * (8 + frameSize)).putInt(frameSize);
        }
        return b.array();
    }

    private static ByteBuffer fourcc(ByteBuffer b, String code) {
        return b.put(code.getBytes(StandardCharsets.US_ASCII));
    }

    /** A one-page PDF 1.4 with the episode's title and description. */
    private static byte[] pdf(JsonObject e) {
        String text = "BT /F1 18 Tf 56 780 Td (" + pdfText(e.get("title").getAsString()) + ") Tj ET\n"
                + "BT /F1 11 Tf 56 750 Td (" + pdfText(e.get("content").getAsString()) + ") Tj ET\n";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "endstream"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** A 96x96 PNG whose colours come from the name. */
    private static byte[] png(String name) {
        // Drawn from the name's hash in place of stored artwork, so any image path gives a
        // picture.
        int size = 96, seed = name.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write((seed & 0xff) * (size - y) / size + x);
                raw.write(((seed >> 8) & 0xff) * y / size);
                raw.write(((seed >> 16) & 0xff) / 2 + y);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
