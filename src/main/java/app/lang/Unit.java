package app.lang;

/**
 * The single shared INSTANCE is returned where a callback has no meaningful result.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
