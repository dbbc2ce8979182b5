package app.dlna;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import playback.PlaybackControl;
import math.MathUtil;

public final class DlnaCommandSender {
    public final Handler handler;

    public final kotlin.jvm.functions.Function1 sessionValidator;

    public final kotlin.jvm.functions.Function0 stateChecker;

    public final kotlin.jvm.functions.Function2 eventSink;

    public final kotlin.jvm.functions.Function2 reporter;

    public String lastFingerprint;
    public long lastSentAt;

    public final AtomicLong generation = new AtomicLong(0L);

    public volatile boolean pending;
    public long lastSubmitted;

    public DlnaCommandSender(Handler handler, kotlin.jvm.functions.Function1 sessionValidator, kotlin.jvm.functions.Function0 stateChecker, kotlin.jvm.functions.Function2 eventSink, kotlin.jvm.functions.Function2 reporter) {
        this.handler = handler;
        this.sessionValidator = sessionValidator;
        this.stateChecker = stateChecker;
        this.eventSink = eventSink;
        this.reporter = reporter;
    }

    /** Posts the delayed delivery only the first time it is called for a given flag. */
    public static final void deliverOnce(AtomicBoolean delivered, DlnaCommandSender sender, long generationId, DlnaCommandToken token, PlaybackControl sink, String url, String metadata, String resolvedHandle, double seekSeconds) {
        if (!delivered.compareAndSet(false, true)) {
            return;
        }
        sender.handler.postDelayed(new PlayTask(sender, generationId, token, sink, url, metadata, resolvedHandle, seekSeconds), 80L);
    }

    public final void reset(String reason) {
        this.generation.incrementAndGet();
        this.pending = false;
        this.lastSubmitted = 0L;
        this.generation.get();
    }

    public final boolean isCurrent(long expectedGeneration, DlnaCommandToken token) {
        boolean current = expectedGeneration == this.generation.get() && ((Boolean) this.sessionValidator.invoke(token)).booleanValue() && ((Boolean) this.stateChecker.invoke()).booleanValue();
        if (!current) {
            DlnaDiagnostics.reportStaleEvent("renderer_transport", token);
            this.generation.get();
            MathUtil.fingerprint(token.operationId);
            MathUtil.fingerprint(token.commandId);
        }
        return current;
    }

    public final void submit(PlaybackControl sink, DlnaCommandToken token, String url, String metadata, String resolvedHandle, double seekSeconds, boolean deferToAvTransport) throws JSONException {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String fingerprint = MathUtil.fingerprint(url + '\u0000' + metadata);
        if (Intrinsics.areEqual(fingerprint, this.lastFingerprint) && elapsedRealtime - this.lastSentAt <= 2000) {
            AtomicLong atomicLong = DlnaDiagnostics.eventCounter;
            long incrementAndGet = DlnaDiagnostics.commandCounter.incrementAndGet();
            if (incrementAndGet % 5 == 0) {
                JSONObject put = new JSONObject().put("source", DlnaDiagnostics.sanitizeText(48, "renderer_transport"));
                put.put("count", incrementAndGet);
                put.put("target_fingerprint", DlnaDiagnostics.sanitizeText(64, fingerprint));
                DlnaDiagnostics.reportTiming(0L, "dlna_duplicate_deliveries", put);
            }
        }
        this.lastFingerprint = fingerprint;
        this.lastSentAt = elapsedRealtime;
        long incrementAndGet2 = this.generation.incrementAndGet();
        if (deferToAvTransport) {
            sendDeferred(sink, incrementAndGet2, token, url, metadata, resolvedHandle, seekSeconds);
        } else if (isCurrent(incrementAndGet2, token)) {
            sink.load(url, metadata, new CastStartCallback(this, incrementAndGet2, token, sink, seekSeconds, false, url, metadata, resolvedHandle), resolvedHandle);
        }
    }

    public final void sendDeferred(final PlaybackControl sink, final long generationId, final DlnaCommandToken token, final String url, final String metadata, final String resolvedHandle, final double seekSeconds) {
        if (isCurrent(generationId, token)) {
            this.pending = true;
            final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    deliverOnce(atomicBoolean, DlnaCommandSender.this, generationId, token, sink, url, metadata, resolvedHandle, seekSeconds);
                }
            };
            this.handler.postDelayed(runnable, 650L);
            sink.prepare(new PlayCallback(atomicBoolean, this, generationId, token, sink, url, metadata, resolvedHandle, seekSeconds));
        }
    }
}
