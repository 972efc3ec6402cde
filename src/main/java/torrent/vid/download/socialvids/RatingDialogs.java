/*
 * Decides when to ask the user for feedback and shows two chained dialogs, keeping all state in
 * the private "data" SharedPreferences file. getRatingStatus records the first-launch time on its
 * first call. Once three days have passed it returns the stored is_good value: 0 until the user
 * answers, 1 for a good rating, 2 for a poor one. Before then it returns -1. showFeedbackDialog
 * asks for a star rating and stores is_good. A good rating leads on to showRateDialog, which asks
 * for a store rating and, once accepted, sets dontshowagain.
 */
package torrent.vid.download.socialvids;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public final class RatingDialogs {
    static String packageName = "torrent.vid.download.socialvids";
    static String appName = "AllVids";

    /**
     * Returns -1 during the first three days, counted from the first call that found no stored
     * date. For example, if the first launch at time T stores T, a call at T plus 2 days returns
     * -1 and a call at T plus 3 days or later returns is_good.
     */
    public static int getRatingStatus(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        Long lastSync = sharedPref.getLong("date_firstlaunch", 0);
        // 0 is the default for a missing key, so it marks the first call. The current time is
        // stored then, and the three-day wait starts from it.
        if (lastSync == 0) {
            lastSync = System.currentTimeMillis();
            prefEditor.putLong("date_firstlaunch", lastSync);
            prefEditor.apply();
        }
        if (System.currentTimeMillis() >= lastSync + DateUtils.DAY_IN_MILLIS * 3) {
            return sharedPref.getInt("is_good", 0);
        }
        return -1;
    }

    public static void showFeedbackDialog(final Context context) {
        RatingBar ratingBar;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        LinearLayout parent = new LinearLayout(context);
        parent.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ratingBar = new RatingBar(context);
        ratingBar.setLayoutParams(layoutParams);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        // Both calls set the bar's progress, so the later setProgress(3) overrides the rating of 1
        // set just before it.
        ratingBar.setRating(1);
        ratingBar.setProgress(3);
        // The cast assumes the progress drawable is a LayerDrawable with at least three layers,
        // since layer index 2 is tinted.
        LayerDrawable ld = (LayerDrawable) ratingBar.getProgressDrawable();
        ld.getDrawable(2).setColorFilter(Color.parseColor("#f80d5c"), PorterDuff.Mode.SRC_ATOP);
        parent.addView(ratingBar);
        alertDialogBuilder.setIcon(android.R.drawable.btn_star_big_off);

        alertDialogBuilder.setMessage("How was your experience with us ?");
        alertDialogBuilder.setView(parent);
        alertDialogBuilder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        int is_good = 1;
                        // Progress of 3 or more counts as good (1) and anything lower as poor (2).
                        // Only a good answer opens the store-rating dialog, but either value is
                        // saved, so getRatingStatus returns non-zero afterwards.
                        if (ratingBar.getProgress() >= 3){
                            is_good = 1;
                        }else
                            is_good = 2;

                        if (is_good == 1){
                            RatingDialogs.showRateDialog(context);

                        }

                        SharedPreferences sharedPref =
                                context.getSharedPreferences("data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor = sharedPref.edit();
                        prefEditor.putInt("is_good", is_good);
                        prefEditor.apply();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel stores nothing, so is_good stays 0 and the feedback
                                // prompt can come up again.
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        // getButton only returns the buttons after show, so this layout change must follow it.
        // Both buttons get the same params object with weight 10, which gives them equal weight in
        // the button bar.
        Button nbutton=alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button nbutton2=alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) nbutton.getLayoutParams();
        layoutParams2.weight=10;
        nbutton.setLayoutParams(layoutParams2);
        nbutton2.setLayoutParams(layoutParams2);
    }
    public static void showRateDialog(final Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(
                "data", Context.MODE_PRIVATE);
        // Once dontshowagain is true this method does nothing, so a later good rating shows no
        // dialog.
        if (!sharedPref
                .getBoolean("dontshowagain", false)) {
            final SharedPreferences.Editor editor = sharedPref.edit();

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
            alertDialogBuilder.setTitle("Rating " + appName);
            alertDialogBuilder.setIcon(android.R.drawable.btn_star_big_on);
            alertDialogBuilder.setMessage("Please take a moment to rate  5 or 4 stars");
            alertDialogBuilder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            // dontshowagain is committed synchronously before the app leaves for
                            // the store, so the flag is already on disk when the store opens.
                            if (editor != null) {
                                editor.putBoolean("dontshowagain",
                                        true);
                                editor.commit();
                            }
                            // Opens the store listing for the package named in packageName through
                            // a market scheme URI.
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + packageName)));

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                // Cancel leaves dontshowagain false, so the next good rating shows
                                // this dialog again.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
            Button nbutton=alert.getButton(DialogInterface.BUTTON_POSITIVE);
            Button nbutton2=alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) nbutton.getLayoutParams();
            layoutParams2.weight=10;
            nbutton.setLayoutParams(layoutParams2);
            nbutton2.setLayoutParams(layoutParams2);
        }
    }
}
