// Stand-in for an unidentified library configuration (renamed setup.SetupConfig; only passed to a constructor).
package setup;

public final class SetupConfig {
}
