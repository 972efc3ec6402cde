package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for a progress overlay library that is not served here, under the one-letter names its
 * callers use: a dark, non-cancelable box with a spinner and a label, shown over the screen.
 */
public final class f {
    /** The spinner's styles; a is the endless spin. */
    public enum b_2 {
        a
    }

    private final Context context;
    private b_2 style = b_2.a;
    private String label;
    /** The spinner's maximum progress. */
    public int f_3;
    private Dialog dialog;
    private ProgressBar spinner;

    private f(Context context) {
        this.context = context;
    }

    /** A new overlay for the given screen. */
    public static f a(Context context) {
        return new f(context);
    }

    /** Sets the spinner's style. */
    public f a(b_2 style) {
        this.style = style;
        return this;
    }

    /** Sets the label under the spinner. */
    public f a(String label) {
        this.label = label;
        return this;
    }

    /** Builds the overlay from the settings above. */
    public f c() {
        spinner = new ProgressBar(context);
        spinner.setMax(f_3);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.setBackgroundColor(Color.parseColor("#CC000000"));
        box.addView(spinner);
        box.addView(text);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(box);
        return this;
    }

    /** Shows the overlay. */
    public void a() {
        dialog.show();
    }

    /** Whether the overlay is showing. */
    public boolean d() {
        return dialog.isShowing();
    }

    /** Starts the spinner turning. */
    public void b() {
        spinner.setIndeterminate(style == b_2.a);
    }

    /** Dismisses the overlay. */
    public void e() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
