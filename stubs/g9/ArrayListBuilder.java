// Stand-in for kotlin.collections.builders.ListBuilder (renamed g9.ArrayListBuilder; the same class as g9.c_2 under another name).
package g9;

public class ArrayListBuilder extends c_2 {
    public ArrayListBuilder() { super(); }

    public ArrayListBuilder(int initialCapacity) { super(initialCapacity); }
}
