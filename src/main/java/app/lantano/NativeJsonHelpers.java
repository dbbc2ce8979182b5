/*
 * Static helpers, grouped by purpose. The first group is strict readers for cast-request JSON;
 * their failures throw IllegalStateException with a native_dlna_ prefix and the field name. Others
 * parse a danmaku window, where bad items are dropped and ranges are clamped, and check offline
 * danmaku values, where bad input throws an offline_danmaku_ code. Network helpers parse an HTTP
 * or ICY status line and put a host or IPv6 literal into canonical form. The rest are
 * overflow-aware long arithmetic, copying to temp font files and probes of the device and its AVC
 * decoders. The only shared state is the volatile instance field; no method reads it.
 */
package app.lantano;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import app.display.MiscUtils;
import app.display.StatusLine;
import app.danmaku.DanmakuItem;
import app.danmaku.DanmakuWindow;
import app.util2.AppHelpers;
import okio.Buffer;
import builders.ArrayListBuilder;
import com.google.common.collect.ImmutableList;
import camera.CameraUtils;
import castmodel.ErrorInfo;
import okhttp3.Protocol;
import s2.MediaFormatBuilder;
import s2.MediaFormatWrapper;
import androidx.media3.common.MimeTypes;
import mediacodec.CodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import mediacodec.PerformancePoints;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import windowing.WindowInsetsHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.IDN;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

/**
 * Holds only static members and is abstract, so it is never instantiated directly.
 */
public abstract class NativeJsonHelpers {
    // The last Media3 playback error, left by the playback backend for the next error callback.
    public static volatile app.player.MediaPlaybackError instance;

    /**
     * Treats an absent key and an explicit JSON null alike, so callers never get JSONObject.NULL
     * back. For key "generation" the failure message is native_dlna_missing_field:generation.
     */
    public static final Object getRequiredField(String key, JSONObject json) throws JSONException {
        if (!json.has(key) || json.isNull(key)) {
            throw new IllegalStateException("native_dlna_missing_field:".concat(key).toString());
        }
        return json.get(key);
    }

    /**
     * Every value must be a JSON string; a number or nested object fails with
     * native_dlna_invalid_field:headers.<key>. The LinkedHashMap keeps entries in the order
     * json.keys() yields them.
     */
    public static final LinkedHashMap parseHeaders(JSONObject json) throws JSONException {
        Object value;
        Iterator<String> keys = json.keys();
        kotlin.sequences.Sequence keySequence = kotlin.sequences.SequencesKt.asSequence(keys);
        Iterator it = keySequence.iterator();
        LinkedHashMap headers = new LinkedHashMap();
        while (it.hasNext()) {
            Object key = it.next();
            Object rawValue = json.get((String) key);
            if (rawValue instanceof String) {
                value = rawValue;
            } else {
                value = null;
            }
            String headerValue = (String) value;
            if (headerValue == null) {
                throw new IllegalStateException(("native_dlna_invalid_field:headers." + ((String) key)).toString());
            }
            headers.put(key, headerValue);
        }
        return headers;
    }

