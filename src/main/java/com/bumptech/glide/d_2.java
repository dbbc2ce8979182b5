/*
 * Collects unrelated static helpers. They parse vector path-data strings (command letters followed
 * by numbers) into an Android Path, decode an auth session record from JSON or Base64, and format
 * durations. They also build a download palette from the night-mode setting, classify camera
 * exceptions, and probe image headers through a list of parsers. The rest split doubles into bits,
 * clamp millisecond values, locate an Exif entry in a metadata table, read a clock value from a
 * packet header, and match episodes by key. Apart from a per-thread scratch array used by i, the
 * methods keep no state between calls.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import app.bridge2.NativeAuthSessionRecord;

import buffers.BufferPool;


import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import errors.ErrorReporter;

import format.StringConcat;

import graphics.PathSegment;
import graphics.ThreadLocalBuffers;

import kotlin.jvm.internal.Intrinsics;
import tasks.LogRecord;
import tasks.LogSource;
import tasks.Logger2;

import app.playback.util.MediaUtils;

import metadata.MetaBox;

import util.ParsableBytes;

import app.player.PlaybackEpisode;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import app.display.MiscUtils;


import app.download.DownloadThemePalette;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public abstract class d_2 {
    /**
     * Writes one fine-level line in this order: the source name, the message left-justified and
     * padded to 22 characters, a colon, then the record name, so consecutive entries line up in
     * columns.
     */
    public static final void a(LogRecord record, LogSource source, String message) {
        Logger2.logger.fine(source.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + record.name);
    }

    public abstract List d(String key, List list);

    /**
     * Guards a provider result: any non-null object passes, and null raises NullPointerException
     * with the fixed message.
     */
    public static void b(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Validates a half-open range [fromIndex, toIndex) against size. Bounds are checked first, so
     * (-1, 5, 3) reports IndexOutOfBoundsException. (2, 1, 3) passes the bounds check and fails as
     * IllegalArgumentException. An empty range with fromIndex == toIndex is allowed.
     */
    public static void c(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(MiscUtils.buildMixedString("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(MiscUtils.concatMixed("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
        }
    }

    /**
     * Splits the string into segments, each a command letter plus its numbers, and turns them into
     * PathSegment objects that PathSegment.toPath appends to a new Path. A number parse error is
     * rethrown naming the segment; an error while building is rethrown naming the whole string.
     * For "M10,20L5-5z" the segments are M[10,20], L[5,-5] and z[].
     */
    public static Path e(String pathData) {
        Path path = new Path();
        ArrayList list = new ArrayList<>();
        int start = 0;
        int end;
        // start marks the current segment's command letter, and end begins one past it so that
        // letter is not taken as the end of its own segment.
        for (end = 1; end < pathData.length(); end++) {
            // Advance to the next command letter; exponent markers are part of numbers.
            for (; end < pathData.length(); end++) {
                char ch = pathData.charAt(end);
                // (ch-'Z')*(ch-'A') <= 0 holds exactly when ch lies in 'A'..'Z', and the second
                // product does the same for lowercase.
                if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            // Whitespace before the next letter is trimmed. An empty result, such as a leading
            // blank, adds no segment.
            String command = pathData.substring(start, end).trim();
            if (!command.isEmpty()) {
                float[] values;
                // Close commands take no numbers and get an empty array. Every other letter has
                // its numbers parsed starting right after the letter (pos = 1).
                if (command.charAt(0) != 'z' && command.charAt(0) != 'Z') {
                    try {
                        // Each number uses at least one character, so the segment length bounds
                        // how many numbers it can hold; the array is cut down to count afterwards.
                        float[] parsed = new float[command.length()];
                        int length = command.length();
                        int count = 0;
                        int pos = 1;
                        while (pos < length) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean nextStartsHere = false;
                            int index;
                            // Scans one number. Space and comma end it and are skipped, while a
                            // sign or a second dot ends it but stays as the first character of the
                            // next number. "1.5.5" yields 1.5 then .5, and "1e-3" stays one
                            // number.
                            for (index = pos; index < command.length(); index++) {
                                char ch = command.charAt(index);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                afterExponent = false;
                                                endOfNumber = true;
                                                break;
                                            case '-':
                                                // A minus sign starts a new number unless it follows an exponent.
                                                if (index != pos && !afterExponent) {
                                                    afterExponent = false;
                                                    endOfNumber = true;
                                                    nextStartsHere = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                break;
                                            case '.':
                                                // A second dot starts a new number.
                                                if (!seenDot) {
                                                    afterExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                afterExponent = false;
                                                endOfNumber = true;
                                                nextStartsHere = true;
                                                break;
                                            default:
                                                afterExponent = false;
                                                break;
                                        }
                                    } else {
                                        afterExponent = true;
                                    }
                                } else {
                                    afterExponent = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // pos == index means an empty token, as with ", " or repeated spaces,
                            // so nothing is stored.
                            if (pos < index) {
                                parsed[count] = Float.parseFloat(command.substring(pos, index));
                                count++;
                            }
                            // A delimiter that begins the next number must not be skipped, so pos
                            // stays on it; plain separators are stepped over.
                            if (nextStartsHere) {
                                pos = index;
                            } else {
                                pos = index + 1;
                            }
                        }
                        if (count < 0) {
                            throw new IllegalArgumentException();
                        }
                        int parsedLength = parsed.length;
                        if (parsedLength < 0) {
                            throw new ArrayIndexOutOfBoundsException();
                        }
                        // Only the first count slots hold parsed values; copying them gives an
                        // exactly sized array.
                        int copyLength = Math.min(count, parsedLength);
                        values = new float[count];
                        System.arraycopy(parsed, 0, values, 0, copyLength);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException(StringConcat.concat("error in parsing \"", command, "\""), e);
                    }
                } else {
                    values = new float[0];
                }
                char type = command.charAt(0);
                list.add(new PathSegment(type, values));
            }
            start = end;
        }
        // The loop stops once end reaches the length, so a final one-character segment such as a
        // trailing 'z' is never handled inside it; this adds it with no numbers. When the last
        // segment is longer, start already equals the length and this is skipped.
        if (end - start == 1 && start < pathData.length()) {
            char type = pathData.charAt(start);
            float[] values = new float[0];
            list.add(new PathSegment(type, values));
        }
        PathSegment[] segments = (PathSegment[]) list.toArray(new PathSegment[0]);
        try {
            PathSegment.toPath(segments, path);
            return path;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing ".concat(pathData), e);
        }
    }

    /**
     * Decodes the bytes as UTF-8 JSON and builds a record from token, sourceHost and
     * capturedAtEpochMs. The host is trimmed and lower-cased with Locale.ROOT, so its case is
     * normalised regardless of the device locale. Missing keys read as "" or 0 through optString
     * and optLong. Returns null when token or host is empty after trimming. It also returns null
     * when anything throws, such as malformed JSON or a null array, because the Throwable becomes
     * a Result failure.
     */
    public static NativeAuthSessionRecord f(byte[] bArr) {
        Object result;
        try {
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            String str = new String(bArr, charset);
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.optString("token");
            Intrinsics.checkNotNullExpressionValue(string, "optString(...)");
            String token = StringsKt.trim(string).toString();
            String string2 = jSONObject.optString("sourceHost");
            Intrinsics.checkNotNullExpressionValue(string2, "optString(...)");
            String sourceHost = StringsKt.trim(string2).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(sourceHost, "toLowerCase(...)");
            result = ((token.length() == 0) || sourceHost.length() == 0) ? null : new NativeAuthSessionRecord(jSONObject.optLong("capturedAtEpochMs"), token, sourceHost);
        } catch (Throwable th) {
            result = ErrorReporter.createFailure(th);
        }
        return (NativeAuthSessionRecord) (result instanceof kotlin.Result.Failure ? null : result);
    }

    /**
     * Decodes Base64 text, ignoring surrounding whitespace. Returns null for blank input, for text
     * the decode attempts reject, and for a decode that yields zero bytes, so callers see either a
     * non-empty array or null.
     */
    public static byte[] g(String str) {
        String trimmed = StringsKt.trim(str).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        Object decoded;
        try {
            decoded = Base64.decode(trimmed, 0);
        } catch (Throwable th) {
            decoded = ErrorReporter.createFailure(th);
        }
        // Retry as URL-safe Base64 without padding or line wrapping.
        if (e9.g_2.a(decoded) != null) {
            try {
                decoded = Base64.decode(trimmed, 11);
            } catch (Throwable th) {
                decoded = ErrorReporter.createFailure(th);
            }
        }
        // A failure left from the last attempt maps to null.
        byte[] bytes = (byte[]) (decoded instanceof kotlin.Result.Failure ? null : decoded);
        return bytes != null && bytes.length != 0 ? bytes : null;
    }

    /**
     * Formats a nanosecond duration as whole µs, ms or s, right-aligned to width 6; " s " has a
     * trailing space so every suffix is three characters. The 999 500 thresholds move a value that
     * would round to 1000 into the next unit. For example, 999 499 ns gives "999 µs", 999 500 ns
     * gives "1 ms" and 1 500 000 ns gives "2 ms". Negative values subtract the half unit, so -1
     * 500 ns gives "-2 µs", and 0 gives "0 µs".
     */
    public static final String h(long nsec) {
        return String.format("%6s", Arrays.copyOf(new Object[]{nsec <= -999500000 ? MiscUtils.appendLongAndString(new StringBuilder(), (nsec - 500000000) / 1000000000, " s ") : nsec <= -999500 ? MiscUtils.appendLongAndString(new StringBuilder(), (nsec - 500000) / 1000000, " ms") : nsec <= 0 ? MiscUtils.appendLongAndString(new StringBuilder(), (nsec - 500) / 1000, " µs") : nsec < 999500 ? MiscUtils.appendLongAndString(new StringBuilder(), (nsec + 500) / 1000, " µs") : nsec < 999500000 ? MiscUtils.appendLongAndString(new StringBuilder(), (nsec + 500000) / 1000000, " ms") : MiscUtils.appendLongAndString(new StringBuilder(), (nsec + 500000000) / 1000000000, " s ")}, 1));
    }

    /**
     * Builds a DownloadThemePalette with fixed dark or light surface and text colours, chosen by
     * the configuration's night-mode bits (uiMode & 0x30 equal to 0x20, UI_MODE_NIGHT_YES). It
     * adds one accent whose foreground colour depends on the accent's luminance.
     */
    public static DownloadThemePalette i(Context context) {
        boolean isDark = (context.getResources().getConfiguration().uiMode & 48) == 32;
        Object parsedAccent;
        try {
            // Color.parseColor throws IllegalArgumentException on a bad string. The fallback below
            // is the same colour built from its components: 0x67 = 103, 0xE8 = 232, 0xF9 = 249.
            parsedAccent = Color.parseColor("#67E8F9");
        } catch (Throwable th) {
            parsedAccent = ErrorReporter.createFailure(th);
        }
        Integer fallbackAccent = Color.rgb(103, 232, 249);
        int accentColor = ((Number) (parsedAccent instanceof kotlin.Result.Failure ? fallbackAccent : parsedAccent)).intValue();
        // A per-thread three-element scratch array is reused instead of allocating one per call;
        // each thread creates its own on first use.
        ThreadLocal threadLocal = ThreadLocalBuffers.xyzBuffer;
        double[] xyz = (double[]) threadLocal.get();
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }
        int red = Color.red(accentColor);
        int green = Color.green(accentColor);
        int blue = Color.blue(accentColor);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Each 0-255 channel is converted to linear light with the sRGB curve (linear below
        // 0.04045, power 2.4 above), then to CIE XYZ scaled to 0-100. xyz[1] is the relative
        // luminance.
        double redNorm = red / 255.0d;
        double linearRed = redNorm < 0.04045d ? redNorm / 12.92d : Math.pow((0.055d + redNorm) / 1.055d, 2.4d);
        double greenNorm = green / 255.0d;
        double linearGreen = greenNorm < 0.04045d ? greenNorm / 12.92d : Math.pow((0.055d + greenNorm) / 1.055d, 2.4d);
        double blueNorm = blue / 255.0d;
        double linearBlue = blueNorm < 0.04045d ? blueNorm / 12.92d : Math.pow((blueNorm + 0.055d) / 1.055d, 2.4d);
        xyz[0] = ((linearBlue * 0.1805d) + ((linearGreen * 0.3576d) + (linearRed * 0.4124d))) * 100.0d;
        xyz[1] = ((linearBlue * 0.0722d) + ((linearGreen * 0.7152d) + (linearRed * 0.2126d))) * 100.0d;
        xyz[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
        // Light accents get a dark foreground, dark accents a white one.
        int onAccentColor = xyz[1] / 100.0d >= 0.45d ? Color.rgb(8, 10, 15) : -1;
        // Both themes pass their colours in the same argument order; in the light theme, -1
        // (opaque white) is the second colour.
        return isDark ? new DownloadThemePalette(true, Color.rgb(8, 10, 15), Color.rgb(20, 28, 32), Color.rgb(244, 247, 248), Color.rgb(154, 163, 178), accentColor, onAccentColor, Color.rgb(45, 69, 77), Color.rgb(43, 53, 58)) : new DownloadThemePalette(false, Color.rgb(246, 248, 250), -1, Color.rgb(24, 30, 36), Color.rgb(92, 103, 116), accentColor, onAccentColor, Color.rgb(216, 224, 229), Color.rgb(224, 231, 235));
    }

    /**
     * Maps an exception to an int code. Order matters: IllegalArgumentException and
     * SecurityException are RuntimeExceptions, so they must be tested before the RuntimeException
     * check below. Anything unmatched is logged under tag "CXCP" and returns 11.
     */
    public static int j(Exception exc) {
        boolean shutterSoundFailure = false;
        if (exc instanceof CameraAccessException) {
            // Reasons map as 1 (CAMERA_DISABLED) to 3, 2 (CAMERA_DISCONNECTED) to 6, 3
            // (CAMERA_ERROR) to 0, 4 (CAMERA_IN_USE) to 1 and 5 (MAX_CAMERAS_IN_USE) to 2. Any
            // other reason is logged and gives 11.
            int reason = ((CameraAccessException) exc).getReason();
            if (reason != 1) {
                if (reason != 2) {
                    if (reason != 3) {
                        if (reason != 4) {
                            if (reason != 5) {
                                Log.w("CXCP", "Unexpected CameraAccessException: " + exc);
                                return 11;
                            }
                            return 2;
                        }
                        return 1;
                    }
                    return 0;
                }
                return 6;
            }
            return 3;
        }
        if (exc instanceof IllegalArgumentException) {
            return 7;
        }
        if (exc instanceof SecurityException) {
            return 8;
        }
        // Only on API 28 is a RuntimeException whose top stack frame is _enableShutterSound
        // classified as 10. An empty stack trace gives a null method name, which never equals that
        // string, so it falls through to 11.
        if (Build.VERSION.SDK_INT == 28) {
            if (exc instanceof RuntimeException) {
                StackTraceElement[] stackTrace = exc.getStackTrace();
                Intrinsics.checkNotNull(stackTrace);
                shutterSoundFailure = Intrinsics.areEqual(stackTrace.length == 0 ? null : stackTrace[0].getMethodName(), "_enableShutterSound");
            }
        }
        if (shutterSoundFailure) {
            return 10;
        }
        Log.w("CXCP", "Unexpected throwable: " + exc);
        return 11;
    }

    /**
     * Asks each header parser, in list order, for the orientation and returns the first value
     * other than -1. Returns -1 for a null stream, an empty list, or when every parser answers -1.
     */
    public static int k(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Parsers read ahead, so the stream must support mark/reset; a stream that does not is
        // wrapped in a pooled buffered stream. The mark limit is 5 MiB (5*1024*1024 bytes), the
        // read-ahead allowed before reset stops being guaranteed.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        InputStream rewindableInputStream = inputStream;
        rewindableInputStream.mark(5242880);
        int size = list.size();
        for (int index = 0; index < size; index++) {
            com.bumptech.glide.load.ImageHeaderParser imageHeaderParser = (com.bumptech.glide.load.ImageHeaderParser) list.get(index);
            try {
                int orientation = imageHeaderParser.getOrientation(rewindableInputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // reset runs in finally, so the next parser starts at the mark even after an
                // exception, and the stream is rewound even when a result is returned.
                rewindableInputStream.reset();
            }
        }
        return -1;
    }

    /**
     * Returns the significand of a finite double as a long. Normal values get the 52 stored
     * fraction bits (mask 2^52-1) plus the implicit leading bit 2^52. Zero and subnormals, whose
     * exponent is -1023, have no implicit bit, so the fraction is shifted left once instead. 1.0
     * gives 2^52 = 4503599627370496, and 1.5 gives 2^52 + 2^51.
     */
    public static long l(double value) {
        // o(value) is false for NaN and the infinities.
        MediaUtils.checkArgumentString("not a normal value", o(value));
        int exponent = Math.getExponent(value);
        long mantissa = Double.doubleToRawLongBits(value) & 4503599627370495L;
        return exponent == -1023 ? mantissa << 1 : mantissa | 4503599627370496L;
    }

    /**
     * Uses the same mark/wrap/reset probing as k, but for the image type. The first answer other
     * than UNKNOWN wins; a null stream, an empty list or all-UNKNOWN answers give UNKNOWN.
     */
    public static ImageType m(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        ImageType unknownType = ImageType.UNKNOWN;
        if (inputStream == null) {
            return unknownType;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        InputStream rewindableInputStream = inputStream;
        rewindableInputStream.mark(5242880);
        int size = list.size();
        for (int index = 0; index < size; index++) {
            com.bumptech.glide.load.ImageHeaderParser imageHeaderParser = (com.bumptech.glide.load.ImageHeaderParser) list.get(index);
            try {
                ImageType type = imageHeaderParser.getType(rewindableInputStream);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                rewindableInputStream.reset();
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * The first parser sees the buffer at its incoming position. The finally block then sets the
     * position to 0, not to the entry position, so later parsers and the caller see position 0.
     */
    public static ImageType n(List list, ByteBuffer byteBuffer) throws IOException {
        ImageType unknownType = ImageType.UNKNOWN;
        if (byteBuffer == null) {
            return unknownType;
        }
        int size = list.size();
        int index = 0;
        while (index < size) {
            com.bumptech.glide.load.ImageHeaderParser imageHeaderParser = (com.bumptech.glide.load.ImageHeaderParser) list.get(index);
            try {
                ImageType type = imageHeaderParser.getType(byteBuffer);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
                index++;
            } finally {
                AtomicReference bufferRef = BufferPool.bufferRef;
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Math.getExponent returns 1024 for NaN and infinities and at most 1023 for finite values, so
     * this tests finiteness; zero and subnormals (-1023) pass.
     */
    public static boolean o(double value) {
        return Math.getExponent(value) <= 1023;
    }

    /**
     * True only when every bit of source is also set in the event's source: with source 0x3, an
     * event source of 0x7 matches and 0x1 does not.
     */
    public static boolean p(MotionEvent motionEvent, int source) {
        return (motionEvent.getSource() & source) == source;
    }

    /**
     * Picks a millisecond value clamped to [0, max], where a negative maxMillis counts as 0. A
     * finite seconds value wins, with negatives raised to 0 and the product truncated. NaN fails
     * the <= test and infinities exceed MAX_VALUE, so both fall back to fallbackMillis, itself
     * raised to at least 0. For example, (5000, 2.5, 10000) gives 2500, (5000, NaN, 3000) gives
     * 3000 and (-1, null, -5) gives 0.
     */
    public static final long q(long fallbackMillis, Double seconds, long maxMillis) {
        Long fromSeconds;
        long max = maxMillis < 0 ? 0L : maxMillis;
        if (seconds != null) {
            if (!(Math.abs(seconds.doubleValue()) <= Double.MAX_VALUE)) {
                seconds = null;
            }
            fromSeconds = seconds != null ? Long.valueOf((long) ((seconds.doubleValue() < 0.0d ? 0.0d : seconds.doubleValue()) * 1000.0d)) : null;
        } else {
            fromSeconds = null;
        }
        long result = fromSeconds != null ? fromSeconds.longValue() : fallbackMillis < 0 ? 0L : fallbackMillis;
        return result > max ? max : result;
    }

    /**
     * Finds an Exif entry inside the 'meta' table of a big-endian table directory and returns a
     * MetaBox on its little-endian data. Works on a duplicate, so the mapped buffer's own position
     * and order stay as they were. Throws IOException for more than 100 tables, no meta table, or
     * no Exif entry in it.
     */
    public static MetaBox r(MappedByteBuffer mappedBuffer) throws IOException {
        ByteBuffer buffer = mappedBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        int tableCount = buffer.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) buffer).position(buffer.position() + 6);
        int entry = 0;
        int table = 0;
        long metaOffset;
        while (true) {
            if (table >= tableCount) {
                metaOffset = -1L;
                break;
            }
            int tag = buffer.getInt();
            ((Buffer) buffer).position(buffer.position() + 4);
            // Offsets are unsigned 32-bit values widened to long.
            metaOffset = buffer.getInt() & 0xffffffffL;
            ((Buffer) buffer).position(buffer.position() + 4);
            // 'meta' table
            if (1835365473 == tag) {
                break;
            }
            table++;
        }
        // The table offset is absolute; moving by (offset - position) lands exactly on it, and
        // then 12 bytes are skipped before the entry count.
        if (metaOffset != -1L) {
            int skip = (int) (metaOffset - buffer.position());
            ((Buffer) buffer).position(buffer.position() + skip);
            ((Buffer) buffer).position(buffer.position() + 12);
            long entryCount = buffer.getInt() & 0xffffffffL;
            // Each entry is 12 bytes: a tag, a data offset relative to the meta table, and a third
            // int that is skipped.
            while (entry < entryCount) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xffffffffL;
                buffer.getInt();
                // 'Exif' or 'exif' entry
                if (1164798569 != tag && 1701669481 != tag) {
                    entry++;
                    continue;
                }
                ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                MetaBox metaBox = new MetaBox();
                // From here on, reads are little-endian. The int at the current position is an
                // offset to start, and the int at start is the distance back to dataStart, where a
                // short is read into flags. At position 200 with int 8, start is 208, and an int
                // of 6 there gives dataStart 202. The buffer stays little-endian.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = buffer.getInt(buffer.position());
                int start = buffer.position() + rootOffset;
                metaBox.buffer = buffer;
                metaBox.start = start;
                int dataStart = metaBox.dataStart = start - buffer.getInt(start);
                metaBox.flags = ((ByteBuffer) metaBox.buffer).getShort(dataStart);
                return metaBox;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Reads a 33-bit clock value from the packet at position when its identifier equals pid.
     * Returns -9223372036854775807 (Long.MIN_VALUE + 1) when fewer than 5 bytes remain or any
     * check fails.
     */
    public static long s(ParsableBytes parsableBytes, int position, int pid) {
        parsableBytes.setPosition(position);
        if (parsableBytes.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = parsableBytes.readInt();
        // A set bit 23 (0x800000) rejects the packet, and bits 8-20 (mask 0x1FFF00, shifted right
        // by 8) must equal pid.
        if ((8388608 & header) != 0 || ((header & 2096896) >> 8) != pid) {
            return -9223372036854775807L;
        }
        // Bit 5 (0x20) of the header must be set, the next byte must be at least 7, at least 7
        // bytes must remain, and the byte after must have bit 4 (0x10) set. Because ||
        // short-circuits, each byte is consumed only if the earlier clauses passed.
        if ((header & 32) == 0 || parsableBytes.readUnsignedByte() < 7 || parsableBytes.bytesLeft() < 7 || (parsableBytes.readUnsignedByte() & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        parsableBytes.readBytes(pcrBytes, 0, 6);
        // Packs 33 bits: four full bytes into bits 32..1 plus the top bit of the fifth byte into
        // bit 0. Bytes 00 00 00 01 80 give (1<<1)|1 = 3.
        return ((pcrBytes[0] & 255L) << 25) | ((pcrBytes[1] & 255L) << 17) | ((pcrBytes[2] & 255L) << 9) | ((pcrBytes[3] & 255L) << 1) | ((pcrBytes[4] & 255L) >> 7);
    }

    /**
     * Two episodes match when they share any identifier. Each side's id, episodeId and token are
     * collected, nulls and blank strings are dropped, and the two sets are intersected. The field
     * a value came from is ignored, so one episode's id equal to the other's token counts. If
     * either side has no usable key the result is false.
     */
    public static final boolean t(PlaybackEpisode playbackEpisode, PlaybackEpisode other) {
        String[] keys = {playbackEpisode.id, playbackEpisode.episodeId, playbackEpisode.token};
        LinkedHashSet nonNullKeys = new LinkedHashSet<>();
        int otherIndex = 0;
        for (int index = 0; index < 3; index++) {
            String key = keys[index];
            if (key != null) {
                nonNullKeys.add(key);
            }
        }
        ArrayList usableKeys = new ArrayList<>();
        Iterator iterator = nonNullKeys.iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (!StringsKt.isBlank((String) key)) {
                usableKeys.add(key);
            }
        }
        Set keySet = CollectionsKt.toSet(usableKeys);
        String[] otherKeys = {other.id, other.episodeId, other.token};
        LinkedHashSet otherNonNullKeys = new LinkedHashSet<>();
        for (; otherIndex < 3; otherIndex++) {
            String key = otherKeys[otherIndex];
            if (key != null) {
                otherNonNullKeys.add(key);
            }
        }
        ArrayList otherUsableKeys = new ArrayList<>();
        Iterator otherIterator = otherNonNullKeys.iterator();
        while (otherIterator.hasNext()) {
            Object key = otherIterator.next();
            if (!StringsKt.isBlank((String) key)) {
                otherUsableKeys.add(key);
            }
        }
        return !CollectionsKt.intersect(keySet, CollectionsKt.toSet(otherUsableKeys)).isEmpty();
    }
}
