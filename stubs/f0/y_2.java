// Stand-in for androidx.camera.core.CompositionSettings (renamed f0.y_2; Y = DEFAULT).
package f0;

public final class y_2 {
    public static final y_2 Y = new y_2();
}
