// Stand-in for androidx.camera.core.impl.SessionConfig.OutputConfig (renamed l0.l_2; a = its DeferrableSurface, whose j = container class).
package l0;

public class l_2 {
    public Surface a;

    public static class Surface {
        public Class<?> j;
    }
}
