/*
 * Declares callbacks that an implementer receives for pause, resume, destroy, activation, resource
 * switches and full-screen clicks.
 */
package callback;

public interface LifecycleListener {
    void onSwitchResource();
    void onFullScreenClick();
    void onPause();

    void onResume();

    void setActive(Boolean active);

    void onDestroy();

    void onRefresh2();
    void onClear() ;
    void onReset();
}
