// Stand-in for CameraX's SessionConfig error/state callback slot (renamed app.media.SessionCallback).
package app.media;

public interface SessionCallback {
}
