package executor;

/**
 * The playback commands the executor accepts from the bridge; value is the action text a command
 * payload carries.
 */
public enum PlaybackAction {
    OPEN("open"),
    PREWARM("prewarm"),
    PLAY("play"),
    PAUSE("pause"),
    RETRY_CURRENT("retry_current"),
    SEEK("seek"),
    SET_RATE("set_rate"),
    RESOLVE_DATA_REQUEST("resolve_data_request"),
    SWITCH_EPISODE("switch_episode"),
    SWITCH_LINE("switch_line"),
    SET_INTRO_OUTRO("set_intro_outro"),
    SHOW_END_OF_SERIES("show_end_of_series"),
    SHOW_TERMINAL_ERROR("show_terminal_error"),
    SET_LOADING_STATE("set_loading_state"),
    ENTER_PICTURE_IN_PICTURE("enter_picture_in_picture"),
    CLOSE("close");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    public final String value;

    PlaybackAction(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
