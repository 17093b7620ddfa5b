/*
 * Builds the my-addresses screen from state holders, launchers and navigation objects that the
 * caller owns and passes in. Its invoke draws an animated background behind a transparent
 * Scaffold, with AddressesHeader as the top bar and MyAddressesScreenLambda as the body. The body
 * gets the same MutableState flags and the same list. Two AddAddressDialog instances are shown
 * according to the editAddress and showAddAddressDialog flags. A result from either dialog
 * re-fetches the address list through baseViewModel.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionResult
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyPreferences

/**
 * Holds only references, so every recomposition reads the current .value of each shared state, and
 * any write by the caller or the body redraws the screen.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
class MyAddressesScreenContent(
    private val baseViewModel: BaseViewModel,
    private val preferences: MyPreferences,
    private val editAddress: MutableState<Boolean>,
    private val editAddressModel: MutableState<AddressModel?>,
    private val showAddAddressDialog: MutableState<Boolean>,
    private val modifier: Modifier,
    private val navController: NavController,
    private val screenScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val context: Context,
    private val resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>,
    private val rawComposition: LottieCompositionResult,
    private val currentAddress: MutableState<String>,
    private val showEmptyView: MutableState<Boolean>,
    private val list: SnapshotStateList<AddressModel>,
    private val deleteAddressModel: MutableState<AddressModel?>,
    private val deleteAddressCall: MutableState<Boolean>
) {
    /**
     * scale is passed on unchanged to both dialogs, the top bar and screenContent.
     */
    @Composable
    operator fun invoke(
        scale: Float
    ) {

        // The edit dialog is shown while editAddress is true and is given editAddressModel.value,
        // which may be null. Dismissing it clears only editAddress and leaves editAddressModel as
        // it was. The result callback ignores the returned model and re-fetches page "0" for the
        // logged-in user; with no user, the id sent is the string "null".
        if (editAddress.value) {
            AddAddressDialog(
                scale,
                onDismiss = {
                    editAddress.value = false
                },
                onDismissResult = { addressModel ->
                    val u = preferences.loggedInUser
                    baseViewModel.callFetchAddressApi("0", u?.id.toString())
                },
                baseViewModel = baseViewModel,
                addressModel = editAddressModel.value
            )
        }

        // This add dialog gets no addressModel, so it uses the dialog's default. It is tested
        // separately from the edit flag, so if both flags are true, both dialogs are composed at
        // the same time.
        if (showAddAddressDialog.value) {
            AddAddressDialog(
                scale,
                onDismiss = {
                    showAddAddressDialog.value = false
                },
                onDismissResult = { addressModel ->
                    val u = preferences.loggedInUser
                    baseViewModel.callFetchAddressApi("0", u?.id.toString())
                },
                baseViewModel = baseViewModel
            )
        }

        // The background is composed first so the Scaffold draws over it, and the transparent
        // containerColor lets it show through. Because propagateMinConstraints is false, children
        // are not forced to fill the box. The header and the body receive the caller's modifier,
        // while the Scaffold gets a plain Modifier.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // With clipping off, content drawn outside the box bounds is not cut off.
                    clip = false
                },
            contentAlignment = Alignment.TopStart,
            content = {
                AnimatedScreenBackground()
                Scaffold(
                    modifier = Modifier,
                    topBar = {
                        AddressesHeader(
                            modifier,
                            scale,
                            navController
                        )
                    },
                    containerColor = tranparent,
                    content = { paddingValues -> MyAddressesScreenLambda(
                        modifier, scale, screenScope, animatedContentScope, context,
                        resolutionLauncher, isCurrentLocation, launcher, baseViewModel,
                        showLoading, isSearchingLocation, rawComposition,
                        currentAddress, showEmptyView, list, deleteAddressModel, deleteAddressCall,
                        editAddressModel, editAddress, showAddAddressDialog)(paddingValues) }
                )
            },
            propagateMinConstraints = false
        )
    }
}
