/*
 * Fetches a JSON document from a given URL on a background thread, reads a video link and title
 * from it, and hands that link to the system DownloadManager to save as an mp4 file. onPreExecute
 * shows a toast on the UI thread and doInBackground calls fetchJson off it. onPostExecute then
 * receives the parsed object, or null on any failure, back on the UI thread. The context passed in
 * is used for the toasts and to reach the download service.
 */
package torrent.vid.download.socialvids;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public final class DownloadTask  extends AsyncTask<Void, Void, JSONObject> {
    Context context;
    String url;

    public DownloadTask(Context parent_class_context, String video_url) {
        context=parent_class_context;
        url = video_url;
    }
    /**
     * Reads the whole response line by line into one string, then parses it. Any exception (a bad
     * URL, a network error or malformed JSON) yields null, and the reader is closed in either
     * case.
     */
    private  JSONObject fetchJson() {
        BufferedReader reader = null;
        JSONObject jsonObject = null;

        try {
            URL url = new URL(this.url);
            reader = new BufferedReader(
                    new InputStreamReader(url.openConnection().getInputStream()));

            StringBuffer buffer = new StringBuffer();
            String line = "";

            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            jsonObject = new JSONObject(buffer.toString());

        } catch (Exception e){
            return null;
        } finally {
            try{
                if (reader != null){
                    reader.close();
                }
            }   catch (IOException e){
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
    @Override
    public JSONObject doInBackground(Void... voids) {
        return fetchJson();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPreExecute() {
        Toast.makeText(context, "Downloading...", Toast.LENGTH_LONG).show();
        super.onPreExecute();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecute(JSONObject jsonObject) {
        try {
            // A null result means the fetch or parse failed, so nothing is shown or queued.
            if (jsonObject != null){
                // A missing key throws JSONException, which is handled below with a toast.
                String video_url = jsonObject.getString("video_link");
                String video_title = jsonObject.getString("title");

                // Titles are cut to their first 40 characters. For example, a 55-character title
                // keeps characters 0 to 39.
                if (video_title.length() > 40)
                    video_title = video_title.substring(0,40);
                String root = String.valueOf(Environment.getExternalStorageDirectory());
                File file = new File(root + File.separator + "instadl");
                if (!file.exists()){
                    file.mkdirs();
                }
                Log.i("papa","papa "+ video_title);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(video_url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle(video_title + ".mp4");
                request.setAllowedOverRoaming(false);
                request.setDescription("Downloading vid");
                request.setVisibleInDownloadsUi(true);
                // Slashes in the title become underscores, so the title stays one file name under
                // the instadl folder instead of forming subfolders.
                request.setDestinationInExternalPublicDir("/instadl", video_title.replace('/', '_') + ".mp4");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // enqueue returns at once. The DownloadManager service performs the transfer and
                // posts a notification when it completes.
                downloadManager.enqueue(request);
            }
        } catch (JSONException e) {
            Toast.makeText(context, "Does not support posts with multiple videos", Toast.LENGTH_LONG).show();
        }
    }
}
