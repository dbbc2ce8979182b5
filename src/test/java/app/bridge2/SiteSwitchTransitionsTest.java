/*
 * Checks the shape of the site-switch transition table. Every state has an entry, and IDLE leads
 * only to capture. Each state from capture through verify leads to the next state in declaration
 * order or to rollback. SUCCESS and ROLLBACK_OLD_DOMAIN lead nowhere.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class SiteSwitchTransitionsTest {
    @Test
    public void forwardPathIsLinearAndEveryMiddleStepCanRollBack() {
        Map<?, ?> table = (Map<?, ?>) SiteSwitchTransitions.TRANSITIONS;
        assertEquals(SiteSwitchState.values().length, table.size());
        assertEquals(Set.of(SiteSwitchState.CAPTURE_OLD_COOKIE), table.get(SiteSwitchState.IDLE));
        SiteSwitchState[] path = SiteSwitchState.values();
        // The loop relies on IDLE being declared first and SUCCESS right after VERIFY_SESSION, so
        // path[i + 1] is the next forward step.
        for (int i = 1; i <= SiteSwitchState.VERIFY_SESSION.ordinal(); i++) {
            Set<?> next = (Set<?>) table.get(path[i]);
            assertEquals(Set.of(path[i + 1], SiteSwitchState.ROLLBACK_OLD_DOMAIN), next);
        }
        assertTrue(((Set<?>) table.get(SiteSwitchState.SUCCESS)).isEmpty());
        assertTrue(((Set<?>) table.get(SiteSwitchState.ROLLBACK_OLD_DOMAIN)).isEmpty());
    }
}
