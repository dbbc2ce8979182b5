/*
 * Looks up the subviews of one download row once, by resource id, so binding code can reuse them
 * without further findViewById calls. A missing id leaves the matching field null, and a view of a
 * different type fails with ClassCastException in the constructor.
 */
package app.download;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baipiaozhe.R;

public final class DownloadViewHolder {
    public final View itemView;
    public final ImageView coverView;
    public final TextView videoCountView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    public final TextView metaView;
    public final Button actionButton;
    public final TextView deleteButton;

    public DownloadViewHolder(View view) {
        this.itemView = view;
        this.coverView = (ImageView) view.findViewById(R.id.downloadCover);
        this.videoCountView = (TextView) view.findViewById(R.id.downloadVideoCount);
        this.titleView = (TextView) view.findViewById(R.id.downloadItemTitle);
        this.subtitleView = (TextView) view.findViewById(R.id.downloadItemSubtitle);
        this.progressBar = (ProgressBar) view.findViewById(R.id.downloadItemProgress);
        this.metaView = (TextView) view.findViewById(R.id.downloadItemMeta);
        this.actionButton = (Button) view.findViewById(R.id.downloadItemAction);
        // deleteButton is typed as TextView, so the layout's delete control does not have to be a
        // Button.
        this.deleteButton = (TextView) view.findViewById(R.id.downloadItemDelete);
    }
}
