// Stand-in for the app's server: orders and their payment (Alipay, WeChat).
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Orders ("orders": {id, userId, lessonId, type, isAssistant, score, total, status 0 unpaid / 1
 * paid, ...}) of live lessons (type 1 one-to-one, 2 group) and recorded lessons (type 3). An order
 * is paid only by Alipay's notification carrying the sign its order string was given.
 */
class OrderRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(AppServer s) {
        // 生成订单: total = price (price_assistant with the assistant option) less the points used, 1 point = 1 yuan
        s.route("createOrder", r -> {
            String userId = r.needUser();
            int type = r.intParam("type", 0);
            JsonObject lesson = s.find(type == 3 ? "recordings" : "liveLessons", r.param("id"));
            if (lesson == null || type != 3 && lesson.get("type").getAsInt() != type) {
                throw new AppServer.Fail(404, "课程不存在");
            }
            if (LiveRoutes.paidOrder(s, userId, r.param("id")) != null) {
                throw new AppServer.Fail(1, "已购买此课程");
            }
            if (lesson.has("isStopSale") && lesson.get("isStopSale").getAsInt() == 1) {
                throw new AppServer.Fail(1, "课程已停售");
            }
            int score = r.intParam("isScore", 0) == 1 ? r.intParam("score", 0) : 0;
            if (score < 0 || score > 0 && !(lesson.has("is_score") && lesson.get("is_score").getAsInt() == 1)) {
                throw new AppServer.Fail(1, "本课程不能使用积分");
            }
            if (score > s.find("users", userId).get("score").getAsInt()) {
                throw new AppServer.Fail(1, "积分不足");
            }
            boolean assistant = type == 1 && r.intParam("isAssistant", 0) == 1;
            JsonArray orders = s.data().getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            order.addProperty("id", "o" + (orders.size() + 1));
            order.addProperty("order_code", "o" + (orders.size() + 1));
            order.addProperty("userId", userId);
            order.addProperty("lessonId", r.param("id"));
            order.addProperty("type", type);
            order.addProperty("name", lesson.get("name").getAsString());
            order.addProperty("coverImg", lesson.get("cover_img").getAsString());
            order.addProperty("isAssistant", assistant ? 1 : 0);
            order.addProperty("score", score);
            order.addProperty("total", Math.max(0, lesson.get(assistant ? "price_assistant" : "price").getAsDouble() - score));
            order.addProperty("status", 0);
            order.addProperty("createtime", LocalDateTime.now().format(TIME));
            orders.add(order);
            Map<String, String> created = new LinkedHashMap<>();
            created.put("orderId", order.get("id").getAsString());
            return created;
        });
        // 支付宝签名: the order string for Alipay's SDK: trade, amount, where Alipay notifies, and a new one-time sign
        s.route("alipaySign", r -> {
            JsonObject order = unpaid(s, r);
            // Alipay expects a sign made with the merchant's RSA private key; this stub's sign is
            // a random UUID, which only alipayNotify here checks.
            String sign = UUID.randomUUID().toString();
            order.addProperty("sign", sign);
            return "out_trade_no=" + order.get("id").getAsString()
                    + "&total_amount=" + String.format("%.2f", order.get("total").getAsDouble())
                    + "&subject=" + URLEncoder.encode(order.get("name").getAsString(), UTF_8)
                    + "&notify_url=" + URLEncoder.encode(s.baseUrl() + "alipayNotify", UTF_8)
                    + "&sign=" + sign;
        });
        // 支付宝异步通知 (from Alipay, no session): a paid trade bringing its order's sign pays the
        // order once: the points are spent, the lesson sold once more. Answers "success" as Alipay expects.
        s.route("alipayNotify", r -> {
            JsonObject order = s.find("orders", r.param("out_trade_no"));
            // Alipay signs its notifications itself, and they are checked with Alipay's public
            // key; this stub compares the stored sign instead.
            if (order == null || !order.has("sign") || !order.get("sign").getAsString().equals(r.param("sign"))
                    || !"TRADE_SUCCESS".equals(r.param("trade_status"))) {
                throw new AppServer.Fail(1, "fail");
            }
            if (order.get("status").getAsInt() == 0) {
                order.addProperty("status", 1);
                JsonObject user = s.find("users", order.get("userId").getAsString());
                user.addProperty("score", user.get("score").getAsInt() - order.get("score").getAsInt());
                JsonObject lesson = s.find(order.get("type").getAsInt() == 3 ? "recordings" : "liveLessons", order.get("lessonId").getAsString());
                lesson.addProperty("sales_num", lesson.get("sales_num").getAsInt() + 1);
            }
            return "success".getBytes(UTF_8);
        });
        // 微信签名: the pay request for WeChat's SDK (the package under "packageValue", as the app reads it);
        // only the WeChat app could pay it, so no notification follows here
        s.route("wxSign", r -> {
            JsonObject order = unpaid(s, r);
            Map<String, String> request = new LinkedHashMap<>();
            request.put("appid", "wx0000000000000000");
            request.put("partnerid", "1900000109");
            request.put("prepayid", "wx" + order.get("id").getAsString() + UUID.randomUUID().toString().replace("-", ""));
            request.put("packageValue", "Sign=WXPay");
            request.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            request.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay's sign is a digest of these fields made with the merchant key; this
            // stub's sign is random.
            request.put("sign", UUID.randomUUID().toString().replace("-", ""));
            return request;
        });
    }

    /** The session user's unpaid order of param orderId. */
    private static JsonObject unpaid(AppServer s, AppServer.Req r) {
        JsonObject order = s.find("orders", r.param("orderId"));
        if (order == null || !order.get("userId").getAsString().equals(r.needUser())) {
            throw new AppServer.Fail(1, "订单无效");
        }
        if (order.get("status").getAsInt() != 0) {
            throw new AppServer.Fail(1, "订单已支付");
        }
        return order;
    }
}
