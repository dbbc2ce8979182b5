package app.bridge2;

/**
 * The activity that hosts the page bridge (MainActivity); the bridge handler holds it weakly.
 */
public interface NativeBridgeHost {
}
