/*
 * Draws the customer part of checkout as up to three rows: the logged-in user's name and phone, a
 * delivery address row shown only for delivery orders, and an order-note row. Each row reads its
 * text from the CartViewModel while composing. A tap on a row does not open anything here; it
 * navigates or sets a boolean flag. The profile row navigates to the profile-edit route, the
 * address row sets the view model's showSelectAddressDialog, and the note row and its trailing
 * icon set the caller's showOrderNoteDialog. Every dp and sp size is multiplied by scale.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.white

/**
 * Holds what the composable needs and is called like a function. The shared modifier is the base
 * for most children, the outer Row, Column, Spacer and Icon calls included, so whatever the caller
 * puts in it is applied to each of them.
 */
internal class CheckoutDetailsContent(
    private val modifier: Modifier,
    private val navController: NavController?,
    private val scale: Float,
    private val viewModel: CartViewModel,
    private val showOrderNoteDialog: MutableState<Boolean>,
) {
    /**
     * Builds the rows top to bottom in its own Column. Dividers separate the rows, so the first
     * divider appears only together with the address row.
     */
    @Composable
    operator fun invoke(
        columnCheckoutDetailsContainer: ColumnScope,
    ) {
        Column {
            // Keyed on navController, so the click lambda is rebuilt only when a different
            // controller is passed.
            val openProfileEditDialog = remember(navController) {
                { navigateToProfileEdit(navController) }
            }
            // clickable comes before padding, so the tap area includes the 16dp padding.
            // background comes after padding, so white fills only the inner area.
            Row(
                modifier = modifier
                    .clickable(onClick = openProfileEditDialog)
                    .padding(16.dp * scale)
                    .background(white, RectangleShape),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(R.drawable.ic_person), "", modifier.size(32.dp * scale))
                Column(
                    modifier = modifier.padding(horizontal = 10.dp * scale).weight(1f),
                ) {
                    // Both lines go through toNonNullString, because loggedInUser may be null and
                    // the safe call then passes null.
                    CommonTextViewSize14(
                        text = viewModel.loggedInUser?.first_name.toNonNullString(),
                        fontSize = 15.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont,
                    )
                    Spacer(modifier = modifier.height(10.dp * scale))
                    CommonTextViewSize14(
                        text = viewModel.loggedInUser?.phone_number.toNonNullString(),
                        fontSize = 15.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_more),
                    "",
                    modifier = modifier.size(29.dp * scale),
                )
            }
            // An exact string match: any other orderType value, including a different letter case,
            // hides the divider and the address row.
            if (viewModel.orderType.value == "delivery") {
                Divider(
                    modifier
                        .fillMaxWidth(1f)
                        .background(white, RectangleShape)
                        .padding(horizontal = 20.dp * scale, vertical = 4.dp * scale),
                    1.dp * scale,
                    outline_grey,
                )
                val onSelectAddressClick = remember(viewModel) {
                    { openSelectAddressDialog(viewModel) }
                }
                // Here padding comes before clickable, so the 16dp margin is not tappable. The
                // null indication means a tap shows no ripple.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = modifier
                        .padding(16.dp * scale)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = onSelectAddressClick,
                        )
                        .background(white, RectangleShape),
                ) {
                    Icon(painterResource(R.drawable.ic_location_1), "", modifier.size(32.dp * scale), black)
                    // The same emptiness test decides the colour below, so the placeholder is
                    // drawn grey and a real address mateBlack.
                    val addressText = viewModel.currentAddress.value.toNonNullString().ifEmpty {
                        "Select delivery address"
                    }
                    CommonTextViewSize14(
                        text = addressText,
                        modifier = modifier.padding(horizontal = 10.dp * scale).weight(1f),
                        fontSize = 15.sp * scale,
                        color = if (viewModel.currentAddress.value.toNonNullString()
                                .equals("")
                        ) grey else mateBlack,
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont,
                        textAlign = TextAlign.Start,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_more),
                        "",
                        modifier = modifier.size(29.dp * scale),
                    )
                }
            }
            Divider(
                modifier
                    .fillMaxWidth(1f)
                    .background(white, RectangleShape)
                    .padding(horizontal = 20.dp * scale, vertical = 4.dp * scale),
                1.dp * scale,
                outline_grey,
            )
            // A remember with no key keeps the first lambda, so it stays bound to the
            // showOrderNoteDialog instance passed at first composition.
            val openOrderNoteDialog = remember {
                { openOrderNoteDialogFromAddress(showOrderNoteDialog) }
            }
            // clickable is applied after padding, so the tap area excludes the 16dp padding, as in
            // the address row.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
                    .padding(16.dp * scale)
                    .background(white, RectangleShape)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = openOrderNoteDialog,
                    ),
            ) {
                Icon(painterResource(R.drawable.ic_note), "", modifier.size(32.dp * scale), black)
                Column(modifier = modifier.weight(1f)) {
                    // The colour depends only on orderNoteWithMsg, so a row showing just orderNote
                    // text stays grey.
                    var color = grey
                    if (!viewModel.orderNoteWithMsg.value.toNonNullString().equals("")) {
                        color = mateBlack
                    }
                    var orderNotes =
                        viewModel.orderNote.value.toNonNullString().trim()
                    val orderNotesWithMsg =
                        viewModel.orderNoteWithMsg.value.toNonNullString().trim()
                    // Join both notes unless the message note already contains the plain one
                    orderNotes = if (orderNotes.isNotEmpty() && orderNotesWithMsg.isNotEmpty()) {
                        // Example: orderNote "no onions" and orderNoteWithMsg "Gift wrap" give "no
                        // onions, Gift wrap". If orderNoteWithMsg is "no onions, ring bell", it
                        // already contains the plain note and is shown alone.
                        if (!orderNotesWithMsg.contains(orderNotes))
                            "$orderNotes, $orderNotesWithMsg"
                        else
                            orderNotesWithMsg
                    } else if (orderNotesWithMsg.isEmpty()) {
                        // When both trimmed notes are empty, the placeholder is shown.
                        if (orderNotes.isEmpty()) {
                            "Add order notes"
                        } else {
                            orderNotes
                        }
                    } else {
                        // Reached only when orderNote is empty and orderNoteWithMsg is not.
                        orderNotesWithMsg
                    }
                    // The joined text can be long, so it is cut at two lines with an ellipsis.
                    CommonTextViewSize14(
                        text = orderNotes,
                        modifier = modifier
                            .padding(horizontal = 8.dp * scale)
                            .fillMaxWidth(1f),
                        fontSize = 15.sp * scale,
                        color = color,
                        lineHeight = 21.sp * scale,
                        maxLines = 2,
                        fontFamily = montserratMediumFont,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The trailing icon has its own click handler with the same effect as the row, and
                // it shows a ripple.
                val openOrderNoteDialogFromNote = remember {
                    { openOrderNoteDialogFromSection(showOrderNoteDialog) }
                }
                // Icon and size follow orderNote only, not orderNoteWithMsg. An empty orderNote
                // gives the plus icon at 25dp × scale; otherwise it is the arrow at 29dp × scale.
                Icon(
                    painter = painterResource(
                        if (viewModel.orderNote.value.toNonNullString()
                                .equals("")
                        ) R.drawable.ic_circle_plus else R.drawable.ic_arrow_more,
                    ),
                    "",
                    modifier = modifier
                        .size(
                            if (viewModel.orderNote.value.toNonNullString()
                                    .equals("")
                            ) 25.dp * scale else 29.dp * scale,
                        )
                        .clickable(onClick = openOrderNoteDialogFromNote),
                )
            }
        }
    }

    /**
     * The helpers take their state as parameters, so the remembered lambdas capture only those
     * arguments.
     */
    private companion object {
        private fun navigateToProfileEdit(navController: NavController?) =
            navController!!.navigate(NavigationItem.PROFILE_EDIT_DIALOG.route)

        /**
         * This helper and the next both only set the flag to true; nothing in this class sets it
         * back to false.
         */
        private fun openOrderNoteDialogFromSection(showOrderNoteDialog: MutableState<Boolean>) {
            showOrderNoteDialog.value = true
        }

        private fun openOrderNoteDialogFromAddress(showOrderNoteDialog: MutableState<Boolean>) {
            showOrderNoteDialog.value = true
        }

        /**
         * Only raises the view model's flag; whatever composes the address dialog must react to
         * it.
         */
        private fun openSelectAddressDialog(viewModel: CartViewModel?) {
            viewModel!!.showSelectAddressDialog.value = true
        }
    }
}
