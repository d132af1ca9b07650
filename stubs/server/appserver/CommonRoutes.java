// Stand-in for the app's server: endpoints every screen shares (grade/subject lists, server clock).
package appserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Grade and subject lists and the server time. */
class CommonRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(AppServer s) {
        // 年级 - 科目: {subjectList:[{id,name}], gradeList:[{id,name}]}
        s.route("gradeSubjectList", r -> {
            JsonObject selection = new JsonObject();
            selection.add("subjectList", s.data().get("subjects"));
            selection.add("gradeList", s.data().get("grades"));
            return selection;
        });
        // 系统时间, the real clock
        s.route("systemTime", r -> LocalDateTime.now().format(TIME));
    }
}
