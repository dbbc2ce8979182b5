/*
 * A Function1 that wraps a JSON payload into a non-transactional NativeAuthSiteSwitchPreparation
 * and passes it to the sink, returning Unit. Both kind branches currently do the same thing.
 */
package app.bridge2;

import org.json.JSONObject;

import app.mainactivity.tasks.PreparationCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreparationResultCallback implements Function1 {
    public final PreparationCallback sink;
    public final int kind;

    public PreparationResultCallback(PreparationCallback sink, int kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object payload) {
        // kind 0 and every other value take identical paths, so the value passed does not change
        // the behaviour.
        switch (kind) {
            case 0:
                // The cast throws ClassCastException for a non-JSONObject argument, and a null
                // payload fails the null check.
                Intrinsics.checkNotNullParameter(
                        (JSONObject) payload,
                        "payload"
                );

                sink.onPrepared(
                        new NativeAuthSiteSwitchPreparation(
                                false,
                                (JSONObject) payload
                        )
                );
                break;
            default:
                Intrinsics.checkNotNullParameter(
                        (JSONObject) payload,
                        "payload"
                );

                sink.onPrepared(
                        new NativeAuthSiteSwitchPreparation(
                                false,
                                (JSONObject) payload
                        )
                );
                break;
        }

        return Unit.INSTANCE;
    }
}
