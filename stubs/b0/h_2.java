// Stand-in for a kotlinx.coroutines statics holder (renamed b0.h_2; c0 = the marker passed when a mutex is locked).
package b0;

public final class h_2 {
    public static final Object c0 = new Object();

    private h_2() {
    }
}
