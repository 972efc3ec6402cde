package torrent.vid.download.socialvids;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.EmptyStackException;

/**
 * Plays the stream given in the "video_url" extra, with a blocking buffering dialog until playback
 * is ready.
 */
public class StreamVideo extends Activity {
    //Declare the variables
    VideoView videoView;

    String videoUrl;

    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_video);

        videoUrl = getIntent().getStringExtra("video_url");

        //Initialize the variables
        videoView = findViewById(R.id.streaming_video);
        // Not cancelable; dismissed in onPrepared, or in onError when the stream cannot be played.
        progressDialog = new ProgressDialog(this);

        //Set title for ProgressDialog
        progressDialog.setTitle("Video Stream");
        //Show message on ProgressBar
        progressDialog.setMessage("Buffering...");
        //Set the progress bar not indeterminate
        progressDialog.setIndeterminate(false);
        //Set the progress to not cancelable
        progressDialog.setCancelable(false);
        //Finally, show the progress dialog
        progressDialog.show();


        // Only EmptyStackException is caught; any other exception from parsing or setting the URI
        // propagates.
        try {
            //Parsing the video url into a Uri
            Uri video = Uri.parse(videoUrl);
            //Set the media controller to the VideoView
            videoView.setMediaController(new MediaController(this));
            //Set the URI of the VideoView
            videoView.setVideoURI(video);
        } catch (EmptyStackException e) {
            e.getMessage();
        }
        //Request focus
        videoView.requestFocus();
        //Check when the videoView is ready to play video
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            //When video is prepared
            public void onPrepared(MediaPlayer mp) {
                //dismiss the ProgressBar
                progressDialog.dismiss();
                //Start the video
                videoView.start();
            }
        });
        //Check when the video cannot be played
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //dismiss the ProgressBar, and let the VideoView tell the user
                progressDialog.dismiss();
                return false;
            }
        });
    }
}
