/*
 * Wraps the edit profile screen in a cream-coloured Scaffold and hands every dependency it was
 * built with to EditProfileContent, which it then invokes with the Scaffold's content padding. It
 * keeps no state of its own. The MutableState and MutableIntState values belong to the caller and
 * are shared by reference, so writes made inside the content, such as dialog flags or the edited
 * name, phone and email, are seen by whoever created them. The camera, gallery and permission
 * launchers are registered by the caller and only forwarded here.
 */
package com.alvarix.ui.edit_profile

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.utils.MyPreferences
import android.content.Context
import android.net.Uri

/**
 * The fields hold references only, so creating a new instance neither copies nor resets any of the
 * states or launchers it forwards.
 */
class EditProfileScaffoldContent(private val modifier: Modifier, private val context: Context, private val cameraLauncher: ManagedActivityResultLauncher<Void?, *>, private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>, private val showRationalDialog: MutableState<Boolean>, private val preferences: MyPreferences, private val baseViewModel: BaseViewModel, private val navController: NavController, private val showImagePickerDialog: MutableState<Boolean>, private val images: MutableState<Uri?>, private val showVerifyPhone: MutableState<Boolean>, private val userModel: MutableState<User?>, private val phoneNumber: MutableState<String>, private val emailAddress: MutableState<String>, private val type: MutableIntState, private val showChangePass: MutableState<Boolean>, private val fromLogin: Boolean, private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>, private val name: MutableState<String>, private val isError: MutableState<Boolean>, private val isLoading: MutableState<Boolean>, private val updateProfile: MutableState<Boolean>) {
    /**
     * f is passed as the second argument, right after modifier, and is not otherwise used here.
     */
    @Composable
    operator fun invoke(f: Float) {
        // Here it is the PaddingValues that Scaffold computes for its content. EditProfileContent
        // is built with all the arguments and then invoked immediately with that padding.
        Scaffold(containerColor = creamFFF6EB) {
            // Arguments are positional and must match EditProfileContent's order. Several share
            // a type, such as phoneNumber, emailAddress and name, or the Boolean states, so a swap
            // still compiles but wires the wrong state.
            EditProfileContent(
                modifier,
                f,
                context,
                cameraLauncher,
                galleryLauncher,
                showRationalDialog,
                preferences,
                baseViewModel,
                navController,
                showImagePickerDialog,
                images,
                showVerifyPhone,
                userModel,
                phoneNumber,
                emailAddress,
                type,
                showChangePass,
                fromLogin,
                launcher,
                name,
                isError,
                isLoading,
                updateProfile
            )(it)
        }
    }
}
