// Stand-in for the app's server: the message centre, activity notices and the comments on them.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * System and course messages, activity notices, their comments and the likes on a comment (type
 * 0) or on its reply (type 1). Who liked what is kept per comment in "likedBy0"/"likedBy1" (user
 * ids); a listed comment's like/rlike tell the session user's own likes.
 */
class MessageRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(AppServer s) {
        // 消息列表: the messages of one type, 1 = 系统消息, 2 = 课程消息 (needs login); course
        // messages only of the lessons the session user has a paid order of
        s.route("messageListPage", r -> {
            String userId = r.needUser();
            int type = r.intParam("type", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("systemMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("type").getAsInt() == type
                        && (type != 2 || LiveRoutes.paidOrder(s, userId, m.get("object_id").getAsString()) != null)) {
                    list.add(e);
                }
            }
            return AppServer.page(list, r);
        });
        // 活动公告
        s.route("activityBulletinListPage", r -> AppServer.page(s.data().getAsJsonArray("activities"), r));
        // 活动评论: the comments of activity id, newest first
        s.route("activityComListPage", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : AppServer.newestFirst(s.data().getAsJsonArray("activityComments"))) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("activityId").getAsString().equals(r.param("id"))) {
                    JsonObject shown = c.deepCopy();
                    shown.remove("likedBy0");
                    shown.remove("likedBy1");
                    shown.addProperty("like", liked(c, 0, r.userId()) ? 1 : 0);
                    shown.addProperty("rlike", liked(c, 1, r.userId()) ? 1 : 0);
                    list.add(shown);
                }
            }
            return AppServer.page(list, r);
        });
        // 点赞/取消: flips the session user's like on comment id (type 0) or its reply (type 1);
        // the payload is the new state and count
        s.route("followOrCancelActivity", r -> {
            JsonPrimitive user = new JsonPrimitive(r.needUser());
            JsonObject c = s.find("activityComments", r.param("id"));
            int type = r.intParam("type", 0) == 1 ? 1 : 0;
            if (c == null || type == 1 && c.get("reContent").getAsString().isEmpty()) {
                throw new AppServer.Fail(1, "评论不存在");
            }
            JsonArray likers = likers(c, type);
            boolean like = !likers.contains(user);
            if (like) {
                likers.add(user);
            } else {
                likers.remove(user);
            }
            String count = type == 1 ? "reply_like_num" : "like_num";
            c.addProperty(count, c.get(count).getAsInt() + (like ? 1 : -1));
            JsonObject status = new JsonObject();
            status.addProperty("like", like ? 1 : 0);
            status.addProperty("like_num", c.get(count).getAsInt());
            return status;
        });
        // 发表评论: a new comment by the session user on activity id
        s.route("activityPutEvaluate", r -> {
            JsonObject u = s.find("users", r.needUser());
            String content = r.param("content") == null ? "" : r.param("content").trim();
            if (s.find("activities", r.param("id")) == null) {
                throw new AppServer.Fail(1, "活动不存在");
            }
            if (content.isEmpty()) {
                throw new AppServer.Fail(1, "评论内容不能为空");
            }
            JsonArray comments = s.data().getAsJsonArray("activityComments");
            JsonObject info = new JsonObject();
            info.add("name", u.get("name"));
            info.add("icon", u.get("icon"));
            JsonObject c = new JsonObject();
            c.addProperty("id", "ac" + (comments.size() + 1));
            c.addProperty("activityId", r.param("id"));
            c.add("userInfo", info);
            c.addProperty("mainContent", content);
            c.addProperty("createtime", LocalDateTime.now().format(TIME));
            c.addProperty("like_num", 0);
            c.addProperty("reContent", "");
            c.addProperty("reply_like_num", 0);
            comments.add(c);
            return null;
        });
    }

    /** The ids of the users who liked comment c (type 0) or its reply (type 1). */
    private static JsonArray likers(JsonObject c, int type) {
        if (!c.has("likedBy" + type)) {
            c.add("likedBy" + type, new JsonArray());
        }
        return c.getAsJsonArray("likedBy" + type);
    }

    private static boolean liked(JsonObject c, int type, String userId) {
        return userId != null && c.has("likedBy" + type)
                && c.getAsJsonArray("likedBy" + type).contains(new JsonPrimitive(userId));
    }
}
