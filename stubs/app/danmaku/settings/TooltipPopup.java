// Stand-in for androidx.appcompat.widget.TooltipCompatHandler (pendingPopup = sPendingHandler, activePopup = sActiveHandler) (renamed app.danmaku.settings.TooltipPopup).
package app.danmaku.settings;

public final class TooltipPopup {
    public static TooltipPopup pendingPopup;
    public static TooltipPopup activePopup;
    public final android.view.View anchor;
    public final CharSequence text;

    public TooltipPopup(android.view.View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(v -> {
            // This only marks the popup as active and shows no tooltip view, whereas
            // TooltipCompatHandler displays the tooltip on long click.
            activePopup = this;
            return true;
        });
    }

    public static void setPendingPopup(TooltipPopup popup) {
        pendingPopup = popup;
    }

    public void hide() {
        if (activePopup == this) {
            activePopup = null;
        }
    }
}
