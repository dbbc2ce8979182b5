package castmodel;

import app.cast.model.CastErrorDomain;

/** One error of the cast state (transportError, targetError, restoreError, commandError). */
public final class ErrorInfo {
    public final CastErrorDomain domain;
    public final String code;
    public final String message;
    public final String operationId;
    public final String commandId;
    public final String stage;
    public final boolean retryable;

    public ErrorInfo(CastErrorDomain domain, String code, String message, String operationId, String commandId,
            String stage, boolean retryable) {
        this.domain = domain;
        this.code = code;
        this.message = message;
        this.operationId = operationId;
        this.commandId = commandId;
        this.stage = stage;
        this.retryable = retryable;
    }
}
