package com.alvarix.ui.edit_profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.orange
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.MyPreferences

/**
 * Renders the editable name, email and mobile fields with their verify labels and an optional
 * change-password link. Every piece of mutable state is passed in through the constructor, so the
 * caller owns it. Writes made here, such as clearing a read-only flag or raising the verify flag,
 * reach the caller through those shared states.
 */
@OptIn(ExperimentalFoundationApi::class)
class EditProfileFieldsContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val nameFocusRequester: FocusRequester,
    private val phoneBringIntoViewRequester: BringIntoViewRequester,
    private val mobileFocusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,
    private val preferences: MyPreferences,
    private val nameState: MutableState<TextFieldValue>,
    private val readNameState: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val isErrorState: MutableState<Boolean>,
    private val userModelState: MutableState<User?>,
    private val typeState: MutableIntState,
    private val showVerifyPhoneState: MutableState<Boolean>,
    private val emailAddressState: MutableState<String>,
    private val phoneNumberState: MutableState<TextFieldValue>,
    private val readPhoneState: MutableState<Boolean>,
    private val showChangePassState: MutableState<Boolean>
) {

    /**
     * Because this is an operator, an instance can be called like a composable function. It reads
     * every state value during composition, so any change to those states from outside recomposes
     * the whole column.
     */
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
    ) {
        // All spacing, font sizes and corner radii below are multiplied by scale. With scale 1.0
        // this padding is 20dp, and with scale 1.5 it is 30dp.
        Column(modifier = modifier.padding(20.dp * scale)) {
            CommonTextViewForHeader(
                text = stringResource(R.string.name),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = gilroyMediumBoldFont
            )
            // The gap is made with top padding on an empty Spacer, so its height equals the scaled
            // padding. At scale 1.0 the gap is 8dp.
            Spacer(modifier = modifier.padding(top = (8 * scale).dp))
            // The name field stays read-only while readNameState is true. Its text lives in the
            // caller's nameState, so edits survive recomposition of this content.
            OutlinedTextField(
                value = nameState.value,
                onValueChange = { nameState.value = it },
                modifier = modifier
                    .fillMaxWidth()
                    .background(offWhite, shape = RoundedCornerShape((40 * scale).dp))
                    .focusRequester(nameFocusRequester),
                readOnly = readNameState.value,
                textStyle = TextStyle(
                    color = mateBlack,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyMediumBoldFont
                ),
                placeholder = {
                    Text(
                        text = stringResource(R.string.name),
                        modifier = modifier,
                        fontSize = 14.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = null,
                        modifier = modifier
                            .size((20 * scale).dp)
                            .clickable {
                                // The read-only flag is cleared before focus is requested, so the
                                // field that gains focus already accepts typing.
                                readNameState.value = false
                                // Focus goes through the same FocusRequester that is attached to
                                // this field's modifier above. Without that attachment, this call
                                // would have no target.
                                nameFocusRequester.requestFocus()
                                // The controller is nullable, so the keyboard is only shown when
                                // one was supplied. The field is still unlocked and focused either
                                // way.
                                keyboardController?.show()
                            }
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape((40 * scale).dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = if (!readNameState.value) primaryColor else offWhite,
                    unfocusedBorderColor = offWhite
                ),
            )
            // The message appears only after the caller sets isErrorState. Once set, it updates
            // live as the user types: typing any character hides it, and clearing the field shows
            // it again.
            if (isErrorState.value && nameState.value.text.isEmpty()
            ) {
                ErrorTextView(scale = scale, text = "Please enter name")
            }
            Spacer(modifier = modifier.padding(top = (24 * scale).dp))
            // The header takes weight 1f, which pushes the verify label and tick to the row's end.
            Row(verticalAlignment = Alignment.CenterVertically) {
                CommonTextViewForHeader(
                    modifier = modifier.weight(1f),
                    text = stringResource(R.string.email_address),
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.black_1C1C1C),
                    fontFamily = gilroyMediumBoldFont
                )
                // email_verify is compared to "false" ignoring case, so "false" or "FALSE" gives
                // "Verify". Any other value gives "Verified", including a null user or a null
                // field, because the nullable equals returns false when the receiver is null.
                val emailVerifyText = if (userModelState.value?.email_verify.equals(
                        false.toString(), true
                    )
                ) "Verify" else "Verified"
                // The label's colour follows the same test as its text: orange with "Verify" and
                // green with "Verified".
                Text(
                    text = emailVerifyText,
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyMediumBoldFont,
                    color = if (userModelState.value?.email_verify.equals(
                            false.toString(), true
                        )
                    ) orange else green,
                    modifier = modifier
                        .padding(end = (6 * scale).dp)
                        .clickable(interactionSource = null, indication = null) {
                            // The current label text is passed along. onVerifyEmail acts only when
                            // the label is "Verify", so tapping "Verified" does nothing.
                            onVerifyEmail(
                                emailVerifyText,
                                typeState,
                                showVerifyPhoneState
                            )
                        }
                )
                // The tick appears only when the label is "Verified". It is keyed off the computed
                // label rather than the user field, so label and icon always agree.
                if (emailVerifyText.equals("Verified", true)) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_tick),
                        contentDescription = null,
                        modifier = Modifier.size((15 * scale).dp),
                        tint = green
                    )
                }
            }
            Spacer(modifier = modifier.padding(top = (10 * scale).dp))
            // Focused and unfocused borders are both offWhite, so this field never shows a focus
            // highlight. That differs from the name and phone fields.
            OutlinedTextField(
                value = emailAddressState.value,
                onValueChange = { emailAddressState.value = it },
                modifier = modifier
                    .fillMaxWidth()
                    .background(offWhite, shape = RoundedCornerShape((40 * scale).dp)),
                /* read-only if the login was via Email & password */
                readOnly = userModelState.value?.login_type.equals(
                    "password", true
                ),
                textStyle = TextStyle(
                    color = mateBlack,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyMediumBoldFont
                ),
                placeholder = {
                    Text(
                        text = stringResource(R.string.email_address),
                        modifier = modifier,
                        fontSize = 14.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape((40 * scale).dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = offWhite,
                    unfocusedBorderColor = offWhite
                )
            )
            Spacer(modifier = modifier.padding(top = (24 * scale).dp))
            // This row mirrors the email row, but it reads phone_verify and uses a heavier weight
            // of the normal font.
            Row(verticalAlignment = Alignment.CenterVertically) {
                CommonTextViewForHeader(
                    modifier = modifier.weight(1f),
                    text = stringResource(R.string.mobile_number),
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.black_1C1C1C),
                    fontFamily = gilroyMediumBoldFont
                )
                // The same null and case rules as the email label apply here: only a phone_verify
                // of "false", ignoring case, gives "Verify".
                val phoneVerifyText = if (userModelState.value?.phone_verify.equals(
                        false.toString(), true
                    )
                ) "Verify" else "Verified"
                Text(
                    text = phoneVerifyText,
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = gilroyNormalFont,
                    color = if (userModelState.value?.phone_verify.equals(
                            false.toString(), true
                        )
                    ) orange else green,
                    modifier = modifier
                        .padding(end = (6 * scale).dp)
                        .clickable(interactionSource = null, indication = null) {
                            // onVerifyPhone receives the same two states as the email click. Only
                            // the type value it writes differs.
                            onVerifyPhone(
                                phoneVerifyText,
                                typeState,
                                showVerifyPhoneState
                            )
                        }
                )
                if (phoneVerifyText.equals("Verified", true)) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_tick),
                        contentDescription = null,
                        modifier = Modifier.size((15 * scale).dp),
                        tint = green
                    )
                }
            }
            Spacer(modifier = modifier.padding(top = (10 * scale).dp))
            // The field registers both a bring-into-view requester and a focus requester. When it
            // gains focus by any route, including the edit icon, the enclosing scroll container is
            // asked to reveal it.
            OutlinedTextField(
                value = phoneNumberState.value,
                onValueChange = { phoneNumberState.value = it },
                modifier = modifier
                    .fillMaxWidth()
                    .background(offWhite, shape = RoundedCornerShape((40 * scale).dp))
                    .bringIntoViewRequester(phoneBringIntoViewRequester)
                    .focusRequester(mobileFocusRequester)
                    .onFocusChanged {
                        // The handler runs on every focus change. onMobileFocus ignores the
                        // changes where the field is losing focus.
                        onMobileFocus(coroutineScope, phoneBringIntoViewRequester, it)
                    },
                readOnly = readPhoneState.value,
                textStyle = TextStyle(
                    color = mateBlack,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyMediumBoldFont
                ),
                placeholder = {
                    Text(
                        text = stringResource(R.string.mobile_number),
                        modifier = modifier,
                        fontSize = 14.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = null,
                        modifier = modifier
                            .size((20 * scale).dp)
                            .clickable {
                                // The same unlock, focus and keyboard order as the name field's
                                // icon, applied to the phone field's own states.
                                readPhoneState.value = false
                                mobileFocusRequester.requestFocus()
                                keyboardController?.show()
                            }
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape((40 * scale).dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = if (!readPhoneState.value) primaryColor else offWhite,
                    unfocusedBorderColor = offWhite
                )
            )
            // This check covers only the empty case. The next check requires non-empty text, so at
            // most one phone message shows at a time.
            if (isErrorState.value && phoneNumberState.value.text.isEmpty()
            ) {
                ErrorTextView(scale = scale, text = "Please enter mobile number")
            }
            // The accepted length is 8 to 13 characters. For example, 7 characters shows the
            // error, 13 passes, and 14 shows the error. Only length is checked, not which
            // characters are used.
            if (isErrorState.value && phoneNumberState.value.text.isNotEmpty() &&
                (phoneNumberState.value.text.length < 8 || phoneNumberState.value.text.length >= 14)
            ) {
                ErrorTextView(
                    scale = scale,
                    text = stringResource(R.string.please_enter_valid_mobile_number)
                )
            }
            Spacer(modifier = modifier.padding(top = (20 * scale).dp))
            // The stored user is read from preferences on every composition, not from
            // userModelState. The link and its trailing spacer appear only when social_id, passed
            // through toNonNullString, equals an empty string.
            if (preferences.getLoggedInUser()?.social_id.toNonNullString() == "") {
                // Tapping only sets showChangePassState to true. Whatever reacts to that flag is
                // outside this class.
                Text(
                    text = "Change Password",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.red_FC353A),
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(600),
                        fontFamily = gilroyNormalFont,
                        textDecoration = TextDecoration.Underline
                    ),
                    modifier = modifier
                        .fillMaxWidth()
                        .clickable { showChangePassState.value = true })
                Spacer(modifier = modifier.padding(top = (20 * scale).dp))
            }

        }
    }

    /**
     * The helpers receive every state they touch as parameters, so they read no instance fields
     * and cannot be called from outside this class.
     */
    companion object {
        private fun onMobileFocus(
            coroutineScope: CoroutineScope,
            requester: BringIntoViewRequester,
            focusState: FocusState
        ) {
            // Only gaining focus triggers a scroll. Losing focus does nothing.
            if (focusState.isFocused) {
                // bringIntoView suspends, so it runs in the supplied scope instead of inside the
                // focus callback. If that scope has been cancelled, the scroll never happens.
                coroutineScope.launch {
                    requester.bringIntoView()
                }
            }
        }

        /**
         * Acts only when the label passed in is "Verify", ignoring case. It sets a type value and
         * then raises the shared verify flag.
         */
        private fun onVerifyEmail(
            text: String,
            typeState: MutableIntState,
            showVerifyPhoneState: MutableState<Boolean>
        ) {
            if (text.equals("Verify", true)) {
                // Type 1 marks an email verification. The flag below is shared with phone
                // verification, so whoever observes it must read typeState to tell the two apart.
                typeState.intValue = 1
                // The type is written before the flag, so an observer reacting to the flag already
                // sees the matching type.
                showVerifyPhoneState.value = true
            }
        }

        private fun onVerifyPhone(
            text: String,
            typeState: MutableIntState,
            showVerifyPhoneState: MutableState<Boolean>
        ) {
            // Uses the same "Verify" guard as onVerifyEmail, so a "Verified" label leaves both
            // states unchanged.
            if (text.equals("Verify", true)) {
                // Type 2 marks a phone verification. It is written before the shared flag for the
                // same reason as in the email helper.
                typeState.intValue = 2
                showVerifyPhoneState.value = true
            }

        }
    }


}
