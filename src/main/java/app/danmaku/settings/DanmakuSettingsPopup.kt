/*
 * Builds and shows a popup panel of danmaku settings, with two density tabs and five seek bars
 * that each step through a fixed list of values. show() inflates and styles the layout, wires the
 * controls through bindSeekBar and the tab listeners, and opens a PopupWindow whose view is also
 * handed to the viewHost callback. Every committed change goes through update(), which normalizes
 * it and saves it to shared preferences. Only when the result differs from the current settings
 * does update() store it and call onSettingsChanged. build() reads the same untyped slots as
 * stream spec properties.
 */
package app.danmaku.settings

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.transition.Slide
import android.util.Range
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import h.k_2 as Activity2
import app.display.MiscUtils
import app.media.CaptureOption
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.DynamicRange
import app.player.PlayerTheme
import app.player.PlayerThemeColors
import app.danmaku.DanmakuDisplayArea
import app.danmaku.DanmakuFontWeight
import app.danmaku.DanmakuSettings
import app.danmaku.DanmakuSpeed
import app.danmaku.DensityClickListener
import app.danmaku.DensityMode
import app.danmaku.SettingsUpdater
import com.baipiaozhe.R
import kotlin.math.min

class DanmakuSettingsPopup() {
    // Besides the popup state, these slots also hold the stream spec properties read by build().
    @JvmField var popup: Any? = null
    @JvmField var activity: Any? = null
    @JvmField var anchor: Any? = null
    @JvmField var viewHost: Any? = null
    @JvmField var onSettingsChanged: Any? = null
    @JvmField var colors: Any? = null
    @JvmField var settings: Any? = null

    constructor(activity: Activity2, anchor: View, viewHost: Function1<Any?, Any?>, theme: PlayerTheme, initial: DanmakuSettings, onSettingsChanged: Function1<Any?, Any?>) : this() {
        this.activity = activity
        this.anchor = anchor
        this.viewHost = viewHost
        this.onSettingsChanged = onSettingsChanged
        colors = PlayerThemeColors(theme)
        // Stored after coerceInRange, the same normalization update() applies before it compares
        // against this field.
        settings = initial.coerceInRange()
    }

