// Stand-in for a library listener interface (unidentified; renamed lantano.ResultListener).
package lantano;

public interface ResultListener {
}
