// Stand-in for androidx.media3.common.Player.Listener (renamed s2.j0_2; v = onMediaMetadataChanged, c = onCues, e = onMetadata).
package s2;

import androidx.media3.common.MediaItem;

import androidx.media3.common.PlaybackException;

public interface j0_2 {
    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onPlayerError(PlaybackException error) {
    }

    /** onVideoSizeChanged(VideoSize): width and height in pixels. */
    default void onVideoSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }

    /** onPositionDiscontinuity: old and new position in ms, reason 1 = seek. */
    default void onPositionDiscontinuity(long oldPositionMs, long newPositionMs, int reason) {
    }

    default void onPlaybackSpeedChanged(float speed) {
    }

    default void onDurationChanged(long durationMs) {
    }

    default void v(Object mediaMetadata) {
    }

    default void c(Object cues) {
    }

    default void e(Object metadata) {
    }

    /** onPlaybackSuppressionReasonChanged(reason). */
    default void p(int reason) {
    }

    /** onMediaItemTransition(mediaItem, reason). */
    default void h(MediaItem mediaItem, int reason) {
    }
}
