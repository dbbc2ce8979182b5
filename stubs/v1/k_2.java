// Stand-in for androidx.core.content.res.ResourcesCompat (renamed v1.k_2; a = the TypedValue ThreadLocal).
package v1;

public final class k_2 {
    public static final ThreadLocal a = new ThreadLocal();

    private k_2() {
    }
}
