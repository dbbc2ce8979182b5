// Stand-in for a camera2 capture-session internal (renamed c1.e_2; e = its pending request future).
package c1;

public class e_2 {
    public Object e;
}
