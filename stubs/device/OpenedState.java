// Stand-in for camera-pipe's camera controller state Opened (renamed device.OpenedState).
package device;

public class OpenedState extends CameraState {
}
