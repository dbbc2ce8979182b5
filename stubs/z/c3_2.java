// Stand-in for camera-pipe's Camera2 device opener (renamed z.c3_2; b(cameraId, options, retryTimeout) = open the camera,
// an open result z.g2_2). The plain form opens nothing (result camera null): the QR scanner's frames come from the CameraX
// stand-ins, not from camera-pipe.
package z;

public class c3_2 {
    public Object b(String cameraId, v0_2 options, i6.c_2 retryTimeout) {
        return new g2_2(null);
    }
}
