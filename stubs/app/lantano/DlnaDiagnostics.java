// Stand-in for androidx.camera.core.Preview (renamed app.lantano.DlnaDiagnostics), a target class.
package app.lantano;

public final class DlnaDiagnostics {
}
