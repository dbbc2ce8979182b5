// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.MediaPlayerControl (renamed controller.VideoPlayer; same type as player.VideoPlayer).
package controller;

public interface VideoPlayer extends player.VideoPlayer {
}
