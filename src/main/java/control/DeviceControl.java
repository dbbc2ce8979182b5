package control;

import android.os.Handler;
import android.os.Looper;

import app.bridge.NativeBridgeHandler;
import app.cast.CastController;
import app.upnp.BasePlaybackControl;
import app.upnp.UpnpCallback;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.lastchange.EventedValue;

import renderer.TransportStateTarget;
import renderer.TransportSubscription;

/**
 * DLNA-Cast's CastControlImpl: the control of one renderer. Transport actions go to the
 * AVTransport action executor (NativeBridgeHandler in its AvTransportServiceActionImpl role);
 * LastChange values go to the current listener. A released control does nothing.
 */
public final class DeviceControl implements playback.PlaybackControl, TransportStateTarget {
    public final Device device;
    public final BasePlaybackControl avTransport;
    public final TransportSubscription subscription;
    public volatile TransportStateTarget listener;
    public volatile boolean released;

    public DeviceControl(ControlPoint controlPoint, Device device, TransportStateTarget listener) {
        this.device = device;
        this.listener = listener;
        Service service = device.findService(CastController.serviceType);
        NativeBridgeHandler executor = new NativeBridgeHandler();
        executor.first = controlPoint;
        executor.second = service;
        executor.third = new Handler(Looper.getMainLooper());
        executor.fourth = new ia.t_2("AVTransportService");
        this.avTransport = executor;
        this.subscription = new TransportSubscription(service, this);
    }

    public void release() {
        released = true;
    }

    @Override
    public void onEventedValue(EventedValue value) {
        TransportStateTarget target = listener;
        if (!released && target != null) {
            target.onEventedValue(value);
        }
    }

    @Override
    public void load(String url, String title, UpnpCallback callback, String mimeType) {
        setAVTransportURI(url, title, callback, mimeType);
    }

    @Override
    public void prepare(UpnpCallback callback) {
        stop(callback);
    }

    @Override
    public void submit(UpnpCallback callback) {
        play(callback);
    }

    @Override
    public void resume(UpnpCallback callback) {
        play(callback);
    }

    @Override
    public void request(UpnpCallback callback) {
        getTransportInfo(callback);
    }

    @Override
    public void requestPositionInfo(UpnpCallback callback) {
        getPositionInfo(callback);
    }

    @Override
    public void setAVTransportURI(String uri, String title, UpnpCallback callback, String mimeType) {
        if (!released) {
            avTransport.setAVTransportURI(uri, title, callback, mimeType);
        }
    }

    @Override
    public void play(UpnpCallback callback) {
        if (!released) {
            avTransport.play(callback);
        }
    }

    @Override
    public void pause(UpnpCallback callback) {
        if (!released) {
            avTransport.pause(callback);
        }
    }

    @Override
    public void stop(UpnpCallback callback) {
        if (!released) {
            avTransport.stop(callback);
        }
    }

    @Override
    public void seek(long positionMs, UpnpCallback callback) {
        if (!released) {
            avTransport.seek(positionMs, callback);
        }
    }

    @Override
    public void getPositionInfo(UpnpCallback callback) {
        if (!released) {
            avTransport.getPositionInfo(callback);
        }
    }

    @Override
    public void getTransportInfo(UpnpCallback callback) {
        if (!released) {
            avTransport.getTransportInfo(callback);
        }
    }
}
