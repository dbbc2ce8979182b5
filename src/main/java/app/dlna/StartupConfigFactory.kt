/*
 * Builds one of many unrelated startup values, picked by an integer kind fixed when the object is
 * made, and returns it as Any each time it is invoked. Several kinds form a chain over one
 * embedded JSON document: one kind decodes and checks the document, and the kinds after it read
 * fields from StartupConfig.getConfigJson() and fail with an IllegalStateException carrying a
 * short code when a required field is empty. The candidate and fallback kinds also filter entries
 * against host sets read through StartupConfig, so those sets must be readable when these kinds
 * run. Other kinds return a main-thread Handler, a client built from the shared HTTP client, lists
 * of j2_2 objects, a set of bit indices read from a system property, or a placeholder bitmap.
 */
package app.dlna

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.network.NetworkHolder
import app.startup.ConfigFormat
import app.startup.ConfigSource
import app.startup.RemoteConfigurationCandidate
import app.startup.StartupConfig
import app.startup.StartupRoute
import app.media.j2_2
import app.media.k2_2
import app.media.m2_2
import app.media.n2_2
import org.json.JSONObject
import java.util.BitSet

/**
 * Each invoke() builds a new value from scratch and caches nothing. Callers must cast the Any
 * result to the type their kind produces.
 */
class StartupConfigFactory(val kind: Int) : () -> Any {


