/*
 * Drives the login screen the way a user would: typing a phone number, asking for an SMS code,
 * reading that code back from the test server's data and submitting it. One test checks that a
 * wrong code is refused and the right one logs in. The other checks that an unknown phone leads to
 * a bind dialog, where a code and an invitation code register it and log it in. A subscriber on
 * the app's event bus counts the LoginEvents; it is registered before each test and unregistered
 * after it.
 */
package com.norrolio.l3_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l3_login.model.ApiLoginService;
import com.norrolio.l3_login.ui.LoginActivity;
import com.norrolio.l4_bottom_tab.AppTestCase;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Phone + SMS code login through LoginActivity and its presenter's flow. */
public class LoginTest extends AppTestCase {

    /** Counts the LoginEvents posted. */
    public static class Logins {
        /**
         * Number of LoginEvents received since this test registered the subscriber.
         */
        int count;

        @Subscribe
        public void on(EventModel.LoginEvent event) {
            count++;
        }
    }

    private final Logins logins = new Logins();
    private LoginActivity activity;

    @Before
    public void openLogin() {
        // Registered before the screen opens, so no LoginEvent that the screen posts is missed.
        Arad.bus.register(logins);
        Activity host = Robolectric.setupActivity(Activity.class);
        // With the user reset by AppTestCase, needLogin returns false and starts the login screen
        // from host. That started intent then builds LoginActivity.
        assertFalse(AppLoginUtil.needLogin(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @After
    public void unregister() {
        // Unregistering keeps this test's subscriber from counting the events of later tests on
        // the shared bus.
        Arad.bus.unregister(logins);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private String sentCode(String phone) {
        // The server data keeps the codes it sent, keyed by phone number. The wait covers the
        // reply arriving through the main looper.
        waitFor(() -> server.data().has("smsCodes") && server.data().getAsJsonObject("smsCodes").has(phone));
        return server.data().getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    @Test
    public void logsInWithTheCodeTheServerSentAndNotWithAWrongOne() {
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_phone, "13800000001");
        root.findViewById(R.id.btn_send_sms).performClick();
        String code = sentCode("13800000001");

        // Picks a code that surely differs from the sent one: 654321 if the sent code is 123456,
        // otherwise 123456.
        type(root, R.id.et_sms, code.equals("123456") ? "654321" : "123456");
        root.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the screen open, posts no LoginEvent and leaves the user logged
        // out.
        assertFalse(activity.isFinishing());
        assertEquals(0, logins.count);
        assertFalse(AppLoginUtil.isLogin());

        type(root, R.id.et_sms, code);
        root.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, logins.count);
        assertEquals("小明", AppHolder.getInstance().user.getName());
        // Once the user is logged in, needLogin returns true.
        assertTrue(AppLoginUtil.needLogin(activity));
        // the code goes to the phone only: the reply to the app holds none
        assertNull(API.getInstance(ApiLoginService.class).smsVCode("13800000001", "1").blockingFirst().getData());
    }

    @Test
    public void aNewPhoneIsBoundWithAnInvitationCodeAndLogsIn() {
        server.find("users", "u2").addProperty("id", "u3");
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_phone, "13900000009");
        // This phone belongs to no seeded user, so logging in opens the dialog tagged "bind"
        // instead of finishing the screen.
        type(root, R.id.et_sms, "111111");
        root.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bind") != null);

        // The dialog's fields are looked up under the dialog's own view, because their ids repeat
        // those of the login screen.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bind")).getView();
        assertNotNull(dialog);
        type(dialog, R.id.et_phone, "13900000009");
        dialog.findViewById(R.id.btn_send_sms).performClick();
        // the countdown starts once the code is sent
        waitFor(() -> ((TextView) dialog.findViewById(R.id.btn_send_sms)).getText().toString().endsWith("s"));
        // The code typed here is the one sent for the new phone, not the 111111 typed on the
        // screen.
        type(dialog, R.id.et_sms, sentCode("13900000009"));
        type(dialog, R.id.et_invitation, "A8K2Q9");
        dialog.findViewById(R.id.btn_commit).performClick();
        waitFor(activity::isFinishing);

        assertEquals(1, logins.count);
        // The new user's name is expected to end in the phone's last four digits: 13900000009
        // gives 0009.
        assertEquals("用户0009", AppHolder.getInstance().user.getName());
        // Using the invitation code is expected to leave seeded user u1 with a score of 125.
        assertEquals(125, server.find("users", "u1").get("score").getAsInt());
    }
}
