// Stand-in for com.google.common.collect.ImmutableList's static builder() (renamed collect.Lists).
package collect;

public final class Lists {
    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
