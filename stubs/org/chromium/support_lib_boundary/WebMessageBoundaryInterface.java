// Stand-in for org.chromium.support_lib_boundary.WebMessageBoundaryInterface (androidx.webkit boundary interfaces).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface {
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
