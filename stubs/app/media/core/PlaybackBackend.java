// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.player.AbstractPlayer (renamed app.media.core.PlaybackBackend; same class as cc.a_2).
package app.media.core;

public abstract class PlaybackBackend extends MediaBackend {
}
