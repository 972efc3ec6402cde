package torrent.vid.download.socialvids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric is the app's host here. This does the host's part and no more: with the
 * backend replacement running, it launches the manifest's launcher activity, allows the storage
 * permissions as a user tapping Allow would, runs the main looper, starts each activity that the
 * app starts, and prints each screen, dialog and toast with the texts it shows, until the app waits for
 * the user. Run it with: mvn -q test -Dtest=AppLaunch
 */
public class AppLaunch extends AppTest {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        String shown = "";
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            if (intent != null) {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = null;
                ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
                if (asked != null) {
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                    int[] allowed = new int[asked.requestedPermissions.length];
                    Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
                    screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allowed);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = describe(screen);
            if (!now.equals(shown)) {
                System.out.print(now);
                shown = now;
                quietSince = System.currentTimeMillis();
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                intent = started;
                quietSince = System.currentTimeMillis();
            } else if (started != null) {
                System.out.println("(opens " + started.getAction() + " " + started.getDataString() + ")");
            }
            Thread.sleep(50);
        }
        System.out.println("(the app waits for the user)");
    }

    /** The screen's name and the texts it shows, then each dialog that is showing with its texts. */
    private static String describe(Activity screen) {
        StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closing)" : "") + " ==\n");
        View root = screen.getWindow().getDecorView();
        layOut(root);
        texts(root, out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("  -- dialog --\n");
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("  -- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
