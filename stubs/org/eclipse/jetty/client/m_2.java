// Stand-in for Jetty 7/8 org.eclipse.jetty.client.HttpEventListener (renamed m_2; c = onResponseHeader, d = onResponseStatus, b = onResponseContent, f = onRequestComplete, g = onException, k = onConnectionFailed, l = onResponseComplete).
package org.eclipse.jetty.client;

import hb.f_2;

public interface m_2 {
    void b(f_2 content);

    void c(f_2 name, f_2 value);

    void d(f_2 version, int status, f_2 reason);

    void f();

    void g(Exception error);

    void i();

    void j();

    void k(Throwable error);

    void l();

    void m();
}
