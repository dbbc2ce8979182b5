// Stand-in for androidx.appcompat.app.AppCompatActivity (renamed h.k_2) on android.app.Activity, with what the app uses
// of androidx.activity.ComponentActivity: s = the lifecycle (a LifecycleRegistry driven by this activity's callbacks),
// h(callback, contract) = registerForActivityResult, g() = getOnBackPressedDispatcher.
package h;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.util.ArrayList;
import java.util.List;

public class k_2 extends Activity implements LifecycleOwner {
    public final LifecycleRegistry s = new LifecycleRegistry(this);
    private final List<d.h_2> launchers = new ArrayList<>();
    private final List<Runnable> pendingResults = new ArrayList<>();
    private timer.y_2 backDispatcher;

    public k_2() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return s;
    }

    /** registerForActivityResult(contract, callback); launchers are registered before the activity starts. */
    public final d.h_2 h(d.c_2 callback, e.a_2 contract) {
        // Request codes are 0x1000 plus the registration index, so the first launcher gets 0x1000.
        // Androidx draws a random request code per key instead.
        d.h_2 launcher = new d.h_2(0x1000 + launchers.size(), contract, callback, this::startRequest);
        launchers.add(launcher);
        return launcher;
    }

    /** Same as {@link #h} (the name the scanner calls). */
    public final d.h_2 registerForResult(d.c_2 callback, e.a_2 contract) {
        return h(callback, contract);
    }

    /** getOnBackPressedDispatcher; with no enabled callback a back press does what Activity does. */
    public final timer.y_2 g() {
        if (backDispatcher == null) {
            backDispatcher = new timer.y_2(() -> super.onBackPressed());
        }
        return backDispatcher;
    }

    public final timer.y_2 getOnBackPressedDispatcher() {
        return g();
    }

    public final timer.y_2 dispatcher() {
        return g();
    }

    @Override
    public void onBackPressed() {
        g().onBackPressed();
    }

    private void startRequest(d.h_2 launcher, Object input) {
        e.a_2 contract = launcher.contract;
        Object immediate = contract.c(this, input);
        if (immediate != null) {
            // A synchronous result is delivered here during the launch call. Androidx first posts
            // it to the main looper.
            deliver(launcher, immediate);
        } else if (contract.isPermission()) {
            requestPermissions(new String[] {(String) input}, launcher.requestCode);
        } else {
            startActivityForResult((Intent) input, launcher.requestCode);
        }
    }

    private d.h_2 launcherFor(int requestCode) {
        for (d.h_2 launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                return launcher;
            }
        }
        return null;
    }

    /** Results reach the callback once the activity is started, as ActivityResultRegistry does. */
    private void deliver(d.h_2 launcher, Object result) {
        if (s.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            launcher.callback.b(result);
        } else {
            pendingResults.add(() -> launcher.callback.b(result));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        d.h_2 launcher = launcherFor(requestCode);
        if (launcher == null || launcher.contract.isPermission()) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        deliver(launcher, launcher.contract.b(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        d.h_2 launcher = launcherFor(requestCode);
        if (launcher == null || !launcher.contract.isPermission()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        deliver(launcher, launcher.contract.d(grantResults));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        s.handleLifecycleEvent(Lifecycle.Event.ON_START);
        List<Runnable> ready = new ArrayList<>(pendingResults);
        pendingResults.clear();
        for (Runnable result : ready) {
            result.run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        s.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        s.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        s.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        s.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
