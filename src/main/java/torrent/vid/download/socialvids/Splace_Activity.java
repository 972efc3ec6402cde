/*
 * Splash screen that first settles storage permission, then posts the package name to an ad-config
 * service and either shows an interstitial or goes straight to StartActivity. fetchAdConfig and
 * scheduleTimeout are always started together. The timer opens StartActivity after six seconds
 * unless the first parsed config names "admob" or "fb", in which case the timer is cancelled and
 * that network's interstitial drives navigation from its callbacks. Parsed configs are kept in the
 * public static configs list, and a denied permission finishes the screen without moving on.
 */
package torrent.vid.download.socialvids;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splace_Activity extends Activity {


    /**
     * Set in onCreate and used as the context and activity for the permission check and request.
     */
    private Context context;
    private Activity activity;
    /**
     * Cleared and refilled only when a response carries a success flag of 1, so it reflects the
     * most recent such response.
     */
    public static ArrayList<AdConfig> configs = new ArrayList<>();
    private int successCode;
    private Timer timer;
    /**
     * Set by the timeout task and read before starting an ad, so an ad is not loaded after
     * StartActivity has already been launched.
     */
    boolean timerFired;
    /**
     * Both ads are kept as fields so their listeners can call show() later, after the delay.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    InterstitialAd fbInterstitial;
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Arms a one-shot Timer whose task runs on the Timer's own background thread after 6000 ms and
     * opens StartActivity.
     */
    private void scheduleTimeout() {

        TimerTask action = new TimerTask() {
            @Override
            public final void run() {

                // Marked before navigating so a config response that arrives later sees it and
                // skips loading an ad.
                timerFired = true;
                Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        };
        timer = new Timer();
        timer.schedule(action, 6000);
    }

    private void fetchAdConfig() {
        RequestParams requestParams = new RequestParams();
        // The service receives the running app's package name as "packagename".
        requestParams.put("packagename",
                getApplicationContext().getPackageName());

        client.post("http://ads.example/adservice/get_config.php",
                requestParams, new JsonHttpResponseHandler() {
                    @Override
                    public final void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        timer.cancel();
                        Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            successCode = jsonObject.getInt("success");
                            // Any flag other than 1 creates no ad, so the still-running timer does
                            // the navigation.
                            if (successCode == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Clearing first keeps entries from an earlier response from
                                // mixing with this one.
                                configs.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    // A missing key or a value of the wrong type throws
                                    // JSONException. That abandons the loop, leaves configs partly
                                    // filled and leaves the timer running.
                                    boolean check_native = data.getBoolean("check_native");
                                    String packagename = data.getString("packagename");
                                    String native_url = data.getString("native_url");
                                    String check_ad = data.getString("check_ad");
                                    String admob_appid = data.getString("admob_appid");
                                    String admob_interid = data.getString("admob_interid");

                                    String fbinter1 = data.getString("fbinter1");
                                    String fbinter2 = data.getString("fbinter2");
                                    String fbinter3 = data.getString("fbinter3");
                                    String fbinter4 = data.getString("fbinter4");
                                    String fbinter5 = data.getString("fbinter5");
                                    String fbnative_banner1 = data.getString("fbnative_banner1");
                                    String fbnative_banner2 = data.getString("fbnative_banner2");
                                    String fbnative1 = data.getString("fbnative1");
                                    String fbnative2 = data.getString("fbnative2");
                                    String fbnative3 = data.getString("fbnative3");
                                    AdConfig adConfig = new AdConfig();
                                    adConfig.checkNative = check_native;
                                    adConfig.packageName = packagename;
                                    adConfig.nativeUrl = native_url;
                                    adConfig.checkAd = check_ad;
                                    adConfig.admobAppId = admob_appid;
                                    adConfig.admobInterstitialId = admob_interid;
                                    adConfig.fbInter1 = fbinter1;
                                    adConfig.fbInter2 = fbinter2;
                                    adConfig.fbInter3 = fbinter3;
                                    adConfig.fbInter4 = fbinter4;
                                    adConfig.fbInter5 = fbinter5;
                                    adConfig.fbNativeBanner1 = fbnative_banner1;
                                    adConfig.fbNativeBanner2 = fbnative_banner2;
                                    adConfig.fbNative1 = fbnative1;
                                    adConfig.fbNative2 = fbnative2;
                                    adConfig.fbNative3 = fbnative3;

                                    configs.add(adConfig);
                                }

                                // Only the first entry picks the network, and the comparison is
                                // exact and case-sensitive. For example, "AdMob" matches neither
                                // branch, so the timer navigates after six seconds.
                                if (!configs.isEmpty() && configs.get(0).checkAd.equals("admob")) {
                                    // The timer is stopped before the ad is loaded, so the timeout
                                    // cannot leave the screen while the ad is on show. purge then
                                    // drops the cancelled task from the timer's queue.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                    // If the timeout already ran, StartActivity is open and this
                                    // activity is finishing, so no ad is started.
                                    if (!timerFired) {
                                        try {

                                            // The SDK is initialized with the app id taken from
                                            // the config rather than a fixed one.
                                            MobileAds.initialize(Splace_Activity.this
                                                    , configs.get(0).admobAppId);

                                            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(Splace_Activity.this);
                                            admobInterstitial.setAdUnitId(configs.get(0).admobInterstitialId);
                                            admobInterstitial.loadAd(new AdRequest.Builder().
                                                    build());

                                            admobInterstitial
                                                    .setAdListener(new AdListener() {
                                                        @Override
                                                        public final void onAdLoaded() {
                                                            // The showingAd view stays visible for 4000 ms
                                                            // before the ad is shown, and it is hidden again
                                                            // just before show() is called.
                                                            findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public final void run() {

                                                                    findViewById(R.id.showingAd).setVisibility(View.GONE);
                                                                    admobInterstitial.show();

                                                                }
                                                            }, 4000);
                                                        }

                                                        @Override
                                                        public final void onAdOpened() {}

                                                        @Override
                                                        public final void onAdFailedToLoad(int errorCode) {
                                                            // A load failure navigates at once, since the timer
                                                            // was already cancelled and nothing else would move
                                                            // on.
                                                            Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                            startActivity(intent);
                                                            finish();
                                                        }

                                                        @Override
                                                        public final void onAdLeftApplication() {}

                                                        @Override
                                                        public final void onAdClosed() {
                                                            // Closing the ad is the normal exit from the AdMob
                                                            // path.
                                                            Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    });
                                        } catch (Exception e) {
                                        }
                                    }
                                } else if (!configs.isEmpty() && configs.get(0).checkAd.equals("fb")) {
                                    if (timer != null) {
                                        timer.cancel();

                                        timer.purge();
                                    }
                                    if (!timerFired) {
                                        // Only fbInter1 from the first config is used for this
                                        // interstitial.
                                        fbInterstitial = new InterstitialAd(getApplicationContext(),
                                                configs.get(0).fbInter1);

                                        try {
                                            fbInterstitial
                                                    .setAdListener(new InterstitialAdListener() {
                                                        @Override
                                                        public final void onInterstitialDisplayed(Ad ad) {
                                                        }

                                                        @Override
                                                        public final void onInterstitialDismissed(Ad ad) {
                                                            // Dismissal is the normal exit from the Audience
                                                            // Network path.
                                                            Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                            startActivity(intent);
                                                            finish();
                                                        }

                                                        @Override
                                                        public final void onError(Ad ad, AdError adError) {
                                                            // On an error the activity moves on immediately,
                                                            // because the cancelled timer would not.
                                                            Intent intent = new Intent(Splace_Activity.this, StartActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                            startActivity(intent);
                                                            finish();
                                                        }

                                                        @Override
                                                        public final void onAdLoaded(Ad ad) {
                                                            // Same 4000 ms pause as the AdMob path, with
                                                            // showingAd visible until just before show().
                                                            findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public final void run() {

                                                                    findViewById(R.id.showingAd).setVisibility(View.GONE);
                                                                    fbInterstitial.show();
                                                                }
                                                            }, 4000);
                                                        }

                                                        @Override
                                                        public final void onAdClicked(Ad ad) {
                                                        }

                                                        @Override
                                                        public final void onLoggingImpression(Ad ad) {
                                                        }
                                                    });
                                            // Loading starts only after the listener is attached,
                                            // so the load and error callbacks go to it.
                                            fbInterstitial.loadAd();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged. The timer keeps running unless this
                            // response's first config had already cancelled it.
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, so the order of these steps
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        context = this;
        activity = this;
        try
        {
            // On API 21 and lower the permission check is skipped and loading begins straight
            // away.
            if (Build.VERSION.SDK_INT > 21) {
                int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean havePermission = true;

                // only asks again when neither permission is granted
                if (writePermission != PackageManager.PERMISSION_GRANTED && readPermission != PackageManager.PERMISSION_GRANTED) {
                    havePermission = false;
                }
                if (!havePermission) {
                    // Request code 1 must match the check in onRequestPermissionsResult, which
                    // continues or finishes based on the answer.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // The config request and the timeout start together, so the six seconds also
                    // cover the network round trip and the ad load.
                    fetchAdConfig();
                    scheduleTimeout();
                }
            } else {
                fetchAdConfig();
                scheduleTimeout();
            }
        }
        catch (Exception e)
        {
        }
    }


    @Override
  public   void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == 1) {
            // Both grants are required, in request order: write at index 0, then read at index 1.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                fetchAdConfig();
                scheduleTimeout();
            } else {
                // A refusal finishes the splash without opening StartActivity.
                finish();
            }
        }
    }

    @Override
   protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the flag is false whenever the screen comes
        // to the foreground, until the timeout task sets it.
        timerFired = false;
    }
}
