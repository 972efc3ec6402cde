package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J2: the start screen shows the terms and the promoted apps, and a tap opens an app's store page. */
public class StartScreenTest extends AppTest {

    private static String consentLink(AlertDialog terms) {
        ViewGroup body = (ViewGroup) ((ViewGroup) shadowOf(terms).getView()).getChildAt(0);
        Spanned consent = (Spanned) ((TextView) body.getChildAt(body.getChildCount() - 1)).getText();
        return consent.getSpans(0, consent.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void showsTermsAndPromotedAppsAndOpensTheStorePage() throws Exception {
        StartActivity start = startScreen();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog terms = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms of Service", shadowOf(terms).getTitle().toString());
        assertEquals("http://ads.example/privacypolicy.html", consentLink(terms));

        RecyclerView grid = start.findViewById(R.id.ad_recycle_view);
        layOut(grid);
        assertEquals(2, grid.getChildCount());
        assertEquals("Photo Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=example.music.player", shadowOf(start).getNextStartedActivity().getDataString());

        terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
    }
}
