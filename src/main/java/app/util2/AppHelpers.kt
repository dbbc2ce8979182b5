/*
 * Collects independent static helpers in the companion of an abstract class: device identification
 * from Build fields, drawable loading with a themed path and a plain fallback, reflective
 * GlideModule creation, camera2 map dumps, permission and app-op checks, danmaku preference
 * loading, skip-setting JSON parsing and merging, attribute counting, CMCD query stripping and
 * tooltip setup. A few helpers chain: getDrawableCompat tries loadThemedDrawable and shares the
 * volatile useVectorDrawables switch with it, applySkipSettings calls parseSkipSettings, which
 * uses the two JSONObject extensions, and instantiateGlideModule routes reflective failures
 * through throwInstantiationFailure.
 */
package app.util2

import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import app.camera.coroutines.SortComparator
import app.caller.CallerPackage
import app.factory.BoundedBuffer
import app.compat.InstanceRegistry
import app.core.ThemedResolver
import app.danmaku.DanmakuDisplayArea
import app.danmaku.DanmakuFontWeight
import app.danmaku.DanmakuItem
import app.danmaku.DanmakuSettings
import app.danmaku.DanmakuSpeed
import app.danmaku.DensityMode
import app.danmaku.settings.TooltipCompat
import app.danmaku.settings.TooltipPopup
import app.error.ErrorReporter
import app.internal.ClassKey
import kotlin.jvm.internal.Ref
import app.items.RawItem
import app.media.ImplementationWrapper
import app.media.ItemKeys
import app.download.SequenceHolder
import app.player.PresetKind
import app.player.SkipSettingsUpdate
import app.playback.util.MediaUtils
import app.theme.ThemedContext
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must implement reset, refresh, setMode and setActive; onFlagChanged has an empty
 * default, so overriding it is optional.
 */
abstract class AppHelpers {

    companion object {
        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * Passes when the manufacturer or, failing that, the brand equals the vendor name ignoring
         * case, and the device code also matches; the device checks below share this two-step
         * vendor test.
         */
        @JvmStatic
        fun isHuaweiHwane(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("Huawei", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("Huawei", ignoreCase = true)) return false
            }
            return if ("HWANE".equals(
                    Build.DEVICE,
                    ignoreCase = true
                )
            ) true else false
        }

        @JvmStatic
        fun getDrawableCompat(appContext: Context, resourceContext: Context, resId: Int, themeOverride: Resources.Theme?): Drawable? {
            // The themed path runs only while useVectorDrawables is true; each failure kind below
            // takes a different route to a result.
            try {
                if (useVectorDrawables) {
                    return loadThemedDrawable(resourceContext, resId, themeOverride)
                }
            } catch (e: NoClassDefFoundError) {
                // Turning the switch off sends this call and every later call straight to the
                // plain lookup at the end.
                useVectorDrawables = false
            } catch (e: IllegalStateException) {
                // The error is rethrown for the app's own package; a drawable from another package
                // is loaded from that package's context without the override theme.
                if (appContext.packageName == resourceContext.packageName) throw e
                return resourceContext.getDrawable(resId)
            } catch (e: Resources.NotFoundException) {
                // Fall back to a plain resource lookup below.
            }
            // With no override, the resource context's own theme is used.
            val theme = themeOverride ?: resourceContext.theme
            return resourceContext.resources.getDrawable(resId, theme)
        }

        @JvmStatic
        fun loadThemedDrawable(
            appContext: Context,
            resId: Int,
            themeOverride: Resources.Theme?,
        ): Drawable? {
            // An override theme is wrapped in a ThemedContext that takes the theme's
            // configuration, so the drawable resolves against that configuration rather than the
            // context's own.
            val effectiveContext = if (themeOverride != null) {
                val rebuilt = ThemedContext(appContext)
                rebuilt.themeOverride = themeOverride
                rebuilt.applyOverrideConfiguration(themeOverride.resources.configuration)
                rebuilt
            } else {
                appContext
            }
            return ErrorReporter.getDrawable(effectiveContext, resId)
        }

        /**
         * Volatile so that once one thread disables the themed path, the others skip it too.
         */
        @Volatile
        @JvmField
        var useVectorDrawables: Boolean = true

