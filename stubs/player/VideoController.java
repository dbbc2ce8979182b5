// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.IVideoController (renamed player.VideoController).
package player;

public interface VideoController {
    void startFadeOut();

    void stopFadeOut();

    void hide();

    void show();
}
