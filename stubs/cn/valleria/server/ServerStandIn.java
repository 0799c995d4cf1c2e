// Stand-in for the app's own server (the one at DeviceManager's base URL), which cannot be had
// here: a small HTTP server on 127.0.0.1 that answers the paths the app's Retrofit interfaces
// declare. It gives user ids and its time to device reports, lists the products it holds with
// their prices, answers member syncs with no paid period (never pro), creates orders that are
// never paid, and refuses activation codes and licence transfers. Point the app at it with the
// system property valleria.api.url=http://127.0.0.1:<port>/api/.
package cn.valleria.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ServerStandIn {

    /**
     * The path prefix of the base URL: http://127.0.0.1:<port>/api/.
     */
    public static final String BASE_PATH = "/api/";

    private static final Map<String, HeldProduct> PRODUCTS = new LinkedHashMap<>();

    static {
        PRODUCTS.put("android.rhyme.iap.member1year",
                new HeldProduct("专业版一年", "去除全部广告，一年内有效", 1200));
    }

    private static final Gson GSON = new Gson();
    /** deviceId → the user id given to it. */
    private static final Map<String, String> userIds = new ConcurrentHashMap<>();
    private static final AtomicInteger nextUserId = new AtomicInteger(10000001);
    private static final AtomicInteger nextOrderNo = new AtomicInteger(1);

    private static HttpServer server;

    private static class HeldProduct {
        final String title;
        final String subtitle;
        /** In fen. */
        final int price;

        HeldProduct(String title, String subtitle, int price) {
            this.title = title;
            this.subtitle = subtitle;
            this.price = price;
        }
    }

    /**
     * Starts serving on 127.0.0.1 at port (0 picks a free one) and returns the port it listens on.
     */
    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE_PATH, new Dispatcher());
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Usage: ServerStandIn <port>. Serves until the process ends.
     */
    public static void main(String[] args) throws Exception {
        int port = start(Integer.parseInt(args[0]));
        System.out.println("server stand-in at http://127.0.0.1:" + port + BASE_PATH);
        Thread.currentThread().join();
    }

    private static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
                if (!"POST".equals(exchange.getRequestMethod())) {
                    reply(exchange, 405, answer(405, "只接受 POST", null));
                    return;
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> form = parseForm(body);
                if (isEmpty(form.get("sign"))) {
                    reply(exchange, 200, answer(401, "缺少签名", null));
                    return;
                }
                Map<String, Object> result;
                if ("app/device/report".equals(path)) {
                    result = reportDevice(form);
                } else if ("app/product/list".equals(path)) {
                    result = listProducts(form);
                } else if ("app/member/sync".equals(path)) {
                    result = syncMember(form);
                } else if ("app/pay/create".equals(path)) {
                    result = createMemberOrder(form);
                } else if ("app/pay/order".equals(path)) {
                    result = createDonateOrder(form);
                } else if ("app/code/activate".equals(path)) {
                    result = answer(403, "激活码无效", null);
                } else if ("app/license/transfer".equals(path)) {
                    result = answer(403, "无可转移的授权", null);
                } else {
                    reply(exchange, 404, answer(404, "没有这个接口", null));
                    return;
                }
                reply(exchange, 200, result);
            } finally {
                exchange.close();
            }
        }
    }

    /**
     * Gives the device a user id (the one the form carries, else the one given before to its
     * device id, else a new one) and the server time in epoch ms.
     */
    private static Map<String, Object> reportDevice(Map<String, String> form) {
        String deviceId = form.get("deviceId");
        String userId = form.get("userId");
        if (isEmpty(userId) && deviceId != null) {
            userId = userIds.get(deviceId);
        }
        if (isEmpty(userId)) {
            userId = String.valueOf(nextUserId.getAndIncrement());
        }
        if (deviceId != null) {
            userIds.put(deviceId, userId);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", userId);
        data.put("deviceId", deviceId);
        data.put("serverTime", System.currentTimeMillis());
        return answer(200, "ok", data);
    }

    /**
     * The held products among the comma-separated "productNos", in the order asked.
     */
    private static Map<String, Object> listProducts(Map<String, String> form) {
        List<Map<String, Object>> list = new ArrayList<>();
        String productNos = form.get("productNos");
        if (!isEmpty(productNos)) {
            for (String productNo : productNos.split(",")) {
                HeldProduct held = PRODUCTS.get(productNo);
                if (held == null) {
                    continue;
                }
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("productNo", productNo);
                product.put("productTitle", held.title);
                product.put("productSubtitle", held.subtitle);
                product.put("productPrice", held.price);
                list.add(product);
            }
        }
        return answer(200, "ok", list);
    }

    /**
     * No user has a paid period here: no expiredTime, no transfers.
     */
    private static Map<String, Object> syncMember(Map<String, String> form) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("transferCount", 0);
        return answer(200, "ok", data);
    }

    /**
     * An unpaid order for a held membership product, priced by this server.
     */
    private static Map<String, Object> createMemberOrder(Map<String, String> form) {
        HeldProduct held = PRODUCTS.get(form.get("productNo"));
        if (held == null) {
            return answer(404, "商品不存在", null);
        }
        return order(held.title, held.price);
    }

    /**
     * An unpaid donation order for the amount in "productPrice" (fen).
     */
    private static Map<String, Object> createDonateOrder(Map<String, String> form) {
        int price;
        try {
            price = Integer.parseInt(form.get("productPrice"));
        } catch (NumberFormatException e) {
            return answer(400, "金额无效", null);
        }
        if (price <= 0) {
            return answer(400, "金额无效", null);
        }
        return order("打赏", price);
    }

    private static Map<String, Object> order(String subject, int price) {
        String orderNo = String.format("SO%08d", nextOrderNo.getAndIncrement());
        String orderInfo = "out_trade_no=" + orderNo
                + "&subject=" + subject
                + "&total_amount=" + String.format("%d.%02d", price / 100, price % 100);
        Map<String, String> extra = new HashMap<>();
        extra.put("AlipayOrderInfo", orderInfo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", orderNo);
        data.put("extra", extra);
        return answer(200, "ok", data);
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", code);
        response.put("message", message);
        if (data != null) {
            response.put("data", data);
        }
        return response;
    }

    private static void reply(HttpExchange exchange, int status, Map<String, Object> response) throws IOException {
        byte[] bytes = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
