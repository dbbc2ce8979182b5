// Stand-in for org.fourthline.cling.support.model.TransportInfo (Cling 2.x support): the GetTransportInfo reply.
package org.fourthline.cling.support.model;

import java.util.Map;

import org.fourthline.cling.model.action.ActionArgumentValue;

public class TransportInfo {
    private final TransportState currentTransportState;
    /**
     * The status is a plain String in this stub, where Cling uses its TransportStatus enum.
     */
    private final String currentTransportStatus;
    private final String currentSpeed;

    public TransportInfo(TransportState currentTransportState, String currentTransportStatus, String currentSpeed) {
        this.currentTransportState = currentTransportState;
        this.currentTransportStatus = currentTransportStatus;
        this.currentSpeed = currentSpeed;
    }

    public TransportInfo(TransportState currentTransportState) {
        this(currentTransportState, "OK", "1");
    }

    /** From the output arguments of a GetTransportInfo invocation. */
    public TransportInfo(Map<String, ActionArgumentValue> args) {
        this(TransportState.valueOrCustomOf(String.valueOf(args.get("CurrentTransportState").getValue())),
                String.valueOf(args.get("CurrentTransportStatus").getValue()), String.valueOf(args.get("CurrentSpeed").getValue()));
    }

    public TransportState getCurrentTransportState() {
        return currentTransportState;
    }

    /** "OK" or "ERROR_OCCURRED". */
    public String getCurrentTransportStatus() {
        return currentTransportStatus;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }
}
