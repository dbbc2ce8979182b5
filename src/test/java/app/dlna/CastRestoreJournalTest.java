package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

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

    /** A saved journal that is not JSON is dropped when it is read, not thrown at the start. */
    @Test
    public void unreadableJournalIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("elneto_dlna_restore_journal", 0);
        prefs.edit().putString("active_restore", "{broken").commit();

        assertNull(new RestoreJournalStore().load(context));
        assertFalse(prefs.contains("active_restore"));
    }
}
