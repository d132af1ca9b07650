/*
 * Robolectric tests for the message centre, the activity-notice list and a notice's detail screen
 * with its comments and likes. Each test builds a screen, polls with waitFor until the fake
 * server's replies have filled the lists, then checks row texts, toasts and the intents the screen
 * recorded. Tests that need a user call login() first. Some tests change server.data() before a
 * screen loads, or read server.find() afterwards to confirm what the server stored. tab() and
 * openNotice() let the tests reach the message-centre pages and start the detail screen the same
 * way the app does.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolio.l2_recycleview.simplest.SimplestListFragment;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_login.ui.LoginActivity;
import com.norrolio.l4_bottom_tab.adapter.provider.Message;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.LiveParams;
import com.norrolio.l4_bottom_tab.model.bean.PraiseStatus;
import com.norrolio.l4_bottom_tab.ui.common.WebActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonPlayActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.ActiveMessageActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.MessageActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Message centre, activity notices, a notice's comments and likes. */
public class MessageScreensTest extends AppTestCase {

    /** The list of message-centre tab i, or null before the pager has made it. */
    private static RecyclerView tab(MessageActivity activity, int i) {
        // The fragment manager's list is taken to follow tab order. With only the first page
        // created the size is 1, so tab(activity, 1) returns null and waitFor keeps polling.
        List<?> pages = activity.getSupportFragmentManager().getFragments();
        // Reaches the list through the page's refresh layout, whose content view is the
        // RecyclerView.
        return pages.size() <= i ? null : (RecyclerView) ((SimplestListFragment<?>) pages.get(i)).getRefreshLayout().getContentView();
    }

