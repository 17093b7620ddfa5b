/*
 * Renders a bottom sheet where a card holder name, card number, expiry date and CVV are entered,
 * along with a default-card checkbox. Every value is stored in MutableState holders that the
 * caller owns and passes in. The invoke composable lays out the sheet and sends each edit through
 * a small update helper, which cuts or filters the input before writing the shared state. The card
 * number and expiry fields keep raw characters in state and only display them grouped, through
 * visual transformations paired with matching offset mappings. Tapping Save sets isValid from the
 * four text values and, when all are non-empty, raises isCallSaveCardApi, while isLoading keeps
 * the button disabled.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB as CreamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont as GilroyMediumBoldFont
import com.alvarix.ui.theme.grey as Grey
import com.alvarix.ui.theme.mateBlack as MateBlack
import com.alvarix.ui.theme.primaryColor as PrimaryColor
import com.alvarix.ui.theme.tranparent as Tranparent
import com.alvarix.ui.theme.white as White
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.stripe.android.Stripe

/**
 * Keeps no field values of its own: every input and flag is a MutableState shared with whoever
 * constructed it, so writes here recompose both this sheet and any other reader of the same state.
 * The constructor's modifier is chained into most child elements, so anything it carries is
 * applied to each of them, not only to the outer sheet. Every size is the design value times
 * scale; for example, the top corners use 20f * scale dp, so a scale of 1.5 gives 30 dp.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
class AddPaymentCardSheetContent (
    private val modifier: Modifier,
    private val scale: Float,
    private val onDismiss: () -> Unit,
    private val pattern: Regex,
    private val cardHolderName: MutableState<String>,
    private val cardNumber: MutableState<String>,
    private val expDate: MutableState<String>,
    private val cvvNumber: MutableState<String>,
    private val isValid: MutableState<Boolean>,
    private val context: Context,
    private val cameraPermissionState: PermissionState,  // Required for permission handling
    private val showCardScanner: MutableState<Boolean>,
    private val isDefaultCheck: MutableState<Boolean>,
    private val stripe: Stripe,
    private val loggedInUser: User,
    private val baseViewModel: BaseViewModel,
    private val isLoading: MutableState<Boolean>,  // Shared loading state
    private val isCallSaveCardApi: MutableState<Boolean>  // Flag for API call
) {

    /**
     * Calling the instance like a function emits the whole sheet. The full-screen Box applies
     * imePadding and navigationBarsPadding and aligns its child to the bottom, so the sheet sits
     * above the keyboard and the system navigation bar.
     */
    @Composable
    operator fun invoke(content: ColumnScope) {
        // Transparent container that keeps the sheet content at the bottom
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .navigationBarsPadding()
                .background(
                    color = Tranparent,  // Set the transparent background color
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Column with CreamFFF6EB background and rounded corners
            Column(
                modifier = modifier
                    .background(
                        color = CreamFFF6EB,  // Set the background color to CreamFFF6EB
                        shape = RoundedCornerShape(
                            topStart = (scale * 20f).dp,
                            topEnd = (scale * 20f).dp
                        )
                    )  // Add rounded top corners
            ) {
                // The back arrow in the header only forwards to onDismiss through dismissSheet; it
                // does not clear any of the entered values.
                HeaderViewWithCenterTitleAndBack(
                    scale = scale,
                    modifier = modifier.padding(horizontal = (10f * scale).dp),
                    title = stringResource(R.string.add_a_new_card),
                    textAlign = TextAlign.Center,
                    showBackIcon = true,
                    showEndIcon = false,
                    onBackClick = { dismissSheet() },
                    fontSize = (24f * scale).sp
                )

                Spacer(modifier = modifier.height((8f * scale).dp))

                Column(
                    modifier
                        .fillMaxWidth()
                        .background(CreamFFF6EB)
                        .padding(horizontal = (24f * scale).dp)
                ) {
                    // weight(1f, true) makes this form column take all the height left after the
                    // header and the save button, which pushes the button to the bottom edge of
                    // the sheet.
                    Column(
                        modifier = modifier.weight(1f, true)
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        )
                        {
                            CommonTextViewSize16(
                                modifier = modifier.weight(1f, true),
                                text = "Enter your card details",
                                fontSize = (16f * scale).sp,
                                fontFamily = GilroyMediumBoldFont,
                                textAlign = TextAlign.Start
                            )

                            // Clears only the four text values; the default checkbox and isValid
                            // keep their current state.
                            CommonTextViewSize16(
                                modifier = modifier.clickable {
                                    resetCardFields()
                                },
                                text = "Clear",
                                fontSize = (16f * scale).sp,
                                color = PrimaryColor,
                                fontFamily = GilroyMediumBoldFont
                            )
                        }

                        Spacer(modifier = modifier.height((20f * scale).dp))

                        // Maps cursor positions between the raw digits and the grouped "XXXX XXXX XXXX XXXX" text
                        val creditCardOffsetMapping = object : OffsetMapping {
                            // Each full group of four digits before the cursor adds one space. Raw
                            // offset 4 maps to 5, just after "1234 ", and offset 8 maps to 10. Any
                            // offset past 16 maps to 19, the length of a full 16-digit mask.
                            override fun originalToTransformed(offset: Int): Int {
                                if (offset <= 3) return offset
                                if (offset <= 7) return offset + 1
                                if (offset <= 11) return offset + 2
                                if (offset <= 16) return offset + 3
                                return 19
                            }

                            // Inverse of the mapping above. A transformed offset on a space or
                            // just after it maps back to the digit boundary, so 4 and 5 both give
                            // 4 and 10 gives 8. Anything beyond 19 maps to 16.
                            override fun transformedToOriginal(offset: Int): Int {
                                if (offset <= 4) return offset
                                if (offset <= 9) return offset - 1
                                if (offset <= 14) return offset - 2
                                if (offset <= 19) return offset - 3
                                return 16
                            }
                        }

                        // Maps cursor positions between the raw characters and the "MM/YY" text
                        val creditCardMMOffsetMapping = object : OffsetMapping {
                            // The slash follows the second character, so raw offset 2 maps to 3,
                            // just after "12/", and 4 maps to 5. Anything past 4 maps to 5, the
                            // length of "MM/YY".
                            override fun originalToTransformed(offset: Int): Int {
                                if (offset <= 1) return offset
                                if (offset <= 4) return offset + 1
                                return 5
                            }

                            // Transformed offsets 2 and 3 both map back to raw 2, and 5 maps to 4.
                            // Anything larger maps to 4.
                            override fun transformedToOriginal(offset: Int): Int {
                                if (offset <= 2) return offset
                                if (offset <= 5) return offset - 1
                                return 4
                            }
                        }

                        // The name is stored exactly as typed, with no character filter or length
                        // limit.
                        CommonTextField(
                            scale = scale,
                            modifier = modifier
                                .fillMaxWidth(1f)
                                .background(White, RoundedCornerShape((12f * scale).dp)),
                            label = "Cardholders name",
                            value = cardHolderName.value,
                            singleLine = true,
                            isFilled = cardHolderName.value.toNonNullString() != "",
                            fontSize = (14f * scale).sp,
                            fontWeight = FontWeight(400),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            shape = RoundedCornerShape((12f * scale).dp),
                            onValueChange = { updateCardHolderName(it) }
                        )

                        // isValid only becomes false after a failed Save tap, so this message
                        // stays hidden until then. It disappears as soon as the name is non-empty,
                        // before isValid is computed again.
                        if (!isValid.value && cardHolderName.value.isEmpty()) {
                            ErrorTextView(scale, "Please enter card holder name")
                        }

                        MarginVertical(16, scale)

                        // Keyed on cardNumber.value, so any change to the shared number, including
                        // a clear from elsewhere, rebuilds the field value with the cursor at the
                        // end.
                        val cardNumberField = remember(cardNumber.value) {
                            mutableStateOf(
                                TextFieldValue(cardNumber.value, TextRange(cardNumber.value.length))
                            )
                        }

                        // The text field edits the TextFieldValue copy, while cardNumber holds the
                        // raw digits. updateCardNumber writes both together so that they stay in
                        // step.
                        OutlinedTextField(
                            value = cardNumberField.value,
                            onValueChange = { updateCardNumber(it, cardNumberField) },
                            modifier = modifier
                                .fillMaxWidth(1f)
                                .background(White, RoundedCornerShape((12f * scale).dp)),
                            textStyle = TextStyle(
                                color = MateBlack,
                                fontSize = (14f * scale).sp,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroyMediumBoldFont
                            ),
                            label = { FieldLabel("Card number") },
                            trailingIcon = { CardNumberTrailingIcon(cardNumberField) },
                            visualTransformation = {
                                applyCardNumberMask(it, creditCardOffsetMapping)  // Apply the transformation here
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,  // This enforces only numbers
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            shape = RoundedCornerShape((12f * scale).dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = PrimaryColor,
                                unfocusedBorderColor = White
                            )
                        )

                        // Shown only after a failed Save tap, and only while the number is still
                        // empty.
                        if (!isValid.value && cardNumber.value.isEmpty()) {
                            ErrorTextView(scale, "Please enter card number")
                        }

                        Row(
                            modifier = modifier
                                .fillMaxWidth(1f)
                                .padding(top = (16f * scale).dp),
                            horizontalArrangement = Arrangement.SpaceAround
                        ) {
                            Column(
                                modifier = modifier
                                    .weight(0.5f, true)
                                    .padding(end = (8f * scale).dp)
                            ) {
                                // The expiry text goes to expDate after being cut to four
                                // characters. The slash exists only in the visual transformation
                                // and is never stored.
                                OutlinedTextField(
                                    value = expDate.value,
                                    onValueChange = { updateExpiryDate(it) },
                                    modifier = modifier
                                        .fillMaxWidth(1f)
                                        .background(White, RoundedCornerShape((12f * scale).dp)),
                                    textStyle = TextStyle(
                                        color = MateBlack,
                                        fontSize = (14f * scale).sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = GilroyMediumBoldFont
                                    ),
                                    label = { FieldLabel("Expiry date") },
                                    trailingIcon = { ExpiryTrailingIcon() },
                                    visualTransformation = { text ->
                                        applyExpiryMask(text, creditCardMMOffsetMapping)
                                    }, // Apply MM/YY transformation
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Number,  // This enforces only numbers
                                        imeAction = ImeAction.Next
                                    ),
                                    singleLine = true,
                                    shape = RoundedCornerShape((12f * scale).dp),
                                    colors = OutlinedTextFieldDefaults.colors(
                                        focusedBorderColor = PrimaryColor,
                                        unfocusedBorderColor = White
                                    )
                                )

                                // Shown only after a failed Save tap, and only while the expiry
                                // date is still empty.
                                if (!isValid.value && expDate.value.isEmpty()) {
                                    ErrorTextView(scale, "Please enter expiry date")
                                }
                            }

                            Column(
                                modifier = modifier
                                    .weight(0.5f, true)
                                    .padding(start = (20f * scale).dp)
                            ) {
                                // The CVV field writes through updateCvv, which rejects any change
                                // longer than four characters.
                                CommonTextField(
                                    scale = scale,
                                    modifier = modifier
                                        .background(White, RoundedCornerShape((12f * scale).dp)),
                                    label = "CVV",
                                    value = cvvNumber.value,
                                    singleLine = true,
                                    isFilled = cvvNumber.value.toNonNullString() != "",
                                    fontSize = (14f * scale).sp,
                                    fontFamily = GilroyMediumBoldFont,
                                    fontWeight = FontWeight(400),
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Number,  // This enforces only numbers
                                        imeAction = ImeAction.Next
                                    ),
                                    shape = RoundedCornerShape((12f * scale).dp),
                                    onValueChange = { updateCvv(it) }
                                )

                                if (!isValid.value && cvvNumber.value.isEmpty()) {
                                    ErrorTextView(scale, "Please enter CVV")
                                }
                            }
                        }

                        // Both the row click and the checkbox's own callback call
                        // toggleDefaultCheck. A tap is handled by one of the two, so the checkbox
                        // flips once per tap.
                        Row(
                            modifier = modifier
                                .padding(vertical = (20f * scale).dp)
                                .clickable { toggleDefaultCheck() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Turning off minimum interactive size enforcement drops the extra
                            // touch-target padding around the checkbox, so it sits close to its
                            // label.
                            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                Checkbox(
                                    checked = isDefaultCheck.value,
                                    onCheckedChange = { toggleDefaultCheck() },
                                    modifier = modifier
                                )
                            }

                            MarginHorizontal(4, scale)

                            CommonTextViewSize14(
                                text = stringResource(R.string.use_this_card_as_default_payment_method),
                                fontSize = (14f * scale).sp,
                                color = Grey,
                                lineHeight = (21f * scale).sp,
                                fontFamily = GilroyMediumBoldFont,
                                textAlign = TextAlign.Start
                            )
                        }

                        CommonTextViewSize14(
                            text = stringResource(R.string.you_can_change_the_default_payment_method_in_the_profile_and_my_wallet_section),
                            fontSize = (14f * scale).sp,
                            color = Grey,
                            lineHeight = (21f * scale).sp,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }

                    // A zero elevation with the sheet's own background colour makes the card
                    // wrapper visually flat around the save button.
                    Card(
                        colors = CardDefaults.cardColors(containerColor = CreamFFF6EB),
                        elevation = CardDefaults.cardElevation(defaultElevation = (0f * scale).dp)
                    ) {
                        SaveCardButton()
                    }
                }
            }
        }
    }

    @Composable
    private fun FieldLabel(text: String) {
        Text(
            text = text,
            modifier = modifier,
            fontSize = (14f * scale).sp
        )
    }

    @Composable
    private fun CardNumberTrailingIcon(cardNumberField: MutableState<TextFieldValue>) {
        // The clear icon empties both the local field value and the shared string. Changing
        // cardNumber also re-keys the remembered field value, so the display ends up empty either
        // way.
        if (cardNumber.value.isNotEmpty()) {
            IconButton(
                modifier = modifier,
                onClick = {
                    cardNumberField.value = TextFieldValue("")
                    cardNumber.value = ""
                }
            ) {
                Icon(Icons.Default.Clear, contentDescription = null)
            }
        } else {
            // Opens the card scanner, asking for the camera permission first when needed
            IconButton(
                modifier = modifier,
                onClick = {
                    if (cameraPermissionState.status.isGranted) {
                        showCardScanner.value = true
                    } else {
                        // Without a granted permission this only launches the system request and
                        // never sets showCardScanner, so once the user grants it, a second tap is
                        // needed to open the scanner.
                        cameraPermissionState.launchPermissionRequest()
                    }
                }
            ) {
                Icon(Icons.Default.Search, contentDescription = null)
            }
        }
    }

    @Composable
    private fun ExpiryTrailingIcon() {
        // The expiry field shows a clear icon only while it has text; unlike the card number
        // field, it offers no scanner action.
        if (expDate.value.isNotEmpty()) {
            IconButton(
                modifier = modifier,
                onClick = { expDate.value = "" }
            ) {
                Icon(Icons.Default.Clear, contentDescription = null)
            }
        }
    }

    @Composable
    private fun SaveCardButton() {
        // Disabled while isLoading is true, so repeated taps cannot set the save flag again during
        // a pending operation.
        Button(
            modifier = modifier.fillMaxWidth(),
            enabled = !isLoading.value,
            onClick = {
                isValid.value = cardHolderName.value.isNotEmpty() &&
                    cardNumber.value.isNotEmpty() &&
                    expDate.value.isNotEmpty() &&
                    cvvNumber.value.isNotEmpty()
                if (isValid.value) {
                    // This raises the flag and does nothing more. Nothing in this class reads
                    // isCallSaveCardApi or resets it to false, and a failed check leaves it
                    // unchanged.
                    isCallSaveCardApi.value = true
                }
            }
        ) {
            Text(text = "Save card", fontSize = (16f * scale).sp)
        }
    }

    /**
     * Because isValid is left unchanged, clearing after a failed Save makes all four "Please
     * enter" messages appear at once.
     */
    private fun resetCardFields() {
        cardNumber.value = ""
        cardHolderName.value = ""
        expDate.value = ""
        cvvNumber.value = ""
    }

    private fun updateCardHolderName(newValue: String) {
        cardHolderName.value = newValue
    }

    /**
     * Non-digits are removed first, so a pasted "4242-4242" becomes "42424242". The result is then
     * cut to 16 digits and the cursor is placed at the end.
     */
    private fun updateCardNumber(newValue: TextFieldValue, cardNumberField: MutableState<TextFieldValue>) {
        val digitsOnly = newValue.text.filter { it.isDigit() }
        val maxLength = 16  // Allow max 16 digits
        val truncatedValue = digitsOnly.take(maxLength)  // Limit input to 16 digits
        // The value is accepted only if it is empty or fully matches pattern. A rejected value
        // writes neither state, so the field keeps its previous text and the keystroke is lost.
        if (truncatedValue.isEmpty() || pattern.matches(truncatedValue)) {
            cardNumber.value = truncatedValue
            cardNumberField.value = TextFieldValue(truncatedValue, TextRange(truncatedValue.length))
        }
    }

    /**
     * The cut counts every character, not only digits, so pasting "12/26" stores "12/2", which the
     * mask then shows as "12//2".
     */
    private fun updateExpiryDate(newValue: String) {
        // Limit input to 4 characters for MMYY format
        val truncatedValue = newValue.take(4)
        expDate.value = truncatedValue
    }

    /**
     * A change that would make the CVV five or more characters is dropped entirely rather than
     * cut, so pasting "12345" leaves the previous CVV in place.
     */
    private fun updateCvv(newValue: String) {
        // Accept at most 4 characters for CVV
        if (newValue.length <= 4) {
            cvvNumber.value = newValue
        }
    }

    /**
     * Shared by the checkbox callback and the row click, so both paths flip the same shared flag.
     */
    private fun toggleDefaultCheck() {
        isDefaultCheck.value = !isDefaultCheck.value
    }

    private fun dismissSheet() {
        onDismiss()
    }

    /**
     * Adds a space after every fourth character except the sixteenth. For example, "12345" shows
     * as "1234 5", and sixteen digits show as four groups with no trailing space, 19 characters in
     * total, which matches the cap used by the offset mapping.
     */
    private fun applyCardNumberMask(text: AnnotatedString, offsetMapping: OffsetMapping): TransformedText {
        val trimmed = if (text.text.length >= 16) text.text.substring(0..15) else text.text
        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i % 4 == 3 && i != 15) out += " "
        }
        return TransformedText(AnnotatedString(out), offsetMapping)
    }

    /**
     * Adds a slash after the second character only: "1" stays "1", "122" becomes "12/2" and "1226"
     * becomes "12/26". The output is at most five characters, in line with the offset mapping's
     * cap of 5.
     */
    private fun applyExpiryMask(text: AnnotatedString, offsetMapping: OffsetMapping): TransformedText {
        var trimmed = if (text.text.length >= 4) text.text.substring(0..3) else text.text
        var out = ""
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i % 2 == 1 && i != 3) out += "/"
        }
        return TransformedText(AnnotatedString(out), offsetMapping)
    }

}
