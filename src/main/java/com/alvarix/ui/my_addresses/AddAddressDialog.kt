/*
 * Shows a bottom sheet where the user enters a postcode, house name and address type, fills the
 * address line from a postcode lookup, and saves a new address or updates an existing one through
 * BaseViewModel. Content flags such as fetchPostCode, saveAddress and updateAddress start a
 * request while the sheet recomposes. Each request also sets a guard flag, and only while that
 * flag is set is the matching LiveData state read. A save button press runs the postcode lookup
 * first, then the save or update. A save with a non-empty dismissResult also fetches the checkout
 * address list to check delivery before the result is handed back. A current-location path gets
 * coordinates, looks up their postcode and feeds the same lookup handling, and AddAddressCall
 * reacts on its own to save results.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import com.alvarix.model.Postcode
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyLocation
import com.alvarix.utils.showCustomToast
import resource.Status

/**
 * This is a selectable chip for one address type. All sizes are multiplied by scale, and a click
 * passes back the chip's own name.
 */
@Composable
fun AddressRow(
    scale: Float,
    name: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onItemClick: (String) -> Unit
) {
    // The selected chip draws its border and text in primaryColor on a 10% alpha tint of it, and
    // the unselected one draws black text and a grey border on a transparent background.
    val colorDefault = if (selected) primaryColor else colorResource(R.color.black_1C1C1C)
    val bgDefault = if (selected) primaryColor.copy(alpha = 0.1f) else tranparent
    val strokeDefault = if (selected) primaryColor else colorResource(R.color.grey_BBBBBB)
    // Modifier order matters here: the first padding spaces the chips apart outside the border,
    // and the border, background and click area cover only the chip itself. The last padding sets
    // the space inside the border. A null indication means a tap shows no ripple.
    CommonTextViewSize14(
        modifier
            .padding(end = 10.dp * scale)
            .border(0.5.dp * scale, strokeDefault, RoundedCornerShape(20.dp * scale))
            .background(bgDefault, RoundedCornerShape(20.dp * scale))
            .clickable(interactionSource = null, indication = null) { onItemClick(name) }
            .padding(horizontal = 16.dp * scale, vertical = 10.dp * scale),
        name,
        14.sp * scale,
        FontWeight(600),
        colorDefault,
        21.sp * scale
    )
}

