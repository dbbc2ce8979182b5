// Stand-in for a UPnP MediaRenderer on the LAN (host, not library code): a device with an id, a friendly name and an
// AVTransport service that keeps the transport state the actions set; the position advances with SystemClock while playing.
package standin.dlna;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionArgumentValue;
import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.ErrorCode;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.model.TransportState;

/**
 * Every action ignores the InstanceID argument that the UPnP AVTransport actions carry, so all
 * requests act on one transport, unlike the AVTransport specification, where InstanceID selects
 * which virtual transport a request controls.
 */
public final class MediaRenderer {
    public static final UDADeviceType DEVICE_TYPE = new UDADeviceType("MediaRenderer", 1);
    public static final UDAServiceType AV_TRANSPORT = new UDAServiceType("AVTransport", 1);
    public static final List<String> ALL_ACTIONS = Collections.unmodifiableList(Arrays.asList(
            "SetAVTransportURI", "Play", "Pause", "Stop", "Seek", "GetPositionInfo", "GetTransportInfo"));

    public final String id;
    public final String friendlyName;
    private final Set<String> actions;
    private final RemoteDevice device;
    private final List<String> received = new ArrayList<>();

    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    private String uri;
    private String metadata;
    private long positionMs;
    private long playingSinceMs;
    private long durationSeconds = 1800;

    /** A renderer whose AVTransport offers the given actions (all seven when none are given). */
    public MediaRenderer(String id, String friendlyName, String... actions) {
        this.id = id;
        this.friendlyName = friendlyName;
        this.actions = new LinkedHashSet<>(actions.length == 0 ? ALL_ACTIONS : Arrays.asList(actions));
        Action[] declared = new Action[this.actions.size()];
        int index = 0;
        for (String name : this.actions) {
            declared[index++] = new Action(name);
        }
        this.device = new RemoteDevice(new DeviceIdentity(UDN.valueOf(id)), DEVICE_TYPE,
                new DeviceDetails(friendlyName, new ManufacturerDetails("Stand-in"), new ModelDetails("Stand-in MediaRenderer")),
                new RemoteService(AV_TRANSPORT, declared));
    }

    public UDN udn() {
        return device.getIdentity().getUdn();
    }

    /** The device description a control point sees. */
    public RemoteDevice device() {
        return device;
    }

    public synchronized void setDurationSeconds(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public synchronized long durationSeconds() {
        return durationSeconds;
    }

    public synchronized TransportState state() {
        advance();
        return state;
    }

    public synchronized String uri() {
        return uri;
    }

    public synchronized String metadata() {
        return metadata;
    }

    public synchronized long positionMs() {
        advance();
        return positionMs;
    }

    /** The names of the actions received, oldest first. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** Runs one control request: sets the outputs, or a UPnP fault with HTTP 500. */
    public synchronized UpnpResponse handle(ActionInvocation invocation) {
        String name = invocation.getAction().getName();
        received.add(name);
        try {
            if (!actions.contains(name)) {
                throw new ActionException(ErrorCode.INVALID_ACTION, "Invalid Action");
            }
            advance();
            switch (name) {
                case "SetAVTransportURI":
                    String newUri = input(invocation, "CurrentURI");
                    if (newUri == null || newUri.isEmpty()) {
                        throw new ActionException(ErrorCode.INVALID_ARGS, "CurrentURI is empty");
                    }
                    uri = newUri;
                    metadata = input(invocation, "CurrentURIMetaData");
                    state = TransportState.STOPPED;
                    positionMs = 0;
                    break;
                // Play ignores its Speed argument and always plays at normal speed, whereas the
                // AVTransport Play action takes a Speed that sets the playback rate.
                case "Play":
                    requireMedia();
                    if (state != TransportState.PLAYING) {
                        state = TransportState.PLAYING;
                        playingSinceMs = SystemClock.elapsedRealtime();
                    }
                    break;
                case "Pause":
                    if (state != TransportState.PLAYING) {
                        throw new ActionException(701, "Transition not available");
                    }
                    state = TransportState.PAUSED_PLAYBACK;
                    break;
                case "Stop":
                    if (uri != null) {
                        state = TransportState.STOPPED;
                        positionMs = 0;
                    }
                    break;
                // Seek ignores its Unit argument and always reads Target as a time string, whereas
                // AVTransport Seek takes a Unit, such as REL_TIME or TRACK_NR, that says how
                // Target is read.
                case "Seek":
                    requireMedia();
                    long target;
                    try {
                        target = ModelUtil.fromTimeString(input(invocation, "Target"));
                    } catch (IllegalArgumentException ex) {
                        throw new ActionException(711, "Illegal seek target");
                    }
                    if (durationSeconds > 0 && target > durationSeconds) {
                        throw new ActionException(711, "Illegal seek target");
                    }
                    positionMs = target * 1000;
                    if (state == TransportState.PLAYING) {
                        playingSinceMs = SystemClock.elapsedRealtime();
                    }
                    break;
                case "GetPositionInfo":
                    String relTime = ModelUtil.toTimeString(positionMs / 1000);
                    invocation.setOutput("Track", uri == null ? 0L : 1L);
                    invocation.setOutput("TrackDuration", ModelUtil.toTimeString(uri == null ? 0 : durationSeconds));
                    invocation.setOutput("TrackMetaData", metadata == null ? "NOT_IMPLEMENTED" : metadata);
                    invocation.setOutput("TrackURI", uri == null ? "" : uri);
                    invocation.setOutput("RelTime", relTime);
                    invocation.setOutput("AbsTime", relTime);
                    break;
                case "GetTransportInfo":
                    invocation.setOutput("CurrentTransportState", state.getValue());
                    // CurrentTransportStatus and CurrentSpeed are fixed values in this stub, while
                    // an AVTransport renderer reports its actual status and play speed.
                    invocation.setOutput("CurrentTransportStatus", "OK");
                    invocation.setOutput("CurrentSpeed", "1");
                    break;
                default:
                    throw new ActionException(ErrorCode.INVALID_ACTION, "Invalid Action");
            }
            return new UpnpResponse(200, "OK");
        } catch (ActionException ex) {
            invocation.setFailure(ex);
            return new UpnpResponse(500, "Internal Server Error");
        }
    }

    private void requireMedia() throws ActionException {
        if (uri == null) {
            throw new ActionException(701, "Transition not available");
        }
    }

    /** Moves the position on by the time spent playing; at the end of the media the transport stops. */
    private void advance() {
        if (state != TransportState.PLAYING) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        positionMs += now - playingSinceMs;
        playingSinceMs = now;
        if (durationSeconds > 0 && positionMs >= durationSeconds * 1000) {
            positionMs = 0;
            state = TransportState.STOPPED;
        }
    }

    private static String input(ActionInvocation invocation, String name) {
        ActionArgumentValue value = invocation.getInput(name);
        return value == null || value.getValue() == null ? null : value.getValue().toString();
    }

    @Override
    public String toString() {
        return "MediaRenderer(" + id + ", " + friendlyName + ")";
    }
}
