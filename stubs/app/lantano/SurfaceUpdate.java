// Stand-in for CameraX SurfaceRequest.TransformationInfo (renamed app.lantano.SurfaceUpdate).
package app.lantano;

public class SurfaceUpdate {
}
