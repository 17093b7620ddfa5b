/*
 * Lets the user choose a postcode by typing it or by reverse-geocoding the device location. It
 * looks the postcode up through BaseViewModel, saves the result to preferences and opens the home
 * page. PostCode keeps its UI flags in remembered state. Typing or a located postcode sets
 * postcodeSearch, calls getPostCodeListApi and raises isCallSearchPostCodeApi; each later
 * composition then reads the observed getPostCode resource and acts on its status. The location
 * path goes through the permission request, then enableGPS with a resolution launcher, then a
 * LaunchedEffect keyed on isCurrentLocation that asks MyLocation for a fix. PostCodeList draws one
 * row for a PostCodeModel, searchPostcode wraps a one-shot lookup with a callback, and isValid
 * enforces the minimum length that enables the Confirm button.
 */
package com.alvarix.ui.postcode.postcode

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.PostCodeModel
import com.alvarix.model.Postcode
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonBackButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.getPostCodeList
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.my_addresses.enableGPS
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyLocation
import com.alvarix.utils.PermissionDialog
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.getAddressByLocation
import resource.ResourceStatus

/**
 * Screen composable whose behaviour is driven by a few state flags that later compositions read.
 * postcodeSearch, isLoading and the dialog flags use plain remember and reset on configuration
 * change. isCurrentLocation and showRationalDialog use rememberSaveable and survive it.
 */
