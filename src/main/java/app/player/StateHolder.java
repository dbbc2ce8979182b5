/*
 * Holds a SpeedPanelPopup as domain and implements DomainObserver and DomainCallback without
 * adding methods.
 */
package app.player;

public final class StateHolder implements DomainObserver, DomainCallback {

    public final SpeedPanelPopup domain;

    public StateHolder(SpeedPanelPopup domain) {
        this.domain = domain;
    }
}
