// Stand-in for a CameraX capture-result value (renamed app.media.CameraResult).
package app.media;

public class CameraResult {
}
