/*
 * Renders a bottom-sheet form that collects a cardholder name, card number, expiry and CVV,
 * previews them live on a card image, and turns them into a Stripe payment method. Every form
 * value is a MutableState owned by the caller. Each edit writes straight into that state, so the
 * card preview, error labels and save button all recompose from the same values. The card number
 * and expiry fields store raw text, and VisualTransformation objects add spaces or a slash for
 * display only; OffsetMapping objects keep the cursor lined up with the displayed text. Pressing
 * save checks that all four fields are non-empty, sets isLoading and calls
 * stripe.createPaymentMethod; on success it writes the returned id into stripePaymentMethodId and
 * raises isCallSaveCardApi, and on failure it clears isLoading and shows a toast.
 */
package com.alvarix.ui.wallet

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndRoundIcon
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.stripe.android.ApiResultCallback
import com.alvarix.ui.payment.UnpaidStripe as Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

/**
 * Every size and font size below is multiplied by scale, so the whole sheet grows or shrinks with
 * that one factor. The SharedTransitionScope receiver, together with animatedVisibilityScope, is
 * what allows the sharedElement modifiers further down. isValid starts out however the caller set
 * it. It only changes when save is pressed, and it decides whether the per-field error labels
 * appear.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalPermissionsApi::class)
@Composable
fun SharedTransitionScope.AddCardBottomSheetContent(
    scale: Float,
    modifier: Modifier, onDismiss: () -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
    pattern: Regex,
    cardHolderName: MutableState<String>,
    cardNumber: MutableState<String>,
    expDate: MutableState<String>,
    cvvNumber: MutableState<String>,
    isValid: MutableState<Boolean>,
    context: Context,
    cameraPermissionState: PermissionState,
    showCardScanner: MutableState<Boolean>,
    isDefaultCheck: MutableState<Boolean>,
    stripe: Stripe,
    loggedInUser: User?,
    baseViewModel: BaseViewModel,
    isLoading: MutableState<Boolean>,
    isCallSaveCardApi: MutableState<Boolean>,
    stripePaymentMethodId: MutableState<String>
) {
    // The half-transparent black background fills the whole width, including the top padding. That
    // padding leaves a dimmed strip of (50 * scale).dp above the sheet. The clip comes after the
    // padding, so only the sheet content below the strip gets the rounded top corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.5f))
            .padding(top = (50 * scale).dp)
            .clip(RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Cream sheet body. It stacks a header, a scrollable form that takes the remaining height,
        // and a save button pinned underneath.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(creamFFF6EB)
        ) {
            Spacer(modifier = modifier.height((12 * scale).dp))
            // The close icon only calls onDismiss. It does not reset the field states, so any
            // values typed so far stay in the caller's MutableStates after the sheet closes.
            HeaderViewWithCenterTitleAndRoundIcon(
                scale,
                title = "Add a new card",
                showIcon = true,
                fontFamily = gilroySemiFont,
                onIconClick = {
                    onDismiss()
                },
                paddingHorizontal = (8 * scale).dp,
                icon = R.drawable.ic_close,
                fontSize = 18.sp * scale,
                fontWeight = FontWeight(600),
            )
            // weight(1f) gives this column all the height left over by the header and the button
            // box. Only the form scrolls, and the save button stays visible at the bottom.
            Column(
                modifier = modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = (24 * scale).dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Fixed-size card preview. The sharedElement key "bg" lets it animate together
                // with any element that uses the same key in the shared transition.
                Box(
                    modifier = modifier
                        .size(
                            width = (285.65f * scale).dp,
                            height = (175.54f * scale).dp,
                        )
                        .sharedElement(
                            sharedContentState = rememberSharedContentState(key = "bg"),
                            animatedVisibilityScope = animatedVisibilityScope
                        )
                        .align(Alignment.CenterHorizontally)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_new_card_bg1),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Top strip of the preview: a fixed "Debit" label on the left and the tinted
                    // app logo on the right.
                    Row(
                        modifier = modifier
                            .align(Alignment.TopStart)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(start = (20 * scale).dp),
                            text = "Debit",
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(400),
                            color = white,
                            lineHeight = 21.sp * scale,
                            maxLines = 2,
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.app_logo),
                            contentDescription = "logo",
                            tint = white,
                            modifier = modifier
                                .padding((20 * scale).dp)
                                .width((51 * scale).dp)
                                .height((26 * scale).dp)
                        )
                    }
                    // Bottom strip of the preview: name and masked number take the weighted left
                    // column, and the expiry date sits on the right.
                    Row(
                        modifier = modifier
                            .align(Alignment.BottomStart)
                            .padding((20 * scale).dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Column(
                            modifier = modifier.weight(1f)
                        ) {
                            // Falls back to "Your Name" while the name field is empty, so the
                            // preview never shows a blank line.
                            CommonTextViewSize14(
                                text = if (cardHolderName.value.isEmpty()) "Your Name" else cardHolderName.value,
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(700),
                                color = white,
                                lineHeight = 21.sp * scale,
                                maxLines = 2,
                            )
                            // With 13 or more digits, the first 12 are masked and the rest shown.
                            // For example, 4242424242424242 becomes "•••• •••• •••• 4242": dots
                            // for indices 0–11 with a space after indices 3, 7 and 11, then the
                            // digits at indices 12–15 with no spaces.
                            val formattedCardNumber = if (cardNumber.value.length >= 13) {
                                buildString {
                                    for (i in cardNumber.value.indices) {
                                        // Indices from 12 on are shown in clear text. The grouping
                                        // check sits only in the else branch, so no spaces are
                                        // added among the visible digits.
                                        if (i >= 12) append(cardNumber.value[i])
                                        else {
                                            append("•")
                                            // Add a space after every 4th digit
                                            if ((i + 1) % 4 == 0 && i != cardNumber.value.lastIndex) {
                                                append(" ")
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Below 13 digits every character is masked. For example, 6 digits
                                // give "•••• ••": a space follows index 3, and none follows the
                                // last index.
                                buildString {
                                    for (i in cardNumber.value.indices) {
                                        append("•")
                                        // Add a space after every 4th digit
                                        if ((i + 1) % 4 == 0 && i != cardNumber.value.lastIndex) {
                                            append(" ")
                                        }
                                    }
                                }
                            }
                            // An empty card number shows the sample "•••• 1234" instead of an
                            // empty line.
                            CommonTextViewSize14(
                                text = if (formattedCardNumber.isEmpty()) "•••• 1234" else formattedCardNumber,
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(500),
                                color = white,
                                lineHeight = 21.sp * scale,
                                modifier = modifier
                                    .padding(top = (4 * scale).dp)
                            )
                        }
                        // A 4-character expiry is shown as MM/YY, for example "0927" becomes
                        // "09/27". Any other length is shown as typed, and an empty value shows
                        // the "MM/YY" placeholder.
                        CommonTextViewSize14(
                            text = if (expDate.value.length == 4) "${
                                expDate.value.substring(
                                    0,
                                    2
                                )
                            }/${expDate.value.substring(2)}" else expDate.value.ifEmpty { "MM/YY" },
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            color = white,
                            lineHeight = 21.sp * scale,
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(top = (26.46f * scale).dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize16(
                        text = "Enter your card details",
                        modifier = modifier.weight(1f),
                        textAlign = TextAlign.Start,
                        color = mateBlack,
                        fontFamily = gilroyMediumBoldFont,
                        fontSize = 16.sp * scale,
                    )
                    // Clear empties only the four text fields. isDefaultCheck and isValid are left
                    // unchanged, so error labels can reappear at once if isValid is currently
                    // false.
                    CommonTextViewSize16(
                        text = "Clear",
                        modifier = modifier.clickable {
                            cardHolderName.value = ""
                            cardNumber.value = ""
                            expDate.value = ""
                            cvvNumber.value = ""
                        },
                        color = primaryColor,
                        fontFamily = gilroyMediumBoldFont,
                        fontSize = 16.sp * scale,
                    )
                }
                Spacer(modifier = modifier.height((12 * scale).dp))
                // Maps cursor positions around the spaces inserted after every 4 digits
                val creditCardOffsetMapping = object : OffsetMapping {
                    // Maps a position in the bare digit string to the displayed string, which has
                    // a space after every 4th digit. Positions 0–3 are unchanged, and each later
                    // group of four adds one more space. For example, offset 5 in "12345" maps to
                    // 6 in "1234 5".
                    override fun originalToTransformed(offset: Int): Int {
                        if (offset <= 3) return offset
                        if (offset <= 7) return offset + 1
                        if (offset <= 11) return offset + 2
                        if (offset <= 16) return offset + 3
                        // Past 16 digits the cursor is clamped to 19, the length of 16 digits plus
                        // 3 spaces. This matches the transformation, which shows at most 16
                        // digits.
                        return 19
                    }

                    // Inverse of the mapping above. For example, displayed offset 6 in "1234 5"
                    // maps back to 5. Offset 4 stays 4, because a cursor before the space is still
                    // after the 4th digit.
                    override fun transformedToOriginal(offset: Int): Int {
                        if (offset <= 4) return offset
                        if (offset <= 9) return offset - 1
                        if (offset <= 14) return offset - 2
                        if (offset <= 19) return offset - 3
                        // Any displayed offset past 19 is clamped to 16, the most digits the field
                        // keeps.
                        return 16
                    }
                }
                // Maps cursor positions around the slash inserted after the month
                val creditCardMMOffsetMapping = object : OffsetMapping {
                    // A slash follows the 2nd character. Offsets 0–1 stay as they are and offsets
                    // 2–4 move right by one: offset 2 in "12" maps to 3 in "12/", and offset 4
                    // maps to 5 in "12/34".
                    override fun originalToTransformed(offset: Int): Int {
                        if (offset <= 1) return offset
                        if (offset <= 4) return offset + 1
                        return 5
                    }

                    // Inverse mapping: displayed offsets 3–5 move left by one past the slash.
                    // Anything beyond 5 is clamped to 4, the longest expiry the field keeps.
                    override fun transformedToOriginal(offset: Int): Int {
                        if (offset <= 2) return offset
                        if (offset <= 5) return offset - 1
                        return 4
                    }
                }
                MarginVertical(16, scale)
                // The name field has no length or character limit. Every change is copied into
                // cardHolderName as it is.
                CommonTextField(
                    scale,
                    modifier = modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape((12 * scale).dp)),
                    hint = "Cardholders name",
                    value = cardHolderName.value,
                    singleLine = true,
                    fontSize = 14.sp * scale,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    shape = RoundedCornerShape((12 * scale).dp),
                    onValueChange = {
                        cardHolderName.value = it
                    }
                )
                // The error label appears only after a save attempt has set isValid to false, and
                // only while this particular field is still empty.
                if (!isValid.value && cardHolderName.value.isEmpty()) {
                    ErrorTextView(scale, "Please enter card holder name")
                }
                MarginVertical(16, scale)
                // Keyed on cardNumber.value, so a new TextFieldValue with the cursor at the end is
                // built whenever the number changes from outside, for example through Clear.
                // Without the key, the field would keep showing its stale text.
                val cardNumberFieldValue = remember(cardNumber.value) {
                    mutableStateOf(TextFieldValue(cardNumber.value, TextRange(cardNumber.value.length)))
                }
                // The field keeps a TextFieldValue rather than a String, so its selection can be
                // set explicitly. The sharedElement key "button" ties it to any matching element
                // in the shared transition.
                OutlinedTextField(
                    value = cardNumberFieldValue.value,
                    onValueChange = { newValue ->
                        val digits = newValue.text.filter { it.isDigit() }.take(16)
                        if (digits.isEmpty() || pattern.matches(digits)) {
                            // Non-digits are removed and the input is cut to 16 characters before
                            // the check. A non-empty result that pattern rejects is dropped, and
                            // the field keeps its previous value. Pasting "4242-4242" is first
                            // reduced to "42424242" and only then tested.
                            cardNumber.value = digits
                            // The cursor is always placed at the end, so an edit in the middle of
                            // the number sends the cursor to the end.
                            cardNumberFieldValue.value = TextFieldValue(digits, TextRange(digits.length))
                        }
                    },
                    modifier = modifier
                        .fillMaxWidth()
                        .sharedElement(
                            sharedContentState = rememberSharedContentState(key = "button"),
                            animatedVisibilityScope = animatedVisibilityScope
                        )
                        .background(white, RoundedCornerShape((12 * scale).dp)),
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyMediumBoldFont
                    ),
                    placeholder = {
                        Text(
                            text = "Card number",
                            modifier = modifier,
                            fontSize = 14.sp * scale
                        )
                    },
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                            modifier = modifier.clickable {
                                // The search icon opens the scanner only when camera permission is
                                // already granted. Otherwise it only asks for permission and
                                // leaves showCardScanner untouched.
                                if (cameraPermissionState.status.isGranted) {
                                    showCardScanner.value = true
                                } else {
                                    cameraPermissionState.launchPermissionRequest()
                                }
                            }
                        )
                    },
                    visualTransformation = VisualTransformation { text ->
                        val trimmed = if (text.text.length >= 16) text.text.substring(0..15) else text.text
                        // Shows at most 16 characters, with a space after each 4th one except the
                        // 16th. For example, "12345" shows as "1234 5" and "1234" as "1234 ". Both
                        // match creditCardOffsetMapping.
                        var output = ""
                        for (i in trimmed.indices) {
                            output += trimmed[i]
                            // The i != 15 check stops a trailing space after the final group.
                            // Without it the display would be 20 characters long, and offset 16
                            // would no longer map to the last character.
                            if (i % 4 == 3 && i != 15) {
                                output += " "
                            }
                        }
                        // The transformation changes only what is shown; cardNumber keeps the bare
                        // digits that are sent to Stripe.
                        TransformedText(AnnotatedString(output), creditCardOffsetMapping)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape((12 * scale).dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryColor,
                        unfocusedBorderColor = white
                    )
                )
                // Same rule as the name field: the label shows only when isValid is false and the
                // card number is empty.
                if (!isValid.value && cardNumber.value.isEmpty()) {
                    ErrorTextView(scale, "Please enter card number")
                }
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = (16 * scale).dp),
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    Column(
                        modifier = modifier
                            .weight(0.5f)
                            .padding(end = (8 * scale).dp)
                    ) {
                        // The expiry field keeps the first 4 characters of the input. Extra
                        // characters are cut off here, unlike the CVV field, which ignores the
                        // whole change instead.
                        OutlinedTextField(
                            value = expDate.value,
                            onValueChange = {
                                expDate.value = it.take(4)
                            },
                            modifier = modifier
                                .fillMaxWidth()
                                .background(white, RoundedCornerShape(12.dp)),
                            textStyle = TextStyle(
                                color = mateBlack,
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight(400),
                                fontFamily = gilroyMediumBoldFont
                            ),
                            placeholder = {
                                Text(
                                    text = "MM/YY",
                                    modifier = modifier,
                                    fontSize = 14.sp * scale
                                )
                            },
                            trailingIcon = {
                                if (expDate.value.isNotEmpty()) {
                                    // The clear icon appears only while there is something to
                                    // clear. Tapping it empties expDate.
                                    Icon(
                                        imageVector = Icons.Default.Clear,
                                        contentDescription = null,
                                        modifier = modifier.clickable { expDate.value = "" }
                                    )
                                }
                            },
                            visualTransformation = VisualTransformation { text ->
                                val trimmed = if (text.text.length >= 4) text.text.substring(0..3) else text.text
                                // Inserts a slash after the 2nd character but not after the 4th.
                                // For example, "0927" shows as "09/27" and "09" as "09/", which
                                // matches creditCardMMOffsetMapping.
                                var output = ""
                                for (i in trimmed.indices) {
                                    output += trimmed[i]
                                    if (i % 2 == 1 && i != 3) {
                                        output += "/"
                                    }
                                }
                                TransformedText(AnnotatedString(output), creditCardMMOffsetMapping)
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            shape = RoundedCornerShape(12.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = primaryColor,
                                unfocusedBorderColor = white
                            )
                        )
                        // Shown after a failed save attempt while the expiry is still empty. A
                        // partly typed expiry does not trigger this label.
                        if (!isValid.value && expDate.value.isEmpty()) {
                            ErrorTextView(scale, "Please enter expiry date")
                        }
                    }
                    Column(
                        modifier = modifier
                            .weight(0.5f)
                            .padding(start = (20 * scale).dp)
                    ) {
                        // The CVV field shares the row equally with the expiry field through
                        // weight(0.5f).
                        CommonTextField(
                            scale,
                            modifier = modifier
                                .background(white, RoundedCornerShape((12 * scale).dp)),
                            hint = "Enter CVV",
                            value = cvvNumber.value,
                            singleLine = true,
                            fontSize = 14.sp * scale,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Next
                            ),
                            shape = RoundedCornerShape((12 * scale).dp),
                            onValueChange = {
                                if (it.length <= 4) {
                                    // An edit that would make the CVV longer than 4 characters is
                                    // ignored completely, so the previous value stays.
                                    cvvNumber.value = it
                                }
                            }
                        )
                        // The CVV error label follows the same isValid-and-empty rule as the other
                        // fields.
                        if (!isValid.value && cvvNumber.value.isEmpty()) {
                            ErrorTextView(scale, "Please enter CVV")
                        }
                    }
                }
                MarginVertical(16, scale)
                // Tapping anywhere on the row toggles isDefaultCheck, and the icon below reads
                // that same state to choose its drawable.
                Row(
                    modifier = modifier
                        .padding(top = (16 * scale).dp)
                        .clickable { isDefaultCheck.value = !isDefaultCheck.value },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The unselected box gets a white background so it stands out on the cream
                    // sheet. tint = Color.Unspecified keeps the drawable's own colours.
                    Icon(
                        painter = painterResource(
                            id = if (isDefaultCheck.value) R.drawable.ic_checkbox_selected
                            else R.drawable.ic_checkbox_unselected
                        ),
                        contentDescription = null,
                        modifier = modifier
                            .size((20 * scale).dp)
                            .background(if (!isDefaultCheck.value) white else tranparent)
                            .clickable(interactionSource = null, indication = null) {
                                // The icon toggles the same flag with no ripple, because both
                                // interactionSource and indication are null.
                                isDefaultCheck.value = !isDefaultCheck.value
                            },
                        tint = Color.Unspecified
                    )
                    MarginHorizontal(8, scale)
                    CommonTextViewSize14(
                        text = stringResource(R.string.use_this_card_as_default_payment_method),
                        fontSize = 14.sp * scale,
                        color = grey8f8f8a,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                        textAlign = TextAlign.Start,
                    )
                }
                MarginHorizontal(16, scale)
                MarginVertical(16, scale)
                CommonTextViewSize14(
                    text = stringResource(R.string.you_can_change_the_default_payment_method_in_the_profile_and_my_wallet_section),
                    fontSize = 14.sp * scale,
                    color = grey8f8f8a,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroyMediumBoldFont,
                    textAlign = TextAlign.Start,
                )
            }
            // This box sits outside the scrolling column, so the save button never scrolls out of
            // view.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = (16 * scale).dp),
                contentAlignment = Alignment.Center
            ) {
                // The button is enabled only when all four fields are non-empty, and onClick sets
                // isValid with the same check. Expiry month and year are parsed only from a
                // 4-character expDate; any other length, or non-numeric text, gives 0. For
                // example, "0927" gives month 9 and year 27.
                AppThemeButton(
                    scale,
                    onClick = {
                        isValid.value = cardNumber.value.isNotEmpty() &&
                            cardHolderName.value.isNotEmpty() &&
                            expDate.value.isNotEmpty() &&
                            cvvNumber.value.isNotEmpty()
                        val expiryMonth =
                            if (expDate.value.length == 4) expDate.value.substring(0, 2).toIntOrNull() ?: 0 else 0
                        val expiryYear =
                            if (expDate.value.length == 4) expDate.value.substring(2).toIntOrNull() ?: 0 else 0
                        if (isValid.value) {
                            // Set before the request so that the button shows its loading state
                            // while Stripe responds.
                            isLoading.value = true
                            // The card data goes to stripe.createPaymentMethod as
                            // PaymentMethodCreateParams. The result arrives later through the
                            // callback, not as a return value, and isDefaultCheck is not passed
                            // here.
                            stripe.createPaymentMethod(
                                PaymentMethodCreateParams.create(
                                    PaymentMethodCreateParams.Card(
                                        number = cardNumber.value,
                                        expiryMonth = expiryMonth,
                                        expiryYear = expiryYear,
                                        cvc = cvvNumber.value
                                    )
                                ),
                                callback = object : ApiResultCallback<PaymentMethod> {
                                    // On success the id is stored, passed through toNonNullString,
                                    // and isCallSaveCardApi is raised. isLoading is not reset
                                    // here; only onError clears it in this code.
                                    override fun onSuccess(result: PaymentMethod) {
                                        stripePaymentMethodId.value = result.id.toNonNullString()
                                        isCallSaveCardApi.value = true
                                    }

                                    // On failure isLoading is cleared, which turns the button back
                                    // to normal, and the exception's localized message is shown in
                                    // a short toast.
                                    override fun onError(e: Exception) {
                                        isLoading.value = false
                                        Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            )
                        }
                    },
                    text = stringResource(R.string.save_confirm),
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = (30 * scale).dp),
                    shape = RoundedCornerShape((40 * scale).dp),
                    contentPadding = PaddingValues(
                        horizontal = (24 * scale).dp,
                        vertical = (15 * scale).dp
                    ),
                    fontSize = 16.sp * scale,
                    isLoading = isLoading.value,
                    fontFamily = gilroySemiFont,
                    enabled = cardNumber.value.isNotEmpty() &&
                        cardHolderName.value.isNotEmpty() &&
                        expDate.value.isNotEmpty() &&
                        cvvNumber.value.isNotEmpty()
                )
            }
            // Fixed bottom gap below the save button, scaled like every other size.
            Spacer(modifier = modifier.height((20 * scale).dp))
        }
    }
}
