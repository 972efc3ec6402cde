package torrent.vid.download.socialvids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen: a field for a link, which the two download buttons and the stream button hand
 * on, and the two download folders, each opening its list of videos.
 */
public class Torrent_MainActivity extends AppCompatActivity implements View.OnClickListener {

    EditText linkText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.torrent_activity_main);
        linkText = findViewById(R.id.link);
        for (int id : new int[]{R.id.btn_download, R.id.btn_tubedownload, R.id.btn_stream, R.id.instadl, R.id.tubedl}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String link = linkText.getText().toString();
        int id = v.getId();
        if (id == R.id.btn_download) {
            new DownloadTask(this, link).execute();
        } else if (id == R.id.btn_tubedownload) {
            new TubeDownloader(this, link);
        } else if (id == R.id.btn_stream) {
            Intent intent = new Intent(this, StreamVideo.class);
            intent.putExtra("video_url", link);
            startActivity(intent);
        } else {
            // the folder entries are named after their folders under external storage
            Intent intent = new Intent(this, Torrent_VideosActivity.class);
            intent.putExtra("path", getResources().getResourceEntryName(id));
            startActivity(intent);
        }
    }
}
