// Stand-in for org.fourthline.cling.model.action.ActionArgumentValue (Cling 2.x): a named argument value.
package org.fourthline.cling.model.action;

public class ActionArgumentValue {
    private final String name;
    private final Object value;

    /**
     * Takes a bare name and never validates the value, unlike Cling's.
     */
    public ActionArgumentValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
