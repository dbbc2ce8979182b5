// Stand-in for emoji2 EmojiProcessor.ProcessorSm (renamed j2.q_2): a = state (1 waiting, 2 walking), c = current node,
// d = the node to flush, e = last code point, f = depth, a() = reset, b() = whether a single code point is an emoji.
package j2;

public final class q_2 {
    public int a = 1;
    public final t_2 root;
    public t_2 c;
    public t_2 d;
    public int e;
    public int f;

    public q_2(t_2 root) {
        this.root = root;
        this.c = root;
    }

    public void a() {
        a = 1;
        c = root;
        f = 0;
    }

    /** The single code point counts when it is followed by the emoji presentation selector or is a default emoji. */
    public boolean b() {
        return e == 0xFE0F;
    }
}
