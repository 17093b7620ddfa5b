/*
 * Wraps one Context that is used for package lookups, for checking whether the binder caller is an
 * instant app, and for building a Typeface from a FontEntry. createTypeface loads the font
 * resource. On API 26 and later, when the font has variation entries, it applies them through a
 * Paint that is cached per thread. If the system font weight adjustment is set, it also appends a
 * weight axis, then returns the typeface read back from that Paint.
 */
package app.font

import graphics.PaintHelper
import variation.SpecProvider
import typeface.FontEntry
import typeface.ThreadLocalHolder
import numbers.ChallengeMath
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.os.Process
import metrics.ItemSpecFactory
import text.VariationBuilder
import platform.VersionGate
import resources.TypefaceLoader

class FontHelperImpl(type: Int, context: Context) {
    // Type 1 keeps the application context, every other type the given one
    val context: Context = when (type) {
        1 -> context.applicationContext
        else -> context
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(i: Int, str: String): PackageInfo? {
        // The flags and the package name reach PackageManager in the reverse order of this
        // method's parameters; an unknown package throws NameNotFoundException.
        return context.packageManager.getPackageInfo(str, i)
    }

    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        val myUid = Process.myUid()
        // A caller in this same process is checked against our own context; any other caller's
        // package name is resolved from its uid.
        if (callingUid == myUid) {
            return CollapsibleHeightSupplier.isInstantApp(context)
        }
        // Returns false when VersionGate.isAtLeastO() is false or when the uid has no package
        // name.
        return VersionGate.isAtLeastO() && context.packageManager.getNameForUid(Binder.getCallingUid())
            ?.let { context.packageManager.isInstantApp(it) }
            ?: false
    }

    fun createTypeface(font: FontEntry?): Typeface? {
        val result: Typeface? = if (font is FontEntry) {
            // The !! makes a null from TypefaceLoader throw NullPointerException here.
            val loaded = TypefaceLoader.load(font.resId, context)!!
            if (Build.VERSION.SDK_INT < 26) {
                loaded
            } else {
                val dataList = font.variationSettings
                if (loaded != null && dataList.entries.isNotEmpty()) {
                    // The Paint is reused per thread, so its variation settings are reset before
                    // each font.
                    val paintLocal = ThreadLocalHolder.paintCache.get() ?: Paint().also { paint ->
                        ThreadLocalHolder.paintCache.set(paint)
                    }
                    PaintHelper.resetVariationSettings(paintLocal)
                    paintLocal.typeface = loaded
                    val spec = ItemSpecFactory.create(context)
                    // Int.MAX_VALUE is the platform's undefined-adjustment value, so both that
                    // case and APIs below 31 give 0.
                    val weightAdjust = if (Build.VERSION.SDK_INT >= 31 && context.resources.configuration.fontWeightAdjustment != Int.MAX_VALUE) {
                        context.resources.configuration.fontWeightAdjustment
                    } else {
                        0
                    }
                    val str = if (weightAdjust == 0) {
                        VariationBuilder.join(
                            dataList.entries,
                            null,
                            SpecProvider(spec),
                            31
                        )
                    } else {
                        val entries = dataList.entries
                        buildString {
                            append(VariationBuilder.join(entries, null, SpecProvider(spec), 31))
                            append(if (entries.isNotEmpty()) "," else "")
                            append("'wght' ")
                            // Example: an adjustment of 300 appends 'wght' 700.0; a sum outside 1
                            // to 1000 is clamped.
                            append(ChallengeMath.clamp(weightAdjust + 400.0f, 1.0f, 1000.0f))
                        }
                    }
                    PaintHelper.setVariationSettings(paintLocal, str)
                    // The typeface is read back after the settings are applied, so it can differ
                    // from the one that was loaded.
                    paintLocal.typeface
                } else {
                    loaded
                }
            }
        } else {
            null
        }
        return result
    }
}
