// Stand-in for androidx.camera.core.impl.Config.Option (renamed l0.g_2; a = id, b = value class, c = token).
package l0;

public final class g_2 {
    public final String a;
    public final Class b;
    public final Object c;

    public g_2(String a, Class b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
