/*
 * Reaches the exit screen through the start screen's back press, with the first-launch date in the
 * data preferences moved back by a number of days, and answers the feedback dialog with a star
 * count. Four stars lead on to the rate dialog and the store page, two stars are stored without
 * that dialog, and a first launch on the current day brings no dialog at all. Results are read
 * back from the same preferences file and from RatingDialogs.getRatingStatus.
 */
package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** From the fourth day the exit screen asks for feedback; three stars or more lead to the store page. */
public class RatingTest extends AppTest {

    private static SharedPreferences data() {
        // The preferences file in which the rating logic keeps the first-launch date and the
        // answers.
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
    }

    /** The user goes back on the start screen on day 1 + the given days, and rates with the given stars. */
    private static AdViewExitActivity exitScreenRated(int days, int stars) throws Exception {
        // With days at 0 the date stays unset and the app records the first launch itself; with
        // days at 3 the date lies three days back, which is the fourth day.
        if (days > 0) {
            data().edit().putLong("date_firstlaunch", System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS).commit();
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The terms dialog is waited for and then cleared from the shadow, so any dialog that
        // turns up afterwards can only come from the exit screen.
        ShadowAlertDialog.reset();
        start.onBackPressed();
        AdViewExitActivity exit = next(start, AdViewExitActivity.class);
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        // A null dialog means the exit screen asked for no feedback.
        if (feedback != null) {
            assertEquals("How was your experience with us ?", shadowOf(feedback).getMessage().toString());
            ((RatingBar) ((ViewGroup) shadowOf(feedback).getView()).getChildAt(0)).setRating(stars);
            feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        return exit;
    }

    @Test
    public void fourthDayGoodRatingOpensTheStorePage() throws Exception {
        AdViewExitActivity exit = exitScreenRated(3, 4);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please take a moment to rate  5 or 4 stars", shadowOf(rate).getMessage().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Rating opens the store page for the app's package, stores is_good 1 and dontshowagain,
        // and moves the status to 1; AdViewExitActivity asks for feedback only at status 0, so it
        // stops asking.
        assertEquals("market://details?id=torrent.vid.download.socialvids", shadowOf(exit).getNextStartedActivity().getDataString());
        assertEquals(1, data().getInt("is_good", 0));
        assertTrue(data().getBoolean("dontshowagain", false));
        assertEquals(1, RatingDialogs.getRatingStatus(exit));
    }

    @Test
    public void lowRatingIsKeptWithoutTheRateDialog() throws Exception {
        exitScreenRated(3, 2);
        // The latest dialog is still the feedback one, which shows that no rate dialog followed,
        // and the two stars are kept as is_good 2.
        assertEquals("How was your experience with us ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, data().getInt("is_good", 0));
    }

    @Test
    public void noFeedbackBeforeTheFourthDay() throws Exception {
        exitScreenRated(0, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With no preset date the app stored one. Moving it two days back, to the third day, gives
        // status -1, which the exit screen does not act on.
        assertTrue(data().getLong("date_firstlaunch", 0) > 0);
        data().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS).commit();
        assertEquals(-1, RatingDialogs.getRatingStatus(RuntimeEnvironment.getApplication()));
    }
}
