package com.alvarix.ui.edit_profile

import android.Manifest
import android.net.Uri
import android.os.Build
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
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
import com.alvarix.ui.theme.MyTypography
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.Dimen
import com.alvarix.utils.FileUtils
import com.alvarix.utils.PermissionUtil
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import resource.Status

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.EditProfileDialog(
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController,
    model: BaseViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    val preferences = MyApp.ourInstance.myPreferences
    // This seeds the user from preferences for the first frame. The LaunchedEffect below re-reads
    // it once after the screen enters composition.
    var userModel: User? by remember { mutableStateOf(preferences.getLoggedInUser()) }
    LaunchedEffect(Unit) {
        userModel = preferences.getLoggedInUser()
    }
    // The edit fields are seeded only once, from the first userModel. Later changes to userModel
    // do not refill them, apart from the reset in the verify dialog's onDismiss.
    var name by remember { mutableStateOf(TextFieldValue(userModel?.first_name.toNonNullString())) }
    var phoneNumber by remember { mutableStateOf(TextFieldValue(userModel?.phone_number.toNonNullString())) }
    var usernameVal by remember { mutableStateOf(userModel?.username.toNonNullString()) }

    var show_verify_dialog by remember { mutableStateOf(false) }
    var show_change_password by remember { mutableStateOf(false) }
    var isRequestForCameraClicked by remember { mutableStateOf(false) }
    var openBottomSheet by remember { mutableStateOf(false) }
    // Unlike the other flags, this one is saveable, so the settings prompt survives configuration
    // changes such as rotation.
    var showSettingsDialog by rememberSaveable { mutableStateOf(false) }
    var buyFailedDialog by remember { mutableStateOf(false) }
    var updateDialog by remember { mutableStateOf(false) }
    var isUpdatingProfile by remember { mutableStateOf(false) }
    var deleteDialog by remember { mutableStateOf(false) }
    var readName by remember { mutableStateOf(true) }
    var readPhone by remember { mutableStateOf(true) }
    var loadingState by remember { mutableStateOf(false) }
    var isPhotoChanged by remember { mutableStateOf(false) }
    val nameFocusRequester = remember { FocusRequester() }
    val phoneFocusRequester = remember { FocusRequester() }
    var verifyType by remember { mutableIntStateOf(0) }
    var imageUri by remember { mutableStateOf<Uri?>(null) }
    val keyboardController = keyboardController()
    val updateProfileDetailsState by model.updateProfileDetail.collectAsStateWithLifecycle()
    val removePhotoState by model.removePhoto.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This is recomputed on every recomposition from the current imageUri. The update request
    // therefore sends whatever image was last picked or captured.
    val file = FileUtils.from(context, imageUri)
    var showRemovePhotoDialog by remember { mutableStateOf(false) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // once a field is no longer read-only, move the cursor to the end of its text
    LaunchedEffect(readName) {
        if (!readName) {
            name = TextFieldValue(name.text, TextRange(name.text.length))
        }
    }
    LaunchedEffect(readPhone) {
        if (!readPhone) {
            phoneNumber = TextFieldValue(phoneNumber.text, TextRange(phoneNumber.text.length))
        }
    }
    var isNameError by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    var isPhoneNumberError by remember { mutableStateOf(false) }
    var isUserNameError by remember { mutableStateOf(false) }

    // for update profile api call
    if (updateDialog) {
        // A blank User is used when nothing is stored, so the request is always built on a
        // non-null object.
        val loggedUser = MyApp.ourInstance.myPreferences.getLoggedInUser() ?: User()
        loggedUser.first_name = name.text
        loggedUser.username = usernameVal
        loggedUser.phone_number = phoneNumber.text
        // The id comes from userModel and falls back to 0 when userModel is null.
        loggedUser.id = userModel?.id ?: 0
        // A phone number that differs from the stored one marks the phone as unverified in the
        // request. An unchanged number keeps whatever phone_verify was stored.
        if (phoneNumber.text != preferences.getLoggedInUser()?.phone_number) {
            loggedUser.phone_verify = "false"
        }
        model.callUpdateProfileDetail(
            loggedUser,
            file
        )
        isUpdatingProfile = true
        updateDialog = false
    }
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview(),
        onResult = { bitmap ->
            imageUri = bitmap?.let {
                getImageUri(
                    context,
                    it
                )
            } // Convert Bitmap to Uri
            updateDialog = true
            isPhotoChanged = true
        }
    )
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { isGranted ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If camera permission is granted, the camera request is flagged. Any other
                // result, including a missing entry, opens the settings prompt instead.
                if (isGranted[Manifest.permission.CAMERA] == true) {
                    isRequestForCameraClicked = true
                } else {
                    showSettingsDialog = true
                }
            } else {
                if (isGranted[Manifest.permission.CAMERA] == true) {
                    isRequestForCameraClicked = true
                } else {
                    showSettingsDialog = true
                }
            }
        }
    )
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                imageUri = uri
                // A non-null URI both stores the image and triggers the update request straight
                // away. There is no separate save step for photos.
                updateDialog = true
                isPhotoChanged = true
                Log.d("PhotoPicker", "Selected URI: $uri")
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }
    )
    if (show_verify_dialog) {
        VerifyEmailDialog(
            onDismiss = {
                userModel = preferences.getLoggedInUser()
                phoneNumber = TextFieldValue(userModel?.phone_number.toNonNullString())
                usernameVal = userModel?.username.toNonNullString()
                show_verify_dialog = false
            },
            verifyType = verifyType,
            dataToShow = if (verifyType == 2) phoneNumber.text else usernameVal
        )
    }
    if (show_change_password) {
        ChangePasswordDialog(
            model = model,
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
        // This is evaluated on every recomposition while isUpdatingProfile is true. Clearing that
        // flag on SUCCESS or ERROR stops the same result from being handled again.
        when (updateProfileDetailsState?.status) {
            Status.LOADING -> {
                loadingState = true
            }
            Status.SUCCESS -> {
                // The server's returned user replaces the stored one. The cast yields null if data
                // is not a User.
                preferences.saveLoggedInUser(updateProfileDetailsState?.data as User?)
                loadingState = false
                // A photo upload keeps the screen open so the new picture can be shown. A plain
                // field edit closes the screen.
                if (!isPhotoChanged) {
                    navController.popBackStack()
                }
                isUpdatingProfile = false
            }
            Status.ERROR -> {
                context.showCustomToast(updateProfileDetailsState?.message.toNonNullString())
                loadingState = false
                isUpdatingProfile = false
            }
            else -> {}
        }
    }
    // handling delete photo and error here
    if (deleteDialog) {
        // removePhotoState is read only while deleteDialog is true. The flag is cleared once
        // SUCCESS or ERROR is seen.
        when (removePhotoState?.status) {
            Status.LOADING -> {
                loadingState = true
            }
            Status.SUCCESS -> {
                context.showCustomToast("Profile picture removed")
                // The image is cleared on the in-memory user, and that user is persisted. This way
                // the stored copy matches without waiting for a reload.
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

    WithDesignScale {
        if (openBottomSheet) {
            ModalBottomSheet(onDismissRequest = { openBottomSheet = false }) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(Dimen.Padding)
                ) {
                    TextWidget(
                        text = "Upload Image",
                        textstyle = MyTypography.bodyLarge,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                    DisplaySpace()
                    DisplaySpace()
                    TextWidget(
                        text = stringResource(R.string.text_dummy),
                        modifier = Modifier.fillMaxWidth(),
                        textstyle = MyTypography.bodySmall,
                        lineHeight = 15.sp,
                        textAlign = TextAlign.Center
                    )
                    DisplaySpace()

                    ButtonWidget(
                        text = stringResource(R.string.text_take_photo),
                        style = MyTypography.titleSmall.copy(color = Color.White),
                        buttonColor = MaterialTheme.colorScheme.primary,
                        onClick = {
                            when {
                                PermissionUtil.checkPermissionFor("Camera") -> {
                                    cameraLauncher.launch()
                                    // The loader is raised as the picker opens. It is cleared only
                                    // by the update or delete status handling above.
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
                        style = MyTypography.titleSmall.copy(MaterialTheme.colorScheme.primary),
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
                    // The remove option is offered only when the user has a non-empty image URL. A
                    // null URL counts as empty.
                    if (userModel?.image_url.toNonNullString().isNotEmpty()) {
                        ButtonWidget(
                            text = stringResource(R.string.text_remove_photo),
                            style = MyTypography.titleSmall.copy(MaterialTheme.colorScheme.primary),
                            buttonColor = Color.Transparent,
                            outLineColor = MaterialTheme.colorScheme.primary,
                            onClick = { deleteDialog = true }
                        )
                    }

                    DisplaySpace(20.dp)
                }
            }
        }
    }
}
