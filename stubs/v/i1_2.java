// Stand-in for camera-pipe's capture-session creator (renamed v.i1_2; static j(creator, config, parameters, options) =
// create the session, a Deferred). The plain form completes at once with no session.
package v;

import kotlinx.coroutines.CompletableDeferredKt;

public class i1_2 {
    public static da.c0_2 j(i1_2 creator, y0_2 config, java.util.Map parameters, app.media.u0_2 options) {
        return completed(null);
    }

    /** A Deferred that is already complete with value. */
    static da.c0_2 completed(Object value) {
        return new da.p_2(CompletableDeferredKt.CompletableDeferred(value));
    }
}
