/*
 * Shows PlaybackEpisode rows in SelectableScreenViewHolder views, drawing the selected row with
 * accent colors and an animated playing icon. Method a returns the item count and c inflates a
 * row. Method b binds an episode: it reads the selection and palette from the panel, then sets the
 * label, colors, background, icon and click handler. Method d clears the icon's image load and
 * tint on a holder.
 */
package app.player;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baipiaozhe.R;
import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists episodes and highlights the one whose id equals the panel's selectedEpisodeId.
 */
public final class SelectableScreenAdapter extends n5.x_2 {
    public final EpisodePanel panel;
    public final List items;

    public SelectableScreenAdapter(EpisodePanel episodePanel, List list) {
        super();
        Intrinsics.checkNotNullParameter(list, "items");
        this.panel = episodePanel;
        this.items = list;
    }

    @Override // n5.x_2
    public final int a() {
        return this.items.size();
    }

    @Override // n5.x_2
    public final void b(n5.v0_2 holder, int i) {
        SelectableScreenViewHolder selectableScreenViewHolder = (SelectableScreenViewHolder) holder;
        ImageView imageView = selectableScreenViewHolder.playingIcon;
        PlaybackEpisode playbackEpisode = (PlaybackEpisode) this.items.get(i);
        String str = playbackEpisode.id;
        EpisodePanel episodePanel = this.panel;
        // The selection is read from the panel at each bind, so a row's highlight changes only
        // when that row is bound again.
        String currentSelectId = episodePanel.selectedEpisodeId;
        PlayerPopupPalette playerPopupPalette = episodePanel.palette;
        // Selection is matched on id, not on token or episodeId.
        boolean z = Intrinsics.areEqual(str, currentSelectId);
        TextView textView = selectableScreenViewHolder.nameView;
        textView.setText(playbackEpisode.label);
        textView.setTextColor(z ? playerPopupPalette.accent : playerPopupPalette.text);
        selectableScreenViewHolder.mainLayout.setBackground(episodePanel.createRoundedStrokeDrawable(z ? playerPopupPalette.selectedSurface : playerPopupPalette.surface, z ? playerPopupPalette.accent : playerPopupPalette.border, 4));
        if (z) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setColorFilter(playerPopupPalette.accent, PorterDuff.Mode.SRC_IN);
            Glide.with(imageView).asGif().load(R.drawable.gif_movie_playing_whenwhite_new).into(imageView);
        } else {
            // A reused holder may still show the icon from an earlier selected row, so its image
            // load and tint are cleared and the icon is hidden.
            Glide.with(imageView).clear(imageView);
            imageView.clearColorFilter();
            imageView.setVisibility(View.GONE);
        }
        // The click handler gets the row's selection state at bind time, so a stale row can carry
        // an outdated flag until it is bound again.
        selectableScreenViewHolder.a.setOnClickListener(new ClickHandler(z, episodePanel, playbackEpisode, 0));
    }

    @Override // n5.x_2
    public final n5.v0_2 c(ViewGroup viewGroup) {
        // attachToRoot is false, so the row is inflated with the parent's layout params but is not
        // added to it here.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_screen_select_several, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new SelectableScreenViewHolder(inflate);
    }

    @Override // n5.x_2
    public final void d(n5.v0_2 holder) {
        SelectableScreenViewHolder selectableScreenViewHolder = (SelectableScreenViewHolder) holder;
        Intrinsics.checkNotNullParameter(selectableScreenViewHolder, "holder");
        ImageView imageView = selectableScreenViewHolder.playingIcon;
        // The icon is not hidden here; the next bind sets its visibility.
        Glide.with(imageView).clear(imageView);
        imageView.clearColorFilter();
    }
}
