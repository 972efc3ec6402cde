/*
 * Runs the start screen that leads into Torrent_MainActivity, optionally through an interstitial
 * ad, while showing a row of promoted apps and native ads. onCreate reads shared static state:
 * StartActivity.adList feeds the promoted-app row and the more-apps link, and the first entry of
 * Splace_Activity.configs picks AdMob or Facebook loading, gated by AdConfig2 flags. The
 * tap-to-start handler reads the same entry to choose which interstitial to show. That
 * interstitial's close or dismiss listener is what starts Torrent_MainActivity, so the loaders in
 * onCreate must run before a tap can show an ad. Back goes to AdViewExitActivity.
 */
package torrent.vid.download.socialvids;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.kaopiz.kprogresshud.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ad objects as fields because the asynchronous load listeners and the click handlers
 * set up in onCreate reach them after onCreate returns.
 */
public class TapToStartActivity extends AppCompatActivity {

    ImageView taptostartButton,moreAppButton,rateButton;
    Context context;
    RelativeLayout localAdLayout;
    /**
     * Facebook interstitial, created only on the "fb" config path. The tap handler null-checks it,
     * because on the "admob" path it stays null.
     */
    InterstitialAd interstitialAd;
    NativeAd nativeAd;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeBannerAdContainer;
    /**
     * AdMob interstitial, created only on the "admob" config path. loadInterstitial needs it to be
     * non-null.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Each is set to 1 by the tap handler for the matching ad network.
     */
    int fbClicked, admobClicked;
    /**
     * Reassigned by whichever Facebook native onAdLoaded runs last, so it holds the most recently
     * inflated ad layout. The AdMob fallback in onError uses a local of the same name instead.
     */
    LinearLayout adView;
    /**
     * Set in the Facebook native onAdLoaded. The banner callback declares a local with the same
     * name that points at the ad-choices container instead.
     */
    LinearLayout nativeAdContainer;
    private RecyclerView adRecyclerView;
    private AdRecyclerAdapter adapter;

    /**
     * Requests a fresh AdMob interstitial. It is called once after the listener is attached and
     * again after each close, so the next tap can find a loaded ad. admobInterstitial must already
     * exist.
     */
    final void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        admobInterstitial.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back never reaches super.onBackPressed(), so this screen is not finished here. It opens
        // AdViewExitActivity with FLAG_ACTIVITY_CLEAR_TASK instead.
        Intent intent = new Intent(context, AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);

        taptostartButton = findViewById(R.id.btn_taptostart);
        moreAppButton = findViewById(R.id.btn_moreapp);
        rateButton = findViewById(R.id.rate);
        // Stored before the adapter and click listeners are built, because they start activities
        // through this field.
        context=this;
        localAdLayout= findViewById(R.id.localad);
        localAdLayout.setVisibility(View.GONE);
        localAdLayout.setVisibility(View.VISIBLE);


