// Stand-in for the second builder interface of CameraX's use-case builders (renamed app.lantano.MetadataFactory).
package app.lantano;

public interface MetadataFactory {
}
