// Stand-in for kotlin.text.Regex (renamed text.ObjectRef; its compiled java.util.regex.Pattern is the field pattern).
package text;

import java.util.regex.Pattern;

public final class ObjectRef {
    public final Pattern pattern;

    public ObjectRef(String pattern) { this.pattern = Pattern.compile(pattern); }

    public boolean matches(CharSequence input) { return pattern.matcher(input).matches(); }

    @Override
    public String toString() { return pattern.toString(); }
}