        // The row is set up only for a non-null, non-empty list. This also protects
        // AdRecyclerAdapter.getItemCount, which calls size() with no null check.
        boolean isLocalAd = false;
        if (StartActivity.adList != null) {
            if (StartActivity.adList.size() > 0) {
                isLocalAd = true;
            }
        }
        if (isLocalAd) {
            adRecyclerView = findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // A frozen RecyclerView postpones layout requests and drops scroll calls, which suits
            // a fixed row of promo items.
            adRecyclerView.setLayoutFrozen(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            adRecyclerView.setLayoutManager(layoutManager);
            adapter = new AdRecyclerAdapter(context);
            adRecyclerView.setAdapter(adapter);
            // The click position indexes StartActivity.adList, the same list and order the adapter
            // binds from.
            ItemClickSupport.from(adRecyclerView).itemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public final void onItemClick(int position) {
                    // String.valueOf turns a null package name into the text "null" instead of
                    // throwing.
                    String pkgName = StartActivity.adList.get(position).packageName;
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + String.valueOf(pkgName))));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + String.valueOf(pkgName))));
                    }
                }
            };
        }




        // Ads are set up only when AdConfig2.adsEnabled is set and the config list has at least
        // one entry. Only the first entry is read. A checkAd value other than "admob" or "fb"
        // loads no ads, and a null checkAd throws at the equals call.
        if (AdConfig2.adsEnabled && Splace_Activity.configs != null && Splace_Activity.configs.size() > 0) {
            // The built value is made final so the delayed Runnable below can call e() on it.
            f progressBuilder = f.a(this)
                    .a(f.b_2.a).a("Please wait");
            progressBuilder.f_3 = 100;
            final f hud = progressBuilder.c();
            hud.a();
            if (hud.d())
                hud.b();
            // A Handler created without a Looper binds to the calling thread's looper, here the
            // main thread, so run() executes on the UI thread 2500 ms later. It runs whether or
            // not any ad loads.
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    hud.e();
                }
            }, 2500);
            if (Splace_Activity.configs.get(0).checkAd.equals("admob")) {

                // Each AdMob load sits in its own try with an empty catch, so an exception in one
                // loader does not skip the next. The medium card is made visible only from the
                // load callback, once an ad has arrived.
                try {
                    if (AdConfig2.admobEnabled) {
                        MobileAds.initialize(this, AdConfig2.admobAppId);
                        new AdLoader.Builder(this, AdConfig2.admobNativeId)
                                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                        findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
                                        NativeTemplateStyle styles =
                                                new NativeTemplateStyle.Builder().build();
                                        TemplateView template = findViewById(R.id.admobmediumnative);
                                        template.setStyles(styles);
                                        template.setNativeAd(unifiedNativeAd);
                                    }
                                })
                                .build().loadAd(new AdRequest.Builder().build());
                    }
                } catch (Exception e) {
                }
                // A second loader uses the same native unit id and fills the small template card.
                // It is again made visible only on load.
                try {
                    if (AdConfig2.admobEnabled) {
                        MobileAds.initialize(this, AdConfig2.admobAppId);
                        new AdLoader.Builder(this, AdConfig2.admobNativeId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                                NativeTemplateStyle styles =
                                        new NativeTemplateStyle.Builder().build();
                                TemplateView template = findViewById(R.id.admobsmallnative);
                                template.setStyles(styles);
                                template.setNativeAd(unifiedNativeAd);
                            }
                        }).build().loadAd(new AdRequest.Builder().build());
                    }
                } catch (Exception e) {
                }
                try {
                    // Created on this path regardless of admobEnabled. The listener and first load
                    // depend on adsEnabled, which the enclosing condition already requires.
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                    if (AdConfig2.adsEnabled) {
                        admobInterstitial.setAdUnitId(AdConfig2.admobInterstitialId);
                        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                            public final void onAdLoaded() {
                            }

                            // Navigation happens here, not in the tap handler. Closing the ad
                            // starts the main screen and then reloads, so returning to this screen
                            // can show another ad.
                            public final void onAdClosed() {
                                Intent intent = new Intent(TapToStartActivity.this, Torrent_MainActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP an existing
                                // Torrent_MainActivity in the task is brought forward and the
                                // activities above it are finished.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                loadInterstitial();
                            }

                            // Only passes the failure on. A failed load leaves isLoaded() false,
                            // so a tap goes straight to the main screen.
                            public final void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                            }
                        });
                        loadInterstitial();
                    }
                } catch (Exception e) {
                }


            } else if (Splace_Activity.configs.get(0).checkAd.equals("fb")) {

                // The Facebook path reads its unit ids from the config entry, not from AdConfig2,
                // and does not check admobEnabled for the native ads.
                nativeBannerAd = new NativeBannerAd(this, Splace_Activity.configs.get(0).fbNativeBanner1);

                NativeAdListener nativeAdListener = new NativeAdListener() {
                    public final void onMediaDownloaded(Ad ad) {
                    }

                    public final void onError(Ad ad, AdError adError) {
                    }

                    public final void onAdLoaded(Ad ad) {
                        // The identity check ensures the callback belongs to the ad this activity
                        // currently holds before views are built from it.
                        if (nativeBannerAd != null) {
                            if (nativeBannerAd == ad) {
                                // This local shadows the field for the rest of the block and
                                // refers to the same object.
                                NativeBannerAd nativeBannerAd = TapToStartActivity.this.nativeBannerAd;
                                // Each successful load inflates a new native_banner_ad_layout and
                                // adds it to the container. Any earlier registration is cleared
                                // first so the ad is bound only to the new views.
                                nativeBannerAd.unregisterView();
                                nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                                LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
                                adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeBannerAdContainer, false);
                                nativeBannerAdContainer.addView(adView);
                                RelativeLayout nativeAdContainer = adView.findViewById(R.id.ad_choices_container);
                                // The container is cleared before the AdOptionsView goes in at
                                // index 0, so it holds exactly one options view.
                                AdOptionsView adOptionsView = new AdOptionsView(TapToStartActivity.this, nativeBannerAd, nativeBannerAdContainer);
                                nativeAdContainer.removeAllViews();
                                nativeAdContainer.addView(adOptionsView, 0);
                                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                                // INVISIBLE, not GONE, keeps the button's space in the layout when
                                // the ad has no call to action.
                                nativeAdCallToAction.setVisibility(
                                        !nativeBannerAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
                                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                                // Only the title and the call-to-action button are registered as
                                // clickable. The icon view is passed separately for the SDK to
                                // render.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                clickableViews.add(nativeAdCallToAction);
                                nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
                            }
                        }
                    }

                    public final void onLoggingImpression(Ad ad) {
                    }

                    public final void onAdClicked(Ad ad) {
                    }
                };

                nativeBannerAd.setAdListener(nativeAdListener);
                nativeBannerAd.loadAd();


                // Second Facebook request, a full native ad with its own unit id from the same
                // config entry.
                nativeAd = new NativeAd(TapToStartActivity.this,Splace_Activity.configs.get(0).fbNative1);

                NativeAdListener nativeAdListener2 = new NativeAdListener() {
                    public final void onMediaDownloaded(Ad ad) {
                    }

                    // If the Facebook native ad fails, an AdMob banner sized AdSize.BANNER fills the same
                    // container. Its unit id comes from AdConfig2, not from the config entry.
                    public final void onError(Ad ad, AdError adError) {
                        // This local shadows the field. The AdMob banner is added with
                        // MATCH_PARENT width and WRAP_CONTENT height to the container the Facebook
                        // ad would have filled.
                        LinearLayout adView =  findViewById(R.id.native_ad_container);
                        AdView admobMediumAd = new AdView(getApplicationContext());
                        admobMediumAd.setAdSize(AdSize.BANNER);
                        admobMediumAd.setAdUnitId(AdConfig2.admobBannerId);
                        admobMediumAd.loadAd(new AdRequest.Builder().build());
                        adView.addView(admobMediumAd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    public final void onAdLoaded(Ad ad) {
                        if (nativeAd != null) {
                            if (nativeAd == ad) {
                                NativeAd nativeAd = TapToStartActivity.this.nativeAd;
                                nativeAd.unregisterView();
                                // This and adChoicesContainer below both resolve to
                                // R.id.native_ad_container. The AdChoicesView is inserted at index
                                // 0 of the same container, ahead of the inflated unit.
                                nativeAdContainer = findViewById(R.id.native_ad_container);
                                LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
                                adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                                nativeAdContainer.addView(adView);
                                LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
                                AdChoicesView adChoicesView = new AdChoicesView(TapToStartActivity.this, nativeAd, true);
                                adChoicesContainer.addView(adChoicesView, 0);
                                // These lookups go through the activity's findViewById, not
                                // adView.findViewById. They search the whole content view and
                                // return the first view with each id.
                                AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
                                TextView nativeAdTitle = findViewById(R.id.native_ad_title);
                                MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
                                TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
                                TextView nativeAdBody = findViewById(R.id.native_ad_body);
                                TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
                                Button nativeAdCallToAction =findViewById(R.id.native_ad_call_to_action);
                                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                                nativeAdBody.setText(nativeAd.getAdBodyText());
                                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                                // Same rule as the banner: the button stays in the layout but is
                                // hidden when there is no call to action.
                                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                clickableViews.add(nativeAdCallToAction);

                                // This overload also binds the MediaView, so the ad's main image
                                // or video renders there alongside the icon.
                                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

                            }
                        }
                    }

                    public final void onLoggingImpression(Ad ad) {
                    }

                    public final void onAdClicked(Ad ad) {
                    }
                };

                nativeAd.setAdListener(nativeAdListener2);
                nativeAd.loadAd();
                // Always true here, because the enclosing block already requires adsEnabled.
                if (AdConfig2.adsEnabled) {
                    interstitialAd = new InterstitialAd(TapToStartActivity.this,Splace_Activity.configs.get(0).fbInter1);
                    try {
                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            public final void onInterstitialDisplayed(Ad ad) {
                            }

                            // As on the AdMob path, dismissing the ad is what opens the main
                            // screen. The interstitial then reloads for the next tap.
                            public final void onInterstitialDismissed(Ad ad) {
                                Intent intent = new Intent(TapToStartActivity.this, Torrent_MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                interstitialAd.loadAd();
                            }

                            public final void onError(Ad ad, AdError adError) {
                            }

                            public final void onAdLoaded(Ad ad) {
                            }

                            public final void onLoggingImpression(Ad ad) {
                            }

                            public final void onAdClicked(Ad ad) {
                            }
                        };
                        interstitialAd.setAdListener(interstitialAdListener);
                        // An exception while building or loading is swallowed. The field keeps the
                        // created ad, which then never reports loaded, so taps skip straight to
                        // the main screen.
                        interstitialAd.loadAd();
                    } catch (Exception e) {
                    }
                }
            }


        }






        // Decides per tap whether to show an interstitial or navigate at once. It re-reads the
        // config entry and does not check adsEnabled.
        taptostartButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no config list, or an empty one, the tap goes straight to the main screen
                // with no ad.
                if (Splace_Activity.configs != null && Splace_Activity.configs.size() > 0) {
                    if (Splace_Activity.configs.get(0).checkAd.equals("admob")) {
                        TapToStartActivity.this.admobClicked = 1;
                        // With admobEnabled false the interstitial may still have loaded, but it
                        // is never shown. The tap navigates directly.
                        if (AdConfig2.admobEnabled) {
                            // The AdMob interstitial is shown only when it exists and isLoaded()
                            // reports true. Otherwise the tap goes straight on.
                            if (TapToStartActivity.this.admobInterstitial != null && TapToStartActivity.this.admobInterstitial.isLoaded()) {
                                // show() only displays the ad. The main screen opens later from
                                // onAdClosed.
                                TapToStartActivity.this.admobInterstitial.show();
                            } else {
                                Intent i1 = new Intent(TapToStartActivity.this, Torrent_MainActivity.class);
                                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                TapToStartActivity.this.startActivity(i1);
                            }
                        } else {
                            // FLAG_ACTIVITY_CLEAR_TOP matches the ad-close path, so both routes
                            // reuse an existing Torrent_MainActivity in the task.
                            Intent i1 = new Intent(TapToStartActivity.this, Torrent_MainActivity.class);
                            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            TapToStartActivity.this.startActivity(i1);
                        }
                    } else if (Splace_Activity.configs.get(0).checkAd.equals("fb")) {
                        fbClicked = 1;
                        // isAdLoaded is false until the Facebook load succeeds. A tap before that,
                        // or after a failed load, navigates at once.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent i2 = new Intent(TapToStartActivity.this, Torrent_MainActivity.class);
                            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            TapToStartActivity.this.startActivity(i2);

                        }
                    }

                }else{
                    Intent i1 = new Intent(TapToStartActivity.this, Torrent_MainActivity.class);
                    i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TapToStartActivity.this.startActivity(i1);
                }
            }
        });

        // Opens the link stored in the first adList entry.
        moreAppButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    // A null or empty adList throws here, inside the try.
                    intent2.setData(Uri.parse(StartActivity.adList.get(0).moreApps));
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                    // started from the application context.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent2);
                } catch (Exception e3) {

                    // Any exception in the block, including a missing list entry, bad data or no
                    // handler for the URI, ends here as this toast.
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The store link is built from a fixed package id, not from the running package name.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=torrent.vid.download.socialvids");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // The web fallback is started without the flags above, so it opens in the
                    // current task.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=torrent.vid.download.socialvids")));
                }
            }
        });

    }
    /**
     * Binds each StartActivity.adList entry to one promo row item. It reads the static list live
     * rather than keeping its own copy.
     */
    public final class AdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;

        public AdRecyclerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            // Assumes the list is non-null. onCreate builds this adapter only after checking that.
            return  StartActivity.adList.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem, viewGroup, false);
            return new AppViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            AppViewHolder h = (AppViewHolder) holder;
            try {
                // An empty catch around the binding leaves a failing row with whatever its view
                // holder already showed. The Picasso load is asynchronous and passes a null
                // callback.
                Picasso.with(TapToStartActivity.this).load(StartActivity.adList.get(i).appIcon).into(h.appIcon, null);
                h.appName.setText(StartActivity.adList.get(i).appName);
                // setTextSize with a plain float uses scaled pixels, so this is 11sp.
                h.appName.setTextSize(11.0F);
                // Selecting the TextView is what lets a marquee-ellipsized label scroll. The
                // effect depends on the item layout's ellipsize setting.
                h.appName.setSelected(true);
            } catch (Exception e4) {
            }
        }
    }
}
