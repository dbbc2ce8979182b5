// Stand-in for an R8-outlined string concatenation (renamed strings.Concat; prefixed(value, prefix) = prefix + value).
package strings;

public final class Concat {
    private Concat() {
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
