/*
 * Types a link into the main screen's field, clicks its buttons, and reads back either what
 * DownloadManager was asked to queue, through Robolectric's shadow, or which activity and extra
 * were started. The expected paths depend on ShadowLegacyDownloadRequest, which puts each
 * destination under external storage in a folder named after its directory type. The sunset link
 * queues one file, holiday ends in the multiple-videos toast, and gone queues nothing.
 */
package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The main screen hands its link to the downloads and the stream, and opens the folders. */
public class MainScreenTest extends AppTest {

    /**
     * setup runs create, start and resume, so the link field and the click listeners exist before
     * the text is set.
     */
    private static Torrent_MainActivity mainScreen(String link) {
        Torrent_MainActivity main = Robolectric.buildActivity(Torrent_MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.link)).setText(link);
        return main;
    }

    private static ShadowDownloadManager downloads(Context context) {
        // The shadow records each enqueued request in order, which lets queued read them back by
        // index.
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static String queued(Context context, int index) {
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads(context).getRequest(index));
        return request.getUri() + " -> " + request.getDestination().getPath();
    }

    /**
     * The expected destination for a folder-relative path under external storage.
     */
    private static String storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getPath();
    }

    @Test
    public void downloadsStreamsAndOpensFolders() throws Exception {
        Torrent_MainActivity main = mainScreen("http://videos.example/p/sunset");
        main.findViewById(R.id.btn_download).performClick();
        // The download task resolves the link off the main thread, so the test waits for the
        // request count to reach 1 instead of checking right away.
        waitFor(() -> downloads(main).getRequestCount() == 1);
        // What is queued is the file URL, not the page link that was typed in; the first button
        // saves into instadl, while the second button, below, saves the same file into tubedl.
        assertEquals("http://videos.example/files/sunset.mp4 -> " + storage("instadl/Sunset over the bay.mp4"), queued(main, 0));

        main.findViewById(R.id.btn_tubedownload).performClick();
        waitFor(() -> downloads(main).getRequestCount() == 2);
        assertEquals("http://videos.example/files/sunset.mp4 -> " + storage("tubedl/Sunset over the bay.mp4"), queued(main, 1));

        main.findViewById(R.id.btn_stream).performClick();
        // The stream button passes the raw link unchanged as video_url.
        assertEquals("http://videos.example/p/sunset", next(main, StreamVideo.class).getIntent().getStringExtra("video_url"));
        main.findViewById(R.id.tubedl).performClick();
        // A folder entry passes its own resource entry name, here tubedl, as the path extra.
        assertEquals("tubedl", next(main, Torrent_VideosActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void postWithSeveralVideosOrNoneQueuesNothing() throws Exception {
        Torrent_MainActivity main = mainScreen("http://videos.example/p/holiday");
        main.findViewById(R.id.btn_download).performClick();
        // A post with several videos ends in this toast instead of a queued request.
        waitFor(() -> "Does not support posts with multiple videos".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) main.findViewById(R.id.link)).setText("http://videos.example/p/gone");
        main.findViewById(R.id.btn_download).performClick();
        main.findViewById(R.id.btn_tubedownload).performClick();
        // There is no event to wait for when nothing should be queued, so the test sleeps a second
        // and runs the looper before checking that the count is still zero.
        Thread.sleep(1000);
        idle();
        assertEquals(0, downloads(main).getRequestCount());
    }
}
