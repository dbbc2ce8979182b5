// Stand-in for DefaultTrackSelector.Parameters (renamed v3.j_2; e/f = viewport width/height, h =
// viewportOrientationMayChange).
package v3;

public class j_2 {
    public int e = Integer.MAX_VALUE;
    public int f = Integer.MAX_VALUE;
    public boolean h = true;
}
