/*
 * Groups independent static helpers that share no state: int codes mapped to names, hash-combining
 * arithmetic, string building, checks that throw NullPointerException on zero, paired map puts,
 * resource release and small error-reporting wrappers. Each method works only on its arguments, so
 * calls need no particular order.
 */
package camera;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import app.media.i2_2;
import app.media.j2_2;
import app.media.k2_2;
import app.media.m2_2;
import app.media.n2_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

public abstract class CameraUtils {
    /**
     * Codes 1 to 6 map to stage names, and any other value returns the four-character string
     * "null", never a null reference.
     */
    public static String stageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        }
        if (stage == 2) {
            return "RESOURCE_CACHE";
        }
        if (stage == 3) {
            return "DATA_CACHE";
        }
        if (stage == 4) {
            return "SOURCE";
        }
        if (stage == 5) {
            return "ENCODE";
        }
        if (stage == 6) {
            return "FINISHED";
        }
        return "null";
    }

    /**
     * Adds before multiplying: a reference of "a" (hashCode 97), a hash of 1 and a multiplier of
     * 31 give (97+1)*31 = 3038.
     */
    public static int combineStringHash(String reference, int hash, int multiplier) {
        return (reference.hashCode() + hash) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so true, 0, 31 yields 38161.
     */
    public static int combineBooleanHash(boolean value, int hash, int multiplier) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Ends the current trace section before reading the clock, so the caller must have begun a
     * section on this same thread.
     */
    public static long elapsedSinceNanos(long start) {
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - start;
    }

    /**
     * DoubleCheck.provider memoizes the task, so repeated get() calls return one shared result.
     */
    public static dagger.internal.Provider createDeferredTask(u.a_2 sufa, u.b_2 killable, int idk) {
        a0.d_2 task = new a0.d_2(idk, 8, sufa, killable);
        return dagger.internal.DoubleCheck.provider(task);
    }

    /**
     * The prefix comes first in the output even though it is the second argument: 5 with "id="
     * gives "id=5".
     */
    public static String concatLongWithString(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatStrings(String reference, String value) {
        return new StringBuilder(reference).append(value).toString();
    }

    public static String concatThreeStrings(String a, String b, String object) {
        return new StringBuilder(a).append(b).append(object).toString();
    }

    /**
     * Whitespace is stripped with Kotlin's trim, and the object argument serves only as the
     * message for the non-null check.
     */
    public static String optTrimmedString(String key, String object, JSONObject reference) {
        String value = reference.optString(key);
        Intrinsics.checkNotNullExpressionValue(value, object);
        return StringsKt.trim(value).toString();
    }

    /**
     * Appends to the caller's builder and returns its whole content, including any text that was
     * already in it.
     */
    public static String appendTwoStrings(StringBuilder value, String first, String second) {
        value.append(first);
        value.append(second);
        return value.toString();
    }

    /**
     * Only value1 affects the result; value is checked for null, with referenceToString as the
     * message.
     */
    public static String toLowerCaseWithLocale(Locale value, String referenceToString, String text, Locale value1, String messageLowerCase) {
        Intrinsics.checkNotNullExpressionValue(value, referenceToString);
        String lowerCase = text.toLowerCase(value1);
        Intrinsics.checkNotNullExpressionValue(lowerCase, messageLowerCase);
        return lowerCase;
    }

    public static String formatIntoBuilder(Object[] arguments, int hash, Locale value, String format, StringBuilder builder) {
        // Arrays.copyOf truncates or pads with nulls to length hash, so three arguments with hash
        // 2 pass only the first two, and a negative hash throws.
        Object[] args = Arrays.copyOf(arguments, hash);
        String formatted = String.format(value, format, args);
        builder.append(formatted);
        return builder.toString();
    }

    /**
     * The output joins the key, the decimal int and the suffix: "w=", 5, "px" gives "w=5px".
     */
    public static StringBuilder buildStringWithInt(String key, int hash, String suffix) {
        return new StringBuilder(key).append(hash).append(suffix);
    }

    public static StringBuilder newStringBuilder(String value, String suffix) {
        return new StringBuilder().append(value).append(suffix);
    }

    /**
     * The returned j2_2 is a fresh instance, not the result that was appended to dependencies.
     */
    public static j2_2 addDependencyAndCreate(m2_2 key, k2_2 value, j2_2 target, ArrayList dependencies, j2_2 result) {
        target.a(k0.e_2.b(key, value, n2_2.e));
        dependencies.add(result);
        return new j2_2();
    }

    /**
     * A zero value throws NullPointerException after passing it and t9.i's class name to t9.i.i.
     */
    public static void requireNonZero(int hash) {
        if (hash == 0) {
            NullPointerException exception = new NullPointerException();
            t9.i.i(exception, t9.i.class.getName());
            throw exception;
        }
    }

    /**
     * Checks run in argument order, and the first zero throws before the later values are
     * examined.
     */
    public static void requireAllNonZero(int a, int b, int c, int d, int e) {
        requireNonZero(a);
        requireNonZero(b);
        requireNonZero(c);
        requireNonZero(d);
        requireNonZero(e);
    }

    public static void requireNonZeroWithMessage(int hash, String lowerCase) {
        if (hash == 0) {
            NullPointerException exception = new NullPointerException(t9.i.h(lowerCase));
            t9.i.i(exception, t9.i.class.getName());
            throw exception;
        }
    }

    /**
     * If firstKey equals dividedValue, the second put overwrites the first, so only itemForIndex
     * remains.
     */
    public static void putBoxedPair(int intValue, HashMap map, String firstKey, int itemForIndex, String dividedValue) {
        map.put(firstKey, kotlin.coroutines.jvm.internal.Boxing.boxInt(intValue));
        map.put(dividedValue, kotlin.coroutines.jvm.internal.Boxing.boxInt(itemForIndex));
    }

    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        // The common pool is never shut down here. Any other executor is shut down and then
        // awaited in one-day waits until it reports terminated.
        if (resource instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) resource;
            if (executor == ForkJoinPool.commonPool()) {
                return;
            }
            boolean isTerminated = executor.isTerminated();
            if (isTerminated) {
                return;
            }
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    // The first interrupt escalates to shutdownNow, and waiting continues until
                    // the executor is terminated; the interrupt flag is restored afterwards so
                    // callers can still see it.
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else {
            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }
            // Resource types matched by no branch are rejected with IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }

    public static void reportErrorWithCode(String errorMessage, int stage, String value) {
        // The message is errorMessage followed by the stage number, for example "failed at " and 3
        // give "failed at 3".
        StringBuilder builder = new StringBuilder(errorMessage).append(stage);
        v2.b_2.s(value, builder.toString());
    }

    public static void emitError(String value, da.p_2 flowCollector) {
        flowCollector.f0(new e3.a0_2(value));
    }

    public static void reportErrorMessage(String string, String message, String value) {
        StringBuilder builder = new StringBuilder(string).append(message);
        v2.b_2.s(value, builder.toString());
    }

    /**
     * Both entries use the same n2_2.e value and are added in order, the request pair first.
     */
    public static void addRequestPair(m2_2 requestPair, k2_2 requestValue, j2_2 target, m2_2 otherPair, k2_2 otherValue) {
        i2_2 error = n2_2.e;
        target.a(k0.e_2.b(requestPair, requestValue, error));
        target.a(k0.e_2.b(otherPair, otherValue, error));
    }

    public static void putIntPair(int value, HashMap map, String key, int dividedValue, String dynamicValue) {
        // Autoboxing stores Integer values; as in putBoxedPair, equal keys leave only
        // dividedValue.
        map.put(key, value);
        map.put(dynamicValue, dividedValue);
    }

    /**
     * Logs at debug level under tag, for example "code=" and 404 give "code=404".
     */
    public static void logDebugWithCode(String prefix, int code, String tag) {
        StringBuilder builder = new StringBuilder(prefix).append(code);
        Log.d(tag, builder.toString());
    }

    /**
     * Codes 1 to 5 map to names, and any other value returns the string "null".
     */
    public static String cacheStrategyName(int value) {
        if (value == 1) {
            return "LOCAL";
        }
        if (value == 2) {
            return "REMOTE";
        }
        if (value == 3) {
            return "DATA_DISK_CACHE";
        }
        if (value == 4) {
            return "RESOURCE_DISK_CACHE";
        }
        if (value == 5) {
            return "MEMORY_CACHE";
        }
        return "null";
    }
}
