/*
 * Holds the current step of one site switch together with the shared table of allowed next steps.
 * The path runs IDLE, CAPTURE_OLD_COOKIE, VALIDATE_TARGET_DOMAIN, PERSIST_TOKEN_SECURELY,
 * CREATE_TARGET_HOST_COOKIE, LOAD_TARGET_DOMAIN, VERIFY_SESSION and then SUCCESS. Every step from
 * CAPTURE_OLD_COOKIE through VERIFY_SESSION may instead go to ROLLBACK_OLD_DOMAIN. SUCCESS and
 * ROLLBACK_OLD_DOMAIN allow no further move. NativeAuthSessionController.transitionSiteSwitch
 * checks moves against this table and then writes the new value into state.
 */
package app.bridge2;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public final class SiteSwitchTransitions {
    /**
     * Has no initializer, so it is null until set. With a null state, transitionSiteSwitch throws
     * NoSuchElementException, because null is not a key in the table.
     */
    public SiteSwitchState state;

    // Allowed next states for each state of the site switch.
    public static final Object TRANSITIONS;

    static {
        // This pair is used only for the CAPTURE_OLD_COOKIE entry.
        SiteSwitchState[] targets = new SiteSwitchState[]{
                SiteSwitchState.VALIDATE_TARGET_DOMAIN,
                SiteSwitchState.ROLLBACK_OLD_DOMAIN
        };

        // IDLE may move only to CAPTURE_OLD_COOKIE, so a switch cannot jump straight to rollback
        // from idle.
        Pair[] pairs = new Pair[]{
                new Pair(
                        SiteSwitchState.IDLE,
                        kotlin.collections.SetsKt.setOf(
                                SiteSwitchState.CAPTURE_OLD_COOKIE
                        )
                ),
                new Pair(
                        SiteSwitchState.CAPTURE_OLD_COOKIE,
                        ArraysKt.toSet(
                                targets
                        )
                ),
                new Pair(
                        SiteSwitchState.VALIDATE_TARGET_DOMAIN,
                        ArraysKt.toSet(new SiteSwitchState[]{
                                SiteSwitchState.PERSIST_TOKEN_SECURELY,
                                SiteSwitchState.ROLLBACK_OLD_DOMAIN
                        })
                ),
                new Pair(
                        SiteSwitchState.PERSIST_TOKEN_SECURELY,
                        ArraysKt.toSet(new SiteSwitchState[]{
                                SiteSwitchState.CREATE_TARGET_HOST_COOKIE,
                                SiteSwitchState.ROLLBACK_OLD_DOMAIN
                        })
                ),
                new Pair(
                        SiteSwitchState.CREATE_TARGET_HOST_COOKIE,
                        ArraysKt.toSet(new SiteSwitchState[]{
                                SiteSwitchState.LOAD_TARGET_DOMAIN,
                                SiteSwitchState.ROLLBACK_OLD_DOMAIN
                        })
                ),
                new Pair(
                        SiteSwitchState.LOAD_TARGET_DOMAIN,
                        ArraysKt.toSet(new SiteSwitchState[]{
                                SiteSwitchState.VERIFY_SESSION,
                                SiteSwitchState.ROLLBACK_OLD_DOMAIN
                        })
                ),
                new Pair(
                        SiteSwitchState.VERIFY_SESSION,
                        ArraysKt.toSet(new SiteSwitchState[]{
                                SiteSwitchState.SUCCESS,
                                SiteSwitchState.ROLLBACK_OLD_DOMAIN
                        })
                ),
                new Pair(
                        SiteSwitchState.SUCCESS,
                        EmptySet.INSTANCE
                ),
                new Pair(
                        SiteSwitchState.ROLLBACK_OLD_DOMAIN,
                        EmptySet.INSTANCE
                )
        };

        // The map has nine entries, one per enum constant. For example, LOAD_TARGET_DOMAIN to
        // SUCCESS is not listed, so that move throws, and so does any move out of SUCCESS or
        // ROLLBACK_OLD_DOMAIN.
        TRANSITIONS = MapsKt.mapOf(
                pairs
        );
    }
}
