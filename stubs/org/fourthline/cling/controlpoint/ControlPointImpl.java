// Stand-in for org.fourthline.cling.controlpoint.ControlPointImpl (Cling 2.x): searches the stand-in LAN and runs callbacks
// on the control point's own thread, in the order they were handed in.
package org.fourthline.cling.controlpoint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;

import standin.dlna.Lan;

public class ControlPointImpl implements ControlPoint {
    protected final UpnpServiceConfiguration configuration;
    protected final RegistryImpl registry;
    /**
     * One thread of its own runs searches and callbacks; Cling submits callbacks to the
     * configuration's executor.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cling-controlpoint");
        thread.setDaemon(true);
        return thread;
    });

    public ControlPointImpl(UpnpServiceConfiguration configuration, RegistryImpl registry) {
        this.configuration = configuration;
        this.registry = registry;
    }

    @Override
    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public void search() {
        search(3);
    }

    @Override
    public void search(int mxSeconds) {
        // mxSeconds is ignored here, whereas Cling sends it as the MX value of its search.
        executor.execute(() -> Lan.search(registry));
    }

    @Override
    public Future execute(ActionCallback callback) {
        callback.setControlPoint(this);
        return executor.submit(callback);
    }
}
