// Stand-in for camera-pipe's request parameters applied by a camera.Request collector (renamed device.RequestConfig).
package device;

public class RequestConfig {
}
