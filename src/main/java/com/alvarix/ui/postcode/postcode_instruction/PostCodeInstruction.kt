/*
 * Shows the postcode onboarding screen and gets a postcode either from the device location or by
 * sending the user to manual entry. A tap on the location button checks fine location permission
 * and asks for it if it is missing, then goes through enableGPS. Either route ends by setting
 * isCurrentLocation, which starts a one-shot location lookup. The lookup reverse-geocodes the fix
 * and, for a postal code of three or more characters, asks baseViewModel for matching postcodes
 * and sets isCallSearchPostCodeApi. While that flag is set, the result is read from the
 * getPostCode LiveData and through searchPostcode. A usable postcode is saved to preferences and
 * the app moves to the home page; other results open the error dialog.
 */
package com.alvarix.ui.postcode.postcode_instruction

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.my_addresses.enableGPS
import com.alvarix.ui.postcode.postcode.searchPostcode
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyLocation
import com.alvarix.utils.PermissionDialog
import com.alvarix.utils.getAddressByLocation
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * baseViewModel defaults to the Hilt-provided instance, so the getPostCodeListApi call and the
 * getPostCode LiveData observed below come from the same view model.
 */
@Composable
fun PostCodeInstruction(
    navController: NavController,
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    // Every size below is a design value multiplied by scale; with a scale of 1.5, the 50 top
    // padding becomes 75dp.
    WithDesignScale { scale ->
        Column(
            modifier = modifier
                .background(white)
                .padding(top = (50 * scale).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val context = LocalContext.current
            // Receives the chosen postcode through saveCurrentPostcode before the screen navigates
            // to the home page.
            val preferences = MyApp.getPreferences()
            // Holds the postal code taken from the last geocoded location, and is the query that
            // searchPostcode is called with.
            var postCodeSearch by remember { mutableStateOf("") }
            // True from the moment the postcode request is sent until a success or error result is
            // handled; both result readers below run only while it is set.
            var isCallSearchPostCodeApi by remember {
                mutableStateOf(false)
            }
            // This flag and isCurrentLocation use rememberSaveable, so they survive activity
            // recreation, while the flags kept with remember start again from false.
            var showPermissionDialog by rememberSaveable {
                mutableStateOf(false)
            }
            var isCurrentLocation by rememberSaveable {
                mutableStateOf(false)
            }
            var openAlertDialog by remember {
                mutableStateOf(false)
            }
            // Spans the whole location sequence, from enabling location to the end of the postcode
            // search, and disables the location button while it is true.
            var showPostcodeLoader by remember {
                mutableStateOf(false)
            }
            // observeAsState yields null until the LiveData holds a value; the let below skips the
            // block in that case.
            val getPostCode = baseViewModel.getPostCode.observeAsState()

            // Statuses other than success and error fall to the empty branch and leave the flag
            // set, so the next emission is checked again.
            if(isCallSearchPostCodeApi){
                getPostCode.value?.let {
                    when(it.status){
                        ResourceStatus.SUCCESS->{
                            // Clearing the flag first stops this block and the searchPostcode call
                            // inside the button from handling the same result again on later
                            // recompositions.
                            isCallSearchPostCodeApi = false
                            val model = it.data
                            // Both null data and a blank post_code end in the error dialog instead
                            // of navigation.
                            if (model!=null){
                                if (model?.post_code.toNonNullString()!="") {
                                    preferences.saveCurrentPostcode(model)
                                    // popUpTo with inclusive removes this screen from the back
                                    // stack, so pressing back on the home page does not return
                                    // here.
                                    navController.navigate(NavigationItem.HOMEPAGE.route) {
                                        popUpTo(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                            inclusive = true
                                        }
                                    }
                                }else{
                                    openAlertDialog = true
                                }
                            }else{
                                openAlertDialog = true
                            }
                        }
                        ResourceStatus.ERROR->{
                            openAlertDialog = true
                            isCallSearchPostCodeApi = false
                        }
                        else->{}
                    }
                }
            }

            // Passed to enableGPS, which can launch an IntentSender through it. Only RESULT_OK
            // starts the lookup; any other result leaves both flags unchanged and the button
            // enabled.
            val locationResultLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult(),
                    onResult = { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            showPostcodeLoader = true
                            isCurrentLocation = true
                        }
                    })
            // permission launcher
            val permissionLauncher =
                rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission(),
                    onResult = { isAllowed ->
                        if (isAllowed) {
                            // The trailing lambda sets the same two flags as an OK result from
                            // locationResultLauncher, so both ways of turning location on lead to
                            // the same lookup.
                            enableGPS(context, locationResultLauncher) {
                                showPostcodeLoader = true
                                isCurrentLocation = true
                            }
                        } else {
                            // When the user clicks on ‘Deny’.
                            showPermissionDialog = true
                        }
                    })
            // Shown only after the permission request is denied; dismissing it clears the flag,
            // and the next tap requests permission again.
            if(showPermissionDialog){
                PermissionDialog(scale, context = context, showDialog = true, dismiss = {
                    showPermissionDialog = false
                },
                    dialogTitle = "Location permission required",
                    dialogContent = "To access your current postcode we require your location permission, Please allow to continue."
                )
            }
            // The lookup is started once by an effect while this flag is true. The callback clears
            // it whether or not a location arrived.
            if(isCurrentLocation){
                // With Unit as the key, the effect restarts only when this if leaves and re-enters
                // composition, that is, after isCurrentLocation has gone false and then true
                // again.
                LaunchedEffect(Unit) {
                try {
                    MyLocation(
                    ).getLocation(
                        context, object : MyLocation.LocationResult() {
                            override fun gotLocation(location: Location?) {
                                location?.apply {
                                    // A null result here skips the search entirely, and the flag
                                    // reset below then lets the loader clear.
                                    val addresses =
                                        context.getAddressByLocation(latitude, longitude)
                                    addresses?.apply {
                                        // A postal code of "AB12" passes and starts a search; an
                                        // empty code or one of two characters such as "AB" starts
                                        // nothing.
                                        if (postalCode.toNonNullString()!="" && postalCode.length>=3){
                                            postCodeSearch = postalCode
                                            baseViewModel.getPostCodeListApi(postCodeSearch)
                                            // Setting this flag keeps the loader up through the
                                            // search, because the loader is cleared only when both
                                            // this flag and isCurrentLocation are false.
                                            isCallSearchPostCodeApi = true
                                        }
                                    }
                                }
                                // Runs whether or not a location or postal code was found, so the
                                // effect leaves composition and a later tap can start a new
                                // lookup.
                                isCurrentLocation = false
                            }
                        })
                }catch (e:Exception){
                    // Clearing the flag ends this lookup after it throws, so the next tap can
                    // start a new one.
                    e.printStackTrace()
                    isCurrentLocation = false
                    context.showCustomToast("Sorry, we couldn't find your location.")
                }
                }
            }
            // The loader is cleared once no lookup or search is pending.
            if (showPostcodeLoader && !isCurrentLocation && !isCallSearchPostCodeApi) {
                // Example: the location has no postal code, so isCurrentLocation ends false and
                // isCallSearchPostCodeApi was never set; the loader drops on that recomposition
                // and the button is enabled again.
                showPostcodeLoader = false
            }
            Image(
                painter = painterResource(id = R.drawable.ic_location_inst),
                contentDescription = "",
                modifier = modifier.height((288 * scale).dp),
            )

            CommonTextViewSize14(
                text = stringResource(id = R.string.let_us_in),
                fontSize = 14.sp * scale,
                lineHeight = 21.sp * scale,
                modifier = modifier
                    .padding(top = (31 * scale).dp)
                    .alpha(0.5f),
            )

            // Only ACCESS_FINE_LOCATION is checked and requested. The button is disabled while the
            // loader shows, so a second lookup cannot start on top of a running one.
            Button(
                onClick = {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        enableGPS(context, locationResultLauncher) {
                            showPostcodeLoader = true
                            isCurrentLocation = true
                        }
                    } else {
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                },
                modifier = modifier
                    .padding(horizontal = (20 * scale).dp)
                    .padding(top = (31 * scale).dp)
                    .fillMaxWidth()
                    .height((50 * scale).dp)
                    .background(primaryColor, RoundedCornerShape((40 * scale).dp)),
                enabled = !showPostcodeLoader
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // While the loader is on, the spinner replaces the location icon and label.
                    if(showPostcodeLoader){
                        CircularProgressIndicator(
                            modifier = modifier
                                .size((20 * scale).dp)
                                .padding(top = (5 * scale).dp)
                                .fillMaxHeight()
                                .align(Alignment.CenterVertically),
                            color = Color.White,
                            strokeWidth = (4 * scale).dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    }else{
                        Image(painter = painterResource(id = R.drawable.ic_location_), contentDescription ="")
                        CommonTextViewSize16(
                            text = stringResource(id = R.string.user_current_location),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(500),
                            color = white,
                            fontFamily = fredokaNormalFont,
                            modifier = modifier.padding(start = (10 * scale).dp)
                        )
                    }
                    // searchPostcode gets the same query the view model was already called with.
                    // Its callback clears the flag and then saves and navigates as the LiveData
                    // branch does. A null postcode only clears the flag, with no dialog, and the
                    // loader then drops.
                    if (isCallSearchPostCodeApi) {
                        searchPostcode(postCodeSearch, baseViewModel, onApiResult = { postcode ->
                            isCallSearchPostCodeApi = false
                            if (postcode != null) {
                                if (postcode.post_code.toNonNullString() != "") {
                                    preferences.saveCurrentPostcode(postcode)
                                    navController.navigate(NavigationItem.HOMEPAGE.route) {
                                        popUpTo(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                            inclusive = true
                                        }
                                    }
                                } else {
                                    openAlertDialog = true
                                }
                            }
                        })
                    }
                    // The dialog stays until dismissed, and no navigation happens while it is
                    // shown.
                    if (openAlertDialog) {
                        ErrorDialog(
                            scale,
                            message = "Oops! That doesn't look like a valid postcode. Please check and try again.",
                            onDismiss = {
                                openAlertDialog = false
                            })
                    }
                }

            }
            // The weights 1, 0.3 and 1 give the "or" label 0.3/2.3, about 13%, of the row width
            // left after padding, with the two dividers splitting the rest evenly.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = (46 * scale).dp, top = (25 * scale).dp, end = (46 * scale).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalDivider(
                    modifier = modifier.weight(1f),
                    thickness = (1 * scale).dp,
                    color = grey,
                )
                Text(
                    text = stringResource(id = R.string.or),
                    modifier = modifier
                        .weight(0.3f)
                        .alpha(0.5f),
                    color = mateBlack, fontSize = 14.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Center)
                HorizontalDivider(
                    modifier = modifier.weight(1f),
                    thickness = (1 * scale).dp,
                    color = grey
                )
            }
            // Navigates without popUpTo, so this screen stays on the back stack and back from
            // manual entry returns here.
            OutlinedButton(
                onClick = {
                    navController.navigate(NavigationItem.POST_CODE.route) {
                    }
                },
                modifier = modifier
                    .padding(horizontal = (20 * scale).dp)
                    .padding(top = (31 * scale).dp)
                    .fillMaxWidth()
                    .height((50 * scale).dp),
                shape = RoundedCornerShape((40 * scale).dp),
                border = BorderStroke((1 * scale).dp, primaryColor)
            ) {
                CommonTextViewSize14(
                    text = stringResource(id = R.string.enter_location_manually),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(500),
                    color = primaryColor,
                    lineHeight = 21.sp * scale,
                    fontFamily = fredokaNormalFont,
                    modifier = modifier.padding(start = (10 * scale).dp),
                )
            }
        }
    }
}
