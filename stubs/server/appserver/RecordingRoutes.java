// Stand-in for the app's server: recorded lessons.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Recorded lessons: their detail, periods, teachers and comments. */
class RecordingRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(AppServer s) {
        // 录播课详情: the lesson with isBuy for the session user (a paid order of it)
        // and the other recordings as recommended lessons (tjList); periods: recordingClassList
        s.route("recordingDetail", r -> {
            JsonObject lesson = s.find("recordings", r.param("id"));
            if (lesson == null) {
                throw new AppServer.Fail(404, "课程不存在");
            }
            lesson = lesson.deepCopy();
            lesson.remove("periods");
            lesson.addProperty("isBuy", LiveRoutes.paidOrder(s, r.userId(), r.param("id")) == null ? 0 : 1);
            JsonArray others = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("recordings")) {
                if (!e.getAsJsonObject().get("id").equals(lesson.get("id"))) {
                    JsonObject cover = e.getAsJsonObject().deepCopy();
                    cover.remove("periods");
                    others.add(cover);
                }
            }
            lesson.add("tjList", others);
            return lesson;
        });
        // 录播课章节: the periods; all free (authPlay 2) for a user who bought the lesson
        s.route("recordingClassList", r -> {
            JsonArray periods = recording(s, r.param("id")).getAsJsonArray("periods").deepCopy();
            if (LiveRoutes.paidOrder(s, r.userId(), r.param("id")) != null) {
                periods.forEach(p -> p.getAsJsonObject().addProperty("authPlay", 2));
            }
            return AppServer.page(periods, r);
        });
        // 录播课老师: the lesson's teachers
        s.route("recordingTeaList", r -> {
            JsonArray teachers = new JsonArray();
            for (JsonElement id : recording(s, r.param("id")).getAsJsonArray("teaIds")) {
                teachers.add(TeacherRoutes.view(s, s.find("teachers", id.getAsString()), r.userId()));
            }
            return AppServer.page(teachers, r);
        });
        // 录播课评价列表: the lesson's comments, newest first
        s.route("recEvaListPage", r -> AppServer.page(comments(s, r.param("id")), r));
        // 评价录播课: a comment (star 1-5) by a user who bought the lesson; the lesson's
        // evaluate_num counts its comments and starNum is their stars' average, rounded
        s.route("recordingPutEvaluate", r -> {
            JsonObject u = s.find("users", r.needUser());
            JsonObject lesson = recording(s, r.param("id"));
            String content = r.param("content") == null ? "" : r.param("content").trim();
            int star = r.intParam("star", 0);
            if (LiveRoutes.paidOrder(s, u.get("id").getAsString(), r.param("id")) == null) {
                throw new AppServer.Fail(1, "购买课程后才能评价");
            }
            if (content.isEmpty()) {
                throw new AppServer.Fail(1, "请填写评价内容");
            }
            if (star < 1 || star > 5) {
                throw new AppServer.Fail(1, "请轻触星星评分");
            }
            JsonArray all = s.data().getAsJsonArray("comments");
            JsonObject info = new JsonObject();
            info.add("name", u.get("name"));
            info.add("icon", u.get("icon"));
            JsonObject c = new JsonObject();
            c.addProperty("id", "cm" + (all.size() + 1));
            c.addProperty("recordingId", r.param("id"));
            c.add("curriculum_name", lesson.get("name"));
            c.addProperty("star_rating", star);
            c.addProperty("content", content);
            c.addProperty("createtime", LocalDateTime.now().format(TIME));
            c.add("userInfoMap", info);
            all.add(c);
            JsonArray mine = comments(s, r.param("id"));
            int stars = 0;
            for (JsonElement e : mine) {
                stars += e.getAsJsonObject().get("star_rating").getAsInt();
            }
            lesson.addProperty("evaluate_num", mine.size());
            lesson.addProperty("starNum", Math.round((float) stars / mine.size()));
            return null;
        });
    }

    private static JsonObject recording(AppServer s, String id) {
        JsonObject lesson = id == null ? null : s.find("recordings", id);
        if (lesson == null) {
            throw new AppServer.Fail(404, "课程不存在");
        }
        return lesson;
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
