/*
 * Host actions that ErrorView triggers from its back, refresh, switch-resource and countdown
 * buttons.
 */
package player.control;

public interface ErrorCallback {
    void onBack();

    void onCountdownConfirm();

    void onErrorBack();

    void onRefresh();

    void onSwitchResource();
}
