/*
 * Builds the saved-addresses screen body as an object that is constructed with all of its state
 * and launchers and then called with the scaffold's inner padding. It reads the caller's
 * MutableState flags and the address list, and writes other flags (showLoading, isCurrentLocation,
 * showAddAddressDialog) that the caller observes in order to start the real work. Delete and edit
 * state is handed down to each SavedAddressItem row. The current-location card either starts GPS
 * enabling or asks for the fine-location permission. The middle area switches between a lazy list
 * and an empty message, and a loading overlay is emitted last.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.airbnb.lottie.compose.LottieCompositionResult
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.montserratMediumFont

/**
 * Holds no state of its own: every field is a reference owned by the caller, so each write made
 * here triggers recomposition wherever the caller reads that state.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class MyAddressesScreenLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val context: Context,
    private val resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val baseViewModel: BaseViewModel,
    private val showLoading: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>,
    private val rawComposition: LottieCompositionResult,
    private val currentAddress: MutableState<String>,
    private val showEmptyView: MutableState<Boolean>,
    private val list: SnapshotStateList<AddressModel>,
    private val deleteAddressModel: MutableState<AddressModel?>,
    private val deleteAddressCall: MutableState<Boolean>,
    private val editAddressModel: MutableState<AddressModel?>,
    private val editAddress: MutableState<Boolean>,
    private val showAddAddressDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Padding is applied in chain order: the scaffold insets come first, then the extra top
        // and side spacing. For example, a scale of 1.5 adds 18dp at the top and 36dp on each side
        // inside the insets.
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(top = (12 * scale).dp)
                .padding(horizontal = (24 * scale).dp),
        ) {
            MarginVertical(10, scale)
            // The key must match the sharedElement key on the other screen for this card to
            // animate between the two; renaming it on one side only breaks the pairing.
            val cardModifier = with(sharedTransitionScope) {
                modifier.sharedElement(
                    rememberSharedContentState(key = "profile_card_to_referral_0"),
                    animatedVisibilityScope = animatedContentScope,
                )
            }
            CommonBox(
                modifier = cardModifier.clickable(interactionSource = null, indication = null) {
                    // Use the current location once the location permission is granted, otherwise ask for it
                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        // The flags are set only inside the lambda given to enableGPS. The caller
                        // reacts to isCurrentLocation and showLoading rather than this click
                        // fetching the location itself.
                        enableGPS(context, resolutionLauncher) {
                            showLoading.value = true
                            isCurrentLocation.value = true
                        }
                    } else {
                        // The grant result goes to the callback registered with launcher by the
                        // caller. This click does not itself continue to the GPS step after a
                        // grant.
                        launcher.launch("android.permission.ACCESS_FINE_LOCATION")
                    }
                },
                showBorder = false,
                padding = PaddingValues((15 * scale).dp, (18 * scale).dp, (15 * scale).dp, (18 * scale).dp),
                elevation = (5 * scale).dp,
                shape = RoundedCornerShape((10 * scale).dp),
            ) {
                CurrentLocationCardContent(modifier, scale, isSearchingLocation, rawComposition, currentAddress)
            }
            CommonTextViewSize16(
                modifier = modifier.padding(top = (20 * scale).dp, bottom = (14 * scale).dp),
                text = "Saved Addresses",
                fontSize = 20.sp * scale,
                fontWeight = FontWeight(400),
                fontFamily = montserratMediumFont,
            )
            // The branch follows showEmptyView, not list.isEmpty(), so the caller must keep the
            // two in step.
            if (!showEmptyView.value) {
                // weight(1f) gives the list the leftover height, which keeps the add button below
                // it instead of pushing it off screen.
                LazyColumn(modifier = modifier.weight(1f)) {
                    // Reading the SnapshotStateList recomposes the list when addresses are added
                    // or removed. No key is given, so rows are identified by position.
                    items(list) { item ->
                        SavedAddressItem(
                            item,
                            list,
                            scale,
                            baseViewModel,
                            showLoading,
                            deleteAddressModel,
                            deleteAddressCall,
                            editAddressModel,
                            editAddress,
                        )
                    }
                }
            } else {
                // Uses the same weight as the list so the empty message fills the same space and
                // the button stays put.
                Box(
                    modifier = modifier
                        .weight(1f)
                        .background(tranparent, RectangleShape)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column {
                        CommonTextViewSize16(
                            modifier = modifier.padding((30 * scale).dp),
                            text = "Seems like you don't have any address.",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            MarginVertical(10, scale)
            // Only raises showAddAddressDialog; the dialog itself is shown wherever the caller
            // reads that flag.
            Button(
                onClick = { showAddAddressDialog.value = true },
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = (35 * scale).dp),
                shape = RoundedCornerShape((40 * scale).dp),
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                contentPadding = PaddingValues(
                    horizontal = (20 * scale).dp,
                    vertical = (12 * scale).dp,
                ),
            ) {
                AddNewAddressButtonContent(scale)
            }
        }
        // Emitted after the Column so it is the last child in the caller's container and is drawn
        // above the content while showLoading is true.
        if (showLoading.value) {
            LoadingUiComponent(scale)
        }
    }
}
