package tasks;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import app.diagnostics.DiagnosticLog;
import kotlin.Pair;
import app.network.NetworkHolder;
import app.startup.ConfigFormat;
import app.startup.ConfigSource;
import app.startup.FetchedRemoteConfig;
import app.startup.RemoteConfigurationCandidate;
import app.startup.RemoteStartupConfiguration;
import app.startup.Resolved;
import app.startup.RouteResult;
import app.startup.StartupConfig;
import app.startup.StartupRoute;
import app.startup.VerifiedConfigEnvelope;

import com.elneto.mobile.MainActivity;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The route resolution launched by MainActivity.resolveRoute on the lifecycle scope. Off the main
 * thread it tries, in order, the debug route (only when the system property
 * {@value #DEBUG_ROUTE_PROPERTY} names a URL), the cached last successful route, the remote
 * configuration candidates (fetched, signature-checked with the embedded key, decrypted) and the
 * embedded fallback routes, skipping routes already attempted and forced-fallback URLs. Back on
 * the main thread it selects the route, or shows the offline screen when none is left.
 * <p>
 * What the code names: the candidates (label, url, format TXT/PNG/JSON) and their allowed hosts,
 * the fetch client (MainActivity.startupLazy = StartupConfigFactory kind 10), the embedded
 * signaturePublicKey (an X.509 EC P-256 key, so SHA256withECDSA) and decryptionPassword, the
 * order "signature-checked, then decrypted", VerifiedConfigEnvelope(payloadJson, envelopeJson),
 * RemoteStartupConfiguration(apiUrl | apiURL | api | api_service, enable, version, rawJson =
 * the decrypted payload, cacheJson = the envelope, signed) and the cached lastSuccessfulRoute that
 * CameraInitTask writes. What it names nowhere, and is here the plainest choice: the envelope's
 * field names {"payload", "signature"}; the payload being Base64(iv[12] + AES-256-GCM ciphertext)
 * under the key SHA-256(decryptionPassword); the signature being Base64(DER) over the payload
 * text; TXT and JSON bodies being the envelope (TXT may also be its Base64) and PNG carrying it
 * in a tEXt chunk.
 */
public final class ResolveRouteCoroutine implements kotlin.jvm.functions.Function2 {
    public static final String DEBUG_ROUTE_PROPERTY = "elneto.startup.debugRoute";
    public static final String PREFERENCES = "elneto.startup";
    public static final String LAST_SUCCESSFUL_ROUTE = "lastSuccessfulRoute";

    public final MainActivity activity;
    public final int kind;

    public ResolveRouteCoroutine(MainActivity activity, Continuation continuation, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlin.coroutines.Continuation outer = (kotlin.coroutines.Continuation) continuation;
        String[] attempted = (String[]) activity.attemptedRoutes.toArray(new String[0]);
        String cachedUrl = activity.getSharedPreferences(PREFERENCES, 0).getString(LAST_SUCCESSFUL_ROUTE, null);
        // Kind 10 builds on the shared client, which is built once here if nothing built it yet.
        NetworkHolder.instance.initialize(activity);
        OkHttpClient client = ((na.z_2) activity.startupLazy.getValue()).real;
        Continuation<Object> resume = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return outer.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // withContext resumes on the IO thread (this continuation is not intercepted): back to main.
                activity.runOnUiThread(() -> resumeOnMain(result));
            }

            private void resumeOnMain(Object result) {
                if (result instanceof Result.Failure) {
                    outer.resumeWith(result);
                    return;
                }
                try {
                    apply((RouteResult) result);
                    outer.resumeWith(Unit.INSTANCE);
                } catch (Throwable error) {
                    outer.resumeWith(ResultKt.createFailure(error));
                }
            }
        };
        Function2<Object, Object, Object> block = (s, c) -> resolve(java.util.Arrays.asList(attempted), cachedUrl, client);
        Object result = BuildersKt.withContext(Dispatchers.getIO(), (Function2) block, resume);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        apply((RouteResult) result);
        return Unit.INSTANCE;
    }

    /** On the main thread: select the resolved route or show the offline screen. */
    public final void apply(RouteResult result) {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.resolvingRoute = false;
        if (result instanceof Resolved) {
            activity.selectRoute(((Resolved) result).route);
            return;
        }
        DiagnosticLog.logWarning("startup_no_available_route",
                new Pair("attempted", Integer.valueOf(activity.attemptedRoutes.size())));
        activity.showOfflineState("暂无可用线路，请稍后重试", "no_available_route");
    }

    /** Off the main thread: the first usable route, or null. */
    public static RouteResult resolve(Collection<String> attempted, String cachedUrl, OkHttpClient client) {
        StartupRoute debug = debugRoute();
        if (debug != null && usable(debug, attempted)) {
            return new Resolved(debug);
        }
        if (cachedUrl != null) {
            Uri cached = Uri.parse(cachedUrl);
            String host = cached.getHost();
            if ("https".equalsIgnoreCase(cached.getScheme()) && host != null) {
                StartupRoute route = new StartupRoute("AI Movie", cachedUrl, host.toLowerCase(Locale.ROOT), ConfigSource.CACHED_CONFIG);
                if (usable(route, attempted)) {
                    return new Resolved(route);
                }
            }
        }
        List<RemoteConfigurationCandidate> candidates = (List<RemoteConfigurationCandidate>) StartupConfig.remoteConfigurationCandidates.getValue();
        for (RemoteConfigurationCandidate candidate : candidates) {
            try {
                FetchedRemoteConfig fetched = fetch(candidate, client);
                RemoteStartupConfiguration configuration = fetched.configuration;
                if (!configuration.enable) {
                    continue;
                }
                StartupRoute route = configuration.buildRoute(ConfigSource.REMOTE_CONFIG);
                if (route != null && usable(route, attempted)) {
                    return new Resolved(route);
                }
            } catch (Throwable error) {
                DiagnosticLog.logWarning("startup_remote_config_failed",
                        new Pair("label", candidate.label), new Pair("message", String.valueOf(error.getMessage())));
            }
        }
        for (StartupRoute route : (List<StartupRoute>) StartupConfig.candidates.getValue()) {
            if (usable(route, attempted)) {
                return new Resolved(route);
            }
        }
        return null;
    }

    /** The embedded debug route, with the URL that the system property names; null when unset. */
    public static StartupRoute debugRoute() {
        String url = System.getProperty(DEBUG_ROUTE_PROPERTY, "").trim();
        JSONObject debug = StartupConfig.getConfigJson().optJSONObject("debugFixedRoute");
        String host = Uri.parse(url).getHost();
        if (url.isEmpty() || debug == null || host == null) {
            return null;
        }
        return new StartupRoute(debug.optString("title"), url, host.toLowerCase(Locale.ROOT), ConfigSource.DEBUG_FIXED);
    }

    public static boolean usable(StartupRoute route, Collection<String> attempted) {
        return !attempted.contains(route.url) && !StartupConfig.isBlockedUrl(route.url);
    }

    public static FetchedRemoteConfig fetch(RemoteConfigurationCandidate candidate, OkHttpClient client) throws Exception {
        byte[] body;
        try (Response response = client.newCall(new Request.Builder().url(candidate.url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("remote_config_http_" + response.code());
            }
            body = response.body().bytes();
        }
        VerifiedConfigEnvelope envelope = verify(envelopeText(candidate.format, body));
        JSONObject payload = new JSONObject(envelope.payloadJson);
        String apiUrl = "";
        for (Object key : RemoteStartupConfiguration.API_URL_KEYS) {
            apiUrl = payload.optString((String) key, "").trim();
            if (!apiUrl.isEmpty()) {
                break;
            }
        }
        RemoteStartupConfiguration configuration = new RemoteStartupConfiguration(apiUrl, payload.optBoolean("enable", true),
                payload.optString("version", ""), envelope.payloadJson, envelope.envelopeJson, true);
        return new FetchedRemoteConfig(configuration, body, candidate);
    }

    public static String envelopeText(ConfigFormat format, byte[] body) {
        if (format == ConfigFormat.PNG) {
            ByteBuffer buffer = ByteBuffer.wrap(body);
            buffer.position(8);
            while (buffer.remaining() >= 12) {
                int length = buffer.getInt();
                byte[] type = new byte[4];
                buffer.get(type);
                byte[] data = new byte[length];
                buffer.get(data);
                buffer.getInt();
                if ("tEXt".equals(new String(type, StandardCharsets.ISO_8859_1))) {
                    int separator = 0;
                    while (separator < data.length && data[separator] != 0) {
                        separator++;
                    }
                    return new String(data, separator + 1, data.length - separator - 1, StandardCharsets.ISO_8859_1).trim();
                }
            }
            throw new IllegalStateException("remote_config_png_text_missing");
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (format == ConfigFormat.TXT && !text.startsWith("{")) {
            text = new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
        }
        return text;
    }

    /** Checks the envelope's signature with the embedded public key, then decrypts its payload. */
    public static VerifiedConfigEnvelope verify(String envelopeJson) throws Exception {
        JSONObject envelope = new JSONObject(envelopeJson);
        String payload = envelope.getString("payload");
        byte[] signatureBytes = Base64.decode(envelope.getString("signature"), Base64.DEFAULT);
        byte[] keyBytes = Base64.decode((String) StartupConfig.signaturePublicKey.getValue(), Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(keyBytes));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initVerify(key);
        signature.update(payload.getBytes(StandardCharsets.UTF_8));
        if (!signature.verify(signatureBytes)) {
            throw new SecurityException("remote_config_signature_invalid");
        }
        byte[] sealed = Base64.decode(payload, Base64.DEFAULT);
        byte[] secret = MessageDigest.getInstance("SHA-256")
                .digest(((String) StartupConfig.decryptionPassword.getValue()).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        byte[] plain = cipher.doFinal(sealed, 12, sealed.length - 12);
        return new VerifiedConfigEnvelope(new String(plain, StandardCharsets.UTF_8), envelopeJson);
    }
}
