// Stand-in for camera-pipe's camera controller state Closed (renamed device.ClosedState).
package device;

public class ClosedState extends CameraState {
}
