/*
 * Collects DLNA timing and counter metrics and sends them to the analytics tracker as
 * "app_performance" events. reportCommandAck, reportLocalRestore and reportStaleEvent each build a
 * JSON parameter object and pass it to reportTiming. Their free-text fields go through
 * sanitizeText with a 48-character cap. reportTiming applies the tracker's sample rate, adds the
 * metric name and the clamped value, and sends the event. The static eventCounter is shared by
 * every caller of reportStaleEvent, so its throttling counts stale events process-wide. Failures
 * inside reportTiming go to ErrorReporter and never reach the caller.
 */
package app.dlna;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import app.factory.l_2;
import app.analytics.Tracker;
import app.factory.BoundedBuffer;
import math.MathUtil;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/**
 * DLNA 诊断工具，负责性能埋点和统计收集。
 */
public abstract class DlnaDiagnostics {

    /** 被丢弃的过期事件计数器。 */
    public static final AtomicLong eventCounter = new AtomicLong(0);

    public static final AtomicLong commandCounter = new AtomicLong(0);

    /**
     * 按采样率上报性能指标，负值按 0 计。
     *
     * @param value_ms 指标值（毫秒）
     * @param metric 指标名称
     * @param params 额外参数
     */
    public static void reportTiming(
            final long value_ms,
            final String metric,
            final JSONObject params) {
        try {
            final boolean analyticsEnabled = Tracker.INSTANCE.getEnabled();
            final long clampedMs = Math.max(0L, value_ms);
            final double sampleRate = Tracker.INSTANCE.getSampleRate();
            // Math.random() returns a value in [0, 1), so a rate of 1.0 or more always passes and
            // a negative rate never does. For example, a rate of 0.25 lets about one call in four
            // through.
            final boolean shouldSample =
                    Math.random() <= sampleRate;
            if (!shouldSample) {
                return;
            }
            // The caller's object is changed in place. Any existing "metric" or "value_ms" key is
            // overwritten, because JSONObject.put replaces existing keys.
            params.put("metric", metric);
            params.put("value_ms", clampedMs);
            Tracker.trackEvent("app_performance", params);
        } catch (Throwable error) {
            ErrorReporter.createFailure(error);
        }
    }

    /**
     * 上报命令确认延迟。
     *
     * @param value_ms 延迟（毫秒）
     * @param action 命令名
     * @param success 是否成功
     */
    public static void reportCommandAck(
            final long value_ms,
            final String action,
            final boolean success) {
        try {
            // Each chained put returns the same object, so params is the very object that
            // reportTiming later fills with the metric name and value.
            final JSONObject params =
                    new JSONObject()
                            .put("action", sanitizeText(48, action))
                            .put("success", success);
            Intrinsics.checkNotNullExpressionValue(
                    params,
                    "put(...)");
            reportTiming(
                    value_ms, "dlna_command_ack_ms", params);
        } catch (Throwable undeclared) {
            // A checked JSONException from building params escapes undeclared, and the original
            // throwable is rethrown unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * 上报本地恢复耗时。
     *
     * @param value_ms 耗时（毫秒）
     * @param generation 代际值
     * @param result 结果标签
     * @param stage 恢复阶段
     * @param target 目标指纹
     */
    public static void reportLocalRestore(
            final long value_ms,
            final long generation,
            final String result,
            final String stage,
            final String target)
            throws JSONException {
        MathUtil.fingerprint(target);
        // The target key is sent only as its fingerprint, never as raw text.
        final JSONObject params =
                new JSONObject()
                        .put("result", sanitizeText(48, result))
                        .put("stage", sanitizeText(48, stage))
                        .put("generation", generation)
                        .put(
                                "target_fingerprint",
                                MathUtil.fingerprint(target));
        Intrinsics.checkNotNullExpressionValue(
                params,
                "put(...)");
        reportTiming(value_ms, "dlna_local_restore_ms", params);
    }

    /**
     * 统计过期事件（stale event），每累计 10 个上报一次。
     *
     * @param source 事件来源
     * @param token 命令令牌
     */
    public static void reportStaleEvent(
            final String source, final DlnaCommandToken token) {
        try {
            Intrinsics.checkNotNullParameter(source, "source");
            // The counter advances on every call, including calls that send nothing. A report goes
            // out only at 10, 20, 30 and so on, and "count" carries the running total; the 20th
            // stale event sends count = 20.
            final long count = eventCounter.incrementAndGet();
            MathUtil.fingerprint(token != null ? token.operationId : null);
            MathUtil.fingerprint(token != null ? token.commandId : null);
            if (count % 10L != 0L) {
                return;
            }
            final JSONObject params =
                    new JSONObject()
                            .put("source", sanitizeText(48, source))
                            .put("count", count);
            Intrinsics.checkNotNullExpressionValue(
                    params,
                    "put(...)");
            // The value is 0 because this metric carries a count, not a duration. Sampling still
            // applies, so a given tenth event may not be sent.
            reportTiming(0L, "dlna_stale_events_dropped", params);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * 文本清洗：去除首尾空白、过滤字符并截断到指定长度，空白结果记为 "unknown"。
     *
     * @param limit 最大长度
     * @param text 原始文本
     * @return 清洗后的文本
     */
    public static String sanitizeText(final int limit, final String text) {
        // Trimming happens first, so leading and trailing whitespace never uses up the length
        // limit. An empty trimmed string becomes an empty sequence.
        final String trimmed = StringsKt.trim(text).toString();
        final Sequence chars =
                trimmed.length() == 0
                        ? SequencesKt.emptySequence()
                        : StringsKt.asSequence(trimmed);
        // With sendWhen set to true, the sequence keeps only the characters that the BoundedBuffer
        // predicate accepts.
        final Sequence sanitized =
                new FilteringSequence(
                        chars,
                        true,
                        new BoundedBuffer(10));
        // take is applied after filtering, so the limit counts kept characters. With a limit of
        // 48, a 60-character input whose characters are all accepted keeps its first 48.
        String result =
                l_2.K(
                        SequencesKt.take(sanitized, limit),
                        "", null, 62);
        if (StringsKt.isBlank(result)) {
            result = "unknown";
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, is thrown as is. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
