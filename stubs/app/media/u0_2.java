// Stand-in for camera-pipe's graph/stream options passed when a capture session is built (renamed app.media.u0_2).
package app.media;

public class u0_2 {
}
