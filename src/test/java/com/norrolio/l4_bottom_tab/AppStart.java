/*
 * Runs the app off-device. main reads the base URL from the app's api.xml resource, checks whether
 * a server answers there, and otherwise starts an AppServer. It then runs the Run class with JUnit
 * and exits with 0 on success, 1 otherwise. The URL reaches Run through the start.baseUrl system
 * property. Run points API at that URL, launches the launcher intent under Robolectric and waits
 * five seconds for replies. It then lays the window out at full screen size, prints the visible
 * view tree and, optionally, saves a PNG.
 */
package com.norrolio.l4_bottom_tab;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.l3_common.model.api.API;
import com.norrolio.l4_bottom_tab.ui.SplashActivity;
import com.norrolio.l4_bottom_tab.ui.StartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.AppServer;

/**
 * The start command (README): uses the server stand-in answering at the app's default base URL or
 * starts one, launches the app's launcher intent under Robolectric, follows SplashActivity to
 * StartActivity, lays the window out and prints each visible view with its text; with
 * -Dscreenshot=FILE.png it also writes a PNG of the screen.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        // Takes the text of the string resource named api_base_url with a regex. When the file
        // holds no such entry, baseUrl stays null.
        Matcher m = Pattern.compile("\"api_base_url\">([^<]*)<")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/api.xml")), UTF_8));
        String baseUrl = m.find() ? m.group(1) : null;
        AppServer server = null;
        // A null URL makes the probe address "nullgradeSubjectList". That fails as a malformed URL
        // and counts as no server, so one is started.
        if (!answers(baseUrl)) {
            server = AppServer.start(0);
            baseUrl = server.baseUrl();
        }
        System.out.println("server: " + baseUrl);
        // Run executes inside Robolectric's test runner, so the URL is handed over in a JVM-wide
        // system property that pointTheApp reads back.
        System.setProperty("start.baseUrl", baseUrl);
        Result result = JUnitCore.runClasses(Run.class);
        // Failures are printed with their stack traces; the exit status then reports whether the
        // run succeeded.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Only a server started here is stopped; a server that was already answering stays up.
        if (server != null) {
            server.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static boolean answers(String baseUrl) {
        try {
            // gradeSubjectList serves as a probe. A server counts as answering only if the
            // connection opens within the one-second connect timeout and replies with HTTP 200.
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "gradeSubjectList").openConnection();
            c.setConnectTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            // Any I/O failure, including a refused connection or a malformed URL, means no server.
            return false;
        }
    }

    /** The host's part: the app from its launcher intent on a phone-sized screen. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

        /** Before the app starts, so its start-up requests reach the server. */
        @BeforeClass
        public static void pointTheApp() {
            API.setBaseUrl(System.getProperty("start.baseUrl"));
        }

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // SplashActivity is built with the launcher intent of the app's own package. setup
            // takes it through create, start and resume, so it starts its next screen.
            Robolectric.buildActivity(SplashActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            // The intent that Splash started is taken from the application's started-activity
            // queue and opened as StartActivity.
            StartActivity main = Robolectric.buildActivity(StartActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            // The server's replies (and the images) arrive through the main looper.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                // The loop always runs the full five seconds, idling the looper every 10 ms;
                // nothing ends it early.
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = main.getWindow().getDecorView();
            DisplayMetrics screen = main.getResources().getDisplayMetrics();
            // The window is measured and laid out at the full screen: 720x1280 pixels for 360x640
            // dp at xhdpi's density of 2. Every view then has the size and position that the
            // visibility check in print needs.
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, screen.widthPixels, screen.heightPixels);

            System.out.println(main.getClass().getSimpleName() + " (" + screen.widthPixels + "x" + screen.heightPixels + "):");
            print(main.findViewById(android.R.id.content), "");

            // Empty unless -Dscreenshot was given. In that case the laid-out window is drawn into
            // a bitmap of screen size and written as a PNG.
            String file = System.getProperty("screenshot", "");
            if (!file.isEmpty()) {
                Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + file);
            }
        }

        /** Prints v and its children that show on the screen, one line each: type, id, text. */
        private static void print(View v, String indent) {
            // A view that is not VISIBLE, or has no part on screen, is skipped together with all
            // its children.
            if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
                return;
            }
            String line = indent + v.getClass().getSimpleName();
            try {
                // Ids from resources print by entry name. An id not in the resources throws
                // NotFoundException and prints as its number; a view with no id prints none.
                line += v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException generatedId) {
                line += " #" + v.getId();
            }
            // Only a TextView with non-empty text gets its text appended, in quotes.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                line += " \"" + ((TextView) v).getText() + "\"";
            }
            System.out.println(line);
            // The instanceof test in the loop condition guards the cast, so a plain View ends the
            // loop at once.
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
