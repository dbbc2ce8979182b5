// Stand-in for Jetty 7/8 org.eclipse.jetty.io.Buffer (renamed hb.f_2; b = asArray, h = length).
package hb;

public interface f_2 {
    byte[] b();

    int h();
}
