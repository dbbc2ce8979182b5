/*
 * Bundles eight small conversions behind one Function1, chosen by caseIndex. They turn a byte into
 * hex text and pull an ai_movie_session value from a name=value pair. They take a Throwable's
 * cause or a NativeResult's parent, return one of two constants, report a native_error event with
 * the given properties, or test a character against an allow-list.
 */
package app.cache.stream;

import app.analytics.Tracker;
import app.lantano.NativeResult;

import kotlin.Unit;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

import preview.SkipPreviewReference;

import kotlin.jvm.functions.Function1;

// Small function objects; caseIndex selects which one this instance is.
public final class CaseFunction implements Function1 {
    /**
     * Fixed at construction; any value other than 0 through 6 falls to the default branch, which
     * casts the argument to Character.
     */
    public final int caseIndex;

    public CaseFunction(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Byte b = (Byte) obj;
                // %02x pads to two lowercase digits, and the formatter adds 256 to a negative
                // Byte, so 10 gives 0a and -1 gives ff.
                return String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "pair");
                int separatorIndex = ba.e_2.R(str, '=', 0, 6);
                // Only a separator position above 0 is used. The trimmed text before it must equal
                // ai_movie_session and the trimmed text after it must be non-empty, so "
                // ai_movie_session = abc " yields abc.
                if (separatorIndex > 0) {
                    String substring = str.substring(0, separatorIndex);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    if (Intrinsics.areEqual(StringsKt.trim(substring).toString(), "ai_movie_session")) {
                        String substring2 = str.substring(separatorIndex + 1);
                        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                        String value = StringsKt.trim(substring2).toString();
                        if (value.length() > 0) {
                            return value;
                        }
                    }
                }
                // Any mismatch ends at the null return below.
                break;
            case 2:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return ((Throwable) obj).getCause();
            case 3:
                Intrinsics.checkNotNullParameter((NativeResult) obj, "it");
                return ((NativeResult) obj).parent;
            case 4:
                Intrinsics.checkNotNullParameter((SkipPreviewReference) obj, "it");
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter((Unit) obj, "<unused var>");
                return Boolean.TRUE;
            case 6:
                JSONObject jSONObject = (JSONObject) obj;
                Intrinsics.checkNotNullParameter(jSONObject, "properties");
                Tracker.trackEvent("native_error", jSONObject);
                return Unit.INSTANCE;
            default:
                char charValue = ((Character) obj).charValue();
                // Unicode letters and digits pass, as do _ - . and :, so 'a', '7' and ':' give
                // true while '/' or a space give false.
                return Boolean.valueOf(Character.isLetterOrDigit(charValue) || charValue == '_' || charValue == '-' || charValue == '.' || charValue == ':');
        }
        return null;
    }
}
