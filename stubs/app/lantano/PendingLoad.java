// Stand-in for a CameraX pending analysis frame (unclear) (renamed app.lantano.PendingLoad).
package app.lantano;

public class PendingLoad {
}
