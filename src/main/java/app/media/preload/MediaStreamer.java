package app.media.preload;

import android.os.Handler;
import android.os.Looper;

import app.player.ResolvedUrl;

/**
 * A media item prepared ahead of playback for one cache key: the item, the media source factory
 * reading through the streaming cache, its load control, and the handler (on the given looper)
 * where its work is posted.
 */
public final class MediaStreamer {
    public final androidx.media3.common.MediaItem mediaItem;
    public final a5.b_2 sourceFactory;
    public final l8.a_2 loadControl;
    public final Looper looper;
    public final Handler handler;
    public final ResolvedUrl resolvedUrl;
    // The pending timed action of this item, cancelled when the item is released.
    public app.schedule.ScheduledAction scheduled;

    public MediaStreamer(androidx.media3.common.MediaItem mediaItem, a5.b_2 sourceFactory, l8.a_2 loadControl, Looper looper, ResolvedUrl resolvedUrl) {
        this.mediaItem = mediaItem;
        this.sourceFactory = sourceFactory;
        this.loadControl = loadControl;
        this.looper = looper;
        this.handler = new Handler(looper);
        this.resolvedUrl = resolvedUrl;
    }
}
