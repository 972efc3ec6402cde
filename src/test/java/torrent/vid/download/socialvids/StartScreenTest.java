/*
 * Reaches the start screen through startScreen, then works its terms dialog, the promoted-app
 * grid, the install report and its buttons, reading the results from Robolectric's shadows of
 * dialogs, toasts and started intents. A failed app list is covered by breaking the stored apps
 * entry or the success flag. The start screen is built a second time to show that the install is
 * reported only once and that the app list loads again.
 */
package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The start screen's terms, promoted apps, install report, Get Started and exit. */
public class StartScreenTest extends AppTest {

    private static AlertDialog terms() throws Exception {
        // The terms dialog appears some time after the screen is built, so it is waited for before
        // being returned.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String privacyLink(AlertDialog terms) {
        // The dialog's custom view holds a layout whose last child is the consent text, and the
        // privacy link is the last URLSpan in that text.
        ViewGroup body = (ViewGroup) ((ViewGroup) shadowOf(terms).getView()).getChildAt(0);
        Spanned consent = (Spanned) ((TextView) body.getChildAt(body.getChildCount() - 1)).getText();
        URLSpan[] links = consent.getSpans(0, consent.length(), URLSpan.class);
        return links[links.length - 1].getURL();
    }

    @Test
    public void showsTermsAndPromotedAppsAndOpensTheStorePage() throws Exception {
        StartActivity start = startScreen();
        AlertDialog terms = terms();
        assertEquals("Terms of Service", shadowOf(terms).getTitle().toString());
        assertEquals("http://ads.example/privacypolicy.html", privacyLink(terms));

        RecyclerView grid = start.findViewById(R.id.ad_recycle_view);
        // The grid is attached to no window, so layOut measures it at 1080 by 1920 to create its
        // rows; there is one row for each of the two promoted apps.
        layOut(grid);
        assertEquals(2, grid.getChildCount());
        assertEquals("Photo Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        // Clicking the second app opens its store page by package name.
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=example.music.player", shadowOf(start).getNextStartedActivity().getDataString());

        // Declining the terms finishes the start screen.
        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void failedAppListStillShowsTermsWithTheAppsPrivacyLink() throws Exception {
        // An unreadable apps entry makes the list fail: the terms still appear with AdConfig2's
        // privacy link, and the grid never gets an adapter.
        Backend.stored(PACKAGE).put("apps", "unreadable");
        StartActivity start = startScreen();
        assertEquals(AdConfig2.privacyPolicyUrl, privacyLink(terms()));
        assertNull(((RecyclerView) start.findViewById(R.id.ad_recycle_view)).getAdapter());

        // The earlier dialog is cleared so that terms() finds the new one, and Backend.start runs
        // again, as it does in freshApp, before the success flag is set to 0, which must lead to
        // the same fallback link.
        ShadowAlertDialog.reset();
        Backend.start();
        Backend.stored(PACKAGE).put("success", 0);
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(AdConfig2.privacyPolicyUrl, privacyLink(terms()));
    }

    @Test
    public void firstRunReportsTheInstallOnce() throws Exception {
        StartActivity start = startScreen();
        // The first run reports the install and toasts the new count, stores installs as 1 and
        // sets install_pref_vd.
        waitFor(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Backend.stored(PACKAGE).getInt("installs"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(start).getBoolean("install_pref_vd", false));

        ShadowToast.reset();
        // With install_pref_vd already set, a second start screen still loads its two apps, but
        // the sleep and idle give any late report time to show that no toast comes and the count
        // stays at 1.
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> MyApplication.apps.size() == 2);
        Thread.sleep(500);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.stored(PACKAGE).getInt("installs"));
    }

    @Test
    public void getStartedShowsTheInterstitialThenTapToStart() throws Exception {
        StartActivity start = startScreen();
        AlertDialog terms = terms();
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !terms.isShowing());
        start.findViewById(R.id.btn_getStarted).performClick();
        // Get Started does not start the next screen within the click; TapToStartActivity is
        // started only after the looper runs, with the interstitial coming in between.
        assertNull(shadowOf(start).peekNextStartedActivity());
        idle();
        next(start, TapToStartActivity.class);
    }

    @Test
    public void backOpensTheExitScreenWhoseExitClosesTheApp() throws Exception {
        StartActivity start = startScreen();
        start.onBackPressed();
        AdViewExitActivity stay = next(start, AdViewExitActivity.class);
        // Stay finishes only the exit screen and leaves the start screen open.
        stay.findViewById(R.id.btn_stay).performClick();
        idle();
        assertTrue(stay.isFinishing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        AdViewExitActivity exit = next(start, AdViewExitActivity.class);
        // Exit sends ACTION_CLOSE and calls finishAffinity, and after the looper runs the start
        // screen is finishing as well.
        exit.findViewById(R.id.btn_exit).performClick();
        idle();
        assertTrue(start.isFinishing());
        assertTrue(exit.isFinishing());
    }
}