    /** The notice a1's detail screen, started the way the notice rows start it. */
    private static MessageDetailActivity openNotice() {
        // The notice carries only an id and a title, which is enough for the detail screen to load
        // its body and comments from the server.
        Message notice = new Message();
        notice.setId("a1");
        notice.setTitle("暑期课程限时八折");
        // Robolectric records started activities instead of running them, so a plain host activity
        // makes the launch intent, and the detail screen is then built from that exact intent.
        Activity host = Robolectric.setupActivity(Activity.class);
        MessageDetailActivity.startActivity(host, notice);
        return Robolectric.buildActivity(MessageDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theMessageCentreListsBothKindsAndASystemMessageOpensItsPage() {
        login();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // tab(activity, 1) is checked first: if page 1 exists, page 0 exists too, so the calls to
        // tab(activity, 0) that follow cannot hit the null case.
        waitFor(() -> tab(activity, 1) != null && tab(activity, 0).getAdapter().getItemCount() == 2
                && tab(activity, 1).getAdapter().getItemCount() == 2);
        View system = row(tab(activity, 0), 0);
        View course = row(tab(activity, 1), 0);
        assertEquals("系统升级通知", text(system, R.id.tv_msg_title));
        assertEquals("初中物理实验课即将开课", text(course, R.id.tv_msg_title));
        assertTrue(text(course, R.id.tv_msg_time).startsWith("上课时间:"));

        // A system message row opens the web screen with a URL built from the server's base URL.
        system.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/notice1.html", web.getStringExtra("url"));

        // a group-lesson message opens the live classroom with the lesson id and its room
        course.findViewById(R.id.btn_start_live).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveLessonPlayActivity.class.getName(), live.getComponent().getClassName());
        Bundle extras = live.getExtras();
        // The extra keys are not fixed here, so the test gathers every extra value and looks for
        // the lesson id by value and for the LiveParams by type; findFirst().get() throws, and
        // fails the test, if no LiveParams was sent.
        List<Object> values = new ArrayList<>();
        extras.keySet().forEach(key -> values.add(extras.get(key)));
        assertTrue(values.contains("l5"));
        LiveParams params = (LiveParams) values.stream().filter(v -> v instanceof LiveParams).findFirst().get();
        assertEquals("l5", params.getRoomId());
        assertEquals(server.baseUrl() + "live/l5", params.getLiveUrl());
    }

    @Test
    public void pagesTheNoticesAndANoticeOpensItsDetail() {
        // The server data is changed before the screen opens, so the first load already sees it.
        // Index 2 is copied, so at least three notices must be seeded.
        JsonArray notices = server.data().getAsJsonArray("activities");
        for (int i = 0; i < 8; i++) {
            // deepCopy keeps the original notice unchanged when the copy's id is overwritten with
            // more0 through more7, and the distinct ids make each copy its own row.
            JsonObject more = notices.get(2).getAsJsonObject().deepCopy();
            more.addProperty("id", "more" + i);
            notices.add(more);
        }
        ActiveMessageActivity activity = Robolectric.buildActivity(ActiveMessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.arad_content);
        // The first load stops at 10 rows. The extra row only arrives after the scroll below.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("暑期课程限时八折", text(row(list, 0), R.id.tv_msg_title));

        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", ((Message) detail.getParcelableExtra("message")).getId());

        // Scrolling 10000 pixels goes well past the last row, which triggers loading the next
        // page; the list then reaches 11 rows.
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aPostedCommentAppearsAndALikeFlipsItsCount() {
        login();
        MessageDetailActivity activity = openNotice();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Five rows: the notice itself in row 0, and the comments further down, with the liked
        // comment in row 4.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("暑期课程限时八折", text(row(list, 0), R.id.tv_msg_title));
        // comments newest first: 小丽's, then 小刚's with 3 likes
        View liked = row(list, 4).findViewById(R.id.praise_comment);
        assertEquals("3", text(liked, R.id.praise_text));

        // meanwhile others like it: the row shows the server's count once the like is answered
        server.find("activityComments", "ac1").addProperty("like_num", 10);
        // If the row only added one locally it would show 4 (3 + 1). Waiting for 11 proves the row
        // takes the count the server returns, which is the 10 set above plus this like.
        liked.performClick();
        waitFor(() -> "11".equals(text(row(list, 4).findViewById(R.id.praise_comment), R.id.praise_text)));
        assertEquals(11, server.find("activityComments", "ac1").get("like_num").getAsInt());
        // Calling the API directly with 0 reverses the like: the reply reports like 0 and the
        // count falls from 11 back to 10.
        PraiseStatus again = API.getInstance(ApiService.class).praiseComment("ac1", 0).blockingFirst().getData();
        assertEquals(0, again.getLike());
        assertEquals(10, again.getLike_num());

        // The send button in row 2 opens a dialog fragment tagged "comment"; it is added
        // asynchronously, hence the wait.
        row(list, 2).findViewById(R.id.btn_send_comment).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        TextView commit = (TextView) dialog.findViewById(R.id.btn_commit);
        EditText content = (EditText) dialog.findViewById(R.id.edit_content);
        assertFalse(commit.isEnabled());
        // Text made only of spaces is refused with a toast, and the dialog stays open so the user
        // can correct it.
        content.setText("   ");
        commit.performClick();
        waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        content.setText("我也报名了");
        commit.performClick();
        // A real comment adds one row (5 to 6) and removes the dialog fragment.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("comment"));
        // The new comment lands in row 3, ahead of the older comments, under the logged-in user's
        // name.
        assertEquals("小明", text(row(list, 3), R.id.tv_comment_user_name));
        assertEquals("我也报名了", text(row(list, 3), R.id.tv_comment_content));
    }

    @Test
    public void likingAndCommentingAskForLoginFirst() {
        // No login() here, so both actions must be turned away.
        MessageDetailActivity activity = openNotice();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // Each click records a start of the login screen and sends nothing to the server.
        row(list, 4).findViewById(R.id.praise_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(list, 2).findViewById(R.id.btn_send_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true); // idles the looper once
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("comment"));
        // The server's like count for the comment is still the seeded 3, so the logged-out click
        // did not reach the server.
        assertEquals(3, server.find("activityComments", "ac1").get("like_num").getAsInt());
    }
}
