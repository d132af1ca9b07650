// Stand-in for the app's server: lesson lists by subject, type and grade.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live lesson types of a subject, the live lessons of a type, the group lessons about to start and
 * the recorded lessons of a subject. A live lesson is listed with isBuy for the session user and,
 * for a group lesson, live_time = its next session ("liveTimes").
 */
class LessonListRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(AppServer s) {
        // 课程类型列表: the subject's types, teaNum/teaIconList = the teachers of the type's lessons
        s.route("liveTypeList", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("liveTypes")) {
                JsonObject type = e.getAsJsonObject();
                if (!type.get("subjectId").getAsString().equals(r.param("subjectId"))) {
                    continue;
                }
                Map<String, String> icons = new LinkedHashMap<>();
                for (JsonElement l : s.data().getAsJsonArray("liveLessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    if (lesson.get("typeId").getAsString().equals(type.get("id").getAsString())) {
                        icons.put(lesson.get("teaId").getAsString(), lesson.get("teaIcon").getAsString());
                    }
                }
                type = type.deepCopy();
                type.addProperty("teaNum", icons.size());
                JsonArray iconList = new JsonArray();
                icons.values().forEach(iconList::add);
                type.add("teaIconList", iconList);
                types.add(type);
            }
            return AppServer.page(types, r);
        });
        // 直播课列表 of a type and kind (1 one-to-one, 2 group), of grade gradeId unless empty:
        // liveListNow = the ones on sale still to come, soonest first; liveListNear = all of them
        s.route("liveListPage", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject lesson : covers(s, r.userId())) {
                if (lesson.get("typeId").getAsString().equals(r.param("typeId"))
                        && lesson.get("type").getAsInt() == r.intParam("type", 0)
                        && matches(lesson, "gradeId", r.param("gradeId"))) {
                    all.add(lesson);
                }
            }
            JsonArray now = new JsonArray();
            for (JsonObject lesson : soonestFirst(all)) {
                if (lesson.get("isStopSale").getAsInt() == 0 && (lesson.get("type").getAsInt() == 1 || upcoming(lesson))) {
                    now.add(lesson);
                }
            }
            JsonArray near = new JsonArray();
            all.forEach(near::add);
            JsonObject lists = new JsonObject();
            lists.add("liveListNow", now);
            lists.add("liveListNear", near);
            return lists;
        });
        // 即将播出: the group lessons with a session still to come, soonest first
        s.route("forthcomingPlay", r -> AppServer.page(forthcoming(s, r.userId()), r));
        // 录播课列表 of subject subjectId and grade gradeId, each unless empty
        s.route("recordingListPage", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("recordings")) {
                JsonObject lesson = e.getAsJsonObject();
                if (matches(lesson, "subjectId", r.param("subjectId")) && matches(lesson, "gradeId", r.param("gradeId"))) {
                    list.add(lesson);
                }
            }
            return AppServer.page(list, r);
        });
    }

    /** The group lessons with a session still to come, soonest first (as covers for userId). */
    static JsonArray forthcoming(AppServer s, String userId) {
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject lesson : covers(s, userId)) {
            if (lesson.get("type").getAsInt() == 2 && upcoming(lesson)) {
                coming.add(lesson);
            }
        }
        JsonArray list = new JsonArray();
        soonestFirst(coming).forEach(list::add);
        return list;
    }

    /** Copies of all live lessons with isBuy for userId and a group lesson's next session as live_time. */
    private static List<JsonObject> covers(AppServer s, String userId) {
        String now = LocalDateTime.now().format(TIME);
        List<JsonObject> covers = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("liveLessons")) {
            JsonObject lesson = e.getAsJsonObject().deepCopy();
            String id = lesson.get("id").getAsString();
            lesson.addProperty("isBuy", LiveRoutes.paidOrder(s, userId, id) == null ? 0 : 1);
            String next = null;
            for (JsonElement t : s.data().getAsJsonArray("liveTimes")) {
                String start = t.getAsJsonObject().get("start_time").getAsString();
                if (t.getAsJsonObject().get("liveId").getAsString().equals(id) && start.compareTo(now) >= 0
                        && (next == null || start.compareTo(next) < 0)) {
                    next = start;
                }
            }
            if (lesson.get("type").getAsInt() == 2) {
                lesson.addProperty("live_time", next == null ? "" : next);
            }
            covers.add(lesson);
        }
        return covers;
    }

    private static boolean upcoming(JsonObject lesson) {
        return !lesson.get("live_time").getAsString().isEmpty();
    }

    /** True when value is null or empty (no filter) or equals the lesson's key. */
    private static boolean matches(JsonObject lesson, String key, String value) {
        return value == null || value.isEmpty() || lesson.get(key).getAsString().equals(value);
    }

    /** Sorted by live_time, the ones without one last. */
    private static List<JsonObject> soonestFirst(List<JsonObject> lessons) {
        List<JsonObject> sorted = new ArrayList<>(lessons);
        sorted.sort(Comparator.comparing(l -> l.get("live_time").getAsString().isEmpty() ? "~" : l.get("live_time").getAsString()));
        return sorted;
    }
}
