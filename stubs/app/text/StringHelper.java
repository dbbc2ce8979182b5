// Stand-in for the compiler's synthetic string-concatenation helper (renamed app.text.StringHelper.build): the parts joined in order.
package app.text;

public final class StringHelper {
    private StringHelper() {}

    public static String build(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }
}
