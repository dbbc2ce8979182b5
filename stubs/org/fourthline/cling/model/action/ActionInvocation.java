// Stand-in for org.fourthline.cling.model.action.ActionInvocation (Cling 2.x): an action with its input, output and failure.
package org.fourthline.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fourthline.cling.model.meta.Action;

public class ActionInvocation {
    private final Action action;
    private final Map<String, ActionArgumentValue> input = new LinkedHashMap<>();
    private final Map<String, ActionArgumentValue> output = new LinkedHashMap<>();
    private volatile ActionException failure;

    /** action may be null (the service lacks it); running such an invocation fails with INVALID_ACTION. */
    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setInput(String name, Object value) {
        // Any name is accepted here, whereas Cling throws IllegalArgumentException when the action
        // has no input argument of that name.
        input.put(name, new ActionArgumentValue(name, value));
    }

    public ActionArgumentValue getInput(String name) {
        return input.get(name);
    }

    public Map<String, ActionArgumentValue> getInputMap() {
        return input;
    }

    public void setOutput(String name, Object value) {
        output.put(name, new ActionArgumentValue(name, value));
    }

    public ActionArgumentValue getOutput(String name) {
        return output.get(name);
    }

    public Map<String, ActionArgumentValue> getOutputMap() {
        return output;
    }

    public ActionException getFailure() {
        return failure;
    }

    public void setFailure(ActionException failure) {
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + (action == null ? "<no action>" : action.getName());
    }
}
