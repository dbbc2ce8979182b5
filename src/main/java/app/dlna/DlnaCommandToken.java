/*
 * Holds the four values that identify one command: session id, generation, operation id and
 * command id. Instances compare by value, so two tokens match only when all four fields are equal.
 */
package app.dlna;

import kotlin.jvm.internal.Intrinsics;

public final class DlnaCommandToken {

    public final String commandId;
    public final long generation;

    public final String operationId;

    public final String sessionId;

    /**
     * The constructor order differs from the field order: sessionId, generation, operationId, then
     * commandId.
     */
    public DlnaCommandToken(String sessionId, long generation, String operationId, String commandId) {
        this.sessionId = sessionId;
        this.generation = generation;
        this.operationId = operationId;
        this.commandId = commandId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DlnaCommandToken)) {
            return false;
        }
        DlnaCommandToken dlnaCommandToken = (DlnaCommandToken) obj;
        // String fields are compared with the null-tolerant areEqual and the generation with ==,
        // in the order sessionId, generation, operationId, commandId.
        return Intrinsics.areEqual(this.sessionId, dlnaCommandToken.sessionId) && this.generation == dlnaCommandToken.generation && Intrinsics.areEqual(this.operationId, dlnaCommandToken.operationId) && Intrinsics.areEqual(this.commandId, dlnaCommandToken.commandId);
    }

    @Override
    public final int hashCode() {
        // Folds sessionId, generation, operationId and commandId in that order, with multiplier
        // 31, through helper calls, so equal tokens get equal hashes.
        int head = z.g_2.a(this.sessionId.hashCode() * 31, 31, this.generation);
        int withOperation = q.f0_2.a(this.operationId, head, 31);
        return this.commandId.hashCode() + withOperation;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DlnaCommandToken(sessionId=");
        sb.append(this.sessionId);
        sb.append(", generation=");
        sb.append(this.generation);
        a0.g_2.v(sb, ", operationId=", this.operationId, ", commandId=", this.commandId);
        return sb.append(")").toString();
    }
}
