/*
 * Shows a modal bottom sheet where the user picks a delivery address: a saved address from the
 * server list, a new one added through AddAddressDialog, or the postcode of the device's current
 * location. Saved addresses are fetched through baseViewModel on first composition when a user is
 * logged in. LiveData results are handled inline during composition, each behind a request flag
 * that is cleared once handled so later recompositions don't act on them again. The location path
 * runs permission request, then enableGPS, then a one-shot location fetch, then a postcode lookup
 * whose result is saved in preferences and passed to addressClick as text. Each of the three
 * choice paths calls both addressClick and onDismiss.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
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
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyLocation
import com.alvarix.utils.PermissionDialog
import com.alvarix.utils.getLocationTask
import com.alvarix.utils.showCustomToast
import com.alvarix.utils.stringAppender
import com.google.android.gms.common.api.ResolvableApiException
import resource.Status

/**
 * width scales every dp and sp size in the sheet. addressClick receives either the chosen
 * AddressModel with empty text, or null with a comma-joined location string. A non-empty
 * deliveryCharges is sent with the address fetch and makes each row check its delivery status
 * before it can be chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectAddressesDialog(width: Float,
                          modifier: Modifier = Modifier,
                          onDismiss: () -> Unit,
                          deliveryCharges: String? = "",
                          fromCart: Boolean = false,
                          addressClick: (AddressModel?, String) -> Unit = { _, _ -> },
                          sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                          baseViewModel: BaseViewModel = hiltViewModel()
){
    // Drives the loader animation at the bottom of the sheet; each async path sets it and clears
    // it when its result or failure arrives.
    var isLoading by remember { mutableStateOf(false) }
    var showAddAddressDialog by remember { mutableStateOf(false) }
    var isFetchingAddress by remember { mutableStateOf(false) }
    // The address last chosen, from a row click, a newly added address or the saved current
    // address.
    var selectedAddressState by remember { mutableStateOf<AddressModel?>(null) }
    var currentAddress by remember { mutableStateOf<AddressModel?>(null) }
    var isAddressError by remember { mutableStateOf(false) }
    val myPreferencesState = MyApp.ourInstance.myPreferences
    val addressListState by baseViewModel.getAddressList.observeAsState()
    var searchText by remember { mutableStateOf("") }
    var showPermissionDialog by rememberSaveable { mutableStateOf(false) }
    var fetchLocation by rememberSaveable { mutableStateOf(false) }
    var isLocationRequested by rememberSaveable { mutableStateOf(false) }
    // Stays true until the user taps a row, so address refreshes re-apply the saved current
    // address only before the user has made a choice.
    var selectCurrentAddress by rememberSaveable { mutableStateOf(true) }
    var locationPostcode by remember { mutableStateOf("") }
    // Kept apart from the LiveData so rows recompose on change; a successful fetch that returns an
    // empty list leaves its previous entries in place.
    val addressList = remember { mutableStateListOf<AddressModel>() }
    val postCodeState by baseViewModel.getPostCode.observeAsState()
    // Limits postcode handling to after a location lookup has been started, and is cleared once a
    // SUCCESS or ERROR has been handled.
    var isPostcodeRequested by remember { mutableStateOf(false) }
    val context = LocalContext.current
    var enteredPostcode by remember { mutableStateOf("") }
    var erroMessageState by remember { mutableStateOf(false) }
    var isGpsEnabled by remember { mutableStateOf(false) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))

    // Receives the result of the location-settings resolution dialog that enableGPS starts; only
    // RESULT_OK continues to the location fetch, so a cancel leaves the sheet idle.
    val launcher = rememberLauncherForActivityResult(StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            isLoading = true
            isLocationRequested = false
            fetchLocation = true
        }
    }
    // A grant goes on to the settings check; if settings are already usable, the success lambda
    // starts the fetch directly without the resolution dialog.
    val permissionLauncher = rememberLauncherForActivityResult(RequestPermission()) { isGranted: Boolean ->
        if (isGranted) {
            enableGPS(context, launcher) {
                isLoading = true
                isLocationRequested = false
                fetchLocation = true
            }
        } else {
            showPermissionDialog = true
        }
    }

    // Runs once when the sheet enters composition.
    LaunchedEffect(Unit) {
        isEnableGPS(context) { enabled ->
            isGpsEnabled = enabled
        }
        // Only a logged-in user's addresses are fetched, keyed by the user id as a string together
        // with deliveryCharges.
        if (myPreferencesState.getLoggedInUser() != null) {
            isFetchingAddress = true
            baseViewModel.callFetchAddressApi(
                deliveryCharges.toNonNullString(),
                myPreferencesState.getLoggedInUser()?.id.toString()
            )
        }
    }

    // Shown after the permission is denied; its close callback only hides it and requests nothing
    // again.
    if (showPermissionDialog) {
        PermissionDialog(
            width,
            context,
            true,
            { showPermissionDialog = false },
            "Location permission required",
            "To access your current postcode we require your location permission, Please allow to continue."
        )
    }

    // Location is fetched once GPS is on; the postcode for it is then looked up
    if (fetchLocation) LaunchedEffect(Unit) {
        // This starts once each time fetchLocation turns true, and the callback clears the flag
        // first to stop further lookups.
        MyLocation().getLocation(context, object : MyLocation.LocationResult() {
            // Runs once per location fetch, and both branches end the lookup or hand it to the
            // postcode request.
            override fun gotLocation(location: Location?) {
                fetchLocation = false
                if (location != null) {
                    isPostcodeRequested = true
                    baseViewModel.callPostCodeApi(location.latitude.toString(), location.longitude.toString())
                } else {
                    isLoading = false
                }
            }
        })
    }

    // The postcode result comes from the shared getPostCode LiveData.
    if (isPostcodeRequested) {
        when (postCodeState?.status) {
            Status.ERROR -> {
                isLoading = false
                erroMessageState = true
                isPostcodeRequested = false
            }

            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                isLoading = false
                val postcode = postCodeState?.data
                // A result counts as valid only when data is present and post_code is non-empty;
                // otherwise the invalid-postcode dialog is shown instead of closing the sheet.
                if (postcode != null && postcode.post_code.toNonNullString() != "") {
                    // Parts are read back from preferences after saving. For example, street "High
                    // St", town "Leeds", postcode "LS1 1AA" gives "High St,Leeds,LS1 1AA"; with an
                    // empty street it gives "Leeds,LS1 1AA".
                    val builder = StringBuilder()
                    myPreferencesState.saveCurrentPostcode(postcode)
                    if (myPreferencesState.getCurrentPostcode()?.street.toNonNullString() != "") {
                        builder.append(myPreferencesState.getCurrentPostcode()?.street)
                        builder.append(",")
                    }
                    if (myPreferencesState.getCurrentPostcode()?.post_town.toNonNullString() != "") {
                        builder.append(myPreferencesState.getCurrentPostcode()?.post_town)
                        builder.append(",")
                    }
                    if (myPreferencesState.getCurrentPostcode()?.post_code.toNonNullString() != "") {
                        builder.append(myPreferencesState.getCurrentPostcode()?.post_code)
                    }
                    addressClick(null, builder.toString())
                    onDismiss()
                } else {
                    erroMessageState = true
                }
                // Cleared on both success branches so the same SUCCESS value isn't handled again.
                isPostcodeRequested = false
            }

            else -> {}
        }
    }

    if(erroMessageState){
        ErrorDialog(scale = width,
            message = "Oops! That doesn't look like a valid postcode. Please check and try again.",
            isCancelable = false,
            onDismiss = {
                erroMessageState=false
            })
    }

    if (showAddAddressDialog) {
        // onDismissResult may receive null when no address was added.
        AddAddressDialog(
            scale = width,
            onDismiss = { showAddAddressDialog = false },
            dismissResult = deliveryCharges,
            onDismissResult = { address: AddressModel? ->
                if (address != null) {
                    selectedAddressState = address
                    onDismiss()
                    addressClick(selectedAddressState!!, "")
                }
                if (myPreferencesState.getLoggedInUser() != null) {
                    isFetchingAddress = true
                    val loggedInUser = myPreferencesState.getLoggedInUser()
                    baseViewModel.callFetchAddressApi(deliveryCharges.toNonNullString(), loggedInUser?.id.toString())
                    isLoading = true
                }
            },
            baseViewModel = baseViewModel
        )
    }

    // isFetchingAddress keeps an old list result from being reprocessed on later recompositions.
    if (isFetchingAddress && myPreferencesState.getLoggedInUser() != null && addressListState != null) {
        when (addressListState!!.status) {
            Status.LOADING -> {
                isLoading = true
            }

            Status.SUCCESS -> {
                addressListState?.data?.let { list ->
                    if (list.isNotEmpty()) {
                        // Replaced only when the new list has entries.
                        addressList.clear()
                        addressList.addAll(list)
                    }
                    if (selectCurrentAddress) {
                        // The saved current address overrides the selection only when one is
                        // stored; otherwise the previous selection stays.
                        val savedAddress = MyApp.ourInstance.myPreferences.getCurrentAddress()
                        if (savedAddress != null) {
                            currentAddress = savedAddress
                            selectedAddressState = currentAddress
                        }
                        for (item in addressList) {
                            val selected = selectedAddressState
                            // Marks exactly the items whose id matches the selection; with no
                            // selection every item is unmarked, and these flags drive the green
                            // tick in each row.
                            item.isSelect = selected != null && item.id == selected.id
                        }
                    }
                }
                isFetchingAddress = false
                isLoading = false
                isAddressError = false
            }

            Status.ERROR -> {
                // A failed fetch empties the list, so no saved rows are shown.
                addressList.clear()
                isAddressError = true
                isLoading = false
                isFetchingAddress = false
            }
        }
    }

    CustomModalBottomSheet(
        scale = width,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        Column(modifier = modifier.fillMaxWidth().padding(16.dp * width)) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // Tapping always goes through the permission request; when the permission is
                    // already granted the launcher returns a grant without prompting and the flow
                    // continues.
                    permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_pin),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp * width),
                    tint = mateBlack
                )
                MarginHorizontal(8, width)
                Text(text = "Use current location", fontSize = 16.sp * width, color = mateBlack)
            }
            // Rows are built from addressList in its stored order, and each click fixes the
            // selection so later refreshes don't replace it.
            addressList.forEach { item ->
                SavedAddressRow(
                    width = width,
                    modifier = modifier,
                    addressModel = item,
                    deliveryAvailable = deliveryCharges,
                    selectedAddress = selectedAddressState
                ) { clicked ->
                    selectCurrentAddress = false
                    selectedAddressState = clicked
                    addressClick(clicked, "")
                    onDismiss()
                }
            }
            // Opens AddAddressDialog in place; the sheet stays open underneath it.
            Text(
                text = "Add new address",
                modifier = Modifier.clickable { showAddAddressDialog = true }.padding(vertical = 8.dp * width),
                fontSize = 16.sp * width,
                color = green
            )
            // The looping loader sits below the list while any fetch is running.
            if (isLoading) {
                LottieAnimation(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                    modifier = Modifier.size(60.dp * width)
                )
            }
        }
    }
}

/**
 * Shows one saved address with its icon, title, joined description and selection tick, greyed out
 * when it can't be delivered to.
 */
