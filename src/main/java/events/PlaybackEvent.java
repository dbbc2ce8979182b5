package events;

/**
 * Canonical player events, by their wire names.
 */
public enum PlaybackEvent {
    OPEN("open"),
    SWITCHING("switching"),
    READY("ready"),
    BUFFERING("buffering"),
    BUFFERED("buffered"),
    PLAY("play"),
    PAUSE("pause"),
    SEEKED("seeked"),
    TIMEUPDATE("timeupdate"),
    RATECHANGE("ratechange"),
    ENDED("ended"),
    ERROR("error"),
    PRESENTATIONCHANGE("presentationchange"),
    EPISODECHANGE("episodechange"),
    LINECHANGE("linechange"),
    RESOLVED("resolved"),
    CLOSED("closed");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String wireName;

    PlaybackEvent(String wireName) {
        this.wireName = wireName;
    }
}
