package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolio.arad.Arad;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.FutureLiveActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveTabActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Learning info, the lesson tabs by subject, type and grade, and the upcoming live lessons. */
public class LessonBrowsingTest extends AppTestCase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens registered on the app's event bus would hear later tests' events. */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that from started last, checking it is one of type. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * The grade and subject lists as the app's start loads them (the spec is a process-wide
     * singleton: they are cleared and wait for that load), with grade gradeId chosen.
     */
    private static UserSelectionSpec spec(String gradeId) {
        UserSelectionSpec spec = UserSelectionSpec.getInstance();
        spec.getCourses().clear();
        waitFor(() -> !spec.getCourses().isEmpty());
        spec.setCurrentSelectGrade(LearnInfoGrade.findGradeById(gradeId, spec.getGrades()));
        return spec;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list of the pager's page i of activity, or null before the pager has made it. */
    private static RecyclerView list(FragmentActivity activity, int i, int id) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":" + i);
        return page == null ? null : (RecyclerView) page.getView().findViewById(id);
    }

    @Test
    public void aTypeShowsItsGroupAndOneToOneLessons() {
        spec("g3");
        Activity host = Robolectric.setupActivity(Activity.class);
        LiveTabActivity.startActivity(host, "lty1");
        LiveTabActivity tabs = next(host, LiveTabActivity.class);
        waitFor(() -> list(tabs, 1, R.id.recycle_view) != null
                && list(tabs, 0, R.id.recycle_view).getAdapter().getItemCount() == 3
                && list(tabs, 1, R.id.recycle_view).getAdapter().getItemCount() == 3);
        RecyclerView group = list(tabs, 0, R.id.recycle_view);
        waitFor(() -> row(group, 0).findViewById(R.id.tv_course_title) != null);
        assertEquals("即将开播", text(row(group, 0), R.id.tv_center_title));
        assertEquals("数学思维冲刺班", text(row(group, 0), R.id.tv_course_title));
        assertEquals("全部课程", text(row(group, 1), R.id.tv_center_title));
        assertEquals("数学思维冲刺班（3课时）", text(row(group, 2), R.id.tv_course_item_title));
        RecyclerView one = list(tabs, 1, R.id.recycle_view);
        assertEquals("数学思维一对一（10课时）", text(row(one, 2), R.id.tv_course_item_title));
    }

    @Test
    public void aPurchaseRefreshesTheGalleryPage() {
        spec("g3");
        login();
        LiveTabActivity tabs = open(LiveTabActivity.class, new Intent().putExtra("typeId", "lty1"));
        waitFor(() -> list(tabs, 0, R.id.recycle_view) != null
                && list(tabs, 0, R.id.recycle_view).getAdapter().getItemCount() == 3);
        RecyclerView group = list(tabs, 0, R.id.recycle_view);
        waitFor(() -> row(group, 0).findViewById(R.id.btn_course_buy) != null);
        assertTrue(row(group, 0).findViewById(R.id.btn_course_buy).isEnabled());

        JsonObject order = server.find("orders", "o1").deepCopy();
        order.addProperty("id", "o2");
        order.addProperty("lessonId", "l2");
        server.data().getAsJsonArray("orders").add(order);
        Arad.bus.post(new EventModel.BuySuccess());
        waitFor(() -> !row(group, 0).findViewById(R.id.btn_course_buy).isEnabled());
    }

    @Test
    public void theUpcomingLiveLessonsOpenTheirDetail() {
        FutureLiveActivity activity = open(FutureLiveActivity.class, new Intent());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.arad_content);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("初中物理实验课（3课时）", text(row(list, 2), R.id.tv_course_item_title));
        row(list, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveLessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("l5", detail.getStringExtra("lessonId"));
    }
}