@Composable
fun SavedAddressRow(
    width: Float,
    modifier: Modifier = Modifier,
    addressModel: AddressModel,
    deliveryAvailable: String?,
    selectedAddress: AddressModel?,
    addressClick: (AddressModel) -> Unit = {}
) {
    val context = LocalContext.current

    val title = addressModel.title
    // Address and zipcode are each prefixed with ", " only when non-empty, so a missing part adds
    // no stray comma.
    val description = stringAppender(
        addressModel.flatNo,
        "${if(addressModel.address.isNotEmpty()) ", ${addressModel.address}" else ""}", "${
            if (addressModel.zipcode.isNotEmpty()) ", ${addressModel.zipcode}" else ""}",
    )
    // Exact, case-sensitive title match; any other title, including "home", uses the location pin.
    val addressIcon =
        when (title) {
            "Home" -> {
                R.drawable.ic_home
            }

            "Work" -> {
                R.drawable.ic_work
            }

            else -> {
                R.drawable.ic_location_pin
            }
        }
    // A row is deliverable when no delivery value is given, or when delivery_status equals
    // "delivery_available" ignoring case; e.g. with deliveryAvailable "2.50" and status
    // "DELIVERY_AVAILABLE" it matches.
    val addressMatched =deliveryAvailable.toNonNullString()==""||(deliveryAvailable.toNonNullString()!=""&&addressModel.delivery_status.equals("delivery_available",true))
    val addressDeliverable=if (addressMatched) mateBlack else grey
    Row(
        modifier = modifier.padding(bottom = 4.dp * width).clickable(
            onClick = {
                if (deliveryAvailable.toNonNullString()=="" || (deliveryAvailable.toNonNullString()!="" && addressModel.delivery_status.equals("delivery_available",true))){
                    addressClick.invoke(addressModel)
                }else{
                    context.showCustomToast("Sorry, this address is not deliverable" )
                }
            })
            .fillMaxWidth()
    ) {
        Row(
            modifier = modifier.padding(vertical = 8.dp * width),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MarginHorizontal(4, width)
            Icon(
                painter = painterResource(id = addressIcon),
                contentDescription = null,
                modifier = modifier.size(25.dp * width),
                tint = addressDeliverable
            )
            MarginHorizontal(8, width)
            Column(modifier = modifier.weight(1f))
            {
                CommonTextViewSize16(
                    text = title,
                    fontSize = 16.sp * width,
                    fontWeight = FontWeight(600),
                    color = addressDeliverable
                )
                CommonTextViewSize14(
                    modifier = modifier.alpha(0.5f),
                    text = description,
                    fontSize = 12.sp * width,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * width,
                    textAlign = TextAlign.Start
                )
            }
            // The tick is always laid out and only turns transparent, so row widths stay the same
            // whether or not it is shown.
            Icon(
                painter = painterResource(id = R.drawable.icon_tick),
                contentDescription = null,
                modifier = Modifier.size(16.dp * width),
                tint = if (addressModel.isSelect && addressMatched) green else tranparent
            )
        }
    }
}

