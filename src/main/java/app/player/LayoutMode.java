/*
 * Two layout modes, STANDARD and MINIMAL, sharing one PlayerHelper companion.
 */
package app.player;

/** 布局模式 */
public enum LayoutMode {
    STANDARD,
    MINIMAL;

    public static final PlayerHelper Companion = new PlayerHelper(0);
}
