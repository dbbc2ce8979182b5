/*
 * Declares three callbacks that an implementer receives for resource switching, dismissal and
 * saving.
 */
package callback;

public interface StateListener {
    void onSwitchResource();
    void onDismiss();

    void onSave();
}
