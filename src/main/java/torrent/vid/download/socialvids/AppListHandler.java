/*
 * Turns a JSON list of app entries, received through the async HTTP client, into
 * MyApplication.AppInfo records and reports the outcome to the LoadCallback held by the
 * application. When the response's success flag is 1, each element of the data array becomes one
 * entry appended to the shared static list, and the first element's AdMob ids are copied into
 * AdConfig2's static fields. A failed request, any other flag value or a JSON parsing error ends
 * in onLoadFailed instead. The listener is null-checked each time, so with none registered the
 * outcome is silent.
 */
package torrent.vid.download.socialvids;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppListHandler extends JsonHttpResponseHandler   {

    final MyApplication application;
    AppListHandler(MyApplication application) {
        this.application = application;
    }


    @Override
    public final void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        if (application.listener != null) {
            application.listener.onLoadFailed();
        }
    }
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (application.listener != null) {
            application.listener.onLoadFailed();
        }
    }
    @Override
    public final void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }


    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(response));
             // getInt throws JSONException when "success" is missing, so that case goes to the
             // catch block and is reported as a failure.
             application.successCode = jsonObject.getInt("success");

            if (application.successCode == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject data = jsonArray.getJSONObject(index);

                    // A missing key in any entry throws here and abandons the remaining entries.
                    String app_name = data.getString("app_name");
                    String package_name = data.getString("package_name");
                    String app_icon = data.getString("app_icon");
                    String privacypolicy = data.getString("privacypolicy");
                    String moreapps = data.getString("moreapps");
                    String admob_inter = data.getString("admob_inter");
                    String admob_banner = data.getString("admob_banner");
                    String admob_native = data.getString("admob_native");
                    String admob_appid = data.getString("admob_appid");


                    MyApplication.AppInfo appInfo = new MyApplication.AppInfo();
                    appInfo.appName = app_name;
                    appInfo.packageName = package_name;
                    appInfo.appIcon = app_icon;
                    appInfo.privacyPolicy = privacypolicy;
                    appInfo.moreApps = moreapps;

                    // the first entry carries the AdMob ids for this app
                    if (index == 0) {
                        AdConfig2.admobInterstitialId = admob_inter;
                        AdConfig2.admobBannerId = admob_banner;
                        AdConfig2.admobNativeId = admob_native;
                        AdConfig2.admobAppId = admob_appid;

                        AdConfig2.adsLoaded = true;
                    }
                    // The list is not cleared here, so each successful call adds to entries kept
                    // from earlier calls.
                    MyApplication.apps.add(appInfo);
                }

                if (application.listener != null) {
                    application.listener.onLoadSucceeded();
                }

            } else if (application.listener != null) {
                application.listener.onLoadFailed();
            }
        } catch (JSONException e) {
            // Entries already appended before the error stay in the list, and AdConfig2 may
            // already be filled, even though failure is reported.
            e.printStackTrace();
            if (application.listener != null) {
                application.listener.onLoadFailed();
            }
        }
    }
}
