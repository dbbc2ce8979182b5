// Stand-in for com.google.common.collect.ImmutableList.of() (renamed collect.ItemList; EMPTY).
package collect;

public final class ItemList {
    public static final ImmutableCollection EMPTY = ImmutableCollection.EMPTY;
}
