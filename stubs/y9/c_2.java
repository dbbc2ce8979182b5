// Stand-in for kotlin.ranges.IntProgression/IntRange (renamed y9.c_2; last is also the field T).
package y9;

public final class c_2 extends IntProgression {
    public final int T;

    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
        this.T = last;
    }
}
