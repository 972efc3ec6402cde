package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J1: the splash asks for storage, fetches the ad config, shows its interstitial and goes on to the start screen. */
public class SplashTest extends AppTest {

    private Splace_Activity allowedSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(Splace_Activity.class).setup().get();
    }

    @Test
    public void admobRowShowsItsInterstitialThenTheStartScreen() throws Exception {
        Splace_Activity splash = allowedSplash();
        waitFor(() -> splash.findViewById(R.id.showingAd).getVisibility() == View.VISIBLE);
        assertEquals("admob", Splace_Activity.configs.get(0).checkAd);
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.findViewById(R.id.showingAd).getVisibility());
        next(splash, StartActivity.class);
        assertTrue(splash.isFinishing());
    }
}
