// Stand-in for an unidentified library listener (renamed setup.SetupListener; only passed to a constructor).
package setup;

public interface SetupListener {
}
