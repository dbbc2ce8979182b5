// Stand-in for emoji2 EmojiCompat.GlyphChecker (renamed j2.h_2).
package j2;

public interface h_2 {
}
