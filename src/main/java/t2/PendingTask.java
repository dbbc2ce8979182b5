package t2;

import player.control.GestureControlView;

/**
 * The gesture view's seek-burst end: runs one second after the last accepted ripple click, starts
 * the click count and step again and fades the seek panel out.
 */
public final class PendingTask implements Runnable {
    public final GestureControlView view;

    public PendingTask(GestureControlView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.seekStep = 0;
        view.clickCount = 0;
        view.hideSeekPanel(true);
    }
}
