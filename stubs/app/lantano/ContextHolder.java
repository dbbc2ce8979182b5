// Stand-in for dagger.hilt.android.internal.modules.ApplicationContextModule (renamed app.lantano.ContextHolder).
package app.lantano;

import android.content.Context;

/** The same module under its second name, so either cast finds the context. */
public final class ContextHolder extends app.context.ContextHolder {
    public ContextHolder(Context context) {
        super(context);
    }
}
