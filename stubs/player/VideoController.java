// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.IVideoController (renamed player.VideoController).
package player;

public interface VideoController {
    void startFadeOut();

    void stopFadeOut();

    boolean isShowing();

    void hide();

    void show();
}
