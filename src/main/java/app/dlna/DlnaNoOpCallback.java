/*
 * An empty final class that adds nothing to the interface it implements.
 */
package app.dlna;

public final class DlnaNoOpCallback implements e9.a_2 {
}
