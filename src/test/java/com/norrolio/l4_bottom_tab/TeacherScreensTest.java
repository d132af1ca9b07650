/*
 * Robolectric tests for teacher screens: picking a subject and grade to browse teacher cards,
 * following a teacher, the list of followed and recommended teachers, and a teacher's detail page.
 * The InstantScroller shadow ends each Scroller animation at once, so idling the looper can
 * finish. pick() drives the two-page subject/grade popup. teacher() reads a teacher straight from
 * the API, so follow counts and states can be checked on the server and not only on screen.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_login.ui.LoginActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.common.TeacherDetailActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.FollowTeacherActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.RandomTeacherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

/** Browsing teachers, the followed ones, following, and a teacher's detail. */
@Config(shadows = TeacherScreensTest.InstantScroller.class)
public class TeacherScreensTest extends AppTestCase {

    /**
     * Scroller animations end at once: the test clock stands still while the looper idles, so the
     * pull-to-refresh header's scroller would otherwise repost itself forever.
     */
    @Implements(Scroller.class)
    public static class InstantScroller {
        /**
         * The Scroller this shadow stands in front of; its real state decides whether an animation
         * is still running.
         */
        @RealObject
        private Scroller real;

        /**
         * Returns false once finished, so the caller's scroll loop stops. Otherwise it jumps to
         * the end with abortAnimation and returns true this one time, so the caller still applies
         * the final position before the next call returns false.
         */
        @Implementation
        protected boolean computeScrollOffset() {
            if (real.isFinished()) {
                return false;
            }
            real.abortAnimation();
            return true;
        }
    }

    private static Teacher teacher(String id) {
        // A blocking call, so the result reflects the server's state at that moment and can be
        // polled in waitFor.
        return API.getInstance(ApiService.class).teacher_detail(id).blockingFirst().getData().teacherInfo;
    }

