/*
 * Shows a bottom sheet for one step of a table booking, where the user picks how many guests come
 * and writes optional special instructions. The guest count, instruction text, progress value and
 * a preview flag live in remembered state inside the composable, so they survive recomposition but
 * belong to this sheet alone. Continue either hands the count and text back through onGuestUpdate
 * and closes the sheet, or sets the flag that composes BookingPreview with every booking detail
 * gathered so far. A private helper at the end sends toast messages to the Context extension.
 */
package com.alvarix.ui.booking

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.CommonButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.lightgrey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.alvarix.R

/**
 * Takes guest as the largest count the plus button allows and totalGuest as the starting count.
 * The sheet is closed only through onDismiss, which the back icon, the Back text and the
 * preview-mode Continue all call.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingPage3(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    navController: NavController? = null,
    baseViewModel: BaseViewModel,
    restaurantId: String,
    restaurantName: String,
    guest: Int,
    totalGuest: Int,
    date: String? = null,
    time: String? = null,
    name: String? = null,
    phone: String? = null,
    email: String? = null,
    fromPreview: Boolean = false,
    guestInstructions: String = "",
    onDismiss: () -> Unit = {},
    onGuestUpdate: (String, String) -> Unit = { count, instructions -> },
    modifier: Modifier = Modifier
) {
    // remember has no keys, so the count is read from totalGuest once, on the first composition,
    // and later changes to totalGuest do not reset it. After that only the minus and plus buttons
    // move it, one step per click.
    var noOfPerson by remember { mutableIntStateOf(totalGuest) }
    // Starts at 0.3, but the first LazyColumn item sets it to 1f while composing, so the bar below
    // the list is drawn full once that item appears.
    var progress by remember { mutableFloatStateOf(0.3f) }
    // The text is prefilled only when the sheet is reopened from the preview; a fresh booking
    // starts with an empty field.
    var instructionsText by remember { mutableStateOf(if (fromPreview) guestInstructions else "") }
    // While this is true, BookingPreview is composed next to the sheet; the Continue button sets
    // it and the preview's closing lambda clears it.
    var showPreviewDialog by
        remember { mutableStateOf(false) }

    // Read here because a composition local can only be read in composable scope, and the click
    // lambdas below run outside composition.
    val context = LocalContext.current

    if (showPreviewDialog) {
        // The as? cast passes null when the controller is not a NavHostController. noOfPerson is
        // the chosen count and guest the allowed maximum, and both go in as strings; the
        // instructions go in as typed.
        BookingPreview(
            navController as? NavHostController,
            baseViewModel, name.toNonNullString(), email.toNonNullString(),
            phone.toNonNullString(),
            date.toNonNullString(),
            time.toNonNullString(),
            restaurantId,
            restaurantName,
            noOfPerson.toString(),
            guest.toString(),
            instructionsText
        ) {
            // Clearing the flag removes the preview from composition, while the count and text
            // stay in this function's state for another try.
            showPreviewDialog = false
        }
    }

    // Every size below is multiplied by scale, so a 20 dp corner becomes 30 dp when scale is 1.5.
    WithDesignScale { scale ->

        CustomModalBottomSheet(
            scale,
            onDismiss = onDismiss,
            sheetState = sheetState,
            containerColor = tranparent,
            modifier = Modifier,
            scrimColor = Color.Black.copy(alpha = 0.5f)
        ) {
            // Fills the sheet and pads for the navigation bar and the keyboard, so the text field
            // and footer stay above the IME; the content sits at the bottom.
            Box(
                Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding()
                    .background(tranparent, RectangleShape),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Uses the caller's modifier, and only the top corners are rounded, so the white
                // panel meets the bottom edge of the screen.
                Column(
                    modifier
                        .background(
                            Color.White,
                            RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
                        )
                ) {

                    // The back icon only dismisses, like the Back text in the footer; nothing is
                    // passed to onGuestUpdate.
                    HeaderViewWithCenterTitleAndBack(
                        scale,
                        modifier.padding(start = (20 * scale).dp, end = (20 * scale).dp),
                        title = "Reserve a table",
                        showBackIcon = true,
                        showEndIcon = false,
                        onBackClick = {
                            onDismiss()
                        },
                        fontSize = 24.sp * scale
                    )

                    // weight(1f) gives the list the height left over, so the progress bar and
                    // footer card stay pinned below it even when the keyboard shrinks the space.
                    LazyColumn(
                        modifier
                            .padding(start = (20 * scale).dp, top = (8 * scale).dp, end = (20 * scale).dp)
                            .weight(1f)
                    ) {
                        item {
                            // Written during composition of the item, which moves the progress bar
                            // from 0.3 to full.
                            progress = 1f
                            // The list holds a single item, so all the form content below scrolls
                            // as one block.
                            MarginVertical(4, scale)
                            CommonTextViewSize16(
                                text = stringResource(id = R.string.no_of_guests),
                                fontSize = 16.sp * scale,
                                fontWeight = FontWeight(400),
                                color = mateBlack,
                                fontFamily = gilroySemiFont
                            )
                            MarginVertical(20, scale)
                            Row(
                                modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_minus),
                                    contentDescription = "Close Button",
                                    modifier = modifier
                                        .background(offWhite, RoundedCornerShape((20 * scale).dp))
                                        .clip(RoundedCornerShape((20 * scale).dp))
                                        .paint(
                                            painterResource(id = R.drawable.ic_off_white_round_background),
                                            contentScale = ContentScale.FillBounds
                                        )
                                        .clickable {
                                            // The count never drops below 1 through this button; a
                                            // click at 1 does nothing and shows no message.
                                            if (noOfPerson > 1) {
                                                noOfPerson -= 1
                                            }
                                        }
                                        .padding((16 * scale).dp)
                                )

                                // Single digits get a leading zero, so 5 shows as "05" while 12
                                // shows as "12".
                                CommonTextViewSize16(
                                    modifier.padding(horizontal = (16 * scale).dp),
                                    if (noOfPerson < 10) "0$noOfPerson" else "$noOfPerson",
                                    20.sp * scale,
                                    FontWeight(700),
                                    primaryColor
                                )

                                Image(
                                    painter = painterResource(id = R.drawable.ic_plus),
                                    contentDescription = "Close Button",
                                    modifier = modifier
                                        .background(offWhite, RoundedCornerShape((20 * scale).dp))
                                        .clip(RoundedCornerShape((20 * scale).dp))
                                        .paint(
                                            painterResource(id = R.drawable.ic_off_white_round_background),
                                            contentScale = ContentScale.FillBounds
                                        )
                                        .clickable {
                                            // The count stops at guest. With guest at 6 and the
                                            // count already at 6, a click leaves it at 6 and shows
                                            // "You can only select maximum 6 guests."
                                            if (noOfPerson < guest) {
                                                noOfPerson += 1

                                            } else
                                                showCustomToast(
                                                    context,
                                                    "You can only select maximum $guest guests."

                                                )
                                        }
                                        .padding((16 * scale).dp)
                                )
                            }

                            // Separates the guest counter from the instructions section.
                            Divider(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(vertical = (30 * scale).dp),
                                thickness = (scale * 1).dp,
                                color = outline_grey
                            )
                            CommonTextViewSize16(
                                text = stringResource(id = R.string.special_instructions_optional),
                                fontSize = 16.sp * scale,
                                fontWeight = FontWeight(400),
                                color = mateBlack,
                                fontFamily = gilroySemiFont
                            )
                            MarginVertical(16, scale)
                            Column {
                                // The field is given instructionsText as its value, so a change
                                // refused in onValueChange leaves the displayed text unchanged.
                                CommonTextField1(
                                    scale,
                                    modifier
                                        .fillMaxWidth()
                                        .height((150 * scale).dp)
                                        .background(offWhite, RoundedCornerShape((20 * scale).dp)),
                                    stringResource(id = R.string.any_special_requests_or_notes_for_the_restaurant),
                                    instructionsText,
                                    singleLine = false,
                                    fontSize = 14.sp * scale,
                                    shape = RoundedCornerShape((10 * scale).dp),
                                    onValueChange = {
                                        // Input past 300 characters is refused unless the text was already longer
                                        if (it.length > 300 && instructionsText.length <= 300) {
                                            // With 300 characters typed, one more key gives 301
                                            // and only the toast appears. Pasting 350 characters
                                            // into an empty field is refused whole, not cut down
                                            // to 300.
                                            showCustomToast(
                                                context,
                                                "You can only enter a maximum of 300 characters."
                                            )
                                        } else {
                                            // Accepted input replaces the state, which recomposes
                                            // the field and the counter below it.
                                            instructionsText = it

                                        }
                                    }
                                )
                                // Counts characters of the current text, for example "42 / 300",
                                // aligned to the right edge under the field.
                                CommonTextViewSize14(
                                    modifier
                                        .fillMaxWidth()
                                        .padding(end = (4 * scale).dp),
                                    "${instructionsText.length} / 300",
                                    14.sp * scale,
                                    FontWeight(400),
                                    mateBlack.copy(alpha = 0.8f),
                                    21.sp * scale,
                                    fontFamily = gilroySemiFont,
                                    textAlign = TextAlign.End
                                )
                            }
                            // Leaves space at the end of the list so the last content is not
                            // pressed against the progress bar.
                            MarginVertical(50, scale)
                        }
                    }

                    // The lambda form reads progress when the bar draws, so the 1f set in the list
                    // item is shown without further changes here.
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = modifier.fillMaxWidth(),
                        color = primaryColor,
                        trackColor = lightgrey
                    )

                    // The footer card has zero elevation, so it sits flat against the panel under
                    // the progress bar.
                    Card(
                        elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                        colors = CardDefaults.cardColors(containerColor = white)
                    ) {
                        // SpaceBetween puts Back at the start edge and Continue at the end edge.
                        Row(
                            modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .padding(horizontal = (16 * scale).dp, vertical = (20 * scale).dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Back closes the sheet without calling onGuestUpdate, so changes made
                            // here are not sent to the caller.
                            CommonTextViewSize16(
                                modifier.clickable { onDismiss() },
                                "Back",
                                16.sp * scale,
                                FontWeight(600),
                                black
                            )
                            CommonButton(
                                scale,
                                modifier.height(IntrinsicSize.Min),
                                {
                                    // From the preview the changes go back to it; otherwise the preview opens
                                    if (fromPreview) {
                                        // The count goes first as a string, then the text;
                                        // onDismiss runs after, so the caller already holds the
                                        // new values when the sheet closes.
                                        onGuestUpdate(noOfPerson.toString(), instructionsText)
                                        onDismiss()
                                    } else {
                                        // The preview opens over this sheet, which stays composed
                                        // below it with its state intact.
                                        showPreviewDialog = true
                                    }
                                },
                                stringResource(id = R.string._continue)
                            )
                        }
                    }
                }
            }
        }
    }


}

/**
 * Calls in this file with a context and a message resolve to this private function, which forwards
 * the message to the Context extension function.
 */
private fun showCustomToast(context: Context, message: String) = context.showCustomToast(message)
