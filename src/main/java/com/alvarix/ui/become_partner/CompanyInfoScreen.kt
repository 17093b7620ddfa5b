/*
 * Collects the trading business details for step 2 of the partner signup flow: an optional trading
 * name, building number and postcode. The entries are written into the shared BecomePartner object
 * before the screen moves on. Typed values, the toggle, the error flag and the lookup result live
 * in remembered local state. The Lookup button asks BaseViewModel to search the postcode, and an
 * effect reacts to its getPostCode LiveData by setting loading, success and the shown address.
 * Next validates only when the toggle is on. It then copies either the typed values or the
 * restaurant's own values into the company fields and passes the object to BusinessDetailsScreen
 * as a route argument.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.BecomePartner
import com.alvarix.model.Postcode
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.offWhite
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.passAsArgument
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * becomePartner is changed in place by the Next handler. When it is null, every assignment is
 * skipped through the safe calls, but navigation still runs.
 */
@Composable
fun CompanyInfoScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    navController: NavController,
    becomePartner: BecomePartner?
) {
    // Raw text of the postcode field. Lookup sends it as typed, and it is both the prefix of the
    // shown address and the value saved as company_postcode.
    var postCode by remember {
        mutableStateOf("")
    }
    // Whether the trading details differ. It controls whether the trading fields are shown,
    // whether they are validated, and which branch of Next fills the company fields.
    var agreement by remember {
        mutableStateOf(false)
    }
    var companyName by remember {
        mutableStateOf("")
    }
    var buildingNo by remember {
        mutableStateOf("")
    }
    // Set only when Next is pressed. The messages below also re-check their field live, so typing
    // a company name hides its message while isError stays true.
    var isError by remember { mutableStateOf(false) }
    // True only after a SUCCESS response with data, and cleared whenever the postcode text changes
    // or a lookup fails. It gates the address field, the postcode validation and which Postcode
    // object is saved.
    var postcodeSuccess by remember { mutableStateOf(false) }
    // Set by the first Lookup press, and nothing shown resets it. It is one of the effect's keys,
    // so that press starts handling responses.
    var isCallSearchPostCodeApi by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // observeAsState yields null until the LiveData holds a value. The status is read through a
    // safe call, so null falls into the empty else branch.
    val postcodeByIdResponse by baseViewModel.getPostCode.observeAsState()
    // Held as a MutableState object rather than a delegated var, so it is read and written through
    // .value.
    val address = remember {
        mutableStateOf("")
    }

    // This block runs in an effect keyed on the response and the flag. A getPostCode value present
    // when the screen opens is ignored until Lookup has been pressed once on this screen. From then
    // on the flag stays true, so each new response status is handled once.
    LaunchedEffect(postcodeByIdResponse, isCallSearchPostCodeApi) {
    if (isCallSearchPostCodeApi) {
        when (postcodeByIdResponse?.status) {
            ResourceStatus.ERROR -> {
                isLoading = false
                // Clearing postcodeSuccess here makes a later Next fail postcode validation and
                // hides the address field.
                context.showCustomToast("Invalid Postcode")
                postcodeSuccess = false
            }

            ResourceStatus.LOADING -> {
                isLoading = true
            }

            // Loading is turned off before the data check, so the overlay goes away even when the
            // data is null and only the toast shows.
            ResourceStatus.SUCCESS -> {
                isLoading = false
                val p = postcodeByIdResponse?.data
                // A SUCCESS with null data leaves postcodeSuccess as it was. An edit since the
                // last good lookup will already have cleared it.
                if (p != null) {
                    postcodeSuccess = true
                    // The street is appended only when it is non-empty. For example, postCode "AB1
                    // 2CD" with street "High St" gives "AB1 2CD, High St", while a null or empty
                    // street gives just "AB1 2CD".
                    address.value = postCode + if (!p.street.isNullOrEmpty()) ", ${p.street}" else ""
                } else
                    context.showCustomToast("Invalid Postcode")
            }

            else -> {

            }
        }
    }
    }

    // WithDesignScale supplies scale, and every size below multiplies by it. With scale 1.5, for
    // example, (12 * scale).dp becomes 18.dp.
    WithDesignScale { scale ->
        Scaffold(
            topBar = {
                Column(modifier = modifier.background(white)) {
                    // Back pops the navigation stack and leaves becomePartner as it is.
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        modifier = modifier.padding(horizontal = (12 * scale).dp),
                        title = "Your Business Details",
                        textAlign = TextAlign.Start,
                        onBackClick = { navController.navigateUp() },
                        fontSize = 20.sp * scale
                    )
                    // Progress header fixed at step 2, with its own button hidden.
                    BottomViewWithProgress(scale = scale, showButton = false, currentStep = 2)
                }
            },
            bottomBar = {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white))
                        .padding(top = (12 * scale).dp, bottom = (20 * scale).dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Next computes isError before anything else. With agreement on and
                    // companyName empty, isError is true, the handler returns and the name message
                    // appears. With agreement off, isError is false whatever the fields hold, and
                    // the else branch runs.
                    AppThemeButton(
                        scale = scale,
                        text = stringResource(R.string.next),
                        contentPadding = PaddingValues((40 * scale).dp, (15 * scale).dp),
                        shape = RoundedCornerShape((40 * scale).dp),
                        fontSize = 14.sp * scale,
                        enabled = true,
                        onClick = {
                            isError = agreement && (companyName.isEmpty() || buildingNo.isEmpty() || !postcodeSuccess)
                            if (isError) return@AppThemeButton
                            if (agreement) {
                                // The company postcode comes from the last lookup response,
                                // which must have succeeded for the postCode text as it stands.
                                becomePartner?.company_name = companyName
                                // The building number is stored under the property name
                                // company_buldingno exactly as spelled here.
                                becomePartner?.company_buldingno = buildingNo
                                // Once validation has passed, postcodeSuccess is true at this
                                // point, so the latest lookup data is used. An empty Postcode() is
                                // the fallback if that data is null.
                                becomePartner?.comapnyPostcode =
                                    (if (postcodeSuccess) postcodeByIdResponse?.data else null) ?: Postcode()
                                becomePartner?.company_postcode = postCode
                            } else {
                                // With agreement off, the restaurant's own name, building number,
                                // Postcode object and postcode text become the company values. A
                                // null restaurant Postcode is replaced by an empty Postcode().
                                becomePartner?.company_name = becomePartner?.restaurant_name
                                becomePartner?.company_buldingno = becomePartner?.building_no
                                becomePartner?.comapnyPostcode =
                                    becomePartner?.postcode ?: Postcode()
                                becomePartner?.company_postcode = becomePartner?.restaurant_postcode
                            }
                            navController.navigate(NavigationItem.BusinessDetailsScreen.route + becomePartner?.passAsArgument())
                        }
                    )
                }
            },
            containerColor = offWhite
        ) { innerPadding ->

            Column(
                modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = (24 * scale).dp)
            ) {
                // weight(1.0f) lets this inner column take the height left inside the padded outer
                // column, and only this part scrolls.
                Column(
                    modifier
                        .weight(1.0f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = (20 * scale).dp)
                ) {
                    Row(
                        modifier = modifier.padding(top = (15 * scale).dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox only displays agreement. With enabled false, the toggle is
                        // driven by the text click beside it.
                        Checkbox(
                            checked = agreement,
                            onCheckedChange = { agreement = it },
                            modifier = modifier.size((14 * scale).dp),
                            enabled = false,
                            colors = CheckboxDefaults.colors(
                                checkedColor = primaryColor,
                                uncheckedColor = colorResource(id = R.color.grey_BBBBBB)
                            )
                        )
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(start = (15 * scale).dp)
                                .weight(1.0f)
                                .clickable(interactionSource = null, indication = null) {
                                    // The click is registered with no interaction source and no
                                    // indication, so pressing the label flips agreement without a
                                    // ripple.
                                    agreement = !agreement
                                },
                            text = "Is the trading name different from company name?",
                            fontSize = 10.sp * scale,
                            fontWeight = FontWeight(500),
                            lineHeight = 21.sp * scale,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The fields below leave the layout when agreement is off. Their remembered
                    // values stay, and they reappear if the toggle is turned back on.
                    if (agreement) {
                        CommonTextViewSize16(
                            text = "Business trading name",
                            modifier = modifier.padding(
                                top = (24 * scale).dp,
                                bottom = (10 * scale).dp
                            ),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600)
                        )
                        CommonTextField(
                            scale = scale,
                            value = companyName,
                            hint = "Enter Company Name",
                            modifier = modifier
                                .fillMaxWidth()
                                .background(white, RoundedCornerShape((40 * scale).dp)),
                            singleLine = true,
                            fontSize = 14.sp * scale,
                            shape = RoundedCornerShape((40 * scale).dp),
                            onValueChange = {
                                companyName = it
                            }
                        )

                        // Shown only after a failed Next, and only while the name is still empty.
                        if (isError && companyName.isEmpty()) {
                            ErrorTextView(scale = scale, text = "Please enter company name")
                        }

                        CommonTextViewSize16(
                            text = "Trading building number/name",
                            modifier = modifier.padding(
                                top = (24 * scale).dp,
                                bottom = (10 * scale).dp
                            ),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600)
                        )
                        CommonTextField(
                            scale = scale,
                            value = buildingNo,
                            hint = "Enter Registered Building Number",
                            modifier = modifier
                                .fillMaxWidth()
                                .background(white, RoundedCornerShape((40 * scale).dp)),
                            singleLine = true,
                            fontSize = 14.sp * scale,
                            shape = RoundedCornerShape((40 * scale).dp),
                            onValueChange = {
                                buildingNo = it
                            }
                        )
                        // Same rule as the company name message, applied to the building number.
                        if (isError && buildingNo.isEmpty()) {
                            ErrorTextView(scale = scale, text = "Please enter registered building number")
                        }
                        CommonTextViewSize16(
                            text = "Trading business postcode",
                            modifier = modifier.padding(
                                top = (24 * scale).dp,
                                bottom = (10 * scale).dp
                            ),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600)
                        )
                        // The Box stacks the Lookup label over the end of the text field.
                        Box(modifier = modifier.fillMaxWidth()) {
                            // postcodeSuccess is cleared only when the text really changes. A
                            // lookup result therefore never validates a different postcode, and
                            // the address field hides until a new lookup succeeds.
                            CommonTextField(
                                scale = scale,
                                value = postCode,
                                modifier = modifier
                                    .fillMaxWidth()
                                    .background(white, RoundedCornerShape((40 * scale).dp)),
                                hint = "Enter trading business postcode",
                                singleLine = true,
                                fontSize = 14.sp * scale,
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                shape = RoundedCornerShape((40 * scale).dp),
                                onValueChange = {
                                    if (it != postCode) postcodeSuccess = false
                                    postCode = it
                                }
                            )
                            // Lookup button drawn over the end of the postcode field
                            CommonTextViewSize14(
                                modifier = modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = (12 * scale).dp)
                                    .background(
                                        if (postCode.length > 0) primaryColor
                                        else colorResource(id = R.color.black_1C1C1C).copy(alpha = 0.5f),
                                        RoundedCornerShape((20 * scale).dp)
                                    )
                                    .padding(horizontal = (10 * scale).dp, vertical = (4 * scale).dp)
                                    .debounceClickable(500L) {
                                        // An empty postcode does nothing. Otherwise the request is
                                        // made first and then the flag is set. Because the flag is
                                        // an effect key, the first press restarts the effect, and
                                        // the effect reads whatever getPostCode holds at that
                                        // point.
                                        if (postCode.length > 0) {
                                            baseViewModel.getPostCodeListApi(postCode)
                                            isCallSearchPostCodeApi = true
                                        }
                                    },
                                text = "Lookup Address",
                                fontSize = 10.sp * scale,
                                color = white,
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroySemiFont
                            )
                        }
                        // This depends only on postcodeSuccess. Text that was typed but never
                        // looked up, or whose lookup failed, still shows the message.
                        if (isError && !postcodeSuccess) {
                            ErrorTextView(scale = scale, text = "Please enter registered postcode")
                        }
                        // Fixed 24-unit gap, scaled, between the postcode block and the address.
                        MarginVertical(24, scale)

                        // The address field appears only after a successful lookup. Its empty
                        // onValueChange drops every keystroke, so it shows the looked-up address
                        // unchanged.
                        if (postcodeSuccess)
                            CommonTextField(
                                scale = scale,
                                modifier = modifier
                                    .fillMaxWidth()
                                    .background(white, RoundedCornerShape((40 * scale).dp)),
                                value = address.value,
                                hint = "",
                                singleLine = true,
                                fontSize = 14.sp * scale,
                                shape = RoundedCornerShape((40 * scale).dp),
                                onValueChange = {},
                            )
                    }
                }
            }
            // Drawn after the content Column inside the Scaffold content slot, so the loading
            // component is placed over the form while a lookup is LOADING.
            if (isLoading) {
                LoadingUiComponent(scale)
            }
        }
    }
}
