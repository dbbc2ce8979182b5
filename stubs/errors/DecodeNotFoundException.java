// Stand-in for com.google.zxing.NotFoundException (renamed errors.DecodeNotFoundException; getInstance = getNotFoundInstance).
package errors;

public final class DecodeNotFoundException extends Exception {
    public static DecodeNotFoundException getInstance() {
        return new DecodeNotFoundException();
    }
}
