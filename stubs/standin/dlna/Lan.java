// Stand-in for the LAN that Cling talks to (SSDP discovery and SOAP control; host, not library code): renderers that are
// plugged in announce themselves to every running registry, answer searches, and get the control requests sent to their UDN.
// Setting: system property standin.dlna.renderers = "id|Friendly Name[|durationSeconds];..." plugs those renderers in when
// the first UpnpService starts.
package standin.dlna;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.types.ErrorCode;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.registry.RegistryImpl;

public final class Lan {
    public static final String RENDERERS_PROPERTY = "standin.dlna.renderers";

    private static final Map<UDN, MediaRenderer> online = new LinkedHashMap<>();
    private static final CopyOnWriteArrayList<RegistryImpl> registries = new CopyOnWriteArrayList<>();
    private static boolean settingRead;

    private Lan() {}

    /** Brings the renderer online; running registries hear its alive announcement. */
    public static void plug(MediaRenderer renderer) {
        synchronized (Lan.class) {
            online.put(renderer.udn(), renderer);
        }
        for (RegistryImpl registry : registries) {
            registry.deviceAlive(renderer.device());
        }
    }

    /** Takes the renderer offline; running registries hear its byebye announcement. */
    public static void unplug(MediaRenderer renderer) {
        synchronized (Lan.class) {
            online.remove(renderer.udn());
        }
        for (RegistryImpl registry : registries) {
            registry.deviceGone(renderer.udn());
        }
    }

    /** Unplugs every renderer. */
    public static void reset() {
        for (MediaRenderer renderer : renderers()) {
            unplug(renderer);
        }
    }

    public static synchronized List<MediaRenderer> renderers() {
        return new ArrayList<>(online.values());
    }

    /** The online renderer with that id (with or without "uuid:"), or null. */
    public static synchronized MediaRenderer find(String id) {
        return id == null ? null : online.get(UDN.valueOf(id));
    }

    public static void attach(RegistryImpl registry) {
        readSetting();
        registries.add(registry);
    }

    public static void detach(RegistryImpl registry) {
        registries.remove(registry);
    }

    /** An M-SEARCH: every online renderer answers. */
    public static void search(RegistryImpl registry) {
        for (MediaRenderer renderer : renderers()) {
            registry.deviceAlive(renderer.device());
        }
    }

    /**
     * A control request to the device that owns the invoked action's service. An unreachable device fails the way Cling
     * reports a missing response.
     */
    public static UpnpResponse send(ActionInvocation invocation) {
        UDN udn = invocation.getAction().getService().getDevice().getIdentity().getUdn();
        MediaRenderer renderer;
        synchronized (Lan.class) {
            renderer = online.get(udn);
        }
        if (renderer == null) {
            invocation.setFailure(new ActionException(ErrorCode.ACTION_FAILED, "Connection error or no response received"));
            return new UpnpResponse(500, "Internal Server Error");
        }
        return renderer.handle(invocation);
    }

    private static void readSetting() {
        String setting;
        synchronized (Lan.class) {
            if (settingRead) {
                return;
            }
            settingRead = true;
            setting = System.getProperty(RENDERERS_PROPERTY);
        }
        if (setting == null || setting.trim().isEmpty()) {
            return;
        }
        for (String entry : setting.split(";")) {
            String[] parts = entry.trim().split("\\|");
            if (parts[0].isEmpty()) {
                continue;
            }
            MediaRenderer renderer = new MediaRenderer(parts[0], parts.length > 1 ? parts[1] : parts[0]);
            if (parts.length > 2) {
                renderer.setDurationSeconds(Long.parseLong(parts[2].trim()));
            }
            plug(renderer);
        }
    }
}
