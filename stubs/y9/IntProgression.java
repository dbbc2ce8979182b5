// Stand-in for kotlin.ranges.IntProgression (renamed y9.IntProgression; first, last and step are fields).
package y9;

import java.util.Iterator;

public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        kotlin.ranges.IntProgression p = kotlin.ranges.IntProgression.Companion.fromClosedRange(start, endInclusive, step);
        this.first = p.getFirst();
        this.last = p.getLast();
        this.step = p.getStep();
    }

    public boolean isEmpty() { return step > 0 ? first > last : first < last; }

    @Override
    public Iterator<Integer> iterator() { return new IntIterator(first, last, step); }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) return false;
        IntProgression p = (IntProgression) other;
        return (isEmpty() && p.isEmpty()) || (first == p.first && last == p.last && step == p.step);
    }

    @Override
    public int hashCode() { return isEmpty() ? -1 : 31 * (31 * first + last) + step; }

    @Override
    public String toString() { return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step; }
}
