/*
 * Opens the app's lesson screens against the seeded server data and checks what they show and
 * where they lead. The screens covered are the learning-info form that saves a grade and subjects,
 * and the lessons screen, whose live and recorded tabs depend on its type and the chosen grade.
 * Also covered are a subject's group and one-to-one lesson lists, their refresh after a purchase,
 * the upcoming live lessons and the recorded lessons' paging. Helpers reach into view pagers
 * through the "android:switcher:" tags that FragmentPagerAdapter gives its pages. Each lookup
 * returns null until that page has been made, so the tests wait for it.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.norrolio.arad.Arad;
import com.norrolio.l2_recycleview.simplest.SimplestListFragment;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.FutureLiveActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveTabActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.RecommendLiveSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonDetailActivity;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.RecommendOnlineSubjectFragment;
import com.norrolio.l4_bottom_tab.ui.module5_my.live_lesson.SelectGradeActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.LearnInfoActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.LessonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Learning info, the lesson tabs by subject, type and grade, and the upcoming live lessons. */
public class LessonBrowsingTest extends AppTestCase {

    /** The lessons screen as the home entries and the learning info open it. */
    private LessonActivity lessons(int type) {
        // A plain host activity starts the lessons screen through LessonActivity.startActivity, so
        // the intent carries the type as that entry point builds it; next then checks the intent
        // and opens the screen.
        Activity host = Robolectric.setupActivity(Activity.class);
        LessonActivity.startActivity(host, type);
        return next(host, LessonActivity.class);
    }

    /**
     * The grade and subject lists as the app's start loads them (the spec is a process-wide
     * singleton: they are cleared and wait for that load), with grade gradeId chosen, or none as
     * at a first start.
     */
    private static UserSelectionSpec spec(String gradeId) throws Exception {
        UserSelectionSpec spec = UserSelectionSpec.getInstance();
        spec.getCourses().clear();
        // Waits until the subject list has been filled again; the grades are not cleared and are
        // used as the spec holds them.
        waitFor(() -> !spec.getCourses().isEmpty());
        if (gradeId != null) {
            // Picks the grade with that id from the spec's own grades list.
            spec.setCurrentSelectGrade(LearnInfoGrade.findGradeById(gradeId, spec.getGrades()));
        } else {
            // The choice is cleared through reflection, writing null straight into the private
            // field mCurrentSelectGrade.
            Field grade = UserSelectionSpec.class.getDeclaredField("mCurrentSelectGrade");
            grade.setAccessible(true);
            grade.set(spec, null);
        }
        return spec;
    }

    private static TextView gradeButton(Activity activity) {
        // The toolbar's second right button shows the chosen grade's name and, when tapped, opens
        // the grade list.
        return (TextView) activity.findViewById(R.id.toolbar_right_button2);
    }

    /** The view under root showing text, or null. */
    private static View find(View root, String text) {
        // Searches depth-first, children in order, and returns the first TextView whose whole text
        // equals text; a partial match does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at position, scrolled into view. */
    /** Page i of the pager with id pagerId whose fragments fm holds, or null before it is made. */
    private static Fragment page(FragmentManager fm, int pagerId, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // fragment is found only after the adapter has added it.
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + i);
    }

    /** The list with id of the top tab i of activity, or null before it is made. */
    private static RecyclerView list(LiveTabActivity activity, int i) {
        Fragment page = page(activity.getSupportFragmentManager(), R.id.tab_pager, i);
        // A page that has been made is taken to have its view; the list is that view's
        // recycle_view.
        return page == null ? null : (RecyclerView) page.getView().findViewById(R.id.recycle_view);
    }

    /** The recorded lessons of the lessons screen's subject page i. */
    private static RecyclerView recorded(LessonActivity activity, int i) {
        // The recorded tab is top page 1 of the lessons screen. Its subject pages live in a nested
        // pager under that tab's child fragment manager. The list is the content view of the
        // subject page's refresh layout.
        Fragment tab = page(activity.getSupportFragmentManager(), R.id.tab_pager, 1);
        Fragment subject = tab == null ? null : page(tab.getChildFragmentManager(), R.id.pager_subject, i);
        return subject == null ? null : (RecyclerView) ((SimplestListFragment<?>) subject).getRefreshLayout().getContentView();
    }

