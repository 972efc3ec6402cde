/*
 * Drives the app through the splash and start screen to the tap-to-start screen with tapToStart,
 * then builds the videos screen for the instadl folder, and checks what each ad placement holds.
 * The network comes from the check_ad field of the stored config row, which a test edits before
 * the splash fetches it; the row left as stored is the AdMob case. Every check goes through
 * waitFor, because the ads arrive after loads that do not finish within a single looper pass.
 */
package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Each screen's placements run through the configured network's ads. */
public class AdsTest extends AppTest {

    /**
     * Opens the videos screen as the main screen's instadl folder entry would; setup creates,
     * starts and resumes it so its ad placements begin loading.
     */
    private static Torrent_VideosActivity videosScreen() {
        return Robolectric.buildActivity(Torrent_VideosActivity.class, new Intent().putExtra("path", "instadl")).setup().get();
    }

    /**
     * Typed as a ViewGroup so that the tests can check a container's child count and children.
     */
    private static ViewGroup group(android.app.Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void admobFillsTheNativeCardsAfterThePleaseWaitOverlay() throws Exception {
        TapToStartActivity tap = tapToStart();
        // At this point the latest dialog is the please-wait overlay, and the native cards are
        // checked only after it has closed.
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        waitFor(() -> !overlay.isShowing());
        assertEquals(View.VISIBLE, tap.findViewById(R.id.card_admobmediumnative).getVisibility());
        assertEquals(View.VISIBLE, tap.findViewById(R.id.card_admobsmallnative).getVisibility());

        Torrent_VideosActivity videos = videosScreen();
        waitFor(() -> videos.findViewById(R.id.card_admobmediumnative).getVisibility() == View.VISIBLE);
    }

    @Test
    public void fbFillsTheNativeBannerAndNativeAd() throws Exception {
        // Setting check_ad to fb before tapToStart makes the splash read a row whose network is
        // fb.
        configRow().put("check_ad", "fb");
        TapToStartActivity tap = tapToStart();
        // Two children are expected: the AdChoices view first, then the inflated ad layout that
        // holds the media view.
        waitFor(() -> group(tap, R.id.native_ad_container).getChildCount() == 2);
        assertTrue(group(tap, R.id.native_ad_container).getChildAt(0) instanceof AdChoicesView);
        assertTrue(group(tap, R.id.native_ad_container).getChildAt(1).findViewById(R.id.native_ad_media) instanceof MediaView);
        // The banner container's first child is its inflated layout, and that layout's ad choices
        // container must hold an options view.
        ViewGroup banner = (ViewGroup) group(tap, R.id.native_banner_ad_container).getChildAt(0);
        assertTrue(((ViewGroup) banner.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);

        Torrent_VideosActivity videos = videosScreen();
        waitFor(() -> group(videos, R.id.native_ad_container).getChildCount() == 2);
    }

    @Test
    public void failedFbNativeAdGivesWayToAnAdmobBanner() throws Exception {
        // An empty fbnative1 id makes the fb native ad fail, so on both screens the container ends
        // with a single AdView instead of the two-child native layout.
        configRow().put("check_ad", "fb").put("fbnative1", "");
        TapToStartActivity tap = tapToStart();
        waitFor(() -> group(tap, R.id.native_ad_container).getChildCount() == 1);
        assertTrue(group(tap, R.id.native_ad_container).getChildAt(0) instanceof AdView);

        Torrent_VideosActivity videos = videosScreen();
        waitFor(() -> group(videos, R.id.native_ad_container).getChildCount() == 1);
        assertTrue(group(videos, R.id.native_ad_container).getChildAt(0) instanceof AdView);
    }
}
