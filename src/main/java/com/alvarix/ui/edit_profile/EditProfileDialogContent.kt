/*
 * Draws the profile header of the edit-profile dialog: a round avatar with an edit badge, then the
 * first name and username. The avatar is the newly picked image, else the stored image URL, else
 * the user's initials. All state comes in through the constructor and is read again on each
 * recomposition of invoke. The avatar box and the text column write their vertical centres into
 * imageCenterY and textCenterY, while caller-driven offsets and scale move them. Avatar, name and
 * username are shared elements, keyed "profile_image", "profile_name" and "profile_email", each
 * animating over 900 ms with FastOutSlowInEasing.
 */
package com.alvarix.ui.edit_profile

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.toInitials
import java.util.Locale

/**
 * The opt-in is needed because sharedElement, rememberSharedContentState, skipToLookaheadSize and
 * renderInSharedTransitionScopeOverlay are experimental APIs. The State parameters are only read
 * here. Of the MutableState ones, imageCenterY and textCenterY are written from layout callbacks,
 * and the two dialog flags from the badge click. images and userModel are only read.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class EditProfileDialogContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val exitScale: State<Float>,
    private val imageCenterY: MutableState<Float>,
    private val exitImageOffsetX: State<Dp>,
    private val finalOffsetY: State<Dp>,
    private val preferences: MyPreferences,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val images: MutableState<Uri?>,
    private val userModel: MutableState<User?>,
    private val showEditRemoveImageDialog: MutableState<Boolean>,
    private val showImagePickerDialog: MutableState<Boolean>,
    private val textCenterY: MutableState<Float>,
    private val exitTextOffsetX: State<Dp>,
    private val textPreOffsetY: State<Dp>
) {
    /**
     * Declared as an operator, so a built instance is called like a function, as
     * content(boxScope). Being composable, that call must happen inside a composition.
     */
    @Composable
    operator fun invoke(
        boxScope: BoxScope
    ) {
        // Entering the shared transition scope brings its member modifiers, such as sharedElement
        // and skipToLookaheadSize, into reach for all the children below.
        with(sharedTransitionScope) {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MarginVertical(24, scale)

                // The box is 105·scale while the avatar is 100·scale, which leaves room for the
                // badge aligned to its bottom end.
                Box(
                    modifier = Modifier
                        .size((105 * scale).dp)
                        .onGloballyPositioned { coords ->
                            imageCenterY.value =
                                coords.size.height / 2f + coords.positionInParent().y
                        }
                        .offset(exitImageOffsetX.value, finalOffsetY.value)
                        .graphicsLayer {
                            // graphicsLayer scaling happens at draw time, so the layout size, the
                            // reported centre and the sibling positions stay unchanged.
                            scaleX = exitScale.value
                            scaleY = exitScale.value
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The logged-in user is read from preferences here and again at 108 and
                    // 126–128, each time during composition.
                    val imgUrl = preferences.getLoggedInUser()?.image_url

                    // True when a stored URL exists or an image has been picked. Only when both
                    // are missing do the initials show.
                    if (!imgUrl.isNullOrEmpty() || images.value != null) {
                        // A picked Uri wins over the stored URL, so a new selection shows before
                        // it is saved. AsyncImage takes either type as its model.
                        val imgUri = images.value ?: preferences.getLoggedInUser()?.image_url
                        AsyncImage(
                            model = imgUri,
                            contentDescription = null,
                            modifier = Modifier
                                .sharedElement(
                                    sharedContentState = rememberSharedContentState(key = "profile_image"),
                                    animatedVisibilityScope = animatedVisibilityScope,
                                    boundsTransform = BoundsTransform { _, _ ->
                                        tween(900, easing = FastOutSlowInEasing)
                                    }
                                )
                                .skipToLookaheadSize()
                                .background(offWhite, CircleShape)
                                .clip(CircleShape)
                                .size((100 * scale).dp)
                        )
                    } else {
                        // Joins the first-name and last-name initials. They are uppercased only
                        // when shown, at 146.
                        val titleText =
                            preferences.getLoggedInUser()?.first_name?.toInitials().toNonNullString() +
                                preferences.getLoggedInUser()?.last_name?.toInitials().toNonNullString()

                        // Uses the same shared key as the AsyncImage branch, so whichever of the
                        // two is shown animates against the matching element on the other screen.
                        Box(
                            modifier = Modifier
                                .sharedElement(
                                    sharedContentState = rememberSharedContentState(key = "profile_image"),
                                    animatedVisibilityScope = animatedVisibilityScope,
                                    boundsTransform = BoundsTransform { _, _ ->
                                        tween(900, easing = FastOutSlowInEasing)
                                    }
                                )
                                .skipToLookaheadSize()
                                .background(offWhite, CircleShape)
                                .clip(CircleShape)
                                .padding((4 * scale).dp)
                                .size((100 * scale).dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The font scales linearly: at scale 0.8, 32 sp becomes 25.6 sp. The
                            // uppercasing follows the device's default locale.
                            CommonTextViewSize16(
                                text = titleText.uppercase(Locale.getDefault()),
                                fontSize = 32.sp * scale,
                                fontWeight = FontWeight.Bold,
                                color = mateBlack
                            )
                        }
                    }

                    // The badge is drawn in the shared-transition overlay only while the current
                    // state is PreEnter. That keeps it above the avatar at the start of the enter
                    // transition.
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit_profile),
                        contentDescription = null,
                        modifier = Modifier
                            .renderInSharedTransitionScopeOverlay(
                                renderInOverlay = {
                                    animatedVisibilityScope.transition.currentState == EnterExitState.PreEnter
                                }
                            )
                            .align(Alignment.BottomEnd)
                            .clickable {
                                // An existing photo opens the edit/remove dialog, otherwise the picker (asking for the camera first)
                                if (userModel.value?.image_url.toNonNullString() != "") {
                                    // This branch checks userModel's image_url, while the avatar
                                    // above reads preferences and images. The two can therefore
                                    // disagree until userModel changes.
                                    showEditRemoveImageDialog.value = true
                                } else if (isPermissionGranted(context)) {
                                    showImagePickerDialog.value = true
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // The grant or denial comes back through the callback the
                                    // caller registered with launcher. This class does not see the
                                    // result.
                                    launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                } else {
                                    launcher.launch(arrayOf(Manifest.permission.CAMERA))
                                }
                            }
                    )
                }

                // Only the vertical offset adds finalOffsetY, which the avatar also uses, so the
                // text shares the avatar's vertical shift on top of its own textPreOffsetY.
                // Horizontally it follows exitTextOffsetX on its own.
                Column(
                    modifier = Modifier
                        .padding(top = (30 * scale).dp, bottom = (20 * scale).dp)
                        .onGloballyPositioned { coords ->
                            textCenterY.value =
                                coords.size.height / 2f + coords.positionInParent().y
                        }
                        .offset(exitTextOffsetX.value, textPreOffsetY.value + finalOffsetY.value),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shows only first_name under the "profile_name" key. Both the text and its
                    // bounds animate from the matching element on the other screen.
                    CommonTextViewSize24(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sharedElement(
                                sharedContentState = rememberSharedContentState(key = "profile_name"),
                                animatedVisibilityScope = animatedVisibilityScope,
                                boundsTransform = BoundsTransform { _, _ ->
                                    tween(900, easing = FastOutSlowInEasing)
                                }
                            )
                            .skipToLookaheadSize(),
                        text = userModel.value?.first_name.toNonNullString(),
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        fontFamily = gilroySemiFont
                    )
                    MarginVertical(4, scale)
                    // Shows the username under the key "profile_email". Its line height of 21 sp
                    // is scaled together with the font size.
                    CommonTextViewSize14(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sharedElement(
                                sharedContentState = rememberSharedContentState(key = "profile_email"),
                                animatedVisibilityScope = animatedVisibilityScope,
                                boundsTransform = BoundsTransform { _, _ ->
                                    tween(900, easing = FastOutSlowInEasing)
                                }
                            )
                            .skipToLookaheadSize(),
                        text = userModel.value?.username.toNonNullString(),
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(500),
                        color = black,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
