/*
 * Shows a dine-in bottom sheet that books a table in two steps: first pick a floor and a table,
 * then set the guest count and confirm. DineInSelectTableBottomSheet reads the view model's
 * uiState and sends a StateEvent back for each floor, table or guest tap. FloorList and TableList
 * only draw one item and report clicks, so which item is selected is decided by the state the view
 * model publishes. The local flag isTableList switches between the two steps. Confirming copies
 * the selected table and guest count into the restaurant model, serializes it to JSON with Gson,
 * URL-encodes it and navigates with it as a route segment.
 */
package com.alvarix.ui.dine_in

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.DienInTableModel
import com.alvarix.model.FloorWiseTableModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson

/**
 * The DefaultLocale lint warning is suppressed because the guest count below is formatted with
 * String.format, which uses the device's default locale.
 */
@SuppressLint("DefaultLocale")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInSelectTableBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(),
    viewModel: DienInViewModel,
    onDismiss: () -> Unit = {},
    navController: NavController? = null
) {

    // True shows the floor and table picker, and false shows the guest-count step. The flag lives
    // only in remember, so it starts as true again whenever the sheet re-enters composition. It is
    // not kept in the view model.
    var isTableList by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // This is a snapshot taken on each recomposition. The click lambdas below capture it, so they
    // act on the state that was current when the sheet last recomposed.
    val uiState = viewModel.uiState.value
    // Every dp and sp size in the sheet is multiplied by scale, so the whole layout grows or
    // shrinks together.
    WithDesignScale { scale ->
        CustomModalBottomSheet(
            scale,
            onDismiss = onDismiss,
            sheetState = sheetState,
            containerColor = tranparent,
            modifier = modifier.then(Modifier.fillMaxSize()),
            dragHandle = null
        )
        {
            // The transparent full-size Box pins the white card to the bottom edge, above the
            // navigation bar inset.
            Box(
                modifier = modifier
                    .background(tranparent)
                    .then(Modifier.fillMaxSize())
                    .navigationBarsPadding(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Only the top corners are rounded, because the card sits flush against the bottom
                // of the screen.
                Column(
                    modifier = modifier.background(
                        white,
                        RoundedCornerShape(topStart = 24.dp * scale, topEnd = 24.dp * scale)
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = modifier.height(30.dp * scale))
                    Image(
                        painter = painterResource(R.drawable.ic_location_pin),
                        contentDescription = null,
                        modifier = modifier.size(38.dp * scale)
                    )
                    CommonTextViewSize24(
                        modifier = modifier.padding(top = 12.dp * scale),
                        text = uiState.restaurantModel.restaurantName.toNonNullString(),
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroySemiFont
                    )
                    HorizontalDivider(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp * scale, vertical = 16.dp * scale),
                        thickness = 1.dp * scale,
                        color = outline_grey
                    )

                    // Step one shows floor tabs, table pills and a button that only moves on once
                    // a table is selected.
                    if (isTableList) {

                        CommonTextViewSize16(
                            modifier = modifier,
                            text = stringResource(R.string.select_table),
                            fontSize = 20.sp * scale,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroySemiFont
                        )

                        LazyRow(
                            modifier = modifier
                                .padding(start = 20.dp * scale, top = 16.dp * scale, end = 20.dp * scale)
                                .align(Alignment.Start)
                        ) {
                            // A floor tap only sends OnFloorChange. Both rows then redraw from
                            // whatever florList and tableList the view model publishes next.
                            itemsIndexed(uiState.florList) { _, floor ->
                                FloorList(scale, floor, onItemClick = {
                                    viewModel.onEvent(StateEvent.OnFloorChange(floor))
                                })
                            }
                        }

                        LazyRow(
                            modifier = modifier
                                .padding(
                                    start = 20.dp * scale,
                                    top = 16.dp * scale,
                                    end = 20.dp * scale,
                                    bottom = 16.dp * scale
                                )
                                .align(Alignment.Start)
                        ) {
                            // Keying by table.id keeps each pill's identity when the list changes.
                            // Ids must be unique within tableList, because a lazy list throws when
                            // a key is used twice.
                            itemsIndexed(uiState.tableList, key = { _, table -> table.id }) { _, table ->
                                TableList(scale, table, onItemClick = {
                                    viewModel.onEvent(StateEvent.OnTableChange(it))
                                })
                            }
                        }

                        Box(
                            modifier = modifier
                                .align(Alignment.End)
                                .padding(end = 20.dp * scale)
                        ) {
                            // The confirm handler in step two calls first { it.isSelected }, and
                            // first throws when nothing matches. This check therefore has to pass
                            // before the flag is set to false.
                            AppThemeButton(
                                scale,
                                onClick = {
                                    if (uiState.tableList.any { it.isSelected }) {
                                        isTableList = false
                                    } else {
                                        context.showCustomToast("Please select table")
                                    }
                                },
                                text = "Select Table",
                                shape = RoundedCornerShape(40.dp * scale),
                                contentPadding = PaddingValues(
                                    24.dp * scale,
                                    8.dp * scale,
                                    24.dp * scale,
                                    8.dp * scale
                                ),
                                fontSize = 14.sp * scale,
                                fontFamily = gilroySemiFont
                            )
                        }
                        Spacer(modifier = modifier.height(30.dp * scale))
                    } else {

                        // Step two's header shows "Table" followed by uiState.selectedTable in the
                        // primary colour.
                        Row(modifier = modifier.align(Alignment.CenterHorizontally)) {
                            CommonTextViewSize16(
                                modifier = modifier,
                                text = stringResource(R.string.table),
                                fontSize = 20.sp * scale,
                                fontWeight = FontWeight(500),
                                fontFamily = gilroyBoldFont
                            )
                            CommonTextViewSize16(
                                text = uiState.selectedTable,
                                fontSize = 20.sp * scale,
                                fontWeight = FontWeight(500),
                                color = primaryColor,
                                fontFamily = gilroyBoldFont
                            )
                        }

                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(20.dp * scale)
                                .alpha(0.7f),
                            text = stringResource(R.string.how_many_persons),
                            fontSize = 18.sp * scale
                        )

                        Row(
                            modifier = modifier.align(Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // size comes first in the modifier chain, so the clickable area,
                            // background and painted circle are all limited to the 20dp*scale box.
                            // Tapping the minus icon only sends RemoveGuest, and the new count
                            // comes back through uiState.
                            Image(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "Close Button",
                                modifier = modifier
                                    .size(20.dp * scale)
                                    .clickable { viewModel.onEvent(StateEvent.RemoveGuest) }
                                    .background(offWhite, RoundedCornerShape(20.dp * scale))
                                    .paint(
                                        painterResource(R.drawable.ic_off_white_round_background),
                                        contentScale = ContentScale.Crop
                                    )
                                    .padding(16.dp * scale)
                            )

                            // Show the guest count with two digits when it is numeric
                            val totalGuest = uiState.totalGuest.toIntOrNull()?.let { String.format("%02d", it) }
                                ?: uiState.totalGuest
                            // For example, "3" is shown as "03" and "12" stays "12". A value that
                            // does not parse as an integer, such as an empty string, is shown as
                            // it is.
                            CommonTextViewSize24(
                                modifier = modifier.padding(horizontal = 22.dp * scale),
                                text = totalGuest,
                                fontSize = 24.sp * scale,
                                fontWeight = FontWeight(500),
                                color = primaryColor,
                                fontFamily = gilroyBoldFont
                            )

                            // Tapping the plus icon only sends AddGuest. Like the minus icon, it
                            // does not change the number on screen directly.
                            Image(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = "Close Button",
                                modifier = modifier
                                    .size(20.dp * scale)
                                    .clickable { viewModel.onEvent(StateEvent.AddGuest) }
                                    .background(offWhite, RoundedCornerShape(20.dp * scale))
                                    .paint(
                                        painterResource(R.drawable.ic_off_white_round_background),
                                        contentScale = ContentScale.Crop
                                    )
                                    .padding(16.dp * scale)
                            )
                        }

                        Row(
                            modifier = modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .padding(start = 16.dp * scale, top = 30.dp * scale, end = 16.dp * scale),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Back only sets the flag again. The table and floor selection held in
                            // uiState stays as it was, so step one reopens with the same table
                            // highlighted.
                            CommonTextViewSize14(
                                modifier = modifier.clickable { isTableList = true },
                                text = stringResource(R.string.back),
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroySemiFont
                            )

                            // The handler takes the first selected table, writes the current guest
                            // count into it, and attaches it to the restaurant model. These are
                            // the objects held in uiState, not new instances. The model is then
                            // turned into JSON, and Uri.encode escapes characters such as '/', '?'
                            // and braces so the JSON can travel as a single route segment. The
                            // destination has to decode the segment and parse it back with Gson
                            // into the same model type.
                            AppThemeButton(
                                scale,
                                onClick = {
                                    val restaurantModel = uiState.restaurantModel
                                    val table = uiState.tableList.first { it.isSelected }
                                    table.totalGuest = uiState.totalGuest
                                    restaurantModel.table = table
                                    val restaurantJson = Uri.encode(Gson().toJson(restaurantModel))
                                    navController?.navigate(
                                        NavigationItem.DienInConfirmScreen.route + "/" + restaurantJson
                                    ) {
                                        // Entries above HOMEPAGE are removed, but HOMEPAGE itself
                                        // stays because inclusive is false. Pressing back on the
                                        // confirm screen therefore returns to the home page, not
                                        // to the screen that opened this sheet.
                                        popUpTo(NavigationItem.HOMEPAGE.route) {
                                            inclusive = false
                                        }
                                    }
                                },
                                text = stringResource(R.string.confirm),
                                shape = RoundedCornerShape(40.dp * scale),
                                contentPadding = PaddingValues(
                                    24.dp * scale,
                                    8.dp * scale,
                                    24.dp * scale,
                                    8.dp * scale
                                ),
                                fontSize = 14.sp * scale,
                                fontFamily = gilroySemiFont
                            )
                        }
                        Spacer(modifier = modifier.height(30.dp * scale))
                    }
                }
            }
        }
    }

}

