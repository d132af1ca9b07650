// Stand-in for the app's server: the home page's banners and sections.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The banners of a place in the app (the home page asks position 0) and the home page's first
 * upcoming group lessons and activity notices; each section's "more" opens the whole list.
 */
class HomeRoutes {

    /** Rows of each home section. */
    private static final int INDEX_SIZE = 3;

    static void register(AppServer s) {
        // 轮播图 of position
        s.route("advList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("banners")) {
                if (e.getAsJsonObject().get("position").getAsInt() == r.intParam("position", 0)) {
                    list.add(e);
                }
            }
            return list;
        });
        // 首页: the first lessons of forthcomingPlay and the first activity notices
        s.route("indexPageData", r -> {
            JsonObject home = new JsonObject();
            home.add("forthcomingPlayIndex", first(LessonListRoutes.forthcoming(s, r.userId())));
            home.add("activityListIndex", first(s.data().getAsJsonArray("activities")));
            return home;
        });
    }

    private static JsonArray first(JsonArray all) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size() && i < INDEX_SIZE; i++) {
            list.add(all.get(i));
        }
        return list;
    }
}
