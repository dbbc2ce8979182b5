/*
 * Collects allowlisted analytics events into a JSON queue and uploads them in batches to a signed
 * HTTP endpoint. trackEvent is the entry point: while enabled is false it only buffers events in
 * eventBuffer, and once enabled it hands them to sendEvent. sendEvent adds device, session,
 * network and UTM fields to each event, appends it to pendingEvents, writes the queue to cacheFile
 * and asks for a flush when a batch fills. flushEvents runs off the main thread, takes the queue
 * under the object lock, posts it with HMAC headers, and on failure puts the batch back and delays
 * the next try with exponential backoff. endpoint, appId and secretKey must all be non-blank for
 * any upload to be attempted.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.dlna.PollingTask

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPOutputStream
import org.json.JSONArray
import org.json.JSONObject

object Tracker {
    var config: TrackerConfig? = null
    @Volatile
    var enabled: Boolean = false
    var prefs: SharedPreferences? = null
    var cacheFile: File? = null
    var workerThread: HandlerThread? = null
    var workerHandler: Handler? = null

    // A main-looper handler is created here but not kept.
    init {
        Handler(Looper.getMainLooper())
    }
    
    var appId = ""
    var endpoint = ""
    var secretKey = ""
    var deviceId = ""
    /**
     * A random UUID created when the object first loads; it is sent on every event except
     * native_error.
     */
    var sessionId = java.util.UUID.randomUUID().toString()
    var appPackage = ""
    var appName = ""
    var appVersion = ""
    var utmSource = ""
    var utmMedium = ""
    var utmCampaign = ""
    var utmTerm = ""
    var utmContent = ""
    var context: Context? = null
    var screen = ""

    /**
     * Outgoing queue, swapped and appended under synchronized(this); it is replaced rather than
     * cleared, so a flush in progress keeps its own array.
     */
    var pendingEvents = JSONArray()
    var batchSize = 20
    var maxQueueSize = 1000
    var flushIntervalMs = 5000L
    var lastFlushTime = 0L
    var nextFlushTime = 0L
    var backoffBaseMs = 1000L
    var backoffMaxMs = 30000L
    var failureCount = 0
    var useGzip = true
    var sampleRate = 0.2
    var sessionTimeoutMs = 30 * 60 * 1000L
    var lastSessionTime: Long = 0L
    var lastEventTime: Long = 0L
    var eventCount: Int = 0
    /**
     * Holds events tracked while disabled, oldest first and capped at maxBufferSize; it is guarded
     * by its own lock, separate from the one on pendingEvents.
     */
    val eventBuffer = ArrayDeque<QueuedEvent>()
    var maxBufferSize = 500

    @JvmStatic
    fun flushEvents() {
        // Network I/O is not done on the main looper; the work is handed to scheduleFlush instead.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            scheduleFlush()
            return
        }
        val now = System.currentTimeMillis()
        // Three guards: nothing is queued, a backoff window is still open, or the prior attempt
        // was under 200 ms ago. lastFlushTime is stamped before the send, so a failed attempt also
        // counts.
        if (pendingEvents.length() == 0) return
        if (now < nextFlushTime) return
        if (now - lastFlushTime < 200) return
        lastFlushTime = now
        val toSend: JSONArray
        // Taking the array and installing an empty one lets sendEvent keep appending while this
        // batch is being sent.
        synchronized(this) {
            toSend = pendingEvents
            pendingEvents = JSONArray()
        }
        var success = false
        // With no context, or when the lookup throws, the network is assumed up and the POST
        // itself decides. The activeNetworkInfo branch covers the case where there is no active
        // network or it has no capabilities.
        val hasNetwork: Boolean = try {
            val ctx = context
            if (ctx != null) {
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val caps = if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
                if (activeNetwork != null && caps != null) {
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                } else {
                    val nwInfo = cm.activeNetworkInfo
                    nwInfo != null && nwInfo.isConnected
                }
            } else true
        } catch (e: Exception) {
            true
        }
        // If any of the three settings is blank, success stays false and the batch goes through
        // the failure path below, including backoff.
        if (hasNetwork && !endpoint.isBlank() && !appId.isBlank() && !secretKey.isBlank()) {
            val timestamp = System.currentTimeMillis().toString()
            // If randomUUID throws, a name-based UUID is derived from 16 SecureRandom bytes
            // instead.
            val nonce = try { java.util.UUID.randomUUID().toString() } catch (e: Exception) { val r = java.security.SecureRandom(); val b = ByteArray(16); r.nextBytes(b); java.util.UUID.nameUUIDFromBytes(b).toString() }
            // Request signature: hex HMAC-SHA256 of "appId:timestamp:nonce" keyed with the secret
            val signPayload = "$appId:$timestamp:$nonce"
            val mac = javax.crypto.Mac.getInstance("HmacSHA256")
            mac.init(javax.crypto.spec.SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
            // Each byte becomes two lowercase hex digits, so the 32-byte HMAC yields a
            // 64-character signature.
            val signature = mac.doFinal(signPayload.toByteArray(Charsets.UTF_8)).joinToString(separator = "") { b -> "%02x".format(b) }
            try {
                val url = URL(endpoint)
                val conn = url.openConnection() as HttpURLConnection
                try {
                    conn.connectTimeout = 10000
                    conn.readTimeout = 10000
                    conn.requestMethod = "POST"
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.setRequestProperty("X-App-Id", appId)
                    conn.setRequestProperty("X-Timestamp", timestamp)
                    conn.setRequestProperty("X-Nonce", nonce)
                    conn.setRequestProperty("X-Signature", signature)
                    conn.doOutput = true
                    if (useGzip) {
                        conn.setRequestProperty("Content-Encoding", "gzip")
                        // use closes the gzip stream, which writes its trailer before the response
                        // code is read.
                        GZIPOutputStream(conn.outputStream).use { os ->
                            os.write(toSend.toString().toByteArray(Charsets.UTF_8))
                        }
                    } else {
                        OutputStreamWriter(conn.outputStream, Charsets.UTF_8).use { writer ->
                            writer.write(toSend.toString())
                        }
                    }
                    val code = conn.responseCode
                    // Only a 2xx code counts as delivered; every other status sends the batch back
                    // for a retry.
                    success = code in 200..299
                } finally {
                    conn.disconnect()
                }
            } catch (e: Exception) {
                android.util.Log.w("DFAnalytics", "flush error msg=${e.message}", e)
                success = false
            }
        }
        if (!success) {
            // Put the batch back and retry later with exponential backoff
            synchronized(this) {
                // Events queued during the upload are appended after the failed batch, so the
                // older events stay at the front.
                for (i in 0 until pendingEvents.length()) toSend.put(pendingEvents.get(i))
                pendingEvents = toSend
            }
            failureCount += 1
            // The delay doubles per failure: failureCount 1 gives 2000 ms and 3 gives 8000 ms,
            // while 5 would give 32000 ms and is capped to 30000. The shift is capped at 10, so
            // the multiplier stays at or below 1024.
            val backoff = minOf(backoffMaxMs, backoffBaseMs * (1L shl minOf(10, failureCount)))
            nextFlushTime = now + backoff
        } else {
            failureCount = 0
            nextFlushTime = 0L
            try {
                // After a successful send the on-disk copy is removed, and sendEvent rewrites it
                // on the next event.
                cacheFile?.delete()
            } catch (e: Exception) { }
        }
    }

    fun scheduleFlush() {
        val h = workerHandler
        if (h != null) {
            // With a worker handler, a PollingTask is posted to its thread; without one,
            // flushEvents runs on the calling thread.
            h.post(PollingTask(5))
        } else {
            flushEvents()
        }
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject?) {
        // The allowlist check uses the trimmed name, so surrounding whitespace does not reject an
        // allowed event.
        if (!AllowedEvents.names.contains(eventName.trim())) {
            return
        }
        // Once enabled, events skip the buffer and go straight to sendEvent with flushNow set and
        // the current time.
        if (enabled) {
            sendEvent(eventName, properties, true, System.currentTimeMillis())
            return
        }
        val name = eventName.trim()
        if (name.isBlank()) {
            return
        }
        // Properties are kept as a string snapshot; if serialising fails, the event is kept
        // without properties.
        val propsJson = if (properties != null) {
            try {
                properties.toString()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        synchronized(eventBuffer) {
            eventBuffer.addLast(QueuedEvent(System.currentTimeMillis(), name, propsJson))
            // Drops from the front, so with maxBufferSize 500 the 501st event evicts the oldest
            // one.
            while (eventBuffer.size > maxBufferSize) {
                if (!eventBuffer.isEmpty()) eventBuffer.removeFirst()
            }
        }
    }

    fun sendEvent(eventName: String, properties: JSONObject?, flushNow: Boolean, eventTime: Long) {
        // The checks from trackEvent are repeated because sendEvent is public and can be called
        // directly.
        if (!enabled || !AllowedEvents.names.contains(eventName.trim())) {
            return
        }
        val event = JSONObject()
        event.put("event_name", eventName)
        event.put("event_time", eventTime)
        event.put("platform", "android")
        event.put("app_version", appVersion)
        event.put("app_package", appPackage)
        // native_error events carry only name, time, platform, version, package and properties;
        // device, session, network and UTM fields are left out.
        if (eventName != "native_error") {
            event.put("device_id", deviceId)
            event.put("session_id", sessionId)
            event.put("os_version", (android.os.Build.VERSION.RELEASE ?: ""))
            event.put("device_model", (android.os.Build.MODEL ?: ""))
            event.put("app_name", appName)
            var networkType = ""
            if (!screen.isBlank()) {
                event.put("screen", screen)
            }
            try {
                val ctx = context
                if (ctx != null) {
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetwork
                    if (activeNetwork != null) {
                        val caps = cm.getNetworkCapabilities(activeNetwork)
                        if (caps != null) {
                            // The first matching transport wins, so a network reporting both Wi-Fi
                            // and cellular is labelled wifi. The value stays blank, and the field
                            // is omitted, when context is null or the lookup fails.
                            networkType = when {
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                                else -> "other"
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                networkType = ""
            }
            if (!networkType.isBlank()) {
                event.put("network_type", networkType)
            }
            // Each non-blank UTM value is written twice, once plain and once with a session_
            // prefix.
            if (!utmSource.isBlank()) {
                event.put("utm_source", utmSource)
                event.put("session_utm_source", utmSource)
            }
            if (!utmMedium.isBlank()) {
                event.put("utm_medium", utmMedium)
                event.put("session_utm_medium", utmMedium)
            }
            if (!utmCampaign.isBlank()) {
                event.put("utm_campaign", utmCampaign)
                event.put("session_utm_campaign", utmCampaign)
            }
            if (!utmTerm.isBlank()) {
                event.put("utm_term", utmTerm)
                event.put("session_utm_term", utmTerm)
            }
            if (!utmContent.isBlank()) {
                event.put("utm_content", utmContent)
                event.put("session_utm_content", utmContent)
            }
            // traffic_source groups the same non-blank UTM values in one nested object; it is
            // absent when all five are blank.
            if (!utmSource.isBlank() || !utmMedium.isBlank() || !utmCampaign.isBlank() || !utmTerm.isBlank() || !utmContent.isBlank()) {
                val tsObj = JSONObject()
                if (!utmSource.isBlank()) tsObj.put("utm_source", utmSource)
                if (!utmMedium.isBlank()) tsObj.put("utm_medium", utmMedium)
                if (!utmCampaign.isBlank()) tsObj.put("utm_campaign", utmCampaign)
                if (!utmTerm.isBlank()) tsObj.put("utm_term", utmTerm)
                if (!utmContent.isBlank()) tsObj.put("utm_content", utmContent)
                event.put("traffic_source", tsObj)
            }
        }
        if (properties != null) {
            event.put("properties", properties)
        }
        // Checked again because enabled is volatile and may change while the event is being built.
        if (enabled) {
            synchronized(this) {
                // Once the queue holds maxQueueSize events, the whole array is replaced and the
                // new event starts the fresh one; with the default 1000, the 1001st event leaves a
                // queue of one.
                if (pendingEvents.length() >= maxQueueSize) {
                    pendingEvents = JSONArray()
                }
                pendingEvents.put(event)
            }
            val cf = cacheFile
            if (cf != null) {
                try {
                    // The whole current queue overwrites the cache file on every event, not just
                    // the new entry; write errors are ignored.
                    FileOutputStream(cf).use { os ->
                        os.write(pendingEvents.toString().toByteArray(Charsets.UTF_8))
                    }
                } catch (e: Exception) {
                }
            }
            // With batchSize 20, the event that brings the queue to 20 or more requests a flush;
            // smaller queues wait for a later call.
            if (flushNow && pendingEvents.length() >= batchSize) {
                scheduleFlush()
            }
        }
    }
}