    @Suppress("UNCHECKED_CAST")
    fun show() {
        val viewHost = this.viewHost as Function1<Any?, Any?>
        val colors = this.colors as PlayerThemeColors
        // Closes any popup still open first; its dismiss listener hands null to viewHost, and the
        // field stays null until the new window is stored at the end.
        dismiss()
        val activity = this.activity as Activity2
        val portrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val popupView = LayoutInflater.from(activity).inflate(R.layout.popup_native_danmaku_settings, null)
        val panel = popupView.findViewById<View>(R.id.danmaku_settings_panel)!!
        panel.background = createBackground(colors.panel, colors.border, 16)
        panel.layoutParams = (panel.layoutParams as FrameLayout.LayoutParams).apply {
            // Portrait docks a full-width panel at the bottom, while landscape uses a 420dp panel
            // centered vertically at the end edge.
            width = if (portrait) ViewGroup.LayoutParams.MATCH_PARENT else dp(420)
            gravity = if (portrait) Gravity.BOTTOM else Gravity.CENTER_VERTICAL or Gravity.END
        }
        applyTextColors(popupView)
        // Must come after applyTextColors, which sets every TextView in the tree to the normal
        // text colour and would otherwise overwrite this muted hint.
        popupView.findViewById<TextView>(R.id.danmaku_settings_hint)!!.setTextColor(colors.mutedText)
        val compact = popupView.findViewById<TextView>(R.id.danmaku_density_compact)!!
        val full = popupView.findViewById<TextView>(R.id.danmaku_density_full)!!
        popupView.findViewById<View>(R.id.danmaku_density_tabs)!!.background = createBackground(Color.argb(36, 255, 255, 255), colors.border, 12)
        // Both tabs share one listener type and differ only in the last argument, 0 for compact
        // and 1 for full.
        compact.setOnClickListener(DensityClickListener(this, compact, full, 0))
        full.setOnClickListener(DensityClickListener(this, compact, full, 1))
        // Styles the tabs from the density mode already held in settings, before any click has
        // happened.
        updateDensityTabs(compact, full)
        // Each seek bar starts at the current value of its setting; on release the chosen value
        // goes through a SettingsUpdater with its own index, 0 to 4, and the result is committed
        // by update().
        bindSeekBar(popupView, R.id.danmaku_display_area, R.id.danmaku_display_area_value, DanmakuDisplayArea.entries, (settings as DanmakuSettings).displayArea, DanmakuDisplayArea::label) { update(SettingsUpdater(this, 0).invoke(it) as DanmakuSettings) }
        bindSeekBar(popupView, R.id.danmaku_opacity, R.id.danmaku_opacity_value, DanmakuSettings.OPACITY_PERCENTS.toList(), (settings as DanmakuSettings).opacityPercent, { "$it%" }) { update(SettingsUpdater(this, 1).invoke(it) as DanmakuSettings) }
        bindSeekBar(popupView, R.id.danmaku_font_size, R.id.danmaku_font_size_value, DanmakuSettings.FONT_SIZES.toList(), (settings as DanmakuSettings).fontSizeSp, { "${it}sp" }) { update(SettingsUpdater(this, 2).invoke(it) as DanmakuSettings) }
        bindSeekBar(popupView, R.id.danmaku_font_weight, R.id.danmaku_font_weight_value, DanmakuFontWeight.entries, (settings as DanmakuSettings).fontWeight, DanmakuFontWeight::label) { update(SettingsUpdater(this, 3).invoke(it) as DanmakuSettings) }
        bindSeekBar(popupView, R.id.danmaku_speed, R.id.danmaku_speed_value, DanmakuSpeed.entries, (settings as DanmakuSettings).speed, DanmakuSpeed::label) { update(SettingsUpdater(this, 4).invoke(it) as DanmakuSettings) }
        val width = if (portrait) ViewGroup.LayoutParams.MATCH_PARENT else dp(456)
        // Portrait height is 72% of the screen capped at 430dp, then raised to at least 360dp; at
        // density 2 with a 1000px screen, 720 is below 860 and equals the 720 floor, so the height
        // is 720px.
        val height = if (portrait) min(dp(430), (activity.resources.displayMetrics.heightPixels * 0.72f).toInt()).coerceAtLeast(dp(360)) else ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable, so it takes key input, and with outside touches enabled it closes on a tap
        // outside the window.
        val created = PopupWindow(popupView, width, height, true)
        // A transparent window background leaves only the panel's own rounded drawable visible.
        created.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        created.isOutsideTouchable = true
        created.elevation = dp(12).toFloat()
        // The slide comes from the same edge the panel is docked to: bottom in portrait, end in
        // landscape.
        val entranceGravity = if (portrait) Gravity.BOTTOM else Gravity.END
        created.enterTransition = Slide(entranceGravity).apply { duration = 180 }
        created.exitTransition = Slide(entranceGravity).apply { duration = 150 }
        // viewHost receives the popup view once before and once after showAtLocation, and null
        // whenever the window is dismissed.
        created.setOnDismissListener { viewHost.invoke(null) }
        viewHost.invoke(popupView)
        created.showAtLocation(anchor as View, entranceGravity, 0, 0)
        viewHost.invoke(popupView)
        popup = created
    }

    /**
     * Does nothing beyond clearing the field when no popup is open, so show() can call it
     * unconditionally.
     */
    fun dismiss() {
        (popup as PopupWindow?)?.dismiss()
        popup = null
    }

    // Builds the stream spec; every property except the implementation options is required.
    @Suppress("UNCHECKED_CAST")
    fun build(): StreamSpec {
        // Each null slot appends the property name it backs, so with only colors and settings null
        // the message reads "Missing required properties: expectedFrameRateRange zslDisabled".
        var missing = if (activity == null) " resolution" else ""
        if (anchor == null) missing += " originalConfiguredResolution"
        if (viewHost == null) missing += " dynamicRange"
        if (onSettingsChanged == null) missing += " sessionType"
        if (colors == null) missing += " expectedFrameRateRange"
        if (settings == null) missing += " zslDisabled"
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        return StreamSpec(activity as Size, anchor as Size, viewHost as DynamicRange, onSettingsChanged as Int, colors as Range<Int>, popup as CaptureOption?, settings as Boolean)
    }

