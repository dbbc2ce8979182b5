// Stand-in for a CameraX lifecycle-camera registry entry (owner = its provider) (renamed surfaces.TrackEntry).
package surfaces;

public class TrackEntry {
    public Object owner;
}
