package b.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a terms-of-service dialog library that is not served here, under the one-letter
 * names its caller uses. It shows a title, paragraphs and a consent text in which {accept} is the
 * accept button's word and {terms}...{/terms} and {privacy}...{/privacy} (or a second {privacy})
 * link to the terms and privacy URLs. Accept dismisses it; Decline dismisses it and tells e_3.
 */
public final class d {
    static final String ACCEPT = "Accept";
    static final String DECLINE = "Decline";

    /** Told when the terms are declined. */
    public interface b_2 {
        void a();
    }

    private final Activity activity;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> paragraphs = new ArrayList<>();
    /** The text colour. */
    public int a_5 = Color.BLACK;
    /** The colour of the links and buttons. */
    public int b_4 = Color.BLUE;
    /** The title. */
    public String c_3 = "";
    /** The consent text. */
    public String d_3 = "";
    public b_2 e_3;

    public d(Activity activity, String termsUrl, String privacyUrl) {
        this.activity = activity;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    /** Adds a paragraph. */
    public void a(String paragraph) {
        paragraphs.add(paragraph);
    }

    /** Shows the dialog. */
    public void a() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(48, 24, 48, 24);
        for (String paragraph : paragraphs) {
            body.addView(text(paragraph));
        }
        TextView consent = text(consentText());
        consent.setMovementMethod(LinkMovementMethod.getInstance());
        body.addView(consent);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(body);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(c_3)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, null)
                .setNegativeButton(DECLINE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (e_3 != null) {
                            e_3.a();
                        }
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b_4);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b_4);
    }

    private TextView text(CharSequence content) {
        TextView view = new TextView(activity);
        view.setText(content);
        view.setTextColor(a_5);
        view.setPadding(0, 0, 0, 24);
        return view;
    }

    private CharSequence consentText() {
        SpannableStringBuilder text = new SpannableStringBuilder(d_3.replace("{accept}", ACCEPT));
        link(text, "{terms}", "{/terms}", termsUrl);
        link(text, "{privacy}", "{/privacy}", privacyUrl);
        return text;
    }

    private void link(SpannableStringBuilder text, String open, String close, String url) {
        int start = text.toString().indexOf(open);
        if (start < 0) {
            return;
        }
        text.delete(start, start + open.length());
        int end = text.toString().indexOf(close, start);
        if (end < 0) {
            close = open;
            end = text.toString().indexOf(open, start);
        }
        if (end < 0) {
            end = text.length();
        } else {
            text.delete(end, end + close.length());
        }
        text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(b_4), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
