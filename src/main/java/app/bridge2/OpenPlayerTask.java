/*
 * Either opens the native player through the host activity or schedules preparation of a player
 * session, and returns a JSONObject that reports the outcome. The mode given at construction picks
 * the path. The background path reads and writes the static fields of NativePlayerSession while
 * holding the lock on its singleton, so the key, generation counter, token and expiry change
 * together. Any failure, including checked exceptions from JSONObject.put, reaches the caller
 * unchecked.
 */
package app.bridge2;

import android.content.Context;

import com.elneto.mobile.MainActivity;

import app.display.DispatchTask;
import app.player.BackgroundTask;
import app.player.NativePlayerSession;
import app.bridge.NativeBridgeHandler;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class OpenPlayerTask implements Function0 {

    public final int mode;
    public final NativeBridgeHandler host;
    public final JSONObject payload;

    public OpenPlayerTask(NativeBridgeHandler host, JSONObject payload, int mode) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    // mode 0 opens the native player, any other mode prepares a player session in the background
    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0: {
                    NativeBridgeHandler handler = this.host;
                    JSONObject request = this.payload;
                    // The host is held only weakly in handler.fourth; once it has been cleared,
                    // opening fails with an IllegalStateException instead of touching a released
                    // host.
                    NativeBridgeHost playerHost = (NativeBridgeHost) ((WeakReference) handler.fourth).get();
                    if (playerHost == null) {
                        throw new IllegalStateException("native_player_host_detached");
                    }
                    // The cast requires the live host to be a MainActivity, otherwise a
                    // ClassCastException is thrown.
                    MainActivity activity = (MainActivity) playerHost;
                    NativePlayerSession.INSTANCE.open(activity, request);
                    return new JSONObject().put("opened", true);
                }
                default: {
                    NativeBridgeHandler handler = this.host;
                    JSONObject request = this.payload;
                    NativePlayerSession session = NativePlayerSession.INSTANCE;
                    Context context = (Context) handler.second;
                    synchronized (session) {
                        String sessionKey = NativePlayerSession.buildSessionKey(request);
                        // A blank key schedules nothing and leaves all session state unchanged.
                        if (StringsKt.isBlank(sessionKey)) {
                            return new JSONObject().put("scheduled", false);
                        }
                        // Same session already prepared and not expired: only extend its lifetime
                        if (sessionKey.equals(NativePlayerSession.lastKey) && NativePlayerSession.prefetchedToken != null && NativePlayerSession.prefetchExpiry > System.currentTimeMillis()) {
                            // The window restarts from now: a call at time t sets expiry to t +
                            // 120000 ms.
                            NativePlayerSession.prefetchExpiry = System.currentTimeMillis() + 120000L;
                            NativePlayerSession.worker.execute(new DispatchTask(context, request, 21));
                            return new JSONObject().put("scheduled", true).put("prepared", true).put("refreshed", true);
                        }
                        // Each new key bumps the counter, so the task carries the generation
                        // current when it was scheduled.
                        long generation = NativePlayerSession.lastOpenedAt + 1L;
                        NativePlayerSession.lastOpenedAt = generation;
                        NativePlayerSession.lastKey = sessionKey;
                        // Clearing the token stops the refresh branch above from matching this key
                        // until a token is stored again.
                        NativePlayerSession.prefetchedToken = null;
                        NativePlayerSession.prefetchExpiry = System.currentTimeMillis() + 120000L;
                        Context appCtx = context.getApplicationContext();
                        NativePlayerSession.worker.execute(new BackgroundTask(request, appCtx, generation, sessionKey, 0));
                        return new JSONObject().put("scheduled", true).put("prepared", false);
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's return
            // check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this rethrows the original throwable unchanged.
        throw (T) thrown;
    }
}
