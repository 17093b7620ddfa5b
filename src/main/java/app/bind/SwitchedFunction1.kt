/*
 * Packs six unrelated callbacks into one Function1 and chooses among them by kind. The
 * constructors store the values each callback needs in captured and p0–p4. invoke casts those
 * fields back to the types its branch expects, together with the single argument. Kind 0 handles
 * an edited text value against a list of options. Kind 1 draws a checkbox with a partly drawn
 * check mark, and kind 2 wraps a parcel item's screen content for a content callback. Kinds 3 and
 * 4 forward to cart and filter handlers, and any other kind places measured children inside a box.
 */
package app.bind

import androidx.compose.ui.layout.Placeable
import app.compose.ComposableBlock
import app.concurrent.WorkScope
import app.graphics.ColorValue
import app.graphics.draw.DrawingScope
import app.graphics.draw.FillStyle
import app.graphics.draw.StrokeStyle
import app.layout.CheckDrawingCache
import app.layout.CheckboxSizes
import app.parcel.ParcelItem
import app.payment.ui2.UiHelpers
import app.state.FlagState
import app.state.IndexState
import app.state.ReadableState
import app.state.WritableState
import app.text.TextValue
import app.text.range.SelectionRange
import app.ui.box.BoxPlacement
import app.ui.box.BoxPolicy
import app.ui.layout.LayoutScope
import app.ui.layout.MeasureScope
import app.ui.layout.Measurable
import app.ui.layout.PlacementScope
import app.ui.payments.ScreenContentLambda
import com.alvarix.model.CartItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.onCartItemClick
import com.alvarix.ui.search_menu.onFilterChanged
import com.alvarix.utils.MyPreferences
import kotlin.jvm.internal.Ref

class SwitchedFunction1 : Function1<Any?, Any?> {
    /**
     * Picks the branch invoke runs: 0 through 4 each have their own branch, and every other value
     * falls through to the box-placement branch.
     */
    val kind: Int
    /**
     * captured and p0–p4 hold one branch's values with no fixed type; a value of the wrong type
     * only fails with a ClassCastException when invoke runs.
     */
    val captured: Any?
    val p0: Any?
    val p1: Any?
    val p2: Any?
    val p3: Any?
    val p4: Any?

    constructor (
        itemDefinition: CartViewModel,
        first: WritableState,
        second: WritableState,
        third: WritableState,
        fourth: WritableState,
        fifth: WritableState,
    ) {
        // The fifth state goes into p0 and the first four into p1–p4. Branch 3 passes p1–p4 and
        // then p0, so onCartItemClick gets the states in the same order this constructor took
        // them.
        this.kind = 3
        this.captured = itemDefinition
        this.p1 = first
        this.p2 = second
        this.p3 = third
        this.p4 = fourth
        this.p0 = fifth
    }

    /**
     * Takes kind from the caller, so the caller must put each value in the slot that the matching
     * branch reads.
     */
    constructor(
        captured: Any?,
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.captured = captured
        this.p0 = p0
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
        this.p4 = p4
    }

