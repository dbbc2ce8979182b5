/*
 * Finds a row's container, label and playing-icon views once, when the holder is built, so later
 * binds do not repeat the lookups. If any of the three ids is missing, construction throws.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baipiaozhe.R;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableScreenViewHolder extends n5.v0_2 {
    public final View mainLayout;
    public final TextView nameView;
    public final ImageView playingIcon;

    public SelectableScreenViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.mainLy);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mainLayout = findViewById;
        View findViewById2 = view.findViewById(R.id.nameTv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.ivCurrentPlay);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.playingIcon = (ImageView) findViewById3;
    }
}
