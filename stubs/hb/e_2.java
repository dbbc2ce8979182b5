// Stand-in for Jetty 7/8 org.eclipse.jetty.io.Buffer.CaseInsensitve (renamed hb.e_2): a buffer compared ignoring ASCII case.
package hb;

public interface e_2 extends f_2 {
}