/**
 * This is a bottom sheet for adding an address, or for editing addressModel when it is given.
 * onDismissResult receives the saved or updated address, or null when the address is not
 * deliverable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAddressDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    dismissResult: String? = "",
    onDismissResult: (AddressModel?) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel,
    addressModel: AddressModel? = null
) {
    // The fields are prefilled from addressModel when editing. A missing value becomes an empty string
    // through toNonNullString.
    val searchPostCodeState = remember { mutableStateOf(addressModel?.zipcode.toNonNullString()) }
    var searchPostCode by searchPostCodeState
    val addressLineState = remember { mutableStateOf(addressModel?.address.toNonNullString()) }
    var addressLine by addressLineState
    val houseNameState = remember { mutableStateOf(addressModel?.flatNo.toNonNullString()) }
    var houseName by houseNameState
    // Holds the address returned by a save so that its id can be matched against the checkout
    // address list.
    var savedAddress by remember { mutableStateOf<AddressModel?>(null) }
    // These guard flags are set when a request is issued and cleared once its status is SUCCESS or
    // ERROR. A value still held in a LiveData from an earlier request is acted on only while its
    // guard is set.
    var isPostCodeApiCall by remember { mutableStateOf(false) }
    var isSaveApiCall by remember { mutableStateOf(false) }
    var isCheckOutApiCall by remember { mutableStateOf(false) }
    var isEditApiCall by remember { mutableStateOf(false) }
    var showAddressTypes by remember { mutableStateOf(false) }
    // Not set directly by the user; the effect keyed on the three text fields recomputes it.
    val isButtonEnableState = remember { mutableStateOf(false) }
    var isButtonEnable by isButtonEnableState
    // Starts true only when an existing address is passed in, and is then set from the outcome of
    // each postcode lookup.
    var isEditAddress by remember { mutableStateOf(addressModel != null) }
    val showLoaderState = remember { mutableStateOf(false) }
    var showLoader by showLoaderState
    val isPostCodeLoadingState = remember { mutableStateOf(false) }
    var isPostCodeLoading by isPostCodeLoadingState
    var isExpanded by remember { mutableStateOf(false) }
    var selectedPostcode by remember { mutableStateOf<Postcode?>(null) }

    // Each new LiveData value recomposes the sheet, which re-runs the status blocks below. That is
    // how responses reach this code.
    val addAddressState by baseViewModel.addAddressList.observeAsState()
    val checkOutAddressState by baseViewModel.getCheckOutAddressApi.observeAsState()
    val editAddressState by baseViewModel.editAddress.observeAsState()
    val postCodeState by baseViewModel.getPostCode.observeAsState()

    // Shown to the user; it holds "latitude, longitude" once a location arrives.
    val statusState = remember { mutableStateOf("") }
    var status by statusState
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState

    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))
    val fetchOnlyLocation = remember { mutableStateOf(false) }
    val isValidPostCode = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }

    // These are saveable, so they survive the activity being recreated while the permission or GPS
    // dialogs are open. The start-up effect can then resume a pending request.
    val fetchLocationState = rememberSaveable { mutableStateOf(false) }
    var fetchLocation by fetchLocationState
    val useLocationAddressState = rememberSaveable { mutableStateOf(false) }
    var useLocationAddress by useLocationAddressState
    var isGpsRequested by rememberSaveable { mutableStateOf(false) }
    var isPermissionDenied by rememberSaveable { mutableStateOf(false) }
    // Reused across lookups and cleared before each successful result is written into it.
    val addressBuilder = remember { StringBuilder() }
    var isGpsEnabled by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Receives the result of the GPS-enable dialog. Only RESULT_OK starts the location fetch; any
    // other result leaves the flags as they were.
    val playContext = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            isGpsEnabled = true
            isGpsRequested = false
            fetchLocation = true
        }
    }

    // Keyed on Unit, so it runs once each time the sheet enters composition.
    LaunchedEffect(Unit) {
        // Resume a pending location request once the permission is already granted
        if (isGpsRequested && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            isLoading = true
            status = ""
            fetchLocation = true
        }
    }

    // When the permission is granted, enableGPS is given the playContext launcher. Its callback
    // sets the same flags as an accepted GPS dialog, so both paths end in one location fetch. A
    // denial only records isPermissionDenied.
    val requestPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            enableGPS(context, playContext) {
                isGpsEnabled = true
                isGpsRequested = false
                fetchLocation = true
            }
        } else {
            isPermissionDenied = true
        }
    }

    // The logged-in user's id is sent with save, update and checkout calls. With no user,
    // `?.id.toString()` produces the string "null".
    val myPreferences = MyApp.ourInstance.myPreferences
    // Rebuilt on every recomposition, so it is cleared first to stay at exactly three entries.
    // selectedTypeIndex, 0 to 2, picks the type that is sent.
    val listResult = remember { ArrayList<String>() }
    val selectedTypeIndexState = remember { mutableIntStateOf(0) }
    var selectedTypeIndex by selectedTypeIndexState
    // Set when the postcode lookup should be followed by saving or updating the address
    val saveAfterPostcodeState = remember { mutableStateOf(false) }
    var saveAfterPostcode by saveAfterPostcodeState
    val saveAddressState = remember { mutableStateOf(false) }
    var saveAddress by saveAddressState
    val fetchPostCodeState = remember { mutableStateOf(false) }
    var fetchPostCode by fetchPostCodeState
    val updateAddressState = remember { mutableStateOf(false) }
    var updateAddress by updateAddressState

    // Example: postcode "AB1", address "Mill Lane" and an empty house name give false. All three
    // fields must be non-empty.
    LaunchedEffect(searchPostCode, addressLine, houseName) {
        isButtonEnable = searchPostCode.isNotEmpty() && addressLine.isNotEmpty() && houseName.isNotEmpty()
    }

    listResult.clear()
    listResult.add("Home")
    listResult.add("Work")
    listResult.add("Other")

    // Runs during composition, so the flag is cleared in the same pass and the call goes out once
    // per time the flag is set. With no selectedPostcode, latitude and longitude are sent as
    // "null".
    if (saveAddress) {
        baseViewModel.callSaveAddressApi(
            addressLine,
            myPreferences.getLoggedInUser()?.id.toString(),
            houseName,
            listResult[selectedTypeIndex],
            searchPostCode,
            selectedPostcode?.latitude.toString(),
            selectedPostcode?.longitude.toString()
        )
        isSaveApiCall = true
        saveAddress = false
    }

    // The request starts once each time fetchLocation turns true, and the location callback clears
    // it. The callback also ends the loader and resets the GPS flags.
    if (fetchLocation) LaunchedEffect(Unit) {
        val locationGps = MyLocation()
        locationGps.getLocation(context, object : MyLocation.LocationResult() {
            override fun gotLocation(location: Location?) {
                fetchLocation = false
                isLoading = false
                isGpsEnabled = false
                isGpsRequested = false
                // With a null location only the loader and flags are reset, and the postcode
                // fields stay as they were.
                if (location != null) {
                    status = "${location.latitude}, ${location.longitude}"
                    // The postcode of the location fills the address, as a typed postcode does
                    baseViewModel.callPostCodeApi(location.latitude.toString(), location.longitude.toString())
                    isPostCodeApiCall = true
                }
            }
        })
    }

    // The typed postcode is looked up. Its result arrives in getPostCode, the same state the
    // coordinate lookup uses, so one handler below serves both.
    if (fetchPostCode) {
        baseViewModel.getPostCodeListApi(searchPostCode)
        isPostCodeApiCall = true
        fetchPostCode = false
    }

    // The update sends addressModel's id together with the current field values.
    if (updateAddress) {
        baseViewModel.callUpdateAddressApi(
            addressModel?.id.toString(),
            addressLine,
            myPreferences.getLoggedInUser()?.id.toString(),
            houseName,
            listResult[selectedTypeIndex],
            searchPostCode,
            selectedPostcode?.latitude.toString(),
            selectedPostcode?.longitude.toString()
        )
        isEditApiCall = true
        updateAddress = false
    }

    // On success with data, a non-empty dismissResult routes to the checkout delivery check and
    // keeps the loader showing. Otherwise the address becomes the current address and is returned
    // at once. toNonNullString turns a null dismissResult into "", so the default and null both
    // take the direct path.
    if (isSaveApiCall) {
        val addAddressStatus = addAddressState?.status
        if (addAddressStatus == Status.LOADING) {
            showLoader = true
        } else if (addAddressStatus == Status.SUCCESS) {
            if (addAddressState?.data != null) {
                savedAddress = addAddressState?.data!!
                if (dismissResult.toNonNullString() != "") {
                    isCheckOutApiCall = true
                    val userId = myPreferences.getLoggedInUser()?.id.toString()
                    baseViewModel.callGetCheckOutAddressApi(dismissResult!!.toNonNullString(), userId)
                } else {
                    showLoader = false
                    MyApp.ourInstance.myPreferences.saveCurrentAddress(addAddressState?.data)
                    onDismiss()
                    addAddressState?.data?.let { onDismissResult(it) }
                }
            } else {
                showLoader = false
            }
            // Cleared whether or not data came back, so this success is handled only once.
            isSaveApiCall = false
        } else if (addAddressStatus == Status.ERROR) {
            showLoader = false
            LocalContext.current.showCustomToast(addAddressState?.message.toNonNullString())
            isSaveApiCall = false
        }
    }

    // The returned list is searched for the saved address's id. A match whose delivery_status
    // equals "delivery_available", ignoring case, returns the saved address. Any other status
    // shows a toast and returns null.
    if (isCheckOutApiCall) {
        val checkOutStatus = checkOutAddressState?.status
        if (checkOutStatus == Status.LOADING) {
            showLoader = true
        } else if (checkOutStatus == Status.SUCCESS) {
            if (checkOutAddressState?.data != null) {
                val addresses = ArrayList<AddressModel>()
                addresses.addAll(checkOutAddressState?.data!!)
                for (item in addresses) {
                    if (savedAddress != null && item.id == savedAddress!!.id) {
                        if (item.delivery_status.equals("delivery_available", ignoreCase = true)) {
                            // The address stored is the one from the save response, not the list
                            // item.
                            MyApp.ourInstance.myPreferences.saveCurrentAddress(addAddressState?.data)
                            onDismiss()
                            addAddressState?.data?.let { onDismissResult(it) }
                        } else {
                            context.showCustomToast("Sorry, entered address is not deliverable")
                            onDismiss()
                            onDismissResult(null)
                        }
                    }
                }
            }
            // Runs even when no item matched the saved id. The sheet then closes without
            // onDismissResult being called.
            onDismiss()
            showLoader = false
            isCheckOutApiCall = false
        } else if (checkOutStatus == Status.ERROR) {
            showLoader = false
            LocalContext.current.showCustomToast(checkOutAddressState?.message.toNonNullString())
            isCheckOutApiCall = false
        }
    }

    // A success closes the sheet and passes the updated address only when data is non-null. Unlike
    // a save, it does not store a current address.
    if (isEditApiCall) {
        val editStatus = editAddressState?.status
        if (editStatus == Status.LOADING) {
            showLoader = true
        } else if (editStatus == Status.SUCCESS) {
            onDismiss()
            editAddressState?.data?.let { onDismissResult(it) }
            showLoader = false
            isEditApiCall = false
        } else if (editStatus == Status.ERROR) {
            showLoader = false
            LocalContext.current.showCustomToast(editAddressState?.message.toNonNullString())
            isEditApiCall = false
        }
    }

    // On success, post_code replaces the typed postcode and selectedPostcode supplies the
    // coordinates for the later save. The address line is street, locality and town joined by
    // commas with no spaces, and empty parts are skipped. Example: street "Mill Lane", no
    // locality, town "Leeds" gives "Mill Lane,Leeds".
    if (isPostCodeApiCall) {
        when (postCodeState?.status) {
            Status.LOADING -> {
                isPostCodeLoading = true
            }

            Status.SUCCESS -> {
                val postcode = postCodeState!!.data
                if (postcode != null) {
                    searchPostCode = postcode.post_code.toString()
                }
                if (postcode != null) {
                    selectedPostcode = postcode
                    MyApp.ourInstance.myPreferences.saveCurrentPostcode(selectedPostcode)
                    addressBuilder.clear()
                    // A location-based lookup builds the line even when the street is empty. A
                    // typed lookup with an empty street is rejected instead.
                    if (useLocationAddress) {
                        addressBuilder.append(postcode.street.toNonNullString())
                        if (postcode.dependent_locality.toNonNullString() != "") {
                            addressBuilder.append(",")
                            addressBuilder.append(postcode.dependent_locality)
                        }
                        if (postcode.post_town.toNonNullString() != "") {
                            addressBuilder.append(",")
                            addressBuilder.append(postcode.post_town)
                        }
                    } else if (postcode.street.toNonNullString() != "") {
                        addressBuilder.append(postcode.street.toNonNullString())
                        if (postcode.dependent_locality.toNonNullString() != "") {
                            addressBuilder.append(",")
                            addressBuilder.append(postcode.dependent_locality)
                        }
                        if (postcode.post_town.toNonNullString() != "") {
                            addressBuilder.append(",")
                            addressBuilder.append(postcode.post_town)
                        }
                    } else {
                        context.showCustomToast("Please enter valid postcode")
                        isEditAddress = false
                        searchPostCode = ""
                    }
                    // After a rejection searchPostCode is "", so this becomes false and stops the
                    // save below.
                    isEditAddress = searchPostCode.isNotEmpty()
                    // The save button sets saveAfterPostcode, so a successful lookup that was not
                    // rejected goes straight on to saving. addressModel decides between an update of
                    // that address and a new save.
                    if (saveAfterPostcode && isEditAddress) {
                        if (addressModel != null) {
                            updateAddress = true
                        } else {
                            saveAddress = true
                        }
                    }
                    // On a rejection the builder is still empty, so this also clears the address
                    // line.
                    addressLine = addressBuilder.toString()
                } else {
                    // When there is no postcode data at all, the postcode, address line and house
                    // name are all cleared.
                    LocalContext.current.showCustomToast("Please enter valid postcode")
                    isEditAddress = false
                    searchPostCode = ""
                    addressLine = ""
                    houseName = ""
                }
                isPostCodeApiCall = false
                isPostCodeLoading = false
            }

            // A failed lookup blocks saving but keeps what the user typed.
            Status.ERROR -> {
                isEditAddress = false
                LocalContext.current.showCustomToast("Please enter valid postcode")
                isPostCodeApiCall = false
                isPostCodeLoading = false
            }

            else -> {}
        }
    }

    // The content receives the State objects themselves rather than their values. Its writes, such
    // as setting fetchPostCode or saveAfterPostcode, therefore recompose this function and start
    // the requests above.
    CustomModalBottomSheet(
        scale,
        onDismiss,
        sheetState,
        containerColor = tranparent,
        modifier = modifier.fillMaxWidth(),
        dragHandle = null
    ) {
        AddAddressDialogContent(
            modifier, scale, useLocationAddressState, context, playContext, fetchLocationState, fetchOnlyLocation,
            requestPermissionLauncher, listResult, addressModel, onDismiss, isLoadingState, isLoadingState, composition,
            statusState, searchPostCodeState, isValidPostCode, fetchPostCodeState, isError, houseNameState,
            addressLineState, selectedTypeIndexState, showLoaderState, isButtonEnableState, updateAddressState,
            saveAddressState, saveAfterPostcodeState, isPostCodeLoadingState
        )
    }
}

/**
 * Reacts on its own to addAddressList, without a guard flag, so it handles whatever value that
 * LiveData currently holds. A success stores the address as current and passes its data, which may
 * be null. An error passes null, and a loading or absent state does nothing.
 */
@Composable
fun AddAddressCall(baseViewModel: BaseViewModel, onApiResult: (AddressModel?) -> Unit) {
    val addAddressState by baseViewModel.addAddressList.observeAsState()
    if (addAddressState != null) {
        when (addAddressState?.status) {
            Status.LOADING -> {

            }

            Status.SUCCESS -> {
                MyApp.ourInstance.myPreferences.saveCurrentAddress(addAddressState?.data)
                onApiResult(addAddressState?.data)
            }

            Status.ERROR -> {
                onApiResult(null)
            }

            else -> {}
        }
    }
}
