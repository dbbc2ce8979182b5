// Stand-in for Jetty 7/8 org.eclipse.jetty.client.HttpExchange (renamed p_2; setEventListener, setStatus).
package org.eclipse.jetty.client;

public class p_2 {
    public m_2 eventListener;
    public int status;

    public void setEventListener(m_2 listener) {
        this.eventListener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
