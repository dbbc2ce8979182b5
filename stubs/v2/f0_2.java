// Stand-in for androidx.media3.common.util.Util (a = DEVICE_DEBUG_INFO) (renamed v2.f0_2).
package v2;

public final class f0_2 {
    /**
     * Media3 also appends the manufacturer and SDK level; this holds device and model only.
     */
    public static final String a = android.os.Build.DEVICE + ", " + android.os.Build.MODEL;

    private f0_2() {
    }

    // binarySearchCeil(array, value, inclusive, stayInBounds = true)
    public static int b(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = ~index;
        } else {
            while (++index < array.length && array[index] == value) {
            }
            if (inclusive) {
                index--;
            }
        }
        return Math.min(array.length - 1, index);
    }

    // constrainValue
    public static int j(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    // createHandlerForCurrentOrMainLooper(callback)
    public static android.os.Handler o(android.os.Handler.Callback callback) {
        android.os.Looper looper = android.os.Looper.myLooper();
        return new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper(), callback);
    }

    // maybeInflate(input, output, inflater): inflates input's remaining bytes into output.
    public static boolean I(s_2 input, s_2 output, java.util.zip.Inflater inflater) {
        if (input.a() <= 0) {
            return false;
        }
        if (output.a.length < input.a()) {
            output.a = new byte[input.a() * 2];
        }
        inflater.setInput(input.a, input.b, input.a());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(output.a, outputSize, output.a.length - outputSize);
                if (inflater.finished()) {
                    output.K(outputSize, output.a);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == output.a.length) {
                    output.a = java.util.Arrays.copyOf(output.a, output.a.length * 2);
                }
            }
        } catch (java.util.zip.DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }

    /** ceilDivide */
    public static int g(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    /** constrainValue */
    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** percentFloat */
    public static float T(long numerator, long denominator) {
        if (denominator != 0 && numerator == denominator) {
            return 100f;
        }
        return ((float) numerator / denominator) * 100;
    }
}
