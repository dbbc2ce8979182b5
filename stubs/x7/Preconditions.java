// Stand-in for com.google.common.collect.CollectPreconditions (renamed x7.Preconditions; checkPositive).
package x7;

public final class Preconditions {
    public static void checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " must be positive but was: " + value);
        }
    }
}
