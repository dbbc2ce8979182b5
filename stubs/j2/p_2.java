// Stand-in for emoji2 EmojiProcessor.EmojiProcessCallback (renamed j2.p_2; q = handleEmoji, w = getResult).
package j2;

public interface p_2 {
    boolean q(CharSequence text, int start, int end, w_2 rasterizer);

    Object w();
}
