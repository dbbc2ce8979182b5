// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.IControlComponent (renamed controller.ControlComponent).
package controller;

import android.view.View;
import android.view.animation.Animation;

public interface ControlComponent {
    /** attach(ControlWrapper). */
    void attach(app.media.core.MultiHandler controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    /** Player state: normal / full screen / tiny. */
    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
