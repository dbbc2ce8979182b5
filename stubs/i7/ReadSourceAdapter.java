// Stand-in for an unidentified library's adapter over a read source (renamed i7.ReadSourceAdapter); it only keeps its owner.
package i7;

public class ReadSourceAdapter {
    public final Object owner;

    public ReadSourceAdapter(Object owner) {
        this.owner = owner;
    }
}
