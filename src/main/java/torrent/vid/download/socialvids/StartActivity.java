/*
 * Shows a start screen with a get-started button, a list of promoted apps, and optional
 * full-screen ads. In onCreate it registers a close broadcast receiver and installs a
 * MyApplication.LoadCallback on the application. It then clears MyApplication.apps and posts the
 * package name to the ad service, and reports an install once per device. The listener is assigned
 * before the request is posted. On success the callback fills the static adList that AdAdapter and
 * the item click listener read. It also creates the AdMob or Facebook interstitial that the button
 * handler later checks. Every path out of the button, and every ad close or dismiss callback,
 * starts TapToStartActivity; onDestroy undoes the receiver and the listener.
 */
package torrent.vid.download.socialvids;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StartActivity extends AppCompatActivity {

    private Activity activity;
    Context context;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static String installPrefMax = "install_pref_max";
    ImageView getStartedButton;
    /**
     * Once onLoadSucceeded assigns it, this is the same list object as MyApplication.apps, so
     * MyApplication.apps.clear() in a later onCreate empties it as well. AdAdapter and the item
     * click listener both index into it, so their positions always match.
     */
    public static ArrayList<MyApplication.AppInfo> adList = new ArrayList<>();
    /**
     * Used only for the install-count post; the promoted-app request goes through
     * application.httpClient instead.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient();
    RecyclerView adRecyclerView;
    private AdAdapter adAdapter;
    RelativeLayout localAdLayout;
    /**
     * Holds the "success" integer from the install-count response; it is read only to build the
     * toast text.
     */
    int updateCount = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy, so both calls refer to this one
     * instance.
     */
    private CloseReceiver closeReceiver;

    /**
     * Needs admobInterstitial to be non-null. It is called only right after the field is created
     * in onLoadSucceeded, and from that ad's own onAdClosed, so a fresh ad is requested after each
     * showing.
     */
    final void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        this.admobInterstitial.loadAd(adRequest);
    }

    /**
     * Super is not called, so the default back behavior of finishing this activity does not run;
     * it stays until ACTION_CLOSE arrives or it is destroyed.
     */
    @Override
    public void onBackPressed() {
        // Back opens the exit screen instead of leaving.
        Intent intent = new Intent(this.context, AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Wires the button first, then hides the local ad area. The rest runs inside one try block, so
     * an exception there silently skips every later setup step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_start);
            this.context = this;
            this.activity = this;
            this.getStartedButton = findViewById(R.id.btn_getStarted);
            this.getStartedButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // Only the first config is consulted. When an interstitial is loaded it is
                    // shown and navigation waits for its close callback; otherwise the app goes
                    // straight on. A checkAd other than "admob" or "fb" makes the tap do nothing.
                    if (Splace_Activity.configs != null && Splace_Activity.configs.size() > 0) {
                        if (Splace_Activity.configs.get(0).checkAd.equals("admob")) {
                            // AdConfig2.interstitialEnabled gates only the AdMob branch; the
                            // Facebook branch does not check it.
                            if (AdConfig2.interstitialEnabled) {
                                // The null check covers taps before onLoadSucceeded has run, or
                                // after onLoadFailed, since the field is only assigned on success.
                                // Either way the tap navigates directly.
                                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                                    admobInterstitial.show();
                                } else {
                                    Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                                    // With FLAG_ACTIVITY_CLEAR_TOP an existing
                                    // TapToStartActivity is reused rather than stacked.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    StartActivity.this.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                StartActivity.this.startActivity(intent);
                            }
                        } else if (Splace_Activity.configs.get(0).checkAd.equals("fb")) {
                            // Same fallback for Facebook: with no ad object yet, or one that is
                            // not loaded, the tap goes straight on instead of waiting for
                            // onInterstitialDismissed.
                            if (StartActivity.this.facebookInterstitial == null || !StartActivity.this.facebookInterstitial.isAdLoaded()) {
                                Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                StartActivity.this.startActivity(intent);
                            } else {
                                StartActivity.this.facebookInterstitial.show();
                            }
                        }
                    } else {
                        Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        StartActivity.this.startActivity(intent);
                    }
                }
            });

            // Stays hidden if the load fails; only onLoadSucceeded makes it visible.
            localAdLayout = findViewById(R.id.localad);
            localAdLayout.setVisibility(View.GONE);

        // Everything up to the end of onCreate shares this try. If registerReceiver throws, for
        // example, the listener and both server requests are never set up.
        try {

            // CloseReceiver finishes this activity whenever a broadcast with this action arrives
            // while it is registered.
            final IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, filter);

        final MyApplication application = (MyApplication) getApplication();
        // Assigned before the post at the end of this block, so the callback object is already in
        // place when the request is sent.
        application.listener = new MyApplication.LoadCallback() {
            @Override
            public void onLoadSucceeded() {

                // Takes the list by reference, not a copy, so later changes to MyApplication.apps
                // show up in adList and in the adapter.
                adList = MyApplication.apps;

                try {
                    // The first entry's privacyPolicy is passed as both the second and third
                    // argument. With an empty list, get(0) throws and the empty catch skips this
                    // whole block, but execution still continues to the layout code below.
                    b.a.a.a.d dialog = new b.a.a.a.d(StartActivity.this, adList.get(0).privacyPolicy, adList.get(0).privacyPolicy);
                    // The anonymous a() finishes this activity when the dialog object invokes it.
                    dialog.e_3 = new b.a.a.a.d.b_2() {
                        @Override
                        public void a() {
                            finish();
                        }
                    };
                    // Paragraphs are handed over by successive a(String) calls, so their order
                    // here is the order passed in.
                    dialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                    dialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                    dialog.a("1. Your prior permission.");
                    dialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                    dialog.a("3. By requests from public and governmental authorities.");
                    dialog.a("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
                    dialog.a("Privacy Policy Changes.");
                    dialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

                    // The colour and text fields are all set before the no-argument a() call
                    // below, so a() runs with the object fully configured.
                    dialog.a_5 = Color.parseColor("#222222");
                    dialog.b_4 = (androidx.core.content.ContextCompat.getColor(StartActivity.this, R.color.colorAccent));
                    dialog.c_3 = "Terms of Service";
                    dialog.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                    dialog.a();
                }
                catch (Exception ex)
                {
                }

                // Made visible even when adList is empty; in that case the RecyclerView below gets
                // no adapter or layout manager.
                localAdLayout.setVisibility(View.VISIBLE);
                boolean hasAds = false;
                if (adList != null && adList.size() > 0) {
                    hasAds = true;
                }
                if (hasAds) {

                    adRecyclerView = findViewById(R.id.ad_recycle_view);
                    adRecyclerView.setHasFixedSize(true);
                    adRecyclerView.setLayoutFrozen(true);

                    // A span count of 1 gives a single column, so the grid behaves as a plain
                    // vertical list; setSpanCount(1) only repeats the constructor value.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    mLayoutManager.setSpanCount(1);
                    adRecyclerView.setLayoutManager(mLayoutManager);

                    adAdapter = new AdAdapter(context);
                    adRecyclerView.setAdapter(adAdapter);

                    // The position passed in is used directly as an index into adList, relying on
                    // the adapter showing that same list in the same order.
                    ItemClickSupport.from(adRecyclerView).itemClickListener =
                            new ItemClickSupport.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    String pkgName = adList.get(position).packageName;

                                    try {

                                        // Tries the market: scheme first. When no installed
                                        // activity handles it, ActivityNotFoundException drops to
                                        // the Play Store web address with the same id.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
                                    }
                                }
                            };
                }


                // With ads disabled, neither interstitial is created, so every button tap
                // navigates directly.
                if (AdConfig2.adsEnabled) {
                    final com.kaopiz.kprogresshud.f hudBuilder = com.kaopiz.kprogresshud.f.a(StartActivity.this)
                            .a(com.kaopiz.kprogresshud.f.b_2.a)
                            .a("Please wait");
                    hudBuilder.f_3 = 100;
                    final com.kaopiz.kprogresshud.f hud = hudBuilder.c();
                    hud.a();
                    if (hud.d()) {
                        hud.b();
                    }
                    // The Runnable posts through a Handler on the calling thread's Looper, and
                    // calls e() on hud 2500 ms after this point.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            hud.e();
                        }
                    }, 2500);
                    // The provider is picked again from the first config, matching the choice made
                    // in the button handler, so the object created here is the one the tap checks.
                    if (Splace_Activity.configs != null && Splace_Activity.configs.size() > 0) {
                        if (Splace_Activity.configs.get(0).checkAd.equals("admob")) {
                            try {
                                // Built with the application context rather than the activity; any
                                // exception in this setup leaves the field null or unloaded, and
                                // taps then navigate directly.
                                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                                if (AdConfig2.adsEnabled) {
                                    admobInterstitial.setAdUnitId(AdConfig2.admobInterstitialId);
                                    admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                        // Navigation happens only here once an ad was shown. The
                                        // reload keeps an ad ready for the next tap on the button.
                                        public void onAdClosed() {
                                            Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            StartActivity.this.startActivity(intent);
                                            loadAdRequest();
                                        }

                                        // A failed load only calls super, so isLoaded() stays
                                        // false and the next tap takes the direct path.
                                        public void onAdFailedToLoad(int i) {
                                            super.onAdFailedToLoad(i);
                                        }

                                        public void onAdLoaded() {
                                        }
                                    });
                                    // First request; until it completes, taps fall through to
                                    // direct navigation.
                                    loadAdRequest();
                                }
                            } catch (Exception e1) {
                            }
                        } else if (Splace_Activity.configs.get(0).checkAd.equals("fb") && AdConfig2.adsEnabled) {
                            // The placement id comes from fbInter1 of the first config.
                            facebookInterstitial = new com.facebook.ads.InterstitialAd(StartActivity.this, Splace_Activity.configs.get(0).fbInter1);
                            try {
                                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                                    // Errors are ignored; isAdLoaded() then stays false and the
                                    // button navigates without an ad.
                                    public void onError(Ad ad, AdError adError) {
                                    }

                                    public void onAdLoaded(Ad ad) {
                                    }

                                    public void onAdClicked(Ad ad) {
                                    }

                                    // Same pattern as the AdMob close: navigate, then load again
                                    // so a later tap can show a new ad.
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        StartActivity.this.startActivity(intent);
                                        facebookInterstitial.loadAd();
                                    }

                                    public void onLoggingImpression(Ad ad) {
                                    }

                                    public void onInterstitialDisplayed(Ad ad) {
                                    }
                                });
                                // Initial load; the button checks isAdLoaded() before showing.
                                facebookInterstitial.loadAd();
                            } catch (Exception e2) {
                            }
                        }
                    }
                }
            }

            // Builds the same text set as on success, but takes the address from
            // AdConfig2.privacyPolicyUrl, since there is no app list to read it from. No promoted
            // list or interstitial is set up here, so taps always navigate directly.
            @Override
            public void onLoadFailed() {
                try {
                    b.a.a.a.d dialog = new b.a.a.a.d(StartActivity.this, AdConfig2.privacyPolicyUrl, AdConfig2.privacyPolicyUrl);
                    dialog.e_3 = new b.a.a.a.d.b_2() {
                        @Override
                        public void a() {
                            finish();
                        }
                    };
                    dialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                    dialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                    dialog.a("1. Your prior permission.");
                    dialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                    dialog.a("3. By requests from public and governmental authorities.");
                    dialog.a("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
                    dialog.a("Privacy Policy Changes.");
                    dialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

                    dialog.a_5 = Color.parseColor("#222222");
                    dialog.b_4 = (androidx.core.content.ContextCompat.getColor(StartActivity.this, R.color.colorAccent));
                    dialog.c_3 = "Terms of Service";
                    dialog.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                    dialog.a();
                }
                catch (Exception ex)
                {
                }
            }
        };
        // Emptied before the request so that the result, and adList if it already shares this
        // object, does not keep entries from an earlier load.
        MyApplication.apps.clear();
        RequestParams params = new RequestParams();
        // The server is told which package is asking, through the "packagename" form field.
        params.put("packagename", application.getApplicationContext().getPackageName());
        // AppListHandler gets the application object, which holds both the apps list and the
        // listener assigned above.
        application.httpClient.post("http://ads.example/localadservice/getalladsnew.php", params, new AppListHandler(application));


            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // Report the install once per device
            if (!prefs.getBoolean("install_pref_vd", false))
            {

            // Runs once per install, guarded by the "install_pref_vd" flag read just above.
            RequestParams params1 = new RequestParams();
            params1.put("packagename", context.getPackageName());
            httpClient.post("http://ads.example/localadservice/updatedownloadcount.php", params1, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    try {
                        // JSON Object
                        JSONObject obj = new JSONObject(String.valueOf(response));
                        updateCount = obj.getInt("success");
                        // The toast shows the raw counter value returned by the server.
                        Toast.makeText(getApplicationContext(), "updatecounter = "+updateCount, Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // When the response returned by REST has Http response code other than '200'
                @Override
                public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {

                }
            });


            // The flag is written right after the post is queued, before any response arrives, so
            // the report is attempted at most once even when the request fails.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("install_pref_vd", true);
            edit.apply(); }

        }catch (Exception e){}


    }

    /**
     * Undoes the two registrations from onCreate. Clearing the application's listener drops its
     * reference to this activity's callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in onCreate.
        unregisterReceiver(closeReceiver);
        ((MyApplication) getApplication()).listener = null;
    }


    /**
     * An inner class, so finish() acts on the enclosing StartActivity.
     */
    final class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action again even though the filter already limits delivery to
            // "ACTION_CLOSE".
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }



    /**
     * Reads the outer static adList at count and bind time rather than holding its own copy. Its
     * contents therefore track whatever list adList points to at that moment.
     */
    public final class AdAdapter extends RecyclerView.Adapter
    {
        Context context;

        public AdAdapter (Context context) {
            this.context = context;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Equals the number of promoted apps; it is zero after MyApplication.apps is cleared
            // if adList shares that list.
            return adList.size();
        }


        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);

            // create ViewHolder

            AppViewHolder viewHolder = new AppViewHolder(itemLayoutView);
            // Each row is inflated from adview_listitem and wrapped in AppViewHolder, which
            // onBindViewHolder casts back.
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            final AppViewHolder appViewHolder = (AppViewHolder) holder;
            // A failure in one row, such as a bad icon address, is swallowed, so that row may show
            // only partly bound content while the others still bind.
            try {
                //	Loading image from url
                Picasso.with(StartActivity.this).load(adList.get(position).appIcon).into(appViewHolder.appIcon, null);

                appViewHolder.appName.setText(adList.get(position).appName);
                // setTextSize(float) uses scaled pixels. Selecting the view is what lets a
                // TextView marquee scroll, when its layout enables marquee ellipsizing.
                appViewHolder.appName.setTextSize(11);
                appViewHolder.appName.setSelected(true);

            } catch (Exception e) {
            }
        }

    }
}
