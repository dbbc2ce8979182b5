package player.control;

/**
 * PrepareView's callback slot. The controller fills it with an app.scan.CallbackAdapter whose
 * target is the StandardControllerView (RetryClickListener reads it so).
 */
public interface PlaybackCallback {
}
