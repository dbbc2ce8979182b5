// Stand-in for camera-pipe's Camera2DeviceManager CameraRequest (sealed base of the request queue; renamed z.f1_2).
package z;

public interface f1_2 {
}
