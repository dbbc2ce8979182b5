/*
 * Lists the steps of a site switch, each with the lowercase label used in state JSON, events and
 * error messages. The order in which the steps may follow one another is kept in
 * SiteSwitchTransitions.
 */
package app.bridge2;

public enum SiteSwitchState {
    IDLE("idle"),
    CAPTURE_OLD_COOKIE("capture_old_cookie"),
    VALIDATE_TARGET_DOMAIN("validate_target_domain"),
    PERSIST_TOKEN_SECURELY("persist_token_securely"),
    CREATE_TARGET_HOST_COOKIE("create_target_host_cookie"),
    LOAD_TARGET_DOMAIN("load_target_domain"),
    VERIFY_SESSION("verify_session"),
    SUCCESS("success"),
    ROLLBACK_OLD_DOMAIN("rollback_old_domain");

    /**
     * This is the text that buildState writes under "state" and that transitionSiteSwitch puts in
     * its error messages.
     */
    public final String label;

    SiteSwitchState(String label) {
        this.label = label;
    }
}
