// Stand-in for a CameraX camera-pipe config object passed to a no-op task (renamed app.media.i0_2).
package app.media;

public final class i0_2 {
}
