// Stand-in for an unidentified library default value holder (renamed e0.d_2; b = the default).
package e0;

public final class d_2 {
    public static final d_2 b = new d_2();
}
