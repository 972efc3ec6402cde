/*
 * Robolectric tests of two screens. An empty clip.mp4 in the external "instadl" folder is opened
 * from the main screen, then played, shared and deleted from the list. StreamVideo is given a link
 * in the "video_url" extra and keeps a buffering dialog up until the player is prepared or fails.
 * Started activities are read off a queue, so each read sees the start after the one before.
 */
package torrent.vid.download.socialvids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** A videos folder's list (play, share, delete) and the stream player. */
public class VideosTest extends AppTest {

    @Test
    public void listsPlaysSharesAndDeletesTheFolderVideos() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "instadl");
        // The folder must exist first; otherwise createNewFile throws IOException.
        folder.mkdirs();
        File video = new File(folder, "clip.mp4");
        video.createNewFile();
        Torrent_MainActivity main = Robolectric.buildActivity(Torrent_MainActivity.class).setup().get();
        main.findViewById(R.id.instadl).performClick();
        Torrent_VideosActivity videos = next(main, Torrent_VideosActivity.class);
        // The title is the folder name followed by " Videos".
        assertEquals("instadl Videos", videos.getActionBar().getTitle().toString());
        ListView list = videos.getListView();
        // This builds the adapter's rows as child views, so that getChildAt(0) below is not null.
        shadowOf(list).populateItems();
        assertEquals("clip.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.FilePath)).getText().toString());
        idle();

        shadowOf(list).performItemClick(0);
        // This read takes the play start off the queue, so the read after the share click gets the
        // share's start.
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(video), play.getData());
        assertEquals("video/*", play.getType());
        list.getChildAt(0).findViewById(R.id.share_music).performClick();
        Intent share = shadowOf(videos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/mp4", share.getType());

        // The listener is called directly for row 0 with id 0, with no touch event.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm deleting song?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The checks run after idle(), so the file and the adapter are read only once queued work
        // has run.
        idle();
        assertFalse(video.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void streamsTheLinkWithBufferingUntilPrepared() {
        Intent intent = new Intent().putExtra("video_url", "http://videos.example/files/sunset.mp4");
        StreamVideo stream = Robolectric.buildActivity(StreamVideo.class, intent).setup().get();
        ShadowVideoView player = shadowOf((VideoView) stream.findViewById(R.id.streaming_video));
        // The player must get the extra's link unchanged.
        assertEquals("http://videos.example/files/sunset.mp4", player.getVideoURIString());
        ProgressDialog buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(buffering.isShowing());

        // The player argument is null, so this passes only if the prepared listener never uses it.
        // START shows that playback was started.
        player.getOnPreparedListener().onPrepared(null);
        assertFalse(buffering.isShowing());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // The second activity shows its own dialog, which is then the latest one. An unknown media
        // error with extra 0 must still dismiss it.
        StreamVideo unplayable = Robolectric.buildActivity(StreamVideo.class, intent).setup().get();
        ShadowVideoView failing = shadowOf((VideoView) unplayable.findViewById(R.id.streaming_video));
        ProgressDialog stuck = (ProgressDialog) ShadowDialog.getLatestDialog();
        failing.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(stuck.isShowing());
    }
}
