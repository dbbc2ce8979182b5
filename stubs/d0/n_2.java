// Stand-in for emoji2 EmojiCompat.SpanFactory (renamed d0.n_2).
package d0;

public interface n_2 {
}
