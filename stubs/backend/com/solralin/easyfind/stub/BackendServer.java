/*
 * Stands in for the EasyFind app server: the endpoints of net/api/ApiService that the app calls,
 * served on 127.0.0.1 by the JDK's HTTP server, with all state in memory. Every answer is the
 * app's BaseResponse shape {code, message, data} (success 200); data's field names are the names
 * the entities' getters read (getMinimum_position_time reads "minimum_position_time").
 */
package com.solralin.easyfind.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solralin.easyfind.app.event.AppConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class BackendServer {

    /** The vendor table that /v1/search classifies by, relative to the project's folder. */
    static final String VENDOR_TABLE = "stubs/backend/com/solralin/easyfind/stub/oui_vendors.tsv";

    private static final long CODE_INTERVAL = 60 * 1000;
    private static final long DAY = 24 * 3600 * 1000L;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** What /v3/buy sells: id, name, price, original price, days (0 is for life). */
    private static final Object[][] PRICES = {
            {1, "Monthly", "18", "30", 30},
            {2, "Yearly", "98", "198", 365},
            {3, "Lifetime", "198", "398", 0},
    };
    private static final String[] PAYMENTS = {"aliPay", "weChatPay", "zhangLingPay"};
    /** Recent-track choices the config hands out, in hours (the app's sample path knows these). */
    private static final int[] TRACK_HOURS = {1, 3, 12, 24};

    private static BackendServer running;

    private final HttpServer http;
    private final boolean verbose;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String paySignKey = newToken();
    private final Map<String, String[]> vendors = new HashMap<>();

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Long> codeSentAt = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> loginTokens = new HashMap<>();
    private final List<Invite> invites = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final List<Map<String, Object>> homeAds = new ArrayList<>();
    private String latestVersion;

    static class Account {
        int id;
        String token;
        String mobile;
        String deviceId;
        boolean everVip;
        long vipUntil;
        byte[] avatar;
        final Set<Account> friends = new LinkedHashSet<>();
        final List<Map<String, Object>> reports = new ArrayList<>();
        final List<String> contacts = new ArrayList<>();
        final List<Place> places = new ArrayList<>();
        final List<Map<String, Object>> alarms = new ArrayList<>();
    }

    static class Place {
        int id;
        String name;
        String address;
        double latitude;
        double longitude;
        /** Per friend's mobile: {entry, leave}. */
        final Map<String, int[]> switches = new HashMap<>();
    }

    static class Invite {
        int id;
        Account from;
        String mobile;
        boolean answered;
    }

    static class Order {
        String orderNo;
        Account account;
        Object[] price;
        boolean paid;
    }

    /** A refusal: answered as {code, message} with no data. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        Object answer(JsonObject request, Account account) throws Refusal;
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** Routes that need no account (the rest resolve "token" to one, else 404: ApiClient then clears the login). */
    private final Set<String> open = new LinkedHashSet<>(Arrays.asList(
            "/v2/sendCode", "/v2/login", "/v3/dlogin", "/v2/config", "/v3/local/conf", "/v1/search"));

    private BackendServer(HttpServer http, boolean verbose) throws IOException {
        this.http = http;
        this.verbose = verbose;
        for (String line : Files.readAllLines(Paths.get(VENDOR_TABLE), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (!line.startsWith("#") && cols.length == 4) {
                vendors.put(cols[0].toUpperCase(), cols);
            }
        }
        routes.put("/v2/sendCode", this::sendCode);
        routes.put("/v2/login", this::login);
        routes.put("/v3/dlogin", this::deviceLogin);
        routes.put("/v2/me", this::me);
        routes.put("/v2/config", this::config);
        routes.put("/v3/local/conf", this::localConfig);
        routes.put("/v2/invite", this::invite);
        routes.put("/v2/inviteRequests", this::inviteRequests);
        routes.put("/v2/doInviteRequest", this::answerInvite);
        routes.put("/v2/friends", this::friends);
        routes.put("/v2/report", this::report);
        routes.put("/v3/friend", this::friend);
        routes.put("/v2/clocations", this::places);
        routes.put("/v2/clocation/set", this::setPlace);
        routes.put("/v2/clocation/clear", this::clearPlace);
        routes.put("/v2/cswitcs", this::switches);
        routes.put("/v3/contacts", this::contacts);
        routes.put("/v3/contacts/set", this::setContact);
        routes.put("/v3/contacts/clear", this::clearContact);
        routes.put("/v3/alarm", this::alarm);
        routes.put("/v3/buy", this::buy);
        routes.put("/v3/buy/list", this::buyList);
        routes.put("/v2/pay", this::pay);
        routes.put("/v2/pay/query", this::payQuery);
        routes.put("/v1/search", this::search);
        routes.put("/v3/update/avatar", this::avatar);
        http.createContext("/", this::handle);
    }

    // ---- starting and stopping ----

    /** Starts a fresh server on 127.0.0.1:port (0 picks a free port) and answers its port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, false);
    }

    private static synchronized int start(int port, boolean verbose) throws IOException {
        stop();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        running = new BackendServer(http, verbose);
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /**
     * For tests: starts the server on the port of the app's setting (AppConstants.backendUrl)
     * unless it runs already. If that port is taken, it takes a free one and points the setting
     * there (which reaches ApiClient when it has not been built yet).
     */
    public static synchronized int ensureStarted() throws IOException {
        if (running != null) {
            return running.http.getAddress().getPort();
        }
        try {
            return start(URI.create(AppConstants.backendUrl).getPort());
        } catch (BindException e) {
            int port = start(0);
            AppConstants.backendUrl = "http://127.0.0.1:" + port + "/";
            return port;
        }
    }

    /** Runs the server alone: port from the first argument, else from the app's setting. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(AppConstants.backendUrl).getPort();
        port = start(port, true);
        System.out.println("EasyFind backend stand-in on http://127.0.0.1:" + port + "/ (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    // ---- what a test's own calls may set or read ----

    /** The code last "sent by SMS" to mobile (what the user would read on the phone). */
    public static synchronized String codeFor(String mobile) {
        return running.codes.get(mobile);
    }

    /** The one-click sign-in's login_token resolves to this mobile (the carrier's answer). */
    public static synchronized void setLoginToken(String loginToken, String mobile) {
        running.loginTokens.put(loginToken, mobile);
    }

    /** Marks an order paid (the payment provider's notice) and grants its membership. */
    public static synchronized void markPaid(String orderNo) {
        for (Order order : running.orders) {
            if (order.orderNo.equals(orderNo) && !order.paid) {
                order.paid = true;
                Account account = order.account;
                int days = (Integer) order.price[4];
                long now = System.currentTimeMillis();
                account.everVip = true;
                account.vipUntil = days == 0 ? Long.MAX_VALUE : Math.max(now, account.vipUntil) + days * DAY;
            }
        }
    }

    /** The version /v2/config announces as the latest (by default the asking app's own). */
    public static synchronized void setLatestVersion(String version) {
        running.latestVersion = version;
    }

    /** Adds an ad to the mine tab's banner list, or to the home tab's list. */
    public static synchronized void addAd(boolean home, String img, String click, boolean inApp) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("img", img);
        ad.put("click", click);
        ad.put("in_app", inApp);
        (home ? running.homeAds : running.ads).add(ad);
    }

    /** The reports stored for the account of mobile (latitude, longitude, address, power, post_at). */
    public static synchronized List<Map<String, Object>> reports(String mobile) {
        Account account = running.byMobile(mobile);
        return account == null ? new ArrayList<>() : new ArrayList<>(account.reports);
    }

    /** The alarms the account of mobile sent (latitude, longitude, address, post_at, contacts). */
    public static synchronized List<Map<String, Object>> alarms(String mobile) {
        Account account = running.byMobile(mobile);
        return account == null ? new ArrayList<>() : new ArrayList<>(account.alarms);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(path);
            boolean get = "GET".equals(exchange.getRequestMethod());
            if (route == null || get != path.equals("/v2/config")) {
                send(exchange, 404, "text/plain", "not found");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                JsonObject request;
                if (get) {
                    request = new JsonObject();
                    String query = exchange.getRequestURI().getQuery();
                    for (String pair : query == null ? new String[0] : query.split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            request.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
                        }
                    }
                } else {
                    // ApiClient signs every JSON body: md5(body + AppConstants.signSalt).
                    if (!md5(body + AppConstants.signSalt).equals(exchange.getRequestHeaders().getFirst("sign"))) {
                        throw new Refusal(403, "bad sign");
                    }
                    request = parse(body);
                }
                Object data;
                synchronized (this) {
                    Account account = null;
                    if (!open.contains(path)) {
                        account = byToken(text(request, "token"));
                        if (account == null) {
                            throw new Refusal(404, "unknown token");
                        }
                    }
                    data = route.answer(request, account);
                }
                answer.put("code", 200);
                answer.put("message", "ok");
                answer.put("data", data);
            } catch (Refusal refusal) {
                answer.put("code", refusal.code);
                answer.put("message", refusal.getMessage());
            }
            if (verbose) {
                System.out.println(exchange.getRequestMethod() + " " + path + " -> " + answer.get("code"));
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject parse(String body) throws Refusal {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(400, "bad request body");
        }
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject request, String key) throws Refusal {
        try {
            return request.get(key).getAsDouble();
        } catch (RuntimeException e) {
            throw new Refusal(400, key + " missing");
        }
    }

    private static String required(JsonObject request, String key) throws Refusal {
        String value = text(request, key);
        if (value.isEmpty()) {
            throw new Refusal(400, key + " missing");
        }
        return value;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    // ---- accounts ----

    private Account byToken(String token) {
        for (Account account : accounts) {
            if (account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    private Account byMobile(String mobile) {
        for (Account account : accounts) {
            if (mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    private Account newAccount() {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.token = newToken();
        accounts.add(account);
        return account;
    }

    private boolean isVip(Account account) {
        return account.vipUntil > System.currentTimeMillis();
    }

    private Map<String, Object> loginInfo(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", account.token);
        data.put("is_vip", isVip(account));
        return data;
    }

    private Object sendCode(JsonObject request, Account none) throws Refusal {
        String mobile = required(request, "mobile");
        long now = System.currentTimeMillis();
        Long last = codeSentAt.get(mobile);
        if (last != null && now - last < CODE_INTERVAL) {
            throw new Refusal(605, "code sent less than a minute ago");
        }
        codeSentAt.put(mobile, now);
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    private Object login(JsonObject request, Account none) throws Refusal {
        String mobile;
        String loginToken = text(request, "login_token");
        if (!loginToken.isEmpty()) {
            mobile = loginTokens.remove(loginToken);
            if (mobile == null) {
                throw new Refusal(401, "sign-in expired");
            }
        } else {
            mobile = required(request, "mobile");
            String code = codes.get(mobile);
            if (code == null || !code.equals(text(request, "code"))) {
                throw new Refusal(400, "wrong code");
            }
            codes.remove(mobile);
        }
        Account account = byMobile(mobile);
        if (account == null) {
            account = newAccount();
            account.mobile = mobile;
        }
        return loginInfo(account);
    }

    private Object deviceLogin(JsonObject request, Account none) throws Refusal {
        String deviceId = required(request, "device_id");
        for (Account account : accounts) {
            if (account.mobile == null && deviceId.equals(account.deviceId)) {
                return loginInfo(account);
            }
        }
        Account account = newAccount();
        account.deviceId = deviceId;
        return loginInfo(account);
    }

    private Object me(JsonObject request, Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", account.id);
        data.put("mobile", account.mobile);
        data.put("is_vip", isVip(account));
        // 0 never a member, 1 for life, 2 until vip_expire_at, 3 lapsed
        int state = !account.everVip ? 0 : account.vipUntil == Long.MAX_VALUE ? 1 : isVip(account) ? 2 : 3;
        data.put("vip_state", state);
        if (state == 2) {
            data.put("vip_expire_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(account.vipUntil)));
        }
        return data;
    }

    private Object avatar(JsonObject request, Account account) throws Refusal {
        try {
            account.avatar = Base64.getDecoder().decode(required(request, "avatar"));
        } catch (IllegalArgumentException e) {
            throw new Refusal(400, "avatar is not Base64");
        }
        return null;
    }

    // ---- settings ----

    private Object config(JsonObject request, Account none) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("minimum_position_time", 10000);
        data.put("must_report_time", 300000);
        data.put("offset_m", 50);
        data.put("wechat_pay_appid", "");
        data.put("refund", true);
        List<Map<String, Object>> trajectory = new ArrayList<>();
        for (int hours : TRACK_HOURS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", hours + "\n" + (hours == 1 ? "hour" : "hours"));
            item.put("value", hours);
            trajectory.add(item);
        }
        data.put("trajectory", trajectory);
        data.put("latest_version", latestVersion != null ? latestVersion : text(request, "version"));
        return data;
    }

    private Object localConfig(JsonObject request, Account none) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ad_switch", ads.isEmpty() && homeAds.isEmpty() ? "0" : "1");
        data.put("privacy", "");
        data.put("ads", ads);
        data.put("ads_index", homeAds);
        return data;
    }

    // ---- friends and positions ----

    private Object invite(JsonObject request, Account account) throws Refusal {
        String mobile = required(request, "mobile");
        if (mobile.equals(account.mobile)) {
            throw new Refusal(400, "cannot invite yourself");
        }
        for (Invite invite : invites) {
            if (invite.from == account && invite.mobile.equals(mobile) && !invite.answered) {
                return null;
            }
        }
        Invite invite = new Invite();
        invite.id = invites.size() + 1;
        invite.from = account;
        invite.mobile = mobile;
        invites.add(invite);
        return null;
    }

    private List<Invite> waiting(Account account) {
        List<Invite> list = new ArrayList<>();
        for (Invite invite : invites) {
            if (!invite.answered && invite.mobile.equals(account.mobile)) {
                list.add(invite);
            }
        }
        return list;
    }

    private Object inviteRequests(JsonObject request, Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Invite invite : waiting(account)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", invite.id);
            item.put("mobile", invite.from.mobile);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private Object answerInvite(JsonObject request, Account account) throws Refusal {
        int id = (int) number(request, "id");
        for (Invite invite : waiting(account)) {
            if (invite.id == id) {
                invite.answered = true;
                if (request.has("accept") && request.get("accept").getAsBoolean()) {
                    account.friends.add(invite.from);
                    invite.from.friends.add(account);
                }
                return null;
            }
        }
        throw new Refusal(400, "no such invitation");
    }

    private Map<String, Object> location(Map<String, Object> report) {
        Map<String, Object> location = new LinkedHashMap<>();
        for (String key : new String[]{"latitude", "longitude", "address", "post_at"}) {
            location.put(key, report.get(key));
        }
        return location;
    }

    private Map<String, Object> friendEntry(Account owner, Account friend) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", friend.id);
        item.put("mobile", friend.mobile);
        item.put("alarm", owner != friend && owner.contacts.contains(friend.mobile));
        if (!friend.reports.isEmpty()) {
            Map<String, Object> last = friend.reports.get(friend.reports.size() - 1);
            item.put("power", last.get("power"));
            item.put("location", location(last));
        }
        return item;
    }

    private Object friends(JsonObject request, Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(friendEntry(account, account));
        for (Account friend : account.friends) {
            list.add(friendEntry(account, friend));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("alarmcnt", account.contacts.size());
        data.put("prompt", !waiting(account).isEmpty());
        data.put("friendlist", list);
        return data;
    }

    private Object report(JsonObject request, Account account) throws Refusal {
        JsonObject location = request.has("location") && request.get("location").isJsonObject()
                ? request.getAsJsonObject("location") : new JsonObject();
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("latitude", number(location, "latitude"));
        report.put("longitude", number(location, "longitude"));
        report.put("address", text(request, "address"));
        report.put("power", (int) number(request, "power"));
        report.put("post_at", (long) number(request, "post_at"));
        account.reports.add(report);
        return null;
    }

    private Object friend(JsonObject request, Account account) throws Refusal {
        String mobile = required(request, "mobile");
        Account friend = mobile.equals(account.mobile) ? account : null;
        for (Account other : account.friends) {
            if (mobile.equals(other.mobile)) {
                friend = other;
            }
        }
        if (friend == null) {
            throw new Refusal(403, "not a friend");
        }
        long begin;
        long end;
        try {
            begin = new SimpleDateFormat(TIME_FORMAT).parse(required(request, "begin")).getTime() / 1000;
            end = new SimpleDateFormat(TIME_FORMAT).parse(required(request, "end")).getTime() / 1000;
        } catch (ParseException e) {
            throw new Refusal(400, "begin and end are " + TIME_FORMAT);
        }
        Map<String, Object> data = friendEntry(account, friend);
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> report : friend.reports) {
            long at = (Long) report.get("post_at");
            if (at >= begin && at <= end) {
                history.add(location(report));
            }
        }
        data.put("history", history);
        return data;
    }

    // ---- usual places and their per-friend switches ----

    private Place place(Account account, int id) {
        for (Place place : account.places) {
            if (place.id == id) {
                return place;
            }
        }
        return null;
    }

    private Object places(JsonObject request, Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Place place : account.places) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", place.id);
            item.put("name", place.name);
            item.put("address", place.address);
            item.put("latitude", place.latitude);
            item.put("longitude", place.longitude);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("locations", list);
        return data;
    }

    private Object setPlace(JsonObject request, Account account) throws Refusal {
        int id = request.has("id") ? (int) number(request, "id") : 0;
        Place place = place(account, id);
        if (place == null) {
            if (id != 0) {
                throw new Refusal(400, "no such place");
            }
            place = new Place();
            for (Place other : account.places) {
                place.id = Math.max(place.id, other.id);
            }
            place.id++;
            account.places.add(place);
        }
        place.name = required(request, "name");
        place.address = text(request, "address");
        place.latitude = number(request, "latitude");
        place.longitude = number(request, "longitude");
        JsonElement switches = request.get("switches");
        if (switches != null && switches.isJsonArray()) {
            for (JsonElement element : switches.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                place.switches.put(required(item, "mobile"),
                        new int[]{(int) number(item, "entry"), (int) number(item, "leave")});
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", place.id);
        return data;
    }

    private Object clearPlace(JsonObject request, Account account) throws Refusal {
        Place place = place(account, (int) number(request, "id"));
        if (place == null) {
            throw new Refusal(400, "no such place");
        }
        account.places.remove(place);
        return null;
    }

    private Object switches(JsonObject request, Account account) throws Refusal {
        Place place = request.has("id") ? place(account, (int) number(request, "id")) : null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account friend : account.friends) {
            int[] flags = place == null ? null : place.switches.get(friend.mobile);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("mobile", friend.mobile);
            item.put("entry", flags == null ? 0 : flags[0]);
            item.put("leave", flags == null ? 0 : flags[1]);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    // ---- emergency contacts and the alarm ----

    private Object contacts(JsonObject request, Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String mobile : account.contacts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("mobile", mobile);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private Object setContact(JsonObject request, Account account) throws Refusal {
        String mobile = required(request, "mobile");
        if (mobile.equals(account.mobile)) {
            throw new Refusal(400, "cannot add yourself");
        }
        if (!account.contacts.contains(mobile)) {
            account.contacts.add(mobile);
        }
        return null;
    }

    private Object clearContact(JsonObject request, Account account) throws Refusal {
        if (!account.contacts.remove(required(request, "mobile"))) {
            throw new Refusal(400, "not a contact");
        }
        return null;
    }

    private Object alarm(JsonObject request, Account account) throws Refusal {
        if (account.contacts.isEmpty()) {
            throw new Refusal(400, "no emergency contacts");
        }
        JsonObject location = request.has("location") && request.get("location").isJsonObject()
                ? request.getAsJsonObject("location") : new JsonObject();
        Map<String, Object> alarm = new LinkedHashMap<>();
        alarm.put("latitude", number(location, "latitude"));
        alarm.put("longitude", number(location, "longitude"));
        alarm.put("address", text(request, "address"));
        alarm.put("post_at", System.currentTimeMillis() / 1000);
        alarm.put("contacts", new ArrayList<>(account.contacts));
        account.alarms.add(alarm);
        return null;
    }

    // ---- membership ----

    private Object buy(JsonObject request, Account account) {
        Set<Account> buyers = new LinkedHashSet<>();
        for (Order order : orders) {
            if (order.paid) {
                buyers.add(order.account);
            }
        }
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Object[] price : PRICES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", price[0]);
            item.put("name", price[1]);
            item.put("actual_price", price[2]);
            item.put("original_price", price[3]);
            item.put("day", (Integer) price[4] == 0 ? "for life" : price[4] + " days");
            prices.add(item);
        }
        List<Map<String, Object>> payments = new ArrayList<>();
        for (String name : PAYMENTS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", name);
            payments.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("aLifeVip", account.vipUntil == Long.MAX_VALUE);
        data.put("vip_type", 1);
        data.put("bind_phone", account.mobile == null ? "Bind your phone number to keep the membership on a new phone" : "");
        data.put("now", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("cnt", buyers.size());
        data.put("payment", payments);
        data.put("prices", prices);
        return data;
    }

    private Object buyList(JsonObject request, Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.paid) {
                String mobile = order.account.mobile;
                String who = mobile == null || mobile.length() < 7 ? "A user"
                        : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("text", who + " bought " + order.price[1]);
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private Object pay(JsonObject request, Account account) throws Refusal {
        int payment = (int) number(request, "payment");
        int id = (int) number(request, "id");
        Object[] price = null;
        for (Object[] p : PRICES) {
            if ((Integer) p[0] == id) {
                price = p;
            }
        }
        if (price == null || payment < 1 || payment > 3) {
            throw new Refusal(400, "no such price or payment");
        }
        Order order = new Order();
        order.orderNo = "EF" + System.currentTimeMillis() + (orders.size() + 1);
        order.account = account;
        order.price = price;
        orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_no", order.orderNo);
        data.put("order_string", "out_trade_no=" + order.orderNo + "&total_amount=" + price[2] + "&subject=" + price[1]);
        if (payment == 2) {
            // WeChat's pay request, signed as WeChat signs it: md5 of the sorted fields + key.
            Map<String, String> info = new TreeMap<>();
            info.put("appid", "");
            info.put("mch_id", "1000000001");
            info.put("prepay_id", "wx" + order.orderNo);
            info.put("nonce_str", newToken());
            info.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> entry : info.entrySet()) {
                signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
            info.put("sign", md5(signed + "key=" + paySignKey).toUpperCase());
            data.put("order_info", info);
        }
        return data;
    }

    private Object payQuery(JsonObject request, Account account) throws Refusal {
        String orderNo = required(request, "order_no");
        for (Order order : orders) {
            if (order.orderNo.equals(orderNo) && order.account == account) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("pay_status", order.paid);
                return data;
            }
        }
        throw new Refusal(400, "no such order");
    }

    // ---- hidden-camera scan ----

    private Object search(JsonObject request, Account none) throws Refusal {
        JsonElement uploaded = request.get("oui");
        if (uploaded == null || !uploaded.isJsonArray()) {
            throw new Refusal(400, "oui missing");
        }
        List<Map<String, Object>> known = new ArrayList<>();
        List<Map<String, Object>> unknown = new ArrayList<>();
        for (JsonElement element : (JsonArray) uploaded) {
            JsonObject device = element.getAsJsonObject();
            String mac = text(device, "oui");
            String prefix = mac.toUpperCase().replace('-', ':');
            String[] vendor = vendors.get(prefix.length() >= 8 ? prefix.substring(0, 8) : prefix);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ip", text(device, "ip"));
            item.put("oui", mac);
            if (vendor != null) {
                item.put("vendor", vendor[1]);
                item.put("vendorcn", vendor[2]);
                item.put("brand", vendor[3]);
                item.put("suspicious", "摄像头".equals(vendor[3]) || "路由器".equals(vendor[3]));
                known.add(item);
            } else {
                item.put("suspicious", false);
                unknown.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("macs", known);
        data.put("unknows", unknown);
        return data;
    }
}
