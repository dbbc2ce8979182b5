// Stand-in for camera-pipe's camera controller state Configured (renamed device.ConfiguredState).
package device;

public class ConfiguredState extends CameraState {
}
