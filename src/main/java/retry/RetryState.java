package retry;

/** Failure count of the transport polling, for its backoff and circuit breaker. */
public final class RetryState {
    public int failures;
}
