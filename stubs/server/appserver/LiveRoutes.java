// Stand-in for the app's server: live lessons.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Live lessons: their detail, as the session user sees it. */
class LiveRoutes {

    static void register(AppServer s) {
        // 直播课详情: {liveDetail: lesson}, isBuy/orderId from the user's paid order of it
        s.route("liveDetail", r -> {
            JsonObject lesson = s.find("liveLessons", r.param("id"));
            if (lesson == null) {
                throw new AppServer.Fail(404, "课程不存在");
            }
            lesson = lesson.deepCopy();
            JsonObject order = paidOrder(s, r.userId(), lesson.get("id").getAsString());
            lesson.addProperty("isBuy", order == null ? 0 : 1);
            if (order != null) {
                lesson.addProperty("orderId", order.get("id").getAsString());
            }
            JsonObject detail = new JsonObject();
            detail.add("liveDetail", lesson);
            return detail;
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
}
