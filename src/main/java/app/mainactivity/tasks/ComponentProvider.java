/*
 * Supplies MainActivity's lazily created parts, chosen by kind. Kind 0 returns the value of the
 * activity's playerLazy, or null once the activity is destroyed. Kind 1 creates a
 * NativeAuthSessionController. Any other kind creates a NativePlayerHost over the root view with a
 * dispatcher bound to onHostFullscreenChanged. get is the same as invoke.
 */
package app.mainactivity.tasks;

import app.bridge2.NativeAuthSessionController;
import app.dlna.CallbackDispatcher;
import app.lang.LazyValue;
import app.player.NativePlayerHost;

import com.elneto.mobile.MainActivity;

/**
 * MainActivity's lazy parts: kind 0 gives NativePlayerSession the activity's embedded player, kind
 * 1 builds the session controller, kind 2 builds the embedded player over the root view.
 */
public final class ComponentProvider implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    public final int kind;

    public ComponentProvider(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Checked before playerLazy is read, so a destroyed activity's player is never
                // handed out.
                if (activity.isDestroyed()) {
                    return null;
                }
                return ((LazyValue) activity.playerLazy).getValue();
            case 1:
                return new NativeAuthSessionController(activity);
            default:
                return new NativePlayerHost(activity, activity.rootView, new CallbackDispatcher(1, activity, MainActivity.class,
                        "onHostFullscreenChanged", "onHostFullscreenChanged(Z)V", 0, 0, 23));
        }
    }

    public final Object get() {
        return invoke();
    }
}
