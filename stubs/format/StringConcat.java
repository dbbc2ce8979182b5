// Stand-in for the compiler's outlined string concatenation (renamed format.StringConcat.concat): the parts joined in order.
package format;

public final class StringConcat {
    private StringConcat() {}

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }
}
