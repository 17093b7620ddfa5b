/*
 * Builds the profile-editing screen and the helpers it uses. EditProfileScreen seeds form state
 * from the stored logged-in user and wires the camera, gallery and permission launchers. When
 * updatePressed is set, it sends a User assembled from the form to the view model and reacts to
 * the response: it shows loading, saves the returned user, shows a toast on error and navigates.
 * EditProfileApiCall reads the same updateProfileDetail LiveData but fires the update once and
 * reports the result through a callback. getImageUri turns a camera bitmap into a MediaStore Uri,
 * and isPermissionGranted checks the camera plus image-read permission pair.
 */
package com.alvarix.ui.edit_profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.compose.runtime.saveable.rememberSaveable
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.FileUtils
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import androidx.hilt.navigation.compose.hiltViewModel
import resource.ResourceStatus

/**
 * Sends one profile update on first composition and maps the response to a Boolean for the caller;
 * it handles no navigation of its own.
 */
@Composable
fun EditProfileApiCall(
    user: User,
    baseViewModel: BaseViewModel,
    onApiResult: (Boolean) -> Unit,
    myPreferences: MyPreferences,
    profileImage: File? = null,
) {
    val modelResponse by baseViewModel.updateProfileDetail.observeAsState()
    // Keyed on Unit, so the request is sent once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        baseViewModel.callUpdateProfileDetail(user, profileImage)
    }
    modelResponse?.let {
        // LOADING produces no callback; any other status ends in exactly one branch, and statuses
        // other than SUCCESS or ERROR report false without a message.
        if (it.status != ResourceStatus.LOADING) {
            if (it.status == ResourceStatus.SUCCESS) {
                // The returned user is stored before the callback runs, so a caller that reads
                // preferences inside onApiResult sees the updated profile.
                myPreferences.saveLoggedInUser(it.data)
                onApiResult.invoke(true)
            } else if (it.status == ResourceStatus.ERROR) {
                onApiResult.invoke(false)
                val mContext = LocalContext.current
                mContext.showCustomToast(it.message.toNonNullString())
            } else {
                onApiResult.invoke(false)
            }
        }
    }
}


/**
 * fromLogin decides what happens after a successful save: the onboarding navigation chain when
 * true, a plain pop back when false.
 */
