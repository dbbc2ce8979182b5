// Stand-in for DLNA-Cast's ServiceActionCallback<T> (renamed p6.r_2; the same interface as app.upnp.UpnpCallback: c = onSuccess,
// r = onFailure).
package p6;

public interface r_2 extends app.upnp.UpnpCallback {
}
