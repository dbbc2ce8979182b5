// Stand-in for R8 outline helpers (renamed q.f0_2; a = (acc + s.hashCode()) * factor, as in data-class hashCode;
// i = sb.append(a).append(b).toString()).
package q;

public final class f0_2 {
    private f0_2() {
    }

    public static int a(String s, int acc, int factor) {
        return (acc + s.hashCode()) * factor;
    }

    public static String i(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
