// Stand-in for com.google.zxing.FormatException (renamed d8.e_2; a() = getFormatInstance).
package d8;

public final class e_2 extends Exception {
    public static e_2 a() {
        return new e_2();
    }
}
