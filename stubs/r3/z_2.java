// Stand-in for androidx.media3.exoplayer.source.MediaLoadData (renamed r3.z_2; a = dataType).
package r3;

public final class z_2 {
    public final int a;

    public z_2(int dataType) {
        this.a = dataType;
    }
}
