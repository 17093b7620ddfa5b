/*
 * Shows the signed-in user's saved addresses, lets them delete or pick one, and can fill in the
 * current address from the device location. MyAddressesScreen owns all screen state: it asks the
 * view model for the list, reacts to the LiveData statuses of the list and delete calls, and runs
 * the permission, GPS and location lookup chain. It then hands the raw state holders to
 * MyAddressesScreenContent, so the content can both read and write them. AddressRow draws one
 * address card with its default label, delete confirmation and edit and delete buttons. The two
 * observer composables map a Resource status onto a single callback.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.app.Activity
import android.location.Location
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.dialog.DeleteItemDialog
import com.alvarix.model.AddressModel
import com.alvarix.ui.common_widget.ButtonWithIcon
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyLocation
import com.alvarix.utils.showCustomToast
import com.alvarix.utils.stringAppender
import resource.Resource
import resource.ResourceStatus

/**
 * Builds every piece of screen state, starts the list fetch and the location flow, and turns the
 * view model's list and delete results into that state before drawing the content.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.MyAddressesScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    model:BaseViewModel= hiltViewModel()
) {
    // Several flags keep both the MutableState object and a delegated var, because the holder
    // itself is passed to AddressLookupResult and to the content composable, which write back into
    // it.
    val showAddAddressState = remember {
        mutableStateOf(false)
    }
    var showAddAddress by showAddAddressState
    val showEditAddressState = remember {
        mutableStateOf(false)
    }
    var showEditAddress by showEditAddressState
    var isCallApi by remember {
        mutableStateOf(true)
    }
    val isLoadingState = remember {
        mutableStateOf(false)
    }
    var isLoading by isLoadingState
    val isDeleteCalledState = remember {
        mutableStateOf(false)
    }
    var isDeleteCalled by isDeleteCalledState
    val isNoDataState = remember {
        mutableStateOf(false)
    }
    var isNoData by isNoDataState
    var isLocationFetched by remember {
        mutableStateOf(false)
    }
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))
    val isSearchingLocation = remember { mutableStateOf(false) }
    val currentAddress = remember { mutableStateOf("") }
    val myPreferences= MyApp.ourInstance.myPreferences
    val getAddressList = model.getAddressList.observeAsState()
    val deleteAddressState = model.deleteAddress.observeAsState()
    val deleteAddressModelState = remember {
        mutableStateOf<AddressModel?>(null)
    }
    var deleteAddressModel by deleteAddressModelState
    val selectedAddressModelState = remember {
        mutableStateOf<AddressModel?>(null)
    }
    var selectedAddressModel by selectedAddressModelState
    val addressList = remember {
        mutableStateListOf<AddressModel>()
    }
    var fetchPlaceID by remember {
        mutableStateOf("")
    }
    val context = LocalContext.current
    // The GPS alert and location request flags use rememberSaveable, so a recreation in the middle
    // of the permission or settings flow keeps them.
    var gpsAlertSetting by rememberSaveable {
        mutableStateOf(false)
    }
    val getCurrLocationState = rememberSaveable {
        mutableStateOf(false)
    }
    var getCurrLocation by getCurrLocationState

    // Runs again only when the context changes; it clears the place id and asks loadCurrentAddress
    // to fill currentAddress.
    LaunchedEffect(context) {
        fetchPlaceID = ""
        loadCurrentAddress(context, currentAddress)
    }

    val result= ActivityResultContracts.StartIntentSenderForResult()
    // Gets the result of the intent sender that enableGPS may launch; only RESULT_OK starts
    // loading and the location request.
    val resultLauncher = rememberLauncherForActivityResult(result) {
        if (it.resultCode == Activity.RESULT_OK) {
            isLoading = true
            getCurrLocation = true
        }
    }
    val permission= ActivityResultContracts.RequestPermission()
    // If permission is granted, GPS enabling is attempted, and its callback starts the same
    // location request that RESULT_OK starts. If it is refused, gpsAlertSetting is set instead.
    val permissionLauncher = rememberLauncherForActivityResult(permission) { isGranted ->
        if (isGranted) {
            enableGPS(context, resultLauncher) {
                isLoading = true
                getCurrLocation = true
            }
        } else {
            gpsAlertSetting = true
        }
    }

    // The request starts once each time getCurrLocation turns true; the callback clears it. A null
    // location only ends loading.
    if (getCurrLocation) LaunchedEffect(Unit) {
        MyLocation().getLocation(context, AddressLookupResult(context, currentAddress, isLoadingState, getCurrLocationState, isSearchingLocation))
    }

    // isCallApi starts true, so the first composition fetches page "0" for the logged-in user's
    // id. The success and error branches set it false, which takes this effect out of composition.
    if (isCallApi) {
        LaunchedEffect(Unit) {
            model.callFetchAddressApi(
                "0",
                myPreferences.loggedInUser?.id.toString()
            )
        }
    }

    // These branches run during composition, on every recomposition while the LiveData still holds
    // the same status. Each state write therefore has to give the same result when repeated.
    if (getAddressList.value != null) {
        when (getAddressList.value!!.status) {
            ResourceStatus.LOADING -> {
                isLoading = true
            }

            ResourceStatus.SUCCESS -> {
                // The list is replaced rather than added to. Each successful response fully
                // defines what the screen shows, and an empty or null list leaves it empty.
                addressList.clear()
                val addresses = getAddressList.value?.data
                if (!addresses.isNullOrEmpty()) {
                    addressList.addAll(addresses)
                }
                // No address list at all: forget the stored current address
                if (getAddressList.value?.data == null) {
                    MyApp.ourInstance.myPreferences.saveCurrentAddress(null)
                }
                isLoading = false
                isCallApi = false
                // An empty but non-null list still counts as success, so isNoData stays false and
                // the no-data state is only set by the error branch.
                isNoData = false
            }

            ResourceStatus.ERROR -> {
                // On error the list is cleared and the stored current address is dropped, so no
                // address from before stays shown or marked as current.
                addressList.clear()
                MyApp.ourInstance.myPreferences.saveCurrentAddress(null)
                isLoading = false
                isCallApi = false
                isNoData = true
            }
        }
    }

    // isDeleteCalled gates this block. A delete result left over in the LiveData is ignored until
    // a delete has actually been started from this screen.
    if (isDeleteCalled && deleteAddressState.value != null) {
        when (deleteAddressState.value!!.status) {
            ResourceStatus.LOADING -> {
                isLoading = true
            }

            ResourceStatus.SUCCESS -> {
                // A successful delete fetches page "0" again, so the list in the next SUCCESS
                // branch above no longer has the removed address. Clearing isDeleteCalled stops
                // the same result from being handled twice.
                model.callFetchAddressApi(
                    "0",
                    myPreferences.loggedInUser?.id.toString()
                )
                isLoading = false
                isDeleteCalled = false
            }

            ResourceStatus.ERROR -> {
                isLoading = false
                isDeleteCalled = false
                // LocalContext.current is read here because this code runs in the composable body.
                // The message shown is the delete response's message, with toNonNullString applied
                // to it.
                LocalContext.current.showCustomToast(
                    deleteAddressState.value?.message.toNonNullString()
                )
            }
        }
    }

    // MyAddressesScreenContent returns a function of the scale factor, which is called at once
    // with expandVal from WithDesignScale.
    WithDesignScale { expandVal ->
        MyAddressesScreenContent(
            model, myPreferences, showEditAddressState, selectedAddressModelState, showAddAddressState, modifier,
            navController, this@MyAddressesScreen, animatedContentScope, context, resultLauncher, getCurrLocationState,
            permissionLauncher, isLoadingState, isSearchingLocation, composition, currentAddress, isNoDataState,
            addressList, deleteAddressModelState, isDeleteCalledState
        )(expandVal)
    }
}

/**
 * Starts a delete for addressId once for each time this composable enters composition, then
 * reports the delete LiveData's outcome.
 */
