// Stand-in for the app's server: live lessons.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Live lessons: their detail as the session user sees it, schedules, one-to-one slots and booking, courseware. */
class LiveRoutes {

    static void register(AppServer s) {
        // 直播课详情: {liveDetail: lesson}, isBuy/orderId from the user's paid order of it, befClassNum = slots it booked
        s.route("liveDetail", r -> {
            JsonObject lesson = s.find("liveLessons", r.param("id"));
            if (lesson == null) {
                throw new AppServer.Fail(404, "课程不存在");
            }
            lesson = lesson.deepCopy();
            JsonObject order = paidOrder(s, r.userId(), lesson.get("id").getAsString());
            lesson.addProperty("isBuy", order == null ? 0 : 1);
            lesson.addProperty("befClassNum", order == null ? 0 : booked(s, order.get("id").getAsString()));
            if (order != null) {
                lesson.addProperty("orderId", order.get("id").getAsString());
            }
            JsonObject detail = new JsonObject();
            detail.add("liveDetail", lesson);
            return detail;
        });
        // 课程表 of a group lesson
        s.route("liveClassList", r -> AppServer.page(of(s, "liveTimes", r.param("id"), null), r));
        // 一对一可约时间: the lesson's slots, of one day when dateTime (yyyy-MM-dd) is given
        s.route("liveClassVIPList", r -> AppServer.page(of(s, "appointmentTimes", r.param("id"), r.param("dateTime")), r));
        // 预约一对一: the paid order takes an open, future slot of its lesson while it has hours left
        s.route("appLiveClassVIP", r -> {
            String userId = r.needUser();
            JsonObject order = s.find("orders", r.param("orderId"));
            if (order == null || !order.get("userId").getAsString().equals(userId) || order.get("status").getAsInt() != 1) {
                throw new AppServer.Fail(1, "订单无效");
            }
            JsonObject slot = s.find("appointmentTimes", r.param("id"));
            if (slot == null || !slot.get("liveId").getAsString().equals(order.get("lessonId").getAsString())) {
                throw new AppServer.Fail(1, "时间不存在");
            }
            if (slot.get("is_beforehand").getAsInt() != 0) {
                throw new AppServer.Fail(1, "该时间已被预约");
            }
            if (LocalDateTime.parse(slot.get("specific_date").getAsString() + "T" + slot.get("start_time").getAsString()).isBefore(LocalDateTime.now())) {
                throw new AppServer.Fail(1, "该时间已过");
            }
            JsonObject lesson = s.find("liveLessons", order.get("lessonId").getAsString());
            if (booked(s, order.get("id").getAsString()) >= lesson.get("class_hour_num").getAsInt()) {
                throw new AppServer.Fail(1, "课时已约满");
            }
            slot.addProperty("is_beforehand", 1);
            slot.addProperty("orderId", order.get("id").getAsString());
            return null;
        });
        // 课件: a small file for each lesson's enclosure_url (…/doc/<name>)
        s.route("doc/*", r -> {
            for (String list : new String[]{"liveLessons", "recordings"}) {
                for (JsonElement e : s.data().getAsJsonArray(list)) {
                    JsonObject lesson = e.getAsJsonObject();
                    if (lesson.get("enclosure_url").getAsString().endsWith("/" + r.path())) {
                        return ("课件：" + lesson.get("name").getAsString()).getBytes(UTF_8);
                    }
                }
            }
            throw new AppServer.Fail(404, "文件不存在");
        });
    }

    /** The paid order of userId for lesson lessonId ("orders": {id, userId, lessonId, status 1 = paid}), or null. */
    static JsonObject paidOrder(AppServer s, String userId, String lessonId) {
        if (userId == null || !s.data().has("orders")) {
            return null;
        }
        for (JsonElement e : s.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get("lessonId").getAsString().equals(lessonId)
                    && o.get("status").getAsInt() == 1) {
                return o;
            }
        }
        return null;
    }

    /** The entries of list with liveId, and specific_date day unless day is null or empty. */
    private static JsonArray of(AppServer s, String list, String liveId, String day) {
        JsonArray result = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("liveId").getAsString().equals(liveId)
                    && (day == null || day.isEmpty() || o.get("specific_date").getAsString().equals(day))) {
                result.add(o);
            }
        }
        return result;
    }

    /** How many slots order orderId has booked. */
    private static int booked(AppServer s, String orderId) {
        int n = 0;
        for (JsonElement e : s.data().getAsJsonArray("appointmentTimes")) {
            if (e.getAsJsonObject().has("orderId") && e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                n++;
            }
        }
        return n;
    }
}