@Composable
fun EditProfileScreen(
    mModifier: Modifier = Modifier,
    navController: NavController,
    model: BaseViewModel = hiltViewModel(),
    fromLogin: Boolean = false,
) {
    val preferences = MyApp.ourInstance.myPreferences
    val user = remember {
        mutableStateOf(preferences.loggedInUser)
    }

    // Re-reads the stored user once after first composition; the form fields below are not
    // re-seeded by this.
    LaunchedEffect(Unit) {
        user.value = preferences.loggedInUser
    }
    
    // These remember calls have no key, so the fields keep their first values even when user
    // changes later, for example after a successful save.
    val fullName = remember { mutableStateOf(user.value?.first_name.toNonNullString()) }
    val email = remember { mutableStateOf(user.value?.username.toNonNullString()) }
    val phoneNumber = remember { mutableStateOf(user.value?.phone_number.toNonNullString()) }
    val isProfileEdited = remember { mutableStateOf(false) }
    val showImagePicker = remember { mutableStateOf(false) }
    val isCameraClicked = remember { mutableStateOf(false) }
    // Only this flag is saveable, so it survives a configuration change while the other flags here
    // reset.
    val isCameraPermissionNotGranted = rememberSaveable { mutableStateOf(false) }
    val isGalleryClicked = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val updatePressed = remember { mutableStateOf(false) }
    val permissionDeniedCount = remember { mutableIntStateOf(0) }
    val showVerifyPhone = remember { mutableStateOf(false) }
    val type = remember { mutableIntStateOf(0) }
    val showChangePass = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    val context = LocalContext.current
    // Recomputed on every recomposition from the current imageUri, so the update request uploads
    // whatever image is picked at the moment Update is pressed.
    val file = FileUtils.from(context, imageUri.value)

    // TakePicturePreview yields a Bitmap or null; a null result, or a failed MediaStore insert,
    // sets imageUri to null and clears any earlier pick.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicturePreview(),
        onResult = { bitmap ->
            imageUri.value = bitmap?.let {
                getImageUri(context, it)
            }
        },
    )

    // Both permissions must come back true; a missing key compares as null, not true, so it counts
    // as a denial and raises the saveable denied flag.
    val launcherMultiplePermissions = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            val isReadImagesGranted = permissions[if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }] == true
            val isCameraGranted = permissions[Manifest.permission.CAMERA] == true
            if (isReadImagesGranted && isCameraGranted) {
                showImagePicker.value = true
            } else {
                isCameraPermissionNotGranted.value = true
            }
        }
    )

    // photo gallery launcher
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onResult = {
        imageUri.value = it
    })

    // This block is composed only while updatePressed is true; clearing the flag removes it, so
    // its effect and remembered stale value start fresh on the next press.
    if (updatePressed.value) {
        val modelResponse by model.updateProfileDetail.observeAsState()
        // A response already held from an earlier request is not handled again.
        val staleResponse = remember { model.updateProfileDetail.value }
        LaunchedEffect(true) {
            // Starts from the stored user, or an empty User, so fields the form does not edit keep
            // their stored values; only name, username, phone and id are overwritten.
            val loginUser = MyApp.ourInstance.myPreferences.getLoggedInUser() ?: User()
            loginUser.first_name = fullName.value
            loginUser.username = email.value
            loginUser.phone_number = phoneNumber.value
            // The id comes from the screen's user state and falls back to 0 when no user is
            // loaded.
            loginUser?.id = user.value?.id ?: 0
            model.callUpdateProfileDetail(loginUser, file)
        }
        // The comparison is by reference, so a new response object passes even if it equals the
        // old one.
        modelResponse?.takeIf { it !== staleResponse }?.let {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    isLoading.value = true
                }

                ResourceStatus.SUCCESS -> {
                    // The returned user is saved, then read back into user, so the screen shows
                    // the stored copy.
                    preferences.saveLoggedInUser(it.data)
                    user.value = preferences.loggedInUser
                    isLoading.value = false
                    if (fromLogin) {
                        // signup_verify_type is matched case-sensitively, while the verify flags
                        // are matched to "false" ignoring case; a null flag does not count as
                        // unverified. Example: type "both" with email_verify "true" and
                        // phone_verify "False" goes to verification.
                        if ((preferences.getSiteSetting()?.signup_verify_type?.equals(
                                "phone",
                                ignoreCase = false
                            ) == true
                                    && preferences.loggedInUser?.phone_verify.equals(
                                "false",
                                true
                            )) ||
                            ((preferences.getSiteSetting()?.signup_verify_type?.equals(
                                "mail",
                                ignoreCase = false
                            ) == true
                                    && preferences.loggedInUser?.email_verify.equals("false", true)))
                            || ((preferences.getSiteSetting()?.signup_verify_type?.equals(
                                "both",
                                ignoreCase = false
                            ) == true)
                                    && ((preferences.loggedInUser?.email_verify.equals(
                                "false",
                                true
                            )) || preferences.loggedInUser?.phone_verify.equals("false", true)))
                        ) {
                            // The route segments are the literal 2, the phone number (the text
                            // "null" when there is no user) and true; popUpTo(0) clears the back
                            // stack so this screen cannot be returned to.
                            navController.navigate("${NavigationItem.VERIFY_EMAIL.route}/" + 2 + "/" + preferences.loggedInUser?.phone_number + "/true") {
                                popUpTo(0)
                            }
                        } else if (!preferences.isIntroSkipped()) {
                            navController.navigate(NavigationItem.APP_TUTORIAL.route) {
                                popUpTo(0)
                            }
                        } else {
                            if (preferences.getCurrentPostcode() == null) {
                                navController.navigate(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                    popUpTo(0)
                                }
                            } else {
                                navController.navigate(NavigationItem.HOMEPAGE.route) {
                                    popUpTo(0)
                                }
                            }
                        }
                    } else {
                        navController.popBackStack()
                    }
                    // The response stays in the LiveData after this, which is why the next press
                    // compares against the stale response.
                    updatePressed.value = false
                }

                ResourceStatus.ERROR -> {
                    // On error the message is shown, and loading and the flag are cleared so the
                    // user can press Update again.
                    context.showCustomToast(it.message.toNonNullString())
                    isLoading.value = false
                    updatePressed.value = false
                }

                else -> {}
            }
        }
    }

    // Every state holder is passed as a MutableState so the content can change it, for example
    // setting updatePressed to start the request above.
    WithDesignScale { scale ->
        EditProfileScaffoldContent(
            mModifier,
            context,
            cameraLauncher,
            galleryLauncher,
            isCameraPermissionNotGranted,
            preferences,
            model,
            navController,
            showImagePicker,
            imageUri,
            showVerifyPhone,
            user,
            phoneNumber,
            email,
            type,
            showChangePass,
            fromLogin,
            launcherMultiplePermissions,
            fullName,
            isError,
            isLoading,
            updatePressed
        )(scale)
    }


}

/**
 * Stores the bitmap in MediaStore under the current time in milliseconds as its title and returns
 * the Uri of the new row, or null if the insert returned no path.
 */
fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
    val bytes = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    val path =
        MediaStore.Images.Media.insertImage(
            inContext.contentResolver,
            inImage,
            Calendar.getInstance().timeInMillis.toString(),
            null,
        )
    return path?.let { Uri.parse(it) }
}

/**
 * Checks the same camera and image-read pair, chosen by SDK level, that the multiple-permission
 * launcher reads; both must be granted for true.
 */
fun isPermissionGranted(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    (
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED
        ) &&
        (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES,
            ) == PackageManager.PERMISSION_GRANTED
            )
} else {
    (
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED
        ) &&
        (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
            )
}
