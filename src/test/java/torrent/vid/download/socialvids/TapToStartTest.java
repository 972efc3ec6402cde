/*
 * Robolectric tests of the tap-to-start screen. In each test a click must start an activity: a
 * promoted app in the strip, More Apps and Rate each give a store or web link, and Tap to Start
 * leads to Torrent_MainActivity, with ads on or off. The static AdConfig2.adsEnabled is shared by
 * all tests, so any test that changes it puts it back.
 */
package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tap-to-start screen's promoted apps, more apps, rate and Tap to Start. */
public class TapToStartTest extends AppTest {

    /**
     * Takes the next started activity from the application's queue, so each call reads the start
     * after the one before. It throws NullPointerException if nothing was started.
     */
    private static String openedLink() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void stripMoreAppsRateAndTapToStart() throws Exception {
        TapToStartActivity tap = tapToStart();
        RecyclerView strip = tap.findViewById(R.id.ad_recycle_view);
        layOut(strip);
        ImageView icon = strip.getChildAt(1).findViewById(R.id.appicon);
        // Child 1 exists only after the layout pass; the wait for its icon makes the click come
        // after the entry is filled.
        waitFor(() -> icon.getDrawable() != null);
        strip.getChildAt(1).performClick();
        assertEquals("market://details?id=example.music.player", openedLink());

        // Each assertion reads the one start caused by the click just before it, so these steps
        // must stay in this order.
        tap.findViewById(R.id.btn_moreapp).performClick();
        assertEquals("http://ads.example/moreapps.html", openedLink());
        tap.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=torrent.vid.download.socialvids", openedLink());

        tap.findViewById(R.id.btn_taptostart).performClick();
        // With ads on, the start need not come at once. Peeking waits without taking it off the
        // queue, so next() can still read it.
        waitFor(() -> shadowOf(tap).peekNextStartedActivity() != null);
        assertNotNull(next(tap, Torrent_MainActivity.class));
    }

    @Test
    public void tapToStartWithAdsOffGoesStraightOn() throws Exception {
        // The flag is static and every test sees it, so the finally block turns it back on even if
        // an assertion fails.
        AdConfig2.adsEnabled = false;
        try {
            TapToStartActivity tap = tapToStart();
            tap.findViewById(R.id.btn_taptostart).performClick();
            assertNotNull(next(tap, Torrent_MainActivity.class));
        } finally {
            AdConfig2.adsEnabled = true;
        }
    }

    @Test
    public void moreAppsWithoutAppListAsksForAConnection() {
        // Built directly and clicked at once, with no wait for the app list.
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        tap.findViewById(R.id.btn_moreapp).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }
}
