// Stand-in for org.fourthline.cling.support.model.PositionInfo (Cling 2.x support): the GetPositionInfo reply.
package org.fourthline.cling.support.model;

import java.util.Map;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionArgumentValue;

public class PositionInfo {
    private final long track;
    private final String trackDuration;
    private final String trackMetaData;
    private final String trackURI;
    private final String relTime;
    private final String absTime;

    public PositionInfo(long track, String trackDuration, String trackMetaData, String trackURI, String relTime, String absTime) {
        this.track = track;
        this.trackDuration = trackDuration;
        this.trackMetaData = trackMetaData;
        this.trackURI = trackURI;
        this.relTime = relTime;
        this.absTime = absTime;
    }

    /** From the output arguments of a GetPositionInfo invocation. */
    public PositionInfo(Map<String, ActionArgumentValue> args) {
        // A missing or null argument falls back to 0 or null in this stub, while Cling reads each
        // argument directly and fails when one is absent.
        this(Long.parseLong(text(args, "Track", "0")), text(args, "TrackDuration", null), text(args, "TrackMetaData", null),
                text(args, "TrackURI", null), text(args, "RelTime", null), text(args, "AbsTime", null));
    }

    private static String text(Map<String, ActionArgumentValue> args, String name, String fallback) {
        ActionArgumentValue value = args.get(name);
        return value == null || value.getValue() == null ? fallback : value.getValue().toString();
    }

    public long getTrack() {
        return track;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getTrackMetaData() {
        return trackMetaData;
    }

    public String getTrackURI() {
        return trackURI;
    }

    public String getRelTime() {
        return relTime;
    }

    public String getAbsTime() {
        return absTime;
    }

    public long getTrackDurationSeconds() {
        return seconds(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return seconds(relTime);
    }

    private static long seconds(String time) {
        if (time == null || time.equals("NOT_IMPLEMENTED")) {
            return 0;
        }
        try {
            return ModelUtil.fromTimeString(time);
        } catch (IllegalArgumentException ex) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "(PositionInfo) Track: " + track + " RelTime: " + relTime + " Duration: " + trackDuration + " URI: " + trackURI;
    }
}
