/*
 * Covers the live lesson detail screen, the courseware download, booking a one-to-one slot and the
 * two pay screens, against the test server's JSON data. Screen state is checked alongside direct
 * ApiService calls, so both what the user sees and the server's rule are asserted. Small helpers
 * find the booking pages and their slots by the dates stored in the server data, read orders by
 * position from the server's "orders" array, and read the purchase flag straight from the API. For
 * Alipay the test picks the outcome: the test that calls PayTask.confirmNextPayment expects
 * success, and the test that does not call it expects a cancel.
 */
package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.ui.common.Live2MorePayActivity;
import com.norrolio.l4_bottom_tab.ui.common.Live2OnePayActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveAppointmentActivity;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveChooseTimeFragment;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.LiveLessonDetailActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Live lesson detail, courseware, booking a one-to-one slot, and paying (live and recorded lessons). */
public class LiveLessonTest extends AppTestCase {

    /**
     * Opens the detail screen through the "lessonId" extra, the same key the home list puts on the
     * intent it starts.
     */
    private LiveLessonDetailActivity detail(String lessonId) {
        return open(LiveLessonDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveLessonDetailActivity.class)
                .putExtra("lessonId", lessonId));
    }

    /**
     * Matches only the latest toast, so an earlier toast with the same text in the same test
     * satisfies it at once.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the pay method row and taps pay (the button waits a second for more taps). */
    private static void pay(Activity pay, int methodRow) {
        // The method row is chosen first, so the pay tap acts on that method.
        pay.findViewById(methodRow).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
    }

    /**
     * Orders are read by position. The server data holds two orders (the refused test below
     * asserts size 2), so index 2 is the order the test itself created.
     */
    private static JsonObject order(int index) {
        return server.data().getAsJsonArray("orders").get(index).getAsJsonObject();
    }

    /**
     * Reads isBuy from the server, not from a screen, so it reflects what was recorded.
     */
    private static int isBuy(String lessonId) {
        return API.getInstance(ApiService.class).liveLessonDetail(lessonId).blockingFirst().getData().liveDetail.getIsBuy();
    }

    @Test
    public void showsAnUnboughtGroupLessonAndABoughtOneToOneLesson() {
        login();
        LiveLessonDetailActivity group = detail("l2");
        RecyclerView times = (RecyclerView) group.findViewById(R.id.tv_course_time_list);
        // The group lesson lists three timetable rows; the bought one-to-one lesson "l1" below
        // lists seven bookable slots.
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getItemCount() == 3);
        assertEquals("数学思维冲刺班", text(group, R.id.tv_course_title));
        assertEquals("李明", text(group, R.id.tv_teacher_name));
        assertEquals("¥299", text(group, R.id.txt_live_lesson_detail_price));
        assertEquals("已有112人购买", text(group, R.id.txt_live_lesson_detail_buyer));
        assertEquals("课程表：", text(group, R.id.tv_course_detail_title2));
        assertEquals(server.baseUrl() + "page/l2.html", shadowOf((WebView) group.findViewById(R.id.tv_course_detail1)).getLastLoadedUrl());
        // Unbought: the buy bar is shown and booking and courseware are hidden. The bought lesson
        // below reverses all three.
        assertEquals(View.VISIBLE, group.findViewById(R.id.container_buy).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.tv_choose_time).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.fl_ppt).getVisibility());

        LiveLessonDetailActivity bought = detail("l1");
        RecyclerView slots = (RecyclerView) bought.findViewById(R.id.tv_course_time_list);
        waitFor(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 7);
        assertEquals("可约时间：", text(bought, R.id.tv_course_detail_title2));
        assertEquals(View.GONE, bought.findViewById(R.id.container_buy).getVisibility());
        assertEquals(View.VISIBLE, bought.findViewById(R.id.tv_choose_time).getVisibility());
        assertEquals(View.VISIBLE, bought.findViewById(R.id.fl_ppt).getVisibility());
    }

    @Test
    public void tapsWithoutTheDetailDoNothing() {
        // Logged out, with an unknown lesson id that the server answers with "课程不存在".
        LiveLessonDetailActivity activity = detail("l9");
        toast("课程不存在");
        // Every one of these buttons needs the loaded detail; with none loaded, a tap must not
        // start any screen.
        for (int id : new int[]{R.id.btn_to_buy, R.id.tv_choose_time, R.id.fl_ppt, R.id.toolbar_right_button1}) {
            activity.findViewById(id).performClick();
            waitFor(() -> true);
        }
        // After all four taps no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensTheDownloadedPpt() throws Exception {
        login();
        // Storage permissions are granted so the courseware can be written before it is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LiveLessonDetailActivity activity = detail("l1");
        waitFor(() -> activity.findViewById(R.id.fl_ppt).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.fl_ppt).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The MIME type for a .ppt file, and a FileProvider authority, so the viewer receives a
        // content URI instead of a file path.
        assertEquals("application/vnd.ms-powerpoint", open.getType());
        assertEquals("com.norrolio.l4_bottom_tab.fileprovider", open.getData().getAuthority());
        // The file is saved in the app's external Documents folder under the lesson id, "l1.ppt",
        // and holds the server's text "课件：" followed by the lesson name.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "l1.ppt");
        assertEquals("课件：数学思维一对一", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void withoutAnAppForTheChatOrThePptTheScreenSaysSo() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With checkActivities on, Robolectric starts only intents that resolve to an activity. No
        // app is installed, so both the QQ chat intent and the PPT viewer intent fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        LiveLessonDetailActivity activity = detail("l1");
        activity.findViewById(R.id.btn_server).performClick();
        toast("未安装QQ");
        waitFor(() -> activity.findViewById(R.id.fl_ppt).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.fl_ppt).performClick();
        toast("无法打开PPT");
        // A failed open leaves the detail screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void booksAnOpenSlotButNotAPastOne() {
        // Moving today's slot la1 to midnight makes it a past slot whenever the test runs.
        server.find("appointmentTimes", "la1").addProperty("start_time", "00:00:00");
        login();
        LiveLessonDetailActivity detail = detail("l1");
        waitFor(() -> detail.findViewById(R.id.tv_choose_time).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_choose_time).performClick();
        LiveAppointmentActivity booking = next(detail, LiveAppointmentActivity.class);
        // One of ten lessons booked before; after booking tomorrow's slot the text reads two of
        // ten.
        waitFor(() -> text(booking, R.id.tv_course_info).equals("当前已约1课时，剩余9课时可约"));
        assertEquals("数学思维一对一", text(booking, R.id.tv_course_title));

        waitFor(() -> slot(booking, 0, 0) != null && slot(booking, 1, 0) != null);
        assertEquals("00:00:00", slot(booking, 0, 0).getText().toString());
        // The past slot is disabled, and the server refuses it as well: booking la1 with order o1
        // returns "该时间已过".
        assertFalse(slot(booking, 0, 0).isEnabled());
        assertEquals("该时间已过", API.getInstance(ApiService.class).applyLiveLesson("o1", "la1").blockingFirst().getMsg());

        // Tomorrow's first slot (la3) is open and labelled bookable.
        assertEquals("19:00:00\n可预约", slot(booking, 1, 0).getText().toString());
        slot(booking, 1, 0).performClick();
        Fragment tomorrow = page(booking, 1);
        waitFor(() -> tomorrow.getChildFragmentManager().findFragmentByTag("appointment") != null);
        DialogFragment confirm = (DialogFragment) tomorrow.getChildFragmentManager().findFragmentByTag("appointment");
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> text(booking, R.id.tv_course_info).equals("当前已约2课时，剩余8课时可约"));
        // Success shows a dialog tagged "appointment_success" in the activity's own manager.
        assertTrue(booking.getSupportFragmentManager().findFragmentByTag("appointment_success") != null);
        waitFor(() -> slot(booking, 1, 0) != null && slot(booking, 1, 0).getText().toString().equals("19:00:00\n已预约"));
        // The server now holds the booking: slot la3 carries orderId o1.
        assertEquals("o1", server.find("appointmentTimes", "la3").get("orderId").getAsString());
    }

    @Test
    public void theBookingScreenShowsALoadErrorAndDropsTheReplyOfABookingItLeft() {
        login();
        // The shared intent; the first screen gets a copy with the unknown id "l9".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAppointmentActivity.class)
                .putExtra("name", "数学思维一对一").putExtra("order", "o1");
        open(LiveAppointmentActivity.class, new Intent(intent).putExtra("id", "l9"));
        toast("课程不存在");

        // The second screen is kept in a controller so the test can destroy it while a booking is
        // still in flight.
        ActivityController<LiveAppointmentActivity> left = Robolectric.buildActivity(LiveAppointmentActivity.class,
                intent.putExtra("id", "l1")).setup();
        waitFor(() -> slot(left.get(), 1, 0) != null);
        slot(left.get(), 1, 0).performClick();
        waitFor(() -> page(left.get(), 1).getChildFragmentManager().findFragmentByTag("appointment") != null);
        ((DialogFragment) page(left.get(), 1).getChildFragmentManager().findFragmentByTag("appointment"))
                .getView().findViewById(R.id.btn_confirm).performClick();
        // Destroyed right after the confirm tap, before the booking reply can be handled.
        left.pause().stop().destroy();
        // a reply handled after the screen has gone would crash the app through this handler
        List<Throwable> crashes = new ArrayList<>();
        // Errors are collected in a list instead of going to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // One second of wall-clock time for the booking reply to arrive and be dropped.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // Reset in finally, so the handler does not outlive the test even if the wait throws.
            RxJavaPlugins.reset();
        }
        // An empty list: no error reached the handler.
        assertEquals(new ArrayList<>(), crashes);
    }

    /** The booking page of day index (0 = today, 1 = tomorrow), once created. */
    private static Fragment page(LiveAppointmentActivity booking, int day) {
        // Day 0 maps to la1's date. Any other day maps to la3's date, so only 0 and 1 are
        // meaningful.
        String date = server.find("appointmentTimes", day == 0 ? "la1" : "la3").get("specific_date").getAsString();
        for (Fragment f : booking.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "date" argument; the method returns null until the pager
            // has created the page.
            if (f instanceof LiveChooseTimeFragment && f.getArguments().getString("date").equals(date)) {
                return f;
            }
        }
        return null;
    }

    private static TextView slot(LiveAppointmentActivity booking, int day, int position) {
        Fragment page = page(booking, day);
        // Null until the page and its view exist, so callers can poll through waitFor.
        if (page == null || page.getView() == null) {
            return null;
        }
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
        // findViewByPosition gives null while the row is not laid out; each row is read as a
        // TextView.
        return (TextView) list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void paysAGroupLessonWithAlipayAndPoints() {
        login();
        LiveLessonDetailActivity detail = detail("l2");
        waitFor(() -> text(detail, R.id.tv_course_title).length() > 0);
        detail.findViewById(R.id.btn_to_buy).performClick();
        Live2MorePayActivity pay = next(detail, Live2MorePayActivity.class);
        // The points row appears once the user's balance has loaded.
        waitFor(() -> pay.findViewById(R.id.layout_score).getVisibility() == View.VISIBLE);
        assertEquals("授课老师：李明", text(pay, R.id.txt_order_teachers));

        ((TextView) pay.findViewById(R.id.et_score)).setText("20");
        // Makes the next Alipay payment succeed; the cancel test below, which skips this call,
        // gets "支付取消".
        PayTask.confirmNextPayment();
        pay(pay, R.id.rlAli);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> detail.findViewById(R.id.container_buy).getVisibility() == View.GONE);
        assertEquals("已购买", text(detail, R.id.btn_to_buy));
        // Spending 20 points moves the balance from 120 to 100.
        waitFor(() -> AppHolder.getInstance().user.getScore() == 100);
        // Worked: the price ¥299 minus 20 points gives a total of 279, so one point counts as one
        // yuan; status 1 marks the order paid.
        assertEquals(279, order(2).get("total").getAsInt());
        assertEquals(1, order(2).get("status").getAsInt());
    }

    @Test
    public void aCancelledPaymentBuysNothingAndARepeatPressPaysTheSameOrder() {
        login();
        Activity host = Robolectric.setupActivity(Activity.class);
        Live2OnePayActivity.startActivity(host, "l4");
        Live2OnePayActivity pay = next(host, Live2OnePayActivity.class);
        waitFor(() -> pay.findViewById(R.id.btn_pay).isEnabled());
        // ¥1740 is the full price; the option tapped below lowers it by 150 to ¥1590.
        assertEquals("¥1740", text(pay, R.id.txt_price));

        pay.findViewById(R.id.pay_option_no_ta).performClick();
        assertEquals("¥1590", text(pay, R.id.txt_price));
        pay(pay, R.id.rlAli);
        // Without confirmNextPayment the Alipay result is a cancel. The order is still created,
        // with total 1590 and status 0.
        toast("支付取消");
        assertEquals(1590, order(2).get("total").getAsInt());
        assertEquals(0, order(2).get("status").getAsInt());

        // The repeat press reuses the unpaid order, so the count stays at 3: the two seeded orders
        // plus this one.
        pay(pay, R.id.rlWeixin);
        toast("支付失败 未安装微信");
        assertEquals(3, server.data().getAsJsonArray("orders").size());
        // Neither the cancel nor the WeChat failure marks the lesson bought.
        assertEquals(0, isBuy("l4"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void pointsAboveTheBalanceAreRefused() {
        login();
        Activity host = Robolectric.setupActivity(Activity.class);
        Live2MorePayActivity.startActivity(host, "l2");
        Live2MorePayActivity pay = next(host, Live2MorePayActivity.class);
        waitFor(() -> pay.findViewById(R.id.layout_score).getVisibility() == View.VISIBLE);
        ((TextView) pay.findViewById(R.id.et_score)).setText("121");
        pay(pay, R.id.rlAli);
        toast("超出可用积分数量");
        JsonArray orders = server.data().getAsJsonArray("orders");
        // A refused points amount creates no order, so the two seeded orders remain.
        assertEquals(2, orders.size());
        // The server refuses the same amount as well.
        assertEquals("积分不足", API.getInstance(ApiService.class).createLessonOrder(2, "l2", 0, 1, 121).blockingFirst().getMsg());
    }
}
