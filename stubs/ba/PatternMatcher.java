// Stand-in for kotlin.text.Regex (renamed ba.PatternMatcher).
package ba;

public final class PatternMatcher {
    private final kotlin.text.Regex regex;

    public PatternMatcher(String pattern) { this.regex = new kotlin.text.Regex(pattern); }

    public boolean matches(CharSequence input) { return regex.matches(input); }

    @Override
    public String toString() { return regex.toString(); }
}
