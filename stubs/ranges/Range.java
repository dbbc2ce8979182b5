// Stand-in for kotlin.ranges.IntProgression / IntRange (renamed ranges.Range): first, last, step.
package ranges;

public final class Range {
    public final int first;
    public final int last;
    public final int step;

    public Range(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean contains(int value) {
        return value >= first && value <= last;
    }
}