/**
 * Draws one floor tab. A selected floor gets weight 600, the primary colour and a 30dp underline.
 * Any other floor gets weight 400 and mateBlack at 50% alpha. Selection is read from isSelected on
 * the model and is never changed here.
 */
@Composable
fun FloorList(
    scale: Float,
    itemViewState: FloorWiseTableModel,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit
) {

    // clickable comes after padding, so the outer 8dp margin around each tab does not respond to
    // taps.
    Column(
        modifier = modifier
            .padding(8.dp * scale)
            .clickable { onItemClick.invoke() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        CommonTextViewSize16(
            modifier = modifier.padding(8.dp * scale),
            text = itemViewState.floorName,
            fontSize = 16.sp * scale,
            fontWeight = if (itemViewState.isSelected) FontWeight(600) else FontWeight(
                400
            ),
            color = if (itemViewState.isSelected) primaryColor else mateBlack.copy(alpha = 0.5f),
            fontFamily = gilroyNormalFont
        )
        if (itemViewState.isSelected) {

            HorizontalDivider(
                modifier = modifier.width(30.dp * scale).padding(top = 8.dp * scale),
                thickness = 2.dp * scale,
                color = primaryColor
            )
        }

    }

}

/**
 * Draws one table as a 70dp-wide pill showing its number. Selection is shown by colour alone: a
 * transparent_primary background with a primaryColor border when selected, and otherwise an
 * offWhite background with an offWhite border, which makes the border invisible.
 */
@Composable
fun TableList(
    scale: Float,
    itemViewState: DienInTableModel,
    modifier: Modifier = Modifier,
    onItemClick: (DienInTableModel) -> Unit
) {

    val backgroundColor = if (itemViewState.isSelected) transparent_primary else offWhite
    val borderColor = if (itemViewState.isSelected) primaryColor else offWhite
    // The interaction source is remembered so it survives recomposition. With indication set to
    // null, a tap shows no ripple, and only the colour change marks the selection.
    val interactionSource by remember { mutableStateOf(MutableInteractionSource()) }

    // Modifier order decides both the shape and the tap area. The 4dp outer padding falls outside
    // the clipped pill. Because clickable comes after the 8dp/10dp inner padding, taps on that
    // inner rim do not register.
    Box(
        modifier = Modifier
            .width(70.dp * scale)
            .padding(4.dp * scale)
            .clip(RoundedCornerShape(40.dp * scale))
            .background(backgroundColor)
            .border(
                if (itemViewState.isSelected) BorderStroke(1.dp * scale, borderColor)
                else BorderStroke(1.dp * scale, borderColor),
                shape = RoundedCornerShape(40.dp * scale)
            )
            .padding(horizontal = 8.dp * scale, vertical = 10.dp * scale)
            .clickable(interactionSource = interactionSource, indication = null) {
                // The tapped model itself is passed up, and the sheet wraps it as
                // StateEvent.OnTableChange.
                onItemClick.invoke(itemViewState)
            }
    ) {
        // heightIn gives each pill a minimum height of 80dp*scale, and the number is centred
        // inside it both ways.
        Column(
            modifier = modifier
                .heightIn(min = 80.dp * scale)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommonTextViewSize16(
                modifier = modifier.padding(top = 4.dp * scale),
                text = itemViewState.number,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(700),
                color = if (itemViewState.isSelected) primaryColor else grey,
                fontFamily = gilroyBoldFont,
                textAlign = TextAlign.Center
            )
        }
    }
}
