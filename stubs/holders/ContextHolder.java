// Stand-in for R8-merged Media3 factories that hold a context (renamed holders.ContextHolder; e.g. DefaultMediaCodecAdapterFactory).
package holders;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public final int kind;
    public final boolean flag;

    public ContextHolder(Context context, int kind, boolean flag) {
        this.context = context;
        this.kind = kind;
        this.flag = flag;
    }

    public ContextHolder(Context context, int kind) {
        this(context, kind, false);
    }
}
