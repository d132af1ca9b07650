// Stand-in for the app's server: teachers.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Teachers as the session user sees them (isLike = the user follows, from the teacher's
 * "followedBy" user ids; isClass = the user bought a live lesson of the teacher), their lessons and
 * comments, following, finding by subject and grade.
 */
class TeacherRoutes {

    static void register(AppServer s) {
        // 老师详情: {teacherInfo: teacher}
        s.route("teacherDetail", r -> {
            JsonObject detail = new JsonObject();
            detail.add("teacherInfo", view(s, teacher(s, r.param("teaId")), r.userId()));
            return detail;
        });
        // 老师课程: {curriculumList: the teacher's live lessons}
        s.route("teacherCurriculum", r -> {
            String id = teacher(s, r.param("teaId")).get("id").getAsString();
            JsonArray lessons = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("liveLessons")) {
                if (e.getAsJsonObject().get("teaId").getAsString().equals(id)) {
                    lessons.add(e);
                }
            }
            JsonObject course = new JsonObject();
            course.add("curriculumList", lessons);
            return course;
        });
        // 老师评价: the teacher's comments, newest first
        s.route("teaEvaluateListPage", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("teaId") && c.get("teaId").getAsString().equals(r.param("teaId"))) {
                    list.add(c);
                }
            }
            return AppServer.page(AppServer.newestFirst(list), r);
        });
        // 关注/取消关注: flips the session user's follow and the teacher's follow_num
        s.route("followOrCancelTeacher", r -> {
            JsonPrimitive user = new JsonPrimitive(r.needUser());
            JsonObject t = teacher(s, r.param("teaId"));
            JsonArray followers = followers(t);
            boolean follow = !followers.contains(user);
            if (follow) {
                followers.add(user);
            } else {
                followers.remove(user);
            }
            t.addProperty("follow_num", t.get("follow_num").getAsInt() + (follow ? 1 : -1));
            return null;
        });
        // 找老师: the teachers of subjectId who teach gradeId (any grade when it is empty)
        s.route("findTeacher", r -> {
            String grade = r.param("gradeId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("subjectId").getAsString().equals(r.param("subjectId"))
                        && (grade == null || grade.isEmpty() || t.getAsJsonArray("gradeIds").contains(new JsonPrimitive(grade)))) {
                    list.add(view(s, t, r.userId()));
                }
            }
            return list;
        });
        // 我关注的老师: {followTeacherList, recommendTeacherList = the teachers the user does not follow}
        s.route("myFollowTeacher", r -> {
            String userId = r.needUser();
            JsonArray followed = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("teachers")) {
                JsonObject t = view(s, e.getAsJsonObject(), userId);
                (t.get("isLike").getAsInt() == 1 ? followed : others).add(t);
            }
            JsonObject data = new JsonObject();
            data.add("followTeacherList", followed);
            data.add("recommendTeacherList", others);
            return data;
        });
    }

    private static JsonObject teacher(AppServer s, String id) {
        JsonObject t = id == null ? null : s.find("teachers", id);
        if (t == null) {
            throw new AppServer.Fail(404, "老师不存在");
        }
        return t;
    }

    private static JsonArray followers(JsonObject t) {
        if (!t.has("followedBy")) {
            t.add("followedBy", new JsonArray());
        }
        return t.getAsJsonArray("followedBy");
    }

    /** A copy of teacher t with isLike and isClass for userId (0 for nobody). */
    static JsonObject view(AppServer s, JsonObject t, String userId) {
        JsonObject v = t.deepCopy();
        v.remove("followedBy");
        boolean liked = userId != null && t.has("followedBy") && t.getAsJsonArray("followedBy").contains(new JsonPrimitive(userId));
        boolean taught = false;
        for (JsonElement e : s.data().getAsJsonArray("liveLessons")) {
            JsonObject lesson = e.getAsJsonObject();
            taught |= lesson.get("teaId").equals(t.get("id"))
                    && LiveRoutes.paidOrder(s, userId, lesson.get("id").getAsString()) != null;
        }
        v.addProperty("isLike", liked ? 1 : 0);
        v.addProperty("isClass", taught ? 1 : 0);
        return v;
    }
}
