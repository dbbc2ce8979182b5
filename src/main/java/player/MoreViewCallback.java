package player;

/**
 * The more panel's callback slot. MoreMenuPopup fills it with a MultiHandler holding the panel
 * (primary) and the popup (secondary); the panel reaches the popup's setters through it.
 */
public interface MoreViewCallback {
}
