package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l3_login.model.ApiLoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the app's tests: one server stand-in per test JVM (started before the app, so the
 * start-up requests reach it), its data reset and the user logged out before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static AppServer server;

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Kept across test classes, so the server is started only once.
        if (server == null) {
            server = AppServer.start(0);
        }
        // Set for every class, before any of its tests opens a screen.
        API.setBaseUrl(server.baseUrl());
    }

    @Before
    public void resetState() throws Exception {
        // Restores the seeded data, so records that tests add or rename (comments, orders, users)
        // do not carry into later tests.
        server.reset();
        // FileProvider keeps the file roots it saw first, while every test has its own files dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // ButterKnife's tap debounce is one process-wide flag, turned on again by a task on the
        // main looper: a test that ends right after a tap leaves it off.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        // An empty User: every test starts with nobody logged in.
        AppHolder.getInstance().setUser(new User());
    }

    /** Screens registered on the app's event bus would hear later tests' events. */
    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    /** Opens the screen of type with intent, closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that closeScreens destroys it after the test.
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that from started last, checking it is one of type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, intent is null and this throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row view at position of list, once laid out. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView only makes views for rows near the visible area, so the row is scrolled to
        // first.
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Logs the seeded user u1 in through the login endpoints: the app's session cookie is set and
     * AppHolder holds the user.
     */
    protected static User login() {
        ApiLoginService service = API.getInstance(ApiLoginService.class);
        // Blocks until the request completes, so the code is in the server data before it is read.
        service.smsVCode("13800000001", "1").blockingSubscribe();
        String code = server.data().getAsJsonObject("smsCodes").get("13800000001").getAsString();
        User user = service.login("13800000001", code, null).blockingFirst().getData();
        // Set here because this login skips the login screen's own flow.
        AppHolder.getInstance().setUser(user);
        return user;
    }

    /** Idles the main looper until the condition holds; replies from the server arrive through it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idled before each check, so replies posted to the main looper have run when the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives the network threads time to post their replies instead of spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }
}
