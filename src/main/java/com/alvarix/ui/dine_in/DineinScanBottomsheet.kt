/*
 * A Compose bottom sheet where the user types a dine-in code and submits it through
 * DienInViewModel, then reacts to the result. Each edit and the submit click go to the view model
 * as StateEvent values. The view model's uiState supplies the field text and whether Submit is
 * enabled, while its state flow delivers the scan outcome. On success, pageType 0 opens a nested
 * DineInRestaurantBottomSheet, and any other pageType navigates to the dine-in history screen with
 * the restaurant passed as JSON in the route. An error shows a toast.
 */
package com.alvarix.ui.dine_in

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.fredokaRegularFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * pageType picks what a successful scan does: 0 keeps the user here and opens the restaurant
 * sheet, while null or any other value navigates away. navController may be null, and then the
 * navigation branch does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInScanBottomSheet(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    pageType: Int? = null,
    viewModel: DienInViewModel,
) {

    // Read during composition, so the field text and the Submit button's enabled flag below follow
    // the view model's current uiState.
    val uiState = viewModel.uiState.value
    val context = LocalContext.current

    // Held with remember, not rememberSaveable, so the nested sheet's open flag resets to false on
    // a configuration change.
    var showRestaurantSheet by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the restaurant sheet open straight to its full height, with no
    // half-open stop.
    val restaurantSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    val myPreferences = MyApp.ourInstance.myPreferences

    // Keyed on a constant, so the effect starts once when this sheet enters composition and is
    // cancelled when it leaves. collectLatest suspends for as long as the flow runs, so the
    // clearSavedOrderItem call at the end runs only after the flow completes. If the effect is
    // cancelled first, that call never runs.
    LaunchedEffect(true) {
        viewModel.state.collectLatest {
            when (it) {
                is UiState.OnSuccessCodeScan -> {
                    // Only pageType 0 opens the nested sheet. A null pageType falls to the else
                    // branch and navigates.
                    if (pageType != null && pageType == 0) {
                        showRestaurantSheet = true
                    } else {
                        // The restaurant is serialized with Gson and URI-encoded so it fits into a
                        // single route segment. For example, a "/" inside the JSON becomes "%2F"
                        // and so cannot split the path.
                        val fullJson = Uri.encode(Gson().toJson(it.restaurantModel))
                        if (navController != null) {
                            navController.navigate(
                                NavigationItem.DineInHistoryScreen.route.plus("/")
                                    .plus(fullJson)
                            ) {
                                // Pops every destination above ProfileScreen but keeps
                                // ProfileScreen itself (inclusive = false), so Back from the
                                // history screen returns to the profile. This only has an effect
                                // when ProfileScreen is on the back stack.
                                popUpTo(NavigationItem.ProfileScreen.route) {
                                    inclusive = false
                                }
                            }
                        }
                    }
                }

                is UiState.OnErrorCodeScan -> {
                    // The error text comes straight from the UiState.OnErrorCodeScan message.
                    context.showCustomToast(it.message)
                }

                else -> {}
            }
        }

        myPreferences.clearSavedOrderItem()
    }

    // Every size below is multiplied by the scale that WithDesignScale supplies. For example, with
    // scale 1.5 the 24 dp corner radius becomes 36 dp and 14.sp text becomes 21.sp.
    WithDesignScale { scale ->
        Box(
            modifier = modifier
                .background(color = tranparent, shape = RectangleShape)
                .fillMaxSize()
                .imePadding(),
            contentAlignment = Alignment.BottomCenter,
        ) {

            // The caller's modifier is reused on this column and on each child below, so anything
            // the caller passes in is applied to every one of them.
            Column(
                modifier = modifier
                    .padding()
                    .background(
                        color = white,
                        shape = RoundedCornerShape(
                            topStart = (24 * scale).dp,
                            topEnd = (24 * scale).dp,
                        ),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                CommonTextViewSize24(
                    modifier.padding(top = (32 * scale).dp),
                    stringResource(R.string.dining_in),
                    24.sp * scale,
                    fontFamily = gilroySemiFont,
                )

                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = (27 * scale).dp)
                        .padding(horizontal = (30 * scale).dp)
                        .alpha(0.5f),
                    text = stringResource(R.string.easily_order_from_the_app_when_dining_in_at_one_of_our_supported_restaurants),
                    fontSize = 14.sp * scale,
                    color = mateBlack,
                    lineHeight = 21.sp * scale,
                )

                CommonTextViewSize24(
                    modifier.padding(top = (16 * scale).dp),
                    stringResource(R.string.scan_qr),
                    24.sp * scale,
                    fontWeight = FontWeight(700),
                    fontFamily = fredokaRegularFont,
                )

                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = (40 * scale).dp, vertical = (25 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The two dividers have weight 1 and the "or" label has weight 0.3. Out of a
                    // total weight of 2.3, the label gets about 13% of the row's width and each
                    // line about 43%.
                    HorizontalDivider(
                        modifier = modifier.weight(1f),
                        thickness = (0.5f * scale).dp,
                        color = grey,
                    )
                    Text(
                        text = stringResource(R.string.or),
                        modifier = modifier
                            .weight(0.3f)
                            .alpha(0.5f),
                        color = mateBlack,
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center,
                    )
                    HorizontalDivider(
                        modifier = modifier.weight(1f),
                        thickness = (0.5f * scale).dp,
                        color = grey,
                    )
                }

                // The field shows uiState.code and sends every change to the view model as
                // OnCodeTextChange. What appears on screen is whatever the view model stores back.
                // The clear icon appears only while the code is non-empty.
                CommonTextField(
                    scale,
                    modifier
                        .fillMaxWidth()
                        .padding(horizontal = (16 * scale).dp)
                        .height((50 * scale).dp)
                        .background(offWhite, RoundedCornerShape((40 * scale).dp)),
                    "Enter Code",
                    uiState.code,
                    singleLine = true,
                    showClearIcon = uiState.code.isNotEmpty(),
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    shape = RoundedCornerShape((40 * scale).dp),
                    onValueChange = {
                        viewModel.onEvent(
                            StateEvent.OnCodeTextChange(
                                it
                            )
                        )
                    },
                )

                // A spacer with top padding is used as a fixed vertical gap between the field and
                // the button.
                Spacer(modifier = modifier.padding(top = (16 * scale).dp))

                // Submit is disabled while the restaurant is being fetched.
                AppThemeButton(
                    scale,
                    onClick = {
                        viewModel.onEvent(StateEvent.OnSubmitClick)
                    },
                    text = stringResource(R.string.submit),
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(
                        horizontal = (24 * scale).dp,
                        vertical = (8 * scale).dp,
                    ),
                    fontSize = 14.sp * scale,
                    enabled = !uiState.isCallFetchRestaurant,
                    fontFamily = gilroySemiFont,
                )

                // This bottom gap keeps the button clear of the sheet's lower edge.
                Spacer(modifier = modifier.padding(top = (40 * scale).dp))
            }

            // The nested sheet stays in composition only while showRestaurantSheet is true.
            // Success with pageType 0 sets it, and onDismiss clears it.
            if (showRestaurantSheet) {
                DineInRestaurantBottomSheet(
                    sheetState = restaurantSheetState,
                    navController = navController,
                    viewModel = viewModel,
                    onDismiss = {
                        scope.launch {
                            // The sheet first animates out with hide(). The flag is cleared in
                            // invokeOnCompletion, after hiding finishes or is cancelled. Clearing
                            // the flag first would remove the sheet at once, with no closing
                            // animation.
                            restaurantSheetState.hide()
                        }.invokeOnCompletion {
                            showRestaurantSheet = false
                        }
                    }
                )
            }
        }
    }
}
