// Stand-in for androidx.camera.core.DynamicRange (renamed app.lantano.DynamicRange).
package app.lantano;

public final class DynamicRange {
}
