package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the mall's server, which can't be had. It answers every request the app sends
 * (POST {"request": NAME, "param": {...}} to /api) with {"code": 1000, "result": ...} or
 * {"code": other, "msg": ...}, computing each answer from a data file of shops, goods, categories,
 * events, users and orders. Logins, favourites and carts are kept in memory while it runs.
 * It also serves the graphic-details page (/details/uid/UID/id/GID) and one placeholder picture
 * for every picture path (/pic/NAME).
 *
 * Start: MallServer DATA_FILE [PORT]; port 0 takes a free port.
 */
public class MallServer {

    static final int PAGE = 8;

    private final JsonObject data;
    private final byte[] picture;
    private final HttpServer http;
    private final long started = System.currentTimeMillis() / 1000;
    private final Map<String, String> sessions = new HashMap<>();          // token -> phone
    private final Map<String, Set<String>> favourites = new HashMap<>();   // phone -> "type:oid"
    private final Map<String, JsonArray> carts = new HashMap<>();          // phone -> cart items
    private int nextCartId = 1;

    public MallServer(String dataFile, int port) throws IOException {
        Path path = Paths.get(dataFile);
        data = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        picture = Files.readAllBytes(path.resolveSibling("pic.png"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::api);
        http.createContext("/details/", this::details);
        http.createContext("/pic/", exchange -> send(exchange, 200, "image/png", picture));
        http.start();
    }

    public static void main(String[] args) throws IOException {
        MallServer server = new MallServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("mall server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** An answer other than success. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject param = request.has("param") ? request.getAsJsonObject("param") : new JsonObject();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            answer = new JsonObject();
            answer.addProperty("code", 1000);
            answer.add("result", answer(request.get("request").getAsString(), param, base, answer));
        } catch (Failure failure) {
            answer = new JsonObject();
            answer.addProperty("code", failure.code);
            answer.addProperty("msg", failure.getMessage());
        } catch (RuntimeException badRequest) {
            answer = new JsonObject();
            answer.addProperty("code", 1001);
            answer.addProperty("msg", "请求格式错误");
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String request, JsonObject p, String base, JsonObject answer) {
        switch (request) {
            case "BANNER": {
                JsonArray list = new JsonArray();
                for (JsonObject event : all("events", e -> e.get("banner").getAsBoolean())) {
                    list.add(obj("id", event.get("id").getAsString(), "pic", base + "pic/" + str(event, "picture")));
                }
                return list;
            }
            case "BRANDRECOMMEND": {
                JsonObject shop = shop(data.get("brandRecommend").getAsString());
                return obj("uid", str(shop, "uid"), "app_name", str(shop, "app_name"), "pic", base + "pic/" + str(shop, "brand"));
            }
            case "STOREEVENT": {
                List<JsonObject> events = all("events", e -> str(e, "uid").equals(str(p, "uid")));
                if (events.isEmpty()) {
                    throw new Failure(1004, "该店铺暂无活动");
                }
                return obj("id", str(events.get(0), "id"), "picture", base + "pic/" + str(events.get(0), "picture"));
            }
            case "MALLSERVICE":
                return obj("phone", str(data.getAsJsonObject("mall"), "phone"), "address", str(data.getAsJsonObject("mall"), "address"));
            case "MALLTYPE": {
                JsonArray list = new JsonArray();
                for (JsonObject type : all("types", t -> true)) {
                    list.add(obj("id", str(type, "id"), "name", str(type, "name"), "des", str(type, "des"),
                            "img", base + "pic/" + str(type, "img"), "pic", base + "pic/" + str(type, "pic")));
                }
                return list;
            }
            case "TYPETWO": {
                List<JsonObject> types = all("types", t -> str(t, "id").equals(str(p, "id")));
                if (types.isEmpty()) {
                    throw new Failure(1004, "分类不存在");
                }
                answer.addProperty("billboard", base + "pic/" + str(types.get(0), "pic"));
                JsonArray list = new JsonArray();
                for (JsonElement child : types.get(0).getAsJsonArray("children")) {
                    JsonObject c = child.getAsJsonObject();
                    list.add(obj("id", str(c, "id"), "name", str(c, "name"), "pic", base + "pic/" + str(c, "pic")));
                }
                return list;
            }
            case "SHOPLIST": {
                String type = str(p, "type");
                List<JsonObject> shops = top(after(all("shops", s -> type.isEmpty() || type.equals("0") || str(s, "type").equals(type)), "uid", str(p, "uid")), PAGE);
                JsonArray list = new JsonArray();
                for (JsonObject shop : shops) {
                    JsonArray threeGood = new JsonArray();
                    for (JsonObject goods : top(bySales(all("goods", g -> str(g, "uid").equals(str(shop, "uid")))), 3)) {
                        threeGood.add(obj("id", str(goods, "id"), "picture", base + "pic/" + str(goods, "picture")));
                    }
                    JsonObject item = obj("uid", str(shop, "uid"), "app_name", str(shop, "app_name"), "pic", base + "pic/" + str(shop, "pic"));
                    item.add("threegood", threeGood);
                    list.add(item);
                }
                return list;
            }
            case "GOODS":
                return summaries(after(all("goods", g -> true), "id", str(p, "id")), base);
            case "HUNTGOOD":
                return summaries(after(all("goods", g -> str(g, "name").contains(str(p, "keyword"))), "id", str(p, "id")), base);
            case "SHOP": {
                List<JsonObject> shops = all("shops", s -> str(s, "app_name").equals(str(p, "name")));
                if (shops.isEmpty()) {
                    throw new Failure(1004, "店铺不存在");
                }
                String uid = str(shops.get(0), "uid");
                JsonArray list = new JsonArray();   // every goods item: the request has no id to page on
                for (JsonObject goods : all("goods", g -> str(g, "uid").equals(uid))) {
                    list.add(summary(goods, base));
                }
                return list;
            }
            case "NEWGOOD":
                return summaries(after(all("goods", g -> str(g, "uid").equals(str(p, "uid")) && g.get("new").getAsBoolean()), "id", str(p, "id")), base);
            case "GLIST":
                return summaries(after(all("goods", g -> str(g, "uid").equals(str(p, "uid"))), "id", str(p, "id")), base);
            case "STORETYPE":
                return summaries(top(bySales(all("goods", g -> str(g, "uid").equals(str(p, "uid")))), 3), base);
            case "WEEK": {
                JsonArray list = new JsonArray();
                Set<String> seen = new HashSet<>();
                for (JsonObject goods : all("goods", g -> str(g, "uid").equals(str(p, "uid")))) {
                    for (JsonObject type : all("types", t -> true)) {
                        for (JsonElement child : type.getAsJsonArray("children")) {
                            JsonObject c = child.getAsJsonObject();
                            if (str(c, "id").equals(str(goods, "type")) && seen.add(str(c, "id"))) {
                                list.add(obj("id", str(c, "id"), "name", str(c, "name"), "picture", base + "pic/" + str(c, "pic")));
                            }
                        }
                    }
                }
                return list;
            }
            case "STOREINFO": {
                JsonObject shop = shop(str(p, "uid"));
                String uid = str(shop, "uid");
                List<JsonObject> goods = all("goods", g -> str(g, "uid").equals(uid));
                int fans = Integer.parseInt(str(shop, "fans"));
                for (Set<String> set : favourites.values()) {
                    fans += set.contains("2:" + uid) ? 1 : 0;
                }
                String phone = sessions.get(str(p, "token"));
                boolean collected = phone != null && favourites.getOrDefault(phone, new HashSet<>()).contains("2:" + uid);
                return obj("uid", uid, "app_name", str(shop, "app_name"), "pic", base + "pic/" + str(shop, "pic"),
                        "brand", base + "pic/" + str(shop, "brand"), "fans", String.valueOf(fans),
                        "goods", String.valueOf(goods.size()),
                        "newIn", String.valueOf(goods.stream().filter(g -> g.get("new").getAsBoolean()).count()),
                        "discount", String.valueOf(goods.stream().filter(g -> Double.parseDouble(str(g, "dprice")) != 0).count()),
                        "news", str(shop, "news"), "collect", collected ? "Y" : "N",
                        "info", str(shop, "info"), "address", str(shop, "address"), "phone", str(shop, "phone"));
            }
            case "GINFO":
                return detail(goods(str(p, "gid")), base);
            case "BUYEARLY": {
                JsonArray list = new JsonArray();
                for (JsonObject goods : top(all("goods", g -> g.has("earlyIn")), Integer.parseInt(str(p, "limit").isEmpty() ? "1" : str(p, "limit")))) {
                    list.add(obj("id", str(goods, "id"), "name", str(goods, "name"), "picture", base + "pic/" + str(goods, "picture"),
                            "oprice", str(goods, "oprice"), "price", str(goods, "price"),
                            "end", String.valueOf(started + goods.get("earlyIn").getAsLong())));
                }
                return list;
            }
            case "LOGIN": {
                List<JsonObject> users = all("users", u -> str(u, "phone").equals(str(p, "phone")));
                if (users.isEmpty()) {
                    throw new Failure(1002, "账号不存在");
                }
                if (!str(users.get(0), "password").equals(str(p, "password"))) {
                    throw new Failure(1002, "密码错误");
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, str(p, "phone"));
                return obj("phone", str(p, "phone"), "name", str(users.get(0), "name"), "token", token);
            }
            case "AFAV": {
                String type = str(p, "type");
                String oid = str(p, "oid");
                if (type.equals("1")) {
                    goods(oid);
                } else {
                    shop(oid);
                }
                Set<String> set = favourites.computeIfAbsent(user(p), k -> new HashSet<>());
                // a favourite the user already has is taken away: goods details' one button adds and cancels
                if (set.add(type + ":" + oid)) {
                    answer.addProperty("msg", "收藏成功");
                } else {
                    set.remove(type + ":" + oid);
                    answer.addProperty("msg", "已取消收藏");
                }
                return obj("oid", oid);
            }
            case "FAVDEL": {
                if (!favourites.computeIfAbsent(user(p), k -> new HashSet<>()).remove(str(p, "type") + ":" + str(p, "oid"))) {
                    throw new Failure(1004, "没有收藏");
                }
                answer.addProperty("msg", "已取消收藏");
                return obj("oid", str(p, "oid"));
            }
            case "ADDCAR": {
                JsonObject goods = goods(str(p, "gid"));
                if (Integer.parseInt(str(goods, "stock")) <= 0) {
                    throw new Failure(1006, "库存不足");
                }
                JsonArray cart = carts.computeIfAbsent(user(p), k -> new JsonArray());
                for (JsonElement item : cart) {
                    if (str(item.getAsJsonObject(), "gid").equals(str(goods, "id"))) {
                        item.getAsJsonObject().addProperty("num", item.getAsJsonObject().get("num").getAsInt() + 1);
                        answer.addProperty("msg", "已加入购物车");
                        return obj("count", String.valueOf(cart.size()));
                    }
                }
                JsonObject item = obj("id", String.valueOf(nextCartId++), "gid", str(goods, "id"));
                item.addProperty("num", 1);
                cart.add(item);
                answer.addProperty("msg", "已加入购物车");
                return obj("count", String.valueOf(cart.size()));
            }
            case "DELCAR": {
                JsonArray cart = carts.computeIfAbsent(user(p), k -> new JsonArray());
                for (int i = 0; i < cart.size(); i++) {
                    if (str(cart.get(i).getAsJsonObject(), "id").equals(str(p, "id"))) {
                        cart.remove(i);
                        answer.addProperty("msg", "已移出购物车");
                        return obj("count", String.valueOf(cart.size()));
                    }
                }
                throw new Failure(1004, "购物车里没有这件商品");
            }
            case "SHOPPINGCAR": {
                JsonArray cart = carts.computeIfAbsent(user(p), k -> new JsonArray());
                Map<String, JsonObject> shops = new LinkedHashMap<>();
                double total = 0;
                int count = 0;
                for (JsonElement element : cart) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject goods = goods(str(item, "gid"));
                    JsonObject shop = shops.computeIfAbsent(str(goods, "uid"), uid -> {
                        JsonObject s = obj("uid", uid, "app_name", str(shop(uid), "app_name"));
                        s.add("goods", new JsonArray());
                        return s;
                    });
                    JsonObject row = obj("id", str(item, "id"), "gid", str(goods, "id"), "uid", str(goods, "uid"), "name", str(goods, "name"),
                            "price", str(goods, "price"), "num", str(item, "num"), "picture", base + "pic/" + str(goods, "picture"));
                    shop.getAsJsonArray("goods").add(row);
                    total += Double.parseDouble(str(goods, "price")) * item.get("num").getAsInt();
                    count += item.get("num").getAsInt();
                }
                JsonArray shopList = new JsonArray();
                shops.values().forEach(shopList::add);
                JsonObject result = obj("count", String.valueOf(count), "total", String.format("%.2f", total));
                result.add("shops", shopList);
                return result;
            }
            case "ORDERSTATUS": {
                String phone = user(p);
                String[] keys = {"unpay", "wait", "road", "evaluate", "refund"};
                JsonObject result = new JsonObject();
                for (int status = 1; status <= keys.length; status++) {
                    String s = String.valueOf(status);
                    long n = all("orders", o -> str(o, "phone").equals(phone) && str(o, "status").equals(s)).size();
                    result.addProperty(keys[status - 1], n == 0 ? "" : String.valueOf(n));
                }
                return result;
            }
            default:
                throw new Failure(1001, "未知请求：" + request);
        }
    }

    /** The graphic-details page of one goods item. */
    private void details(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");   // "", details, uid, UID, id, GID
        List<JsonObject> found = parts.length == 6
                ? all("goods", g -> str(g, "uid").equals(parts[3]) && str(g, "id").equals(parts[5])) : new ArrayList<>();
        if (found.isEmpty()) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>商品不存在</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject goods = found.get(0);
        String page = "<html><body><h1>" + str(goods, "name") + "</h1><p>" + str(goods, "info") + "</p><img src=\"/pic/"
                + str(goods, "picture") + "\"></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject detail(JsonObject goods, String base) {
        JsonObject shop = shop(str(goods, "uid"));
        JsonObject result = summary(goods, base);
        for (String key : new String[]{"oprice", "sales", "stock", "info", "warranty", "kefu_phone", "kefu_time"}) {
            result.addProperty(key, str(goods, key));
        }
        result.addProperty("shop_name", str(shop, "app_name"));
        result.addProperty("logo", base + "pic/" + str(shop, "pic"));
        result.addProperty("share_title", str(goods, "name"));
        result.addProperty("share_content", str(shop, "app_name") + "：" + str(goods, "name"));
        result.addProperty("share_url", base + "details/uid/" + str(goods, "uid") + "/id/" + str(goods, "id"));
        result.addProperty("early_end", goods.has("earlyIn") ? String.valueOf(started + goods.get("earlyIn").getAsLong()) : "");
        JsonArray pictures = new JsonArray();
        for (JsonElement name : goods.getAsJsonArray("pictures")) {
            pictures.add(base + "pic/" + name.getAsString());
        }
        result.add("pictures", pictures);
        result.add("specs", goods.has("specs") ? goods.get("specs") : new JsonArray());
        return result;
    }

    private JsonArray summaries(List<JsonObject> goods, String base) {
        JsonArray list = new JsonArray();
        for (JsonObject g : top(goods, PAGE)) {
            list.add(summary(g, base));
        }
        return list;
    }

    private JsonObject summary(JsonObject goods, String base) {
        return obj("id", str(goods, "id"), "uid", str(goods, "uid"), "name", str(goods, "name"), "price", str(goods, "price"),
                "dprice", str(goods, "dprice"), "picture", base + "pic/" + str(goods, "picture"));
    }

    /** The phone of the logged-in user whose token the request carries. */
    private String user(JsonObject p) {
        String phone = sessions.get(str(p, "token"));
        if (phone == null) {
            throw new Failure(1005, "请先登录");
        }
        return phone;
    }

    private JsonObject shop(String uid) {
        List<JsonObject> shops = all("shops", s -> str(s, "uid").equals(uid));
        if (shops.isEmpty()) {
            throw new Failure(1004, "店铺不存在");
        }
        return shops.get(0);
    }

    private JsonObject goods(String id) {
        List<JsonObject> goods = all("goods", g -> str(g, "id").equals(id));
        if (goods.isEmpty()) {
            throw new Failure(1004, "商品不存在");
        }
        return goods.get(0);
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (filter.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The rows after the one whose key is value; all rows when value is empty, "0" or not found. */
    private static List<JsonObject> after(List<JsonObject> rows, String key, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (str(rows.get(i), key).equals(value)) {
                return rows.subList(i + 1, rows.size());
            }
        }
        return rows;
    }

    private static List<JsonObject> top(List<JsonObject> rows, int n) {
        return rows.subList(0, Math.min(n, rows.size()));
    }

    private static List<JsonObject> bySales(List<JsonObject> goods) {
        goods.sort((a, b) -> Integer.parseInt(str(b, "sales")) - Integer.parseInt(str(a, "sales")));
        return goods;
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonObject obj(String... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.addProperty(pairs[i], pairs[i + 1]);
        }
        return object;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
