/*
 * Places two placeables relative to the layout direction inside a placement scope. The second
 * placeable's y comes from a shared mutable reference.
 */
package app.material

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Ref

class PlaceablePairPlacer(
    val firstPlaceable: Placeable,
    val firstX: Int,
    val firstY: Int,
    val secondPlaceable: Placeable,
    val secondX: Int,
    val secondYRef: Ref.IntRef,
) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        with(placementScope) {
            firstPlaceable.placeRelative(firstX, firstY)
            // The y value is read when placement runs, not at construction, so any value written
            // into the reference before then is used.
            val secondY = secondYRef.element
            secondPlaceable.placeRelative(secondX, secondY)
        }
    }
}
