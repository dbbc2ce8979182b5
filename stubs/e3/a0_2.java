// Stand-in for a Media3 exception carrying only a message (renamed e3.a0_2).
package e3;

public final class a0_2 extends RuntimeException {
    public a0_2(String message) {
        super(message);
    }
}
