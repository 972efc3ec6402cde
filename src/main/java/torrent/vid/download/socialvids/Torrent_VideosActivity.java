/*
 * Lists the files in one external-storage folder, named by the "path" intent extra, as rows with a
 * thumbnail, a name and a share button, and may show a native ad. onCreate picks the ad network
 * from the first remote config entry, sets up the action bar and sends a config request. It then
 * fills files from the folder and binds it through FileListAdapter. Tapping a row opens the file
 * in a video player and a long press offers deletion. The adapter, the row click handler, the
 * share buttons and the delete dialog all index into the same files list.
 */
package torrent.vid.download.socialvids;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Torrent_VideosActivity extends ListActivity {

    /**
     * Backing list of the adapter. Any removal here must be followed by notifyDataSetChanged so
     * the list view's positions stay in step.
     */
    final ArrayList<File> files = new ArrayList<File>();
    /**
     * Set only in the fb branch. onAdLoaded compares the loaded ad against it to ignore callbacks
     * for other ads.
     */
    NativeAd nativeAd;
    LinearLayout adView;
    LinearLayout adContainer;

    /**
     * Also reached from the home action item in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.torrent_activity_videos);
        // Ads load only when they are enabled in AdConfig2 and Splace_Activity holds at least one
        // config. The first entry's checkAd then selects admob, fb, or neither.
        if (AdConfig2.adsEnabled && Splace_Activity.configs != null && Splace_Activity.configs.size() > 0) {
            if (Splace_Activity.configs.get(0).checkAd.equals("admob")) {
                // Any exception in the AdMob setup is swallowed, so the screen still opens without
                // the ad.
                try {
                    if (AdConfig2.admobEnabled) {
                        com.google.android.gms.ads.MobileAds.initialize(this, AdConfig2.admobAppId);
                        AdLoader adLoader = new AdLoader.Builder(this, AdConfig2.admobNativeId)
                                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                    @Override
                                    public final void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd naa) {
                                        // The card stays hidden until an ad actually arrives. The
                                        // template then shows it with default styling.
                                        findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
                                        TemplateView template = findViewById(R.id.admobmediumnative);
                                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                        template.setStyles(styles);
                                        template.setNativeAd(naa);
                                    }
                                })
                                .build();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adLoader.loadAd(adRequest);
                    }
                } catch (Exception e) {
                }
            } else if (Splace_Activity.configs.get(0).checkAd.equals("fb")) {
                // fbNative1 from the first config entry is the placement id for this native ad.
                nativeAd = new NativeAd(this, Splace_Activity.configs.get(0).fbNative1);

                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    // When the fb ad fails, an AdMob banner using admobBannerId is added to the
                    // same container instead.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        LinearLayout adContainer = findViewById(R.id.native_ad_container);

                        AdView mGoogleAdView = new AdView(getApplicationContext());
                        mGoogleAdView.setAdSize(AdSize.BANNER);
                        mGoogleAdView.setAdUnitId(AdConfig2.admobBannerId);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mGoogleAdView.loadAd(adRequest);

                        adContainer.addView(mGoogleAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad other than the one this activity requested.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        // Unregister last ad
                        nativeAd.unregisterView();

                        // Add the Ad view into the ad container.
                        adContainer = findViewById(R.id.native_ad_container);
                        // The fb_ad_unit layout is inflated without attaching (false) and then
                        // added, so it gets the container's layout params. Once added, the lookups
                        // below can find its views through the activity's view tree.
                        LayoutInflater inflater = LayoutInflater.from(Torrent_VideosActivity.this);


                        // Inflate the Ad view.
                        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, adContainer, false);
                        adContainer.addView(adView);
                        // The AdChoicesView is placed as the container's first child, ahead of the
                        // ad unit.
                        AdChoicesView adChoicesView = new AdChoicesView(Torrent_VideosActivity.this, nativeAd, true);
                        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(adChoicesView, 0);

                        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
                        TextView title = findViewById(R.id.native_ad_title);
                        MediaView media = findViewById(R.id.native_ad_media);
                        TextView social = findViewById(R.id.native_ad_social_context);
                        TextView body = findViewById(R.id.native_ad_body);
                        TextView sponsor = findViewById(R.id.native_ad_sponsored_label);
                        Button cta = findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        title.setText(nativeAd.getAdvertiserName());

                        CharSequence text = nativeAd.getAdBodyText();
                        body.setText(text);
                        social.setText(nativeAd.getAdSocialContext());
                        // The call-to-action button keeps its space in the layout but is invisible
                        // when the ad has none.
                        cta.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        cta.setText(nativeAd.getAdCallToAction());
                        sponsor.setText(nativeAd.getSponsoredTranslation());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(title);
                        clickableViews.add(cta);

                        // Register the Title and CTA button to listen for clicks.
                        nativeAd.registerViewForInteraction(adView, media, nativeAdIcon, clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }
                };
                nativeAd.setAdListener(nativeAdListener);
                nativeAd.loadAd();
            }
        }

        // On Android N and later, StrictMode's file URI exposure check is turned off through a
        // method looked up by reflection, so the Uri.fromFile intents for playing and sharing are
        // not rejected. If the lookup fails, only a stack trace is printed.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The path extra is both the folder name under external storage and the title prefix. For
        // example, Movies gives the title "Movies Videos" and the folder Movies. If the extra is
        // missing, both use the text null.
        String str = getIntent().getStringExtra("path");
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#181818")));
        getActionBar().setIcon(R.drawable.arrow);
        getActionBar().setDisplayShowTitleEnabled(true);
        ActionBar actionBar = getActionBar();
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append(str);
        stringBuilder1.append(" Videos");
        actionBar.setTitle(stringBuilder1.toString());
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        Volley.newRequestQueue(this).add(new JsonObjectRequest("http://config.example/conf.php", new Response.Listener<JSONObject>() {

            @Override
            public final void onResponse(JSONObject response) {
                try {
                    JSONObject adconf = response.getJSONObject("admob");
                    String x = adconf.getString("show");
                    if (x != null) {
                        x.equals("true");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));


        String path = Environment.getExternalStorageDirectory().toString();
        File folder = new File(path + "/" + str);
        File[] listFiles = null;
        // listFiles returns null when the folder is missing or cannot be read. In that case, as
        // with an empty folder, files stays empty and the list shows no rows.
        if (folder.exists()) {
            listFiles = folder.listFiles();
        }
        if (!(listFiles == null || listFiles.length == 0)) {
            for (File f : listFiles) {
                files.add(f);
            }

        }
        final FileListAdapter adapter = new FileListAdapter(this, files);
        setListAdapter(adapter);
        // Shows a delete confirmation when an item is long-clicked

        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Returning true consumes the long press, so it does not also count as a click.
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Torrent_VideosActivity.this);
                builder.setMessage("Confirm deleting song?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint({"WrongConstant"})
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The entry leaves the list only if the file was actually deleted.
                        // Otherwise nothing changes and no message is shown.
                        if (!new File(files.get(position).getPath()).delete()) return;
                        files.remove(position);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(Torrent_VideosActivity.this, "Video Deleted !", Toast.LENGTH_SHORT).show();

                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }
        });
    }


    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        Uri uri = Uri.fromFile(files.get(position));
        Intent localIntent = new Intent();
        localIntent.setAction(Intent.ACTION_VIEW);
        localIntent.setDataAndType(uri, "video/*");
        startActivity(localIntent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home icon acts as back, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the activity's files list. Each row shows the file name, a Glide thumbnail and
     * a share button.
     */
    public final class FileListAdapter extends ArrayAdapter<File> {


        public FileListAdapter(Context context, List<File> fileList) {
            super(context, R.layout.row, fileList);
        }


        @Override
        public final View getView(final int position, View view, ViewGroup parent) {
            // Rows are recycled: an existing view is reused and rebound, including a fresh click
            // listener that captures the current position.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.row, parent, false);
            }
            ImageButton btn = view.findViewById(R.id.share_music);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/mp4");
                    // Shares the file as video/mp4 through a chooser, whatever the file's real
                    // type.
                    File location = new File(files.get(position).getAbsolutePath());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(location));
                    startActivity(Intent.createChooser(shareIntent, "Share Video!"));

                }
            });
            String path = files.get(position).getName();
            ((TextView) view.findViewById(R.id.FilePath)).setText(path);


            // Glide decodes a thumbnail from the local file, center-cropped to the ImageView.
            // Calling into on a recycled row's view replaces any load still pending for it.
            Glide.with(Torrent_VideosActivity.this).load(Uri.fromFile(new File(files.get(position).getAbsolutePath()))).apply(RequestOptions.centerCropTransform()).into((ImageView) view.findViewById(R.id.Thumbnail));
            return view;
        }
    }

}
