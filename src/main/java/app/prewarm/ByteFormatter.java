package app.prewarm;

import java.util.Locale;

/**
 * Formats one byte as two lower-case hex digits, for joining a digest prefix into the redacted
 * prewarm log line. The kind is 0 at the only call site.
 */
public final class ByteFormatter implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return String.format(Locale.ROOT, "%02x", ((Number) value).byteValue() & 0xFF);
    }
}
