// Stand-in for org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface (type 0 = string, 1 = array buffer).
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