    public static void walkViewParents(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection == null) {
            return;
        }
        if (editorInfo.hintText == null) {
            ViewParent parent = textView.getParent();
            while (parent instanceof View) {
                parent = parent.getParent();
            }
        }
    }

    /**
     * Accepts "HTTP/1.0", "HTTP/1.1" or the ICY form, which maps to HTTP_1_0. For example,
     * "HTTP/1.1 404 Not Found" gives HTTP_1_1, code 404 and message "Not Found". "ICY 200 OK"
     * reads its code from index 4.
     */
    public static StatusLine parseStatusLine(String statusLine) {
        Protocol httpVersion;
        try {
            // Nine is the length of "HTTP/1.x " including the space, so the three code digits
            // start there.
            int codeStart = 9;
            if (!StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
                if (!StringsKt.startsWith(statusLine, "ICY ", false)) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
                httpVersion = Protocol.HTTP_1_0;
                codeStart = 4;
            } else if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            } else {
                // The minor version is a single digit; only 0 and 1 are allowed.
                int minorVersion = statusLine.charAt(7) - '0';
                if (minorVersion == 0) {
                    httpVersion = Protocol.HTTP_1_0;
                } else if (minorVersion != 1) {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                } else {
                    httpVersion = Protocol.HTTP_1_1;
                }
            }
            // At least three characters must follow the prefix for the code. "HTTP/1.1 20" fails
            // here rather than in substring.
            if (statusLine.length() < codeStart + 3) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            try {
                String codeText = statusLine.substring(codeStart, codeStart + 3);
                int code = Integer.parseInt(codeText);
                String message = "";
                // The message is optional. If text follows the code, a space must separate them,
                // so "HTTP/1.1 200OK" is rejected and "HTTP/1.1 200" gives an empty message.
                if (statusLine.length() > codeStart + 3) {
                    if (statusLine.charAt(codeStart + 3) != ' ') {
                        throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                    }
                    message = statusLine.substring(codeStart + 4);
                }
                return new StatusLine(httpVersion, code, message, 7);
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
        } catch (Throwable th) {
            // Rethrows the checked ProtocolException unchanged, even though the method declares no
            // checked exceptions.
            throw sneakyThrow(th);
        }
    }

    /**
     * Structural faults throw: a missing window, wrong protocol, blank episodeId or a bad time
     * range. Faulty individual items are skipped silently, and their fields are clamped rather
     * than rejected.
     */
    public static DanmakuWindow parseDanmakuWindow(JSONObject data) {
        JSONObject window = data.optJSONObject("window");
        if (window == null) {
            throw new IllegalStateException("native_danmaku_window_missing");
        }
        if (!Intrinsics.areEqual(window.optString("protocol"), "elneto.danmu-window.v1")) {
            throw new IllegalStateException("native_danmaku_protocol_unsupported");
        }
        String episodeId = CameraUtils.optTrimmedString("episodeId", "optString(...)", window);
        if (episodeId.length() <= 0) {
            throw new IllegalStateException("native_danmaku_episode_missing");
        }
        // A missing value defaults to -1, which fails the check below. toMs must also be strictly
        // greater than fromMs, so fromMs 5000 with toMs 5000 is invalid.
        long fromMs = window.optLong("fromMs", -1L);
        long toMs = window.optLong("toMs", -1L);
        // Times are limited to one week in milliseconds.
        if (0 > fromMs || fromMs >= 604800001 || fromMs + 1 > toMs || toMs >= 604800001) {
            throw new IllegalStateException("native_danmaku_window_invalid");
        }
        JSONArray items = window.optJSONArray("items");
        ArrayListBuilder danmakuList = createDanmakuList();
        // The cap counts array slots, not accepted items. Entries skipped as null, empty or out of
        // range still use up slots among the first 2048.
        int itemCount = Math.min(items != null ? items.length() : 0, 2048);
        for (int i = 0; i < itemCount; i++) {
            JSONObject item = items != null ? items.optJSONObject(i) : null;
            if (item != null) {
                String content = item.optString("content");
                // Content is trimmed first and then cut to 200 chars. Whitespace-only content
                // becomes empty and the item is dropped.
                String text = StringsKt.take(StringsKt.trim(content).toString(), 200);
                DanmakuItem danmakuItem = null;
                if (text.length() != 0) {
                    long timeMs = item.optLong("timeMs", -1L);
                    if (0 <= timeMs && timeMs < 604800001) {
                        // Out-of-range values are clamped, not rejected. For example, fontSize 150
                        // becomes 100, and a negative color becomes 0.
                        int sourceMode = RangesKt.coerceIn(item.optInt("sourceMode", 1), 1, 9);
                        int color = RangesKt.coerceIn(item.optInt("color", 16777215), 0, 16777215);
                        int fontSize = RangesKt.coerceIn(item.optInt("fontSize", 20), 10, 100);
                        String sourceId = CameraUtils.optTrimmedString("sourceId", "optString(...)", item);
                        // A blank sourceId is stored as null rather than as an empty string.
                        if (sourceId.length() <= 0) {
                            sourceId = null;
                        }
                        danmakuItem = new DanmakuItem(timeMs, sourceMode, color, fontSize, text, sourceId, false);
                    }
                }
                if (danmakuItem != null) {
                    danmakuList.add(danmakuItem);
                }
            }
        }
        // Seals the builder; if no item survived, the shared empty instance is returned instead.
        ArrayListBuilder completedList = markListComplete(danmakuList);
        // A missing or whitespace-only source becomes the string "empty".
        String source = window.optString("source", "empty");
        String trimmedSource = StringsKt.trim(source).toString();
        if (trimmedSource.length() == 0) {
            trimmedSource = "empty";
        }
        long retryAfterMs = window.optLong("retryAfterMs", -1L);
        // Zero, negative or absent retryAfterMs all become null, so only a positive delay is
        // passed on.
        return new DanmakuWindow(episodeId, trimmedSource, fromMs, toMs, completedList, retryAfterMs > 0 ? Long.valueOf(retryAfterMs) : null);
    }

    // Multiplies, clamping to Long.MIN_VALUE or Long.MAX_VALUE on overflow.
    public static long saturatedMultiply(long a, long b) {
        // The sum counts how many high bits are pure sign bits in a and b. Above 65 the product
        // fits in a long. For example, a=3 and b=4 give 62+0+61+0=123, so the method multiplies
        // directly.
        int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a) + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
        if (leadingZeros > 65) {
            return a * b;
        }
        // signBit is 1 when the operands' signs differ. Then Long.MAX_VALUE + 1 wraps to
        // Long.MIN_VALUE, so the saturation limit has the product's sign.
        long signBit = (a ^ b) >>> 63;
        long limit = Long.MAX_VALUE + signBit;
        // Long.MIN_VALUE times a negative number always overflows. Fewer than 64 sign bits also
        // always overflows; for example, a=b=2^32 gives 31+0+31+0=62.
        boolean mayOverflow = (b == Long.MIN_VALUE) & (a < 0);
        if (leadingZeros < 64) {
            mayOverflow |= true;
        }
        if (mayOverflow) {
            return limit;
        }
        long product = a * b;
        // In the borderline range, dividing the product back by a proves whether it overflowed.
        if (a == 0 || product / a == b) {
            return product;
        }
        return limit;
    }


    /**
     * A blank path stores nothing. Intro and outro are clamped to 0..300 seconds and a negative
     * duration becomes 0. The JSON is stored as a string under the path key.
     */
    public static void saveSkipSettings(Context context, String path, double intro, double outro, double duration) throws JSONException {
        if (StringsKt.isBlank(path)) {
            return;
        }
        // A NaN input survives coerceIn, and JSONObject.put rejects non-finite doubles with
        // JSONException.
        JSONObject json2 = new JSONObject()
            .put("introSeconds", RangesKt.coerceIn(intro, 0.0, 300.0))
            .put("outroSeconds", RangesKt.coerceIn(outro, 0.0, 300.0))
            .put("durationSeconds", duration < 0.0 ? 0.0 : duration)
            .put("updatedAt", System.currentTimeMillis());
        // apply() commits to memory at once and writes to disk asynchronously, so there is no
        // result to check.
        context.getSharedPreferences("elneto_native_skip_settings_v1", 0)
            .edit()
            .putString(path, json2.toString())
            .apply();
    }

    /**
     * Picks a path by API level: the API 35 helper, then the API 30 helper, then the legacy system
     * UI flags.
     */
    public static void hideSystemBars(Window window) {
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsHelper.applyOnApi35(window);
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            WindowInsetsHelper.applyOnApi30(window);
        } else {
            // The layout flags are ORed into the current visibility, so flags already set on the
            // decor view are kept.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | window.getDecorView().getSystemUiVisibility());
        }
    }

    /**
     * Accepts any Number, but only whole, finite values within [min, max]. For example, 3.0 gives
     * 3, while 2.5, NaN or a String throw offline_danmaku_number_invalid.
     */
    public static final long parseBoundedLong(Object value, long min, long max) {
        Number number = value instanceof Number ? (Number) value : null;
        if (number == null) {
            throw new IllegalStateException("offline_danmaku_number_invalid");
        }
        double doubleValue = number.doubleValue();
        // The abs check is false for NaN and infinities, and the modulo test rejects any fraction.
        if (!(Math.abs(doubleValue) <= Double.MAX_VALUE) || doubleValue % 1.0d != 0.0d || doubleValue < min || doubleValue > max) {
            throw new IllegalStateException("offline_danmaku_number_invalid");
        }
        return (long) doubleValue;
    }

    // Returns the canonical form of a host name or IP literal, or null if it is invalid.
    public static final String normalizeHost(String host) {
        // No colon means a domain name, which is converted with IDN to ASCII and lower-cased. An
        // IDN failure or an empty result gives null.
        if (!StringsKt.contains(host, ":", false)) {
            try {
                String ascii = IDN.toASCII(host);
                Locale locale = Locale.US;
                String lowerCase = ascii.toLowerCase(locale);
                if (lowerCase.length() == 0) {
                    return null;
                }
                int length = lowerCase.length();
                for (int i = 0; i < length; i++) {
                    char c = lowerCase.charAt(i);
                    // Rejects control characters, non-ASCII and URL delimiters such as space,
                    // slash, '@' or brackets.
                    if (Intrinsics.compare(c, 31) <= 0 || Intrinsics.compare(c, 127) >= 0 || StringsKt.indexOf(" #%/:?@[\\]", c, 0, false) != -1) {
                        return null;
                    }
                }
                return lowerCase;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        // Square brackets are removed before parsing, so "[::1]" and "::1" give the same result.
        InetAddress inetAddress = (!StringsKt.startsWith(host, "[", false) || !StringsKt.endsWith(host, "]", false)) ? parseIpv6Address(host, 0, host.length()) : parseIpv6Address(host, 1, host.length() - 1);
        if (inetAddress == null) {
            return null;
        }
        byte[] address = inetAddress.getAddress();
        if (address.length == 16) {
            // Find the longest run of zero groups to compress with "::".
            int longestRunLength = 0;
            int longestRunStart = -1;
            int i = 0;
            while (i < address.length) {
                int runEnd = i;
                while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                    runEnd += 2;
                }
                int runLength = runEnd - i;
                // Only runs of at least two zero groups (4 bytes) are compressed, and an earlier
                // run wins a tie. For 2001:db8:0:0:1:0:0:1 the run at byte 4 is used, giving
                // 2001:db8::1:0:0:1.
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunStart = i;
                    longestRunLength = runLength;
                }
                // Skips the non-zero group that ended the run, since it cannot start another.
                i = runEnd + 2;
            }
            Buffer textBuffer = new Buffer();
            int pos = 0;
            while (pos < address.length) {
                // Writes one colon in place of the run; the next group adds the second.
                if (pos == longestRunStart) {
                    textBuffer.writeByte(58);
                    pos += longestRunLength;
                    // A run reaching the end needs a trailing second colon, so all zeros become
                    // "::".
                    if (pos == 16) {
                        textBuffer.writeByte(58);
                    }
                } else {
                    if (pos > 0) {
                        textBuffer.writeByte(58);
                    }
                    // Each group is written in hex without leading zeros; for example, bytes 0x0d
                    // 0xb8 become "db8".
                    int group = ((address[pos] & 255) << 8) | (address[pos + 1] & 255);
                    byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
                    textBuffer.writeHexadecimalUnsignedLong(group);
                    pos += 2;
                }
            }
            return textBuffer.readUtf8();
        }
        if (address.length != 4) {
            throw new AssertionError("Invalid IPv6 address: '" + host + "'");
        }
        return inetAddress.getHostAddress();
    }

    /**
     * Null optional fields are written as JSONObject.NULL, so every key is always present in the
     * output.
     */
    public static final JSONObject errorToJson(ErrorInfo errorInfo) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("domain", errorInfo.domain.value);
        json.put("code", errorInfo.code);
        json.put("message", errorInfo.message);
        json.put("operationId", errorInfo.operationId != null ? errorInfo.operationId : JSONObject.NULL);
        json.put("commandId", errorInfo.commandId != null ? errorInfo.commandId : JSONObject.NULL);
        json.put("stage", errorInfo.stage != null ? errorInfo.stage : JSONObject.NULL);
        json.put("retryable", errorInfo.retryable);

        return json;
    }

    /**
     * Returns the first key's value that is non-empty after optTrimmedString, or null if every key
     * gives an empty string or no keys are passed.
     */
    public static final String optFirstNonEmptyString(JSONObject json, String... keys) {
        String result = null;
        for (String key : keys) {
            String value = CameraUtils.optTrimmedString(key, "optString(...)", json);
            result = value.length() > 0 ? value : null;
            if (result != null) {
                break;
            }
        }
        return result;
    }

    /**
     * The element must be a String that is 1 to 1000 characters after trimming; anything else
     * throws offline_danmaku_item_invalid.
     */
    public static final String getRequiredItemString(JSONArray array, int index) {
        Object value = array.opt(index);
        String str = value instanceof String ? (String) value : null;
        if (str == null) {
            throw new IllegalStateException("offline_danmaku_item_invalid");
        }
        String string = StringsKt.trim(str).toString();
        int length = string.length();
        if (length <= 0 || length > 1000) {
            throw new IllegalStateException("offline_danmaku_item_invalid");
        }
        return string;
    }

    /**
     * Like getRequiredItemString but for an object field with a caller-chosen maximum. A missing
     * key, a non-string or a blank string throws.
     */
    public static final String getRequiredBoundedString(JSONObject json, String key, int maxLength) {
        Object value = json.opt(key);
        String str = value instanceof String ? (String) value : null;
        if (str == null) {
            throw new IllegalStateException("offline_danmaku_string_invalid");
        }
        String string = StringsKt.trim(str).toString();
        int length = string.length();
        if (length <= 0 || length > maxLength) {
            throw new IllegalStateException("offline_danmaku_string_invalid");
        }
        return string;
    }

    /**
     * checkIsMutable runs before the flag is set. Callers must use the returned list, which is the
     * shared EMPTY when nothing was added.
     */
    public static ArrayListBuilder markListComplete(ArrayListBuilder list) {
        list.checkIsMutable();
        list.isReadOnly = true;
        if (list.length > 0) {
            return list;
        }
        return ArrayListBuilder.EMPTY;
    }

    /**
     * Overflow is only possible when a and b share a sign and the sum's sign differs. For example,
     * Long.MAX_VALUE + 1 throws ArithmeticException with both operands in the message.
     */
    public static long checkedAdd2(long a, long b) {
        long sum = a + b;
        // Non-short-circuit OR: the sum is valid if the operand signs differ, or if the sum keeps
        // a's sign.
        if (((b ^ a) < 0) | ((a ^ sum) >= 0)) {
            return sum;
        }
        StringBuilder sb = new StringBuilder("overflow: checkedAdd(");
        sb.append(a);
        sb.append(", ");
        throw new ArithmeticException(MiscUtils.appendLongAndString(sb, b, ")"));
    }

    /**
     * Accepts null and ignores an IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * The resource stream is closed here in every case, because copyStreamToFile does not close
     * its input.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int resourceId) {
        InputStream stream = null;
        try {
            stream = resources.openRawResource(resourceId);
            return copyStreamToFile(file, stream);
        } finally {
            closeQuietly(stream);
        }
    }

    /**
     * Overwrites the file in 1 KB chunks and returns false on any IOException, leaving partial
     * content behind.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Permits disk writes on the calling thread for the copy. The previous policy is restored
        // in the finally block even on failure.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] bytes = new byte[1024];
            while (true) {
                int read = inputStream.read(bytes);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(bytes, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Starts a mutable builder with capacity 10; markListComplete seals it after filling.
     */
    public static ArrayListBuilder createDanmakuList() {
        return new ArrayListBuilder(10);
    }

    // Parses an IPv6 literal in input[pos, limit), returning null if it is malformed.
    public static final InetAddress parseIpv6Address(String input, int pos, int limit) {
        // address receives groups at writeIndex. compressIndex marks the byte where "::" appeared,
        // and groupOffset is where the current group's text starts.
        try {
            byte[] address = new byte[16];
            int writeIndex = 0;
            int compressIndex = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // A ninth group or any text past 16 bytes rejects the address.
                if (writeIndex == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                // A second "::" makes the literal ambiguous and returns null.
                if (afterColons <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    if (compressIndex != -1) {
                        return null;
                    }
                    // Adds two bytes first, and the later shift step removes them again. This
                    // keeps "::" at the start or end consistent; for example, "::1" ends with
                    // compressIndex 2.
                    writeIndex += 2;
                    compressIndex = writeIndex;
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // After the first group, each group must be introduced by ':'. A '.' instead
                    // means the last hex group was really the first octet of an IPv4 suffix.
                    if (writeIndex != 0) {
                        if (!StringsKt.startsWith(input, ":", pos, false)) {
                            if (StringsKt.startsWith(input, ".", pos, false)) {
                                // Embedded IPv4 suffix, written over the last group.
                                int ipv4Start = writeIndex - 2;
                                int ipv4Index = ipv4Start;
                                int octetEnd;
                                for (; groupOffset < limit; groupOffset = octetEnd) {
                                    if (ipv4Index == 16) {
                                        return null;
                                    }
                                    if (ipv4Index != ipv4Start) {
                                        if (input.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int octet = 0;
                                    for (octetEnd = groupOffset; octetEnd < limit; octetEnd++) {
                                        char c = input.charAt(octetEnd);
                                        if (Intrinsics.compare(c, 48) < 0 || Intrinsics.compare(c, 57) > 0) {
                                            break;
                                        }
                                        // Leading zeros are refused, so "01" is an invalid octet
                                        // while "0" is allowed.
                                        if (octet == 0 && groupOffset != octetEnd) {
                                            return null;
                                        }
                                        octet = octet * 10 + c - 48;
                                        // Each octet must be at most 255; "256" returns null.
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    if (octetEnd - groupOffset == 0) {
                                        return null;
                                    }
                                    address[ipv4Index] = (byte) octet;
                                    ipv4Index++;
                                }
                                // Exactly four octets must have been written; "1.2.3" or
                                // "1.2.3.4.5" falls through to null.
                                if (ipv4Index == writeIndex + 2) {
                                    writeIndex += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                int groupValue = 0;
                for (pos = groupOffset; pos < limit; pos++) {
                    int digit = okhttp3.internal.Util.parseHexDigit(input.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + digit;
                }
                int groupLength = pos - groupOffset;
                // A group needs 1 to 4 hex digits; "12345" or an empty group such as ":::" is
                // rejected.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int lowIndex = writeIndex + 1;
                address[writeIndex] = (byte) (0xff & groupValue >>> 8);
                writeIndex += 2;
                address[lowIndex] = (byte) (groupValue & 0xff);
            }
            // Without "::" all 16 bytes must be filled. Otherwise the groups written after "::"
            // move to the end and the gap is zero-filled. For example, "1::2" ends with bytes 14
            // and 15 holding 2.
            if (writeIndex != 16) {
                if (compressIndex == -1) {
                    return null;
                }
                int tailLength = writeIndex - compressIndex;
                System.arraycopy(address, compressIndex, address, 16 - tailLength, tailLength);
                Arrays.fill(address, compressIndex, (16 - writeIndex) + compressIndex, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Divides and then rounds the truncated quotient by at most one step toward the sign of the
     * exact result. For example, 7/2 with HALF_EVEN gives 4, and -7/2 with FLOOR gives -4.
     */
    public static long divideRounded(long n4, long divisor, RoundingMode roundingMode) {
        if (roundingMode == null) throw new NullPointerException();
        long quotient = n4 / divisor;
        long remainder = n4 - (divisor * quotient);
        if (remainder == 0) {
            return quotient;
        }
        // Gives -1 when the operands' signs differ and +1 otherwise. Adding it to the quotient
        // moves away from zero.
        int signum = (((int) ((n4 ^ divisor) >> 63)) | 1);
        switch (roundingMode) {
            case UNNECESSARY:
                // This case is only reached with a non-zero remainder, so the check is always
                // passed false.
                AppHelpers.checkRoundingUnnecessary(remainder == 0);
                return quotient;
            case DOWN:
                return quotient;
            case FLOOR:
                if (signum < 0) {
                    break;
                }
                return quotient;
            case UP:
                break;
            case CEILING:
                if (signum > 0) {
                    break;
                }
                return quotient;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                long absRemainder = Math.abs(remainder);
                // Compares |remainder| with |divisor| - |remainder| to avoid computing half the
                // divisor. For 7/2: remainder 1, 1 - (2 - 1) = 0, so it is an exact tie.
                long cmpRemainderToHalfDivisor = absRemainder - (Math.abs(divisor) - absRemainder);
                if (cmpRemainderToHalfDivisor == 0) {
                    // On a tie, HALF_DOWN keeps the quotient, HALF_UP rounds away and HALF_EVEN
                    // rounds away only from an odd quotient (3 becomes 4).
                    if (roundingMode != RoundingMode.HALF_UP && (roundingMode != RoundingMode.HALF_EVEN || (1 & quotient) == 0)) {
                        return quotient;
                    }
                    break;
                }
                if (cmpRemainderToHalfDivisor > 0) {
                    break;
                }
                return quotient;
            }
            default:
                throw new AssertionError();
        }
        // Shared exit for every case that breaks out of the switch: one step away from zero.
        quotient += signum;
        return quotient;
    }

    /**
     * Collects decoders for video/avc and any alternative MIME type, including secure ones when
     * asked. It returns at the first codec that reports performance points: 2 if one covers the
     * target point, otherwise 1.
     */
    public static int getAvcPerformanceLevel(boolean secure) {
        List alternativeInfos;
        try {
            MediaFormatBuilder mediaFormatBuilder = new MediaFormatBuilder();
            mediaFormatBuilder.sampleMimeType = MimeTypes.normalizeMimeType("video/avc");
            MediaFormatWrapper mediaFormat = new MediaFormatWrapper(mediaFormatBuilder);
            String mimeType = mediaFormat.sampleMimeType;
            if (mimeType != null) {
                List decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, secure, false);
                String alternativeMimeType = MediaCodecUtil.getAlternativeCodecMimeType(mediaFormat);
                if (alternativeMimeType == null) {
                    alternativeInfos = ImmutableList.of();
                } else {
                    alternativeInfos = MediaCodecUtil.getDecoderInfos(alternativeMimeType, secure, false);
                }
                ImmutableList.Builder listBuilder = ImmutableList.builder();
                listBuilder.addAll(decoderInfos);
                listBuilder.addAll(alternativeInfos);
                ImmutableList allInfos = listBuilder.build();
                // Codecs without a MediaCodecInfo or video capabilities are skipped rather than
                // ending the search.
                for (int i = 0; i < allInfos.size(); i++) {
                    if (((CodecInfo) allInfos.get(i)).codecInfo != null) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = ((CodecInfo) allInfos.get(i)).codecInfo.getVideoCapabilities();
                        if (videoCapabilities != null) {
                            List list = videoCapabilities.getSupportedPerformancePoints();
                            if (list != null && !list.isEmpty()) {
                                PerformancePoints.ensureSupported();
                                MediaCodecInfo.VideoCapabilities.PerformancePoint targetPoint = PerformancePoints.createTargetPoint();
                                for (int j = 0; j < list.size(); j++) {
                                    if (((MediaCodecInfo.VideoCapabilities.PerformancePoint) list.get(j)).covers(targetPoint)) {
                                        return 2;
                                    }
                                }
                                // Only the first codec with a non-empty list decides, so later
                                // codecs are never checked.
                                return 1;
                            }
                        }
                    }
                }
            }
            // Returns 0 when no codec reports performance points, and also on DecoderQueryException.
            return 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return 0;
        }
    }

    // Binary GCD of two non-negative values.
    public static long gcd(long a, long b) {
        // Strips the factors of two, then subtracts the smaller odd value from the larger until
        // they meet. For gcd(12, 18): 3 and 9 give 6, then 3, so the result is 3 << 1 = 6.
        AppHelpers.checkNonNegative(a, "a");
        AppHelpers.checkNonNegative(b, "b");
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        int aTwos = Long.numberOfTrailingZeros(a);
        long oddA = a >> aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        long oddB = b >> bTwos;
        while (oddA != oddB) {
            long delta = oddA - oddB;
            // Holds delta if negative, else 0. This computes |delta| into oddA and the minimum
            // into oddB without a branch.
            long minDeltaOrZero = (delta >> 63) & delta;
            oddA = (delta - minDeltaOrZero) - minDeltaOrZero;
            oddB += minDeltaOrZero;
            oddA >>= Long.numberOfTrailingZeros(oddA);
        }
        return oddA << Math.min(aTwos, bTwos);
    }

    /**
     * Names are .font<pid>-<tid>-<i> in the cache directory. The pid and tid keep threads from
     * colliding.
     */
    public static File createTempFontFile(Context ctx) {
        File parentFile = ctx.getCacheDir();
        if (parentFile == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(".font");
        sb.append(android.os.Process.myPid());
        sb.append("-");
        sb.append(android.os.Process.myTid());
        sb.append("-");
        String prefix = sb.toString();
        // createNewFile returns false when the name exists, so up to 100 names are tried before
        // returning null. An IOException also moves on to the next name.
        for (int i = 0; i < 100; ++i) {
            File childPath = new File(parentFile, prefix + i);
            try {
                if (childPath.createNewFile()) {
                    return childPath;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Case-insensitive match against either Build.MANUFACTURER or Build.BRAND.
     */
    public static boolean matchesManufacturerOrBrand(String target) {
        return Build.MANUFACTURER.equalsIgnoreCase(target) || Build.BRAND.equalsIgnoreCase(target);
    }

    /**
     * Checks three ways in order: the API 31+ SoC manufacturer, hardware starting with "ums", and
     * Itel devices whose hardware starts with "sp".
     */
    public static boolean isUnisocDevice() {
        // SOC_MANUFACTURER is only read on API 31 and above.
        if (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equalsIgnoreCase(Build.SOC_MANUFACTURER)) {
            return true;
        }
        String hardware = Build.HARDWARE;
        Locale locale = Locale.ROOT;
        String lowercaseHardware = hardware.toLowerCase(locale);
        if (StringsKt.startsWith(lowercaseHardware, "ums", false)) {
            return true;
        }
        // Non-Itel devices that failed the earlier checks return false here.
        if (!matchesManufacturerOrBrand("Itel")) {
            return false;
        }
        String lowercaseHardware2 = hardware.toLowerCase(locale);
        return StringsKt.startsWith(lowercaseHardware2, "sp", false);
    }

    /**
     * Returns Collections.singletonList, which cannot be modified.
     */
    public static List singletonListOf(Object item) {
        return Collections.singletonList(item);
    }

    /**
     * Maps the whole content read-only; an open failure or IOException gives null. The stream and
     * descriptor are closed before returning.
     */
    public static MappedByteBuffer mapFileUri(Context ctx, Uri uri) {
        try {
            MappedByteBuffer buffer;
            ContentResolver contentResolver = ctx.getContentResolver();
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null);
            if (descriptor == null) {
                if (descriptor != null) descriptor.close();
                return null;
            }
            try {
                FileInputStream fis = new FileInputStream(descriptor.getFileDescriptor());
                try {
                    FileChannel channel = fis.getChannel();
                    long size = channel.size();
                    // A mapping stays valid after its channel is closed, so the buffer is still
                    // usable when the method returns.
                    buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                } catch (Throwable t) {
                    try { fis.close(); } catch (Throwable inner) { t.addSuppressed(inner); }
                    throw t;
                }
                fis.close();
            } catch (Throwable t) {
                try { descriptor.close(); } catch (Throwable inner) { t.addSuppressed(inner); }
                throw t;
            }
            descriptor.close();
            return buffer;
        } catch (IOException e) {
            // This includes FileNotFoundException from openFileDescriptor.
            return null;
        }
    }

    /**
     * Absent or null gives null; a present value must be a JSON boolean, so "true" as a string
     * throws.
     */
    public static final Boolean optBoolean(String key, JSONObject json) throws JSONException {
        Object value = optValue(key, json);
        if (value != null) {
            Boolean bool = value instanceof Boolean ? (Boolean) value : null;
            if (bool != null) return bool;
            throw new IllegalStateException(("native_dlna_invalid_field:".concat(key)).toString());
        }
        return null;
    }

    /**
     * Any JSON number is accepted and widened to Double; a numeric string is rejected.
     */
    public static final Double optDouble(String key, JSONObject json) throws JSONException {
        Object value = optValue(key, json);
        if (value != null) {
            Number number = value instanceof Number ? (Number) value : null;
            if (number != null) return number.doubleValue();
            throw new IllegalStateException(("native_dlna_invalid_field:".concat(key)).toString());
        }
        return null;
    }

    /**
     * headers must be a JSON object when present; the caller still checks each value with
     * parseHeaders.
     */
    public static final JSONObject optHeaders(JSONObject json) throws JSONException {
        Object obj = optValue("headers", json);
        if (obj != null) {
            JSONObject castedValue = obj instanceof JSONObject ? (JSONObject) obj : null;
            if (castedValue != null) return castedValue;
            throw new IllegalStateException(("native_dlna_invalid_field:headers").toString());
        }
        return null;
    }

    /**
     * Returns a present string as-is, even when blank; only getRequiredString rejects blank
     * values.
     */
    public static final String optString2(String key, JSONObject json) throws JSONException {
        Object obj = optValue(key, json);
        if (obj == null) {
            return null;
        }
        Object castedValue = obj instanceof String ? (String) obj : null;
        if (castedValue == null) {
            throw new IllegalStateException(("native_dlna_invalid_field:".concat(key)).toString());
        }
        return (String) castedValue;
    }

    /**
     * Absent or null gives null; any non-object value throws native_dlna_invalid_field:snapshot.
     */
    public static final JSONObject optSnapshot(JSONObject json) throws JSONException {
        Object obj = optValue("snapshot", json);
        if (obj != null) {
            JSONObject castedValue = obj instanceof JSONObject ? (JSONObject) obj : null;
            if (castedValue != null) return castedValue;
            throw new IllegalStateException(("native_dlna_invalid_field:snapshot").toString());
        }
        return null;
    }

    /**
     * A restore snapshot carries the same playback fields as the cast request; each one present
     * must have the right type.
     */
    public static final void validateSnapshot(JSONObject snapshot) throws JSONException {
        // Each getter throws on a type mismatch; the returned values are discarded, since only
        // validation matters here.
        optString2("variantId", snapshot);
        optString2("selectedEpisodeId", snapshot);
        optString2("selectedLineId", snapshot);
        optDouble("currentTime", snapshot);
        optDouble("startTime", snapshot);
        optDouble("rate", snapshot);
        optBoolean("isPlaying", snapshot);
    }

    /**
     * Absent and JSON null both give null, which every opt helper uses to mean "not provided".
     */
    public static final Object optValue(String key, JSONObject json) throws JSONException {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.get(key);
    }

    /**
     * Required and numeric; intValue truncates, so 2.9 is read as 2.
     */
    public static final int getContractVersion(JSONObject json) throws JSONException {
        Object requiredValue = getRequiredField("contractVersion", json);
        Number number = requiredValue instanceof Number ? (Number) requiredValue : null;
        if (number != null) return number.intValue();
        throw new IllegalStateException(("native_dlna_invalid_field:contractVersion").toString());
    }

    /**
     * Required and numeric; longValue truncates any fraction.
     */
    public static final long getGeneration(JSONObject json) throws JSONException {
        Object requiredValue = getRequiredField("generation", json);
        Number number = requiredValue instanceof Number ? (Number) requiredValue : null;
        if (number != null) return number.longValue();
        throw new IllegalStateException(("native_dlna_invalid_field:generation").toString());
    }

    /**
     * A missing or null value throws the missing-field code; a non-string or blank value throws
     * the invalid-field code.
     */
    public static final String getRequiredString(String field, JSONObject json) throws JSONException {
        Object requiredValue = getRequiredField(field, json);
        String str = null;
        String value = requiredValue instanceof String ? (String) requiredValue : null;
        if (value != null && !StringsKt.isBlank(value)) {
            str = value;
        }
        if (str != null) return str;
        throw new IllegalStateException(("native_dlna_invalid_field:".concat(field)).toString());
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape undeclared. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
