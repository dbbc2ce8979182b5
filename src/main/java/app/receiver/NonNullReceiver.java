package app.receiver;

/**
 * A receiver that must not be null; MediaUtils.requireNonNullReceiver checks it.
 */
public interface NonNullReceiver {
}
