/*
 * Title-bar action callbacks; TitleView.onClick calls four of them.
 */
package player.control;

public interface TitleListener {
    void onFullScreenClick();

    void onBack();

    void onRefreshClick();

    void onResizeClick();

    void onCastClick();

    void onSettingClick();
}
