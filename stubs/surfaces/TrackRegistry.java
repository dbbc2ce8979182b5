// Stand-in for a CameraX lifecycle-camera registry (entries) (renamed surfaces.TrackRegistry).
package surfaces;

public class TrackRegistry {
    public final java.util.concurrent.CopyOnWriteArrayList<Object> entries = new java.util.concurrent.CopyOnWriteArrayList<>();
}
