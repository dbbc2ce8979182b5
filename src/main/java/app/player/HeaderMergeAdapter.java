/*
 * Wraps a header map as a two-argument Kotlin function, so a name and a value can be passed in and
 * merged through PlaybackUtils.putHeader. That call replaces any key that matches the name without
 * regard to case. The map is held by reference, so every call changes the caller's map in place.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class HeaderMergeAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {
    public final int variant;
    public final LinkedHashMap headers;

    public HeaderMergeAdapter(LinkedHashMap linkedHashMap, int i) {
        // Supplies function-reference metadata (arity 2, name "put" and a signature string); this
        // metadata does not affect what invoke does.
        super(2, kotlin.jvm.internal.Intrinsics.Kotlin.class, "put", "mergePlaybackHeaders$put(Ljava/util/LinkedHashMap;Ljava/lang/String;Ljava/lang/String;)V", 0);
        this.variant = i;
        this.headers = linkedHashMap;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches check that the name and value are non-null and then run the same putHeader
        // call, so the variant value does not change the behaviour.
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                Intrinsics.checkNotNullParameter(str, "p0");
                Intrinsics.checkNotNullParameter(str2, "p1");
                PlaybackUtils.putHeader(this.headers, str, str2);
                return Unit.INSTANCE;
            default:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                Intrinsics.checkNotNullParameter(str3, "p0");
                Intrinsics.checkNotNullParameter(str4, "p1");
                PlaybackUtils.putHeader(this.headers, str3, str4);
                return Unit.INSTANCE;
        }
    }
}
