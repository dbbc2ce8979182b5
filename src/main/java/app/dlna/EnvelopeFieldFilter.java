/*
 * A Kotlin function reference to isEnvelopeField that can be used as a one-argument predicate.
 * invoke returns true when the string is one of the envelope keys for session, generation,
 * operation, command, issued-at or ttl, in camelCase or snake_case form.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class EnvelopeFieldFilter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    public static final app.dlna.EnvelopeFieldFilter instance = new app.dlna.EnvelopeFieldFilter(1, app.dlna.CameraLogger.class, "isEnvelopeField", "isEnvelopeField(Ljava/lang/String;)Z", 1);

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        java.lang.String str = (java.lang.String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        // The set is built again on every call. The match is exact and case-sensitive, so
        // "SessionId" returns false.
        return SetsKt.setOf(new java.lang.String[]{"sessionId", "session_id", "generation", "operationId", "operation_id", "commandId", "command_id", "issuedAt", "issued_at", "ttlMs", "ttl_ms"}).contains(str);
    }

    public EnvelopeFieldFilter(int i, java.lang.Class cls, java.lang.String str, java.lang.String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
