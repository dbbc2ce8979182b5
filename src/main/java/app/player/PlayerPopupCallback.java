package app.player;

/** Opens the skip intro/outro popup: isStart picks intro or outro, label is the value to show. */
public interface PlayerPopupCallback {
    void onPopupDismiss(Boolean isStart, String label);
}
