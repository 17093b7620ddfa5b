/*
 * Shows a bottom sheet that collects a name, email address and phone number for a table
 * reservation, checks them when Continue is pressed, and then either hands the values back to the
 * caller or opens TableBookingPage2 with them. All form state lives in remembered state inside the
 * composable. The isError flag keeps every error message hidden until the first Continue press.
 * After that, the messages are recomputed on each recomposition, so they appear or disappear as
 * the user edits. TableBookingPage2 is composed next to this sheet rather than in its place, and
 * its dismiss callback only clears nextPage.
 */
package com.alvarix.ui.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.CommonButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.isEmail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.lightgrey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white

/**
 * With the default sheetState, skipPartiallyExpanded = true makes the sheet either fully expanded
 * or hidden, with no half-open stop in between.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingPage1(
    navHostController: NavHostController? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    restaurantId: String,
    restaurantName: String,
    customerName: String? = null,
    customerEmail: String? = null,
    customermobileno: String? = null,
    seatsnos: Int,
    fromPreview: Boolean = false,
    onDismiss: () -> Unit = {},
    onCustomerUpdate: (name: String, email: String, phone: String) -> Unit = { name, email, phone -> },
    modifier: Modifier = Modifier,
) {
    // Nothing ever writes this value, because it is a read-only delegate, so the progress bar
    // always stays 30 percent filled.
    val progress by remember { mutableFloatStateOf(0.3f) }
    // The remember blocks have no keys, so the customer parameters seed the fields only on first
    // composition. Later changes to those arguments do not overwrite what the user has typed.
    var name by remember { mutableStateOf(customerName.toNonNullString()) }
    var email by remember { mutableStateOf(customerEmail.toNonNullString()) }
    // Holds the text shown under the email field. Its starting value is never displayed, because
    // errors only show once Continue has set isError, and every Continue press rewrites this
    // message.
    var emailErrorMessage by remember { mutableStateOf(customerEmail.toNonNullString()) }
    var phone by remember { mutableStateOf(customermobileno.toNonNullString()) }
    // When true, the second booking page is composed; it is set only by a Continue press outside
    // preview mode.
    var nextPage by remember { mutableStateOf(false) }
    // Stays false until the first Continue press, which keeps all the field error messages hidden
    // while the user fills in the form for the first time.
    var isError by remember { mutableStateOf(false) }

    // The page receives the current name, email and phone on every recomposition, so it sees any
    // later edits made on this sheet. Its dismiss callback returns to this form without clearing
    // the form's fields.
    if (nextPage) {
        TableBookingPage2(navController = navHostController,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            seatsnos = seatsnos,
            receivedCustomerName = name,
            receivedCustomerEmail = email,
            receivedCustomerPhone = phone,
            onDismiss = {
                nextPage = false
            })
    }

    // The scale passed in here multiplies every dp and sp size below, so spacing and text sizes
    // grow or shrink together.
    WithDesignScale { scale ->
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp),
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            scrimColor = Color.Black.copy(alpha = 0.5f),
        ) {
            // imePadding lifts the content above the soft keyboard, and navigationBarsPadding
            // keeps the Continue button clear of the system navigation bar.
            Box(
                modifier = Modifier.fillMaxSize().imePadding().navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                // The sheet's container is transparent, so this white background with rounded top
                // corners forms the visible sheet. verticalScroll keeps the lower fields reachable
                // when the keyboard takes up space.
                Column(
                    modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .background(
                            Color.White,
                            RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
                        )
                ) {
                    // The back icon is hidden and the end icon is shown, and onBackClick closes
                    // the sheet through the caller's onDismiss.
                    HeaderViewWithCenterTitleAndBack(
                        scale,
                        modifier = modifier.padding(start = (20 * scale).dp, end = (20 * scale).dp),
                        title = "Reserve a table",
                        showEndIcon = true,
                        showBackIcon = false,
                        onBackClick = { onDismiss() },
                        fontSize = 24.sp * scale,
                    )

                    Column(
                        modifier = modifier.padding(
                            start = (20 * scale).dp,
                            top = (8 * scale).dp,
                            end = (20 * scale).dp
                        )
                    ) {
                        CommonTextViewSize16(
                            modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                            text = stringResource(R.string.name),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600),
                        )

                        CommonTextField(
                            scale,
                            modifier = modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(R.color.grey_F8F8F8),
                                    RoundedCornerShape((40 * scale).dp)
                                ),
                            hint = stringResource(R.string.enter_your_name),
                            value = name.toNonNullString(),
                            singleLine = true,
                            fontSize = 14.sp * scale,
                            shape = RoundedCornerShape((40 * scale).dp),
                            onValueChange = { name = it }
                        )

                        // Shown only after a failed Continue press while the name is still empty.
                        // It disappears as soon as the user types a character, because the
                        // condition is checked again on recomposition.
                        if (isError && name.toNonNullString() == "") {
                            ErrorTextView(scale, text = "Please enter name")
                        }

                        CommonTextViewSize16(
                            modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                            text = stringResource(R.string.email_address),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600)
                        )
                        CommonTextField(
                            scale,
                            modifier = modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(R.color.grey_F8F8F8),
                                    RoundedCornerShape((40 * scale).dp)
                                ),
                            hint = stringResource(R.string.enter_your_email_address),
                            value = email,
                            singleLine = true,
                            fontSize = 14.sp * scale,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email, imeAction = ImeAction.Next
                            ),
                            shape = RoundedCornerShape((40 * scale).dp),
                            onValueChange = { email = it }
                        )

                        // Two cases are covered. If a required field was empty at the last
                        // Continue press, the message was cleared, so the text falls back to
                        // "Please enter email address", which appears only while the email is
                        // empty. If all fields were filled but the email failed isEmail, the text
                        // shows "Please enter valid email address" until the email passes isEmail.
                        if (isError && (email.length == 0 || (emailErrorMessage.toNonNullString() != "" && !isEmail(email)))) {
                            ErrorTextView(
                                scale,
                                text = if (emailErrorMessage.toNonNullString() == "") "Please enter email address" else emailErrorMessage
                            )
                        }

                        CommonTextViewSize16(
                            modifier = modifier.padding(top = (24 * scale).dp, bottom = (10 * scale).dp),
                            text = stringResource(R.string.phone_number),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600)
                        )
                        CommonTextField(
                            scale,
                            modifier = modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(R.color.grey_F8F8F8),
                                    RoundedCornerShape((40 * scale).dp)
                                ),
                            hint = stringResource(R.string.enter_your_phone_number),
                            value = phone.toNonNullString(),
                            singleLine = true,
                            fontSize = 14.sp * scale,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
                            ),
                            shape = RoundedCornerShape((40 * scale).dp),
                            onValueChange = { phone = it },
                        )

                        // This check and the range check below it never both show, because one
                        // needs an empty phone and the other needs a non-empty one.
                        if (isError && phone.toNonNullString() == "") {
                            ErrorTextView(scale, text = "Please enter mobile number")
                        }
                        // Length counts every character, including any "+" or spaces. For example,
                        // "1234567" (7 characters) shows this error, while "+911234567890" (13
                        // characters) passes.
                        if (isError && phone.toNonNullString() != "" && phone.toNonNullString() != "" && phone.length !in (8..13)) {
                            ErrorTextView(scale, text = "Please enter valid mobile number")
                        }

                        // Adds 30 units of scaled space between the last field and the progress
                        // bar.
                        MarginVertical(30, scale)
                    }

                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = modifier.fillMaxWidth(),
                        color = primaryColor,
                        trackColor = lightgrey,
                    )

                    Card(
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                    ) {
                        MarginVertical(20, scale)
                        Row(
                            modifier = modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .padding(horizontal = (16 * scale).dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This empty text fills the left slot of the SpaceBetween row, which
                            // pushes the Continue button to the right edge.
                            CommonTextViewSize16(
                                text = "",
                                fontSize = 16.sp * scale,
                                fontWeight = FontWeight(600),
                                color = black,
                            )
                            // Validation runs in two stages. First, isError becomes true if any
                            // field is empty; if all three are filled, it is true only when the
                            // phone length is outside 8..13. Second, the email format is checked
                            // only when the first stage passed and the email is non-empty.
                            CommonButton(
                                scale,
                                onClick = {
                                    isError = if (name.toNonNullString() != "" && email.toNonNullString() != "" && phone.toNonNullString() != "") {
                                        // All three fields are known to be non-empty here, so only
                                        // the phone length can make this stage fail. A
                                        // 14-character phone sets isError to true.
                                        phone.toNonNullString() != "" && phone.length !in (8..13)
                                    } else {
                                        true
                                    }
                                    if (!isError && email.length > 0) {
                                        // The email format check runs only after the required
                                        // fields and the phone length have passed. This means the
                                        // "valid email" message never appears while another field
                                        // still has an error.
                                        isError = !isEmail(email)
                                        emailErrorMessage = "Please enter valid email address"
                                    } else {
                                        // Clearing the message makes the email error text fall
                                        // back to the "enter email address" wording, and that text
                                        // appears only while the email is empty.
                                        emailErrorMessage = ""
                                    }
                                    if (!isError) {
                                        // In preview mode the customer is updated in place and the sheet closes once every check passes
                                        if (fromPreview) {
                                            onCustomerUpdate(name, email, phone)
                                            onDismiss()
                                        } else {
                                            // Opens the second page with the current values. This
                                            // sheet stays composed behind it, so dismissing page 2
                                            // brings back the same filled-in form.
                                            nextPage = true
                                        }
                                    }
                                },
                                text = stringResource(R.string._continue)
                            )
                        }
                        // Adds bottom spacing below the Continue button inside the card.
                        MarginVertical(20, scale)
                    }
                }
            }
        }
    }
}
