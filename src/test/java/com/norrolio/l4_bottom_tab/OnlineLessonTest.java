/*
 * Robolectric tests for a recorded lesson's detail screen, run on a 900dp-tall configuration so
 * that its pages get laid out. detail() opens the screen for a lesson id. list() and page() find
 * one of its pager fragments by type and wait until that page's RecyclerView has rows.
 * idleSeconds() moves the main looper's clock forward in one-second steps so the player's trial
 * timer fires on time, and buy() adds a paid order to the server data before a screen loads. The
 * tests check the page contents, the five-minute trial and how buying lifts it, and who may post a
 * review, confirming server-side effects through server.find() or direct ApiService calls.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.support.dialog.EvaluationDialog;
import com.norrolio.l4_bottom_tab.ui.common.CommentFragment;
import com.norrolio.l4_bottom_tab.ui.common.IntroWithWebFragment;
import com.norrolio.l4_bottom_tab.ui.common.OnlineLessonPayActivity;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonDetailActivity;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonPeriodListFragment;
import com.norrolio.l4_bottom_tab.ui.module3_onlineLesson.OnlineLessonTeacherListFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A recorded lesson's detail: its four pages, playing periods with the trial, commenting. (A tall
 * screen: the header, player and tabs leave the pages no room on the default one.)
 */
@Config(qualifiers = "h900dp")
public class OnlineLessonTest extends AppTestCase {

