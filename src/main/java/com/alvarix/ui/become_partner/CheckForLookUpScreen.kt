/*
 * Collects a business's company type, name, building number and postcode for step one of a partner
 * sign-up flow, then opens the company info screen with the collected data. A bottom-sheet picker
 * sets the company type, and that choice also switches the name field's label and hint. The
 * postcode is checked by calling getPostCodeListApi on the shared view model and reading back its
 * getPostCode LiveData. A successful lookup fills postcodeResult and a remembered BecomePartner.
 * Next is enabled only once all four texts are non-empty, and on click it copies the current
 * fields into the partner and navigates with it passed as a route argument.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.passAsArgument
import com.alvarix.utils.showCustomToast
import resource.Status

/**
 * Everything lives in local Compose state; the view model is only used for the postcode lookup and
 * its observed response, and navController handles back and forward navigation.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CheckForLookUpScreen(
    modifier: Modifier = Modifier,
    model: BaseViewModel = hiltViewModel(),
    navController: NavController,
) {
    // The fields typed or picked by the user use rememberSaveable, so they are restored after the
    // activity is recreated; postcodeResult and the flags below use plain remember and reset,
    // which leaves Next disabled until the postcode is looked up again.
    var companyType by rememberSaveable {
        mutableStateOf("")
    }
    var companyTypeIndex by rememberSaveable {
        mutableStateOf(0)
    }
    var businessNameTitle by rememberSaveable {
        mutableStateOf("Company name")
    }
    var businessNameHint by rememberSaveable {
        mutableStateOf("Enter company name")
    }

    var businessName by rememberSaveable {
        mutableStateOf("")
    }
    var buildingNo by rememberSaveable {
        mutableStateOf("")
    }
    var postCode by rememberSaveable {
        mutableStateOf("")
    }
    // Holds the display text of a successful lookup; it is empty until a SUCCESS arrives with
    // data, and that emptiness is what hides the address field and keeps Next disabled.
    var postcodeResult by remember {
        mutableStateOf("")
    }
    var isEnable by remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // Gates the response handling below, so a value the LiveData still holds is not acted on
    // unless a lookup was started from this screen.
    var isCallSearchPostCodeApi by remember {
        mutableStateOf(false)
    }
    var isLoading by remember {
        mutableStateOf(false)
    }
    // Controls whether the company type bottom sheet is composed.
    var selectCompanyDialog by remember {
        mutableStateOf(false)
    }
    // The order of this list matters: the picker reports a position in it, which is kept in
    // companyTypeIndex and passed back as selectedIndex to mark the current choice.
    val companyTypeList = remember {
        mutableStateListOf(
            "Limited Company",
            "Limited Liability Partnership",
            "Solo Trader",
            "Not Registered Company",
            "Other"
        )
    }
    // Created once per composition lifetime and mutated in place, so fields set by a lookup are
    // still there when Next is pressed.
    val partner = remember { BecomePartner() }

    // Converts the LiveData into Compose state, so each new Resource emitted by the lookup
    // triggers a recomposition that reaches the when block in the Scaffold content.
    val postcodeByIdResponse = model.getPostCode.observeAsState()

    // The scale passed to this lambda multiplies every dp and sp size on the screen; for example,
    // a 12 dp padding becomes 18 dp at scale 1.5.
    WithDesignScale { scale ->
        if (selectCompanyDialog) {
            BaseBottomSheetDialog(
                height = scale,
                title = "Company Type",
                showHeader = true,
                onDismiss = {
                    selectCompanyDialog = false
                }) {
                // The callback gets the chosen label and its position, and stores both.
                CompanyTypeDialog(
                    scale = scale,
                    list = companyTypeList,
                    selectedIndex = companyTypeIndex
                ) { value, root ->
                    companyType = value
                    companyTypeIndex = root
                    // The comparison ignores case and only these three labels switch the wording.
                    // Picking "Solo Trader" shows "Business trading name" with "Enter business
                    // name", while "Limited Company" restores "Company name".
                    if (value.equals("Solo Trader", true)
                        || value.equals("Not Registered Company", true)
                        || value.equals("Other", true)
                    ) {
                        businessNameTitle = "Business trading name"
                        businessNameHint = "Enter business name"
                    } else {
                        businessNameTitle = "Company name"
                        businessNameHint = "Enter company name"
                    }
                    // The sheet closes as soon as a type is chosen; dismissing it without a choice
                    // leaves companyType unchanged.
                    selectCompanyDialog = false
                }
            }
        }
        Scaffold(
            topBar = {
                Column(
                    modifier = modifier
                        .background(
                            white
                        )
                ) {
                    HeaderViewWithCenterTitleAndBack(
                        scale,
                        modifier = modifier
                            .padding(
                                horizontal = (12 * scale).dp
                            ),
                        title = "Your Business Details",
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController.popBackStack()
                        },
                        fontSize = 20.sp * scale
                    )
                    // Shows this screen as step 1 of the progress indicator, with its own button
                    // hidden because Next sits in the bottom bar.
                    BottomViewWithProgress(scale = scale, showButton = false, currentStep = 1)
                }
            },
            bottomBar = {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white))
                        .padding(top = (12 * scale).dp, bottom = (20 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Enabled state comes from isEnable, which is recomputed during each
                    // composition of the form column.
                    AppThemeButton(
                        scale = scale,
                        onClick = {
                            if (postcodeResult.toNonNullString() != "") {
                                // The fields are copied again here because the user may change the
                                // company type, name or building number after a lookup has already
                                // filled the partner. The postcode fields are set only by a
                                // successful lookup.
                                partner.company_type = companyType
                                partner.restaurant_name = businessName
                                partner.building_no = buildingNo
                                navController.navigate(
                                    NavigationItem.CompanyInfoScreen.route +
                                            partner.passAsArgument()
                                )
                            }
                        },
                        text = stringResource(id = R.string.next),
                        shape = RoundedCornerShape((40 * scale).dp),
                        contentPadding = PaddingValues(
                            horizontal = (40 * scale).dp,
                            vertical = (15 * scale).dp
                        ),
                        fontSize = 14.sp * scale,
                        enabled = isEnable
                    )
                }
            },
            containerColor = offWhite
        ) { innerPadding ->
            val result = postcodeByIdResponse.value

            // Handle the postcode lookup response only after a lookup was requested
            if (isCallSearchPostCodeApi)
                // A null Resource, before the first emission, and any status not listed fall
                // through to the empty branch.
                when (result?.status) {
                    // The flag stays set while loading, so the later ERROR or SUCCESS emission is
                    // still handled.
                    Status.LOADING -> {
                        isLoading = true
                    }

                    // Clearing the flag means the toast is shown once per failed lookup rather
                    // than on every later recomposition.
                    Status.ERROR -> {
                        isLoading = false
                        context.showCustomToast("Invalid Postcode")
                        isCallSearchPostCodeApi = false
                    }

                    // Only a successful lookup fills the partner's postcode object and
                    // restaurant_postcode; Next does not set them.
                    Status.SUCCESS -> {
                        isLoading = false
                        val postcode = result?.data
                        if (postcode != null) {
                            // Shows the typed postcode followed by the street from the response;
                            // for example, "AB1 2CD" with street "High Street" gives "AB1 2CD,
                            // High Street".
                            postcodeResult = postCode + ", " + postcode.street
                            partner.company_type = companyType
                            partner.restaurant_name = businessName
                            partner.building_no = buildingNo
                            partner.postcode = postcode
                            partner.restaurant_postcode = postCode
                        } else {
                            context.showCustomToast(
                                message = "Invalid Postcode"
                            )
                        }
                        // Reset whether or not data was present, so a later recomposition does not
                        // re-run this branch.
                        isCallSearchPostCodeApi = false
                    }

                    else -> {}
                }
            // Scrolls vertically so every field can be reached when the keyboard takes up space.
            Column(
                modifier = modifier
                    .padding(paddingValues = innerPadding)
                    .fillMaxSize()
                    .padding(top = (12 * scale).dp)
                    .padding(horizontal = (20 * scale).dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Recomputed on every composition, so Next follows the fields as they change.
                // Editing the postcode after a lookup clears postcodeResult, so Next stays
                // disabled until another lookup.
                isEnable = companyType.isNotEmpty() && businessName.isNotEmpty() &&
                        buildingNo.isNotEmpty() && postcodeResult.isNotEmpty()
                CommonTextViewSize16(
                    modifier = modifier
                        .padding(
                            top = (24 * scale).dp, bottom = (10 * scale).dp
                        ), text = "Company Type",
                    fontSize = 16.sp * scale
                )
                // A read-only field that only opens the company type sheet when tapped; its text
                // is the selected label, or the hint while nothing is chosen.
                CustomReadOnlyTextField(
                    scale = scale,
                    text = companyType,
                    hint = "Select Company Type"
                ) {
                    selectCompanyDialog = true
                }
                // The label follows the wording chosen for the current company type.
                CommonTextViewSize16(
                    modifier = modifier
                        .padding(
                            top = (24 * scale).dp, bottom = (10 * scale).dp
                        ), text = businessNameTitle,
                    fontSize = 16.sp * scale
                )
                // Any edit here goes straight to businessName, which feeds the Next enable check;
                // an empty value keeps Next disabled.
                CommonTextField(
                    scale = scale,
                    modifier = modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.white),
                            RoundedCornerShape((40 * scale).dp)
                        ),
                    hint = businessNameHint,
                    value = businessName,
                    singleLine = true,
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    shape = RoundedCornerShape((40 * scale).dp),
                    onValueChange = {
                        businessName = it
                    })
                CommonTextViewSize16(
                    modifier = modifier
                        .padding(
                            top = (24 * scale).dp,
                            bottom = (10 * scale).dp
                        ),
                    text = "Building number/name",
                    fontSize = 16.sp * scale
                )
                // The building number is stored as free text and only needs to be non-empty to
                // enable Next.
                CommonTextField(
                    scale = scale,
                    modifier = modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.white),
                            RoundedCornerShape((40 * scale).dp)
                        ),
                    hint = "Enter building number/name",
                    value = buildingNo,
                    singleLine = true,
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    shape = RoundedCornerShape((40 * scale).dp),
                    onValueChange = {
                        buildingNo = it
                    })
                CommonTextViewSize16(
                    modifier = modifier
                        .padding(
                            top = (24 * scale).dp,
                            bottom = (10 * scale).dp
                        ),
                    text = "Business Postcode",
                    fontSize = 16.sp * scale
                )
                // The Box overlays the lookup chip on the right end of the postcode field.
                Box(modifier = modifier.fillMaxWidth()) {
                    CommonTextField(
                        scale = scale,
                        modifier = modifier
                            .fillMaxWidth()
                            .background(
                                colorResource(id = R.color.white),
                                RoundedCornerShape((40 * scale).dp)
                            ),
                        hint = "Enter business postcode",
                        value = postCode,
                        singleLine = true,
                        fontSize = 14.sp * scale,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        shape = RoundedCornerShape((40 * scale).dp),
                        onValueChange = {
                            if (it != postCode) postcodeResult = ""
                            postCode = it
                        })
                    // While the postcode is empty, the chip is drawn in half-alpha dark grey and a
                    // tap does nothing; otherwise it uses the primary colour.
                    CommonTextViewSize14(
                        modifier = modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = (12 * scale).dp)
                            .background(
                                if (postCode.isNotEmpty()) {
                                    primaryColor
                                } else {
                                    colorResource(id = R.color.black_1C1C1C).copy(alpha = 0.5f)
                                },
                                RoundedCornerShape((20 * scale).dp)
                            )
                            .padding(horizontal = (10 * scale).dp, vertical = (4 * scale).dp)
                            .debounceClickable(500L) {
                                // The API call comes before the flag is set, and both happen in
                                // the same click handler, so the next recomposition already sees
                                // the flag when the loading or result state arrives.
                                if (postCode.isNotEmpty()) {
                                    model.getPostCodeListApi(postCode)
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
                // The address row only appears after a successful lookup, and disappears again
                // when the postcode text is edited.
                if (postcodeResult.toNonNullString() != "") {
                    CommonTextViewSize16(
                        modifier = modifier
                            .padding(
                                top = (24 * scale).dp,
                                bottom = (10 * scale).dp
                            ),
                        text = "Business address",
                        fontSize = 16.sp * scale
                    )
                    // onValueChange ignores input, so this field always shows the lookup result
                    // and typing has no effect.
                    CommonTextField(
                        scale = scale,
                        modifier = modifier
                            .fillMaxWidth()
                            .background(
                                colorResource(id = R.color.white),
                                RoundedCornerShape((40 * scale).dp)
                            ),
                        hint = "Enter business address",
                        value = postcodeResult,
                        singleLine = true,
                        fontSize = 14.sp * scale,
                        shape = RoundedCornerShape((40 * scale).dp),
                        onValueChange = {
                        })
                }
                // Extra space at the bottom so the last field can scroll clear of the bottom bar.
                MarginVertical(margin = 50, scale = scale)
            }
            // Composed after the form, so the loading indicator draws over it while a LOADING
            // status is being handled.
            if (isLoading) {
                LoadingUiComponent(scale = scale)
            }
        }
    }
}