@Composable
fun PostCode(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    var postcodeSearch by remember {
        mutableStateOf("")
    }
    // Reassigned on every composition inside the Column from postcodeSearch, so this initial value
    // only matters before the first layout pass.
    var isPostCodeVisible by remember {
        mutableStateOf(true)
    }
    var isCurrentLocation by rememberSaveable {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // Gates the resource handling below, so a value getPostCode already holds is ignored until a
    // search is started from this screen.
    var isCallSearchPostCodeApi by remember {
        mutableStateOf(false)
    }
    var openAlertDialog by remember { mutableStateOf(false) }
    var isLoading by remember {
        mutableStateOf(false)
    }

    var showRationalDialog by rememberSaveable { mutableStateOf(false) }
    // Receives the chosen postcode on a successful lookup, before navigation to the home page.
    val preferences = MyApp.getPreferences()
    val postCodeList = remember {
        mutableStateListOf<String>()
    }
    // Cleared and refilled on every composition, so the list mirrors getPostCodeList instead of
    // accumulating duplicates.
    postCodeList.clear()
    postCodeList.addAll(getPostCodeList())
    val keyboardController = com.alvarix.utils.keyboardController()
    // Converts the view model's LiveData into Compose state, so each posted Resource recomposes
    // this screen and re-runs the status handling below.
    val postCodeResource = baseViewModel.getPostCode.observeAsState()
    // Receives the result of the location-settings resolution started by enableGPS. Only RESULT_OK
    // starts a location fetch; a cancelled dialog leaves every flag unchanged.
    val resolutionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                isLoading = true
                isCurrentLocation = true
            }
        }

    // Runtime permission request. A grant continues through the same enableGPS path as the
    // already-granted branch of the location row, and a denial opens the rationale dialog.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            enableGPS(context, resolutionLauncher) {
                isLoading = true
                isCurrentLocation = true
            }
        } else {
            showRationalDialog = true
        }
    }

    // Runs during composition, so the state writes below trigger another composition. Each
    // terminal status clears the flag, so the same result is not handled twice.
    if (isCallSearchPostCodeApi) {
        postCodeResource.value?.let { resource ->
            when (resource.status) {
                // The flag stays set here, so the SUCCESS or ERROR that follows is still handled.
                ResourceStatus.LOADING -> {
                    isLoading = true
                }

                // Shows the invalid-postcode dialog and stops watching the resource until the next
                // search is started.
                ResourceStatus.ERROR -> {
                    isLoading = false
                    openAlertDialog = true
                    isCallSearchPostCodeApi = false
                }

                ResourceStatus.SUCCESS -> {
                    isLoading = false
                    val data = resource.data
                    if (data != null) {
                        // A blank post_code from the lookup is replaced by the searched text. For
                        // example, searching "AB1 2CD" with a blank post_code saves "AB1 2CD".
                        if (data.post_code.toNonNullString() == "") {
                            data.post_code = postcodeSearch
                        }

                        preferences.saveCurrentPostcode(data)
                        // popUpTo with inclusive removes the instruction route and everything
                        // above it, so Back from the home page does not return to this flow.
                        navController?.navigate(NavigationItem.HOMEPAGE.route) {
                            popUpTo(
                                NavigationItem.POST_CODE_INSTRUCTION.route,
                            ) {
                                inclusive = true
                            }
                        }
                    } else {
                        // A SUCCESS without data is reported to the user the same way as an ERROR.
                        openAlertDialog = true
                    }
                    isCallSearchPostCodeApi = false
                }
            }
        }
    }

    // A location request is issued once each time this flag becomes true. Both branches of
    // the callback clear it, so requests stop once a result arrives.
    LaunchedEffect(isCurrentLocation) {
    // The effect restarts only when the key changes, so isCurrentLocation must go back to false
    // before another tap can start a new fetch.
    if (isCurrentLocation) {
        var myLocation = MyLocation()
        myLocation.getLocation(context, object : MyLocation.LocationResult() {
            override fun gotLocation(location: Location?) {
                try {
                    // A null location makes the !! throw. The catch below then clears the flags
                    // the same way a normal result does.
                    val responseModel = context.getAddressByLocation(location!!.latitude, location.longitude)
                    if (responseModel != null) {
                        val temPost = responseModel.postalCode
                        // Postal codes shorter than three characters, such as "E1", start no
                        // lookup and show no dialog; the fetch simply ends.
                        if (temPost.toNonNullString() != "" && temPost.length >= 3) {
                            postcodeSearch = temPost
                            // Same sequence as the Confirm button: start the lookup, then raise
                            // the flag so the observer block handles the result.
                            baseViewModel.getPostCodeListApi(postcodeSearch)
                            isCallSearchPostCodeApi = true
                        }
                    }
                    // Loading is cleared even when a lookup was just started. The overlay returns
                    // only if the observed resource reports LOADING.
                    isLoading = false
                    // Clearing this also turns the location row's clickable state back on, because
                    // the row passes isCurrentLocation.not() to debounceClickable.
                    isCurrentLocation = false
                } catch (e: Exception) {
                    isLoading = false
                    isCurrentLocation = false
                }
            }
        })
    }
    }


    // Supplies the scale factor that every size on this screen is multiplied by.
    WithDesignScale { scale ->
        if (showRationalDialog) {
            // Shown after the permission was denied. Its dismiss callback is the only place in
            // this code that clears showRationalDialog.
            PermissionDialog(
                scale,
                context,
                true,
                { showRationalDialog = false },
                "Location permission required",
                "To access your current postcode we require your location permission, Please allow to continue."
            )
        }
        Column(
            modifier = modifier
                .background(white)
                .padding(horizontal = (20 * scale).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The instructions are shown only while nothing has been typed
            isPostCodeVisible = postcodeSearch.isEmpty()
            // When navController is null, the back button does nothing.
            CommonBackButton(scale, modifier.padding(top = (20 * scale).dp)) {
                navController?.popBackStack()
            }
            Spacer(modifier = modifier.height((47 * scale).dp))
            // Input is stored as typed, without filtering. Any non-empty text swaps the
            // instructions for the Confirm button.
            CommonTextField(
                scale = scale,
                modifier = modifier
                    .fillMaxWidth()
                    .height((50 * scale).dp)
                    .background(offWhite, RoundedCornerShape((40 * scale).dp)),
                hint = stringResource(id = R.string.search_by_postcode),
                value = postcodeSearch,
                singleLine = true,
                showClearIcon = postcodeSearch.isNotEmpty(),
                fontSize = (14 * scale).sp,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                shape = RoundedCornerShape((40 * scale).dp),
                onValueChange = {
                    postcodeSearch = it
                }
            )
            // isCancelable is false, so the dialog closes only through onDismiss, which resets the
            // flag.
            if (openAlertDialog) {
                ErrorDialog(
                    scale = scale,
                    message = "Oops! That doesn't look like a valid postcode. Please check and try again.",
                    isCancelable = false,
                    onDismiss = {
                        openAlertDialog = false
                    }
                )
            }
            // Recomputed on every keystroke. For example, "ab 1" becomes "ab1" and enables
            // Confirm, while "a b" becomes "ab" and keeps it disabled.
            val valid = isValid(postcodeSearch)
            if (isPostCodeVisible.not()){
                // The lookup sends the raw field text, with its spaces kept; isValid only decides
                // whether the button is enabled.
                Button(
                    onClick = {
                        keyboardController?.hide()
                        baseViewModel.getPostCodeListApi(postcodeSearch)
                        isCallSearchPostCodeApi = true
                    },
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = (10 * scale).dp)
                        .height((50 * scale).dp)
                        .background(primaryColor, RoundedCornerShape((40 * scale).dp)),
                    enabled = valid
                ) {
                    CommonTextViewSize16(
                        text = stringResource(id = R.string.confirm),
                        fontSize = (16 * scale).sp,
                        color = white,
                        fontFamily = fredokaNormalFont
                    )
                }
            }

            // The instructions and the current-location row are shown only while the field is
            // empty.
            if (isPostCodeVisible) {
                CommonTextViewSize14(
                    modifier = modifier
                        .padding(start = (8 * scale).dp, top = (23 * scale).dp, end = (8 * scale).dp)
                        .alpha(0.5f),
                    text = stringResource(id = R.string.post_code_inst),
                    fontSize = (14 * scale).sp,
                    lineHeight = (21 * scale).sp
                )
                HorizontalDivider(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = (46 * scale).dp)
                        .padding(top = (39 * scale).dp),
                    thickness = (0.5f * scale).dp,
                    color = grey
                )
                // The second argument to debounceClickable is false while a location fetch is
                // running, so repeated taps cannot start overlapping requests.
                Row(
                    modifier = modifier
                        .padding(top = (35 * scale).dp)
                        .align(Alignment.CenterHorizontally)
                        .debounceClickable(500L, isCurrentLocation.not()) {

                            // With permission already granted, the flow goes straight to the GPS
                            // check. Otherwise the system prompt is shown, and its callback
                            // continues the flow.
                            if (ContextCompat.checkSelfPermission(
                                    context, Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                enableGPS(context, resolutionLauncher) {
                                    isLoading = true
                                    isCurrentLocation = true
                                }

                            } else {
                                launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                            }
                        }
                        .padding((5 * scale).dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_outline_location),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(primaryColor)
                    )
                    Text(
                        text = stringResource(id = R.string.user_current_location),
                        modifier = modifier.padding(start = (10 * scale).dp),
                        color = primaryColor,
                        fontSize = (16 * scale).sp,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyMediumBoldFont
                    )
                }
            }
        }
        // Drawn after the Column inside the same scope, so the loading overlay sits on top of the
        // screen content.
        if (isLoading){
            LoadingUiComponent(scale)
        }
    }


}


