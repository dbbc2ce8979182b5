// Stand-in for androidx.appcompat.widget.TooltipCompat (API 26+: View.setTooltipText) (renamed app.danmaku.settings.TooltipCompat).
package app.danmaku.settings;

public final class TooltipCompat {
    private TooltipCompat() {
    }

    public static void setTooltipText(android.view.View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
