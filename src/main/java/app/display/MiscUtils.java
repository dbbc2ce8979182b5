/*
 * Static helpers that keep no state of their own. They turn small ordinal codes into text or flags
 * through lookup tables, shorten string building over StringBuilder, and do thin wiring that adds
 * to dependency lists or registers a wrapper with a notifier. It also holds the createLazy factory
 * that AppComponents uses for its providers. The lookup switches throw NullPointerException for
 * any code outside their table, while logByLevel silently ignores unknown levels.
 */
package app.display;

import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.bitmap.BitmapPool;
import app.playback.util.MediaUtils;
import app.events.DlnaNotifier;
import s2.MediaFormatBuilder;
import s2.MediaFormatWrapper;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.media.DependencyConfig;
import app.media.DependencyEntry;
import app.media.DependencyList;
import app.media.DependencyOptions;
import app.media.PlaybackError;
import kotlin.jvm.internal.Intrinsics;

public abstract class MiscUtils {

    /**
     * Codes 1 to 3 give false and 4 or 5 give true. Any other value reaches throw null, which
     * raises NullPointerException.
     */
    public static boolean isCompleteStatus(int status) {

        switch (status) {
            case 1:
            case 2:
            case 3:
                return false;

            case 4:
            case 5:
                return true;

            default:
                throw null;
        }
    }

    /**
     * The argument is a 1-based position in a fixed list of HTTP reason phrases, not the numeric
     * status itself: 4 yields "OK" and 24 yields "Not Found". Values outside 1 to 47 throw
     * NullPointerException.
     */
    public static String getReasonPhrase(int statusCode) {

        switch (statusCode) {

            case 1:
                return "Continue";

            case 2:
                return "Switching Protocols";

            case 3:
                return "Processing";

            case 4:
                return "OK";

            case 5:
                return "Created";

            case 6:
                return "Accepted";

            case 7:
                return "Non Authoritative Information";

            case 8:
                return "No Content";

            case 9:
                return "Reset Content";

            case 10:
                return "Partial Content";

            case 11:
                return "Multi-Status";

            case 12:
                return "Multiple Choices";

            case 13:
                return "Moved Permanently";

            case 14:
                return "Moved Temporarily";

            case 15:
                return "Found";

            case 16:
                return "See Other";

            case 17:
                return "Not Modified";

            case 18:
                return "Use Proxy";

            case 19:
                return "Temporary Redirect";

            case 20:
                return "Bad Request";

            case 21:
                return "Unauthorized";

            case 22:
                return "Payment Required";

            case 23:
                return "Forbidden";

            case 24:
                return "Not Found";

            case 25:
                return "Method Not Allowed";

            case 26:
                return "Not Acceptable";

            case 27:
                return "Proxy Authentication Required";

            case 28:
                return "Request Timeout";

            case 29:
                return "Conflict";

            case 30:
                return "Gone";

            case 31:
                return "Length Required";

            case 32:
                return "Precondition Failed";

            case 33:
                return "Request Entity Too Large";

            case 34:
                return "Request-URI Too Long";

            case 35:
                return "Unsupported Media Type";

            case 36:
                return "Requested Range Not Satisfiable";

            case 37:
                return "Expectation Failed";

            case 38:
                return "Unprocessable Entity";

            case 39:
                return "Locked";

            case 40:
                return "Failed Dependency";

            case 41:
                return "Server Error";

            case 42:
                return "Not Implemented";

            case 43:
                return "Bad Gateway";

            case 44:
                return "Service Unavailable";

            case 45:
                return "Gateway Timeout";

            case 46:
                return "HTTP Version Not Supported";

            case 47:
                return "Insufficient Storage";

            default:
                throw null;
        }
    }

    public static int hashCombine(int initial, int first, int second) {

        // Integer.hashCode returns the int unchanged, so the result is (initial + first) * second.
        // For example, 3, 4, 5 gives (3 + 4) * 5 = 35. Overflow wraps silently, as in normal int
        // arithmetic.
        return (Integer.hashCode(initial) + first) * second;
    }

    // Wraps the component's provider with the given index in a caching lazy
    public static Provider createLazy(AppComponents components, int index) {

        // Each call builds a fresh ComponentProvider with 0 as its second argument, and
        // DoubleCheck.provider caches the first value that provider returns.
        return DoubleCheck.provider(new ComponentProvider(index, 0, components));
    }

    public static Object getFromUriMap(HashMap uriMap, Uri key, Uri fallback) {

        // Whether the key is present is passed to MediaUtils.checkStateFlag before the lookup.
        // HashMap.get then returns the mapped value, or null for a missing key if the check lets
        // the call continue.
        MediaUtils.checkStateFlag(uriMap.containsKey(key));
        return uriMap.get(key);
    }

    public static String concatIntAndString(int number, String str) {

        // The string comes first and the number after it, so (7, "x") gives "x7".
        return new StringBuilder(str).append(number).toString();
    }

