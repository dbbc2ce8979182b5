// Stand-in for org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface (with IsomorphicObjectBoundaryInterface's
// getOrCreatePeer).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    void postMessage(String message);

    Object getOrCreatePeer(Callable<Object> peerCreator);
}
