// Stand-in for camera-pipe's retry policy (renamed device.BackoffPolicy; a constructor argument only).
package device;

public class BackoffPolicy {
}
