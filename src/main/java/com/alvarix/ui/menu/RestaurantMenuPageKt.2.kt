package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Individual menu items
 */
@Composable
fun MenuItems(
    ratio: Float,
    itemViewState: Menu,
    appDatabase: AppDatabase,
    modifier: Modifier = Modifier,
    currencySymbol: String,
    inBasket: Boolean,
    knowMoreRefresh: Boolean = false,
    isDynamicHeight: Boolean = false,
    onItemClick: (Menu) -> Unit,
    onRemoveItemClick: (Menu) -> Unit
) {

    var showKnowMore by remember { mutableStateOf(false) }
    // Stays 0 until the cart quantity has been read.
    var selectedQty by remember { mutableStateOf(0) }

    LaunchedEffect(key1 = knowMoreRefresh) {
    }

    //model sheet state
    var isSheetContentVisible by remember { mutableStateOf(false) }

    var mainText = ""
    var extraText = ""

    // The dialog stays shown until its dismiss callback clears the flag.
    if (showKnowMore) {
        KnowMoreVoucherDialog(
            ratio,
            modifier,
            itemViewState.menu_description.toNonNullString(),
            itemViewState.menu_name.toNonNullString()
        ) {
            showKnowMore = false
        }
    }
    // Flipping this on every composition changes a key of the effect below, so the stored cart
    // quantity is read again each time this item recomposes.
    isSheetContentVisible = !isSheetContentVisible

    // Restarts when the item or the toggle above changes; the DAO read runs on the IO dispatcher,
    // and the result is written back as state.
    LaunchedEffect(itemViewState, isSheetContentVisible) {
        try {
            withContext(Dispatchers.IO) {
                // Reads the quantity of this item already stored in the local cart
                selectedQty = appDatabase.cartDao().getItemQuantity(itemViewState.id)
            }
        } catch (e: Exception) {
            // On failure selectedQty keeps its previous value, which is 0 before any successful
            // read.
            e.printStackTrace()
        }
    }

    // Every size here scales with ratio; for example, at ratio 1.5 the bottom margin is 25.5dp
    // with dynamic height and 30dp without.
    CommonBox(
        modifier = modifier
            .height(IntrinsicSize.Min),
        border = false,
        padding = PaddingValues(
            horizontal = (15 * ratio).dp,
            vertical = (18 * ratio).dp
        ),
        margin = PaddingValues(
            bottom = ((if (isDynamicHeight) 17 else 20) * ratio).dp
        ),
        elevation = (5 * ratio).dp,
        shape = RoundedCornerShape((10 * ratio).dp),
    ) {
        menuItemsContent(
            ratio,
            itemViewState,
            modifier,
            mainText,
            extraText,
            currencySymbol,
            inBasket,
            selectedQty,
            { showKnowMore = true },
            onItemClick,
            onRemoveItemClick
        )

    }
}

@Composable
fun MenuRowItem(
    ratio: Float,
    item: MenuItem,
    isSelected: Boolean = false
) {
    val tabIndicatorHeight = 6
    val selectedTabColor = if (isSelected) colorResource(id =
        R.color.black_1C1C1C)
    else colorResource(id = R.color.grey_D9D9D9)

    // This will be used to change the appearance of the category item
    Column {
        Box(
            Modifier
                .drawBehind {
                    val tabIndicatorHeightPx = (tabIndicatorHeight * ratio).dp.toPx()
                    // The stroke is centred on lineY, so half of its width lies below it: at ratio
                    // 1 that is 3dp below a line inset only 2sp from the bottom.
                    val lineY = size.height - 2.sp.toPx()
                    drawLine(
                        color = selectedTabColor,
                        start = Offset(0f, lineY),
                        end = Offset(size.width, lineY),
                        strokeWidth = tabIndicatorHeightPx
                    )
                }
        ) {
            // For example, ratio 1.25 gives 20sp.
            val fontSize = 16.sp * ratio
            val tabTitle = item.category_name.toNonNullString()
            CommonTextViewSize16(
                Modifier
                    .padding(horizontal = (16 * ratio).dp)
                    .padding(bottom = (5 * ratio).dp),
                tabTitle,
                fontSize,
                FontWeight(500),
                black,
                gilroyMediumBoldFont
            )
        }
    }
}
