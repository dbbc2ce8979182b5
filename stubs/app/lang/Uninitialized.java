// Stand-in for kotlin.UNINITIALIZED_VALUE (renamed app.lang.Uninitialized): the marker a lazy holds before its first computation.
package app.lang;

public final class Uninitialized {
    public static final Uninitialized UNINITIALIZED = new Uninitialized();

    private Uninitialized() {}
}