    /** Picks the grade at index in the subject/grade popup (the subject at subject first, if >= 0). */
    private static void pick(RandomTeacherActivity activity, int subject, int grade) {
        // Tapping the type label opens the popup; the latest popup window recorded by the
        // application shadow is taken to be that popup.
        activity.findViewById(R.id.tv_teacher_type).performClick();
        ViewPager pager = (ViewPager) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.view_pager);
        // Both pages, subjects at index 0 and grades at index 1, must exist before rows can be
        // clicked.
        waitFor(() -> pager.getChildCount() == 2);
        // A negative subject keeps the subject chosen earlier; the pager is then switched to the
        // grade page before the grade row is clicked.
        if (subject >= 0) {
            row((RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view), subject).performClick();
        }
        pager.setCurrentItem(1);
        row((RecyclerView) pager.getChildAt(1).findViewById(R.id.recycler_view), grade).performClick();
    }

    @Test
    public void browsesTeachersOfASubjectAndGrade() {
        // The activity is built only once the grade list in the shared selection spec is filled.
        waitFor(() -> !UserSelectionSpec.getInstance().getGrades().isEmpty());
        RandomTeacherActivity activity = Robolectric.buildActivity(RandomTeacherActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.rv_teacher_pager);

        // Subject index 1 and grade index 2 give the label shown below, with the subject and grade
        // separated by four spaces.
        pick(activity, 1, 2);
        assertEquals("数学    三年级", text(activity.getWindow().getDecorView(), R.id.tv_teacher_type));
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("李明", text(row(cards, 0), R.id.tv_teacher_name));
        // The card's next button moves to the second card; the check reads the name on row 1.
        row(cards, 0).findViewById(R.id.tv_btn_next).performClick();
        assertEquals("周强", text(row(cards, 1), R.id.tv_teacher_name));
        // Logged out, following opens the login screen and changes nothing.
        row(cards, 1).findViewById(R.id.tv_btn_focus).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The follow count stays at 60, so no local change was made.
        assertEquals("60", text(row(cards, 1), R.id.tv_teacher_focus));

        // -1 keeps the subject and changes only the grade, which leaves a single teacher card.
        pick(activity, -1, 3);
        assertEquals("数学    初一", text(activity.getWindow().getDecorView(), R.id.tv_teacher_type));
        waitFor(() -> cards.getAdapter().getItemCount() == 1 && text(row(cards, 0), R.id.tv_teacher_name).equals("张晓燕"));

        row(cards, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t3", detail.getStringExtra("id"));
    }

    @Test
    public void listsFollowedAndRecommendedTeachers() {
        login();
        FollowTeacherActivity activity = Robolectric.buildActivity(FollowTeacherActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle_view);
        // Eight rows: the followed teachers come first, then a header row, then recommended
        // teachers, each with a follow button.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        View followed = row(list, 0);
        assertEquals("李明", text(followed, R.id.tv_teacher_name));
        assertEquals(View.VISIBLE, followed.findViewById(R.id.iv_if_class_complete).getVisibility());
        assertEquals(View.GONE, followed.findViewById(R.id.btn_focus).getVisibility());
        assertEquals("推荐老师", text(row(list, 1), R.id.tv_center_title));
        assertEquals("王丽华", text(row(list, 2), R.id.tv_teacher_name));

        // Row 2 is teacher t1; the wait checks that the server now marks t1 as followed.
        row(list, 2).findViewById(R.id.btn_focus).performClick();
        waitFor(() -> teacher("t1").getIsLike() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((PtrFrameLayout) activity.findViewById(R.id.arad_content)).autoRefresh();
        waitFor(() -> text(row(list, 0), R.id.tv_teacher_name).equals("王丽华"));
        assertEquals("李明", text(row(list, 1), R.id.tv_teacher_name));
        assertEquals("推荐老师", text(row(list, 2), R.id.tv_center_title));
    }

    @Test
    public void followFlipsTheTeachersCount() {
        login();
        waitFor(() -> !UserSelectionSpec.getInstance().getGrades().isEmpty());
        RandomTeacherActivity activity = Robolectric.buildActivity(RandomTeacherActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.rv_teacher_pager);
        // Subject index 0 and grade index 1 leave exactly one card, teacher t1.
        pick(activity, 0, 1);
        waitFor(() -> cards.getAdapter().getItemCount() == 1 && text(row(cards, 0), R.id.tv_teacher_name).equals("王丽华"));
        row(cards, 0).findViewById(R.id.tv_btn_focus).performClick();
        // The card shows 129 right after the tap, before the server replies; the server count then
        // also reaches 129.
        assertEquals("129", text(row(cards, 0), R.id.tv_teacher_focus));
        waitFor(() -> teacher("t1").getFollow_num() == 129);
        assertEquals(1, teacher("t1").getIsLike());

        // followOrCancel toggles the follow, so a second call unfollows: the count goes 128, then
        // 129, then back to 128, and isLike returns to 0.
        API.getInstance(ApiService.class).followOrCancel("t1").blockingSubscribe();
        assertEquals(128, teacher("t1").getFollow_num());
        assertEquals(0, teacher("t1").getIsLike());
    }

    @Test
    public void showsATeachersDetailLessonsAndLatestComment() {
        TeacherDetailActivity activity = Robolectric.buildActivity(TeacherDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class).putExtra("id", "t2")).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Five rows: the header in row 0, two lessons in rows 1 and 2, the latest-comment title in
        // row 3 and the comment in row 4.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("李明", text(activity.getWindow().getDecorView(), R.id.tv_teacher_name));
        assertEquals("数学 高级教师 8年以上教龄", text(activity.getWindow().getDecorView(), R.id.tv_teacher_time));
        assertEquals("华东师范大学数学系毕业，专注小学数学思维训练。", text(activity.getWindow().getDecorView(), R.id.tv_detail_intro).trim());
        // The nine-grid view holds two child views for this teacher.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.nine_grid)).getChildCount());

        assertEquals("数学思维一对一", text(row(list, 1), R.id.tv_course_item_title));
        assertEquals("数学思维冲刺班", text(row(list, 2), R.id.tv_course_item_title));
        assertEquals("最新评价", text(row(list, 3), R.id.tv_center_title));
        assertEquals("老师很有耐心。", text(row(list, 4), R.id.txt_content));

        // A lesson row opens the live lesson detail screen with that lesson's id in the "lessonId"
        // extra.
        row(list, 1).performClick();
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveLessonDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("l1", lesson.getStringExtra("lessonId"));
    }
}
