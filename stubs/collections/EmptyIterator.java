// Stand-in for kotlin.collections.EmptyIterator (renamed collections.EmptyIterator).
package collections;

import java.util.Iterator;

public final class EmptyIterator {
    private EmptyIterator() {}

    public static final Iterator INSTANCE = kotlin.collections.EmptyIterator.INSTANCE;
}
