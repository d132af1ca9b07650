package com.norrolio.l4_bottom_tab;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l3_login.model.ApiLoginService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
        }
        API.setBaseUrl(server.baseUrl());
    }

    @Before
    public void resetState() throws Exception {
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
        AppHolder.getInstance().setUser(new User());
    }

    /**
     * Logs the seeded user u1 in through the login endpoints: the app's session cookie is set and
     * AppHolder holds the user.
     */
    protected static User login() {
        ApiLoginService service = API.getInstance(ApiLoginService.class);
        String code = service.smsVCode("13800000001", "1").blockingFirst().getData();
        User user = service.login("13800000001", code, null).blockingFirst().getData();
        AppHolder.getInstance().setUser(user);
        return user;
    }

    /** Idles the main looper until the condition holds; replies from the server arrive through it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }
}
