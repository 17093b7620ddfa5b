/*
 * Renders the edit-profile screen as a composable function object that takes the outer padding,
 * covering name, email and mobile fields, an avatar with an image-picker entry point, and dialogs
 * for verification, password change and permission rationale. Every piece of state is a
 * MutableState or launcher passed in by the caller, so this class only reads and writes shared
 * state; results of the camera, gallery and permission launchers come back to the caller, not
 * here. Dialogs open when a flag such as showVerifyPhone is set, and their dismiss callbacks clear
 * it. Saving only validates the fields and raises updateProfile; the request itself happens
 * outside this class.
 */
package com.alvarix.ui.edit_profile

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithBackAndSearchButton
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.isEmail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.reset_password.ChangePasswordDialog
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.ComposeFileProvider
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.PermissionDialog

class EditProfileContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Void?, *>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val showRationalDialog: MutableState<Boolean>,
    private val preferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val navController: NavController,
    private val showImagePickerDialog: MutableState<Boolean>,
    private val images: MutableState<Uri?>,
    private val showVerifyPhone: MutableState<Boolean>,
    private val userModel: MutableState<User?>,
    private val phoneNumber: MutableState<String>,
    private val emailAddress: MutableState<String>,
    private val type: MutableIntState,
    private val showChangePass: MutableState<Boolean>,
    private val fromLogin: Boolean,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val name: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val updateProfile: MutableState<Boolean>,

    ) :
    @Composable
    (PaddingValues) -> Unit {

    /**
     * Each dialog below is composed only while its flag is true, so closing one is just a matter
     * of setting the flag to false.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // The picker reports 0 for camera and 1 for gallery; any other index is ignored.
            if (showImagePickerDialog.value) {
                ImagePickerDialog(scale = scale, onDismiss = {
                    showImagePickerDialog.value = false
                }, onItemClick = {
                    when (it) {
                        0 -> {
                            // The target uri is stored in images before the camera starts, because
                            // this launcher takes no input. The avatar then shows images in place
                            // of the stored image_url.
                            images.value = ComposeFileProvider.getImageUri(context)
                            cameraLauncher.launch()
                        }

                        1 -> {
                            galleryLauncher.launch("image/*")
                        }
                    }
                })
            }
            // This class only clears showRationalDialog on dismiss; whatever sets it lives with
            // the caller's permission launcher.
            if (showRationalDialog.value) {
                PermissionDialog(
                    scale = scale,
                    context = context,
                    showDialog = true,
                    dismiss = { showRationalDialog.value = false },
                    dialogTitle = "Some permission required",
                    dialogContent = "To access your photo we require storage and camera permission, Please allow to continue."
                )
            }
            // type selects the verification target: 1 is email, 2 is phone. The same value picks
            // which current field value is prefilled, so type 2 passes phoneNumber and anything
            // else passes emailAddress.
            if (showVerifyPhone.value) {
                VerifyEmailDialog(
                    onDismiss = {
                        onVerified(
                            preferences,
                            userModel,
                            phoneNumber,
                            emailAddress,
                            showVerifyPhone
                        )
                    },
                    pageType = type.intValue,
                    initialEmail = if (type.intValue == 2) phoneNumber.value else emailAddress.value
                )
            }
            // The dialog needs a string id, so when no user is loaded the literal text "null" is
            // passed in place of an id.
            if (showChangePass.value) {
                var userId = "null"
                if (userModel.value != null) {
                    userId = userModel.value!!.id.toString()
                }
                ChangePasswordDialog(
                    baseViewModel = baseViewModel,
                    onDismiss = {
                        showChangePass.value = false
                    },
                    onForgotPassword = {
                        navController.navigate(NavigationItem.FORGETPASSWORD.route + "/false")
                    },
                    userId = userId
                )
            }
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(tranparent)
                    .padding(horizontal = 20.dp.times(scale))
            ) {
                // Onboarding has nowhere to go back to, so it shows a plain title and no back
                // button. In-app editing uses the header whose back action pops this screen.
                if (fromLogin) {
                    MarginVertical(margin = 28, scale)
                    CommonTextViewSize24(
                        modifier = modifier.padding(vertical = 28.dp.times(scale)),
                        text = "Edit Profile",
                        fontSize = 24.sp.times(scale),
                        fontFamily = fredokaNormalFont,
                        textAlign = TextAlign.Start
                    )
                } else {
                    HeaderViewWithBackAndSearchButton(
                        scale = scale,
                        title = "Edit Profile",
                        onBackClick = {
                            navController.navigateUp()
                        }
                    )
                }
            }
            // The top padding of 12 is outside the scroll container. The padding added after
            // verticalScroll applies to the scrolled content, so it moves with the fields.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(top = 12.dp.times(scale))
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 20.dp.times(scale),
                        top = 24.dp.times(scale),
                        end = 20.dp.times(scale)
                    )
            ) {
                // The avatar and its edit button appear only outside onboarding.
                if (!fromLogin) {
                    Box(
                        modifier = modifier
                            .size(84.dp.times(scale))
                            .align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center
                    ) {
                        // A freshly picked local image (images) wins over the stored image_url.
                        // The same placeholder drawable covers both loading and a failed load.
                        AsyncImage(
                            model = if (images.value == null) userModel.value?.image_url else images.value,
                            contentDescription = null,
                            modifier = modifier
                                .background(white, CircleShape)
                                .clip(CircleShape)
                                .size(84.dp.times(scale)),
                            placeholder = painterResource(R.drawable.user_profile_image_placeholder),
                            error = painterResource(R.drawable.user_profile_image_placeholder),
                            contentScale = ContentScale.Crop
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_edit),
                            contentDescription = null,
                            modifier = modifier
                                .background(white, CircleShape)
                                .clip(CircleShape)
                                .border(1.dp.times(scale), colorResource(R.color.red_FC353A), CircleShape)
                                .align(Alignment.BottomEnd)
                                .clickable {
                                    // isPermissionGranted gates the picker. If it returns false,
                                    // the click only requests permissions and the picker does not
                                    // open, so the user must tap again after granting.
                                    if (isPermissionGranted(context)) {
                                        showImagePickerDialog.value = true
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        // Android 13+ uses the media-specific read permission
                                        launcher.launch(
                                            arrayOf(
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.READ_MEDIA_IMAGES
                                            )
                                        )
                                    } else {
                                        // Before Android 13 the gallery needs the broad storage
                                        // read permission instead of READ_MEDIA_IMAGES. The result
                                        // map goes to the caller's launcher callback.
                                        launcher.launch(
                                            arrayOf(
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                            )
                                        )
                                    }
                                }
                                .padding(10.dp.times(scale))
                        )
                    }
                }
                CommonTextViewForHeader(
                    modifier = modifier.padding(top = 24.dp.times(scale)),
                    text = stringResource(R.string.name),
                    fontSize = 14.sp.times(scale),
                    fontWeight = FontWeight(500),
                    fontFamily = gilroyMediumBoldFont
                )
                Spacer(modifier = modifier.padding(top = 10.dp.times(scale)))
                CommonTextField(scale = scale,
                    modifier = modifier
                        .fillMaxWidth()
                        .background(offWhite, RoundedCornerShape(40.dp.times(scale))),
                    hint = stringResource(R.string.enter_your_name),
                    value = name.value,
                    singleLine = true,
                    fontSize = 14.sp.times(scale),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    shape = RoundedCornerShape(40.dp.times(scale)),
                    onValueChange = { name.value = it })
                // isError is set only by the Save button, so no message shows before the first
                // save attempt. Each check re-reads the current value, so a message disappears as
                // soon as that field is fixed, even while isError stays true.
                if (isError.value && name.value.isEmpty()) {
                    ErrorTextView(scale = scale, text = "Please enter name")
                }
                Spacer(modifier = modifier.padding(top = 24.dp.times(scale)))
                CommonTextViewForHeader(
                    text = stringResource(R.string.email_address),
                    fontSize = 14.sp.times(scale),
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.black_1C1C1C),
                    fontFamily = gilroyMediumBoldFont
                )
                Spacer(modifier = modifier.padding(top = 10.dp.times(scale)))
                // Email is locked when login_type equals "password", ignoring case. When the user
                // or login_type is null, the nullable equals returns false, so the field stays
                // editable.
                OutlinedTextField(
                    value = emailAddress.value,
                    onValueChange = { emailAddress.value = it },
                    modifier = modifier
                        .fillMaxWidth()
                        .background(offWhite, RoundedCornerShape(40.dp.times(scale))),
                    readOnly = userModel.value?.login_type.equals("password", ignoreCase = true),
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyMediumBoldFont
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.email_address),
                            modifier = modifier,
                            fontSize = 14.sp.times(scale)
                        )
                    },
                    trailingIcon = {
                        if (!fromLogin && userModel.value != null) {
                            Text(
                                text = "Verify",
                                modifier = modifier
                                    .padding(end = 10.dp.times(scale))
                                    .clickable {
                                        // Marks the email target (type 1) before opening the
                                        // verification dialog, which reads type on its next
                                        // composition.
                                        type.intValue = 1
                                        showVerifyPhone.value = true
                                    },
                                fontSize = 14.sp.times(scale)
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(40.dp.times(scale)),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryColor,
                        unfocusedBorderColor = offWhite
                    )
                )
                if (isError.value && emailAddress.value.isEmpty()) {
                    ErrorTextView(
                        scale = scale,
                        text = stringResource(R.string.please_email_address)
                    )
                }
                // Format validity is judged only by isEmail; this check runs independently of the
                // empty check above.
                if (isError.value && !isEmail(emailAddress.value)) {
                    ErrorTextView(
                        scale = scale,
                        text = stringResource(R.string.please_enter_valid_email_address)
                    )
                }
                Spacer(modifier = modifier.padding(top = 24.dp.times(scale)))

                CommonTextViewForHeader(
                    text = stringResource(R.string.mobile_number),
                    fontSize = 14.sp.times(scale),
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.black_1C1C1C),
                    fontFamily = gilroyMediumBoldFont
                )
                Spacer(modifier = modifier.padding(top = 10.dp.times(scale)))
                // Phone is locked when login_type equals "otp", ignoring case. Like email, it
                // stays editable when no user or login_type is loaded.
                OutlinedTextField(
                    value = phoneNumber.value,
                    onValueChange = { phoneNumber.value = it },
                    modifier = modifier
                        .fillMaxWidth()
                        .background(offWhite, RoundedCornerShape(40.dp.times(scale))),
                    readOnly = userModel.value?.login_type.equals("otp", ignoreCase = true),
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyMediumBoldFont
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.mobile_number),
                            modifier = modifier,
                            fontSize = 14.sp.times(scale)
                        )
                    },
                    trailingIcon = {
                        if (!fromLogin && userModel.value != null) {
                            Text(
                                text = "Verify",
                                modifier = modifier
                                    .padding(end = 10.dp.times(scale))
                                    .clickable {
                                        // Marks the phone target (type 2), which also makes the
                                        // dialog prefill phoneNumber instead of emailAddress.
                                        type.intValue = 2
                                        showVerifyPhone.value = true
                                    },
                                fontSize = 14.sp.times(scale)
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(40.dp.times(scale)),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = primaryColor,
                        unfocusedBorderColor = offWhite
                    )
                )
                // The empty message and the length message are exclusive because the length check
                // requires a non-empty value.
                if (isError.value && phoneNumber.value.isEmpty()) {
                    ErrorTextView(
                        scale = scale,
                        text = "Please enter mobile number"
                    )
                }
                // The length range is inclusive: "1234567" (7) and a 14-character entry show the
                // message, while 8 and 13 characters pass. Only the character count is checked, so
                // spaces or a leading "+" count toward it.
                if (isError.value && phoneNumber.value.length > 0 && phoneNumber.value.length !in 8..13) {
                    ErrorTextView(
                        scale = scale,
                        text = stringResource(R.string.please_enter_valid_mobile_number)
                    )
                }
                Spacer(modifier = modifier.padding(top = 24.dp.times(scale)))
                MarginVertical(margin = 32, scale)

                // isError is recomputed from scratch on every tap, so a later valid save clears
                // earlier errors. The rules match the per-field messages: non-empty name, phone of
                // 8 to 13 characters, and a non-empty email that isEmail accepts.
                AppThemeButton(scale = scale, onClick = {
                    isError.value = !(name.value.isNotEmpty() &&
                            phoneNumber.value.isNotEmpty() &&
                            phoneNumber.value.length in 8..13 &&
                            emailAddress.value.isNotEmpty() &&
                            isEmail(emailAddress.value))
                    if (!isError.value) {
                        // Only a passing validation raises updateProfile. This class never resets
                        // it or reads isLoading beyond showing the spinner, so the request and its
                        // progress belong to whoever observes these states.
                        updateProfile.value = true
                    }
                }, text = "Save Details",
                    modifier = modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(40.dp.times(scale)),
                    contentPadding = PaddingValues(vertical = 15.dp.times(scale)),
                    fontSize = 14.sp.times(scale),
                    isLoading = isLoading.value)
                MarginVertical(margin = 32, scale)
                // Change Password shows only in-app and only when the stored user's social_id,
                // after toNonNullString, is an empty string. In every other case, including
                // onboarding, the Skip link shows instead.
                if (!fromLogin && preferences.loggedInUser?.social_id.toNonNullString() == "") {
                    Text(
                        text = "Change Password",
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable { showChangePass.value = true },
                        style = TextStyle(
                            color = colorResource(R.color.red_FC353A),
                            fontSize = 14.sp.times(scale),
                            fontWeight = FontWeight(600),
                            fontFamily = gilroyNormalFont
                        )
                    )
                } else {
                    CommonTextViewSize14(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable {
                                // The skip choice is saved before navigating, so it is recorded
                                // whichever route follows.
                                preferences.setSkipProfile(true)
                                // A missing saved postcode sends the user to postcode setup first;
                                // otherwise they go straight to the home page.
                                if (preferences.getCurrentPostcode() == null) {
                                    navController.navigate(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                        // popUpTo(0) removes the entries beneath the new
                                        // destination from the back stack, so Back cannot return
                                        // to this screen.
                                        popUpTo(0)
                                    }
                                } else {
                                    navController.navigate(NavigationItem.HOMEPAGE.route) {
                                        popUpTo(0)
                                    }
                                }
                            },
                        text = "Skip",
                        fontSize = 14.sp.times(scale),
                        fontWeight = FontWeight(600),
                        color = colorResource(R.color.red_FC353A),
                        lineHeight = 21.sp.times(scale),
                        textDecoration = TextDecoration.Underline
                    )
                }

            }
        }
    }

    /**
     * Runs when the verification dialog is dismissed. It takes the state holders as parameters,
     * though they are the same objects as the class fields.
     */
    private fun onVerified(
        preferences: MyPreferences,
        userModel: MutableState<User?>,
        phoneNumber: MutableState<String>,
        emailAddress: MutableState<String>,
        showVerifyPhone: MutableState<Boolean>
    ) {
        // The stored user is treated as the source of truth after verification, so the screen's
        // user is replaced with whatever preferences now hold.
        userModel.value = preferences.loggedInUser
        // Any unsaved edits in the phone and email fields are overwritten here, while the name
        // field keeps its current text.
        phoneNumber.value = userModel.value?.phone_number.toNonNullString()
        // The email field is filled from username, and a null user gives whatever toNonNullString
        // returns for null.
        emailAddress.value = userModel.value?.username.toNonNullString()
        // The flag is cleared last, after the fields are refreshed from the reloaded user.
        showVerifyPhone.value = false
    }
}
