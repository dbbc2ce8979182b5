// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.MediaPlayerControl (renamed bc.VideoPlayer; same type as player.VideoPlayer).
package bc;

public interface VideoPlayer extends player.VideoPlayer {
}
