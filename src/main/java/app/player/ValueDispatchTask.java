package app.player;

public final class ValueDispatchTask implements Runnable {
    public final MoreMenuPopup popup;
    public final double value;

    public ValueDispatchTask(MoreMenuPopup moreMenuPopup, double d) {
        this.popup = moreMenuPopup;
        this.value = d;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MoreMenuPopup popup = this.popup;
        // The pending seek is cleared first. The value goes to endCallback (the boundary preview) only while a drag is
        // still under way.
        popup.pendingSeek = null;
        popup.pendingView = null;
        if (popup.isDragging) {
            popup.endCallback.invoke(this.value);
        }
    }
}
