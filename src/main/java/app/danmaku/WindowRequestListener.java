package app.danmaku;

/**
 * Receives DanmakuView's requests for a new danmaku window; the player's listener hands them to
 * its DanmakuController.
 */
public interface WindowRequestListener {
}