    @Test
    public void learningInfoSavesTheChoiceAndOpensTheRecommendedLessons() throws Exception {
        // With no grade chosen, the form starts blank.
        UserSelectionSpec spec = spec(null);
        LearnInfoActivity info = open(LearnInfoActivity.class, new Intent());
        View commit = info.findViewById(R.id.btn_student_info_commit);
        commit.performClick();
        // Commit checks the grade first, then the subjects, showing a toast for each missing
        // choice.
        waitFor(() -> "请选择年级".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1 of the grades is expected to be g2, named 二年级.
        row((RecyclerView) info.findViewById(R.id.rv_grade), 1).performClick();
        commit.performClick();
        waitFor(() -> "请选择科目".equals(ShadowToast.getTextOfLatestToast()));
        // With a choice still missing, commit starts no screen.
        assertNull(shadowOf(info).getNextStartedActivity());

        RecyclerView courses = (RecyclerView) info.findViewById(R.id.rv_course);
        row(courses, 1).performClick();
        row(courses, 2).performClick();
        commit.performClick();
        // The subjects at rows 1 and 2 are saved as their ids joined by a comma: s2,s3.
        assertEquals("g2", Arad.preferences.getString("user_grade"));
        assertEquals("s2,s3", Arad.preferences.getString("courses_like"));
        assertEquals("二年级", spec.getCurrentSelectGrade().name);
        // A complete commit opens the lessons screen and closes the form.
        LessonActivity lessons = next(info, LessonActivity.class);
        assertTrue(info.isFinishing());
        waitFor(() -> page(lessons.getSupportFragmentManager(), R.id.tab_pager, 0) != null);
        View live = page(lessons.getSupportFragmentManager(), R.id.tab_pager, 0).getView();
        assertEquals("二年级", gradeButton(lessons).getText().toString());
        // The live tab lists only the chosen subjects: 数学 and 英语 show, 语文 does not.
        assertTrue(find(live, "数学") != null && find(live, "英语") != null && find(live, "语文") == null);
    }

    @Test
    public void theLessonTabsFollowTheTypeAndTheGradeButtonOpensTheGrades() throws Exception {
        spec("g3");
        LessonActivity all = lessons(0);
        // Waiting for page 1 makes sure both top pages exist before their types are checked.
        waitFor(() -> page(all.getSupportFragmentManager(), R.id.tab_pager, 1) != null);
        View tabs = all.findViewById(R.id.tab_layout);
        assertTrue(find(tabs, "直播课") != null && find(tabs, "录播课") != null);
        assertTrue(page(all.getSupportFragmentManager(), R.id.tab_pager, 0) instanceof LiveSubjectFragment);
        assertTrue(page(all.getSupportFragmentManager(), R.id.tab_pager, 1) instanceof OnlineSubjectFragment);
        assertEquals("三年级", gradeButton(all).getText().toString());
        gradeButton(all).performClick();
        // The tap is checked only through the intent it started; SelectGradeActivity itself is not
        // opened.
        assertEquals(SelectGradeActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());

        // TYPE_RECOMMEND puts the recommending fragments on the same two pages.
        LessonActivity recommended = lessons(LessonActivity.TYPE_RECOMMEND);
        waitFor(() -> page(recommended.getSupportFragmentManager(), R.id.tab_pager, 1) != null);
        assertTrue(page(recommended.getSupportFragmentManager(), R.id.tab_pager, 0) instanceof RecommendLiveSubjectFragment);
        assertTrue(page(recommended.getSupportFragmentManager(), R.id.tab_pager, 1) instanceof RecommendOnlineSubjectFragment);
    }

    @Test
    public void aPickedGradeRelabelsAndReloadsTheRecordedLessons() throws Exception {
        spec("g3");
        LessonActivity lessons = lessons(0);
        waitFor(() -> recorded(lessons, 0) != null);
        // 语文 has no recorded lesson for 三年级
        View chinese = (View) recorded(lessons, 0).getParent().getParent();
        waitFor(() -> chinese.findViewById(R.id.arad_empty).getVisibility() == View.VISIBLE);

        gradeButton(lessons).performClick();
        SelectGradeActivity grades = next(lessons, SelectGradeActivity.class);
        // Row 1 of the grade list is 二年级. Tapping it closes the list at once and relabels the
        // button on the lessons screen underneath.
        row((RecyclerView) grades.findViewById(R.id.recycler_view), 1).performClick();
        assertTrue(grades.isFinishing());
        assertEquals("二年级", gradeButton(lessons).getText().toString());
        // The same recorded-lessons page is looked up again; it is expected to reload for the new
        // grade and show one lesson.
        RecyclerView list = recorded(lessons, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小学古诗词赏析（共2课时）", text(row(list, 0), R.id.txt_online_lesson_title));
    }

    @Test
    public void aSubjectsTypeOpensItsGroupAndOneToOneLessons() throws Exception {
        spec("g3");
        LessonActivity lessons = lessons(0);
        waitFor(() -> page(lessons.getSupportFragmentManager(), R.id.tab_pager, 0) != null);
        Fragment live = page(lessons.getSupportFragmentManager(), R.id.tab_pager, 0);
        // Tapping the subject name switches the live tab's subject pager to page 1, which must be
        // made before its list can be read.
        find(live.getView(), "数学").performClick();
        waitFor(() -> page(live.getChildFragmentManager(), R.id.pager_subject, 1) != null);
        RecyclerView types = (RecyclerView) page(live.getChildFragmentManager(), R.id.pager_subject, 1).getView().findViewById(R.id.rv_subject_type);
        // 数学 for grade g3 is expected to have one lesson type, taught by one teacher.
        waitFor(() -> types.getAdapter().getItemCount() == 1);
        assertEquals("小学数学思维", text(row(types, 0), R.id.tv_course_item_title));
        assertEquals("1位老师上课", text(row(types, 0), R.id.tv_teacher_num));
        row(types, 0).performClick();

        LiveTabActivity tabs = next(lessons, LiveTabActivity.class);
        // Both tabs, group (0) and one-to-one (1), are awaited with three rows each.
        waitFor(() -> list(tabs, 1) != null && list(tabs, 0).getAdapter().getItemCount() == 3
                && list(tabs, 1).getAdapter().getItemCount() == 3);
        RecyclerView group = list(tabs, 0);
        // Row 0 is looked up again on each check until it holds a course title view.
        waitFor(() -> row(group, 0).findViewById(R.id.tv_course_title) != null);
        // The group rows are expected to be a 即将开播 header carrying the coming course, then a 全部课程
        // header, then the course items.
        assertEquals("即将开播", text(row(group, 0), R.id.tv_center_title));
        assertEquals("数学思维冲刺班", text(row(group, 0), R.id.tv_course_title));
        assertEquals("全部课程", text(row(group, 1), R.id.tv_center_title));
        assertEquals("数学思维冲刺班（3课时）", text(row(group, 2), R.id.tv_course_item_title));
        assertEquals("数学思维一对一（10课时）", text(row(list(tabs, 1), 2), R.id.tv_course_item_title));
    }

    @Test
    public void aPurchaseRefreshesTheGalleryPage() throws Exception {
        spec("g3");
        // u1 is logged in through the API before the screen opens; row 0's buy button starts
        // enabled.
        login();
        LiveTabActivity tabs = open(LiveTabActivity.class, new Intent().putExtra("typeId", "lty1"));
        waitFor(() -> list(tabs, 0) != null && list(tabs, 0).getAdapter().getItemCount() == 3);
        RecyclerView group = list(tabs, 0);
        waitFor(() -> row(group, 0).findViewById(R.id.btn_course_buy) != null);
        assertTrue(row(group, 0).findViewById(R.id.btn_course_buy).isEnabled());

        // A new order o3 for lesson l2 is added as a copy of o1, so it keeps o1's other fields.
        JsonObject order = server.find("orders", "o1").deepCopy();
        order.addProperty("id", "o3");
        order.addProperty("lessonId", "l2");
        server.data().getAsJsonArray("orders").add(order);
        // BuySuccess on the app's bus is expected to make the page reload, after which row 0's buy
        // button is disabled.
        Arad.bus.post(new EventModel.BuySuccess());
        waitFor(() -> !row(group, 0).findViewById(R.id.btn_course_buy).isEnabled());
    }

    @Test
    public void theUpcomingLiveLessonsOpenTheirDetail() {
        FutureLiveActivity activity = open(FutureLiveActivity.class, new Intent());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.arad_content);
        // The list is expected to hold three upcoming lessons; tapping the third passes its id,
        // l5, to the detail screen.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("初中物理实验课（3课时）", text(row(list, 2), R.id.tv_course_item_title));
        row(list, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveLessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("l5", detail.getStringExtra("lessonId"));
    }

    @Test
    public void theRecordedLessonsPageToTheirEndAndOpenTheirDetail() throws Exception {
        JsonArray recordings = server.data().getAsJsonArray("recordings");
        // Eleven copies of r4, each with its own id; together with r4, the page is expected to
        // hold 12 lessons, more than its first page of 10.
        for (int i = 0; i < 11; i++) {
            JsonObject more = server.find("recordings", "r4").deepCopy();
            more.addProperty("id", "more" + i);
            recordings.add(more);
        }
        spec("g2");
        LessonActivity lessons = lessons(0);
        // The first page is expected to stop at 10.
        waitFor(() -> recorded(lessons, 0) != null && recorded(lessons, 0).getAdapter().getItemCount() == 10);
        RecyclerView list = recorded(lessons, 0);
        row(list, 0).performClick();
        Intent detail = shadowOf(lessons).getNextStartedActivity();
        assertEquals(OnlineLessonDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is r4 itself, whose id goes to the detail screen.
        assertEquals("r4", detail.getStringExtra("lessonId"));

        // Scrolling far past the end reaches the last row, which is expected to load the next page
        // and bring the count to 12.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
