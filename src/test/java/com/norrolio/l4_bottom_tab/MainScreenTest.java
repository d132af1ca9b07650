/*
 * Drives the app from its launch intent. The splash screen finishes and hands on to StartActivity,
 * whose tab fragments are found by the tags "tab0" and "tab1". The helpers read the last started
 * intent and check its target class, so a link test clicks a view and asserts only where it leads,
 * without opening that screen. The expected home list is compared with the server's data read back
 * through ApiService. Other tests cover the user bar before and after login, the daily sign-in,
 * the recorded-lessons tab with its grade switch, and a push broadcast routed through the splash
 * screen with its payload.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.l2_recycleview.simplest.SimplestListFragment;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l3_login.ui.LoginActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LearnInfoGrade;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;
import com.norrolio.l4_bottom_tab.ui.SplashActivity;
import com.norrolio.l4_bottom_tab.ui.StartActivity;
import com.norrolio.l4_bottom_tab.ui.common.WebActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.FutureLiveActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;
import com.norrolio.l4_bottom_tab.ui.module5_my.info.UserInfoActivity;
import com.norrolio.l4_bottom_tab.ui.module5_my.live_lesson.SelectGradeActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.LearnInfoActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.LessonActivity;
import com.norrolio.l4_bottom_tab.ui.module_home.RandomTeacherActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.ActiveMessageActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.MessageActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The start: launcher, main screen with its two tabs, the home page's links, and an opened push. */
public class MainScreenTest extends AppTestCase {

    /** The activity started last, checked to be of type. */
    private static Intent next(Class<?> type) {
        // getNextStartedActivity takes the intent off the queue, so each call checks a different
        // started screen.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks v and returns the screen it started, checked to be of type. */
    private static Intent opens(View v, Class<?> type) {
        // performClick runs the listener at once, so the started intent is ready to read.
        v.performClick();
        return next(type);
    }

    /** Splash started with intent, then the main screen it hands on to. */
    private StartActivity start(Intent intent) {
        // The splash must finish itself; the main screen is then built from the intent the splash
        // started.
        SplashActivity splash = open(SplashActivity.class, intent);
        assertTrue(splash.isFinishing());
        return open(StartActivity.class, next(StartActivity.class));
    }

    private StartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launcher intent, as a home screen would send it.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Fragment tab(StartActivity main, int i) {
        // The tag is "tab" plus the index, so 0 gives "tab0".
        return main.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    /** The home list, once filled from the server: banner, entries, user row, 3 lessons, 3 notices. */
    private static RecyclerView home(StartActivity main) {
        RecyclerView list = (RecyclerView) tab(main, 0).getView().findViewById(R.id.recycler_view);
        // 11 rows: banner 0, entries 1, user row 2, header 3, lessons 4 to 6, header 7, notices 8
        // to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        return list;
    }

    private static List<LiveLessonCover> forthcoming() {
        // Page 1 with size 3, the same three lessons the home list shows in rows 4 to 6.
        return API.getInstance(ApiService.class).futureLive(1, 3).blockingFirst().getData().getDataList();
    }

    /** Waits for the grade and subject lists the app's start loads (the spec outlives a test). */
    private static UserSelectionSpec spec() {
        UserSelectionSpec spec = UserSelectionSpec.getInstance();
        // Cleared first, so the wait stands for a fresh load in this test and not a list left by
        // an earlier one.
        spec.getCourses().clear();
        waitFor(() -> !spec.getCourses().isEmpty());
        return spec;
    }

    @Test
    public void theLauncherOpensTheHomeTabFilledFromTheServer() {
        StartActivity main = launch();
        RecyclerView list = home(main);

        assertEquals("暑期课程限时八折", text(row(list, 0), R.id.tv_banner_title));
        assertEquals("即将开播", text(row(list, 3), R.id.tv_item_home_title));
        List<LiveLessonCover> coming = forthcoming();
        for (int i = 0; i < 3; i++) {
            // Each lesson title begins with the lesson name followed by "（", the rest of the title
            // following it.
            assertTrue(text(row(list, 4 + i), R.id.tv_course_item_title).startsWith(coming.get(i).getName() + "（"));
        }
        assertEquals("活动公告", text(row(list, 7), R.id.tv_item_home_title));
        assertEquals("暑期课程限时八折", text(row(list, 8), R.id.tv_home_msg_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_home_bar_name).getVisibility());
        // The recorded tab is not created until it is selected.
        assertNull(tab(main, 1));
    }

    @Test
    public void eachHomeLinkOpensItsScreen() {
        // The grade and subject lists are loaded before the home links are tapped.
        spec();
        StartActivity main = launch();
        RecyclerView list = home(main);

        ViewPager banners = (ViewPager) row(list, 0).findViewById(R.id.vp_banner);
        assertEquals(server.baseUrl() + "page/activity1.html",
                opens(banners.getChildAt(0), WebActivity.class).getStringExtra("url"));
        opens(row(list, 1).findViewById(R.id.ll_item_home_function_teacher), RandomTeacherActivity.class);
        // The course entry opens LessonActivity with type 1.
        assertEquals(1, opens(row(list, 1).findViewById(R.id.ll_item_home_function_course), LessonActivity.class)
                .getIntExtra("type", 0));
        opens(row(list, 2), LearnInfoActivity.class);
        opens(row(list, 3).findViewById(R.id.tv_item_home_title_more), FutureLiveActivity.class);
        assertEquals(forthcoming().get(0).getId(), opens(row(list, 4), LiveLessonDetailActivity.class).getStringExtra("lessonId"));
        opens(row(list, 7).findViewById(R.id.tv_item_home_title_more), ActiveMessageActivity.class);
        opens(row(list, 8), MessageDetailActivity.class);

        // the user bar (with "登录" inside it) and the message button ask for a login first
        assertNotNull(main.findViewById(R.id.rl_user_info).findViewById(R.id.tv_login));
        // Logged out, both the user bar and the message button lead to login.
        opens(main.findViewById(R.id.rl_user_info), LoginActivity.class);
        opens(main.findViewById(R.id.toolbar_right_button1), LoginActivity.class);
        login();
        // Idling the main looper lets any queued UI work run after login.
        shadowOf(Looper.getMainLooper()).idle();
        opens(main.findViewById(R.id.rl_user_info), UserInfoActivity.class);
        opens(main.findViewById(R.id.toolbar_right_button1), MessageActivity.class);
    }

    @Test
    public void aLoginRedrawsTheUserBarAndTheDailySignInIsOfferedUntilDone() {
        StartActivity main = launch();
        home(main);
        login();
        // The bar redraws on a LoginEvent, which the test posts itself after login().
        Arad.bus.post(new EventModel.LoginEvent());
        // 500 ms of looper time lets delayed redraws run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("小明", text(main.getWindow().getDecorView(), R.id.tv_home_bar_name));
        assertEquals("120", text(main.getWindow().getDecorView(), R.id.tv_home_bar_num));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());

        // The daily sign-in is a child fragment of the home tab tagged "sign".
        Fragment sign = tab(main, 0).getChildFragmentManager().findFragmentByTag("sign");
        sign.getView().findViewById(R.id.btn_sign).performClick();
        // Signing in adds 5 points: 120 + 5 = 125.
        waitFor(() -> AppHolder.getInstance().user.getScore() == 125);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("125", text(main.getWindow().getDecorView(), R.id.tv_home_bar_num));
        // Once signed in, the offer is removed.
        assertNull(tab(main, 0).getChildFragmentManager().findFragmentByTag("sign"));
    }

    @Test
    public void theRecordedTabShowsItsSubjectListsAndSwitchesGrade() {
        UserSelectionSpec spec = spec();
        // Grade g2 is selected before launch, so the toolbar shows "二年级".
        spec.setCurrentSelectGrade(LearnInfoGrade.findGradeById("g2", spec.getGrades()));
        StartActivity main = launch();
        Fragment home = tab(main, 0);
        main.findViewById(R.id.tab_online).performClick();
        // The recorded tab is created on demand; the home tab is hidden, not removed.
        waitFor(() -> tab(main, 1) != null && tab(main, 1).isVisible());
        assertTrue(home.isHidden());
        Fragment online = tab(main, 1);
        assertEquals("录播课", text(online.getView(), R.id.toolbar_title));
        TextView grade = (TextView) online.getView().findViewById(R.id.toolbar_right_button2);
        assertEquals("二年级", grade.getText().toString());

        // the first subject's page (语文) lists its lessons of the grade
        Fragment subjects = online.getChildFragmentManager().findFragmentById(R.id.fragment_online_subject);
        // FragmentPagerAdapter tags its pages "android:switcher:<pagerId>:<position>"; position 0
        // is the first subject.
        waitFor(() -> subjects.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_subject + ":0") != null);
        SimplestListFragment<?> chinese = (SimplestListFragment<?>) subjects.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_subject + ":0");
        RecyclerView list = (RecyclerView) chinese.getRefreshLayout().getContentView();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小学古诗词赏析（共2课时）", text(row(list, 0), R.id.txt_online_lesson_title));

