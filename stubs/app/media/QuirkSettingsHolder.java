// Stand-in for CameraX QuirkSettingsHolder (renamed app.media.QuirkSettingsHolder; stateObservable.stateRef = the current QuirkSettings).
package app.media;

import java.util.concurrent.atomic.AtomicReference;

public final class QuirkSettingsHolder {
    public static final QuirkSettingsHolder INSTANCE = new QuirkSettingsHolder();
    public final StateObservable stateObservable = new StateObservable();

    public static final class StateObservable {
        public final AtomicReference<Object> stateRef = new AtomicReference<>(new QuirkSettings());
    }
}
