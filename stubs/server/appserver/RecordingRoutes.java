// Stand-in for the app's server: recorded lessons.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Recorded lessons: their detail and comments. */
class RecordingRoutes {

    static void register(AppServer s) {
        // 录播课详情: the lesson with isBuy for the session user (a paid order of it)
        s.route("recordingDetail", r -> {
            JsonObject lesson = s.find("recordings", r.param("id"));
            if (lesson == null) {
                throw new AppServer.Fail(404, "课程不存在");
            }
            lesson = lesson.deepCopy();
            lesson.addProperty("isBuy", LiveRoutes.paidOrder(s, r.userId(), r.param("id")) == null ? 0 : 1);
            return lesson;
        });
        // 录播课评价列表: the lesson's comments, newest first
        s.route("recEvaListPage", r -> AppServer.page(comments(s, r.param("id")), r));
    }

    /** The comments of recorded lesson id, newest first. */
    static JsonArray comments(AppServer s, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("comments")) {
            if (e.getAsJsonObject().has("recordingId") && e.getAsJsonObject().get("recordingId").getAsString().equals(id)) {
                list.add(e);
            }
        }
        return AppServer.newestFirst(list);
    }
}
