// Stand-in for camera-pipe's open-camera result pair (renamed z.v_2; ctor(device, camera), both null on failure).
package z;

public final class v_2 {
    public final Object a;
    public final Object b;

    public v_2(Object device, Object camera) {
        this.a = device;
        this.b = camera;
    }
}
