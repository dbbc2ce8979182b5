/*
 * Two callbacks for NativePlayerHost, chosen by kind. Kind 0 checks its arguments and forwards a
 * typed data request and its reply callback to the host's sendDataRequest. Any other kind records
 * a loaded episode page on the host.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PlayerEventHandler implements Function3 {
    public final NativePlayerHost owner;
    public final int kind;

    public PlayerEventHandler(NativePlayerHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                String kind = (String) obj;
                JSONObject payload = (JSONObject) obj2;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj3;
                Intrinsics.checkNotNullParameter(kind, "kind");
                Intrinsics.checkNotNullParameter(payload, "params");
                Intrinsics.checkNotNullParameter(callback, "callback");
                this.owner.sendDataRequest(kind, payload, callback);
                break;
            }
            default: {
                // Arguments arrive as offset, limit and page; offset and limit must be boxed
                // Integers or the casts throw.
                int offset = ((Integer) obj).intValue();
                int limit = ((Integer) obj2).intValue();
                EpisodePage page = (EpisodePage) obj3;
                Intrinsics.checkNotNullParameter(page, "page");
                NativePlayerHost host = this.owner;
                // The total only grows: a known 120 with a page reporting 40 stays 120. Episodes,
                // offset and limit are replaced by the latest page.
                host.episodeTotalCount = Math.max(host.episodeTotalCount, page.totalCount);
                host.episodes = page.episodes;
                host.loadedEpisodePageOffset = offset;
                host.loadedEpisodePageLimit = limit;
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
