// Stand-in for org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface (no member is called).
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
