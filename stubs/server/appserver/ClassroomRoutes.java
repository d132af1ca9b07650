// Stand-in for the app's server: the live classroom.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** The live classroom: a one-to-one class and the token of its video room. */
class ClassroomRoutes {

    static void register(AppServer s) {
        // 课堂详情 (type 1 = one-to-one, the only one asked for): id = a time slot ("appointmentTimes"),
        // or a lesson id (all a course message carries) for the user's next booked slot not yet over.
        // Only the paid order that booked the slot gets the token into the slot's video room.
        s.route("classDetail", r -> {
            String userId = r.needUser();
            JsonObject slot = s.find("appointmentTimes", r.param("id"));
            JsonObject lesson = s.find("liveLessons", slot == null ? r.param("id") : slot.get("liveId").getAsString());
            if (lesson == null) {
                throw new AppServer.Fail(404, "课堂不存在");
            }
            JsonObject order = LiveRoutes.paidOrder(s, userId, lesson.get("id").getAsString());
            if (order == null) {
                throw new AppServer.Fail(1, "购买课程后才能进入课堂");
            }
            String orderId = order.get("id").getAsString();
            if (slot == null) {
                slot = nextSlot(s, orderId);
            }
            if (slot == null || !slot.has("orderId") || !slot.get("orderId").getAsString().equals(orderId)) {
                throw new AppServer.Fail(1, "请先预约上课时间");
            }
            JsonObject c = new JsonObject();
            for (String key : new String[]{"type", "name", "teaName", "teaIcon"}) {
                c.add(key, lesson.get(key));
            }
            c.add("class_id", slot.get("id"));
            c.add("live_id", slot.get("liveId"));
            c.add("live_url", slot.get("live_url"));
            c.addProperty("start_time", time(slot, "start_time"));
            c.addProperty("token", "room_" + slot.get("id").getAsString() + "_" + userId);
            return c;
        });
    }

    /** The slot booked by order orderId that starts first among those not over yet, or null. */
    private static JsonObject nextSlot(AppServer s, String orderId) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject next = null;
        for (JsonElement e : s.data().getAsJsonArray("appointmentTimes")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.has("orderId") && slot.get("orderId").getAsString().equals(orderId) && time(slot, "end_time").compareTo(now) > 0
                    && (next == null || time(slot, "start_time").compareTo(time(next, "start_time")) < 0)) {
                next = slot;
            }
        }
        return next;
    }

    /** "yyyy-MM-dd HH:mm:ss" of the slot's day and its time field. */
    private static String time(JsonObject slot, String field) {
        return slot.get("specific_date").getAsString() + " " + slot.get(field).getAsString();
    }
}
