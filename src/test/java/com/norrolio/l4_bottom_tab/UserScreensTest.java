/*
 * Drives the profile, daily sign-in, web page and invite-list screens through Robolectric against
 * the `server` held by the base class. Each test checks what the screen shows and also what the
 * server or AppHolder's user holds afterwards. Several tests call login() first, then build the
 * activity and act on its views. They poll with waitFor until asynchronous work settles before
 * asserting.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.support.dialog.DailySignDialog;
import com.norrolio.l4_bottom_tab.ui.common.WebActivity;
import com.norrolio.l4_bottom_tab.ui.module5_my.info.UserInfoActivity;
import com.norrolio.l4_bottom_tab.ui.module5_my.share.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Profile, daily sign-in, web page and the invite list. */
public class UserScreensTest extends AppTestCase {

    @Test
    public void editsTheProfile() {
        login();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("小明", text(activity.getWindow().getDecorView(), R.id.et_name));

        ((TextView) activity.findViewById(R.id.et_name)).setText("小明同学");
        activity.findViewById(R.id.btn_save).performClick();
        // Saving finishes the activity, so waiting for isFinishing ensures the save has completed
        // before both stores are checked.
        waitFor(activity::isFinishing);
        // The new name must reach both the in-memory user and the server's "users" record u1.
        assertEquals("小明同学", AppHolder.getInstance().user.getName());
        assertEquals("小明同学", server.find("users", "u1").get("name").getAsString());
    }

    @Test
    public void signsInOnceAndIsNotOfferedTheDialogAgain() {
        // isSign reads 1 after login and must read 0 once the dialog's sign button has been used.
        assertEquals(1, login().getIsSign());
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        DailySignDialog.newInstance().show(host.getSupportFragmentManager(), "sign");
        // show() commits the fragment transaction asynchronously, so the fragment is polled for
        // before its view is touched.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("sign") != null);

        host.getSupportFragmentManager().findFragmentByTag("sign").getView().findViewById(R.id.btn_sign).performClick();
        // Polls until the score reaches 125. The dialog must then have removed itself, so the tag
        // lookup returns null.
        waitFor(() -> AppHolder.getInstance().user.getScore() == 125);
        assertEquals(0, AppHolder.getInstance().user.getIsSign());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("sign"));
        // A second sign-in call straight to the API must come back with a non-zero code.
        assertNotEquals(0, API.getInstance(ApiService.class).userSign().blockingFirst().getCode());
    }

    @Test
    public void opensTheWebPageTheServerBuildsFromANotice() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        WebActivity.startActivity(host, server.baseUrl() + "page/notice1.html", "系统升级通知");
        // startActivity only records the intent on the host's shadow, so the WebActivity is built
        // from that intent here.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("系统升级通知", text(web.getWindow().getDecorView(), R.id.toolbar_title));
        // The shadowed WebView loads nothing, so the test fetches the last loaded URL itself to
        // check the page the server builds.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl()).openConnection();
        assertEquals(200, page.getResponseCode());
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("<h1>系统升级通知</h1>本周六凌晨系统维护两小时。"));
        assertEquals(404, ((HttpURLConnection) new URL(server.baseUrl() + "page/none.html").openConnection()).getResponseCode());
    }

    @Test
    public void pagesTheInvitedFriendsAndSharingReportsTheStandInsError() {
        JsonArray friends = server.data().getAsJsonArray("shareUsers");
        // Nine copies of the first shareUsers record, each with its own id, are added before
        // login. The first page then holds 11 items: header plus 10 friends. The next page brings
        // it to 13: header plus all 12.
        for (int i = 0; i < 9; i++) {
            JsonObject friend = friends.get(0).getAsJsonObject().deepCopy();
            friend.addProperty("id", "more" + i);
            friends.add(friend);
        }
        login();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_friends);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals("A8K2Q9", text(header, R.id.tv_invitation_code));
        assertEquals("已邀请到12位好友注册", text(header, R.id.tv_invitation_num));
        assertEquals("共获得60积分", text(header, R.id.tv_get_points));

        // Scrolling well past the end makes the list request its next page.
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        // Row 0 is unbound while scrolled away and findViewByPosition returns null, so the list is
        // scrolled back until the header is bound again.
        list.scrollBy(0, -10000);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_share).performClick();
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedFirstPageShowsNoHeaderRow() {
        // No login() here. Once the loading dialog closes, the adapter must hold zero items, not
        // even the header.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_friends)).getAdapter().getItemCount());
    }
}
