/*
 * Asks a JSON endpoint at the given URL for a video's direct url and title, then queues that url
 * with the system DownloadManager as an mp4 in the public tubedl folder. All the work starts in
 * the constructor: a new Volley queue runs the request, and its listeners are called back on the
 * main thread, so creating the object is enough.
 */
package torrent.vid.download.socialvids;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

final class TubeDownloader{
    public TubeDownloader(final Context context, String url) {

        Volley.newRequestQueue(context).add(new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject response) {
                try {
                    // A missing url or title key throws JSONException, which is only logged, so
                    // nothing is queued.
                    String video_url = response.getString("url");
                    String video_title= response.getString("title");
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(video_url);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setTitle(video_title+".mp4");
                    request.setAllowedOverRoaming(false);
                    request.setDescription("Downloading vid");
                    request.setVisibleInDownloadsUi(true);
                    // Slashes in the title become underscores so it stays a single file name.
                    // Unlike DownloadTask, this path does not shorten the title.
                    request.setDestinationInExternalPublicDir("/tubedl", video_title.replace('/', '_')+".mp4");
                    downloadManager.enqueue(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are printed to standard output only, and no message
                // reaches the user.
                System.out.println(error.getMessage());

            }
        }));
    }
}
