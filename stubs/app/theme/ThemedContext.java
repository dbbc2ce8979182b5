// Stand-in for androidx.appcompat.view.ContextThemeWrapper (themeOverride = mTheme) (renamed app.theme.ThemedContext).
package app.theme;

public class ThemedContext extends android.view.ContextThemeWrapper {
    public android.content.res.Resources.Theme themeOverride;

    public ThemedContext(android.content.Context base) {
        super(base, 0);
    }

    @Override
    public android.content.res.Resources.Theme getTheme() {
        return themeOverride != null ? themeOverride : super.getTheme();
    }
}
