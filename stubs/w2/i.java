// Stand-in for an unidentified library handler type (renamed w2.i), held by one library role of NativeBridgeHandler.
package w2;

public interface i {
}
