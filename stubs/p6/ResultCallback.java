// Stand-in for DLNA-Cast's ServiceActionCallback under the names onSuccess/onError (renamed p6.ResultCallback); it is the same
// callback as app.upnp.UpnpCallback, whose c/r hand on to these.
package p6;

public interface ResultCallback extends app.upnp.UpnpCallback {
    void onSuccess(Object result);

    void onError(String message);

    @Override
    default void c(Object result) {
        onSuccess(result);
    }

    @Override
    default void r(String message) {
        onError(message);
    }
}
