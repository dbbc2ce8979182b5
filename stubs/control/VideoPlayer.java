// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.MediaPlayerControl (renamed control.VideoPlayer; same type as player.VideoPlayer).
package control;

public interface VideoPlayer extends player.VideoPlayer {
}
