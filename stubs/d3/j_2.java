// Stand-in for androidx.media3.exoplayer.analytics.PlayerId (renamed d3.j_2).
package d3;

public final class j_2 {
    public static final j_2 b = new j_2("");
    public final String a;

    public j_2(String name) {
        this.a = name;
    }
}
