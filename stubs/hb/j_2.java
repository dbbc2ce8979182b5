// Stand-in for Jetty 7/8 org.eclipse.jetty.io.ByteArrayBuffer.CaseInsensitive (renamed hb.j_2; ctor(index, length, access, bytes)).
package hb;

public class j_2 extends a_2 implements e_2 {
    public j_2(int index, int length, int access, byte[] bytes) {
        super(index, length, access, bytes);
    }
}
