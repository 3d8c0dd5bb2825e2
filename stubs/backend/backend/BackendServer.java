// Stand-in for the app's backend (the REST API under RetrofitClient.ENDPOINT and the Socket.IO chat and
// tracking server of SocketManager), not the real one: written from the app's callers, state kept in memory,
// start data read from stubs/backend/seed.json. One port serves /api/ (REST), /files/ (uploads), /delegation
// (the web form that makes a user a delegate), /payment (a page that takes no payment)
// and Socket.IO (Engine.IO 3). SMS codes are printed on the console.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.*;
import io.netty.handler.codec.http.multipart.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Reader;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class BackendServer {
    static final Gson G = new Gson();

    static class User {
        int id; String name, phone, email, password, lat = "0", lng = "0", address, avatar, active = "inactive",
                delegate = "false", code, date, deviceId = ""; double balance;
        List<Map<String, Object>> ratings = new ArrayList<>();
        Map<String, Map<String, Object>> devices = new HashMap<>();
        Set<String> coupons = new HashSet<>();
    }
    static class Order {
        int id; User client, delegate; JsonObject car; String raddr, daddr, time, desc, status = "open", price, date,
                billPrice, billCost, billImage, reason; double rlat, rlng, dlat, dlng, min, max;
        List<String> images = new ArrayList<>(); Conv conv;
    }
    static class Bid { int id; Order order; User delegate; String price; double lat, lng; }
    static class Conv { int id; Order order; List<Map<String, Object>> msgs = new ArrayList<>(); }
    static class Up { String name, file; byte[] bytes; }
    static class Req { String path, lang = "en", token; User me; Map<String, String> f = new HashMap<>(); List<Up> ups = new ArrayList<>(); }
    static class Fail extends RuntimeException { int code; Fail(int c, String m) { super(m); code = c; } }

    final int port; final String root; final JsonObject seed; final Path dir;
    SocketIOServer io;
    int seq;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Bid> bids = new LinkedHashMap<>();
    final Map<Integer, Conv> convs = new HashMap<>();
    final List<Map<String, Object>> notes = new ArrayList<>(), contacts = new ArrayList<>();
    private static BackendServer shared;

    BackendServer(int port, String root) throws Exception {
        this.port = port; this.root = root;
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("beepbeep.seed", "stubs/backend/seed.json")))) { seed = new JsonParser().parse(r).getAsJsonObject(); }
        dir = Files.createTempDirectory("beepbeep-files");
        placeholder("avatar.png", 96, 96);
        for (JsonElement c : seed.getAsJsonArray("car_types")) placeholder(c.getAsJsonObject().get("image").getAsString(), 160, 96);
        for (JsonElement a : seed.getAsJsonArray("ads")) placeholder(a.getAsString(), 640, 280);
    }

    // ---------------------------------------------------------------- public API (tests and main)

    /** Starts a server on the port (0: a free one), reachable at http://127.0.0.1:port. */
    public static BackendServer start(int port) throws Exception { return start(port, null); }

    public static BackendServer start(int port, String publicRoot) throws Exception {
        if (port == 0) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        BackendServer b = new BackendServer(port, publicRoot != null ? publicRoot : "http://127.0.0.1:" + port);
        b.startSocket();
        return b;
    }

    /** One server per class loader, started on a free port, with the app's setting beepbeep.backend pointed at it. */
    public static synchronized BackendServer shared() throws Exception {
        if (shared == null) shared = start(0);
        System.setProperty("beepbeep.backend", shared.rootUrl());
        return shared;
    }

    public String rootUrl() { return root; }
    public String baseUrl() { return root + "/api/"; }
    public String socketUrl() { return root; }
    public void stop() { io.stop(); }
    /** The last code "sent by SMS" to the phone (activation or password reset). */
    public synchronized String lastCode(String phone) { return codes.get(phone); }
    public synchronized int userId(String phone) { User u = byPhone(phone); return u == null ? 0 : u.id; }
    /** What the delegate web form does: the user with this phone becomes a delegate. */
    public synchronized boolean makeDelegate(String phone) {
        User u = byPhone(phone);
        if (u == null) return false;
        u.delegate = "true";
        note(u, "activeDelegate", "Delegate account", "Your account can now deliver orders", null, null, m());
        return true;
    }
    /** What the admin panel does: hands an open order to the delegate with this phone ("orderFromAdmin"); returns the conversation id. */
    public synchronized int assignOrder(int orderId, String phone) {
        Order o = orders.get(orderId); User u = byPhone(phone);
        o.delegate = u; o.status = "progress"; o.price = expected(o);
        Conv v = new Conv(); v.id = ++seq; v.order = o; o.conv = v; convs.put(v.id, v);
        note(u, "orderFromAdmin", "Order from the admin", "The admin gave you order " + o.id, null, o,
                m("order_id", "" + o.id, "conversation_id", "" + v.id));
        return v.id;
    }
    /** The data of the push that the user's latest notification stands for (keys as MyFirebaseMessagingService reads them). */
    public synchronized Map<String, String> lastPush(int userId) {
        for (int i = notes.size() - 1; i >= 0; i--) {
            Map<String, Object> n = notes.get(i);
            if (!n.get("user_id").equals(userId)) continue;
            Map<String, String> p = new LinkedHashMap<>();
            for (String k : new String[]{"key", "title", "message_en", "message_ar", "image"}) p.put(k, str(n.get(k)));
            p.put("avatar", str(n.get("image")));
            ((Map<?, ?>) n.get("data")).forEach((k, v) -> p.put(str(k), str(v)));
            return p;
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("BeepBeep backend stand-in listening on port " + b.port + ": REST " + b.baseUrl()
                + ", Socket.IO " + b.socketUrl() + ", files " + b.root + "/files/, delegate form " + b.root + "/delegation");
        System.out.println("Point the app at it with -Dbeepbeep.backend=" + b.root);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP (on the Socket.IO server's port)

    void startSocket() {
        Configuration c = new Configuration();
        c.setPort(port);
        c.setMaxHttpContentLength(32 << 20);
        c.setMaxFramePayloadLength(1 << 20);
        io = new SocketIOServer(c);
        ChannelHandler http = new Http();
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override protected void addSocketioHandlers(ChannelPipeline p) {
                super.addSocketioHandlers(p);
                p.addBefore(AUTHORIZE_HANDLER, "rest", http);
            }
        });
        io.addEventListener("adduser", Object.class, (cl, d, a) -> cl.joinRoom("c" + obj(d).get("conversation").getAsInt()));
        io.addEventListener("sendmessage", Object.class, (cl, d, a) -> chat(cl, obj(d), false));
        io.addEventListener("send-file", Object.class, (cl, d, a) -> chat(cl, obj(d), true));
        io.addEventListener("addtracker", Object.class, (cl, d, a) -> cl.joinRoom("t" + obj(d).get("user_id").getAsInt()));
        io.addEventListener("updatelocation", Object.class, (cl, d, a) -> {
            JsonObject o = obj(d);
            int uid = o.get("user_id").getAsInt();
            synchronized (this) { User u = users.get(uid); if (u != null) { u.lat = o.get("lat").getAsString(); u.lng = o.get("lng").getAsString(); } }
            io.getRoomOperations("t" + uid).sendEvent("trackorder", m("lat", o.get("lat").getAsDouble(), "lng", o.get("lng").getAsDouble(), "user_id", uid));
        });
        io.start();
        // engine.io-client can poll once more after the noop that answers its WebSocket probe, then waits for that poll
        // before it upgrades; held polls time out after 10 s and what was sent meanwhile is lost. Answer them every second.
        Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "noop"); t.setDaemon(true); return t; }).scheduleAtFixedRate(() -> {
            for (SocketIOClient cl : io.getAllClients())
                if (cl.getTransport() == Transport.POLLING) ((NamespaceClient) cl).getBaseClient().send(new Packet(PacketType.NOOP), Transport.POLLING);
        }, 1, 1, TimeUnit.SECONDS);
    }

    static JsonObject obj(Object d) { return d instanceof String ? new JsonParser().parse((String) d).getAsJsonObject() : G.toJsonTree(d).getAsJsonObject(); }

    void chat(SocketIOClient cl, JsonObject o, boolean file) {
        Map<String, Object> msg;
        synchronized (this) {
            Conv v = convs.get(o.get("conversation_id").getAsInt());
            if (v == null) return;
            String content = o.has("content") ? o.get("content").getAsString() : "";
            if (file && !content.startsWith("http")) content = url(content);
            msg = m("type", o.has("type") ? o.get("type").getAsString() : "text", "content", content, "conversation_id", v.id,
                    "sender_id", o.get("sender_id").getAsInt(), "receiver_id", o.get("receiver_id").getAsInt(), "date", now());
            v.msgs.add(msg);
        }
        io.getRoomOperations("c" + msg.get("conversation_id")).sendEvent("message", cl, msg);
    }

    @ChannelHandler.Sharable
    class Http extends ChannelInboundHandlerAdapter {
        @Override public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)) { ctx.fireChannelRead(msg); return; }
            FullHttpRequest q = (FullHttpRequest) msg;
            QueryStringDecoder qs = new QueryStringDecoder(q.uri());
            String p = qs.path();
            if (!p.startsWith("/api/") && !p.startsWith("/files/") && !p.equals("/delegation") && !p.equals("/payment")) { ctx.fireChannelRead(msg); return; }
            HttpResponseStatus st = HttpResponseStatus.OK;
            String type = "application/json; charset=utf-8";
            byte[] body;
            try {
                Req r = new Req();
                r.path = p;
                qs.parameters().forEach((k, v) -> r.f.put(k, v.get(0)));
                if (q.method() == HttpMethod.POST) {
                    HttpPostRequestDecoder dec = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), q, StandardCharsets.UTF_8);
                    try {
                        for (InterfaceHttpData d : dec.getBodyHttpDatas()) {
                            if (d instanceof FileUpload) {
                                Up u = new Up(); u.name = d.getName(); u.file = ((FileUpload) d).getFilename(); u.bytes = ((FileUpload) d).get();
                                r.ups.add(u);
                            } else if (d instanceof Attribute) r.f.put(d.getName(), ((Attribute) d).getValue());
                        }
                    } finally { dec.destroy(); }
                }
                if (p.startsWith("/files/")) {
                    Path f = dir.resolve(new File(p.substring(7)).getName());
                    if (Files.isRegularFile(f)) { body = Files.readAllBytes(f); type = URLConnection.guessContentTypeFromName(f.toString()); if (type == null) type = "application/octet-stream"; }
                    else { st = HttpResponseStatus.NOT_FOUND; body = "not found".getBytes(); type = "text/plain"; }
                } else if (p.equals("/delegation")) {
                    type = "text/html; charset=utf-8";
                    String phone = r.f.get("phone");
                    body = (phone == null ? "<form method=post>Phone: <input name=phone> <button>Become a delegate</button></form>"
                            : makeDelegate(phone) ? phone + " is now a delegate." : "No user with phone " + phone + ".").getBytes(StandardCharsets.UTF_8);
                } else if (p.equals("/payment")) {
                    type = "text/html; charset=utf-8";
                    body = "This stand-in takes no payments: the balance stays as it is.".getBytes(StandardCharsets.UTF_8);
                } else {
                    r.lang = q.headers().get("lang", "en");
                    String auth = q.headers().get("Authorization", "");
                    r.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
                    body = G.toJson(api(r)).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                body = G.toJson(m("code", 400, "msg", "Bad request: " + e.getMessage(), "data", null)).getBytes(StandardCharsets.UTF_8);
            } finally { q.release(); }
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, st, Unpooled.wrappedBuffer(body));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, type).setInt(HttpHeaderNames.CONTENT_LENGTH, body.length)
                    .set(HttpHeaderNames.CONNECTION, HttpHeaderValues.CLOSE);
            ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
        }
    }

    synchronized Map<String, Object> api(Req r) throws Exception {
        String name = r.path.substring(5);
        System.out.println("[backend] POST " + name + " " + r.f.keySet() + (r.ups.isEmpty() ? "" : " + " + r.ups.size() + " file(s)"));
        try {
            r.me = tokens.get(r.token);
            if (r.me == null && !Arrays.asList("signIn", "signUp", "forgetPassword", "about_app", "privacy", "terms", "HomeAds", "carTypes").contains(name))
                throw new Fail(401, "Please log in first");
            return m("code", 200, "msg", "", "data", call(name, r));
        } catch (Fail e) {
            return m("code", e.code, "msg", e.getMessage(), "data", null);
        }
    }

    // ---------------------------------------------------------------- REST endpoints

    Object call(String name, Req r) throws Exception {
        User me = r.me;
        switch (name) {
            case "signUp": {
                need(r, "name", "phone", "password");
                if (byPhone(r.f.get("phone")) != null) throw new Fail(422, "This phone number is already registered");
                User u = new User();
                u.id = ++seq; u.date = now(); u.active = "inactive";
                profile(u, r);
                u.phone = r.f.get("phone"); u.password = r.f.get("password"); u.deviceId = s(r, "device_id");
                users.put(u.id, u);
                sms(u, "activation");
                return userJson(u, login(u));
            }
            case "signIn": {
                need(r, "phone", "password");
                User u = byPhone(r.f.get("phone"));
                if (u == null || !u.password.equals(r.f.get("password"))) throw new Fail(401, "Wrong phone number or password");
                u.deviceId = s(r, "device_id");
                return userJson(u, login(u));
            }
            case "accountActivation": {
                need(r, "code");
                if (!r.f.get("code").equals(me.code)) throw new Fail(422, "The code is not correct");
                me.active = "active"; me.code = null;
                return userJson(me, r.token);
            }
            case "sendActivation": sms(me, "activation"); return userJson(me, r.token);
            case "forgetPassword": {
                need(r, "phone");
                User u = byPhone(r.f.get("phone"));
                if (u == null) throw new Fail(404, "No account with this phone number");
                sms(u, "password reset");
                return userJson(u, login(u));
            }
            case "resetPassword": {
                need(r, "code", "password");
                if (!r.f.get("code").equals(me.code)) throw new Fail(422, "The code is not correct");
                me.password = r.f.get("password"); me.code = null;
                return userJson(me, r.token);
            }
            case "changePassword": {
                need(r, "current_password", "password");
                if (!me.password.equals(r.f.get("current_password"))) throw new Fail(422, "The current password is not correct");
                me.password = r.f.get("password");
                return userJson(me, r.token);
            }
            case "editProfile": {
                profile(me, r);
                Up a = up(r, "avatar");
                if (a != null) me.avatar = save(a);
                return userJson(me, r.token);
            }
            case "myProfile": return userJson(user(r.f.getOrDefault("user_id", "" + me.id), me), null);
            case "profileComments": {
                User u = user(r.f.getOrDefault("profile_id", "" + me.id), me);
                List<Object> l = new ArrayList<>();
                for (int i = u.ratings.size() - 1; i >= 0; i--) {
                    Map<String, Object> x = u.ratings.get(i); User by = (User) x.get("by");
                    l.add(m("name", by.name, "avatar", avatar(by), "date", x.get("date"), "rate", x.get("rate"), "comment", x.get("comment")));
                }
                return l;
            }
            case "logout": tokens.remove(r.token); return m("msg", "Logged out");
            case "deviceData": return device(me, s(r, "device_id"));
            case "updateDeviceData": {
                Map<String, Object> d = device(me, s(r, "device_id"));
                for (String k : new String[]{"show_ads", "near_orders_notify", "orders_notify"}) if (r.f.containsKey(k)) d.put(k, "" + Boolean.parseBoolean(r.f.get(k)));
                return "Settings saved";
            }
            case "addCoupon": {
                need(r, "coupon");
                String c = r.f.get("coupon").trim();
                for (JsonElement e : seed.getAsJsonArray("coupons")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.get("code").getAsString().equalsIgnoreCase(c)) continue;
                    if (!me.coupons.add(c.toUpperCase())) throw new Fail(422, "You have already used this coupon");
                    me.balance += o.get("value").getAsDouble();
                    return "Coupon added: " + num(o.get("value").getAsDouble()) + " SAR added to your balance";
                }
                throw new Fail(404, "This coupon is not valid");
            }
            case "createContact": {
                need(r, "subject", "message");
                Up img = up(r, "image");
                contacts.add(m("user_id", me.id, "subject", r.f.get("subject"), "message", r.f.get("message"), "conversation_id", s(r, "conversation_id"),
                        "order_id", s(r, "order_id"), "image", img == null ? null : url(save(img)), "date", now()));
                System.out.println("[backend] message from " + me.name + " (" + me.phone + "): " + r.f.get("subject") + " - " + r.f.get("message"));
                return userJson(me, null);
            }
            case "about_app": case "privacy": case "terms":
                return m("about", tr(seed.get("about"), r.lang), "privacy", tr(seed.get("privacy"), r.lang), "terms", tr(seed.get("terms"), r.lang));
            case "HomeAds": {
                List<Object> l = new ArrayList<>();
                for (JsonElement a : seed.getAsJsonArray("ads")) l.add(m("image", url(a.getAsString())));
                return m("ads", l);
            }
            case "carTypes": {
                List<Object> l = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("car_types")) l.add(carJson(e.getAsJsonObject(), r.lang));
                return l;
            }
            case "expectedPrice": {
                double km = km(d(r, "receive_lat"), d(r, "receive_long"), d(r, "deliver_lat"), d(r, "deliver_long"));
                JsonObject p = seed.getAsJsonObject("price");
                double min = Math.round(p.get("base").getAsDouble() + km * p.get("per_km").getAsDouble());
                return m("min_expected_price", min, "max_expected_price", (double) Math.round(min * (1 + p.get("spread").getAsDouble())),
                        "allow_km_price", true, "msg", "Distance " + km + " km");
            }
            case "createOrder": {
                need(r, "car_type_id", "receive_lat", "receive_long", "deliver_lat", "deliver_long", "deliver_address", "deliver_time", "description");
                Order o = new Order();
                o.car = car(r.f.get("car_type_id"));
                if (o.car == null) throw new Fail(404, "Unknown car type");
                o.id = ++seq; o.client = me; o.date = now();
                o.raddr = s(r, "receive_address"); o.rlat = d(r, "receive_lat"); o.rlng = d(r, "receive_long");
                o.daddr = r.f.get("deliver_address"); o.dlat = d(r, "deliver_lat"); o.dlng = d(r, "deliver_long");
                o.time = r.f.get("deliver_time"); o.desc = r.f.get("description");
                o.min = d(r, "min_expected_price"); o.max = d(r, "max_expected_price");
                for (Up u : r.ups) o.images.add(url(save(u)));
                orders.put(o.id, o);
                for (User u : users.values())
                    if (u != me && "true".equals(u.delegate))
                        note(u, "newOrder", "New order", me.name + " needs a delivery: " + o.desc, me, o, m("order_id", "" + o.id));
                return "Your order has been sent to the delegates";
            }
            case "useractiveOrders": return list(me, r.lang, o -> o.client == me && (o.status.equals("open") || o.status.equals("progress")));
            case "userfinishedOrders": return list(me, r.lang, o -> o.client == me && o.status.equals("finished"));
            case "activeOrders": return list(me, r.lang, o -> o.delegate == me && o.status.equals("progress")
                    || o.status.equals("open") && bids.values().stream().anyMatch(b -> b.order == o && b.delegate == me));
            case "finishedOrders": return list(me, r.lang, o -> o.delegate == me && o.status.equals("finished"));
            case "nearWaitingOrders": case "placeWaitingOrders": {
                double lat = d(r, "lat"), lng = d(r, "long"), near = seed.get("near_km").getAsDouble();
                List<Map<String, Object>> l = new ArrayList<>();
                for (Order o : orders.values()) {
                    double km = km(lat, lng, o.rlat, o.rlng);
                    if (o.status.equals("open") && o.client != me && km <= near)
                        l.add(m("id", o.id, "distance", km, "client_name", o.client.name, "details", o.desc, "deliver_time", o.time,
                                "expected_price", expected(o), "avatar", avatar(o.client)));
                }
                l.sort(Comparator.comparingDouble(x -> (Double) x.get("distance")));
                return l;
            }
            case "openOrder": return details(order(r), d(r, "lat"), d(r, "long"), r.lang);
            case "applyBid": {
                need(r, "order_id", "price");
                Order o = order(r);
                if (!"true".equals(me.delegate)) throw new Fail(403, "Only delegates can send offers");
                if (!o.status.equals("open") || o.client == me) throw new Fail(422, "This order is not waiting for offers");
                bids.values().removeIf(b -> b.order == o && b.delegate == me);
                Bid b = new Bid();
                b.id = ++seq; b.order = o; b.delegate = me; b.price = r.f.get("price"); b.lat = d(r, "lat"); b.lng = d(r, "long");
                bids.put(b.id, b);
                note(o.client, "applyBid", "New offer", me.name + " offers to deliver order " + o.id + " for " + b.price + " SAR", me, o,
                        m("bid_id", "" + b.id, "order_id", "" + o.id));
                return details(o, b.lat, b.lng, r.lang);
            }
            case "viewBid": {
                Bid b = bid(r, me);
                Map<String, Object> o = details(b.order, b.lat, b.lng, r.lang);
                User d = b.delegate;
                return m("order", o, "bid", m("id", b.id, "avatar", avatar(d), "client_name", d.name, "deliver_time", b.order.time, "price", b.price,
                        "distance_provider_to_client", km(b.lat, b.lng, b.order.dlat, b.order.dlng), "distance_provider_to_store", km(b.lat, b.lng, b.order.rlat, b.order.rlng),
                        "num_rating", "" + d.ratings.size(), "rating", "" + rate(d)));
            }
            case "agreeBid": {
                Bid b = bid(r, me);
                Order o = b.order;
                if (!"agree".equals(r.f.get("action"))) { bids.remove(b.id); return m("msg", "Offer refused"); }
                if (!o.status.equals("open")) throw new Fail(422, "This order already has a delegate");
                o.delegate = b.delegate; o.price = b.price; o.status = "progress";
                Conv v = new Conv(); v.id = ++seq; v.order = o; o.conv = v; convs.put(v.id, v);
                bids.values().removeIf(x -> x.order == o);
                for (Map<String, Object> n : notes)
                    if ("applyBid".equals(n.get("key")) && ("" + o.id).equals(((Map<?, ?>) n.get("data")).get("order_id"))) n.put("conversation_id", v.id);
                note(o.delegate, "agreeBid", "Offer accepted", me.name + " accepted your offer for order " + o.id, me, o,
                        m("order_id", "" + o.id, "conversation_id", "" + v.id));
                return m("conversation_id", v.id, "msg", "Offer accepted");
            }
            case "conversation": {
                Conv v = convs.get(i(r, "conversation_id"));
                if (v == null || v.order.client != me && v.order.delegate != me) throw new Fail(404, "Conversation not found");
                Order o = v.order;
                User other = o.client == me ? o.delegate : o.client;
                List<Object> msgs = new ArrayList<>();
                for (Map<String, Object> x : v.msgs) {
                    Map<String, Object> y = new LinkedHashMap<>(x);
                    boolean mine = x.get("sender_id").equals(me.id);
                    y.put("sender", mine ? "you" : "socend");
                    y.put("avatar", avatar(mine ? me : other));
                    msgs.add(y);
                }
                List<Object> reasons = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("reasons"))
                    reasons.add(m("id", e.getAsJsonObject().get("id").getAsInt(), "reason", tr(e.getAsJsonObject().get("reason"), r.lang)));
                return m("messages", msgs, "reasons", reasons,
                        "yourinfo", m("id", me.id, "name", me.name, "is_provider", o.delegate == me, "lat", d(me.lat), "long", d(me.lng)),
                        "seconduser", m("id", other.id, "name", other.name, "avatar", avatar(other), "phone", other.phone, "delegate", other.delegate,
                                "lat", d(other.lat), "long", d(other.lng), "rate", rate(other)),
                        "order", m("id", o.id, "receive_lat", o.rlat, "receive_long", o.rlng, "deliver_lat", o.dlat, "deliver_long", o.dlng,
                                "status", o.status, "price", o.price, "details", o.desc, "deliver_time", o.time, "receive_address", o.raddr,
                                "deliver_address", o.daddr, "have_invoice", "" + (o.billPrice != null), "icon", url(o.car.get("image").getAsString()),
                                "cartype", tr(o.car.get("name"), r.lang)));
            }
            case "uploadFile": {
                Up u = up(r, "file");
                if (u == null) throw new Fail(422, "No file");
                String n = save(u);
                return m("name", n, "url", url(n));
            }
            case "createInvoice": {
                need(r, "price", "order_id");
                Order o = mine(order(r), me, false);
                Up img = up(r, "image");
                if (img == null) throw new Fail(422, "The bill image is required");
                o.billPrice = r.f.get("price"); o.billCost = s(r, "delivery_cost"); o.billImage = url(save(img));
                note(o.client, "createInvoice", "New bill", me.name + " sent the bill of order " + o.id + ": " + o.billPrice + " SAR", me, o,
                        m("order_id", "" + o.id, "conversation_id", "" + o.conv.id));
                return m("msg", "Bill sent");
            }
            case "finishOrder": {
                Order o = mine(order(r), me, false);
                o.status = "finished";
                note(o.client, "finishOrder", "Order delivered", "Order " + o.id + " has been delivered", me, o,
                        m("order_id", "" + o.id, "conversation_id", "" + o.conv.id));
                return m("msg", "Order finished");
            }
            case "ratingUser": {
                need(r, "user_id", "rating");
                User u = user(r.f.get("user_id"), null);
                u.ratings.add(m("by", me, "rate", (float) d(r, "rating"), "comment", s(r, "comment"), "date", now()));
                note(u, "ratingYou", "New rating", me.name + " rated you " + r.f.get("rating") + ": " + s(r, "comment"), me, null, m("user_id", "" + me.id));
                return m("msg", "Thank you for rating");
            }
            case "cancelOrder": {
                Order o = mine(order(r), me, true);
                o.status = "canceled"; o.reason = s(r, "reason_id");
                bids.values().removeIf(x -> x.order == o);
                return m("msg", "Order canceled");
            }
            case "withdrawOrder": {
                Order o = mine(order(r), me, false);
                o.status = "open"; o.delegate = null; o.price = null; o.conv = null; o.reason = s(r, "reason_id");
                return m("msg", "You withdrew from the order");
            }
            case "get_notifications": {
                int page = Math.max(1, (int) d(r, "page"));
                List<Map<String, Object>> mineN = notes.stream().filter(n -> n.get("user_id").equals(me.id)).collect(Collectors.toList());
                Collections.reverse(mineN);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> n : mineN.subList(Math.min((page - 1) * 10, mineN.size()), Math.min(page * 10, mineN.size()))) {
                    l.add(new LinkedHashMap<>(n));
                    n.put("seen", "true");
                }
                return l;
            }
            case "num_notifications":
                return m("num_notifications", (int) notes.stream().filter(n -> n.get("user_id").equals(me.id) && n.get("seen").equals("false")).count());
            case "deleteNotification": {
                int id = i(r, "id");
                if (!notes.removeIf(n -> n.get("id").equals(id) && n.get("user_id").equals(me.id))) throw new Fail(404, "Notification not found");
                return m("msg", "Notification deleted");
            }
            default: throw new Fail(404, "Unknown path " + name);
        }
    }

    // ---------------------------------------------------------------- helpers

    String login(User u) { String t = UUID.randomUUID().toString().replace("-", ""); tokens.put(t, u); return t; }

    void sms(User u, String what) {
        u.code = String.format("%04d", new Random().nextInt(10000));
        codes.put(u.phone, u.code);
        System.out.println("[backend] SMS to " + u.phone + ": your BeepBeep " + what + " code is " + u.code);
    }

    void profile(User u, Req r) {
        // A field that comes empty keeps its stored value (the app sends an empty address when no point was picked).
        for (String k : new String[]{"name", "email", "address"}) if (!s(r, k).isEmpty()) {
            String v = r.f.get(k);
            if (k.equals("name")) u.name = v; else if (k.equals("email")) u.email = v; else u.address = v;
        }
        if (!s(r, "lat").isEmpty()) u.lat = r.f.get("lat");
        if (!s(r, "long").isEmpty()) u.lng = r.f.get("long");
    }

    Map<String, Object> userJson(User u, String token) {
        double bills = 0, fees = 0; int n = 0;
        for (Order o : orders.values()) if (o.client == u || o.delegate == u) {
            n++;
            if (o.billPrice != null) { bills += d(o.billPrice); fees += d(o.billCost); }
        }
        Map<String, Object> j = m("id", u.id, "name", u.name, "email", u.email, "phone", u.phone, "device_id", u.deviceId, "lat", u.lat, "long", u.lng,
                "address", u.address, "avatar", avatar(u), "active", u.active, "delegate", u.delegate, "balance", num(u.balance), "total_bills", num(bills),
                "total_delivery_fees", num(fees), "num_rating", "" + u.ratings.size(), "rate", rate(u), "num_orders", n, "num_comments", u.ratings.size(), "date", u.date);
        if (token != null) j.put("token", token);
        return j;
    }

    List<Object> list(User me, String lang, java.util.function.Predicate<Order> p) {
        List<Object> l = new ArrayList<>();
        for (Order o : orders.values()) if (p.test(o)) {
            User other = o.client == me ? o.delegate : o.client;
            l.add(0, m("id", o.id, "icon", url(o.car.get("image").getAsString()), "cartype", tr(o.car.get("name"), lang), "date", o.date, "status", o.status,
                    "price", o.price != null ? o.price : expected(o), "provider_name", other == null ? "" : other.name, "details", o.desc,
                    "deliver_time", o.time, "conversation_id", o.conv == null ? 0 : o.conv.id, "place_id", ""));
        }
        return l;
    }

    Map<String, Object> details(Order o, double lat, double lng, String lang) {
        List<Object> det = new ArrayList<>();
        det.add(m("key", "text", "value", o.desc));
        for (String im : o.images) det.add(m("key", "image", "value", im));
        String car = tr(o.car.get("name"), lang);
        return m("id", o.id, "avatar", avatar(o.client), "username", o.client.name, "conversation_id", "" + (o.conv == null ? 0 : o.conv.id),
                "deliver_time", o.time, "expected_price", expected(o), "details", det, "receive_lat", o.rlat, "receive_long", o.rlng,
                "receive_address", o.raddr, "deliver_lat", o.dlat, "deliver_long", o.dlng, "deliver_address", o.daddr,
                "icon", url(o.car.get("image").getAsString()), "cartype", car, "place_name", car,
                "distance_to_client", km(lat, lng, o.dlat, o.dlng), "distance_to_store", km(lat, lng, o.rlat, o.rlng),
                "min_expected_price", o.min, "max_expected_price", o.max, "expected_price_msg", "Expected price: " + expected(o) + " SAR");
    }

    Map<String, Object> carJson(JsonObject c, String lang) {
        return m("id", c.get("id").getAsInt(), "image", url(c.get("image").getAsString()), "max_weight", tr(c.get("max_weight"), lang),
                "name", tr(c.get("name"), lang), "num_persons", c.get("num_persons").getAsInt(), "type", c.get("type").getAsString());
    }

    JsonObject car(String id) {
        for (JsonElement e : seed.getAsJsonArray("car_types")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    Map<String, Object> device(User u, String id) {
        return u.devices.computeIfAbsent(id, k -> m("device_id", k, "show_ads", "true", "near_orders_notify", "true", "orders_notify", "true"));
    }

    void note(User to, String key, String title, String text, User from, Order o, Map<String, Object> data) {
        Object conv = data.get("conversation_id");
        notes.add(m("id", ++seq, "user_id", to.id, "key", key, "title", title, "text", text, "message_en", text, "message_ar", text, "data", data,
                "image", from == null ? url("avatar.png") : avatar(from), "date", now(), "seen", "false", "bid_id", data.get("bid_id"),
                "conversation_id", conv == null ? 0 : Integer.parseInt((String) conv), "order_status", o == null ? null : o.status,
                "name", from == null ? null : from.name));
    }

    Order order(Req r) { Order o = orders.get(i(r, "order_id")); if (o == null) throw new Fail(404, "Order not found"); return o; }

    Order mine(Order o, User me, boolean asClient) {
        if ((asClient ? o.client : o.delegate) != me) throw new Fail(403, "This is not your order");
        if (!asClient && !o.status.equals("progress") || asClient && !o.status.equals("open") && !o.status.equals("progress"))
            throw new Fail(422, "The order is " + o.status);
        return o;
    }

    Bid bid(Req r, User me) {
        Bid b = bids.get(i(r, "bid_id"));
        if (b == null || b.order.client != me) throw new Fail(404, "This offer is no longer available");
        return b;
    }

    User user(String id, User dflt) { User u = users.get((int) d(id)); if (u == null) u = dflt; if (u == null) throw new Fail(404, "User not found"); return u; }
    User byPhone(String phone) { for (User u : users.values()) if (u.phone.equals(phone)) return u; return null; }
    Up up(Req r, String name) { for (Up u : r.ups) if (u.name.equals(name)) return u; return null; }

    String save(Up u) throws Exception {
        String ext = u.file != null && u.file.contains(".") ? u.file.substring(u.file.lastIndexOf('.')) : "";
        String n = (++seq) + "_" + UUID.randomUUID().toString().substring(0, 8) + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(dir.resolve(n), u.bytes);
        return n;
    }

    void placeholder(String name, int w, int h) throws Exception {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int c = 0x808080 | name.hashCode() & 0x7f7f7f;
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) im.setRGB(x, y, c);
        ImageIO.write(im, "png", dir.resolve(name).toFile());
    }

    String url(String name) { return name == null ? null : name.startsWith("http") ? name : root + "/files/" + name; }
    String avatar(User u) { return u.avatar != null ? url(u.avatar) : url("avatar.png"); }
    float rate(User u) { return (float) u.ratings.stream().mapToDouble(x -> (Float) x.get("rate")).average().orElse(0); }
    String expected(Order o) { return num(o.min) + " - " + num(o.max); }

    static void need(Req r, String... keys) { for (String k : keys) if (s(r, k).trim().isEmpty()) throw new Fail(422, k + " is required"); }
    static String s(Req r, String k) { return r.f.getOrDefault(k, ""); }
    static double d(Req r, String k) { return d(r.f.get(k)); }
    static int i(Req r, String k) { return (int) d(r, k); }
    static double d(String v) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; } }
    static String str(Object o) { return o == null ? null : o.toString(); }
    static String num(double v) { return v == Math.rint(v) ? "" + (long) v : String.format(Locale.US, "%.2f", v); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()); }
    static String tr(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has(lang) ? o.get(lang).getAsString() : o.get("en").getAsString();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
