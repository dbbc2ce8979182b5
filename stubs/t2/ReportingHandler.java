// Stand-in for androidx.media3.exoplayer.AudioBecomingNoisyManager.AudioBecomingNoisyReceiver (renamed t2.ReportingHandler).
package t2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c3.StateListener;
import v2.EventHandler;

public final class ReportingHandler extends BroadcastReceiver {
    public final Object owner;
    public final EventHandler eventHandler;
    public final StateListener listener;

    public ReportingHandler(Object owner, EventHandler eventHandler, StateListener listener) {
        this.owner = owner;
        this.eventHandler = eventHandler;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            // This stub posts the listener call unconditionally, whereas Media3 first checks on
            // the handler thread that the receiver is still registered.
            eventHandler.post(listener::onAudioBecomingNoisy);
        }
    }
}
