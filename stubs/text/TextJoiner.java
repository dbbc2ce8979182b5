// Stand-in for Guava's Joiner as R8 merged it (renamed text.TextJoiner; ctor(separator, kind), join).
package text;

import com.google.common.base.Joiner;

public final class TextJoiner {
    public final String separator;
    public final int kind;

    public TextJoiner(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    public String join(Iterable<?> parts) {
        return Joiner.on(separator).join(parts);
    }
}
