/*
 * Draws the collection details card of an order receipt inside a Box. It builds a full-width
 * column containing a clock row with its title, the delivery date and time, a pin row with its
 * title, the first cart entry's restaurant street address, and a map. Every value is read from
 * orderDetailState while composing, so a new OrderDetail recomposes this content. The map reports
 * touches through a remembered callback that writes isMapTouchedState. Each layout node is opened
 * with startReusableNode and closed with endNode, and these calls must stay balanced: the two rows
 * close early, and the column closes last, after the map.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.ui.track_order.TrackOrderKt

/**
 * Called as the Box content with its scope, the composer and the changed flags. scale multiplies
 * every dp and sp size, so scale 1.0 gives the plain sizes.
 */
internal class CollectionDetailsLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val orderDetailState: MutableState<OrderDetail>,
    private val isMapTouchedState: MutableState<Boolean>,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // When the changed flags report no relevant change and the composer allows skipping, the
        // whole group is skipped and the UI from the previous composition is kept.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Column holding the collection time, the collection address and the map
        val columnModifier = modifier.fillMaxWidth(1.0F).padding(top = (16 * scale).dp)
        // The column stacks its children from the top and aligns them to the start edge.
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        // Composed modifier elements are resolved against this composer before the result is
        // stored on the node.
        val columnMaterialized = composer.materialize(columnModifier)
        composer.startReusableNode()
        // On first composition a new layout node is created. Later compositions reuse the node
        // already in place, so the Updater calls below only refresh its properties.
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        // Updater.set applies a value when the node is being inserted or when the value differs
        // from the one remembered, so unchanged properties are not reapplied.
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeferredRecreate)
        Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)

        // These values are shared by several children. With scale 1.5, sidePadding is 22.5 dp and
        // sectionGap is 28.5 dp.
        val sidePadding = 15 * scale
        val sectionGap = 19 * scale

        // Row with the clock icon and the collection time title
        val timeRowModifier = modifier.padding(start = sidePadding.dp, bottom = sectionGap.dp)
        // The row places the icon and title from the start and centres them vertically.
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowKeyHash = composer.compositeKeyHashCode.hashCode()
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(timeRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeferredRecreate)
        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
        val clockPainter = painterResource(R.drawable.ic_circle_clock, composer, 0)
        // This size is reused for the pin icon below, so both icons match. With scale 1.5 each
        // icon is 36 dp square.
        val iconSize = 24 * scale
        Icon(
            clockPainter,
            "Collection time",
            modifier.size(iconSize.dp),
            ColorKt.getPrimaryColor(composer, 0),
            composer,
            56,
            0,
        )
        // A TextUnit multiplied by scale keeps sp units. With scale 2, the title is 36 sp on a 38
        // sp line height.
        val timeTitleSize = 18.sp * scale
        val timeTitleLineHeight = 19.sp * scale
        val black = ColorKt.getBlack()
        // A new FontFamily is built on every composition, not remembered.
        val montserratSemiBold = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold))
        Text(
            "Collection Time",
            modifier.padding(start = (12 * scale).dp),
            black,
            timeTitleSize,
            null,
            montserratSemiBold,
            0L,
            null,
            null,
            timeTitleLineHeight,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            390,
            0,
            259944,
        )
        // Closes the time row, so the following Text becomes a direct child of the column.
        composer.endNode()

        // Date and time are joined with exactly one space. Both values are passed through
        // toNonNullString first.
        val collectionTime = CommonWidgetKt.toNonNullString(orderDetailState.value.delivery_date) + " " +
            CommonWidgetKt.toNonNullString(orderDetailState.value.delivery_time)
        val regularWeight = FontWeight.Normal
        val montserratRegular = FontFamily(Font(R.font.montserrat_regular, regularWeight))
        // The grey is drawn at 70% opacity.
        val timeColor = ColorKt.getGrey8f8f8a().copy(alpha = 0.7F)
        val timeSize = 14.sp * scale
        val timeLineHeight = 19.sp * scale
        Text(
            collectionTime,
            modifier.padding(start = sidePadding.dp, end = sidePadding.dp, bottom = sidePadding.dp),
            timeColor,
            timeSize,
            null,
            montserratRegular,
            0L,
            null,
            null,
            timeLineHeight,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            384,
            0,
            259944,
        )

        // Row with the pin icon and the collection address title
        val addressRowModifier = modifier.padding(horizontal = sidePadding.dp)
        // Same row setup as the time row, but with only horizontal padding and no bottom gap.
        val addressRowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val addressRowKeyHash = composer.compositeKeyHashCode.hashCode()
        val addressRowLocals = composer.currentCompositionLocalMap
        val addressRowMaterialized = composer.materialize(addressRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(addressRowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(addressRowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(addressRowKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeferredRecreate)
        Updater<ComposeUiNode>(composer).set(addressRowMaterialized, ComposeUiNode.SetModifier)
        Icon(
            painterResource(R.drawable.ic_location_pin, composer, 0),
            "Collection Address",
            modifier.size(iconSize.dp),
            ColorKt.getPrimaryColor(composer, 0),
            composer,
            56,
            0,
        )
        val addressTitleSize = 18.sp * scale
        val gilroySemiFont = TypeKt.getGilroySemiFont()
        // A weight of 500 is the Medium weight, so the title is lighter than the SemiBold time
        // title.
        val addressTitleWeight = FontWeight(500)
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            modifier.padding(start = (8 * scale).dp),
            "Collection Address",
            addressTitleSize,
            addressTitleWeight,
            0L,
            gilroySemiFont,
            0,
            null,
            composer,
            199728,
            208,
        )
        // Closes the address row, so the street text sits in the column below it.
        composer.endNode()

        val addressSize = 14.sp * scale
        val addressLineHeight = 21.sp * scale
        // The restaurant address is taken from the first cart entry
        val cart_view = orderDetailState.value.cart_view
        // Only index 0 of cart_view is used. A null list, an empty list, a null entry or a null
        // restaurant leaves streetAddress null.
        var streetAddress: String? = null
        if (cart_view != null) {
            val historyCart = cart_view.getOrNull(0)
            if (historyCart != null) {
                val restaurant = historyCart.restaurant
                if (restaurant != null) {
                    streetAddress = restaurant.street_address
                }
            }
        }
        val streetText = CommonWidgetKt.toNonNullString(streetAddress)
        val addressFont = FontFamily(Font(R.font.montserrat_regular, regularWeight))
        // Unlike the time text, this grey comes from a colour resource, also at 70% opacity.
        val addressColor = colorResource(R.color.grey_8F8F8A, composer).copy(alpha = 0.7F)
        // sectionGap as top padding separates the street text from the address row.
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            modifier.padding(start = sidePadding.dp, top = sectionGap.dp, end = sidePadding.dp),
            streetText,
            addressSize,
            null,
            addressColor,
            addressLineHeight,
            0,
            addressFont,
            0,
            null,
            0,
            0L,
            composer,
            0,
            0,
            3912,
        )

        // The map gets the whole OrderDetail as read during this composition.
        val detail = orderDetailState.value
        // The replace group gives the remembered callback a fixed slot, so it is found again on
        // later compositions.
        composer.startReplaceGroup(1061373299)
        var onMapTouched = composer.rememberedValue()
        // The callback is created only the first time this slot is empty and then reused. It keeps
        // writing to the isMapTouchedState object captured at that moment.
        if (onMapTouched === Composer.Empty) {
            onMapTouched = { touched: Boolean -> isMapTouchedState.value = touched }
            composer.updateRememberedValue(onMapTouched)
        }
        @Suppress("UNCHECKED_CAST")
        val onMapTouchedChange = onMapTouched as (Boolean) -> Unit
        composer.endReplaceGroup()
        // The map calls onMapTouchedChange with true or false, and isMapTouchedState stores the
        // value for whoever reads it.
        TrackOrderKt.MapItem(detail, scale, onMapTouchedChange, composer, 384)
        // Closes the outer column. This must be the last node call so that the time row, address
        // row and map stay nested inside it.
        composer.endNode()
    }
}