        @JvmStatic
        fun isOnePlus6(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("OnePlus", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("OnePlus", ignoreCase = true)) return false
            }
            return if ("OnePlus6".equals(
                    Build.DEVICE,
                    ignoreCase = true
                )
            ) true else false
        }

        @JvmStatic
        fun isOnePlus6T(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("OnePlus", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("OnePlus", ignoreCase = true)) return false
            }
            return if ("OnePlus6T".equals(
                    Build.DEVICE,
                    ignoreCase = true
                )
            ) true else false
        }

        @JvmStatic
        fun isRedmiJoyeuse(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("Redmi", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("Redmi", ignoreCase = true)) return false
            }
            return if ("joyeuse".equals(
                    Build.DEVICE,
                    ignoreCase = true
                )
            ) true else false
        }

        @JvmStatic
        fun isSamsungA05s(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("Samsung", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("Samsung", ignoreCase = true)) return false
            }
            // Besides the vendor and device code, the model must start with the given prefix; it
            // is upper-cased with Locale.ROOT so the comparison does not depend on the device
            // locale.
            if (!"a05s".equals(Build.DEVICE, ignoreCase = true)) return false
            val upperModel = Build.MODEL.uppercase(Locale.ROOT)
            return upperModel.startsWith("SM-A057")
        }

        @JvmStatic
        fun isSamsungJ7Xelte(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("Samsung", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("Samsung", ignoreCase = true)) return false
            }
            // This device code is accepted only on API level 27 or higher.
            return "J7XELTE".equals(
                Build.DEVICE,
                ignoreCase = true
            ) && Build.VERSION.SDK_INT >= 27
        }

        @JvmStatic
        fun isSamsungOn7Xelte(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("Samsung", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("Samsung", ignoreCase = true)) return false
            }
            // Like the check above, the device code alone is not enough: the API level must also
            // be at least 27.
            return "ON7XELTE".equals(
                Build.DEVICE,
                ignoreCase = true
            ) && Build.VERSION.SDK_INT >= 27
        }

        @JvmStatic
        fun isSamsungQ4qFamily(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("Samsung", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("Samsung", ignoreCase = true)) return false
            }
            val device = Build.DEVICE
            // Any one of three device codes qualifies, each compared ignoring case.
            return "q4q".equals(device, ignoreCase = true) ||
                    "SCG16".equals(device, ignoreCase = true) ||
                    "SC-55C".equals(device, ignoreCase = true)
        }

        @JvmStatic
        fun isNokiaB2N(): Boolean {
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.equals("Nokia", ignoreCase = true)) {
                val brand = Build.BRAND
                if (!brand.equals("Nokia", ignoreCase = true)) return false
            }
            val device = Build.DEVICE
            // Either the base device code or its variant with a suffix qualifies.
            return "B2N".equals(device, ignoreCase = true) ||
                    "B2N_sprout".equals(device, ignoreCase = true)
        }

        /**
         * Declared to return Nothing, so each catch branch below can be used as the value of the
         * try expression.
         */
        @JvmStatic
        fun throwInstantiationFailure(clazz: Class<*>, e: ReflectiveOperationException): Nothing =
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz", e)

        /**
         * Loads the class by name and creates it through its no-argument constructor; an unknown
         * name throws IllegalArgumentException, a reflective failure becomes a RuntimeException
         * naming the class, and an object that is not a GlideModule also throws RuntimeException.
         */
        @JvmStatic
        fun instantiateGlideModule(className: String): com.bumptech.glide.module.GlideModule {
            val clazz = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val obj = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationFailure(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationFailure(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationFailure(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationFailure(clazz, e)
            }
            if (obj !is com.bumptech.glide.module.GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $obj")
            }
            return obj
        }

        @JvmStatic
        fun appendMapEntries(
            builder: StringBuilder,
            header: String,
            values: Map<*, *>,
        ) {
            // An empty map writes a single line, for example "Keys: (None)", and no entries.
            if (values.isEmpty()) {
                builder.append("$header: (None)\n")
                return
            }
            builder.append("$header\n")
            val entries = values.entries
            val mapped = ArrayList<Pair<String, String>>(entries.size)
            for ((key, value) in entries) {
                // The three camera2 key types print their name; any other key, null included,
                // prints through toString.
                val keyText = when (key) {
                    is CameraCharacteristics.Key<*> -> key.name
                    is CaptureRequest.Key<*> -> key.name
                    is CaptureResult.Key<*> -> key.name
                    else -> key.toString()
                }
                // An array becomes "[a, b, c]", with each element written by the helper and ", "
                // placed only between elements; any other value, null included, prints through
                // toString.
                val valueText = if (value is Array<*>) {
                    val sb = StringBuilder("[")
                    value.forEachIndexed { index, item ->
                        if (index > 0) sb.append(", ")
                        com.bumptech.glide.c_2.e(sb, item, BoundedBuffer(2))
                    }
                    sb.append("]")
                    sb.toString()
                } else {
                    value.toString()
                }
                mapped.add(keyText to valueText)
            }

            // Each line is indented two spaces and the key is padded to 50 characters, so a
            // 19-character key gets 31 padding spaces before the separating space and the value;
            // longer keys are not cut.
            for ((first, second) in mapped.sortedWith(SortComparator(0))) {
                builder.append("  ${first.padEnd(50)} $second\n")
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            // Throws IllegalArgumentException with a message such as "count (-1) must be >= 0";
            // zero is accepted.
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        @JvmStatic
        fun checkRoundingUnnecessary(flag: Boolean) {
            if (!flag) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }

        /**
         * Returns 0 when granted, -1 when the runtime permission check fails or no package name
         * can be found, and -2 when the permission passes but its app op is not allowed.
         */
        @JvmStatic
        fun checkOpPermission(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            val packageName = context.packageName
            if (context.checkPermission(permission, pid, uid) == -1) return -1
            // A permission with no matching app op is decided by the permission check alone.
            val op = AppOpsManager.permissionToOp(permission) ?: return 0
            val effectivePackage = packageName ?: run {
                // With no package name on the context, the first package registered for the uid is
                // used; a uid with no packages counts as denied.
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages != null && packages.size > 0) packages[0] else return -1
            }
            val mode = if (android.os.Process.myUid() == uid && context.packageName == effectivePackage) {
                // From API 29 the op is first checked for the Binder calling uid; only if that is
                // allowed is it checked again for this uid under the caller package name, and that
                // second result decides.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    val self = Binder.getCallingUid()
                    val noteSelf = appOps?.checkOpNoThrow(op, self, effectivePackage) ?: AppOpsManager.MODE_IGNORED
                    if (noteSelf == AppOpsManager.MODE_ALLOWED) {
                        val callerPackage = CallerPackage.getOpPackageName(context)
                        appOps?.checkOpNoThrow(op, uid, callerPackage) ?: AppOpsManager.MODE_IGNORED
                    } else noteSelf
                } else {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    appOps!!.noteProxyOpNoThrow(op, effectivePackage)
                }
            } else {
                val appOps = context.getSystemService(AppOpsManager::class.java)
                appOps!!.noteProxyOpNoThrow(op, effectivePackage)
            }
            // Any mode other than MODE_ALLOWED, including ignored, errored or default, maps to -2.
            return if (mode == AppOpsManager.MODE_ALLOWED) 0 else -2
        }

        @JvmStatic
        fun getOrCreateInstance(name: String, type: ClassKey): InstanceRegistry {
            val registry = InstanceRegistry.instances
            // Locking the shared registry makes the lookup and insert a single step, so concurrent
            // callers with the same name get the same instance.
            synchronized(registry) {
                val existing = registry[name]
                val instance = if (existing == null) {
                    val created = InstanceRegistry(name, type)
                    registry[name] = created
                    created
                } else {
                    existing
                }
                // An existing entry registered under a different type makes check throw
                // IllegalStateException, rather than returning an instance of the wrong type.
                check(instance.type == type)
                return instance
            }
        }

        @JvmStatic
        fun loadDanmakuSettings(context: Context): DanmakuSettings {
            val preferences = context.applicationContext.getSharedPreferences("native_danmaku_settings_v1", Context.MODE_PRIVATE)
            // Enum settings are stored by label; a missing key or a label matching no entry falls
            // back to the default, so a stored "dense" with no such label yields COMPACT.
            val density = preferences.getString("density", null)?.let { stored -> DensityMode.entries.firstOrNull { it.label == stored } }
                ?: DensityMode.COMPACT
            val displayArea = preferences.getString("display_area", null)?.let { stored -> DanmakuDisplayArea.entries.firstOrNull { it.label == stored } }
                ?: DanmakuDisplayArea.QUARTER
            // The integer settings default to 100 percent opacity and 14 sp.
            val opacityPercent = preferences.getInt("opacity_percent", 100)
            val fontSizeSp = preferences.getInt("font_size_sp", 14)
            val fontWeight = preferences.getString("font_weight", null)?.let { stored -> DanmakuFontWeight.entries.firstOrNull { it.label == stored } }
                ?: DanmakuFontWeight.NORMAL
            val speed = preferences.getString("speed", null)?.let { stored -> DanmakuSpeed.entries.firstOrNull { it.label == stored } }
                ?: DanmakuSpeed.NORMAL
            // The assembled values pass through coerceInRange before being returned.
            return DanmakuSettings(density, displayArea, opacityPercent, fontSizeSp, fontWeight, speed).coerceInRange()
        }

        @JvmStatic
        fun resolveImplementation(source: ImplementationWrapper?, key: ClassKey): Any? {
            // ThemedResolver is tested first; a plain wrapper is followed to its implementation
            // recursively, and a wrapper that returns itself ends the walk with null instead of
            // recursing forever; null input gives null.
            return when (source) {
                is ThemedResolver -> source.unwrap(key)
                is ImplementationWrapper ->
                    if (source.getImplementation() !== source) resolveImplementation(source.getImplementation(), key) else null
                else -> null
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun applySkipSettings(mutableJson: JSONObject, skipSettingsJson: JSONObject): String? {
            // The payload is parsed before anything is written, so a JSONException from it leaves
            // mutableJson unchanged.
            val context = MediaUtils.parsePayload(mutableJson)
            val update = parseSkipSettings(skipSettingsJson)
            // A variant mismatch returns "variant_mismatch" and writes nothing; null means the
            // update was applied.
            if (!update.matchesVariant(context.variantId)) return "variant_mismatch"
            // Each present value is written under two keys with the same double, for example
            // introSeconds 12.0 and skipIntro 12.0.
            update.introSeconds?.let { value ->
                val route = value.toDouble()
                mutableJson.put("introSeconds", route)
                mutableJson.put("skipIntro", route)
            }
            update.outroSeconds?.let { value ->
                val route = value.toDouble()
                mutableJson.put("outroSeconds", route)
                mutableJson.put("skipOutro", route)
            }
            update.source?.let { mutableJson.put("skipSettingsSource", it) }
            update.sampleCount?.let { mutableJson.put("skipSettingsSampleCount", it.toInt()) }
            // Every syncMode other than preset_hydrate parses as USER_SAVE, so outside preset
            // hydration the source and sample count just written are overwritten with "user" and
            // 0.
            if (update.syncMode == PresetKind.USER_SAVE) {
                mutableJson.put("skipSettingsSource", "user")
                mutableJson.put("skipSettingsSampleCount", 0)
            }
            return null
        }

        @JvmStatic
        fun parseSkipSettings(payload: JSONObject): SkipSettingsUpdate {
            // optString gives "" for a missing key, which fails both comparisons, so only the two
            // known source names survive.
            val source = payload.optString("skipSettingsSource").let { route ->
                if (route == "user" || route == "community_median") route else null
            }
            // Missing or non-numeric values become null and numeric ones are clamped to 0..300, so
            // 412.5 gives 300.0 and -3 gives 0.0.
            val introSeconds = payload.optClampedDouble("introSeconds")
            val outroSeconds = payload.optClampedDouble("outroSeconds")
            val variantId = payload.optString("variantId").ifEmpty { null }
            // Clamped so that 2500000 becomes 1000000 and a negative count becomes 0.
            val sampleCount = payload.optIntOrNull("skipSettingsSampleCount")?.coerceIn(0, 1000000)
            val revisionNumber = payload.opt("skipSettingsRevision") as? Number
            // Only positive whole numbers that a double holds exactly are accepted.
            val revision: Long? = if (revisionNumber != null) {
                val asDouble = revisionNumber.toDouble()
                if (asDouble.isFinite() && asDouble > 0.0) {
                    val asLong = revisionNumber.toLong()
                    // For 3.5 the long is 3, whose double 3.0 differs, so the revision is null; 12
                    // passes as 12.
                    if (asLong.toDouble() != asDouble || asLong > 9007199254740991L) null else asLong
                } else {
                    null
                }
            } else {
                null
            }
            // The value is trimmed and lower-cased, so " Preset_Hydrate " selects PRESET_HYDRATE;
            // a missing key or any other text selects USER_SAVE.
            val syncMode = when (payload.optString("syncMode")?.trim()?.lowercase(Locale.ROOT)) {
                "preset_hydrate" -> PresetKind.PRESET_HYDRATE
                else -> PresetKind.USER_SAVE
            }
            return SkipSettingsUpdate(
                introSeconds,
                outroSeconds,
                variantId,
                source,
                sampleCount,
                revision,
                syncMode,
            )
        }

        /**
         * Uses NaN as the default so a missing key is treated as non-finite and dropped.
         */
        @JvmStatic
        fun JSONObject.optClampedDouble(name: String): Double? =
            optDouble(name, Double.NaN)
                .takeIf { it.isFinite() }
                ?.coerceIn(0.0, 300.0)

        /**
         * Unlike optInt alone, a missing or JSON null key gives null instead of 0; a value that is
         * present but not numeric still yields 0, and 7.9 yields 7.
         */
        fun JSONObject.optIntOrNull(name: String): Int? {
            if (!has(name) || isNull(name)) return null
            return optInt(name)
        }

        @JvmStatic
        fun groupCount(seq: SequenceHolder): MutableMap<Any?, Int> {
            // IntRef counters let each key's count be incremented in place; the LinkedHashMap
            // keeps keys in order of first appearance.
            val counts = LinkedHashMap<Any?, Ref.IntRef>()
            // seq.size picks which attribute is counted, not how many items there are: 0 is the
            // download status (DownloadController's statusCounts), 1 the source mode, 2 the color,
            // and any other value the font size.
            for (element in when (seq.size) {
                // Each item must be of the type its branch casts to, or the cast throws
                // ClassCastException.
                0 -> seq.items.asSequence().map { app.download.DownloadController.statusName(it as offline.RawItem) }
                1 -> seq.items.asSequence().map { (it as DanmakuItem).sourceMode }
                2 -> seq.items.asSequence().map { (it as DanmakuItem).color }
                else -> seq.items.asSequence().map { (it as DanmakuItem).fontSize }
            }) counts.getOrPut(element) { Ref.IntRef() }.element++
            val result = LinkedHashMap<Any?, Int>()
            // Copied into a plain Int map, so items with attribute values A, B, A give {A=2, B=1}.
            for ((key, value) in counts) result[key] = value.element
            return result
        }

        @JvmStatic
        fun Uri.stripCmcdQuery(): Uri {
            // An opaque URI or one without a CMCD parameter is returned as the same object, not a
            // copy.
            if (!isHierarchical || getQueryParameter("CMCD") == null) return this
            val builder = buildUpon()
            builder.clearQuery()
            // The query is rebuilt grouped by name, so "?a=1&CMCD=x&b=2&a=3" becomes
            // "?a=1&a=3&b=2", dropping every CMCD value and keeping repeated values of each name.
            for (name in queryParameterNames) {
                if (name == "CMCD") continue
                for (value in getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value)
                }
            }
            return builder.build()
        }

        @JvmStatic
        fun setViewTooltip(view: View, tooltipText: CharSequence?) {
            // From API 26 the compat helper handles everything; the rest runs only on older
            // levels.
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipCompat.setTooltipText(view, tooltipText)
                return
            }
            val pending = TooltipPopup.pendingPopup
            // A popup still waiting to show for this same view is cancelled before the new text is
            // applied.
            if (pending != null && pending.anchor === view) {
                TooltipPopup.setPendingPopup(null)
            }
            // Null or empty text hides this view's visible popup and removes its long-click and
            // hover listeners, so no tooltip shows again until text is set.
            if (TextUtils.isEmpty(tooltipText)) {
                val active = TooltipPopup.activePopup
                if (active != null && active.anchor === view) {
                    active.hide()
                }
                view.setOnLongClickListener(null)
                view.isLongClickable = false
                view.setOnHoverListener(null)
                return
            }
            // The popup is created for the view and its text; no reference to it is kept here.
            TooltipPopup(view, tooltipText)
        }
    }

    /**
     * Called with the new flag value; the default does nothing.
     */
    open fun onFlagChanged(flag: Boolean) {}

    abstract fun reset()
    abstract fun refresh()
    abstract fun setMode(mode: Int)
    abstract fun setActive(active: Boolean)
}