        // The grade screen is opened with the intent the grade button started.
        SelectGradeActivity grades = open(SelectGradeActivity.class, opens(grade, SelectGradeActivity.class));
        // Row 2 is the third grade, which the toolbar then shows.
        row((RecyclerView) grades.findViewById(R.id.recycler_view), 2).performClick();
        assertEquals("三年级", grade.getText().toString());
        // After reloading for 三年级 the first subject's list is empty, so its empty view shows.
        waitFor(() -> chinese.getView().findViewById(R.id.arad_empty).getVisibility() == View.VISIBLE);

        // back on the home tab: the same home view, shown again
        main.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(online.isHidden());
        assertFalse(home.isHidden());
        // Switching back shows the same home fragment instance and view, not a new one.
        assertTrue(home.getView() != null && home == tab(main, 0));
    }

    @Test
    public void anOpenedNotificationReachesTheMainScreenWithItsPayload() {
        Application app = RuntimeEnvironment.getApplication();
        // an intent without extras is logged, not a crash
        app.sendBroadcast(new Intent("cn.jpush.android.intent.CONNECTION"));
        // Idling delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // The extras-less broadcast starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.MSG_ID", "msg1")
                .putExtra("cn.jpush.android.EXTRA", "{\"lessonId\":\"l2\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = next(SplashActivity.class);
        // The receiver starts the splash from outside an activity, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        StartActivity main = start(splash);
        // The push extras travel as a "jpush_extra" bundle through the splash to the main screen's
        // intent.
        assertEquals("{\"lessonId\":\"l2\"}", main.getIntent().getBundleExtra("jpush_extra").getString("cn.jpush.android.EXTRA"));
        assertEquals(7, main.getIntent().getBundleExtra("jpush_extra").getInt("cn.jpush.android.NOTIFICATION_ID"));
        // The main screen still builds its home tab when opened from a push.
        assertNotNull(tab(main, 0));
    }
}
