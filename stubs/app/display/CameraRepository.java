// Stand-in for camera-pipe's PruningProcessingQueue (renamed app.display.CameraRepository; processor = the suspend
// function each item is handed to).
package app.display;

public class CameraRepository {
    public Object processor;
}
