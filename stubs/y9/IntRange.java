// Stand-in for kotlin.ranges.IntRange (renamed y9.IntRange).
package y9;

public class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive) { super(start, endInclusive, 1); }

    public boolean contains(int value) { return first <= value && value <= last; }

    @Override
    public String toString() { return first + ".." + last; }
}
