// Stand-in for a CameraX state refresher (unclear) (renamed app.lantano.Refresher).
package app.lantano;

public class Refresher {
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
