/*
 * Derives side-sheet offsets from the wrapped behavior: mode 0 selects the first formula of each
 * getter and any other mode selects the second, and every value is recomputed on each access. The
 * companion draws mandate text. showMandateList formats a MandateElement's string resource and
 * hands it to showMandateTest with all three defaults selected. showMandateTest builds an 11 sp
 * emphasized style and shows the text with a fixed test tag.
 */
package app.ui.sheet

import actions.IndexedAction
import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import defaults.EmptyMaps
import fonts.FontWeights
import mandate.MandateElement
import mandate.MandateTextRestart
import material.MaterialThemeAccess
import platform.TestTags
import restart.RestartLambda
import runtime.ComposerSentinel
import runtime.UiComposer
import runtime.UiComposerImpl
import scaling.TextUnitMath
import semantics.SemanticsModifiers
import text.SpanAppearance
import text.TextAppearance
import theme.ThemeColors
import theme.ThemeScale
import ui.UiModifier
import units.TextUnitValues
import app.payment.ui2.StringResources
import util.TextUnits
import widgets.AnnotatedTextView

class SideSheetOffsets(sheet: SideSheetBehavior<*>, mode: Int) {

    val sheet: SideSheetBehavior<*> = sheet
    val mode: Int = mode

    /**
     * Mode 0 gives n + o_3 and other modes give m - l - o_3, both floored at 0; for example m =
     * 1080, l = 300 and o_3 = 16 give 764.
     */
    val maxOffset: Int
        get() = when (mode) {
            0 ->
                Math.max(0, sheet.n + sheet.o_3)
            else ->
                Math.max(0, sheet.m - sheet.l - sheet.o_3)
        }

    /**
     * Unlike maxOffset this is not floored, so mode 0 with l = 300 and o_3 = 16 gives -316.
     */
    val minOffset: Int
        get() = when (mode) {
            0 ->
                -sheet.l - sheet.o_3
            else ->
                sheet.m
        }

    /**
     * Measured from the view's current edges: right + o_3 in mode 0, and left - o_3 otherwise.
     */
    fun getHiddenOffset(sheetView: View): Int =
        when (mode) {
            0 ->
                sheetView.right + sheet.o_3
            else ->
                sheetView.left - sheet.o_3
        }

    companion object {

        // Composer and change flags are passed explicitly; bits 4, 8 and 16 of `defaults` select default values.
        @JvmStatic
        fun showMandateTest(
            code: String?,
            modifier: UiModifier,
            textAlign: Int,
            maxLines: Int,
            additionalInformation: Map<*, *>?,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            var align = textAlign
            var lines = maxLines
            val impl = composer as UiComposerImpl
            impl.startRestartGroup(524862596)
            // When changed leaves code's bits 1-2 clear, the composer decides: 4 if code changed,
            // 2 if not.
            var dirty = if ((changed and 6) == 0) (if (impl.changed(code)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // With defaults bit 4 set, align is marked unchanged (128) without asking the
                // composer; lines does the same with bit 8.
                dirty = dirty or (if ((defaults and 4) == 0 && impl.changedInt(align)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && impl.changedInt(lines)) 2048 else 1024)
            }
            val defaultMap = defaults and 0x10
            var map = additionalInformation
            if (defaultMap != 0) {
                // Only bit 13 of 0x6000 is in the skip mask, so a defaulted map never blocks
                // skipping.
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedInstance(additionalInformation)) 16384 else 8192)
            }
            // Skips only if bit 0 is clear, every parameter holds its unchanged marker (2 + 16 +
            // 128 + 1024 + 8192 = 9362) and the composer allows skipping.
            if ((dirty and 0x2493) == 9362 && impl.skipping()) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                // In this branch the incoming align, lines and map are kept instead of the
                // defaults, and only the defaulted parameters' dirty bits are cleared.
                if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
                    impl.skipToGroupEnd()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else {
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                        align = 1
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                        lines = 1
                    }
                    if (defaultMap != 0) {
                        map = EmptyMaps.EMPTY
                    }
                }
                impl.endDefaults()
                // A null code draws nothing, yet the restart group is still ended below.
                if (code != null) {
                    val baseStyle = MaterialThemeAccess.typography(impl).bodyStyle
                    val size = baseStyle.span.fontSize
                    // Line height is the font size plus 3 when the size is in sp
                    val lineHeight = if ((size and 0xff00000000L) == 4294967296L)
                        // For example, a 14 sp body size gives a 17 sp line height.
                        TextUnits.pack(TextUnitValues.value(size) + 3, 4294967296L)
                    else
                        size
                    val textColor = ThemeColors.of(impl).textColor
                    val baseSize = TextUnits.sp(11)
                    val scale = ThemeScale.current.factor
                    TextUnits.requireNotInherit(baseSize)
                    // Size is 11 sp times ThemeScale's factor, keeping the unit bits of baseSize.
                    val font = TextAppearance.copy(
                        baseStyle, 0L, TextUnitMath.times(scale, baseSize, baseSize and 0xff00000000L),
                        FontWeights.EMPHASIZED, null, 0L, align, lineHeight, null, null, 16613369
                    )
                    impl.startReplaceGroup(1499365562)
                    // Created once and then read back from the composer's slot, so semantics
                    // receives the same instance on every pass.
                    var remembered = impl.rememberedValue()
                    if (remembered === ComposerSentinel.EMPTY) {
                        remembered = IndexedAction(22)
                        impl.updateRememberedValue(remembered)
                    }
                    val properties = remembered as Function1<*, *>
                    impl.endGroup(false)
                    // Flags are repacked: code's bits 1-3 stay, map's bits 13-15 move to 7-9, and
                    // lines' bits 10-12 move to 22-24.
                    AnnotatedTextView.show(
                        code,
                        TestTags.testTag(SemanticsModifiers.semantics(modifier, true, properties), "mandate_test_tag"),
                        map,
                        textColor,
                        font,
                        false,
                        SpanAppearance(
                            MaterialThemeAccess.colorScheme(impl).primary(), 0L, null, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65534
                        ),
                        lines,
                        null,
                        impl,
                        (dirty and 0xe) or ((dirty shr 6) and 0x380) or ((dirty shl 12) and 0x1c00000),
                        288,
                    )
                }
            }
            // A non-null scope stores a block built from the resolved align, lines and map plus
            // the original changed and defaults.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = MandateTextRestart(code, modifier, align, lines, map, changed, defaults)
            }
        }

        @JvmStatic
        fun showMandateList(mandate: MandateElement, modifier: UiModifier, composer: UiComposer, changed: Int) {
            val impl = composer as UiComposerImpl
            impl.startRestartGroup(1816070877)
            val dirty = (if (impl.changedInstance(mandate)) 4 else 2) or changed or
                (if (impl.changed(modifier)) 32 else 16)
            // Masking with 0x13 and comparing to 18 requires bit 0 clear and both mandate (2) and
            // modifier (16) unchanged.
            if ((dirty and 0x13) == 18 && impl.skipping()) {
                impl.skipToGroupEnd()
            } else {
                val textRes = mandate.textRes
                val args = mandate.formatArgs.toTypedArray()
                showMandateTest(
                    StringResources.format(textRes, *args, composer = impl),
                    modifier,
                    0,
                    0,
                    null,
                    impl,
                    dirty and 0x70,
                    28,
                )
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(mandate, modifier, changed, 9)
            }
        }
    }
}
