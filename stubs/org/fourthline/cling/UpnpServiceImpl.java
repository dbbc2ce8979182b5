// Stand-in for org.fourthline.cling.UpnpServiceImpl (Cling 2.x): a registry and a control point on the stand-in LAN.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.ControlPointImpl;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryImpl;
import org.fourthline.cling.registry.RegistryListener;

public class UpnpServiceImpl implements UpnpService {
    protected final UpnpServiceConfiguration configuration;
    protected final RegistryImpl registry;
    protected final ControlPointImpl controlPoint;

    public UpnpServiceImpl(UpnpServiceConfiguration configuration, RegistryListener... listeners) {
        this.configuration = configuration;
        this.registry = new RegistryImpl(this);
        for (RegistryListener listener : listeners) {
            registry.addListener(listener);
        }
        this.controlPoint = new ControlPointImpl(configuration, registry);
        registry.start();
    }

    @Override
    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public synchronized void shutdown() {
        // Only the registry and configuration are shut down here; Cling's UpnpServiceImpl also
        // shuts down its router, which this stub does not have.
        registry.shutdown();
        configuration.shutdown();
    }
}
