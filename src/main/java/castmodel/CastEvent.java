package castmodel;

import tracking.TrackedEvent;

/** The cast events sent to the page; getName() is the event name the page listens for. */
public enum CastEvent implements TrackedEvent {
    CAST_DEVICES_DID_CHANGE("cast.devicesDidChange"),
    CAST_STATE_DID_CHANGE("cast.stateDidChange"),
    CAST_PROGRESS_DID_CHANGE("cast.progressDidChange"),
    CAST_PLAYBACK_BOUNDARY_REACHED("cast.playbackBoundaryReached"),
    CAST_LOCAL_RESTORE_READY("cast.localRestoreReady");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String wireName;

    CastEvent(String wireName) {
        this.wireName = wireName;
    }

    @Override
    public String getName() {
        return wireName;
    }
}
