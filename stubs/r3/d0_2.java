// Stand-in for androidx.media3.exoplayer.source.MediaPeriodId (a = periodUid, b = isAd) (renamed r3.d0_2).
package r3;

public final class d0_2 {
    public final Object a;
    public final int adGroupIndex;

    public d0_2(Object a) {
        this(a, -1);
    }

    public d0_2(Object a, int adGroupIndex) {
        this.a = a;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean b() {
        return adGroupIndex != -1;
    }
}