    /**
     * The lesson id goes in the "lessonId" extra; the same key is checked on the intent that
     * starts the pay screen.
     */
    private OnlineLessonDetailActivity detail(String lessonId) {
        return open(OnlineLessonDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnlineLessonDetailActivity.class).putExtra("lessonId", lessonId));
    }

    /** The list of the detail's page of type, once it has rows. */
    private static RecyclerView list(OnlineLessonDetailActivity activity, Class<? extends Fragment> type, int id) {
        // The first wait is needed because the fragment and its view are created lazily by the
        // pager; calling findViewById earlier would fail on a null view.
        waitFor(() -> page(activity, type) != null && page(activity, type).getView() != null);
        RecyclerView list = (RecyclerView) page(activity, type).getView().findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Returns the first fragment of that type in the manager's list, or null while the pager has
     * not made it, so callers can poll it inside waitFor.
     */
    private static Fragment page(OnlineLessonDetailActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Runs the clock on a second at a time. One long idleFor stops running due tasks once a view's
     * layout barrier heads the queue (a late reply to another page, on a slow run), so the
     * player's ticks in between would be lost.
     */
    private static void idleSeconds(int seconds) {
        // Calls idleFor once per second, so idleSeconds(400) runs 400 one-second steps, and 0 does
        // nothing.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void buy(String lessonId) {
        // buy() must run before detail(), because the detail reply is what makes the screen show
        // the bought label. The status and type values are stored exactly as written.
        JsonObject order = new JsonObject();
        order.addProperty("id", "o9");
        order.addProperty("userId", "u1");
        order.addProperty("lessonId", lessonId);
        order.addProperty("type", 3);
        order.addProperty("status", 1);
        server.data().getAsJsonArray("orders").add(order);
    }

    @Test
    public void showsTheLessonWithItsFourPages() {
        OnlineLessonDetailActivity activity = detail("r1");
        View screen = activity.getWindow().getDecorView();
        // The title arrives with the detail reply, so the checks on header texts wait for it
        // first.
        waitFor(() -> text(screen, R.id.txt_online_lesson_title).equals("小学数学思维训练"));
        assertEquals("已有212人购买", text(screen, R.id.txt_online_lesson_detail_buyer));
        assertEquals("购买课程", text(screen, R.id.btn_to_buy));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout_online_lesson_detail);
        assertEquals(4, tabs.getTabCount());
        assertEquals("评价", tabs.getTabAt(3).getText());

        // list() has already waited for the intro page's recommended list, so page() can return
        // its view directly.
        RecyclerView recommended = list(activity, IntroWithWebFragment.class, R.id.recommend_list);
        View intro = page(activity, IntroWithWebFragment.class).getView();
        // The intro page loads an HTML page from the server's base URL plus the lesson id.
        assertEquals(server.baseUrl() + "page/r1.html", shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_ppt).getVisibility());
        assertEquals(3, recommended.getAdapter().getItemCount());
        assertEquals("英语自然拼读", text(row(recommended, 0), R.id.tv_lesson_title));

        RecyclerView periods = list(activity, OnlineLessonPeriodListFragment.class, R.id.recycle_view);
        assertEquals(3, periods.getAdapter().getItemCount());
        assertEquals("第2讲 巧算加减法", text(row(periods, 1), R.id.tv_period_title));
        assertEquals("试看", text(row(periods, 1), R.id.tv_period_auth));

        RecyclerView teachers = list(activity, OnlineLessonTeacherListFragment.class, R.id.recycle_view);
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals("主讲老师：李明", text(row(teachers, 0), R.id.txt_teacher_name));

        RecyclerView comments = list(activity, CommentFragment.class, R.id.recycle_view);
        // Four rows means a header row plus three comments; the header's text repeats the count 3.
        waitFor(() -> comments.getAdapter().getItemCount() == 4);
        assertEquals("共3条评价", text(row(comments, 0), R.id.tv_comment_count));
        assertEquals("希望多一些练习题。", text(row(comments, 1), R.id.txt_content));
    }

    @Test
    public void aTrialStopsAfterFiveMinutesAlsoWhenAPaidPeriodIsTappedMeanwhile() {
        OnlineLessonDetailActivity activity = detail("r1");
        RecyclerView periods = list(activity, OnlineLessonPeriodListFragment.class, R.id.recycle_view);
        StandardGSYVideoPlayer player = activity.getGSYVideoPlayer();

        // Row 0 is not limited: after 400 seconds, well past five minutes, it is still playing.
        row(periods, 0).performClick();
        idleSeconds(400);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // Row 1 is the period marked as a trial. It plays for 60 seconds before the paid row 2 is
        // tapped, and that tap only opens the pay screen.
        row(periods, 1).performClick();
        idleSeconds(60);
        row(periods, 2).performClick();
        assertEquals(OnlineLessonPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // paused and started again with the player's own button, as after coming back from paying
        player.getStartButton().performClick();
        player.getStartButton().performClick();
        // 60 + 240 = 300 seconds of trial so far, exactly the five-minute limit, so playback is
        // still running. One more second crosses the limit, which pauses the player and shows the
        // dialog.
        idleSeconds(240);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        idleSeconds(1);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("付费课程只能试看5分钟, 请先购买", shadowOf(dialog).getMessage().toString());
        // The positive button leads to the pay screen with the same lesson id; the screen is
        // started asynchronously, hence the wait on peekNextStartedActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineLessonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("r1", pay.getStringExtra("lessonId"));
    }

    @Test
    public void buyingLiftsTheTrial() {
        // A logged-in user is needed for the purchase below.
        login();
        OnlineLessonDetailActivity activity = detail("r1");
        row(list(activity, OnlineLessonPeriodListFragment.class, R.id.recycle_view), 1).performClick();
        // 301 seconds is one past the 300-second trial limit, so the dialog is already showing.
        idleSeconds(301);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("付费课程只能试看5分钟, 请先购买", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        OnlineLessonPayActivity pay = open(OnlineLessonPayActivity.class, shadowOf(activity).getNextStartedActivity());
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.txt_order_title).equals("小学数学思维训练"));
        // This call is made before the pay button is pressed; the test then waits for the pay
        // screen to finish.
        PayTask.confirmNextPayment();
        // The payment option is selected before the pay button is pressed.
        pay.findViewById(R.id.rlAli).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(pay::isFinishing);

        // Back on the detail screen, the buy button switches to the bought label without reopening
        // the screen.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.btn_to_buy).equals("已购买"));
        RecyclerView periods = list(activity, OnlineLessonPeriodListFragment.class, R.id.recycle_view);
        // After buying, the period's trial label becomes empty, and the same period then plays
        // past 400 seconds.
        assertEquals("", text(row(periods, 1), R.id.tv_period_auth));
        row(periods, 1).performClick();
        idleSeconds(400);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, activity.getGSYVideoPlayer().getCurrentState());
    }

    @Test
    public void aBuyersCommentComesFirstAndAnEmptyOneIsRefused() {
        login();
        // The order is seeded before the screen loads, so the screen shows the lesson as bought
        // and the review entry is open.
        buy("r1");
        OnlineLessonDetailActivity activity = detail("r1");
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.btn_to_buy).equals("已购买"));
        RecyclerView comments = list(activity, CommentFragment.class, R.id.recycle_view);

        activity.findViewById(R.id.txt_online_lesson_comment).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("evaluation") != null);
        EvaluationDialog dialog = (EvaluationDialog) activity.getSupportFragmentManager().findFragmentByTag("evaluation");
        // Committing with neither a rating nor text is refused with a toast, and the dialog stays.
        dialog.getView().findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        ((RatingBar) dialog.getView().findViewById(R.id.ratingBar)).setRating(1);
        ((EditText) dialog.getView().findViewById(R.id.edit_content)).setText("例题讲得很透彻");
        dialog.getView().findViewById(R.id.btn_commit).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("evaluation") == null);
        // The new review appears at row 1, directly under the header, and the list grows from 4 to
        // 5 rows.
        waitFor(() -> comments.getAdapter().getItemCount() == 5 && text(row(comments, 1), R.id.txt_content).equals("例题讲得很透彻"));
        assertEquals("小明", text(row(comments, 1), R.id.txt_name));
        assertEquals("共3条评价", text(row(comments, 0), R.id.tv_comment_count));
        // The server's record shows the review counted: evaluate_num goes from the 3 shown earlier
        // to 4.
        JsonObject lesson = server.find("recordings", "r1");
        assertEquals(4, lesson.get("evaluate_num").getAsInt());
        assertEquals(3, lesson.get("starNum").getAsInt());
    }

    @Test
    public void onlyABuyerMayCommentAndTapsBeforeTheDetailDoNothing() {
        login();
        // The logged-in user has no order for r2, so commenting is refused with a toast and no
        // dialog is added.
        OnlineLessonDetailActivity activity = detail("r2");
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.txt_online_lesson_title).equals("英语自然拼读"));
        activity.findViewById(R.id.txt_online_lesson_comment).performClick();
        assertEquals("您尚未购买课程，不能评论", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("evaluation"));
        // The server refuses the same review when it is sent directly, so the rule does not rest
        // on the screen alone.
        assertEquals("购买课程后才能评价", API.getInstance(ApiService.class).putOnlineLessonEvaluation("r2", "好", 5).blockingFirst().getMsg());

        // r9 has no lesson on the server; the screen only shows a toast, and the taps that follow
        // must do nothing.
        OnlineLessonDetailActivity missing = detail("r9");
        waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        missing.getGSYVideoPlayer().getStartButton().performClick();
        missing.findViewById(R.id.txt_online_lesson_comment).performClick();
        assertEquals("您尚未购买课程，不能评论", ShadowToast.getTextOfLatestToast());
        // The start button does not begin playback while no lesson detail has loaded.
        assertNotEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, missing.getGSYVideoPlayer().getCurrentState());
    }
}
