// Stand-in for camera-pipe's camera controller state Pending (renamed device.PendingState).
package device;

public class PendingState extends CameraState {
}
