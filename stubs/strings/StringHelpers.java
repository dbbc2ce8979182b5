// Stand-in for R8-outlined Kotlin call sites (renamed strings.StringHelpers): a platform call followed by Intrinsics.checkNotNullExpressionValue.
package strings;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class StringHelpers {
    private StringHelpers() {}

    /** json.optString(key), checked non-null with the given expression text. */
    public static String optStringChecked(String key, String expression, JSONObject json) {
        String value = json.optString(key);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    /** text.toLowerCase(locale), with the locale and the result checked non-null under the given expression texts. */
    public static String lowercase(Locale locale, String localeExpression, String text, Locale sameLocale, String resultExpression) {
        Intrinsics.checkNotNullExpressionValue(locale, localeExpression);
        String lower = text.toLowerCase(sameLocale);
        Intrinsics.checkNotNullExpressionValue(lower, resultExpression);
        return lower;
    }
}
