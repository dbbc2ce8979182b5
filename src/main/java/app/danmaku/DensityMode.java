/*
 * Two danmaku density options, each with a string label and a float scale.
 */
package app.danmaku;

public enum DensityMode {
    COMPACT("compact", 0.75f),
    FULL("full", 1.5f);

    public final float scale;
    public final String label;

    private DensityMode(String label, float scale) {
        this.label = label;
        this.scale = scale;
    }
}
