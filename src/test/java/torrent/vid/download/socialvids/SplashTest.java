/*
 * Builds the splash with storage allowed or refused and checks that it fetches the config row into
 * Splace_Activity.configs, shows an interstitial while the showingAd view is visible, then starts
 * StartActivity and finishes. The tests change the stored row's check_ad, break the stored config,
 * or lower Build.VERSION.SDK_INT so that no runtime permission is asked. A failed fetch and a row
 * naming neither network both still end at the start screen: the first at once, the second only
 * after a delay.
 */
package torrent.vid.download.socialvids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** The splash asks for storage, fetches the ad config, shows its interstitial and goes on to the start screen. */
public class SplashTest extends AppTest {

    private static Splace_Activity allowedSplash() {
        // Both storage permissions are granted before the splash is built, so it finds them
        // already held and goes straight to fetching.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(Splace_Activity.class).setup().get();
    }

    private static void showsAdThenStartScreen(Splace_Activity splash) throws Exception {
        // The showingAd view must become visible, then be gone again once StartActivity has been
        // started, and by then the splash must be finishing.
        waitFor(() -> splash.findViewById(R.id.showingAd).getVisibility() == View.VISIBLE);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(View.GONE, splash.findViewById(R.id.showingAd).getVisibility());
        next(splash, StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void admobRowShowsItsInterstitialThenTheStartScreen() throws Exception {
        showsAdThenStartScreen(allowedSplash());
        // The stored row as it stands has check_ad set to admob, and its interstitial id is copied
        // into the parsed AdConfig.
        assertEquals("admob", Splace_Activity.configs.get(0).checkAd);
        assertEquals("ca-app-pub-0000000000000001/1000000001", Splace_Activity.configs.get(0).admobInterstitialId);
    }

    @Test
    public void fbRowShowsTheFbInterstitialThenTheStartScreen() throws Exception {
        // Editing the row before the splash is built is what makes the splash fetch the fb
        // variant.
        configRow().put("check_ad", "fb");
        showsAdThenStartScreen(allowedSplash());
        assertEquals("fb-inter-1", Splace_Activity.configs.get(0).fbInter1);
    }

    @Test
    public void refusedStorageClosesTheApp() {
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        // Without grants the splash asks for both permissions in this order; answering both as
        // denied with request code 1 closes it.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked);
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serviceErrorOpensTheStartScreenAtOnce() throws Exception {
        // A string where the config array should be makes the fetch fail. The splash then opens
        // the start screen with no config, and sleeping past six seconds shows that no second
        // start follows.
        Backend.stored(PACKAGE).put("config", "unreadable");
        Splace_Activity splash = allowedSplash();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, StartActivity.class);
        assertTrue(Splace_Activity.configs.isEmpty());
        Thread.sleep(6500);
        idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void belowRuntimePermissionsFetchesAtOnce() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to 21, below runtime permissions, only while the activity is built,
        // and the finally block restores it so that later code sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        Splace_Activity splash;
        try {
            splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        showsAdThenStartScreen(splash);
    }

    @Test
    public void rowOfNoNetworkOpensTheStartScreenAfterSixSeconds() throws Exception {
        // The row names neither network: the config is parsed, no screen is started at that point,
        // and the start screen comes only after at least five seconds of wall time.
        Backend.stored(PACKAGE).put("config", new org.json.JSONArray().put(configRow().put("check_ad", "none")));
        Splace_Activity splash = allowedSplash();
        long begin = System.currentTimeMillis();
        waitFor(() -> !Splace_Activity.configs.isEmpty());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - begin >= 5000);
        next(splash, StartActivity.class);
    }
}
