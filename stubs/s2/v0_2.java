// Stand-in for a Media3 shared default instance (renamed s2.v0_2; x = the instance, read by the prewarm task).
package s2;

public final class v0_2 {
    public static final v0_2 x = new v0_2();
}
