/*
 * Implements a three-argument composable body whose output depends on variant. Variant 0 draws a
 * field container from the enabled state and the colors held in f. Variant 1 passes f as a
 * Function0, along with content built from IconButtonContent, to K0.E0_2.a. Any other variant
 * draws an end icon inside a row, using the paddings and colors of the RowButtonStyle held in f.
 * Every branch casts its arguments in the same order: a scope, the Composer, and the changed-flags
 * integer. A caller passing other types gets a ClassCastException.
 */
package app.material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.appbar.IconButtonContent
import app.theme.RowButtonStyle

/** Shared composable slot body; [variant] selects which content is emitted. */
class SlotLambda(
    val isEnabled: Boolean,
    val f: Any?,
    val variant: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Fixes variant to 1, the only branch that casts f to Function0, so f's declared type here
     * matches what that branch needs.
     */
    constructor(f: Function0<*>, isEnabled: Boolean) : this(isEnabled, f, 1)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val containerScope = p1 as FieldContainerScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // f must be ButtonColors here or the cast throws. Only the caller's changed bits
                // under mask 0xe are kept, and a fixed flag is ORed in.
                FieldContainerDefaults.container(
                    containerScope,
                    null,
                    isEnabled,
                    f as ButtonColors,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    composer,
                    (changed and 0xe) or 0x6000000,
                )
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The content is skipped only when changed masked with 0x11 equals 16 and the
                // composer is skipping. For example, changed = 16 with a skipping composer skips,
                // while changed = 17 emits.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    K0.E0_2.a(
                        f as Function0<*>,
                        null,
                        false,
                        a1.e_2.d(782248533, IconButtonContent(isEnabled), composer),
                        composer,
                        24576,
                        14,
                    )
                }
            }
            else -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val style = f as RowButtonStyle
                var dirty = changed
                // When the bits under mask 6 are clear, they are filled from
                // composer.changed(rowScope): 4 if it reports a change, 2 otherwise. For example,
                // changed = 0 gives dirty = 2 or 4.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(rowScope)) 4 else 2)
                }
                // The content is skipped only when dirty masked with 0x13 equals 18, as with dirty
                // = 18 and a skipping composer. When isEnabled is false and nothing is skipped, no
                // icon is emitted.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (isEnabled) {
                    // End icon, tinted with one of the style's two icon colors.
                    K0.G0_2.a(
                        W5.A4_2.b(2131165808, composer, 0),
                        null,
                        p0.c_2.A(
                            p0.c_2.H(
                                rowScope.align(Modifier, h1.c_2.o0),
                                0.0f,
                                0.0f,
                                style.endIconPadding,
                                0.0f,
                                11,
                            ),
                            3,
                            0.0f,
                            2,
                        ),
                        o1.B_2.c((if (j0.o_2.u(composer)) style.alternateIconColor else style.iconColor).value),
                        composer,
                        48,
                        0,
                    )
                }
            }
        }
    }
}
