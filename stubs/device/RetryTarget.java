// Stand-in for camera-pipe's camera-info retry target (renamed device.RetryTarget).
package device;

public class RetryTarget {
}