@Composable
fun DeleteAddressObserver(
    baseViewModel: BaseViewModel,
    addressId: String,
    onSuccess: (address: AddressModel?) -> Unit
) {
    // Keyed on Unit, so recompositions do not send the delete again. Leaving and re-entering
    // composition does.
    LaunchedEffect(Unit) {
        baseViewModel.callDeleteAddressApi(addressId)
    }
    val deleteAddress = baseViewModel.deleteAddress.observeAsState()
    // Success passes the response data and error passes null; loading, or no value yet, calls
    // nothing. The callback runs on every recomposition while the status stays SUCCESS or ERROR.
    when (deleteAddress.value?.status) {
        ResourceStatus.SUCCESS -> {
            onSuccess(deleteAddress.value?.data)
        }

        ResourceStatus.ERROR -> {
            onSuccess(null)
        }

        else -> {}
    }
}

/**
 * Maps an already observed address resource onto one callback and logs each status under the tag
 * "TAG" at error level.
 */
@Composable
fun GetAddressObserver(
    baseViewModel: BaseViewModel,
    getAddressList: Resource<*>?,
    onSuccess: (getAddressList: Any?) -> Unit
) {
    // A null resource has a null status, so it falls to the else branch, which only logs.
    when (getAddressList?.status) {
        ResourceStatus.LOADING -> {
            Log.e("TAG", "LOADING: " + getAddressList.status)
        }

        ResourceStatus.SUCCESS -> {
            Log.e("TAG", "SUCCESS: " + getAddressList.status)
            // Only SUCCESS hands over data; ERROR reports null, so the caller cannot tell an error
            // apart from a successful response with no data.
            onSuccess(getAddressList.data)
        }

        ResourceStatus.ERROR -> {
            Log.e("TAG", "ERROR: " + getAddressList.status)
            onSuccess(null)
        }

        else -> {
            Log.e("TAG", "else: " + getAddressList?.status)
        }
    }
}

