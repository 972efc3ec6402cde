/*
 * Holds the views of one list row (an icon, a name label and two relative layouts), looked up once
 * by id when the holder is built so binding code can set them without searching again.
 */
package torrent.vid.download.socialvids;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView appIcon;
    public TextView appName;
    public RelativeLayout bgColor;
    public RelativeLayout adLayout;

    public AppViewHolder(View view) {
        super(view);
        appIcon = view.findViewById(R.id.appicon);
        appName = view.findViewById(R.id.appname);
        bgColor = view.findViewById(R.id.rel_cardList);
        adLayout = view.findViewById(R.id.ll_adl);
    }
}
