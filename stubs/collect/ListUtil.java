// Stand-in for Guava's CollectPreconditions.checkNonnegative (renamed collect.ListUtil).
package collect;

public final class ListUtil {
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
