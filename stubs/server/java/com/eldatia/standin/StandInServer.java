/*
 * Stand-in for the app's REST backend (OA_HOST / GLOBAL_HOST) and its file hosts (img.example and
 * the other hosts the code names): an in-memory server on com.sun.net.httpserver, seeded from
 * standin-data.json, on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, stubs/server.p12).
 * The hosts reach it through stubs/hosts (-Djdk.net.hosts.file) and stubs/trust.p12.
 */
package com.eldatia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final String TOKEN_EXPIRED = "登录已过期，请重新登录";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    /** JVM-wide slot (System properties are shared by every class loader) holding how to stop the running server. */
    private static final String STOP_KEY = "standin.server.stop";
    /** How the backend writes a time. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    /** The other parts of the backend, each answering its own routes from its own data. */
    private static final List<Routes> PARTS = new ArrayList<>();
    static {
        PARTS.add(new TrainQuestionContactRoutes());
        PARTS.add(new ApprovalRoutes());
        PARTS.add(new CheckinRoutes());
        PARTS.add(new CustomerRoutes());
        PARTS.add(new OrgRoutes());
        PARTS.add(new PeriodReportRoutes());
        PARTS.add(new ReportRoutes());
    }

    private static final Object LOCK = new Object();
    private static boolean sStarted;
    private static boolean sVerbose;
    private static Store sStore;

    /** What the server holds; tests read it through {@link #state()}. Guard access with the store itself. */
    public static class Store {
        public String fileHost;
        /** userId → user (seed fields; "password" is stored as the client sends it at login). */
        public final Map<String, JSONObject> users = new LinkedHashMap<>();
        public final Map<String, JSONObject> tenants = new LinkedHashMap<>();
        /** token → session {userId, tenantId}. */
        public final Map<String, Session> tokens = new HashMap<>();
        /** userId → followed notice ids. */
        public final Map<String, Set<String>> follows = new HashMap<>();
        public final List<JSONObject> categories = new ArrayList<>();
        public final List<JSONObject> notices = new ArrayList<>();
        public JSONObject shift;
        public JSONObject appVersion;
        /** URL path (no leading '/') → file served on GET. */
        public final Map<String, StoredFile> files = new LinkedHashMap<>();
        /** Files received through v1/user/picture and v1/uploadsdb, in order. */
        public final List<StoredFile> uploads = new ArrayList<>();
        private int mNextId = 1;
        /** Each part's own data, made from its seed on first use after a start or reset. */
        private final Map<Class<?>, Object> mParts = new HashMap<>();

        public <T> T part(Class<T> type, Supplier<T> seed) {
            return type.cast(mParts.computeIfAbsent(type, key -> seed.get()));
        }

        /** A new id, unique in this store. */
        public String nextId() {
            return String.valueOf(mNextId++);
        }

        /** Serves a seed's files ({path, contentType, text or base64}) on GET. */
        void addFiles(JSONArray seeded) {
            for (JSONObject file : objects(seeded)) {
                String path = file.getString("path");
                byte[] bytes = file.containsKey("base64")
                        ? Base64.getDecoder().decode(file.getString("base64"))
                        : file.getString("text").getBytes(StandardCharsets.UTF_8);
                files.put(path, new StoredFile(path, path, path.substring(path.lastIndexOf('/') + 1),
                        file.getString("contentType"), bytes, null));
            }
        }
    }

    public static class Session {
        public final String userId;
        public final String tenantId;

        Session(String userId, String tenantId) {
            this.userId = userId;
            this.tenantId = tenantId;
        }
    }

    public static class StoredFile {
        public final String id;
        public final String path;
        /** File name as uploaded (or the seed path's last segment). */
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        /** Uploading user, null for seeded files. */
        public final String userId;

        StoredFile(String id, String path, String name, String contentType, byte[] bytes, String userId) {
            this.id = id;
            this.path = path;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.userId = userId;
        }
    }

    // ---------------------------------------------------------------- start / stop

    /**
     * Starts the server once per JVM. A server that an earlier class loader of this JVM started
     * (another Robolectric sandbox) is stopped and replaced, so that {@link #state()} reads the
     * store that serves. A port held by another process counts as "already running".
     */
    public static synchronized void start() {
        if (sStarted) {
            return;
        }
        Object previous = System.getProperties().get(STOP_KEY);
        if (previous instanceof Runnable) {
            ((Runnable) previous).run();
        }
        if (sStore == null) {
            sStore = load();
        }
        final int httpPort = Integer.getInteger("standin.httpPort", 80);
        final int httpsPort = Integer.getInteger("standin.httpsPort", 443);
        final List<HttpServer> servers = new ArrayList<>();
        final Exception[] failure = new Exception[1];
        final ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        // The servers' dispatcher threads take their daemon flag from the thread that starts them.
        Thread starter = new Thread(() -> {
            try {
                HttpServer http = bind(HttpServer.create(), httpPort);
                if (http != null) {
                    servers.add(http);
                }
                HttpsServer https = (HttpsServer) bind(HttpsServer.create(), httpsPort);
                if (https != null) {
                    https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                    servers.add(https);
                }
                for (HttpServer server : servers) {
                    server.createContext("/", StandInServer::handle);
                    server.setExecutor(executor);
                    server.start();
                }
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            for (HttpServer server : servers) {
                server.stop(0);
            }
            throw new IllegalStateException("stand-in server failed to start", failure[0]);
        }
        if (!servers.isEmpty()) {
            System.getProperties().put(STOP_KEY, (Runnable) () -> {
                for (HttpServer server : servers) {
                    server.stop(0);
                }
                executor.shutdownNow();
            });
        }
        sStarted = true;
    }

    private static HttpServer bind(HttpServer server, int port) throws IOException {
        try {
            server.bind(new InetSocketAddress("127.0.0.1", port), 0);
            return server;
        } catch (BindException alreadyRunning) {
            return null;
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/server.p12"))) {
            keyStore.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD);
        SSLContext context;
        try {
            // Under Robolectric the JDK's own TLS fails in the sandbox; Conscrypt comes with Robolectric.
            context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        } catch (LinkageError noConscrypt) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws InterruptedException {
        sVerbose = true;
        start();
        System.out.println("stand-in server on 127.0.0.1:" + Integer.getInteger("standin.httpPort", 80)
                + " (http) and :" + Integer.getInteger("standin.httpsPort", 443) + " (https)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test helpers

    /** The in-memory store of this class loader's server. */
    public static Store state() {
        synchronized (LOCK) {
            if (sStore == null) {
                sStore = load();
            }
            return sStore;
        }
    }

    /** Drops everything stored since the seed: users, tokens, follows, uploads. */
    public static void reset() {
        synchronized (LOCK) {
            sStore = load();
        }
    }

    /** The stored password of a user (plain for level "0", lowercase MD5 hex for level "1"), null if none. */
    public static String storedPassword(String userName) {
        synchronized (LOCK) {
            JSONObject user = findUser(state(), userName);
            return user == null ? null : user.getString("password");
        }
    }

    /** Ids of the notices the user follows. */
    public static Set<String> followedNotices(String userName) {
        synchronized (LOCK) {
            JSONObject user = findUser(state(), userName);
            Set<String> ids = user == null ? null : state().follows.get(user.getString("userId"));
            return ids == null ? new LinkedHashSet<>() : new LinkedHashSet<>(ids);
        }
    }

    /** Names of the files uploaded so far, in order. */
    public static List<String> uploadedFileNames() {
        synchronized (LOCK) {
            List<String> names = new ArrayList<>();
            for (StoredFile file : state().uploads) {
                names.add(file.name);
            }
            return names;
        }
    }

    /** The user that a token belongs to (userName), null when the token is unknown. */
    public static String tokenUser(String token) {
        synchronized (LOCK) {
            Session session = token == null ? null : state().tokens.get(token);
            JSONObject user = session == null ? null : state().users.get(session.userId);
            return user == null ? null : user.getString("userName");
        }
    }

    // ---------------------------------------------------------------- seed

    /** A seed file of the class path's root, parsed. */
    static JSONObject seed(String resource) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/" + resource)) {
            if (in == null) {
                throw new IllegalStateException(resource + " is not on the class path");
            }
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Store load() {
        JSONObject seed = seed("standin-data.json");
        Store store = new Store();
        store.fileHost = seed.getString("fileHost");
        for (JSONObject tenant : objects(seed.getJSONArray("tenants"))) {
            store.tenants.put(tenant.getString("tenantId"), tenant);
        }
        for (JSONObject user : objects(seed.getJSONArray("users"))) {
            String userId = user.getString("userId");
            store.users.put(userId, user);
            store.follows.put(userId, new LinkedHashSet<>(user.getJSONArray("follows").toJavaList(String.class)));
            user.remove("follows");
        }
        store.categories.addAll(objects(seed.getJSONArray("categories")));
        store.notices.addAll(objects(seed.getJSONArray("notices")));
        store.shift = seed.getJSONObject("shift");
        store.appVersion = seed.getJSONObject("appVersion");
        store.addFiles(seed.getJSONArray("files"));
        String apkPath = URI.create(store.appVersion.getString("downloadAddress")).getPath().substring(1);
        store.files.put(apkPath, new StoredFile(apkPath, apkPath, apkPath.substring(apkPath.lastIndexOf('/') + 1),
                "application/vnd.android.package-archive", placeholderApk(store.appVersion), null));
        return store;
    }

    /** A small zip (an APK is one) that says what it is. */
    private static byte[] placeholderApk(JSONObject version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Placeholder package of version " + version.getString("versionName") + " ("
                    + version.getIntValue("versionNumber") + ") served by the stand-in server.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- dispatch

    static final class Request {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        String token;
        String contentType;
        byte[] body;
        private JSONObject mJson;

        JSONObject json() {
            if (mJson == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                Object parsed = text.isEmpty() ? null : JSON.parse(text);
                mJson = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
            }
            return mJson;
        }
    }

    static final class Reply {
        final int code;
        final String contentType;
        final byte[] bytes;

        Reply(int code, String contentType, byte[] bytes) {
            this.code = code;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = exchange.getRequestURI();
            request.path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            request.token = exchange.getRequestHeaders().getFirst("Authorization");
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            request.body = readAll(exchange.getRequestBody());
            synchronized (LOCK) {
                reply = dispatch(state(), request);
            }
            if (sVerbose) {
                System.out.println(request.method + " " + exchange.getRequestHeaders().getFirst("Host")
                        + "/" + request.path + " -> " + reply.code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean noBody = reply.bytes.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.code, noBody ? -1 : reply.bytes.length);
        if (!noBody) {
            exchange.getResponseBody().write(reply.bytes);
        }
        exchange.close();
    }

    private static Reply dispatch(Store store, Request req) throws Exception {
        boolean post = "POST".equals(req.method);
        boolean get = "GET".equals(req.method) || "HEAD".equals(req.method);
        String route = req.path.toLowerCase(Locale.ROOT);
        // Routes without a token.
        if (post && route.equals("v1/prelogin")) {
            return preLogin(store, req.json());
        }
        if (post && route.equals("v1/login")) {
            return login(store, req.json());
        }
        if (post && route.equals("v1/version/getappversion")) {
            return appVersion(store, req.json());
        }
        if (get && store.files.containsKey(req.path)) {
            StoredFile file = store.files.get(req.path);
            return new Reply(200, file.contentType, file.bytes);
        }
        // Routes with a token.
        Session session = req.token == null ? null : store.tokens.get(req.token.trim());
        JSONObject user = session == null ? null : store.users.get(session.userId);
        if (user == null) {
            JSONObject expired = new JSONObject(true);
            expired.put("status", "5");
            expired.put("message", TOKEN_EXPIRED);
            return json(expired);
        }
        boolean known = true;
        switch (route) {
            case "v1/login/loginout":
            case "v1/user/info":
            case "v1/user/updatepwd":
            case "v1/user/usercancellation":
            case "v1/user/getusertenant":
            case "v1/user/switchtenantlogin":
            case "v1/attendance/shiftovertime":
            case "v1/user/picture":
            case "v1/uploadsdb":
            case "v1/notices/getcategorynamelist":
            case "v1/notices/getnoticelist":
            case "v1/notices/getnoticeattentionlist":
            case "v1/notices/getnotice":
            case "v1/notices/attentionnotice":
                break;
            default:
                known = false;
        }
        boolean getRoute = route.equals("v1/user/info") || route.equals("v1/attendance/shiftovertime");
        if (!known) {
            for (Routes part : PARTS) {
                Reply reply = part.answer(store, session, user, req);
                if (reply != null) {
                    return reply;
                }
            }
        }
        if (!known || (getRoute ? !get : !post)) {
            return new Reply(404, "text/plain; charset=utf-8", ("no such resource: " + req.path).getBytes(StandardCharsets.UTF_8));
        }
        switch (route) {
            case "v1/login/loginout":
                store.tokens.remove(req.token.trim());
                return ok("退出成功", null);
            case "v1/user/info":
                return userInfo(store, session, req.query.get("userid"));
            case "v1/user/updatepwd":
                return updatePassword(user, req.json());
            case "v1/user/usercancellation":
                return cancel(store, user, req.json());
            case "v1/user/getusertenant":
                return userTenants(store, user);
            case "v1/user/switchtenantlogin":
                return switchTenant(store, user, req.json());
            case "v1/attendance/shiftovertime":
                return ok("ok", store.shift);
            case "v1/user/picture":
                return picture(store, user, req);
            case "v1/uploadsdb":
                return upload(store, user, req);
            case "v1/notices/getcategorynamelist":
                return ok("ok", store.categories);
            case "v1/notices/getnoticelist":
                return noticeList(store, session, req.json(), false);
            case "v1/notices/getnoticeattentionlist":
                return noticeList(store, session, req.json(), true);
            case "v1/notices/getnotice":
                return notice(store, session, req.json());
            default: // v1/notices/attentionnotice
                return attention(store, session, req.json());
        }
    }

    // ---------------------------------------------------------------- users

    private static Reply preLogin(Store store, JSONObject body) {
        JSONObject user = findUser(store, body.getString("UserName"));
        if (user == null) {
            return fail("用户不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("passwordLevel", user.getString("passwordLevel"));
        return ok("ok", data);
    }

    /** Login compares the password in the form the client sends it: plain for level "0", MD5 hex for level "1". */
    private static Reply login(Store store, JSONObject body) {
        JSONObject user = findUser(store, body.getString("UserName"));
        String password = body.getString("Password");
        if (user == null || password == null || !password.equals(user.getString("password"))) {
            return fail("用户名或密码错误");
        }
        JSONArray tenants = user.getJSONArray("tenants");
        String tenantId = tenants.isEmpty() ? "" : tenants.getJSONObject(0).getString("tenantId");
        return ok("登录成功", session(store, user, tenantId));
    }

    /** Issues a token for the user in a tenant; returns the UserEntity fields. */
    private static JSONObject session(Store store, JSONObject user, String tenantId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, new Session(user.getString("userId"), tenantId));
        JSONObject entity = new JSONObject(true);
        entity.put("id", user.getString("userId"));
        entity.put("token", token);
        entity.put("tenantId", tenantId);
        entity.put("account", user.getString("userName"));
        entity.put("realName", user.getString("realName"));
        return entity;
    }

    private static Reply userInfo(Store store, Session session, String userId) {
        JSONObject user = store.users.get(userId == null || userId.isEmpty() ? session.userId : userId);
        JSONObject profile = user == null ? null : profile(user, session.tenantId);
        if (profile == null) {
            return fail("用户不存在");
        }
        JSONObject tenant = store.tenants.get(session.tenantId);
        JSONObject info = new JSONObject(true);
        info.put("userId", user.getString("userId"));
        info.put("userName", user.getString("userName"));
        info.put("tenantId", session.tenantId);
        info.put("realName", user.getString("realName"));
        info.put("mobile", user.getString("mobile"));
        info.put("email", user.getString("email"));
        info.put("companyName", tenant == null ? "" : tenant.getString("tenantName"));
        info.put("deptName", profile.getString("deptName"));
        info.put("positionId", profile.getString("positionId"));
        info.put("positionName", profile.getString("positionName"));
        info.put("provinceName", user.getString("provinceName"));
        info.put("joinTime", user.getString("joinTime"));
        info.put("headLoGo", user.getString("headLoGo"));
        return ok("ok", info);
    }

    /** The user's entry for a tenant; an empty one for a user without tenants. */
    private static JSONObject profile(JSONObject user, String tenantId) {
        JSONObject entry = find(objects(user.getJSONArray("tenants")), "tenantId", tenantId);
        return entry != null ? entry : tenantId.isEmpty() ? new JSONObject() : null;
    }

    /** The change-password and cancellation screens send the password as typed: hash it for a level "1" user. */
    private static boolean typedPasswordMatches(JSONObject user, String typed) {
        if (typed == null) {
            return false;
        }
        String stored = user.getString("password");
        return "0".equals(user.getString("passwordLevel")) ? typed.equals(stored) : md5(typed).equals(stored);
    }

    private static Reply updatePassword(JSONObject user, JSONObject body) {
        String password = body.getString("Password");
        if (!typedPasswordMatches(user, body.getString("OldPassword"))) {
            return fail("原密码错误");
        }
        if (password == null || password.isEmpty()) {
            return fail("新密码不能为空");
        }
        if (!password.equals(body.getString("RepetPassword"))) {
            return fail("两次输入的密码不一致");
        }
        user.put("password", "0".equals(user.getString("passwordLevel")) ? password : md5(password));
        return ok("修改成功", null);
    }

    private static Reply cancel(Store store, JSONObject user, JSONObject body) {
        if (findUser(store, body.getString("UserName")) != user || !typedPasswordMatches(user, body.getString("Password"))) {
            return fail("账号或密码错误");
        }
        String userId = user.getString("userId");
        store.users.remove(userId);
        store.follows.remove(userId);
        store.tokens.values().removeIf(s -> s.userId.equals(userId));
        return ok("注销成功", null);
    }

    private static Reply userTenants(Store store, JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject entry : objects(user.getJSONArray("tenants"))) {
            JSONObject tenant = new JSONObject(true);
            tenant.put("tenantId", entry.getString("tenantId"));
            tenant.put("tenantName", store.tenants.get(entry.getString("tenantId")).getString("tenantName"));
            list.add(tenant);
        }
        return ok("ok", list);
    }

    private static Reply switchTenant(Store store, JSONObject user, JSONObject body) {
        String tenantId = body.containsKey("TenantId") ? body.getString("TenantId") : body.getString("tenantId");
        if (tenantId == null || tenantId.isEmpty() || profile(user, tenantId) == null) {
            return fail("您不属于该租户");
        }
        return ok("切换成功", session(store, user, tenantId));
    }

    /** Finds a user by account name or mobile number. */
    static JSONObject findUser(Store store, String name) {
        if (blank(name)) {
            return null;
        }
        for (JSONObject user : store.users.values()) {
            if (name.trim().equals(user.getString("userName")) || name.trim().equals(user.getString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    private static Reply appVersion(Store store, JSONObject body) {
        if (body.getIntValue("AppVersionType") != store.appVersion.getIntValue("appVersionType")) {
            return fail("暂无版本信息");
        }
        return ok("ok", store.appVersion);
    }

    // ---------------------------------------------------------------- files

    private static Reply picture(Store store, JSONObject user, Request req) {
        StoredFile file = storeUpload(store, user, req, "img");
        if (file == null) {
            return fail("请选择上传的图片");
        }
        String url = store.fileHost + file.path;
        user.put("headLoGo", url);
        return ok("上传成功", url);
    }

    private static Reply upload(Store store, JSONObject user, Request req) {
        StoredFile file = storeUpload(store, user, req, null);
        if (file == null) {
            return fail("请选择上传的文件");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", file.id);
        data.put("path", store.fileHost + file.path);
        return ok("上传成功", data);
    }

    /** Stores the multipart file part (the one named partName, else the first file part) under the "dir" field. */
    static StoredFile storeUpload(Store store, JSONObject user, Request req, String partName) {
        List<Part> parts = Part.parse(req.contentType, req.body);
        Part chosen = null;
        String dir = "oafiles";
        for (Part part : parts) {
            if ("dir".equals(part.name) && part.fileName == null) {
                dir = new String(part.data, StandardCharsets.UTF_8).trim();
            } else if (part.isFile() && (chosen == null || (partName != null && partName.equals(part.name)))) {
                chosen = part;
            }
        }
        if (chosen == null || chosen.data.length == 0) {
            return null;
        }
        String id = "f" + store.nextId();
        String name = chosen.fileName == null || chosen.fileName.isEmpty() ? id : chosen.fileName;
        int dot = name.lastIndexOf('.');
        String path = dir.replaceAll("[^A-Za-z0-9_-]", "") + "/" + id + (dot < 0 ? "" : name.substring(dot));
        String type = chosen.contentType != null ? chosen.contentType : URLConnection.guessContentTypeFromName(name);
        StoredFile file = new StoredFile(id, path, name, type == null ? "application/octet-stream" : type,
                chosen.data, user.getString("userId"));
        store.files.put(path, file);
        store.uploads.add(file);
        return file;
    }

    /** One part of a multipart body (form-data, or mixed with a bare file part). */
    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;

        boolean isFile() {
            return fileName != null || name == null;
        }

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            String boundary = null;
            for (String param : (contentType == null ? "" : contentType).split(";")) {
                String p = param.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = p.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return parts;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int end = next - 2; // CRLF before the next delimiter
                // Searching from the CRLF after the delimiter also finds an empty header block.
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start - 2);
                if (headerEnd >= 0 && headerEnd + 4 <= end) {
                    Part part = new Part();
                    String headers = headerEnd > start
                            ? new String(body, start, headerEnd - start, StandardCharsets.UTF_8) : "";
                    for (String line : headers.split("\r\n")) {
                        String lower = line.toLowerCase(Locale.ROOT);
                        if (lower.startsWith("content-disposition:")) {
                            part.name = attribute(line, "name");
                            part.fileName = attribute(line, "filename");
                        } else if (lower.startsWith("content-type:")) {
                            part.contentType = line.substring(13).trim();
                        }
                    }
                    int dataStart = headerEnd + 4;
                    part.data = new byte[end - dataStart];
                    System.arraycopy(body, dataStart, part.data, 0, part.data.length);
                    parts.add(part);
                }
                at = next;
            }
            return parts;
        }

        private static String attribute(String header, String key) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    // ---------------------------------------------------------------- notices

    private static Reply noticeList(Store store, Session session, JSONObject body, boolean followedOnly) {
        Set<String> followed = store.follows.getOrDefault(session.userId, new LinkedHashSet<>());
        String categoryId = body.getString("categoryId");
        String release = body.getString("isRelease");
        String keyWord = body.getString("keyWord");
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject notice : store.notices) {
            if (followedOnly ? !followed.contains(notice.getString("noticeId")) || !notice.getBooleanValue("isRelease")
                    : (release != null && !release.isEmpty() && notice.getBooleanValue("isRelease") != Boolean.parseBoolean(release))) {
                continue;
            }
            if (!followedOnly && categoryId != null && !categoryId.isEmpty() && !categoryId.equals(notice.getString("categoryId"))) {
                continue;
            }
            if (keyWord != null && !keyWord.isEmpty() && !notice.getString("noticeTitle").contains(keyWord)
                    && !notice.getString("content").contains(keyWord)) {
                continue;
            }
            matches.add(notice);
        }
        // Pinned first, then by revise time.
        matches.sort(Comparator.comparing((JSONObject n) -> !n.getBooleanValue("isTop"))
                .thenComparing(byTime(body, "reviseTime")));
        int pageIndex = pageIndex(body);
        int pageSize = pageSize(body, 10);
        JSONArray list = new JSONArray();
        for (JSONObject notice : pageRows(matches, pageIndex, pageSize)) {
            JSONObject row = new JSONObject(true);
            row.put("noticeId", notice.getString("noticeId"));
            row.put("categoryId", notice.getString("categoryId"));
            row.put("categoryName", categoryName(store, notice));
            row.put("noticeTitle", notice.getString("noticeTitle"));
            row.put("isTop", notice.getBooleanValue("isTop"));
            row.put("isRelease", notice.getBooleanValue("isRelease"));
            row.put("isAttention", followed.contains(notice.getString("noticeId")));
            row.put("reviseTime", notice.getString("reviseTime"));
            row.put("reviserName", notice.getString("reviserName"));
            row.put("hasAttachFile", !notice.getJSONArray("attachFiles").isEmpty());
            list.add(row);
        }
        return ok("ok", page(list, matches.size(), pageIndex, pageSize));
    }

    private static Reply notice(Store store, Session session, JSONObject body) {
        JSONObject notice = findNotice(store, body.getString("noticeId"));
        if (notice == null) {
            return fail("公告不存在");
        }
        JSONObject detail = new JSONObject(true);
        detail.put("noticeId", notice.getString("noticeId"));
        detail.put("noticeTitle", notice.getString("noticeTitle"));
        detail.put("categoryId", notice.getString("categoryId"));
        detail.put("categoryName", categoryName(store, notice));
        detail.put("reviserName", notice.getString("reviserName"));
        detail.put("reviseTime", notice.getString("reviseTime"));
        detail.put("content", notice.getString("content"));
        detail.put("isTop", notice.getBooleanValue("isTop"));
        detail.put("isAttention", store.follows.getOrDefault(session.userId, new LinkedHashSet<>())
                .contains(notice.getString("noticeId")));
        detail.put("attachFiles", attachFiles(store, notice.getJSONArray("attachFiles")));
        return ok("ok", detail);
    }

    /** Seeded attachments as the app reads them: name, extension and the served file's address. */
    static JSONArray attachFiles(Store store, JSONArray seeded) {
        JSONArray files = new JSONArray();
        for (JSONObject attach : objects(seeded)) {
            JSONObject file = new JSONObject(true);
            file.put("fileName", attach.getString("fileName"));
            file.put("extName", attach.getString("extName"));
            file.put("filePath", store.fileHost + attach.getString("path"));
            files.add(file);
        }
        return files;
    }

    private static Reply attention(Store store, Session session, JSONObject body) {
        JSONObject notice = findNotice(store, body.getString("noticeId"));
        if (notice == null) {
            return fail("公告不存在");
        }
        Set<String> followed = store.follows.computeIfAbsent(session.userId, k -> new LinkedHashSet<>());
        if (body.getBooleanValue("isAttention")) {
            followed.add(notice.getString("noticeId"));
            return ok("ok", "关注成功");
        }
        followed.remove(notice.getString("noticeId"));
        return ok("ok", "已取消关注");
    }

    private static JSONObject findNotice(Store store, String noticeId) {
        return find(store.notices, "noticeId", noticeId);
    }

    private static String categoryName(Store store, JSONObject notice) {
        JSONObject category = find(store.categories, "id", notice.getString("categoryId"));
        return category == null ? "" : category.getString("categoryName");
    }

    // ---------------------------------------------------------------- lists

    /** The first row whose key holds the id, null when none. */
    static JSONObject find(List<JSONObject> rows, String key, String id) {
        for (JSONObject row : rows) {
            if (row.getString(key).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Order by a time field: newest first for sortOrder 1 (or none), oldest first otherwise. */
    static Comparator<JSONObject> byTime(JSONObject body, String key) {
        Comparator<JSONObject> byTime = Comparator.comparing(row -> row.getString(key));
        return !body.containsKey("sortOrder") || body.getIntValue("sortOrder") == 1 ? byTime.reversed() : byTime;
    }

    /** The asked pageIndex, counted from 0; a negative one counts as 0. */
    static int pageIndex(JSONObject body) {
        return Math.max(0, body.getIntValue("pageIndex"));
    }

    /** The asked pageSize, or the part's default when it is not above 0. */
    static int pageSize(JSONObject body, int byDefault) {
        int pageSize = body.getIntValue("pageSize");
        return pageSize > 0 ? pageSize : byDefault;
    }

    /** The rows of one page (pageIndex from 0, not negative); none past the end. */
    static List<JSONObject> pageRows(List<JSONObject> rows, int pageIndex, int pageSize) {
        List<JSONObject> page = new ArrayList<>();
        for (int i = pageIndex * pageSize; i < Math.min(rows.size(), (pageIndex + 1) * pageSize); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** A page as the list screens read it: {list, total, pageIndex, pageSize}. */
    static JSONObject page(List<?> list, int total, int pageIndex, int pageSize) {
        JSONObject page = new JSONObject(true);
        page.put("list", list);
        page.put("total", total);
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        return page;
    }

    // ---------------------------------------------------------------- replies

    static Reply ok(String message, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", "1");
        reply.put("message", message);
        reply.put("data", data);
        return json(reply);
    }

    static Reply fail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", "0");
        reply.put("message", message);
        return json(reply);
    }

    static Reply json(JSONObject reply) {
        return new Reply(200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True for null, empty or only spaces. */
    static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The time now, as the backend writes it. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
