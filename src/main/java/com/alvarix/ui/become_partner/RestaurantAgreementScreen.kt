/*
 * Agreement screen for the partner request. Ticking the checkbox or its label sets isAccepted, and
 * only then does the bottom button open a confirmation dialog. Confirming calls
 * callBecomePartnerApi on the BaseViewModel, whose becomePartner LiveData is observed as state. A
 * LaunchedEffect keyed on that state navigates on SUCCESS or shows a toast on ERROR, while the
 * button shows its loading state during LOADING. All sizes are multiplied by the design scale.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * Last step of the partner sign-up: the owner accepts the agreement and the request, with the logo
 * and menu files picked before, is sent. On success the sign-up steps leave the back stack and the
 * thank-you screen follows.
 */
@Composable
fun RestaurantAgreementScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    navController: NavController,
    partner: BecomePartner?
) {
    // Captured for the toasts shown from the effect and from the button's click handler.
    val context = LocalContext.current
    // Held with remember, so it starts unticked each time the screen enters composition and is
    // lost if the activity is recreated.
    var isAccepted by remember { mutableStateOf(false) }
    // Set only by the Accept & Submit button when isAccepted is true; the dialog's dismiss and
    // confirm both clear it.
    var showConfirmDialog by remember { mutableStateOf(false) }
    // Null until the LiveData holds a value; every read below uses ?. so a null response behaves
    // like no request.
    val becomePartnerResponse by baseViewModel.becomePartner.observeAsState()

    // Each new result of the request is handled once
    LaunchedEffect(becomePartnerResponse) {
        // A null response and LOADING both fall into the empty else branch, so only the two final
        // states act.
        when (becomePartnerResponse?.status) {
            // Navigation happens from the effect, not from the dialog, so it waits for the request
            // result.
            ResourceStatus.SUCCESS -> navController.navigate(NavigationItem.SuccessPartnerScreen.route) {
                // The inclusive pop removes CheckForLookUpScreen and every entry above it. For
                // example, with CheckForLookUpScreen followed by two later screens, all three are
                // removed before SuccessPartnerScreen is pushed, so back from there skips them.
                popUpTo(NavigationItem.CheckForLookUpScreen.route) { inclusive = true }
            }

            // The error message may be null and is passed through toNonNullString before the
            // toast.
            ResourceStatus.ERROR -> context.showCustomToast(becomePartnerResponse?.message.toNonNullString())
            else -> {}
        }
    }

    // Sizes below multiply by scale; with scale 1.5 the content's 20 dp horizontal padding becomes
    // 30 dp.
    WithDesignScale { scale ->
        if (showConfirmDialog) {
            // On confirm the dialog closes first; with a null partner nothing is sent and no
            // message appears, and the screen just stays.
            ConfirmationDialog(
                scale,
                message = "Send your request to become a partner?",
                buttonText = "Send",
                onDismiss = { showConfirmDialog = false },
                onConfirm = {
                    showConfirmDialog = false
                    partner?.let { baseViewModel.callBecomePartnerApi(it) }
                }
            )
        }
        // The header and button bar stay fixed while the content column, padded by innerPadding,
        // scrolls between them.
        Scaffold(
            topBar = {
                Column(modifier = modifier.background(white)) {
                    // Back pops only the top entry, returning to the previous screen.
                    HeaderViewWithCenterTitleAndBack(
                        scale,
                        modifier = modifier.padding(horizontal = (12 * scale).dp),
                        title = "Restaurant Agreement",
                        textAlign = TextAlign.Start,
                        onBackClick = { navController.popBackStack() },
                        fontSize = 20.sp * scale
                    )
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
                    // An unticked box gives a toast instead of the dialog; while status is LOADING
                    // the button is given isLoading true.
                    AppThemeButton(
                        scale,
                        onClick = {
                            if (isAccepted) showConfirmDialog = true
                            else context.showCustomToast("Please accept the restaurant agreement")
                        },
                        text = "Accept & Submit",
                        contentPadding = PaddingValues(horizontal = (40 * scale).dp, vertical = (15 * scale).dp),
                        fontSize = 14.sp * scale,
                        isLoading = becomePartnerResponse?.status == ResourceStatus.LOADING
                    )
                }
            },
            containerColor = offWhite
        ) { innerPadding ->
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = (20 * scale).dp, vertical = (24 * scale).dp)
            ) {
                CommonTextViewSize16(
                    text = "Partner agreement",
                    fontSize = 20.sp * scale,
                    fontWeight = FontWeight(600)
                )
                // Static agreement text in a white rounded card, padded inside by 16 * scale.
                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = (12 * scale).dp)
                        .background(white, RoundedCornerShape((16 * scale).dp))
                        .padding((16 * scale).dp),
                    text = "Your restaurant is listed on our platforms free of charge, with no contract, " +
                            "rental or sign-up fee. We charge a 5% commission on the orders you receive " +
                            "through our platforms and through the website and app we provide for you. " +
                            "The order management device, if chosen, is a one off payment. One of our " +
                            "agents will contact you to confirm your details before your store goes live.",
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale
                )
                Row(
                    modifier = modifier.padding(top = (24 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Sized to 14 * scale; its change callback writes the new checked value
                    // straight into isAccepted.
                    Checkbox(
                        checked = isAccepted,
                        onCheckedChange = { isAccepted = it },
                        modifier = modifier.size((14 * scale).dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = primaryColor,
                            uncheckedColor = colorResource(id = R.color.grey_BBBBBB)
                        )
                    )
                    // The label toggles isAccepted as well; the null interaction source and
                    // indication give no ripple on tap.
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(start = (15 * scale).dp)
                            .weight(1f)
                            .clickable(interactionSource = null, indication = null) { isAccepted = !isAccepted },
                        text = "I have read and accept the restaurant agreement",
                        fontSize = 12.sp * scale,
                        fontWeight = FontWeight(500),
                        lineHeight = 21.sp * scale
                    )
                }
            }
        }
    }
}
