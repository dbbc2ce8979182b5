// Stand-in for org.fourthline.cling.model.types.ErrorCode (Cling 2.x): the UPnP architecture action error codes.
package org.fourthline.cling.model.types;

/**
 * This stub holds only three codes, while Cling's enum lists many more.
 */
public enum ErrorCode {
    INVALID_ACTION(401, "No action by that name at this service"),
    INVALID_ARGS(402, "Not enough IN arguments, too many IN arguments, no IN argument by that name, or argument value has wrong data type"),
    ACTION_FAILED(501, "Current state of service prevents invoking that action");

    private final int code;
    private final String description;

    ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