/**
 * Draws one address card; tapping it calls onSelect, and selection decides the colours and which
 * actions appear. addressCardElevation sets the border width and defaults to 1 dp scaled by
 * expandVal.
 */
@Composable
fun AddressRow(
    expandVal: Float,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    addressModel: AddressModel,
    baseViewModel:BaseViewModel,
    isDefault: Boolean = false,
    addressCardElevation: Dp = 1.dp * expandVal,
    onDelete: (status: Boolean, model: AddressModel) -> Unit = { _, _ -> },
    onEdit: (model: AddressModel) -> Unit = {},
    onSelect: (model: AddressModel) -> Unit = {},
    onDefault: (model: AddressModel) -> Unit = {}
) {
    // Controls the delete confirmation dialog for this row only. It is local to the row, so each
    // row tracks its own dialog.
    var isVisbleDeletePopup by remember {
        mutableStateOf(false)
    }
    // A ", " separator is added only before an address or zipcode that is not empty. For example,
    // flat "12", address "" and zipcode "400001" pass "12", "" and ", 400001", so no empty part
    // adds a stray comma.
    var adddressString= stringAppender(addressModel.flatNo,
        if (addressModel.address.isNotEmpty()) ", " + addressModel.address else "",
        if (addressModel.zipcode.isNotEmpty()) ", " + addressModel.zipcode else "")
    var myPreferences= MyApp.ourInstance.myPreferences
    if (isVisbleDeletePopup) {
        // Confirming passes false and this model to the caller's onDelete; the row itself starts
        // no delete call.
        DeleteItemDialog(
            expandVal,
            message = "Are you sure you want to delete this address?",
            onDismiss = {
                isVisbleDeletePopup = false
            },
            onDelete = {
                onDelete(false, addressModel)
            },
        )
    }
    // Exact, case-sensitive match on the title; any other title, lower-case "home" for instance,
    // gets the generic pin icon.
    val icon = when (addressModel.title) {
        "Home" -> R.drawable.ic_home
        "Work" -> R.drawable.ic_work
        else -> R.drawable.ic_location_pin
    }
    // isSelect on the model decides the border and background colours. A selected card gets a
    // primary-coloured border over a 10% alpha primary fill; otherwise both are white.
    Box(modifier = modifier
        .padding(vertical = 6.dp*expandVal)
        .border(
            addressCardElevation,
            if (addressModel.isSelect) primaryColor else white,
            RoundedCornerShape(10.dp*expandVal)
        )
        .background(
            if (addressModel.isSelect) primaryColor.copy(alpha = 0.1f) else white,
            RoundedCornerShape(10.dp*expandVal)
        )
        .clickable {
            onSelect(addressModel)
        }
        .fillMaxWidth()) {
        // The caller's modifier is also chained into this inner Row, the icon and the texts, so
        // whatever it carries applies to each of them too.
        Row(modifier = modifier.padding(vertical = 12.dp * expandVal)) {
            MarginHorizontal(16, expandVal)
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = modifier
                    .background(
                        if (addressModel.isSelect) primaryColor else colorResource(R.color.grey_E1E1E1),
                        CircleShape
                    )
                    .size(35.dp * expandVal)
                    .padding(8.dp * expandVal),
                tint = if (addressModel.isSelect) white else mateBlack
            )
            MarginHorizontal(12, expandVal)
            val currentAddress = myPreferences.currentAddress
            // The "(Default)" label comes from matching ids with the address stored in
            // preferences, not from the model's isDefault field. A null stored address labels no
            // row.
            val defaultLabel =
                if (currentAddress != null && addressModel.id == currentAddress.id) "(Default)" else ""
            Column {
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize16(
                        text = addressModel.title + " " + defaultLabel,
                        fontSize = 16.sp * expandVal,
                        fontWeight = FontWeight(600),
                        fontFamily = montserratMediumFont
                    )

                    // The link shows only on the selected card when isDefault compares equal to
                    // false.
                    if(addressModel.isSelect && addressModel.isDefault==false){
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(end = 16.dp * expandVal)
                                .clickable {
                                    // The address is saved to preferences before onDefault runs,
                                    // so the caller already sees the new current address when it
                                    // reacts.
                                    myPreferences.saveCurrentAddress(addressModel)
                                    onDefault(addressModel)
                                },
                            text = "Set as Default",
                            fontSize = 14.sp * expandVal,
                            fontWeight = FontWeight(600),
                            color = primaryColor,
                            lineHeight = 21.sp * expandVal,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
                MarginVertical(8, expandVal)
                // The address text is at half opacity and capped at five lines.
                CommonTextViewSize14(
                    modifier = modifier
                        .alpha(0.5f)
                        .padding(end = 16.dp * expandVal),
                    text = adddressString,
                    fontSize = 14.sp * expandVal,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * expandVal,
                    fontFamily = montserratRegularFont,
                    maxLines = 5
                )

                // Edit and Delete appear only on the selected card, and never on a model whose id
                // is -1.
                if (addressModel.id != -1 && addressModel.isSelect){
                    MarginVertical(8, expandVal)
                    Row {
                        ButtonWithIcon(
                            expandVal,
                            text = "Edit",
                            icon = R.drawable.ic_edit,
                            onClick = { onEdit(addressModel) }
                        )
                        MarginHorizontal(12, expandVal)
                        ButtonWithIcon(
                            expandVal,
                            text = "Delete",
                            icon = R.drawable.ic_delete,
                            onClick = { isVisbleDeletePopup = true }
                        )
                    }
                }
            }
        }
    }
}
