// Stand-in for CameraX StateObservable's pending-error wrapper (renamed app.media.PendingResult).
package app.media;

public final class PendingResult {
}
