// Stand-in for Jetty 7/8 org.eclipse.jetty.client.HttpDestination as the retry path reads it (renamed b_2; f = its client, h = resend).
package org.eclipse.jetty.client;

public class b_2 {
    public final Client f = new Client();

    /** The owning client (renamed; h = the resend step). */
    public static class Client {
        public void h() {
        }
    }
}
