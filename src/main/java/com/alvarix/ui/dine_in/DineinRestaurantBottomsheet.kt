/*
 * Shows a full-screen modal sheet that names the restaurant the user is at and offers a button
 * that sends OnContinueReservation to the view model. A LaunchedEffect collects the view model's
 * state flow. When it sees OnSuccessGetTable, it sends CovertFloorWiseTable and sets the local
 * showTableSheet flag, which adds DineInSelectTableBottomSheet inside the same sheet content.
 * Dismissing that inner sheet only clears the flag, and the outer sheet closes only through its
 * own onDismiss. Every size is multiplied by the scale that WithDesignScale supplies.
 */
package com.alvarix.ui.dine_in

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInRestaurantBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    navController: NavController? = null,
    viewModel: DienInViewModel,
    onDismiss: () -> Unit = {},
) {
    // Only the collector below sets this to true, and only the inner sheet's onDismiss sets it
    // back to false; because it uses remember rather than rememberSaveable, it resets to false if
    // the composable is recreated.
    var showTableSheet by remember {
        mutableStateOf(false)
    }

    // Read during composition; the restaurant name and the button's loading flag below both come
    // from this value.
    val uiState = viewModel.uiState.value

    // Created outside the if below, so the same state object is reused each time the table sheet
    // is shown again; skipPartiallyExpanded makes it open straight to full height.
    val tableSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Open the table sheet once the tables have been loaded
    LaunchedEffect(key1 = true) {
        // With a constant key the collector starts once when this composable enters composition
        // and keeps running until it leaves, so recompositions do not restart it.
        viewModel.state.collectLatest {
            // Every other state is ignored here, so loading or error states never open the table
            // sheet.
            when (it) {
                is UiState.OnSuccessGetTable -> {
                    // Sent before the flag flips, so the view model gets the floor-wise request
                    // before the table sheet is composed.
                    viewModel.onEvent(StateEvent.CovertFloorWiseTable)
                    showTableSheet = true
                }

                else -> {}
            }
        }
    }

    // Scale multiplies every dp and sp below; for example, a scale of 1.2 turns the 24 dp corners
    // into 28.8 dp and 14 sp text into 16.8 sp.
    WithDesignScale { scale ->

        CustomModalBottomSheet(
            scale,
            onDismiss = onDismiss,
            sheetState = sheetState,
            modifier = modifier.fillMaxSize(),
            containerColor = tranparent,
            sheetContent = {
                Box (
                    contentAlignment = Alignment.BottomCenter,
                    modifier = modifier
                        .background(tranparent)
                        .fillMaxSize()
                        .navigationBarsPadding(),
                ) {
                    // Aligned BottomCenter inside a transparent box, this white column with
                    // rounded top corners looks like a card resting on a see-through backdrop.
                    Column (
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = modifier
                            .fillMaxWidth()
                            .background(
                                white,
                                shape = RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp)
                            ),
                    ) {

                        Spacer(modifier = modifier.height((100 * scale).dp))
                        Image(
                            painter = painterResource(R.drawable.ic_location_pin),
                            contentDescription = null,
                            modifier = modifier.size((38 * scale).dp)
                        )
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(top = (10 * scale).dp)
                                .alpha(0.5f),
                            text = stringResource(id = R.string.you_re_at),
                            fontSize = 14.sp * scale,
                            color = mateBlack,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )
                        CommonTextViewSize24(
                            modifier = modifier.padding(
                                top = (16 * scale).dp
                            ),
                            text = uiState.restaurantModel.restaurantName.toNonNullString(),
                            fontSize = 24.sp * scale,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroySemiFont
                        )

                        // An empty Spacer with top padding takes up that padding as its height,
                        // here 30 * scale dp between the name and the button.
                        Spacer(
                            modifier = modifier.padding(
                                top = (30 * scale).dp
                            )
                        )

                        // The button shows its loading state while isCallFetchRestaurant is true;
                        // if the flow later emits OnSuccessGetTable after the click, the collector
                        // above opens the table sheet.
                        AppThemeButton(
                            scale,
                            modifier = modifier.align(Alignment.CenterHorizontally),
                            onClick = {
                                viewModel.onEvent(StateEvent.OnContinueReservation)
                            },
                            text = stringResource(id = R.string.continue_with_table_reservation),
                            fontSize = 14.sp * scale,
                            contentPadding = PaddingValues(
                                vertical = (8 * scale).dp,
                                horizontal = (24 * scale).dp
                            ),
                            shape = RoundedCornerShape((40 * scale).dp),
                            fontFamily = gilroySemiFont,
                            isLoading = uiState.isCallFetchRestaurant,
                        )

                        // Matches the 100 * scale dp spacer at the top so the content sits centred
                        // within the white card.
                        Spacer(modifier = modifier.height((100 * scale).dp))
                    }

                    // Placed after the Column in the same Box, so the table sheet draws above the
                    // card; visible is always true because the flag alone decides whether it
                    // exists.
                    if (showTableSheet) {
                        DineInSelectTableBottomSheet(
                            visible = true,
                            sheetState = tableSheetState,
                            viewModel = viewModel,
                            onDismiss = {
                                showTableSheet = false
                            },
                            navController = navController
                        )
                    }
                }
            },
        )
    }
}
