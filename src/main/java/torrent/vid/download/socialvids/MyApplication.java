/*
 * Holds process-wide state: a static list of AppInfo records filled by AppListHandler, the
 * LoadCallback that handler notifies, and the success flag it stores. Startup installs MultiDex
 * before anything else and initializes the Audience Network SDK in onCreate.
 */
package torrent.vid.download.socialvids;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class MyApplication extends Application {

    int successCode;
    LoadCallback listener;

    public static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

    public static final class AppInfo {
        String appName= "";
        String packageName= "";
        String appIcon= "";
        String privacyPolicy;
        String moreApps;
    }
    AsyncHttpClient httpClient = new AsyncHttpClient();

    public interface LoadCallback {
        void onLoadFailed();
        void onLoadSucceeded();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext so secondary dex files are available before onCreate
        // loads classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

    }



    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


}
