// Stand-in for camera-pipe-integration's CameraFactory wrapper (renamed u.a_2; ctor(CameraFactoryAdapter)).
package u;

public final class a_2 {
    public final a0.a_2 adapter;

    public a_2(a0.a_2 adapter) {
        this.adapter = adapter;
    }
}
