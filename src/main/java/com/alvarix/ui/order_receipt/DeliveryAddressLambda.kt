/*
 * Draws the delivery address card of an order receipt inside a Box. It builds a padded full-width
 * column holding a row with a pin icon and a "Delivery Address" title, followed by the address
 * text from orderDetailState. The address is read while composing, so a new OrderDetail recomposes
 * the card. Each layout node is opened with startReusableNode, created or reused, given its
 * measure policy, locals, key hash and modifier, and then closed with endNode. The row closes
 * before the address text is added, and the column closes last.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt

/**
 * Used as Box content. Every dp and sp size is multiplied by scale, and orderDetailState is only
 * read, never written.
 */
internal class DeliveryAddressLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val orderDetailState: MutableState<OrderDetail>,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // When the changed flags report no relevant change and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Column holding the title row and the address text
        val columnModifier = modifier.fillMaxWidth(1.0F)
            .padding(horizontal = (15 * scale).dp, vertical = (16 * scale).dp)
        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(columnModifier)
        composer.startReusableNode()
        // The node is created on first composition and reused afterwards. Updater.set then only
        // applies properties that are new or have changed.
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeferredRecreate)
        Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)

        // Row with the pin icon and the title
        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowKeyHash = composer.compositeKeyHashCode.hashCode()
        val rowLocals = composer.currentCompositionLocalMap
        // The row is given the bare Modifier, so it carries no padding or size of its own. Spacing
        // comes from its children's modifiers.
        val rowMaterialized = composer.materialize(Modifier)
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
        // The pin is 21*scale dp, smaller than the 24*scale icons in the collection details card.
        Icon(
            painterResource(R.drawable.ic_location_pin, composer, 0),
            "Delivery Address",
            modifier.size((21 * scale).dp),
            ColorKt.getPrimaryColor(composer, 0),
            composer,
            56,
            0,
        )
        val titleSize = 18.sp * scale
        val gilroySemiFont = TypeKt.getGilroySemiFont()
        // A weight of 500 is the Medium weight.
        val titleWeight = FontWeight(500)
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            modifier.padding(start = (12 * scale).dp),
            "Delivery Address",
            titleSize,
            titleWeight,
            0L,
            gilroySemiFont,
            0,
            null,
            composer,
            199728,
            208,
        )
        // Closes the title row, so the address text is stacked under it in the column.
        composer.endNode()

        val addressSize = 14.sp * scale
        val addressLineHeight = 21.sp * scale
        // The address field is passed through toNonNullString before being drawn.
        val address = CommonWidgetKt.toNonNullString(orderDetailState.value.address)
        val gilroyMediumBoldFont = TypeKt.getGilroyMediumBoldFont()
        // The address is drawn in a grey colour resource at 70% opacity.
        val addressColor = colorResource(R.color.grey_8F8F8A, composer).copy(alpha = 0.7F)
        val addressWeight = FontWeight(500)
        // Top padding of 19*scale separates the text from the title row. With scale 1.0 this gap
        // is 19 dp.
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            modifier.padding(top = (19 * scale).dp),
            address,
            addressSize,
            addressWeight,
            addressColor,
            addressLineHeight,
            0,
            gilroyMediumBoldFont,
            0,
            null,
            0,
            0L,
            composer,
            12585984,
            0,
            3904,
        )
        // Closes the column. It must come after the address text so that the text stays inside the
        // padded card.
        composer.endNode()
    }
}
