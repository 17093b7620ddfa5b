/*
 * Shows the profile editor as a dimmed full-screen overlay with a bottom-anchored sheet, seeded
 * from the logged-in user kept in app preferences. Edits live in remembered state holders that are
 * passed by reference to two content composables, which read and write them. Pressing Save, or
 * finishing a camera or gallery pick, sets a flag. On the next composition that flag builds a User
 * from preferences plus the edited fields and calls the view model's update. The observed update
 * and remove-photo results then drive a loading overlay, write the user back to preferences and
 * pop the back stack. Camera and gallery access go through activity-result launchers, gated by a
 * camera permission request.
 */
package com.alvarix.ui.edit_profile

import android.Manifest
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.ButtonWidget
import com.alvarix.ui.common_widget.DisplaySpace
import com.alvarix.ui.common_widget.TextWidget
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.reset_password.ChangePasswordDialog
import com.alvarix.ui.theme.Typography
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.Dimen
import com.alvarix.utils.FileUtils
import com.alvarix.utils.PermissionUtil
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import resource.Status
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import com.alvarix.dialog.ImagePickerDialog
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndSave
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.PermissionDialog
import kotlinx.coroutines.launch

/**
 * Declared on SharedTransitionScope so the photo content can receive it as this@EditProfileDialog
 * together with animatedVisibilityScope for shared-element animation. The Hilt view model's
 * updateProfileDetail and removePhoto LiveData supply the results handled below, and the same
 * modifier parameter is reused on several children.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.EditProfileDialog(
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController,
    model: BaseViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    val preferences = MyApp.ourInstance.myPreferences
    // Kept as a State object, not only a delegate, so the content composables can read and replace
    // the user. The effect below runs once when the dialog enters composition and re-reads
    // preferences, but the text fields were already seeded from the first read and are not
    // refreshed by it.
    val userModelState = remember { mutableStateOf(preferences.getLoggedInUser()) }
    var userModel: User? by userModelState
    LaunchedEffect(Unit) {
        userModel = preferences.getLoggedInUser()
    }
    // These seeds are used only at first composition. Later changes to userModel leave the fields
    // alone, except where the verify dialog's dismissal reassigns phone and username.
    val nameState = remember { mutableStateOf(TextFieldValue(userModel?.first_name.toNonNullString())) }
    var name by nameState
    val phoneNumberState = remember { mutableStateOf(TextFieldValue(userModel?.phone_number.toNonNullString())) }
    var phoneNumber by phoneNumberState
    val usernameValState = remember { mutableStateOf(userModel?.username.toNonNullString()) }
    var usernameVal by usernameValState

    val showVerifyDialogState = remember { mutableStateOf(false) }
    var show_verify_dialog by showVerifyDialogState
    val showChangePasswordState = remember { mutableStateOf(false) }
    var show_change_password by showChangePasswordState
    var openBottomSheet by remember { mutableStateOf(false) }
    // Saveable, unlike the other flags, so the settings prompt survives activity recreation while
    // the rest reset to their defaults.
    var showSettingsDialog by rememberSaveable { mutableStateOf(false) }
    var buyFailedDialog by remember { mutableStateOf(false) }
    var updateDialog by remember { mutableStateOf(false) }
    // Gates the result handling further down, so a LiveData value is acted on only after this
    // screen has issued an update call.
    var isUpdatingProfile by remember { mutableStateOf(false) }
    var deleteDialog by remember { mutableStateOf(false) }
    // True means the field is read-only; the content composable flips it to false to allow
    // editing, which triggers the cursor effect below.
    val readNameState = remember { mutableStateOf(true) }
    var readName by readNameState
    val readPhoneState = remember { mutableStateOf(true) }
    var readPhone by readPhoneState
    var loadingState by remember { mutableStateOf(false) }
    // Tells the success handler how the save was started. A photo save leaves the screen open; a
    // Save press closes it.
    var isPhotoChanged by remember { mutableStateOf(false) }
    val nameFocusRequester = remember { FocusRequester() }
    val phoneFocusRequester = remember { FocusRequester() }
    // Passed to VerifyEmailDialog as pageType. When it is 2 the dialog starts from the phone
    // number, and otherwise from the username.
    val verifyTypeState = remember { mutableIntStateOf(0) }
    var verifyType by verifyTypeState
    val imageUriState = remember { mutableStateOf<Uri?>(null) }
    var imageUri by imageUriState
    val keyboardController = keyboardController()
    val updateProfileDetailsState by model.updateProfileDetail.observeAsState()
    val removePhotoState by model.removePhoto.observeAsState()
    val context = LocalContext.current
    // Recomputed on every recomposition from imageUri, so any update call carries the most
    // recently picked picture, including one sent by a Save press.
    val file = FileUtils.from(context, imageUri)
    val showRemovePhotoDialog = remember { mutableStateOf(false) }
    val showImagePickerDialog = remember { mutableStateOf(false) }
    var startExitAnimation by remember { mutableStateOf(false) }
    // Nothing moves the sheet up or centres the text yet; both stay at rest.
    val moveToTop = false
    val alignCenter = false
    // Handed to the fields content so it can scroll a focused field into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // once a field is no longer read-only, move the cursor to the end of its text
    LaunchedEffect(readName) {
        if (!readName) {
            // For example, a name "Ann" gets TextRange(3), a collapsed selection after the last
            // character.
            name = TextFieldValue(name.text, TextRange(name.text.length))
        }
    }
    LaunchedEffect(readPhone) {
        if (!readPhone) {
            phoneNumber = TextFieldValue(phoneNumber.text, TextRange(phoneNumber.text.length))
        }
    }
    // Set by the save check when the name or the phone number is invalid.
    val isNameError = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    var isPhoneNumberError by remember { mutableStateOf(false) }
    var isUserNameError by remember { mutableStateOf(false) }

    // for update profile api call
    if (updateDialog) {
        // Starts from the stored user so that fields this screen does not edit are kept. When
        // nothing is stored, it starts from an empty User().
        val loggedUser = MyApp.ourInstance.myPreferences.getLoggedInUser() ?: User()
        loggedUser.first_name = name.text
        loggedUser.username = usernameVal
        loggedUser.phone_number = phoneNumber.text
        // The id comes from the screen's copy of the user and falls back to 0 when that is null.
        loggedUser.id = userModel?.id ?: 0
        // The edit is compared with the stored phone. With "12345678" stored and "12345679" typed,
        // phone_verify becomes the string "false"; an unchanged number keeps its current flag.
        if (phoneNumber.text != preferences.getLoggedInUser()?.phone_number) {
            loggedUser.phone_verify = "false"
        }
        model.callUpdateProfileDetail(
            loggedUser,
            file
        )
        // Set only after the call, so the status block below begins reading the view model's
        // result from this request on.
        isUpdatingProfile = true
        updateDialog = false
    }
    // TakePicturePreview yields a Bitmap, or null when the user cancels. A bitmap is turned into a
    // Uri and saved straight away, marked as a photo change so the screen stays open.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview(),
        onResult = { bitmap ->
            if (bitmap != null) {
                imageUri = getImageUri(context, bitmap) // Convert Bitmap to Uri
                updateDialog = true
                isPhotoChanged = true
            }
        }
    )
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { isGranted ->
            // If camera permission is granted, the image picker is shown. Any other
            // result, including a missing entry, opens the settings prompt instead.
            if (isGranted[Manifest.permission.CAMERA] == true) {
                showImagePickerDialog.value = true
            } else {
                showSettingsDialog = true
            }
        }
    )
    // PickVisualMedia yields the chosen content Uri, or null when nothing is picked. Only a
    // non-null Uri starts a save.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                imageUri = uri
                updateDialog = true
                isPhotoChanged = true
                Log.d("PhotoPicker", "Selected URI: $uri")
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }
    )
    // On dismiss, phone and username are reset from the freshly read stored user, so the fields
    // show what preferences hold after verification rather than any unsaved edit.
    if (show_verify_dialog) {
        VerifyEmailDialog(
            onDismiss = {
                userModel = preferences.getLoggedInUser()
                phoneNumber = TextFieldValue(userModel?.phone_number.toNonNullString())
                usernameVal = userModel?.username.toNonNullString()
                show_verify_dialog = false
            },
            pageType = verifyType,
            initialEmail = if (verifyType == 2) phoneNumber.text else usernameVal
        )
    }
    if (show_change_password) {
        // Shares this screen's view model. userId is built with toString on a nullable value,
        // which gives "null" when there is no user. Forgot-password closes this dialog before
        // navigating to the forget-password route with a "false" path segment.
        ChangePasswordDialog(
            baseViewModel = model,
            onDismiss = { show_change_password = false },
            onForgotPassword = {
                show_change_password = false
                navController.navigate(NavigationItem.FORGETPASSWORD.route + "/false")
            },
            userId = userModel?.id.toString()
        )
    }

    // handling loader and error here
    if (isUpdatingProfile) {
        // Evaluated on every recomposition while isUpdatingProfile is true. LOADING shows the
        // overlay, and any status other than the three listed changes nothing.
        when (updateProfileDetailsState?.status) {
            Status.LOADING -> {
                loadingState = true
            }
            Status.SUCCESS -> {
                // The server's returned user replaces the stored one.
                preferences.saveLoggedInUser(updateProfileDetailsState?.data)
                loadingState = false
                // A photo-driven save keeps the screen open so the new picture can be seen. A Save
                // press leaves the screen.
                if (!isPhotoChanged) {
                    navController.popBackStack()
                }
                // Clearing the flag stops the same SUCCESS value from being saved and popped again
                // on later recompositions.
                isUpdatingProfile = false
            }
            Status.ERROR -> {
                // The server message is shown as a toast; the edited fields keep their values so
                // the user can retry.
                context.showCustomToast(updateProfileDetailsState?.message.toNonNullString())
                loadingState = false
                isUpdatingProfile = false
            }
            else -> {}
        }
    }
    // handling delete photo and error here
    if (deleteDialog) {
        // Follows the same composition-time pattern as the update block, keyed on deleteDialog
        // instead of a separate in-flight flag.
        when (removePhotoState?.status) {
            Status.LOADING -> {
                loadingState = true
            }
            Status.SUCCESS -> {
                context.showCustomToast("Profile picture removed")
                // Only the local copy is changed and saved here; the remove call's response data
                // is not read.
                userModel?.image_url = null
                preferences.saveLoggedInUser(userModel)
                loadingState = false
                navController.popBackStack()
                deleteDialog = false
            }
            Status.ERROR -> {
                loadingState = false
                deleteDialog = false
            }
            else -> {}
        }
    }

    // WithDesignScale supplies the scale factor that every dp and sp size below is multiplied by.
    WithDesignScale { scale ->
        if (openBottomSheet) {
            // Each button closes the sheet after it acts, whichever branch it took.
            ModalBottomSheet(onDismissRequest = { openBottomSheet = false }) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(Dimen.Padding)
                ) {
                    TextWidget(
                        text = "Upload Image",
                        textstyle = Typography.bodyLarge,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                    DisplaySpace()
                    DisplaySpace()
                    TextWidget(
                        text = stringResource(R.string.text_dummy),
                        modifier = Modifier.fillMaxWidth(),
                        textstyle = Typography.bodySmall,
                        lineHeight = 15.sp,
                        textAlign = TextAlign.Center
                    )
                    DisplaySpace()

                    ButtonWidget(
                        text = stringResource(R.string.text_take_photo),
                        style = Typography.titleSmall.copy(color = Color.White),
                        buttonColor = MaterialTheme.colorScheme.primary,
                        onClick = {
                            when {
                                // When the camera check passes, the camera opens at once and the
                                // loader is shown. Otherwise camera permission is requested, and
                                // its result leads either to the picker dialog or to the settings
                                // prompt.
                                PermissionUtil.checkPermissionFor("Camera") -> {
                                    cameraLauncher.launch()
                                    loadingState = true
                                }
                                else -> {
                                    permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                                }
                            }
                            openBottomSheet = false
                        }
                    )
                    DisplaySpace()
                    ButtonWidget(
                        text = stringResource(R.string.text_choose_exist_photo),
                        style = Typography.titleSmall.copy(MaterialTheme.colorScheme.primary),
                        buttonColor = Color.Transparent,
                        outLineColor = MaterialTheme.colorScheme.primary,
                        onClick = {
                            when {
                                PermissionUtil.checkPermissionFor("Storage") -> {
                                    photoPickerLauncher.launch(
                                        PickVisualMediaRequest(
                                            ActivityResultContracts.PickVisualMedia.ImageOnly
                                        )
                                    )
                                    loadingState = true
                                }
                                else -> {
                                    permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                                }
                            }
                            openBottomSheet = false
                        }
                    )


                    DisplaySpace()
                    // The remove option appears only when the user has a non-empty image_url.
                    if (userModel?.image_url.toNonNullString().isNotEmpty()) {
                        ButtonWidget(
                            text = stringResource(R.string.text_remove_photo),
                            style = Typography.titleSmall.copy(MaterialTheme.colorScheme.primary),
                            buttonColor = Color.Transparent,
                            outLineColor = MaterialTheme.colorScheme.primary,
                            onClick = { deleteDialog = true }
                        )
                    }

                    DisplaySpace(20.dp)
                }
            }
        }

        if (showSettingsDialog) {
            // Shown after the camera permission is refused; dismissing it only clears the flag.
            PermissionDialog(
                scale, context, true, { showSettingsDialog = false }, "Some permission required",
                "To access your photo we require storage and camera permission, Please allow to continue."
            )
        }
        // 0 takes a photo with the camera, 1 picks an image from the gallery; either one saves the
        // picture straight away.
        if (showImagePickerDialog.value) {
            ImagePickerDialog(scale, onDismiss = { showImagePickerDialog.value = false }) { which ->
                if (which == 0) {
                    cameraLauncher.launch()
                } else if (which == 1) {
                    photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
        }
        // 0 opens the picker for a new picture, 1 removes the current one.
        if (showRemovePhotoDialog.value) {
            ImagePickerDialog(scale, onDismiss = { showRemovePhotoDialog.value = false }, takePhotoMode = false) { which ->
                if (which == 0) {
                    showImagePickerDialog.value = true
                } else if (which == 1) {
                    deleteDialog = true
                    // deleteDialog is set before the call so the delete block starts watching
                    // removePhoto for this request.
                    model.callProfileRemoveApi(userModel?.id.toString())
                }
            }
        }
        // The sheet content slides and shrinks away while the dialog closes.
        val easing = FastOutSlowInEasing
        // finalOffset stays at zero because moveToTop is constant. On exit the image rises by 120
        // scaled dp and shrinks to half over 300 ms, while the text drops by 20 scaled dp over 600
        // ms; at scale 1.5 the image ends 180 dp up.
        val finalOffset = animateDpAsState((if (moveToTop) -1000 * scale else 0f).dp, tween(700, easing = easing), label = "final_offset")
        val exitImageOffset = animateDpAsState((if (startExitAnimation) -120 * scale else 0f).dp, tween(300, easing = easing), label = "exit_image_offset")
        val exitTextOffset = animateDpAsState((if (startExitAnimation) 20 * scale else 0f).dp, tween(600, easing = easing), label = "exit_text_offset")
        val exitScale = animateFloatAsState(if (startExitAnimation) 0.5f else 1f, tween(300, easing = easing), label = "exit_scale")
        // Both centres are written by the photo content. textShift is their pixel difference in
        // dp: an image centre at 300 px and a text centre at 180 px on a density of 2 give 60 dp.
        // textPreOffset uses it only when alignCenter is true, so it stays at 0 dp.
        val imageCenterY = remember { mutableFloatStateOf(0f) }
        val textCenterY = remember { mutableFloatStateOf(0f) }
        val textShift = with(LocalDensity.current) { (imageCenterY.floatValue - textCenterY.floatValue).toDp() }
        val textPreOffset = animateDpAsState(if (!alignCenter) 0.dp else textShift, tween(400, easing = LinearOutSlowInEasing), label = "text_pre_offset")
        // Tapping the dim area or the back arrow closes the dialog after its exit animation.
        fun closeWithAnimation() {
            startExitAnimation = true
            scope.launch { navigateBackFromEditProfile(navController) }
        }
        // A null indication means the tap shows no ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(remember { MutableInteractionSource() }, null) { closeWithAnimation() }
        ) {
            // The sheet fills 95% of the height, anchored to the bottom, with top corners rounded
            // at 24 scaled dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.95f)
                    .align(Alignment.BottomCenter)
                    .background(creamFFF6EB, RoundedCornerShape(topStart = (24 * scale).dp, topEnd = (24 * scale).dp))
                    // Swallows taps on the sheet so they do not reach the dim area behind it.
                    .clickable(remember { MutableInteractionSource() }, null) { },
                contentAlignment = Alignment.BottomCenter
            ) {
                Column {
                    HeaderViewWithCenterTitleAndSave(
                        scale,
                        modifier.padding(top = (16 * scale).dp),
                        title = "Account Details",
                        onBackClick = {
                            startExitAnimation = true
                            scope.launch { navigateBackFromEditProfileSection(navController) }
                        },
                        onSaveClick = {
                            // Name and phone are required and the phone must be 8 to 13 characters.
                            isNameError.value = name.text.isEmpty() || phoneNumber.text.length !in 8..13
                            if (!isNameError.value) {
                                // Clearing isPhotoChanged makes a successful Save pop the back
                                // stack.
                                updateDialog = true
                                isPhotoChanged = false
                            }
                        },
                        fontSize = 20.sp * scale,
                        fontFamily = gilroySemiFont,
                    )
                    // imePadding comes before verticalScroll, so the scroll area shrinks above the
                    // keyboard and the focused field can still be reached. The horizontal padding
                    // sits inside the scroll.
                    Column(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(top = (16 * scale).dp)
                            .imePadding()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = (24 * scale).dp)
                    ) {
                        MarginVertical(8, scale)
                        // PaddingValues takes start, top, end and bottom in that order, so there
                        // are 15 scaled dp at the sides and 18 at the top and bottom.
                        val boxPadding = PaddingValues((15 * scale).dp, (18 * scale).dp, (15 * scale).dp, (18 * scale).dp)
                        CommonBox(
                            padding = boxPadding,
                            elevation = (5 * scale).dp,
                            shape = RoundedCornerShape((10 * scale).dp)
                        ) {
                            Box {
                            // The call returns a function with a Box receiver, which is invoked
                            // here with this Box's scope. The state holders are passed as objects
                            // so the content can change the user, the picked image and the dialog
                            // flags.
                            EditProfileDialogContent(
                                modifier, scale, exitScale, imageCenterY, exitImageOffset, finalOffset,
                                preferences, this@EditProfileDialog, animatedVisibilityScope, context, permissionLauncher,
                                imageUriState, userModelState, showRemovePhotoDialog, showImagePickerDialog, textCenterY,
                                exitTextOffset, textPreOffset
                            )(this)
                            }
                        }
                        Spacer(modifier.padding(top = (20 * scale).dp))
                        CommonBox(
                            padding = boxPadding,
                            elevation = (5 * scale).dp,
                            shape = RoundedCornerShape((10 * scale).dp)
                        ) {
                            Box {
                            // Receives the holders for name, phone and username, their read-only
                            // flags, the shared error flag and the verify and change-password
                            // controls. Through these it can open the two dialogs above.
                            EditProfileFieldsContent(
                                modifier, scale, nameFocusRequester, bringIntoViewRequester, phoneFocusRequester,
                                scope, preferences, nameState, readNameState, keyboardController, isNameError,
                                userModelState, verifyTypeState, showVerifyDialogState, usernameValState,
                                phoneNumberState, readPhoneState, showChangePasswordState
                            )(this)
                            }
                        }
                        MarginVertical(32, scale)
                    }
                }
            }
            // Drawn last in the outer Box so the loader sits above the sheet and the dim layer.
            if (loadingState) {
                LoadingUiComponent(scale)
            }
        }
    }
}