/**
 * One tappable row for a PostCodeModel. Both text lines show itemViewState.postcode. A tap
 * navigates to the home page without popUpTo, so the calling screen stays on the back stack.
 */
@Composable
fun PostCodeList(
    scale: Float, navController: NavController, itemViewState: PostCodeModel, modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .padding(start = (15 * scale).dp, top = (24 * scale).dp, end = (15 * scale).dp)
            .clickable {
                navController.navigate(NavigationItem.HOMEPAGE.route) {}
            }
    ) {
        Row(modifier = modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.ic_location_pin),
                contentDescription = "",
                modifier = modifier
                    .width((13 * scale).dp)
                    .height((16 * scale).dp),
                colorFilter = ColorFilter.tint(black)
            )
            Spacer(modifier = modifier.padding(start = (13 * scale).dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = itemViewState.postcode,
                    color = mateBlack,
                    fontSize = (16 * scale).sp,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyMediumBoldFont
                )
                Text(
                    text = itemViewState.postcode,
                    modifier = modifier
                        .alpha(0.5f)
                        .padding(top = (3 * scale).dp),
                    color = mateBlack,
                    fontSize = (12 * scale).sp,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyNormalFont
                )
            }
        }
    }
}

/**
 * Starts fetchPostCodeListApi once, when the composable enters composition; a later change to
 * postcodeSearch does not fetch again. onApiResult runs on every composition that sees a SUCCESS
 * or ERROR, so it can fire more than once for one result; LOADING is ignored.
 */
@Composable
fun searchPostcode(
    postcodeSearch: String, baseViewModel: BaseViewModel, onApiResult: (Postcode?) -> Unit
) {
    val postCodeResource = baseViewModel.getPostCode.observeAsState()
    LaunchedEffect(Unit) {
        baseViewModel.fetchPostCodeListApi(postcodeSearch)
    }
    postCodeResource.value?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data)
            }

            ResourceStatus.ERROR -> {
                onApiResult(null)
            }

            ResourceStatus.LOADING -> {}

        }
    }
}

/**
 * Removes every run of whitespace, then trims characters at or below a space from both ends, and
 * requires at least three characters. For example, " A 1 " becomes "A1" and is rejected, while "a
 * b c" becomes "abc" and is accepted.
 */
fun isValid(postcodeSearch:String?):Boolean{
    val postCodeValue =  postcodeSearch.toNonNullString().replace("\\s+".toRegex(), "").trim { it <= ' ' }
    return postCodeValue != "" && postCodeValue.length >= 3
}