    /**
     * Maps a list of discrete values onto a seek bar by index. The label follows the thumb while
     * dragging, but setter runs only when the touch ends, so one drag commits one change.
     */
    fun <T> bindSeekBar(popupView: View, seekBarId: Int, valueId: Int, values: List<T>, selected: T, formatter: (T) -> String, setter: (T) -> Unit) {
        val colors = this.colors as PlayerThemeColors
        val seekBar = popupView.findViewById<SeekBar>(seekBarId)!!
        val valueView = popupView.findViewById<TextView>(valueId)!!
        // Progress runs from 0 to size-1, one step per value; five values give a max of 4.
        seekBar.max = (values.size - 1).coerceAtLeast(0)
        seekBar.progressTintList = ColorStateList.valueOf(colors.accent)
        seekBar.thumbTintList = ColorStateList.valueOf(colors.accent)
        seekBar.progressBackgroundTintList = ColorStateList.valueOf(Color.argb(62, 255, 255, 255))
        // A selected value that is not in the list falls back to the first entry.
        seekBar.progress = values.indexOf(selected).takeIf { it >= 0 } ?: 0
        var current = values[seekBar.progress]
        valueView.text = formatter(current)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                current = values[progress]
                valueView.text = formatter(current)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                setter(current)
            }
        })
    }

    /**
     * A tab looks selected only when the mode equals its own; any other mode leaves both tabs
     * unselected.
     */
    fun updateDensityTabs(compact: TextView, full: TextView) {
        applyTabStyle(compact, (settings as DanmakuSettings).densityMode == DensityMode.COMPACT)
        applyTabStyle(full, (settings as DanmakuSettings).densityMode == DensityMode.FULL)
    }

    fun applyTabStyle(view: TextView, selected: Boolean) {
        val colors = this.colors as PlayerThemeColors
        view.setTextColor(if (selected) colors.accent else colors.text)
        // Unselected tabs pass TRANSPARENT as the stroke, which createBackground treats as no
        // border.
        view.background = createBackground(if (selected) colors.selectedSurface else Color.argb(28, 255, 255, 255), if (selected) colors.accent else Color.TRANSPARENT, 10)
    }

    /**
     * Recurses through the whole tree, colouring every TextView at any depth.
     */
    fun applyTextColors(view: View) {
        if (view is TextView) view.setTextColor((colors as PlayerThemeColors).text)
        if (view is ViewGroup) for (index in 0 until view.childCount) applyTextColors(view.getChildAt(index))
    }

    /**
     * Called for each committed change. Preferences are written before the equality check, so even
     * an unchanged value is saved again; only a real change replaces settings and reaches
     * onSettingsChanged.
     */
    @Suppress("UNCHECKED_CAST")
    fun update(value: DanmakuSettings) {
        val activity = this.activity as Activity2
        val normalized = value.coerceInRange()
        val sharedPreferences = activity.applicationContext.getSharedPreferences("native_danmaku_settings_v1", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("density", normalized.densityMode.label).putString("display_area", normalized.displayArea.label).putInt("opacity_percent", normalized.opacityPercent).putInt("font_size_sp", normalized.fontSizeSp).putString("font_weight", normalized.fontWeight.label).putString("speed", normalized.speed.label).apply()
        if (normalized == settings) return
        settings = normalized
        (onSettingsChanged as Function1<Any?, Any?>).invoke(normalized)
    }

    /**
     * The corner radius is given in dp, and the stroke, when drawn, is 1dp wide.
     */
    fun createBackground(color: Int, stroke: Int, radius: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dp(radius).toFloat()
        setColor(color)
        if (stroke != Color.TRANSPARENT) setStroke(dp(1), stroke)
    }

    /**
     * Converts dp to pixels and truncates: at density 2.625, dp(12) is 31.5 and becomes 31.
     */
    fun dp(value: Int): Int = (value * (activity as Activity2).resources.displayMetrics.density).toInt()
}
