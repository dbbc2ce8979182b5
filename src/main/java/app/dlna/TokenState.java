/*
 * Token lifecycle: in flight, completed, or failed in a way that can be retried.
 */
package app.dlna;

public enum TokenState {
    IN_FLIGHT,
    COMPLETED,
    RETRYABLE_FAILURE,
}
