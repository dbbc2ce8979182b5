/*
 * Checks how MainActivity settles its startup route when remote configuration fails. It replaces
 * the static candidate lists in StartupConfig, starts the activity with the network on or off, and
 * reads either the route it chose or the reason handed to the offline screen. Because the lists
 * are static, each test instance saves them when constructed, and restore puts them back after
 * every test so one test's lists do not leak into the next. startOn is how every test starts the
 * app, and offlineReason reads the outcome from the activities the app launched.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkCapabilities;
import android.util.Base64;

import app.startup.ConfigFormat;
import app.startup.ConfigSource;
import app.startup.RemoteConfigurationCandidate;
import app.startup.StartupConfig;
import app.startup.StartupRoute;

import com.elneto.mobile.MainActivity;
import com.elneto.mobile.startup.OfflineRecoveryActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigurationJobTest {
    /**
     * JUnit builds a new instance for each test method, so these initialisers capture the lists as
     * they stood before that test's body changes them.
     */
    private final Object savedCandidates = StartupConfig.remoteConfigurationCandidates.getValue();
    private final Object savedFallbacks = StartupConfig.candidates.getValue();

    @After
    public void restore() {
        StartupConfig.remoteConfigurationCandidates.value = savedCandidates;
        StartupConfig.candidates.value = savedFallbacks;
    }

    /** An envelope signed with a key that is not the embedded one. */
    static String foreignEnvelope() throws Exception {
        // A fresh 256-bit EC key pair is made on each call.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair pair = generator.generateKeyPair();
        String payload = Base64.encodeToString(new byte[40], Base64.NO_WRAP);
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(pair.getPrivate());
        // The signature covers the UTF-8 bytes of the Base64 payload text, not the 40 decoded
        // bytes.
        signature.update(payload.getBytes(StandardCharsets.UTF_8));
        // The envelope is a JSON object whose payload and signature fields hold Base64 text, the
        // signature being the DER form that SHA256withECDSA produces.
        return new JSONObject().put("payload", payload)
                .put("signature", Base64.encodeToString(signature.sign(), Base64.NO_WRAP)).toString();
    }

    static MainActivity startOn(AppHarness app, boolean online) throws Exception {
        // The debug route property is cleared so that a value left in the JVM's properties cannot
        // stand in for the candidate lists under test.
        System.clearProperty(ResolveRouteCoroutine.DEBUG_ROUTE_PROPERTY);
        // The network state must be set before the activity is built, because setup() runs its
        // creation immediately.
        AppHarness.network(online);
        // setup() takes the activity through create, start and resume, and the result replaces
        // whatever activity app.main held.
        app.main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return app.main;
    }

    static String offlineReason(AppHarness app) {
        // Scans launches in the order they were started and returns the reason from the first
        // OfflineRecoveryActivity intent; it stays null until one appears, which is what the
        // settle calls poll for.
        for (Intent intent : app.startedActivities) {
            if (intent.getComponent().getClassName().equals(OfflineRecoveryActivity.class.getName())) {
                return intent.getStringExtra("elneto.offline.reason");
            }
        }
        return null;
    }

    /** Candidates served locally with a foreign signature are refused one after another; the fallback route loads. */
    @Test
    public void refusedCandidatesFallThroughToTheFallbackRoute() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            byte[] envelope = foreignEnvelope().getBytes(StandardCharsets.UTF_8);
            AtomicInteger fetched = new AtomicInteger();
            // Every path under /config gets the same foreign envelope with status 200, and each
            // request bumps the counter, so the count shows how many candidates were tried.
            app.server.createContext("/config", exchange -> {
                fetched.incrementAndGet();
                exchange.sendResponseHeaders(200, envelope.length);
                exchange.getResponseBody().write(envelope);
                exchange.close();
            });
            String base = "http://127.0.0.1:" + app.server.getAddress().getPort() + "/config";
            // The two candidates differ in format, TXT then JSON, but both receive the same
            // rejected envelope, so the refusal does not hinge on the format.
            StartupConfig.remoteConfigurationCandidates.value = List.of(
                    new RemoteConfigurationCandidate("a", base + "/a.txt", ConfigFormat.TXT),
                    new RemoteConfigurationCandidate("b", base + "/b.json", ConfigFormat.JSON));
            MainActivity main = startOn(app, true);
            app.settle(() -> main.currentRoute != null, 8000);
            // Exactly two fetches: each candidate is tried once, and refusing the first does not
            // end the search before the second.
            assertEquals(2, fetched.get());
            // The expected route is the first entry of the fallback list, which this test leaves
            // unchanged.
            StartupRoute fallback = ((List<StartupRoute>) StartupConfig.candidates.getValue()).get(0);
            assertEquals(ConfigSource.FALLBACK, main.currentRoute.source);
            assertEquals(fallback.url, main.currentRoute.url);
            // The route is chosen before the WebView loads it, so a second settle waits for the
            // load itself.
            app.settle(() -> app.loadedUrl() != null, 4000);
            assertEquals(fallback.url, app.loadedUrl());
        }
    }

    @Test
    public void noRouteLeftOpensTheOfflineScreen() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            // With both lists empty there is no route even though the network is up, which yields
            // a different reason than the no-network test below.
            StartupConfig.remoteConfigurationCandidates.value = Collections.emptyList();
            StartupConfig.candidates.value = Collections.emptyList();
            MainActivity main = startOn(app, true);
            app.settle(() -> offlineReason(app) != null, 5000);
            assertEquals("no_available_route", offlineReason(app));
            assertEquals("offline", main.startupState);
        }
    }

    @Test
    public void noNetworkOpensTheOfflineScreen() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            MainActivity main = startOn(app, false);
            app.settle(() -> offlineReason(app) != null, 3000);
            assertEquals("no_network", offlineReason(app));
            assertEquals("offline", main.startupState);
            // Besides launching the offline screen, the activity's own loading view shows its
            // error layout with a reconnect button.
            assertNotNull(main.loadingView.reconnectButton);
            assertEquals(android.view.View.VISIBLE, main.loadingView.errorLayout.getVisibility());
        }
    }
}
