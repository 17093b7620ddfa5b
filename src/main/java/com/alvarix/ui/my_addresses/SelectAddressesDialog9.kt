/*
 * Renders an address-picker bottom sheet in Compose and keeps no state of its own: every value it
 * shows or changes lives in the MutableState objects and SnapshotStateList passed in by the
 * caller. When `fromHome` is true it shows a postcode search field and a current-location row;
 * otherwise it shows a text field that filters the saved addresses. Saved addresses, the Add
 * Address button and the Select button appear only for a logged-in user. Choosing an address
 * either returns it at once through `onDialogResult` and `onDismiss` (home mode) or stores it in
 * `selectedAddress` until Select is pressed. Searching, locating and adding an address are only
 * requested by setting flags such as `isCallSearchPostCodeApi`, `showAddAddressDialog`,
 * `showLoading` and `isCurrentLocation`, which the caller's code must observe.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.CreamFFF6EB
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.MateBlack
import com.alvarix.ui.theme.OffWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.Tranparent
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast

/**
 * Because all constructor values are caller-owned state holders, each recomposition reads the
 * caller's current values, and every write here (search text, selection, flags) is immediately
 * visible to the caller.
 */
class SelectAddressesDialog9(
    private val modifier: Modifier,
    private val scale: Float,
    private val fromHome: Boolean,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val preferences: MyPreferences,
    private val list: SnapshotStateList<AddressModel>,
    private val restaurantId: String,
    private val firstTime: MutableState<Boolean>,
    private val onDialogResult: (AddressModel, String) -> Unit,
    private val searchPostCode: MutableState<String>,
    private val baseViewModel: BaseViewModel,
    private val isCallSearchPostCodeApi: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>,
    private val rawComposition: LottieCompositionResult,
    private val currentAddress: MutableState<String>,
    private val addressSearch: MutableState<String>,
    private val showEmptyView: MutableState<Boolean>,
    private val defaultAddress: MutableState<AddressModel?>,
    private val selectedAddress: MutableState<AddressModel?>,
    private val showAddAddressDialog: MutableState<Boolean>,
) {
    // Content of the bottom sheet
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The Box fills the screen and applies navigation-bar and IME insets, so the sheet aligned
        // to BottomCenter stays above the keyboard. The loading overlay is drawn last inside this
        // Box so it covers the sheet.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(Tranparent),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The sheet uses the caller's modifier, and its top corner radius is scaled: with
            // scale 1.5 the radius is 36dp.
            Column(
                modifier = modifier
                    .background(
                        CreamFFF6EB,
                        RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp)
                    )
                    .padding(horizontal = (20 * scale).dp),
            ) {
                // In home mode the title is a literal string, otherwise a string resource. The
                // back arrow only calls `onDismiss` and does not clear any selection or search
                // text.
                HeaderViewWithCenterTitleAndBack(
                    scale = scale,
                    title = if (fromHome) "Change Address" else stringResource(id = R.string.delivery_address),
                    textAlign = TextAlign.Center,
                    showBack = true,
                    showDivider = false,
                    onBackClick = { onDismiss() },
                    fontSize = 24.sp * scale,
                    fontWeight = FontWeight(800),
                )
                MarginVertical(16, scale)
                // Home mode offers a postcode search and the device location; the other mode
                // offers a free-text filter over saved addresses.
                if (fromHome) {
                    // Typing only updates `searchPostCode`; no search starts while typing. Tapping
                    // the trailing arrow sets `isCallSearchPostCodeApi` to true, and nothing here
                    // sets it back to false.
                    OutlinedTextField(
                        value = searchPostCode.value,
                        onValueChange = { searchPostCode.value = it },
                        modifier = modifier
                            .fillMaxWidth()
                            .height((50 * scale).dp),
                        textStyle = TextStyle(
                            fontFamily = GilroyNormalFont,
                            fontWeight = FontWeight(500),
                            color = MateBlack,
                        ),
                        placeholder = {
                            Text(text = "Search postcode", fontSize = 14.sp * scale)
                        },
                        leadingIcon = {
                            Icon(painter = painterResource(id = R.drawable.ic_search), contentDescription = null)
                        },
                        trailingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_right),
                                contentDescription = null,
                                modifier = modifier
                                    .size((16 * scale).dp)
                                    .clickable { isCallSearchPostCodeApi.value = true },
                            )
                        },
                        singleLine = true,
                        shape = RoundedCornerShape((40 * scale).dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = PrimaryColor,
                            unfocusedBorderColor = OffWhite,
                            cursorColor = PrimaryColor,
                            focusedPlaceholderColor = MateBlack.copy(alpha = 0.5f),
                            focusedContainerColor = OffWhite,
                            unfocusedContainerColor = OffWhite,
                            disabledContainerColor = OffWhite,
                            errorContainerColor = OffWhite,
                        ),
                    )
                    // The location permission is checked at tap time, so granting or revoking it
                    // between taps changes which branch runs.
                    Row(
                        modifier = modifier
                            .padding(top = (16 * scale).dp, bottom = (8 * scale).dp)
                            .clickable {
                                if (ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    // `enableGPS` receives the context, the resolution launcher
                                    // and a callback. The three flags below change only when that
                                    // callback runs; the tap itself changes nothing.
                                    enableGPS(context, resolutionLauncher) {
                                        // When the callback runs, loading is shown,
                                        // `isCurrentLocation` is marked true and
                                        // `fetchOnlyLocation` false, which the caller's location
                                        // handling can act on.
                                        showLoading.value = true
                                        isCurrentLocation.value = true
                                        fetchOnlyLocation.value = false
                                    }
                                } else {
                                    // Without permission, the tap only launches the permission
                                    // request and sets no flag. What follows a grant depends on
                                    // the caller's `launcher` result callback.
                                    launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                                }
                            }
                            .fillMaxWidth(),
                    ) {
                        Row(
                            modifier = modifier.padding(vertical = (8 * scale).dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A 4dp scaled margin offsets the location icon slightly from the
                            // sheet padding.
                            MarginHorizontal(4, scale)
                            Icon(
                                painter = painterResource(id = R.drawable.ic_current_location),
                                contentDescription = null,
                                modifier = modifier
                                    .background(OffWhite, CircleShape)
                                    .size((35 * scale).dp)
                                    .padding((8 * scale).dp),
                                tint = PrimaryColor,
                            )
                            MarginHorizontal(8, scale)
                            // A weight of 1f gives the text column all the remaining row width,
                            // which pushes the arrow icon to the far end.
                            Column(modifier = modifier.weight(1f)) {
                                CommonTextViewSize16(
                                    text = "Current Location",
                                    fontSize = 16.sp * scale,
                                    fontWeight = FontWeight(600),
                                )
                                // While `isSearchingLocation` is true, a looping Lottie animation
                                // replaces the address text. The composition comes from
                                // `rawComposition.value`, so nothing is drawn until that result
                                // has loaded.
                                if (isSearchingLocation.value) {
                                    LottieAnimation(
                                        composition = rawComposition.value,
                                        modifier = modifier
                                            .height((30 * scale).dp)
                                            .width((60 * scale).dp),
                                        iterations = LottieConstants.IterateForever,
                                        alignment = Alignment.TopStart,
                                        contentScale = ContentScale.Fit,
                                    )
                                } else {
                                    // The current address is shown at half opacity and limited to
                                    // five lines; an empty `currentAddress` leaves this line
                                    // blank.
                                    CommonTextViewSize14(
                                        modifier = modifier.alpha(0.5f),
                                        text = currentAddress.value,
                                        fontSize = 12.sp * scale,
                                        fontWeight = FontWeight(500),
                                        lineHeight = 21.sp * scale,
                                        maxLines = 5,
                                    )
                                }
                            }
                            // This icon uses a fresh Modifier instead of the caller's modifier, so
                            // only the 16dp scaled size applies to it.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_right),
                                contentDescription = null,
                                modifier = Modifier.size((16 * scale).dp),
                            )
                        }
                    }
                } else {
                    // In non-home mode, the clear icon appears only when the trimmed text is
                    // non-empty. The list filter below uses the untrimmed text, so typing "  "
                    // hides the clear icon but still filters on two spaces.
                    Box(modifier = modifier.padding(horizontal = (4 * scale).dp)) {
                        CommonTextFieldImage(
                            scale = scale,
                            modifier = modifier
                                .fillMaxWidth()
                                .height((50 * scale).dp)
                                .background(OffWhite, RoundedCornerShape((40 * scale).dp)),
                            hint = stringResource(id = R.string.enter_delivery_address),
                            value = addressSearch.value,
                            singleLine = true,
                            showClearIcon = addressSearch.value.trim().isNotEmpty(),
                            fontSize = 14.sp * scale,
                            icon = R.drawable.ic_search,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            shape = RoundedCornerShape((40 * scale).dp),
                            onClearClick = { addressSearch.value = "" },
                            onValueChange = { addressSearch.value = it },
                        )
                    }
                }
                // The logged-in check runs on every recomposition, so a login or logout is
                // reflected the next time the sheet recomposes.
                if (preferences.getLoggedInUser() != null) {
                    CommonTextViewSize14(
                        modifier = modifier.padding(horizontal = (6 * scale).dp, vertical = (12 * scale).dp),
                        text = "Saved Address",
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = GilroySemiFont,
                    )
                    // `showEmptyView` alone decides whether the empty message appears. A filter
                    // that matches nothing still takes the list branch and shows an empty
                    // LazyColumn, not the message.
                    if (!showEmptyView.value) {
                        // Filtering is a case-insensitive substring match on flat number, address
                        // or zipcode, each converted with `toNonNullString`. For example,
                        // searching "ab1" matches zipcode "AB1 2CD". An empty search shows the
                        // whole list.
                        val filteredList = if (addressSearch.value.isNotEmpty())
                            list.filter {
                                it.flatNo.toNonNullString()
                                    .contains(addressSearch.value, true)
                                        ||
                                        it.address.toNonNullString()
                                            .contains(addressSearch.value, true)
                                        ||
                                        it.zipcode.toNonNullString()
                                            .contains(addressSearch.value, true)
                            }
                        else list
                        // `weight(1f, false)` lets the list shrink to fit its content but never
                        // grow past the remaining height, which keeps the buttons below it on
                        // screen.
                        LazyColumn(
                            modifier = modifier.weight(1f, false)
                        ) {
                            // Items are sorted by id in descending order and keyed by id, and
                            // LazyColumn throws if two items share a key. An explicit
                            // `selectedAddress` overrides the default: the default address is
                            // highlighted only while `selectedAddress` is null.
                            items(filteredList.sortedByDescending { it.id }, key = { it.id }) { address ->
                                AddressItem(
                                    fontSize = scale,
                                    address = address,
                                    isSelected = if (selectedAddress.value == null)
                                        defaultAddress.value?.id == address.id
                                    else selectedAddress.value?.id == address.id,
                                    onSelect = {
                                        if (fromHome) {
                                            // The result is delivered before the sheet is
                                            // dismissed, and the second argument is always an
                                            // empty string here.
                                            onDialogResult.invoke(it, "")
                                            onDismiss.invoke()
                                        } else {
                                            // In non-home mode a tap only records the choice; the
                                            // result is sent later by the Select button.
                                            selectedAddress.value = it
                                        }
                                    },
                                )
                            }
                        }
                    } else {
                        // The empty-state box also uses non-filling weight, so the button row
                        // stays visible beneath it.
                        Box(
                            modifier = modifier
                                .weight(1f, false)
                                .background(CreamFFF6EB)
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Column {
                                // The info icon is centred horizontally and dimmed to 20% opacity
                                // above the message.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = null,
                                    modifier = modifier
                                        .size((50 * scale).dp)
                                        .alpha(0.2f)
                                        .align(Alignment.CenterHorizontally),
                                    tint = colorResource(id = R.color.black_1C1C1C),
                                )
                                CommonTextViewSize16(
                                    modifier = modifier
                                        .alpha(0.5f)
                                        .padding((30 * scale).dp),
                                    text = "Seems like you don't have any address.",
                                    fontSize = 16.sp * scale,
                                    fontWeight = FontWeight(600),
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                    // Adds 10dp of scaled spacing between the list or empty view and the button
                    // row.
                    MarginVertical(10, scale)
                    // The button row has extra bottom padding (30dp scaled) so the buttons clear
                    // the bottom edge of the sheet.
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = (10 * scale).dp, bottom = (30 * scale).dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Add Address only sets `showAddAddressDialog` to true; opening the dialog
                        // and resetting the flag are left to the caller.
                        OutlinedButton(
                            onClick = { showAddAddressDialog.value = true },
                            shape = RoundedCornerShape((40 * scale).dp),
                            border = BorderStroke((1 * scale).dp, PrimaryColor),
                            contentPadding = PaddingValues(
                                horizontal = (24 * scale).dp,
                                vertical = (15 * scale).dp
                            ),
                        ) {
                            Text(text = "Add Address", fontSize = 14.sp * scale, color = PrimaryColor)
                        }
                        // Select appears only in non-home mode and only when the unfiltered list
                        // is non-empty, so it still shows when the filter hides every item.
                        if (!fromHome && list.isNotEmpty()) {
                            MarginHorizontal(10, scale)
                            AppThemeButton(
                                scale,
                                {
                                    // Only an explicit selection is returned. If the default
                                    // address is highlighted but `selectedAddress` is still null,
                                    // pressing Select shows the toast instead of returning the
                                    // default.
                                    if (selectedAddress.value != null) {
                                        // As in home mode, the result is delivered first and then
                                        // the sheet is dismissed.
                                        onDialogResult.invoke(selectedAddress.value!!, "")
                                        onDismiss.invoke()
                                    } else {
                                        context.showCustomToast("Please select address")
                                    }
                                },
                                stringResource(id = R.string.select),
                                shape = RoundedCornerShape((40 * scale).dp),
                                contentPadding = PaddingValues(
                                    horizontal = (24 * scale).dp,
                                    vertical = (15 * scale).dp
                                ),
                                fontSize = 14.sp * scale,
                            )
                        }
                    }
                } else {
                    // For guests, an empty weighted column takes up the remaining space in place
                    // of the saved-address section.
                    Column(modifier = modifier.weight(1f)) {}
                }
            }
            // The loading overlay sits outside the sheet Column, so it covers the whole Box while
            // `showLoading` is true. It is cleared only by whoever resets `showLoading`.
            if (showLoading.value) {
                LoadingUiComponent(scale)
            }
        }
    }

}
