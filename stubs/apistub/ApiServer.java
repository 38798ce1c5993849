package apistub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's API server, which can't be had here: the JDK's own HTTP server, keeping
 * users, tokens, orders and VIP state in memory while it runs. Options, comments and the app
 * config come from vip_data.json beside it. Answers are {"code": 1 or 0, "msg", "data"}; an
 * unknown token gets HTTP 401. Run: main [port], default 8080.
 */
public class ApiServer {
    static final Gson GSON = new Gson();

    public List<Map<String, Object>> options, comments;
    public Map<String, String> config;
    public final List<Map<String, Object>> orders = new ArrayList<>();
    final Map<String, Map<String, Object>> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(), passwords = new HashMap<>();
    long lastPaytime;
    HttpServer server;

    static class Data {
        List<Map<String, Object>> options, comments;
        Map<String, String> config;
    }

    public ApiServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(ApiServer.class.getResourceAsStream("vip_data.json"), UTF_8)) {
            Data data = GSON.fromJson(in, Data.class);
            options = data.options;
            comments = data.comments;
            config = data.config;
        }
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/index.php/";
    }

    Map<String, Object> user(String token) {
        return users.get(tokens.get(token));
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> item : list) {
            if (item.get(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** A new unpaid order of the token's user, or null for an unknown token or action. */
    public synchronized String createOrder(String token, String action) {
        Map<String, Object> user = user(token), option = find(options, "action", action);
        if (user == null || option == null) {
            return null;
        }
        String id = "VIP" + System.nanoTime();
        orders.add(new HashMap<>(Map.of("orderid", id, "username", user.get("username"), "title", option.get("title"),
                "cost", option.get("cost"), "days", option.get("days"), "paid", false)));
        return id;
    }

    /** Marks the order paid and gives its user the VIP that it buys: days 0 is forever. */
    public synchronized boolean notifyPaid(String orderId) {
        Map<String, Object> order = find(orders, "orderid", orderId);
        if (order == null || (Boolean) order.get("paid")) {
            return false;
        }
        lastPaytime = Math.max(System.currentTimeMillis(), lastPaytime + 1);
        order.put("paid", true);
        order.put("paytime", lastPaytime);
        Map<String, Object> user = users.get(order.get("username"));
        long days = ((Number) order.get("days")).longValue();
        if (days == 0) {
            user.put("vip", 2);
            user.put("vipTime", "");
        } else if (!user.get("vip").equals(2)) {
            String time = (String) user.get("vipTime");
            LocalDate today = LocalDate.now(), end = time.isEmpty() ? today : LocalDate.parse(time);
            user.put("vip", 1);
            user.put("vipTime", (end.isAfter(today) ? end : today).plusDays(days).toString());
        }
        return true;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8), p);
        String path = exchange.getRequestURI().getPath().replaceFirst("^/index\\.php/", "");
        Map<String, Object> user = user(p.get("token"));
        int status = 200;
        Object answer;
        if (user == null && Set.of("api/user/getUserInfo", "api/wallet/createviporder").contains(path)) {
            status = 401;
            answer = reply(0, "登录已失效，请重新登录", null);
        } else {
            answer = route(path, p, user);
            if (answer == null) {
                status = 404;
                answer = reply(0, "not found", null);
            }
        }
        byte[] bytes = GSON.toJson(answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Object route(String path, Map<String, String> p, Map<String, Object> user) {
        String name = p.get("username"), password = p.get("password"), id = p.get("orderid");
        switch (path) {
            case "api/user/register":
                if (blank(name) || blank(password)) {
                    return reply(0, "请填写用户名和密码", null);
                } else if (users.containsKey(name)) {
                    return reply(0, "用户名已存在", null);
                } else if (!password.equals(p.get("repassword"))) {
                    return reply(0, "两次输入的密码不一致", null);
                }
                passwords.put(name, password);
                users.put(name, new HashMap<>(Map.of("username", name,
                        "nickname", blank(p.get("nickname")) ? name : p.get("nickname"), "vip", 0, "vipTime", "")));
                return reply(1, "注册成功", null);
            case "api/user/auth":
                if (password == null || !password.equals(passwords.get(name))) {
                    return reply(0, "用户名或密码错误", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, name);
                return reply(1, "登录成功", Map.of("token", token, "user", users.get(name)));
            case "api/user/getUserInfo":
                return reply(1, "", user);
            case "plugin/app_config/api/getConfig":
                Map<String, String> values = new HashMap<>();
                config.forEach((key, value) -> values.put(key, value.replace("{BASE}", baseUrl())));
                return reply(1, "", values);
            case "api/wallet/coinChange":
                return reply(1, "", options);
            case "api/wallet/createviporder":
                String orderId = createOrder(p.get("token"), p.get("action"));
                return orderId == null ? reply(0, "无效的VIP选项", null) : reply(1, "", Map.of("orderid", orderId));
            case "api/wallet/unfiedCoinOrder":
                Map<String, Object> order = find(orders, "orderid", id);
                if (order == null || (Boolean) order.get("paid")) {
                    return reply(0, order == null ? "订单不存在" : "订单已支付", null);
                } else if ("2".equals(p.get("paytype"))) {
                    // Unlike a real Alipay order string, which also carries app_id, biz_content
                    // and a sign, this one holds only three plain fields.
                    return reply(1, "", "out_trade_no=" + id + "&total_amount=" + order.get("cost") + "&subject=" + order.get("title"));
                }
                // The sign here is only a hex hash of id, nonce and time, unlike WeChat Pay, whose
                // sign is a digest of the sorted fields and the merchant key.
                String nonce = UUID.randomUUID().toString(), time = String.valueOf(System.currentTimeMillis() / 1000);
                return reply(1, "", Map.of("appId", "wx_stub_app", "partnerId", "stub_partner", "prepayId", "prepay_" + id,
                        "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", time, "sign", Integer.toHexString(Objects.hash(id, nonce, time))));
            case "api/wallet/notifyAlipayCoinOrder":
            case "api/wallet/notifyWXpayCGCoinOrder":
                return notifyPaid(id) ? reply(1, "success", null) : reply(0, "订单不存在或已支付", null);
            case "api/order/vip_comments":
                return reply(1, "", comments);
            case "api/order/remind_orders":
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                return reply(1, "", orders.stream().filter(o -> (Boolean) o.get("paid"))
                        .sorted((a, b) -> Long.compare((Long) b.get("paytime"), (Long) a.get("paytime"))).limit(10)
                        .map(o -> Map.of("paytime", format.format(new Date((Long) o.get("paytime"))), "title", o.get("title"),
                                "nickname", users.get(o.get("username")).get("nickname"), "price", o.get("cost")))
                        .collect(Collectors.toList()));
            default:
                return null;
        }
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    static void parse(String text, Map<String, String> p) {
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in at " + new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }
}
