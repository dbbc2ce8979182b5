// Stand-in for two classes that share the renamed name ia.t_2: DLNA-Cast com.android.cast.dlna.core.Logger (ctor(tag); static
// d(logger, msg) = info, h(logger, msg) = warn) and emoji2 MarkExclusionCallback (ctor(exclusion, 1, false)). The emoji2 half
// (its EmojiProcessCallback j2.p_2 methods: q marks a span equal to the exclusion text as excluded, w returns itself).
package ia;

import android.util.Log;

public final class t_2 implements j2.p_2 {
    public final String tag;
    public final int kind;
    public final boolean flag;

    public t_2(String tag) {
        this(tag, 0, false);
    }

    public t_2(String text, int kind, boolean flag) {
        this.tag = text;
        this.kind = kind;
        this.flag = flag;
    }

    public static void d(t_2 logger, String message) {
        Log.i(logger == null ? "DLNACast" : logger.tag, message);
    }

    public static void h(t_2 logger, String message) {
        Log.w(logger == null ? "DLNACast" : logger.tag, message);
    }

    @Override
    public boolean q(CharSequence text, int start, int end, j2.w_2 rasterizer) {
        if (android.text.TextUtils.equals(text.subSequence(start, end), tag)) {
            rasterizer.c |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object w() {
        return this;
    }
}
