// Stand-in for camera-pipe's RequestOpen (renamed z.a3_2; a = the virtual camera, b = shared camera ids).
package z;

import java.util.List;

public final class a3_2 implements f1_2 {
    public final VirtualCamera a;
    public final List<y.o_2> b;

    public a3_2(VirtualCamera virtualCamera, List<y.o_2> sharedCameraIds) {
        this.a = virtualCamera;
        this.b = sharedCameraIds;
    }

    /** camera-pipe's VirtualCameraState (a = camera id, a(cause) = disconnect). */
    public static class VirtualCamera {
        public final String a;

        public VirtualCamera(String cameraId) {
            this.a = cameraId;
        }

        public Object a(Object cause) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
