// Stand-in for com.google.common.collect.ImmutableList's empty iterator holder (renamed collect.ImmutableSequence;
// EMPTY_ITERATOR).
package collect;

public final class ImmutableSequence {
    public static final SequenceIterator EMPTY_ITERATOR = new SequenceIterator(ImmutableCollection.EMPTY.real.listIterator());
}