/**
 * Checks location settings and calls onSuccessListener only when GPS or network location is
 * usable. A resolvable failure launches the system dialog through resolutionLauncher, whose result
 * is handled by the caller's launcher; other failures and unusable states call nothing.
 */
fun enableGPS(
    context: Context,
    resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    onSuccessListener: () -> Unit
) {
    val task = context.getLocationTask()
    task.addOnSuccessListener { response ->
        val states = response.locationSettingsStates
        if (states != null && (states.isGpsUsable || states.isNetworkLocationUsable)) {
            onSuccessListener()
        }
    }
    task.addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            // Launching the resolution can throw SendIntentException, which is printed and leaves
            // the flow stopped.
            try {
                val intentSender = exception.resolution.intentSender
                resolutionLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Reports through isEnable whether GPS or network location is usable; a null state set or any task
 * failure reports false, and exactly one value is delivered per listener that fires.
 */
fun isEnableGPS(
    context: Context,
    isEnable: (Boolean) -> Unit
) {
    val task = context.getLocationTask()
    task.addOnSuccessListener { response ->
        val states = response.locationSettingsStates
        if (states != null && (states.isGpsUsable || states.isNetworkLocationUsable)) {
            isEnable(true)
        } else {
            isEnable(false)
        }
    }
    task.addOnFailureListener {
        isEnable(false)
    }
}

/**
 * Builds a Postcode from a saved address by splitting address on commas: the first segment becomes
 * the third argument and the second segment the sixth, and any later segments are dropped.
 */
fun AddressModel.toPostcode(): Postcode {
    // Segments keep their spaces: "12 High St, Leeds, UK" gives " Leeds" here and "12 High St"
    // below.
    val address = this.address.split(",").let {
        if (it.size>1) it[1] else ""
    }
    val address1 = this.address.split(",").let {
        // split always returns at least one element, so an empty address yields "" here.
        if (it.isNotEmpty()) it[0] else ""
    }
    return Postcode(
        id.toString(),
        null,
        address1,
        null,
        null,
        address,
        zipcode.trim(),
        null,
        latitude,
        longitude
    )
}
