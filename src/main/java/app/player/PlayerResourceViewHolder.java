/*
 * Holds one playback-source row by looking up its container, name, detail text, tips text and
 * selection icon once, when the holder is built. Each lookup is checked for null, so a layout
 * missing any of these ids throws at construction. The casts also require the text views to be
 * TextViews and the icon to be an ImageView. PlayerListAdapter fills these views for every source
 * row.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baipiaozhe.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerResourceViewHolder extends n5.v0_2 {
    public final TextView countText;
    public final TextView nameText;
    public final View rowView;
    public final ImageView selectIcon;
    public final TextView tipsText;

    public PlayerResourceViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.mainLy);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.rowView = viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.nameText = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.tv_count);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.countText = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.tv_tips);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.tipsText = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.tvSelect);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.selectIcon = (ImageView) viewFindViewById5;
    }
}
