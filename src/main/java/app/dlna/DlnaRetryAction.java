/*
 * Handles one failed poll for a DlnaPlaybackSession by classifying its error message. If the
 * renderer rejects the action as unsupported or unauthorised, seeking is disabled and the error is
 * reported at once, without counting a failure. Other errors count toward a limit of three
 * consecutive failures, with exponential backoff between polls. On the third failure, connection
 * errors go to eventSink and all other errors disable seeking and go to errorCallback. Below the
 * limit, a poll is rescheduled for the generation captured at construction, so a session reset in
 * the meantime turns it into a no-op.
 */
package app.dlna;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import retry.RetryState;

public final class DlnaRetryAction implements Function0 {
    public final DlnaPlaybackSession session;
    public final String message;
    public final long generation;

    public DlnaRetryAction(long generation, DlnaPlaybackSession session, String message) {
        this.session = session;
        this.message = message;
        this.generation = generation;
    }

    @Override
    public final Object invoke() {
        final String lowerCaseMessage;
        // Lower-casing with Locale.ROOT keeps the matching independent of locale rules such as the
        // Turkish dotless i.
        if (StringsKt.contains(lowerCaseMessage = this.message.toLowerCase(Locale.ROOT), "invalid action", false)
                || StringsKt.contains(lowerCaseMessage, "not implemented", false)
                || StringsKt.contains(lowerCaseMessage, "not supported", false)
                || StringsKt.contains(lowerCaseMessage, "error code: 401", false)) {
            final DlnaPlaybackSession session2 = this.session;
            session2.seekAllowed = Boolean.FALSE;
            // Resets the session before reporting, so no further poll runs for this generation.
            session2.reset();
            session2.errorCallback.invoke(this.message);
            return Unit.INSTANCE;
        }
        final DlnaPlaybackSession session3 = this.session;
        // Backoff doubles from 3 s up to 30 s; the third failure in a row opens the circuit.
        final RetryState retryPolicy = session3.retryPolicy;
        final int failures = retryPolicy.failures;
        final DlnaPollDecision decision;
        if ((retryPolicy.failures = failures + 1) >= 3) {
            decision = new DlnaPollDecision(0L, true);
        } else {
            // Trace: the first failure (failures 0) waits 3000 ms and the second waits 6000 ms,
            // then the third opens the circuit. Capping the shift at 20 keeps 1L << n far from
            // overflow.
            final long delayMs = 3000L * (1L << (failures > 20 ? 20 : failures));
            decision = new DlnaPollDecision(delayMs > 30000L ? 30000L : delayMs, false);
        }
        // Connection-type errors at the limit reset the session and go to eventSink, leaving
        // seekAllowed unchanged.
        if (decision.circuitOpen && (StringsKt.contains(lowerCaseMessage, "connection error", false)
                || StringsKt.contains(lowerCaseMessage, "no response", false)
                || StringsKt.contains(lowerCaseMessage, "connection refused", false)
                || StringsKt.contains(lowerCaseMessage, "host is unreachable", false)
                || StringsKt.contains(lowerCaseMessage, "network is unreachable", false))) {
            session3.reset();
            session3.eventSink.invoke(this.message);
            return Unit.INSTANCE;
        }
        if (decision.circuitOpen) {
            session3.reset();
            session3.seekAllowed = Boolean.FALSE;
            session3.errorCallback.invoke(this.message);
        } else {
            // schedulePoll does nothing if the session's generation has moved on since this action
            // was created.
            session3.schedulePoll(this.generation, decision.delayMs);
        }
        return Unit.INSTANCE;
    }
}