    public static String appendViewText(RecyclerView recyclerView, StringBuilder stringBuilder) {

        // Appends whatever y() returns to the caller's builder and returns the builder's entire
        // text, including anything appended earlier.
        stringBuilder.append(recyclerView.y());
        return stringBuilder.toString();
    }

    public static String concatMixed(String left, int first, int second, String right) {

        // The second int goes after the right string, not before it: ("a", 1, 2, "b") yields
        // "a1b2".
        return new StringBuilder(left).append(first).append(right).append(second).toString();
    }

    public static String concatWithInt(String left, int number, String right) {

        return new StringBuilder(left).append(number).append(right).toString();
    }

    public static String concatWithException(String str, Exception exception) {

        return new StringBuilder(str).append(exception).toString();
    }

    public static String concatStrings(String left, String right) {

        return left + right;
    }

    public static String concatThreeStrings(String str1, String str2, String str3) {

        return str1 + str2 + str3;
    }

    public static String appendIntAndString(StringBuilder stringBuilder, int number, String str) {

        // The builder is changed in place, and the returned text covers all of its contents, not
        // just the two appended values.
        stringBuilder.append(number);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String appendLongAndString(StringBuilder stringBuilder, long number, String str) {

        stringBuilder.append(number);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilderWith(String str) {

        // Returns the builder itself rather than a String, so callers can keep appending.
        return new StringBuilder().append(str);
    }

    public static StringBuilder buildMixedString(String str1, int number, String str2, int number2, String str3) {

        // The order is str1, number, str2, number2, str3, so ("w=", 3, ", h=", 4, "") builds "w=3,
        // h=4".
        return new StringBuilder(str1).append(number).append(str2).append(number2).append(str3);
    }

    public static StringBuilder buildThreeString(String str1, String str2, String str3) {

        return new StringBuilder(str1).append(str2).append(str3);
    }

    public static StringBuilder buildFiveString(String str1, String str2, String str3, String str4, String str5) {

        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5);
    }

    public static DependencyList addAndCreate(ArrayList dependencies, DependencyList dependency) {

        // The given list is added to the caller's ArrayList, and a new, separate DependencyList is
        // returned; the returned list does not contain the one just added.
        dependencies.add(dependency);
        return new DependencyList();
    }

    public static void checkNull(Object obj) {

        // Returns normally only for null; any non-null argument raises ClassCastException.
        if (obj != null)
            throw new ClassCastException();

    }

    public static void appendMixedFields(StringBuilder stringBuilder, int first, String str, int second, String third) {

        stringBuilder.append(first);
        stringBuilder.append(str);
        stringBuilder.append(second);
        stringBuilder.append(third);
    }

    public static void appendStringFields(StringBuilder stringBuilder, String first, String second, String third, String fourth) {

        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        stringBuilder.append(fourth);
    }

    public static void addDependencies(DependencyList dependencies, DependencyEntry entry, DependencyConfig config, DependencyOptions options, PlaybackError error) {

        // The entry is added before the BitmapPool.create result, so the two land in the list in
        // that order.
        dependencies.add(entry);
        dependencies.add(BitmapPool.create(config, options, error));
    }

    public static void subscribeWrapped(MediaFormatBuilder builder, DlnaNotifier notifier) {

        // Each call wraps the builder in a new MediaFormatWrapper, so registering the same builder
        // twice passes two distinct wrapper objects to register.
        notifier.register(new MediaFormatWrapper(builder));
    }

    public static String getAlignmentName(int alignment) {

        // Codes 1 to 9 map to the alignment names in this table; any other code throws
        // NullPointerException.
        switch (alignment) {
            case 1:
                return "NONE";

            case 2:
                return "LEFT";

            case 3:
                return "TOP";

            case 4:
                return "RIGHT";

            case 5:
                return "BOTTOM";

            case 6:
                return "BASELINE";

            case 7:
                return "CENTER";

            case 8:
                return "CENTER_X";

            case 9:
                return "CENTER_Y";

            default:
                throw null;
        }
    }

    // Levels 10 to 50 map to verbose, debug, info, warn and error; any other level is dropped
    public static void logByLevel(int level, String tag, CharSequence msg) {

        // Both arguments are null-checked through Kotlin's Intrinsics before the level is
        // examined, so a null tag or message fails even for a level that would be dropped.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "message");

        switch (level) {

            case 10:
                // The CharSequence is converted with toString because android.util.Log takes a
                // String message.
                Log.v(tag, msg.toString());
                return;

            case 20:
                Log.d(tag, msg.toString());
                return;

            case 30:
                Log.i(tag, msg.toString());
                return;

            case 40:
                Log.w(tag, msg.toString());
                return;

            case 50:
                Log.e(tag, msg.toString());
                return;

            default:
                return;
        }
    }
}