    /**
     * The source argument is ignored, so this constructor always produces the system-property
     * bit-set kind (15).
     */
    constructor(source: q0.e_2) : this(15)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // True only while DlnaCastController.controller holds a non-null value when
                // invoke() runs.
                return DlnaCastController.controller != null
            }
            1 -> {
                return Handler(Looper.getMainLooper())
            }
            2 -> {
                // The embedded text is Base64 that holds UTF-8 JSON. Its contents are read only
                // through the key lookups in the kinds below.
                val decoded = Base64.decode(
                    "eyJzY2hlbWFWZXJzaW9uIjoxLCJkZWNyeXB0aW9uUGFzc3dvcmQiOiJSNm5hNU5YV1RmbThqamF2ZldOc0dxSDN4cm9NOHY4cjE3MVJkSXBKIiwic2lnbmF0dXJlUHVibGljS2V5IjoiTUZrd0V3WUhLb1pJemowQ0FRWUlLb1pJemowREFRY0RRZ0FFbEEybmRvVmxWd1pyaTZyK0svUXZKRW1LdTN3T1VsZEVkU1FGV1VJbTBVb1AvZFA2Z28zUXNpa0pMdGVSWlIzRGdDMnh5TzdLMkFqMitiV0x5VUxwaXc9PSIsInJlbW90ZUNvbmZpZ3VyYXRpb25BbGxvd2VkSG9zdHMiOlsiYS53ZWlsYWk1NTUuY29tIiwiYWkuc291anUxLmNvbSIsImFpLnNvdWp1Mi5jb20iLCJhaS5zb3VqdTMuY29tIiwibDcua3N3Mzk5LmNvbSJdLCJicmlkZ2VBbGxvd2VkSG9zdHMiOlsiYWkuYmFpcGlhb3poZS5jb20iLCJiYWlwaWFvLmFpIiwiYmFpcGlhb3poZS5haSIsImJhaXBpYW96aGUuY29tIiwiYnB6LmFwcCIsImJwejIudG9wIiwiYnB6aGUxMC5jb20iLCJzanNqMS5nb2Jrbm0uY24iLCJzb3VqdS5haSIsInNvdWp1MS5jb20iLCJzb3VqdTUuY29tIiwic291anU3LmNvbSJdLCJkZWJ1Z0ZpeGVkUm91dGUiOnsidGl0bGUiOiJcdTY3MmNcdTU3MzBcdTUyNGRcdTdhZWYiLCJ1cmwiOiJodHRwOi8vMTAuMC4yLjI6MzAzMC8ifSwicmVtb3RlQ29uZmlndXJhdGlvbkNhbmRpZGF0ZXMiOlt7ImxhYmVsIjoiXHU2NzJhXHU2NzY1XHU3ZWJmXHU4ZGVmIiwidXJsIjoiaHR0cHM6Ly9hLndlaWxhaTU1NS5jb206OTgwMC9zdGdvMjAyNi9kYXRhL2RlYnVnQjMyLnR4dCIsImZvcm1hdCI6InR4dCJ9LHsibGFiZWwiOiJcdTY0MWNcdTUyNjdcdTdlYmZcdThkZWYxIiwidXJsIjoiaHR0cHM6Ly9haS5zb3VqdTEuY29tL3N0Z28yMDI2L2RyYWZ0cy9zZXR1cHgyNy50eHQiLCJmb3JtYXQiOiJ0eHQifSx7ImxhYmVsIjoiXHU2NDFjXHU1MjY3XHU3ZWJmXHU4ZGVmMiIsInVybCI6Imh0dHBzOi8vYWkuc291anUyLmNvbS9zdGdvMjAyNi9kcmFmdHMvc2V0dXB4MjcudHh0IiwiZm9ybWF0IjoidHh0In0seyJsYWJlbCI6Ilx1NjQxY1x1NTI2N1x1N2ViZlx1OGRlZjMiLCJ1cmwiOiJodHRwczovL2FpLnNvdWp1My5jb20vc3RnbzIwMjYvZHJhZnRzL3NldHVweDI3LnR4dCIsImZvcm1hdCI6InR4dCJ9LHsibGFiZWwiOiJsNy5rc3czOTkuY29tIiwidXJsIjoiaHR0cHM6Ly9sNy5rc3czOTkuY29tOjk4MDAvc3RnbzIwMjYvZHJhZnRzL3NldHVweDI3LnR4dCIsImZvcm1hdCI6InR4dCJ9XSwiZmFsbGJhY2tSb3V0ZXMiOlt7InRpdGxlIjoiXHU1NmRlXHU1YmI2XHU3ZWJmXHU4ZGVmMSIsInVybCI6Imh0dHBzOi8vc291anUxLmNvbS8iLCJhbGxvd2VkSG9zdCI6InNvdWp1MS5jb20ifSx7InRpdGxlIjoiXHU1NmRlXHU1YmI2XHU3ZWJmXHU4ZGVmMiIsInVybCI6Imh0dHBzOi8vc291anU1LmNvbS8iLCJhbGxvd2VkSG9zdCI6InNvdWp1NS5jb20ifSx7InRpdGxlIjoiXHU1NmRlXHU1YmI2XHU3ZWJmXHU4ZGVmMyIsInVybCI6Imh0dHBzOi8vYmFpcGlhby5haS8iLCJhbGxvd2VkSG9zdCI6ImJhaXBpYW8uYWkifSx7InRpdGxlIjoiXHU1NmRlXHU1YmI2XHU3ZWJmXHU4ZGVmNCIsInVybCI6Imh0dHBzOi8vc291anU3LmNvbS8iLCJhbGxvd2VkSG9zdCI6InNvdWp1Ny5jb20ifV0sImZvcmNlZFN0YXJ0dXBGYWxsYmFja1VSTHMiOltdfQ==",
                    Base64.DEFAULT
                )
                val jsonString = String(decoded, Charsets.UTF_8)
                val jsonObject = JSONObject(jsonString)
                // optInt returns 0 when the key is missing or not numeric, so a document without
                // schemaVersion fails here just like a document with a wrong version.
                if (jsonObject.optInt("schemaVersion") != 1) {
                    throw IllegalStateException("startup_route_config_schema_invalid")
                }
                return jsonObject
            }
            3 -> {
                // Surrounding whitespace is trimmed, so a value made only of spaces counts as
                // missing and throws.
                val password = StartupConfig.getConfigJson().optString("decryptionPassword").trim()
                if (password.isEmpty()) {
                    throw IllegalStateException("startup_route_config_password_missing")
                }
                return password
            }
            4 -> {
                // Unlike the password, an empty or absent key is returned as an empty string
                // without any error.
                return StartupConfig.getConfigJson().optString("signaturePublicKey").trim()
            }
            5 -> {
                // Empty means the key is absent or MediaRequestHeaders.readHostSet produced
                // nothing from it. Either case stops startup with the code below.
                val hosts = MediaRequestHeaders.readHostSet("remoteConfigurationAllowedHosts", StartupConfig.getConfigJson())
                if (hosts.isEmpty()) {
                    throw IllegalStateException("startup_route_config_remote_hosts_missing")
                }
                return hosts
            }
            6 -> {
                val hosts = MediaRequestHeaders.readHostSet("bridgeAllowedHosts", StartupConfig.getConfigJson())
                if (hosts.isEmpty()) {
                    throw IllegalStateException("startup_route_config_bridge_hosts_missing")
                }
                return hosts
            }
            7 -> {
                // A missing array gives null, which is turned into an empty list at the end and
                // then rejected.
                val array = StartupConfig.getConfigJson().optJSONArray("remoteConfigurationCandidates")
                val result = array?.let { jsonArray ->
                    buildList {
                        for (i in 0 until jsonArray.length()) {
                            // Entries that are not JSON objects are skipped silently rather than
                            // failing the whole list.
                            val obj = jsonArray.optJSONObject(i) ?: continue
                            val label = obj.optString("label")
                            val urlStr = obj.optString("url")
                            val format = runCatching {
                                // The format text is upper-cased before the enum lookup, so a
                                // value "abc" is kept only if ConfigFormat has a constant named
                                // ABC. An unknown or empty format makes valueOf throw, runCatching
                                // turns that into null, and the entry is dropped by the check
                                // below.
                                ConfigFormat.valueOf(obj.optString("format").uppercase())
                            }.getOrNull()
                            if (label.isNotEmpty() &&
                                MediaRequestHeaders.isValidUrl(urlStr)) {
                                val host = MediaRequestHeaders.extractHost(urlStr).lowercase()
                                // An entry is kept only if its label is non-empty, its URL is
                                // valid, its lower-cased host is in the remote-configuration host
                                // set, and its format resolved. The order of the array is
                                // preserved.
                                if (host in (StartupConfig.remoteConfigurationAllowedHosts.getValue() as Set<*>) && format != null) {
                                    add(
                                        RemoteConfigurationCandidate(
                                            label,
                                            urlStr,
                                            format
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                val candidates = result.orEmpty()
                if (candidates.isEmpty()) {
                    throw IllegalStateException("startup_route_config_candidates_missing")
                }
                return candidates
            }
            8 -> {
                val array = StartupConfig.getConfigJson().optJSONArray("fallbackRoutes")
                val result = array?.let { jsonArray ->
                    buildList {
                        for (i in 0 until jsonArray.length()) {
                            val obj = jsonArray.optJSONObject(i) ?: continue
                            val urlStr = obj.optString("url")
                            // The host comes from the URL itself and is compared below with the
                            // declared allowedHost, so a route cannot declare one host while
                            // pointing at another.
                            val host = MediaRequestHeaders.extractHost(urlStr)
                            val allowedHost = obj.optString("allowedHost").lowercase()
                            // The match ignores case because both sides are lower-cased. For
                            // example, allowedHost "AbC" with a URL host "abc" passes, provided
                            // "abc" is also in the bridge host set.
                            if (host.isNotEmpty() &&
                                allowedHost == host.lowercase() &&
                                allowedHost in (StartupConfig.bridgeAllowedHosts.getValue() as Set<*>) &&
                                MediaRequestHeaders.isValidUrl(urlStr)
                            ) {
                                // A route with an empty or missing title gets a fixed default
                                // title instead of being dropped.
                                val title = obj.optString("title").ifEmpty { "备用线路" }
                                add(StartupRoute(title, urlStr, allowedHost, ConfigSource.FALLBACK))
                            }
                        }
                    }
                }
                val routes = result.orEmpty()
                if (routes.isEmpty()) {
                    throw IllegalStateException("startup_route_config_fallbacks_missing")
                }
                return routes
            }
            9 -> {
                // This list is optional: a missing array or an array of invalid URLs yields an
                // empty set, and nothing is thrown.
                val array = StartupConfig.getConfigJson().optJSONArray("forcedStartupFallbackURLs")
                val result = array?.let { jsonArray ->
                    buildSet {
                        for (i in 0 until jsonArray.length()) {
                            val urlStr = jsonArray.optString(i).trim()
                            if (MediaRequestHeaders.isValidUrl(urlStr)) {
                                // Each valid URL adds every form returned by urlVariants. Because
                                // the result is a set, URLs that produce the same variant are
                                // stored only once.
                                addAll(MediaRequestHeaders.urlVariants(urlStr))
                            }
                        }
                    }
                }
                return result ?: emptySet<String>()
            }
            10 -> {
                return na.z_2(NetworkHolder.httpClient.b().apply {
                    a(8L)
                    c(15L)
                    // okhttp's checkDuration rejects negative values and converts 18 seconds to
                    // milliseconds before assigning it to w.
                    w = okhttp3.internal.checkDuration("timeout", 18L, java.util.concurrent.TimeUnit.SECONDS)
                    this.h = false
                    this.i_2 = false
                })
            }
            11 -> {
                val output = m2_2.PRIV
                // The list order follows the order of the add calls: two single-entry j2_2 objects
                // first, then the q.x_2.a results for each pair of sizes in turn.
                val result = ArrayList<j2_2>()
                val build = j2_2()
                build.a(k0.e_2.b(output, k2_2.S1080P_16_9, n2_2.e))
                result.add(build)
                val build2 = j2_2()
                build2.a(k0.e_2.b(output, k2_2.S720P_16_9, n2_2.e))
                result.add(build2)
                result.addAll(q.x_2.a(k2_2.S1080P_16_9, k2_2.MAXIMUM_16_9))
                result.addAll(q.x_2.a(k2_2.S1080P_16_9, k2_2.UHD))
                result.addAll(q.x_2.a(k2_2.S1080P_16_9, k2_2.S1440P_16_9))
                result.addAll(q.x_2.a(k2_2.S1080P_16_9, k2_2.S1080P_16_9))
                result.addAll(q.x_2.a(k2_2.S720P_16_9, k2_2.MAXIMUM_16_9))
                result.addAll(q.x_2.a(k2_2.S720P_16_9, k2_2.UHD))
                result.addAll(q.x_2.a(k2_2.S720P_16_9, k2_2.S1080P_16_9))
                result.addAll(q.x_2.a(k2_2.X_VGA, k2_2.MAXIMUM_4_3))
                result.addAll(
                    q.x_2.a(
                        k2_2.S1080P_4_3,
                        k2_2.MAXIMUM_4_3
                    )
                )
                return result
            }
            12 -> {
                val output = m2_2.PRIV
                val result = ArrayList<j2_2>()
                val build = j2_2()
                // The call receives build, one k0.e_2.b result, and the same output, size and
                // n2_2.e arguments. build itself is never added to result directly, only passed on
                // to a0.g_2.s.
                a0.g_2.w(
                    build,
                    k0.e_2.b(
                        output,
                        k2_2.S1080P_16_9,
                        n2_2.e
                    ),
                    output,
                    k2_2.S1080P_16_9,
                    n2_2.e
                )
                val build2 = a0.g_2.s(result, build)
                build2.a(k0.e_2.b(output, k2_2.S1080P_16_9, n2_2.e))
                build2.a(k0.e_2.b(output, k2_2.S1440P_16_9, n2_2.e))
                result.add(build2)
                val build3 = j2_2()
                build3.a(k0.e_2.b(output, k2_2.S1080P_16_9, n2_2.e))
                build3.a(k0.e_2.b(output, k2_2.UHD, n2_2.e))
                result.add(build3)
                val build4 = j2_2()
                build4.a(k0.e_2.b(output, k2_2.S1080P_16_9, n2_2.e))
                // build4 combines a PRIV-based entry with an entry built from m2_2.YUV. It is the
                // only list entry here that uses a different first argument.
                a0.g_2.w(
                    build4,
                    k0.e_2.b(
                        m2_2.YUV,
                        k2_2.S1080P_16_9,
                        n2_2.e
                    ),
                    output,
                    k2_2.S1080P_16_9,
                    n2_2.e
                )
                result.add(build4)
                return result
            }
            13 -> {
                return t1.a_2()
            }
            14 -> {
                return Build.BRAND == "google"
            }
            15 -> {
                // Read texts with Java Reflection.
                val texts = try {
                    // Any failure in the reflective lookup or call, or a result that is not a
                    // String, yields an empty string, which later produces an empty set.
                    val clazz = Class.forName("android.os.SystemProperties")
                    val method = clazz.getMethod("get", String::class.java, String::class.java)
                    method.invoke(clazz, "ro.build.backported_fixes.alias_bitset.long_list", "") as String
                } catch (e: Exception) {
                    ""
                }

                // Parse texts.
                val longs = mutableListOf<Long>()
                // Parsing stops at the first piece that is not a valid long, and the pieces after
                // it are ignored. An empty property splits into one empty piece that fails at
                // once, leaving no longs.
                for (line in texts.split(',')) {
                    try {
                        longs.add(line.toLong())
                    } catch (_: NumberFormatException) {
                        break
                    }
                }

                // Parse set bit indices.
                val bitSet = BitSet.valueOf(longs.toLongArray())
                // size() is the bit capacity, not the count of set bits. Here it serves only as
                // the empty test and as the initial capacity of the set.
                val size = bitSet.size()
                return if (size == 0) emptySet<Int>() else {
                    buildSet(size) {
                        var nextSetBitIndex = 0
                        while (nextSetBitIndex >= 0) {
                            // Index 0 is tested directly because the loop starts there whether or
                            // not bit 0 is set. Every later index comes from nextSetBit, so it is
                            // known to be set.
                            if (bitSet[nextSetBitIndex]) {
                                add(nextSetBitIndex)
                            }
                            nextSetBitIndex =
                                if (nextSetBitIndex == Int.MAX_VALUE) break else bitSet.nextSetBit(nextSetBitIndex + 1)
                        }
                    }
                }
            }

            16 -> {
                return v.j0_2()
            }

            else -> {
                // Any kind above 16, or a negative kind, falls through to this 1x1 black ARGB_8888
                // bitmap.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.BLACK)
                }
            }
        }
    }
}
