package errors;

import app.lang.Failure;

/**
 * Result helpers: a thrown exception becomes the stored value of a failed Result (a Failure), and
 * such a value is rethrown on demand.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static Failure createFailure(Throwable exception) {
        return new Failure(exception);
    }

    /** The first of the keys whose value is a non-blank string, trimmed; null when none is. */
    public static String optText(org.json.JSONObject json, String... keys) {
        for (String key : keys) {
            Object value = json.opt(key);
            if (value instanceof String && !((String) value).trim().isEmpty()) {
                return ((String) value).trim();
            }
        }
        return null;
    }

    /** Rethrows the exception that a failed Result value holds; any other value passes. */
    public static void throwIfFailed(Object result) {
        if (result instanceof Failure) {
            ErrorReporter.<RuntimeException>rethrow(((Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
