package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** What the job tests share: the backend replacement, a fresh app, and the host's part in between screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PACKAGE = "torrent.vid.download.socialvids";

    @Before
    public void freshApp() throws Exception {
        Backend.start();
        Splace_Activity.configs.clear();
        MyApplication.apps.clear();
        StartActivity.adList = new ArrayList<>();
    }

    /** The stored row of the ad-config service for this app. */
    static JSONObject configRow() throws Exception {
        return Backend.stored(PACKAGE).getJSONArray("config").getJSONObject(0);
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock ten times as fast as the wall's, until the condition holds (15 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Goes through the splash, storage allowed, as the user does, to the start screen. */
    static StartActivity startScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, StartActivity.class);
    }

    /** Goes on from the start screen, with its terms accepted, to the tap-to-start screen. */
    static TapToStartActivity tapToStart() throws Exception {
        StartActivity start = startScreen();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        start.findViewById(R.id.btn_getStarted).performClick();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return next(start, TapToStartActivity.class);
    }

    /** Lays a list out as the screen's frame would, so that its rows exist. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Checks that the screen started the given activity and starts it, as the host does. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
