// Stand-in for androidx.media3.common.util.Util binary searches (renamed mediacommon.CommonConstants; stayInBounds false).
package mediacommon;

public final class CommonConstants {
    private CommonConstants() {
    }

    /** Index of the largest element below value (or equal when inclusive), or -1. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            return -(index + 2);
        }
        while (index + 1 < array.length && array[index + 1] == value) {
            index++;
        }
        if (inclusive) {
            return index;
        }
        while (index >= 0 && array[index] == value) {
            index--;
        }
        return index;
    }

    /** Index of the smallest element above value (or equal when inclusive), or array.length. */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        while (index > 0 && array[index - 1] == value) {
            index--;
        }
        if (inclusive) {
            return index;
        }
        while (index < array.length && array[index] == value) {
            index++;
        }
        return index;
    }
}
