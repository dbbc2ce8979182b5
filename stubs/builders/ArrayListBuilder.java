// Stand-in for kotlin.collections.builders.ListBuilder (renamed builders.ArrayListBuilder; the same class as g9.c_2 under another name).
package builders;

public class ArrayListBuilder extends g9.c_2 {
    /** The shared empty, read-only list that build() returns for an empty builder. */
    public static final ArrayListBuilder EMPTY = new ArrayListBuilder(0);
    static {
        EMPTY.isReadOnly = true;
    }

    public ArrayListBuilder() { super(); }

    public ArrayListBuilder(int initialCapacity) { super(initialCapacity); }

    @Override
    public ArrayListBuilder build() {
        super.build();
        return length > 0 ? this : EMPTY;
    }
}
