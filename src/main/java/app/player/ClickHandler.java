/*
 * Routes a click on one of an EpisodePanel's rows. Kind 0 treats the item as a PlaybackEpisode and
 * hands it to the panel's resolver, and any other kind treats it as a NativePlaybackSource and
 * hands it to lineSelector. In both cases the panel is dismissed first, and when enabled is true
 * the click does nothing.
 */
package app.player;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final boolean enabled;
    public final EpisodePanel dialog;
    public final Object item;

    /**
     * The parameters come in a different order from the fields: the flag, the panel, the item,
     * then kind last.
     */
    public ClickHandler(boolean z, EpisodePanel nativePlaybackSheet, Object obj, int i) {
        this.kind = i;
        this.enabled = z;
        this.dialog = nativePlaybackSheet;
        this.item = obj;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlaybackEpisode nativePlaybackEpisode = (PlaybackEpisode) this.item;
                // Only a false flag acts. With enabled set to true, both branches fall through to
                // return with no effect.
                if (!this.enabled) {
                    EpisodePanel nativePlaybackSheet = this.dialog;
                    nativePlaybackSheet.dismiss();
                    // The resolver receives the episode and a LoadErrorHandler bound to the same
                    // panel with mode 1. The line branch below uses mode 2.
                    nativePlaybackSheet.resolver.invoke(nativePlaybackEpisode, new LoadErrorHandler(nativePlaybackSheet, 1));
                    return;
                }
                return;
            default:
                NativePlaybackSource nativePlaybackSource = (NativePlaybackSource) this.item;
                if (!this.enabled) {
                    EpisodePanel nativePlaybackSheet2 = this.dialog;
                    nativePlaybackSheet2.dismiss();
                    nativePlaybackSheet2.lineSelector.invoke(nativePlaybackSource, new LoadErrorHandler(nativePlaybackSheet2, 2));
                    return;
                }
                return;
        }
    }
}