    constructor(
        block: Function1<*, *>,
        scope: WorkScope,
        first: Function1<*, *>,
        second: Function1<*, *>,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
    ) {
        // Stores block in p0 and scope in captured, which matches the casts in branch 2.
        this.kind = 2
        this.p0 = block
        this.captured = scope
        this.p1 = first
        this.p2 = second
        this.p3 = third
        this.p4 = fourth
    }

    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Runs when a text field reports a new TextValue. p1 holds the current option, p2
                // the last accepted text, and p3 and p4 take the selection and composition.
                val catalog = this.captured as OptionCatalog
                val onOptionSelected = this.p0 as Function1<Any?, Any?>
                val selectedOption: ReadableState = this.p1 as WritableState
                val currentText: ReadableState = this.p2 as WritableState
                val selectionState = this.p3 as WritableState
                val compositionState = this.p4 as WritableState
                val newValue = arg as TextValue
                val text = newValue.annotated.text
                // matches comes from a helper that judges the new text against the current option
                // and the previous text.
                val matches = UiHelpers.isSelectableInput(selectedOption.value as OptionItem, currentText.value as String, text)
                // The selection and composition are stored only when the text is unchanged or the
                // helper accepts it, so a rejected edit leaves both states as they were.
                if (text == currentText.value as String || matches) {
                    val selection = newValue.selection
                    selectionState.value = SelectionRange(selection)
                    compositionState.value = newValue.composition
                }
                if (matches) {
                    // The option is looked up by the full text, and when no option matches, the
                    // callback is not called.
                    val option = catalog.findOption(text)
                    if (option != null) {
                        onOptionSelected.invoke(option)
                    }
                }
                return Unit
            }

            1 -> {
                // Draws a checkbox into the given DrawingScope, using reusable path objects from
                // the cache and colours and animation values read from states.
                val cache = this.captured as CheckDrawingCache
                val boxColor = this.p0 as ReadableState
                val borderColor = this.p1 as ReadableState
                val checkColor = this.p2 as ReadableState
                val checkFraction = this.p3 as ReadableState
                val crossCenterGravitation = this.p4 as ReadableState
                val scope = arg as DrawingScope
                // The stroke width is rounded down to whole pixels, so 2.6 px becomes 2 px.
                val strokeWidth = Math.floor(scope.toPx(CheckboxSizes.strokeWidth).toDouble()).toFloat()
                val boxColorValue = (boxColor.value as ColorValue).value
                val borderColorValue = (borderColor.value as ColorValue).value
                val radius = scope.toPx(CheckboxSizes.radius)
                val halfStroke = strokeWidth / 2.0f
                val borderStroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)
                // Only the width half of the canvas size is read, and it serves as both sides of
                // the box.
                val width = Float.fromBits((scope.canvasSize() shr 32).toInt())
                val sameColor = ColorValue.isSame(boxColorValue, borderColorValue)
                val fill = FillStyle
                // Offsets, sizes and corner radii are two equal floats packed into the high and low halves of a long
                if (sameColor) {
                    // When the fill and border colours match, a single filled rounded rectangle
                    // over the whole canvas stands in for both.
                    val size = (width.toRawBits().toLong() shl 32) or (width.toRawBits().toLong() and 0xffffffffL)
                    val corner = (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
                    DrawingScope.drawRoundRect(scope, boxColorValue, 0L, size, corner, fill, 0.0f, 226)
                } else {
                    // The fill is inset by the full stroke on each side. With width 20 and stroke
                    // 2, it starts at (2, 2) with size 16 and corner radius reduced by 2.
                    val topLeft = (strokeWidth.toRawBits().toLong() shl 32) or (strokeWidth.toRawBits().toLong() and 0xffffffffL)
                    val innerSize = width - 2 * strokeWidth
                    // Clamps the inner radius so that a stroke wider than the corner radius gives
                    // square corners instead of a negative radius.
                    val innerRadius = Math.max(0.0f, radius - strokeWidth)
                    DrawingScope.drawRoundRect(
                        scope,
                        boxColorValue,
                        topLeft,
                        (innerSize.toRawBits().toLong() shl 32) or (innerSize.toRawBits().toLong() and 0xffffffffL),
                        (innerRadius.toRawBits().toLong() shl 32) or (innerRadius.toRawBits().toLong() and 0xffffffffL),
                        fill,
                        0.0f,
                        224
                    )
                    // A stroke is centred on its outline, so moving it in by half the stroke keeps
                    // the outer edge on the canvas edge. With width 20 and stroke 2, the outline
                    // runs from 1 to 19 and the painted edge from 0 to 20.
                    val borderTopLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    val borderSize = width - strokeWidth
                    val borderSizePacked = (borderSize.toRawBits().toLong() shl 32) or (borderSize.toRawBits().toLong() and 0xffffffffL)
                    val borderRadius = radius - halfStroke
                    DrawingScope.drawRoundRect(
                        scope,
                        borderColorValue,
                        borderTopLeft,
                        borderSizePacked,
                        (borderRadius.toRawBits().toLong() shl 32) or (borderRadius.toRawBits().toLong() and 0xffffffffL),
                        borderStroke,
                        0.0f,
                        224
                    )
                }
                val checkColorValue = (checkColor.value as ColorValue).value
                val fraction = (checkFraction.value as Number).toFloat()
                val gravitation = (crossCenterGravitation.value as Number).toFloat()
                val checkStroke = StrokeStyle(strokeWidth, 0.0f, 2, 0, null, 26)
                val size = Float.fromBits((scope.canvasSize() shr 32).toInt())
                // The check runs from x 0.2 through a middle point to x 0.8, as fractions of the
                // size. Gravitation moves the middle and end coordinates toward 0.5 through lerp.
                val crossX = UiHelpers.lerp(0.4f, 0.5f, gravitation)
                val crossY = UiHelpers.lerp(0.7f, 0.5f, gravitation)
                val leftY = UiHelpers.lerp(0.5f, 0.5f, gravitation)
                val rightY = UiHelpers.lerp(0.3f, 0.5f, gravitation)
                // The cached path is reused on every draw, so it has to be cleared before the
                // three points are added again.
                cache.checkPath.reset()
                val checkPath = cache.checkPath
                checkPath.moveTo(0.2f * size, leftY * size)
                checkPath.lineTo(crossX * size, crossY * size)
                checkPath.lineTo(0.8f * size, size * rightY)
                val pathMeasure = cache.pathMeasure
                pathMeasure.setPath(checkPath)
                val pathToDraw = cache.pathToDraw
                // getSegment adds to the destination path, so without this reset the check
                // segments from earlier draws would pile up.
                pathToDraw.reset()
                // Only the leading part of the path is copied, in proportion to fraction. A
                // fraction of 0 draws nothing, 0.5 draws half the check's length, and 1 draws the
                // whole check.
                pathMeasure.getSegment(0.0f, pathMeasure.platformMeasure.length * fraction, pathToDraw)
                DrawingScope.drawPath(scope, cache.pathToDraw, checkColorValue, 0.0f, checkStroke, 52)
                return Unit
            }

            2 -> {
                // Builds the screen content for the given parcel item from the scope and the four
                // callbacks, then hands it to content wrapped in a ComposableBlock.
                val content = this.p0 as Function1<Any?, Any?>
                val scope = this.captured as WorkScope
                val first = this.p1 as Function1<*, *>
                val second = this.p2 as Function1<*, *>
                val third = this.p3 as Function1<*, *>
                val fourth = this.p4 as Function1<*, *>
                val item = arg as ParcelItem
                val screenContent = ScreenContentLambda(item, scope, first, second, third, fourth)
                content.invoke(ComposableBlock(screenContent, true, 1852234147))
                return Unit
            }

            3 -> {
                // Forwards the clicked cart item, with the view model and the five states, to
                // onCartItemClick and returns its result.
                return onCartItemClick(
                    this.captured as CartViewModel,
                    this.p1 as WritableState,
                    this.p2 as WritableState,
                    this.p3 as WritableState,
                    this.p4 as WritableState,
                    this.p0 as WritableState,
                    arg as CartItem
                )
            }

            4 -> {
                // Forwards the new Boolean, with the restaurant, preferences, state, scope, index
                // and flag, to onFilterChanged and returns its result.
                return onFilterChanged(
                    this.captured as Restaurant,
                    this.p0 as MyPreferences,
                    this.p1 as WritableState,
                    this.p2 as WorkScope,
                    this.p3 as IndexState,
                    this.p4 as FlagState,
                    arg as Boolean
                )
            }

            else -> {
                // Places the children that were measured earlier. captured holds the placeables,
                // p0 the measurables, and p2 and p3 the box width and height.
                val placeables = this.captured as Array<Placeable?>
                val measurables = this.p0 as List<*>
                val measureScope: LayoutScope = this.p1 as MeasureScope
                val boxWidth = this.p2 as Ref.IntRef
                val boxHeight = this.p3 as Ref.IntRef
                val policy = this.p4 as BoxPolicy
                val placementScope = arg as PlacementScope
                var i = 0
                // The placeable at index i is paired with the measurable at the same index, so
                // measurables must have at least as many entries as placeables.
                for (placeable in placeables) {
                    // The box size is read from the IntRefs when placing happens, so any value
                    // written to them after this object was built is the one used.
                    BoxPlacement.placeInBox(
                        placementScope,
                        placeable as Placeable,
                        measurables[i] as Measurable,
                        measureScope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        policy.alignment
                    )
                    i++
                }
                return Unit
            }
        }
    }
}
