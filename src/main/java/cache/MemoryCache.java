package cache;

import android.util.Log;

import app.dlna.DlnaCastController;
import app.upnp.UpnpCallback;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.json.JSONException;
import org.json.JSONObject;

import renderer.TransportStateTarget;

/**
 * The controller's renderer listeners, by kind: 9 the result of the start-position seek, 10 the
 * device control listener (LastChange values), 11 CastController's connection listener.
 */
public final class MemoryCache implements UpnpCallback, TransportStateTarget {
    public final int kind;

    public MemoryCache(int kind) {
        this.kind = kind;
    }

    /** Seek done: the next position report checks whether the start position was reached. */
    @Override
    public void c(Object result) {
        if (kind == 9) {
            DlnaCastController.playRequested = false;
        }
    }

    @Override
    public void r(String message) {
        if (kind == 9) {
            DlnaCastController.playRequested = false;
            Log.w("CAST LOG", "initial seek failed: " + message);
        }
    }

    /** A TransportState value from the renderer's LastChange event updates the cast state. */
    @Override
    public void onEventedValue(EventedValue value) {
        if (kind != 10 || value == null || !"TransportState".equals(value.getName())) {
            return;
        }
        Object state = value.getValue();
        DlnaCastController.transportState = state != null ? state.toString() : null;
        try {
            DlnaCastController.publishState(new JSONObject().put("event", "transport_event"));
        } catch (JSONException e) {
            Log.w("CAST LOG", "transport event not published", e);
        }
    }
}
