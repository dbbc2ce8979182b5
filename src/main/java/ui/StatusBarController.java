package ui;

import com.elneto.mobile.MainActivity;

/**
 * Status bar state of the main screen; MainActivity keeps one.
 */
public final class StatusBarController {
    public final MainActivity activity;

    public StatusBarController(MainActivity activity) {
        this.activity = activity;
    }
}
