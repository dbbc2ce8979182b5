// Stand-in for a CameraX camera-info entry (active = in use) (renamed caminfo.CameraInfoHolder).
package caminfo;

public class CameraInfoHolder {
    public boolean active;
}
