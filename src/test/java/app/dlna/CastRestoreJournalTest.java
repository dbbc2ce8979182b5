package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastRestoreJournalTest {
    /** The cast item survives a restart of the app as the target to restore locally. */
    @Test
    public void castItemIsTheRestoreTargetAfterARestart() throws Exception {
        try (AppHarness app = CastHost.start()) {
            CastHost.play(app, new JSONObject().put("variantId", "v1").put("selectedEpisodeId", "e1"));

            // A new process: the controller's memory is gone, its saved journal is not.
            DlnaCastController.initialized = false;
            DlnaCastController.localRestoreTarget = null;
            DlnaCastController.title = null;
            DlnaCastController.INSTANCE.ensureInitialized(RuntimeEnvironment.getApplication());

            JSONObject state = CastHost.state(app);
            assertTrue(state.getString("localRestoreTargetKey"), state.getString("localRestoreTargetKey").startsWith("v1|e1|"));
            assertEquals(state.getString("localRestoreTargetKey"), state.getString("localRestorePendingTargetKey"));
            assertEquals("Movie", state.getString("title"));
        }
    }
}
