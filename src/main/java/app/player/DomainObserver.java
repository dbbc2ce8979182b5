package app.player;

/**
 * The portrait speed selector's listener type; StateHolder implements it and carries the popup
 * whose callback receives the chosen speed.
 */
public interface DomainObserver {
}
