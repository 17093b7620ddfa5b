/*
 * Collects a partner applicant's first name, last name, email address and phone number as step 3
 * of a progress header. When Next is tapped, it validates them, writes them onto the given
 * BecomePartner object and navigates to the received-order route, with the result of that object's
 * passAsArgument() appended. The four field values live in saveable state. The isError flag is set
 * only by the Next tap, and together with each field's own value it decides which error message
 * shows under that field. All sizes are multiplied by the scale factor from WithDesignScale.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.passAsArgument

/**
 * becomePartner is nullable; when it is null, the safe calls skip all four field assignments, but
 * the navigate call still runs.
 */
@Composable
fun PersonalDetailScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
    becomePartner: BecomePartner?
) {
    // rememberSaveable keeps the typed text through recreation such as rotation. All four fields
    // start empty, so nothing is prefilled from becomePartner.
    var name by rememberSaveable { mutableStateOf("") }
    var lastName by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var mobileNo by rememberSaveable { mutableStateOf("") }
    // This uses plain remember, so isError goes back to false after recreation. Typing never
    // clears it; error lines hide because each one also requires its own field to be empty or
    // invalid.
    var isError by remember { mutableStateOf(false) }

    // Every dp and sp below is multiplied by scale; for example, with scale 1.5 the 12 dp
    // horizontal header padding becomes 18 dp.
    WithDesignScale { scale ->
    Scaffold(
        topBar = {
            Column(modifier = modifier.background(color = white, shape = RectangleShape)) {
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    title = "Your Details",
                    modifier = modifier.padding(horizontal = (12 * scale).dp),
                    fontSize = 20.sp * scale,
                    onBackClick = { navController.navigateUp() }
                )
                // currentStep = 3 marks this screen as the third step in the progress bar, and
                // showButton = false hides that view's own button.
                BottomViewWithProgress(scale, showButton = false, currentStep = 3)
            }
        },
        bottomBar = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.white), shape = RectangleShape)
                    .padding(top = (12 * scale).dp, bottom = (20 * scale).dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The enable rule leaves out lastName and the phone length. With name, email and
                // phone filled but last name empty, the button is enabled, and tapping it sets
                // isError and shows the last-name message.
                val nextButtonEnable =
                    name.isNotEmpty() && mobileNo.isNotEmpty() && email.isNotEmpty()
                // isError is recomputed on every tap from the current values. A 14-character phone
                // such as 12345678901234 fails because 14 >= 14, while an 8-character one such as
                // 12345678 passes.
                AppThemeButton(
                    scale,
                    onClick = {
                        // a phone number needs 8 to 13 characters
                        isError = name.isEmpty() || mobileNo.isEmpty() ||
                                email.isEmpty() || lastName.isEmpty() || mobileNo.length < 8 || mobileNo.length >= 14
                        if (!isError) {
                            // These writes change the shared BecomePartner object before the route
                            // is built, so passAsArgument() on the next lines sees the new values.
                            // Moving the navigate call above them would send the old values.
                            becomePartner?.first_name = name
                            becomePartner?.surname = lastName
                            becomePartner?.email = email
                            becomePartner?.phone = mobileNo
                            // The destination route is the ReceivedOrderScreen route string joined
                            // directly to the serialized partner data.
                            navController.navigate(
                                NavigationItem.ReceivedOrderScreen.route
                                        + becomePartner?.passAsArgument()
                            )
                        }
                    },
                    text = stringResource(R.string.next),
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(horizontal = (40 * scale).dp, vertical = (15 * scale).dp),
                    fontSize = 14.sp * scale,
                    enabled = nextButtonEnable
                )
            }
        },
        containerColor = offWhite
    ) { innerPadding ->
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(top = (12 * scale).dp)
        ) {
            // weight(1f) lets this form column fill the height left in the outer column after its
            // 12 dp top padding.
            Column(
                modifier = modifier
                    .weight(1f)
                    .padding(horizontal = (20 * scale).dp)
            ) {
                CommonTextViewSize16(
                    modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                    text = "First Name",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600)
                )
                // The trailing lambda is the value-change callback. Its write to name triggers
                // recomposition, which also updates nextButtonEnable. Input is not trimmed, so a
                // name made only of spaces counts as not empty.
                CommonTextField(
                    scale,
                    modifier =
                    modifier
                        .fillMaxWidth()
                        .background(color = white, shape = RoundedCornerShape((40 * scale).dp)),
                    hint = "Enter your first name",
                    value = name,
                    fontSize = 14.sp * scale,
                    shape = RoundedCornerShape((40 * scale).dp)
                ) {
                    name = it
                }
                // Once the user types any character, this message hides even though isError is
                // still true from the last tap.
                if (isError && name.isEmpty()) {
                    ErrorTextView(
                        scale,
                        text = "Please enter your first name"
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                    text = "Last Name",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600)
                )
                CommonTextField(
                    scale,
                    modifier =
                    modifier
                        .fillMaxWidth()
                        .background(color = white, shape = RoundedCornerShape((40 * scale).dp)),
                    hint = "Enter your last name",
                    value = lastName,
                    fontSize = 14.sp * scale,
                    shape = RoundedCornerShape((40 * scale).dp)
                ) {
                    lastName = it
                }
                // lastName is checked only on the Next tap, since it has no effect on the enabled
                // state.
                if (isError && lastName.isEmpty()) {
                    ErrorTextView(
                        scale,
                        text = "Please enter your last name"
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                    text = "Email address",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600)
                )
                CommonTextField(
                    scale,
                    modifier =
                    modifier
                        .fillMaxWidth()
                        .background(color = white, shape = RoundedCornerShape((40 * scale).dp)),
                    hint = "Enter your email address",
                    value = email,
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    shape = RoundedCornerShape((40 * scale).dp)
                ) {
                    email = it
                }
                // Only emptiness is checked for email; any non-empty text passes, whatever its
                // format.
                if (isError && email.isEmpty()) {
                    ErrorTextView(
                        scale,
                        text = "Please enter email address"
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                    text = "Phone number",
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600)
                )
                // The Phone keyboard type sets the keyboard layout only. Characters are not
                // filtered, so any typed characters, including spaces or a plus sign, count toward
                // the 8 to 13 length rule.
                CommonTextField(
                    scale,
                    modifier =
                    modifier
                        .fillMaxWidth()
                        .background(color = white, shape = RoundedCornerShape((40 * scale).dp)),
                    hint = "Enter your phone number",
                    value = mobileNo,
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                    shape = RoundedCornerShape((40 * scale).dp)
                ) {
                    mobileNo = it
                }
                // The two branches exclude each other: an empty field shows the "enter" message,
                // and otherwise a length outside 8 to 13 shows the resource message. The length
                // test here repeats the one in the Next handler, so changing one without the other
                // would block navigation with no message shown, or show a message the handler does
                // not enforce.
                if (isError && mobileNo.isEmpty()) {
                    ErrorTextView(
                        scale,
                        text = "Please enter phone number"
                    )
                } else if (isError && mobileNo.isNotEmpty() && (mobileNo.length < 8 || mobileNo.length >= 14)) {
                    ErrorTextView(
                        scale,
                        text = stringResource(R.string.please_enter_valid_mobile_number)
                    )
                }
            }
        }
    }
    }
}
