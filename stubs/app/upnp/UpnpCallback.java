// Stand-in for DLNA-Cast's ServiceActionCallback<T> (renamed app.upnp.UpnpCallback; c = onSuccess, r = onFailure).
package app.upnp;

public interface UpnpCallback {
    void c(Object result);

    void r(String message);
}
