// Stand-in for the app's server: SMS-code login and endpoints about the logged-in user.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Random;
import java.util.UUID;

/** SMS-code login, the session user's own data, daily sign-in and invited friends. */
class UserRoutes {

    /** Points a daily sign-in adds, and an invited friend's registration adds to the inviter. */
    static final int SIGN_POINTS = 5;
    static final int INVITE_POINTS = 5;

    private static final Random RANDOM = new Random();

    static void register(AppServer s) {
        // 短信验证码: a new 6-digit code for the phone (top-level "smsCodes" {phone: code}), kept for
        // the check at login and not sent back
        s.route("smsVCode", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new AppServer.Fail(1, "手机号错误");
            }
            // Unlike the app's server, this stub sends no SMS; the code is only stored.
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            codes(s).addProperty(phone, code);
            return null;
        });
        // 登录预检: on the phone path the open uid is the phone; isBind 1 = it has an account
        s.route("preLogin", r -> {
            JsonObject prepare = new JsonObject();
            prepare.addProperty("isBind", byPhone(s, r.param("openUid")) != null ? 1 : 0);
            return prepare;
        });
        // 登录: the phone's last code, used once; a new phone is registered first. Opens the session.
        s.route("login", r -> {
            String phone = r.param("phone");
            JsonElement code = codes(s).get(phone);
            if (code == null || !code.getAsString().equals(r.param("validateCode"))) {
                throw new AppServer.Fail(1, "验证码错误");
            }
            codes(s).remove(phone);
            JsonObject u = byPhone(s, phone);
            if (u == null) {
                u = newUser(s, phone, r.param("invitationCode"));
            }
            String id = u.get("id").getAsString();
            r.login(id);
            return user(s, id);
        });
        // 当前用户信息 (needs login)
        s.route("userInfoById", r -> user(s, r.needUser()));
        // 修改用户信息: the nickname
        s.route("updateUserInfo", r -> {
            String id = r.needUser();
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) {
                throw new AppServer.Fail(1, "昵称不能为空");
            }
            s.find("users", id).addProperty("name", name.trim());
            return user(s, id);
        });
        // 签到: once a day, adds SIGN_POINTS
        s.route("userSign", r -> {
            JsonObject u = user(s, r.needUser());
            if (u.get("isSign").getAsInt() == 0) {
                throw new AppServer.Fail(1, "今天已经签到过了");
            }
            u.addProperty("signDay", LocalDate.now().toString());
            u.addProperty("score", u.get("score").getAsInt() + SIGN_POINTS);
            return null;
        });
        // 邀请列表: the friends who registered with my invitation code, with their count and points
        s.route("invitationListPage", r -> {
            String id = r.needUser();
            JsonArray invited = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("shareUsers")) {
                if (e.getAsJsonObject().get("inviterId").getAsString().equals(id)) {
                    invited.add(e);
                }
            }
            JsonObject page = AppServer.page(invited, r);
            page.addProperty("invNum", invited.size());
            page.addProperty("totalScore", invited.size() * INVITE_POINTS);
            return page;
        });
    }

    /** User id with isSign set: 1 while not signed today (the app then offers the sign dialog), else 0. */
    static JsonObject user(AppServer s, String id) {
        JsonObject u = s.find("users", id);
        boolean signed = u.has("signDay") && u.get("signDay").getAsString().equals(LocalDate.now().toString());
        u.addProperty("isSign", signed ? 0 : 1);
        return u;
    }

    private static JsonObject codes(AppServer s) {
        if (!s.data().has("smsCodes")) {
            s.data().add("smsCodes", new JsonObject());
        }
        return s.data().getAsJsonObject("smsCodes");
    }

    private static JsonObject byPhone(AppServer s, String phone) {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Registers phone; the user whose invitation code it brings gets it as a friend and INVITE_POINTS. */
    private static JsonObject newUser(AppServer s, String phone, String invitationCode) {
        JsonArray users = s.data().getAsJsonArray("users");
        int n = users.size() + 1;
        while (s.find("users", "u" + n) != null) {
            n++;
        }
        String id = "u" + n;
        String ownCode = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("name", "用户" + phone.substring(7));
        u.addProperty("phone", phone);
        u.addProperty("score", 0);
        u.addProperty("invitation_code", ownCode);
        u.addProperty("shareCodeUrl", s.baseUrl() + "invite/" + ownCode);
        for (JsonElement e : users) {
            JsonObject inviter = e.getAsJsonObject();
            if (inviter.get("invitation_code").getAsString().equalsIgnoreCase(invitationCode)) {
                JsonObject friend = new JsonObject();
                friend.addProperty("id", id);
                friend.addProperty("inviterId", inviter.get("id").getAsString());
                friend.addProperty("name", u.get("name").getAsString());
                s.data().getAsJsonArray("shareUsers").add(friend);
                inviter.addProperty("score", inviter.get("score").getAsInt() + INVITE_POINTS);
            }
        }
        users.add(u);
        return u;
    }
}
