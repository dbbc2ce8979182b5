// Stand-in for androidx.media3.common.Timeline.Period (e = positionInWindowUs) (renamed s2.o0_2).
package s2;

public final class o0_2 {
    public long e;
}
