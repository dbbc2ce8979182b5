package launcher;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The system's part for the app's own services (robolectric.properties): a started service is created once and gets each
 * start intent (onStartCommand) on the main thread; a bound one is created for its first binding and its binder connected;
 * stopService, stopSelf and the last unbinding of a service that was not started destroy it. Starts stay recorded
 * (getNextStartedService); intents for other apps' services go to Robolectric as before. The app's data folder (its files
 * and cache) is -Dlauncher.storage=DIR when that is set, so that it is kept across starts, as a device keeps it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostServices extends ShadowContextImpl {
    private static final class Running {
        Service service;
        boolean started;
        IBinder binder;
        Intent bindIntent;
        final Set<ServiceConnection> connections = new LinkedHashSet<>();
    }

    /** Reaches ContextImpl's own getDataDir. */
    @ForType(className = ShadowContextImpl.CLASS_NAME)
    interface DataDir {
        @Direct
        File getDataDir();
    }

    private static final Map<ComponentName, Running> running = new LinkedHashMap<>();
    private static Application owner;
    private static int startId;

    @RealObject
    private Context context;

    @Implementation
    protected File getDataDir() {
        String storage = System.getProperty("launcher.storage");
        return storage == null || storage.isEmpty() ? reflector(DataDir.class, context).getDataDir() : new File(storage);
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = own(intent);
        ComponentName recorded = super.startService(intent);
        if (name == null) {
            return recorded;
        }
        post(() -> {
            Running service = instance(name, intent);
            service.started = true;
            service.service.onStartCommand(intent, 0, ++startId);
        });
        return name;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        ComponentName name = own(intent);
        boolean recorded = super.stopService(intent);
        if (name == null) {
            return recorded;
        }
        boolean wasRunning = running.containsKey(name);
        post(() -> {
            Running service = running.get(name);
            if (service != null) {
                service.started = false;
                destroyIfUnused(name, service);
            }
        });
        return wasRunning;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = own(intent);
        if (name == null) {
            return super.bindService(intent, connection, flags);
        }
        post(() -> {
            Running service = instance(name, intent);
            if (service.bindIntent == null) {
                service.bindIntent = intent;
                service.binder = service.service.onBind(intent);
            }
            service.connections.add(connection);
            if (service.binder == null) {
                connection.onNullBinding(name);
            } else {
                connection.onServiceConnected(name, service.binder);
            }
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        for (Map.Entry<ComponentName, Running> entry : running.entrySet()) {
            Running service = entry.getValue();
            if (service.connections.remove(connection)) {
                if (service.connections.isEmpty()) {
                    service.service.onUnbind(service.bindIntent);
                    service.bindIntent = null;
                    service.binder = null;
                    destroyIfUnused(entry.getKey(), service);
                }
                return;
            }
        }
        super.unbindService(connection);
    }

    /** Destroys the services that stopped themselves (stopSelf), as the system does; called as the host runs. */
    public static void reap() {
        forApplication();
        for (Map.Entry<ComponentName, Running> entry : new ArrayList<>(running.entrySet())) {
            Running service = entry.getValue();
            if (service.started && shadowOf(service.service).isStoppedBySelf()) {
                service.started = false;
                destroyIfUnused(entry.getKey(), service);
            }
        }
    }

    /** The running service of this class, or null. */
    public static <T extends Service> T running(Class<T> type) {
        for (Running service : running.values()) {
            if (type.isInstance(service.service)) {
                return type.cast(service.service);
            }
        }
        return null;
    }

    /** The app ends: every running service is destroyed. */
    public static void shutdown() {
        for (Running service : running.values()) {
            service.service.onDestroy();
        }
        running.clear();
    }

    /** The service of this app that the intent names, or null for another app's. */
    private static ComponentName own(Intent intent) {
        forApplication();
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)) {
            return null;
        }
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    private static Running instance(ComponentName name, Intent intent) {
        Running service = running.get(name);
        if (service != null && service.started && shadowOf(service.service).isStoppedBySelf()) {
            service.started = false;
            destroyIfUnused(name, service);
            service = running.get(name);
        }
        if (service == null) {
            service = new Running();
            try {
                Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                service.service = Robolectric.buildService(type, intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            running.put(name, service);
        }
        return service;
    }

    private static void destroyIfUnused(ComponentName name, Running service) {
        if (!service.started && service.connections.isEmpty()) {
            running.remove(name);
            service.service.onDestroy();
        }
    }

    /** Services belong to one Application; a new one (the next test) starts with none. */
    private static void forApplication() {
        if (owner != RuntimeEnvironment.getApplication()) {
            owner = RuntimeEnvironment.getApplication();
            running.clear();
            startId = 0;
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
