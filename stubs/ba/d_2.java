// Stand-in for two kotlin classes that share the renamed name ba.d_2: kotlin.jvm.internal.Ref.ObjectRef (no-arg constructor, element is the field T)
// and kotlin.text.Regex (constructor with the pattern, a(input) = matches).
package ba;

import java.util.regex.Pattern;

public final class d_2 {
    public Object T;
    private final Pattern pattern;

    public d_2() { this.pattern = null; }

    public d_2(String pattern) { this.pattern = Pattern.compile(pattern); }

    /** Regex.matches(input): the whole input matches the pattern. */
    public boolean a(CharSequence input) { return pattern.matcher(input).matches(); }

    @Override
    public String toString() { return pattern != null ? pattern.toString() : String.valueOf(T); }
}
