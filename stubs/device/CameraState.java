// Stand-in for camera-pipe's camera controller state (renamed device.CameraState; Pending/Closed/Opened/ConfiguredState).
package device;

public abstract class CameraState {
}
