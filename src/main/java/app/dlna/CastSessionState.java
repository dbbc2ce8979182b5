/*
 * Holds the mutable identity of a DLNA cast session and turns it into command tokens. advance sets
 * the session id, generation, operation id and command id, then returns a snapshot of them.
 * matches compares a held token with the current state field by field. The generation rises on
 * every advance, so a token taken before a later advance no longer matches.
 */
package app.dlna;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 会话标识与投送令牌，负责代次递进并生成可匹配的 DLNA 令牌快照。
 */
public final class CastSessionState {

    public String sessionId;

    // 每次 advance 前进，旧投送回调据此识别已过期状态。
    public long generation;

    public String operationId;

    public String commandId;

    public long issuedAt;

    public final DlnaCommandToken snapshot() {
        return new DlnaCommandToken(this.sessionId, this.generation, this.operationId, this.commandId);
    }

    /**
     * All four fields must be equal. Intrinsics.areEqual treats two nulls as equal, so an unset id
     * still matches an unset id.
     */
    public final boolean matches(DlnaCommandToken token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return Intrinsics.areEqual(token.sessionId, this.sessionId)
                && token.generation == this.generation
                && Intrinsics.areEqual(token.operationId, this.operationId)
                && Intrinsics.areEqual(token.commandId, this.commandId);
    }

    /**
     * 会话标识为空白时生成新的 UUID；代次取更大的指定值，否则自增；
     * 空白的标识以会话标识与代次生成默认值。
     */
    public final DlnaCommandToken advance(String operationId, String commandId, Long issuedAt) {
        if (StringsKt.isBlank(this.sessionId)) {
            this.sessionId = UUID.randomUUID().toString();
        }
        // A supplied issuedAt is used only when it is greater than the current generation, so the
        // generation always grows. With generation 5, issuedAt 3 gives 6 and issuedAt 9 gives 9.
        Long validIssued = issuedAt != null && issuedAt > this.generation ? issuedAt : null;
        this.generation = validIssued != null ? validIssued.longValue() : this.generation + 1L;

        String trimmedOp = operationId == null ? null : StringsKt.trim(operationId).toString();
        // A null or empty id falls back to a default from session id and generation. For example,
        // generation 6 gives "dlna-operation:<sessionId>:6" and "dlna:<sessionId>:6".
        if (trimmedOp == null || trimmedOp.length() == 0) trimmedOp = null;
        this.operationId = trimmedOp != null
                ? trimmedOp
                : "dlna-operation:" + this.sessionId + ":" + this.generation;

        String trimmedCommand = commandId == null ? null : StringsKt.trim(commandId).toString();
        if (trimmedCommand == null || trimmedCommand.length() == 0) trimmedCommand = null;
        this.commandId = trimmedCommand != null
                ? trimmedCommand
                : "dlna:" + this.sessionId + ":" + this.generation;
        return snapshot();
    }
}
