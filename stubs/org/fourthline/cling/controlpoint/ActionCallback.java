// Stand-in for org.fourthline.cling.controlpoint.ActionCallback (Cling 2.x): sends its invocation to the device (over the stand-in
// LAN) and calls success or failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.types.ErrorCode;

import standin.dlna.Lan;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;
    protected ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation actionInvocation, ControlPoint controlPoint) {
        this.actionInvocation = actionInvocation;
        this.controlPoint = controlPoint;
    }

    protected ActionCallback(ActionInvocation actionInvocation) {
        this(actionInvocation, null);
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public synchronized ControlPoint getControlPoint() {
        return controlPoint;
    }

    public synchronized ActionCallback setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
        return this;
    }

    @Override
    public void run() {
        if (actionInvocation.getAction() == null) {
            actionInvocation.setFailure(new ActionException(ErrorCode.INVALID_ACTION, "Invalid Action"));
            failure(actionInvocation, null);
            return;
        }
        if (getControlPoint() == null) {
            throw new IllegalStateException("Callback must be executed through ControlPoint");
        }
        // Sent through Lan.send rather than a sending protocol from the control point, and with no
        // local-service branch as in Cling.
        UpnpResponse response = Lan.send(actionInvocation);
        if (response == null) {
            failure(actionInvocation, null);
        } else if (response.isFailed() || actionInvocation.getFailure() != null) {
            failure(actionInvocation, response);
        } else {
            try {
                success(actionInvocation);
            } catch (Exception ex) {
                actionInvocation.setFailure(new ActionException(ErrorCode.ACTION_FAILED, "Error reading response: " + ex.getMessage()));
                failure(actionInvocation, null);
            }
        }
    }

    protected String createDefaultFailureMessage(ActionInvocation invocation, UpnpResponse operation) {
        String message = "Error: ";
        ActionException exception = invocation.getFailure();
        if (exception != null) {
            message = message + exception.getMessage();
        }
        if (operation != null) {
            message = message + " (HTTP response was: " + operation.getResponseDetails() + ")";
        }
        return message;
    }

    protected void failure(ActionInvocation invocation, UpnpResponse operation) {
        failure(invocation, operation, createDefaultFailureMessage(invocation, operation));
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);

    @Override
    public String toString() {
        return "(ActionCallback) " + actionInvocation;
    }
}
