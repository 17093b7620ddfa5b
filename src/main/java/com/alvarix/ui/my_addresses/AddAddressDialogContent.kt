/*
 * Draws a bottom sheet for entering a new address or editing an existing one: current-location
 * lookup, postcode search, house name, address line, an address title picked from chips, and a
 * save button. It keeps no state of its own; every value lives in MutableState objects owned by
 * the caller, which it reads to draw and writes when the user acts. Actions such as searching,
 * saving and fetching the location only raise flags like callSearchPostcode, callApi, callEditApi
 * or showLoading, and the caller is expected to watch them and do the work. The private helper
 * isAddressLineInvalid supplies the address-line rule used both by the save check and by the error
 * text.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.alvarix.R
import com.alvarix.model.AddressModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndRoundIcon
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import java.util.regex.Pattern

/**
 * Every size is multiplied by scale, so a scale of 1.5 turns 24.dp padding into 36.dp and 16.sp
 * text into 24.sp. The modifier parameter is used as the base of most child modifiers, so anything
 * the caller puts in it is applied again to each of those children. Passing a non-null
 * addressModel switches the title, the save label and the save action to edit mode.
 */
@Composable
internal fun AddAddressDialogContent(
    modifier: Modifier,
    scale: Float,
    isFromCurrentLocation: MutableState<Boolean>,
    context: Context,
    resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    isCurrentLocation:MutableState<Boolean>,
    fetchOnlyLocation: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    addressList: List<String>,
    addressModel: AddressModel?,
    onDismiss: () -> Unit,
    showLoading: MutableState<Boolean>,
    isSearchingLocation: MutableState<Boolean>,
    rawComposition: LottieCompositionResult,
    currentAddress: MutableState<String>,
    searchPostCode: MutableState<String>,
    isValidPostCode: MutableState<Boolean>,
    callSearchPostcode: MutableState<Boolean>,
    isError: MutableState<Boolean>,
    houseName: MutableState<String>,
    addressLine: MutableState<String>,
    isSelect: MutableIntState,
    isLoading: MutableState<Boolean>,
    isButtonEnable: MutableState<Boolean>,
    callEditApi: MutableState<Boolean>,
    callApi: MutableState<Boolean>,
    hasNextMove: MutableState<Boolean>,
    postCodeLoading: MutableState<Boolean>
) {
    // The transparent outer box fills the screen and pushes its content above the keyboard with
    // imePadding. BottomCenter alignment pins the form to the bottom like a sheet. Children drawn
    // later in this box, such as the loading overlay, sit on top of the form.
    Box(
        modifier = modifier
            .background(
                tranparent,
                shape = RectangleShape
            )
            .then(Modifier.fillMaxSize())
            .imePadding(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The form scrolls vertically, so every field stays reachable when the keyboard takes
        // space. Only the top two corners are rounded, at 24 scaled dp, which matches a sheet
        // rising from the bottom edge.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(
                    creamFFF6EB,
                    RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp)
                )
                .padding(horizontal = (24 * scale).dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = modifier.padding(vertical = (22 * scale).dp)
            ) {
                // The title reads "Edit Address" only when addressModel is non-null. The close
                // icon is configured with onDismiss, but showIcon is false.
                HeaderViewWithCenterTitleAndRoundIcon(
                    scale = scale,
                    icon = R.drawable.ic_close,
                    title = if (addressModel != null) "Edit Address" else "New Address",
                    showIcon = false,
                    onIconClick = { onDismiss() },
                    paddingHorizontal = (0 * scale).dp,
                    fontSize = 18.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = gilroySemiFont
                )
            }
            // Tapping the row asks for the current location, enabling GPS or requesting the permission first
            Row(
                modifier = modifier
                    .padding(top = (10 * scale).dp, bottom = (8 * scale).dp)
                    .clickable(interactionSource = null, indication = null) {
                        // The flag is set before the permission check, so it is already true while
                        // the permission dialog is showing. The postcode Search action sets it
                        // back to false, which tells later code which of the two lookups produced
                        // a result.
                        isFromCurrentLocation.value = true
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            // enableGPS receives the resolution launcher so it can ask the user to
                            // turn location on. The lambda only sets flags: showLoading brings up
                            // the overlay at the bottom of this function, isCurrentLocation marks
                            // a location request, and fetchOnlyLocation set to false asks for more
                            // than bare coordinates. Whatever observes these flags does the actual
                            // fetch.
                            enableGPS(context, resolutionLauncher) {
                                showLoading.value = true
                                isCurrentLocation.value = true
                                fetchOnlyLocation.value = false
                            }
                        } else {
                            // Without the permission, the caller's launcher shows the system
                            // request. The Boolean result goes to the callback that was registered
                            // with that launcher, not to this click handler.
                            launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                    }
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = modifier.padding(vertical = (8 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MarginHorizontal(4, scale)
                    Box(
                        modifier = Modifier
                            .size((35 * scale).dp)
                            .background(primaryColor, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_current_location),
                            contentDescription = null,
                            modifier = Modifier.size((15 * scale).dp),
                            tint = white
                        )
                    }
                    MarginHorizontal(8, scale)
                    Column(modifier = modifier.weight(1f)) {
                        CommonTextViewSize16(
                            text = "Current Location",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400)
                        )
                        // While a location search runs, the looping animation takes the place of
                        // the address text. The composition can still be loading here, and
                        // LottieAnimation accepts a null composition until it is ready.
                        if(isSearchingLocation.value){
                            LottieAnimation(
                                composition = rawComposition.value,
                                modifier = modifier
                                    .height((30 * scale).dp)
                                    .width((60 * scale).dp),
                                iterations = LottieConstants.IterateForever,
                                alignment = Alignment.TopStart,
                                contentScale = ContentScale.FillBounds
                            )
                        }else{
                            // The address text is shown at half opacity and capped at five lines,
                            // so a long reverse-geocoded address cannot push the rest of the form
                            // far down.
                            CommonTextViewSize14(
                                modifier = modifier.alpha(0.5f),
                                text = currentAddress.value,
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(500),
                                lineHeight = 21.sp * scale,
                                maxLines = 5
                            )
                        }
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right_2),
                        contentDescription = null,
                        modifier = Modifier.size((24 * scale).dp)
                    )
                }
            }
            CommonTextViewForHeader(
                modifier = modifier.padding(top = (10 * scale).dp, bottom = (10 * scale).dp),
                text = "Post Code",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500)
            )
            // Any edit clears isValidPostCode, so a postcode that passed an earlier lookup stops
            // counting as checked. For example, after "AB1 2CD" is validated, typing one more
            // character sets the flag to false, and Save will start a new search instead of
            // saving.
            TextField(
                value = searchPostCode.value,
                onValueChange = {
                    isValidPostCode.value = false
                    searchPostCode.value = it
                },
                modifier = modifier
                    .fillMaxWidth()
                    .height((50 * scale).dp),
                textStyle = TextStyle(
                    color = mateBlack,
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    fontFamily = gilroyMediumBoldFont,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both
                    )
                ),
                placeholder = {
                    Text(
                        text = "Enter Post Code",
                        fontSize = 14.sp * scale
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.LocationOn,
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    Text(
                        text = "Search",
                        modifier = modifier
                            .padding(end = (16 * scale).dp)
                            .clickable {
                                // A manual search marks the result as not coming from current
                                // location, which is the opposite of what the location row sets.
                                isFromCurrentLocation.value = false
                                // Only a truly empty field is rejected. A value made only of
                                // spaces is not empty, so it raises callSearchPostcode like any
                                // other text.
                                if (searchPostCode.value.isEmpty()) {
                                    Toast.makeText(context, "Please enter postcode", Toast.LENGTH_SHORT).show()
                                } else {
                                    // The flag only requests a lookup; the caller performs it and
                                    // updates postCodeLoading and isValidPostCode.
                                    callSearchPostcode.value = true
                                }
                            },
                        fontSize = 14.sp * scale
                    )
                },
                keyboardOptions = KeyboardOptions(),
                singleLine = true,
                shape = RoundedCornerShape((40 * scale).dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = white,
                    unfocusedContainerColor = white,
                    disabledContainerColor = white,
                    errorContainerColor = white,
                    cursorColor = primaryColor,
                    focusedIndicatorColor = primaryColor,
                    unfocusedIndicatorColor = white,
                    focusedPlaceholderColor = mateBlack.copy(alpha = 0.5f)
                )
            )
            // isError is set only by the Save handler, so this message never appears before a save
            // attempt. It disappears as soon as the field holds any text, although isError itself
            // stays true.
            if (isError.value && (searchPostCode.value.isEmpty())) {
                ErrorTextView(
                    scale = scale,
                    text = "Please enter postcode"
                )
            }
            CommonTextViewForHeader(
                modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                text = "House No./Name",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500)
            )
            CommonTextField(
                scale = scale,
                modifier = modifier
                    .fillMaxWidth()
                    .height((50 * scale).dp)
                    .background(white, RoundedCornerShape((40 * scale).dp)),
                hint = "Enter House No./Name",
                value = houseName.value,
                singleLine = true,
                fontSize = 14.sp * scale,
                shape = RoundedCornerShape((40 * scale).dp),
                onValueChange = {
                    houseName.value = it
                }
            )
            // Like the postcode message, this one reacts to the current house name, so it clears
            // as the user types after a failed save.
            if (isError.value && (houseName.value.isEmpty())) {
                ErrorTextView(
                    scale = scale,
                    text = "Please enter house no./name"
                )
            }
            CommonTextViewForHeader(
                modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                text = "Address Line 1",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500)
            )
            CommonTextField(
                scale = scale,
                modifier = modifier
                    .fillMaxWidth()
                    .height((50 * scale).dp)
                    .background(white, RoundedCornerShape((40 * scale).dp)),
                hint = "Enter Address Line 1",
                value = addressLine.value,
                singleLine = true,
                fontSize = 14.sp * scale,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                shape = RoundedCornerShape((40 * scale).dp),
                onValueChange = {
                    addressLine.value = it
                }
            )

            if (isError.value) {
                // A line that starts with a comma, such as ", High Street", gets the same message
                // as an empty one. The two branches show one identical message and differ only
                // in which input they catch.
                if (isAddressLineInvalid(addressLine.value)) {
                    ErrorTextView(
                        scale = scale,
                        text = "Please enter address"
                    )
                } else if(Pattern.compile("[^a-zA-Z0-9 ]+").matcher(addressLine.value.trim())
                        .matches()
                ){
                    // The pattern has to match the whole trimmed line, so it catches text made
                    // only of symbols. For example, "#&*" is three characters and does not start
                    // with a comma, so isAddressLineInvalid accepts it, but this branch still
                    // shows the message.
                    ErrorTextView(
                        scale = scale,
                        text = "Please enter address"
                    )
                }

            }
            CommonTextViewForHeader(
                modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                text = "Address Title",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(500)
            )
            // Each title in addressList becomes a chip, and isSelect holds the index of the chosen
            // one. An index outside the list, such as -1, leaves no chip highlighted. The Save
            // handler does not read isSelect.
            LazyRow(
                contentPadding = PaddingValues(bottom = (32 * scale).dp)
            ) {
                // The chip at the selected index gets primaryColor and the others white. A tap
                // stores that chip's index, which recomposes the row with the new highlight.
                itemsIndexed(addressList) { index, title ->
                    CommonTextViewSize14(
                        modifier = Modifier
                            .padding(end = (8 * scale).dp)
                            .background(
                                if (isSelect.intValue == index) primaryColor else white,
                                RoundedCornerShape((40 * scale).dp)
                            )
                            .clickable { isSelect.intValue = index }
                            .padding(horizontal = (16 * scale).dp, vertical = (8 * scale).dp),
                        text = title,
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(500)
                    )
                }
            }

            // Save checks that the three fields are non-empty and that the address line passes the
            // comma and length checks of isAddressLineInvalid. A house name or postcode holding
            // only spaces counts as filled here.
            AppThemeButton(
                scale = scale,
                onClick = {
                    isError.value = isAddressLineInvalid(addressLine.value) ||
                            houseName.value.isEmpty() ||
                            searchPostCode.value.isEmpty()
                    if (!isError.value) {
                        // Passing the check also re-enables the button, since isButtonEnable
                        // drives its enabled state below.
                        isButtonEnable.value = true
                        // Saving goes straight to an API call only after a successful postcode
                        // lookup; any edit to the postcode field clears this flag again.
                        if (isValidPostCode.value) {
                            // A non-null addressModel means an existing address is being changed,
                            // so the edit request is raised instead of the create request.
                            if (addressModel != null) {
                                callEditApi.value = true
                            } else {
                                callApi.value = true
                            }
                        } else {
                            // The postcode has to be looked up before saving
                            callSearchPostcode.value = true
                            // hasNextMove records that this lookup was started by Save rather than
                            // by the Search text. The code watching the lookup result can then go
                            // on to save once the postcode is valid.
                            hasNextMove.value = true
                        }
                    } else {
                        // Because isButtonEnable is also passed as enabled, a failed check
                        // disables the button. It stays disabled until code outside this function
                        // sets the flag back to true.
                        isButtonEnable.value = false
                    }
                },
                text = if (addressModel != null) "Save Changes" else "Save Address",
                modifier = modifier.align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape((40 * scale).dp),
                contentPadding = PaddingValues(horizontal = (24 * scale).dp, vertical = (12 * scale).dp),
                fontSize = 14.sp * scale,
                isLoading = isLoading.value,
                enabled = isButtonEnable.value
            )
            // The scaled bottom margin keeps the button clear of the bottom edge and leaves room
            // to scroll it above the keyboard.
            MarginVertical(
                margin = 50,
                scale = scale
            )
        }

        // The overlay shows during a postcode lookup or a current-location fetch. It is the last
        // child of the outer box, so it is drawn over the whole form.
        if (postCodeLoading.value || showLoading.value) {
            LoadingUiComponent(
                scale = scale
            )
        }
    }
}

/**
 * True for an address line that is empty, starts with a comma, or has fewer than 3 characters once
 * whitespace is removed; such a line fails Save and shows "Please enter address".
 */
private fun isAddressLineInvalid(line: String) = line.isEmpty() ||
        line.startsWith(",") ||
        Pattern.compile("\\s+").matcher(line).replaceAll("").trim().length < 3
