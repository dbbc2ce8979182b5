// Stand-in for a Media3 class whose static int o the prewarm task reads (renamed p3.h_2; role unclear).
package p3;

public final class h_2 {
    public static int o;
}
