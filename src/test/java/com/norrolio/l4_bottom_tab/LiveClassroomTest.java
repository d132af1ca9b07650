/*
 * Exercises the two live classroom screens against the test server: the group class with its
 * video, three tabs and chat room, and the one-to-one class with its room, camera question and
 * courseware. Each test enters a screen through that screen's own static startActivity, so the
 * intent extras are built by the app rather than by the test. The chat test drives a second
 * RongIMClient as a classmate. The member-count polling runs on a TestScheduler installed as
 * RxJava's computation scheduler before each test and removed after, so the count refreshes only
 * when the test advances it. The refusals for no booking, no paid order and no login are checked
 * through the screens and directly through ApiService.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveParams;
import com.norrolio.l4_bottom_tab.model.bean.SystemMessage;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveIntroFragment;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonPlayActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveToOnePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.RongIMClient;

/** The group class with its chat, and the one-to-one video class. */
public class LiveClassroomTest extends AppTestCase {

    /** The clock of the member-count polling (Observable.interval). */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Installed before each test, so an Observable.interval created on the computation scheduler
     * during the test emits only when clock is advanced; without it the 20-second poll would wait
     * on real time.
     */
    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /**
     * RxJavaPlugins.reset clears every hook, so the test clock does not carry into later tests.
     */
    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    /** Starts a classroom with its own startActivity, as a course message or the timetable does. */
    private static <A extends Activity> A open(Class<A> screen, String liveId, String roomId) {
        // The plain host Activity only captures the intent that the classroom's startActivity
        // fires; getNextStartedActivity below reads it back.
        Activity host = Robolectric.setupActivity(Activity.class);
        // The stream URL is the server base URL plus "live/" plus liveId, so "l2" gives baseUrl +
        // "live/l2", the URI the first test expects on the VideoView.
        LiveParams params = new LiveParams(roomId, server.baseUrl() + "live/" + liveId);
        // Only LiveToOnePlayActivity has its own entry point. Any other class goes through
        // LiveLessonPlayActivity's startActivity and is then built as screen.
        if (screen == LiveToOnePlayActivity.class) {
            LiveToOnePlayActivity.startActivity(host, liveId, params);
        } else {
            LiveLessonPlayActivity.startActivity(host, liveId, params);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup takes the activity through create, start and resume with the intent the app built.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theGroupClassShowsTheStreamTheLessonAndItsThreeTabs() {
        login();
        FragmentActivity activity = open(LiveLessonPlayActivity.class, "l2", "l2");
        // The VideoView plays exactly the URL passed in LiveParams.
        assertEquals(server.baseUrl() + "live/l2", shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoURIString());
        // The title comes from the lesson the screen loads from the server, so the test waits for
        // it instead of asserting it at once.
        waitFor(() -> "数学思维冲刺班".equals(text(activity, R.id.toolbar_title)));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("互动", tabs.getTabAt(0).getText());
        assertEquals("课程介绍", tabs.getTabAt(1).getText());
        assertEquals("老师介绍", tabs.getTabAt(2).getText());
        // The three pages (ids of the pager); the teacher page's Glide adds a manager fragment (id 0).
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() != 0).count() == 3);
        // Of the pages, only the intro page's URL is checked; it loads page/<liveId>.html.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof LiveIntroFragment) {
                assertEquals(server.baseUrl() + "page/l2.html", shadowOf((WebView) page.getView()).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void aChatMessageSentShowsInTheRoomAndTheMemberCountUpdates() {
        login();
        // as the timetable starts it: the class id in roomId; the chat room is still the lesson's
        FragmentActivity activity = open(LiveLessonPlayActivity.class, "l3", "class9");
        // The classmate connects as "u2" and joins chat room "l3", the liveId rather than the
        // roomId "class9", so whatever it receives shows the screen posted to the lesson's room.
        RongIMClient classmate = new RongIMClient();
        classmate.connect("u2", null);
        List<String> received = new ArrayList<>();
        classmate.setOnReceiveMessageListener(m -> received.add(m.getContent()));
        classmate.joinChatRoom("l3", null);
        // The chat input exists only once the interaction page has been created.
        waitFor(() -> activity.findViewById(R.id.tv_chat_input) != null);

        activity.findViewById(R.id.tv_chat_input).performClick();
        // Index 0 of the activity's fragments is taken as the interaction page, the first tab.
        Fragment chat = activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> chat.getChildFragmentManager().findFragmentByTag("comment") != null);
        DialogFragment input = (DialogFragment) chat.getChildFragmentManager().findFragmentByTag("comment");
        View commit = input.getDialog().findViewById(R.id.btn_commit);
        // Commit stays disabled while the input is empty; typing the text below is what enables
        // it.
        assertFalse(commit.isEnabled());
        ((TextView) input.getDialog().findViewById(R.id.edit_content)).setText("老师好");
        commit.performClick();

        ListView list = (ListView) activity.findViewById(R.id.lv_chat);
        // Both sides must see the message. The local row is prefixed "我：", while the classmate
        // receives the bare content.
        waitFor(() -> list.getCount() == 1 && received.size() == 1);
        assertEquals("我：老师好", list.getAdapter().getItem(0));
        assertEquals("老师好", received.get(0));
        // Sending dismisses the input, so getDialog is null afterwards.
        assertNull(input.getDialog());
        classmate.sendMessage("l3", "大家好", null);
        waitFor(() -> list.getCount() == 2);
        // A message from someone else is shown prefixed with the sender id, here "u2：".
        assertEquals("u2：大家好", list.getAdapter().getItem(1));

        // Before the first poll the count shows "-".
        assertEquals("在线人数：-", text(activity, R.id.tv_member_count));
        // Advancing the test clock by 20 seconds fires the interval. With the user and the
        // classmate both in the room, the count then reads 2.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        waitFor(() -> "在线人数：2".equals(text(activity, R.id.tv_member_count)));
    }

    @Test
    public void theOneToOneClassJoinsItsRoomAndShowsTheLesson() {
        // Granted before the screen starts, so the dialog asserted below is the room's own camera
        // question, not a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login();
        // as a course message starts it: the lesson id twice; the server finds the user's next booked class
        Activity activity = open(LiveToOnePlayActivity.class, "l1", "l1");
        waitFor(() -> "数学思维一对一".equals(text(activity, R.id.tv_live_title)));
        // Asking the API directly for "l1" shows the server resolves the lesson to the booked
        // class "la5".
        assertEquals("la5", API.getInstance(ApiService.class).getLiveDetail("l1", 1).blockingFirst().getData().getClass_id());
        assertEquals("主讲老师：李明", text(activity, R.id.tv_live_teacher));
        // The courseware button is shown for this lesson.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_ppt).getVisibility());
        // joined: the room asks whether to turn the camera on
        AlertDialog camera = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(camera.isShowing());
        assertTrue(shadowOf(camera).getMessage().toString().contains("摄像头"));
        // the courseware downloads and opens in a viewer
        activity.findViewById(R.id.tv_ppt).performClick();
        // Opening the courseware first downloads it, so the test waits for a started activity
        // before reading it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void noBookingOrNoPaidOrderKeepsTheUserOutOfTheClassAndItsMessages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login();
        // Dropping orderId from slot la5, the slot the server picked in the test above, leaves the
        // user with no booked class to join.
        server.find("appointmentTimes", "la5").remove("orderId");
        Activity unbooked = open(LiveToOnePlayActivity.class, "l1", "l1");
        waitFor(() -> "请先预约上课时间".equals(ShadowToast.getTextOfLatestToast()));
        // When entry is refused the title is never filled.
        assertEquals("", text(unbooked, R.id.tv_live_title));

        // With order o1 gone the user has no paid order; the checks that follow go through the
        // API, since no screen is reopened.
        server.data().getAsJsonArray("orders").remove(server.find("orders", "o1"));
        ApiService api = API.getInstance(ApiService.class);
        List<SystemMessage> course = api.systemMessageList(2, 1, 10).blockingFirst().getData().dataList;
        assertEquals(1, course.size());
        // With o1 removed, one course message is left, for lesson l5.
        assertEquals("l5", course.get(0).getObject_id());
        // The detail of class la1 is now refused with the purchase message.
        assertEquals("购买课程后才能进入课堂", api.getLiveDetail("la1", 1).blockingFirst().getMsg());
    }

    @Test
    public void loggedOutNeitherTheVideoRoomNorTheChatLetsTheUserIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // No login() here, so both screens are opened as a logged-out user.
        Activity oneToOne = open(LiveToOnePlayActivity.class, "l1", "la3");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(oneToOne, R.id.tv_live_title));
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Either no dialog was ever created or none is showing; the camera question must not
        // appear.
        assertTrue(latest == null || !latest.isShowing());

        // For the group class the refusal shows when joining the chat room fails.
        open(LiveLessonPlayActivity.class, "l5", "l5");
        waitFor(() -> "进入聊天室失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
