// Stand-in for dagger.hilt.android.internal.modules.ApplicationContextModule (renamed app.context.ContextHolder).
package app.context;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
