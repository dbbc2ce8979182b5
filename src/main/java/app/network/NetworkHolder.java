/*
 * Lazily builds one process-wide HTTP client and resolver in static fields. initialize keeps the
 * application context and builds a small bootstrap client. It then picks the saved provider and
 * wraps the context, provider and bootstrap client in a MultiRoleHolder. Finally it builds the
 * main client on that holder, with a directory in the app cache. Callers must run initialize
 * before reading httpClient or dnsResolver.
 */
package app.network;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import na.h_2;
import na.q_2;
import na.y_2;
import na.z_2;

import okhttp3.internal.Util;

import app.support.MultiRoleHolder;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkHolder {
    public static Context applicationContext;
    public static z_2 httpClient;
    public static final NetworkHolder instance = new NetworkHolder();
    public static MultiRoleHolder dnsResolver;

    /**
     * The method is synchronized and exits once httpClient is set, so the clients are built at
     * most once, and later calls ignore their context.
     */
    public final synchronized void initialize(Context context) {
        DohProvider provider;
        if (httpClient != null) {
            return;
        }
        // Storing the application context rather than the caller's context avoids pinning a
        // short-lived context in a static field.
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        applicationContext = appContext;
        // Client handed to the DNS resolver
        y_2 bootstrapBuilder = new y_2();
        bootstrapBuilder.b(q_2.N);
        bootstrapBuilder.a(8L);
        bootstrapBuilder.c(10L);
        z_2 bootstrapClient = new z_2(bootstrapBuilder);
        Context prefsContext = applicationContext;
        if (prefsContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        // If no preference is saved this is null, which equals no provider id and so leads to the
        // default below.
        String string = prefsContext.getSharedPreferences("elneto-native-settings-v1", 0).getString("dohProvider", null);
        // Saved provider, or ALI_DNS when none matches
        Iterator<DohProvider> it = DohProvider.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                provider = null;
                break;
            }
            provider = it.next();
            // The first provider whose id equals the saved string wins.
            if (provider.id.equals(string)) {
                break;
            }
        }
        if (provider == null) {
            provider = DohProvider.ALI_DNS;
        }
        Object multiRoleHolder = MultiRoleHolder.instance;
        Context dnsContext = applicationContext;
        if (dnsContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        // The holder gets the bootstrap client, because the main client is only built afterwards
        // on top of this holder.
        dnsResolver = new MultiRoleHolder(dnsContext, provider, bootstrapClient);
        y_2 clientBuilder = new y_2();
        MultiRoleHolder dns = dnsResolver;
        if (dns == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dns");
            throw null;
        }
        clientBuilder.b(dns);
        Context cacheContext = applicationContext;
        if (cacheContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        File file = new File(cacheContext.getCacheDir(), "native-http");
        clientBuilder.k = new h_2(file);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.a(10L);
        clientBuilder.c(25L);
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // OkHttp rejects a negative 25-second value or one too large for integer milliseconds.
        clientBuilder.z = Util.checkDuration("timeout", 25L, java.util.concurrent.TimeUnit.SECONDS);
        clientBuilder.f = true;
        // This is assigned last, so if any earlier step throws, httpClient stays null and the next
        // call rebuilds everything.
        httpClient = new z_2(clientBuilder);
    }
}
