/*
 * Shows a bottom sheet where the user writes an order note and taps suggestion chips that add
 * their message to that same note or remove it. The chips come from the cart view model's checkout
 * messages, filtered by its current order type. Their highlight is read from the view model's
 * selected delivery instructions. The button checks the note's length, calls onDismiss, and then
 * passes the note and the joined instruction messages to onUpdate. The two top-level helpers take
 * comma-separated note text apart and rebuild it.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.model.DefaultInstructions
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.DefaultInstructionsList
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor

/**
 * Every size is multiplied by scale, so 20.dp at a scale of 1.5 becomes 30.dp. The default sheet
 * state skips the half-expanded stop, so the sheet opens at full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderInstructionDialog(
    scale: Float,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    orderNote: String? = "",
    viewModel: CartViewModel = viewModel(),
    onUpdate: (feedback: String, instructions: String) -> Unit
) {
    var typedNote by remember { mutableStateOf("") }
    // Holds the messages of chips tapped in this sheet and decides whether a tap adds or removes.
    // It starts empty whenever the dialog enters composition, whatever the view model already has
    // selected.
    val selectedSuggestions = remember { mutableStateListOf<String>() }
    // This local shadows the parameter. remember runs its initializer only once, so later values
    // of the parameter do not reset the text. The state stays String?, which is why the chip
    // handler uses !!.
    var orderNote by remember { mutableStateOf(if (orderNote.toNonNullString() != "") orderNote else "") }
    // Only the button sets this, and nothing sets it back to false. The message below also
    // rechecks the length, so it disappears once the note is shortened.
    var isError by remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp * scale, topEnd = 20.dp * scale),
        containerColor = Color.White,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // imePadding keeps the field and button above the keyboard, and navigationBarsPadding
        // keeps them clear of the system navigation bar.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = modifier
                    .background(
                        grey_FFF6EB,
                        RoundedCornerShape(topStart = 20.dp * scale, topEnd = 20.dp * scale)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Going back only dismisses the sheet. onUpdate is not called, so the caller never
                // receives the edits.
                HeaderViewWithCenterTitleAndBack(
                    scale,
                    modifier.padding(horizontal = 10.dp * scale),
                    title = "Order Note",
                    showBackIcon = true,
                    showEndIcon = false,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp * scale
                )
                Column(
                    modifier = modifier
                        .padding(horizontal = 24.dp * scale)
                        .fillMaxWidth()
                ) {
                    CommonTextViewSize14(
                        modifier.padding(vertical = 24.dp * scale),
                        "Leave a note to the restaurant about your order such as any allergens or ingredients on items.",
                        14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroySemiFont
                    )

                    // Every edit replaces the whole note, including text that chips appended, so
                    // typing and chips share one string.
                    CommonTextField1(
                        scale,
                        modifier
                            .padding(horizontal = 8.dp * scale)
                            .height(124.dp * scale)
                            .fillMaxWidth()
                            .background(white, RoundedCornerShape(10.dp * scale)),
                        "Add your note...",
                        orderNote.toNonNullString(),
                        fontSize = 14.sp * scale,
                        shape = RoundedCornerShape(10.dp * scale)
                    ) {
                        orderNote = it
                        typedNote = it
                    }
                    // The message needs both a refused press and a note still 200 or more
                    // characters long. A note of 199 characters passes.
                    if (isError && orderNote.toNonNullString().length >= 200) {
                        ErrorTextView(scale, "Character should be less then 200.")
                    }

                    // Default Instructions
                    MarginVertical(10, scale)
                    // When the view model has no checkout messages, the chip row is left out
                    // entirely.
                    if (viewModel.listOfCheckoutMsg.isNotEmpty()) {
                        LazyRow(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(grey_FFF6EB)
                                .padding(horizontal = 16.dp * scale)
                        ) {
                            // The list is rebuilt each time the row content runs. The item's
                            // order_type is compared ignoring case, but orderType.value must equal
                            // "pickup" or "delivery" exactly. Any other value, such as "Pickup",
                            // leaves the list empty, so the row shows no chips.
                            val listOfData = arrayListOf<DefaultInstructions>()
                            if (viewModel.orderType.value == "pickup") {
                                listOfData.addAll(viewModel.listOfCheckoutMsg.filter {
                                    it.order_type.equals("pickup", true) ||
                                            it.order_type.equals("both", true)
                                })
                            } else if (viewModel.orderType.value == "delivery") {
                                listOfData.addAll(viewModel.listOfCheckoutMsg.filter {
                                    it.order_type.equals("delivery", true) ||
                                            it.order_type.equals("both", true)
                                })
                            }
                            // Two sources of selection apply here. The local list decides whether
                            // a tap adds or removes the message, while the highlight shown by
                            // DefaultInstructionsList comes from the view model.
                            itemsIndexed(listOfData) { index, item ->
                                val isChipSelected = selectedSuggestions.contains(item.message)
                                val isChipSelectedInstructions =
                                    viewModel.selectedDeliveryInstructions.any {
                                        it.message == item.message
                                    }
                                DefaultInstructionsList(
                                    scale,
                                    item,
                                    modifier,
                                    isChipSelectedInstructions
                                ) {
                                    if (isChipSelected) {
                                        selectedSuggestions.remove(item.message)
                                        // Removes the last whole comma-separated entry equal to the
                                        // message. "A, B, C" minus "B" gives "A, C". "A, B, C"
                                        // minus "A" gives "B, C".
                                        orderNote = removeNotePart(orderNote!!, item.message!!)
                                            .trim()
                                    } else {
                                        // With the note "No onions", tapping "Ring bell" gives "No
                                        // onions, Ring bell". A blank note becomes just "Ring
                                        // bell", so the text never starts with a comma.
                                        selectedSuggestions.add(item.message!!)
                                        orderNote = if (orderNote!!.isBlank()) {
                                            item.message
                                        } else {
                                            "$orderNote, ${item.message}"
                                        }
                                    }
                                }
                            }
                        }
                    }

                    MarginVertical(10, scale)
                }
                // The outer padding comes before the background, so the pill sits inset. clickable
                // follows height, so only the pill reacts to taps. The last padding then spaces
                // the label inside the pill.
                Row(
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp * scale, vertical = 20.dp * scale)
                        .background(primaryColor, RoundedCornerShape(40.dp * scale))
                        .height(40.dp * scale)
                        .clickable {
                            // An empty note is sent too: it clears the note (the callers skip
                            // blank parts).
                            if (orderNote.toNonNullString().length >= 200) {
                                // A note of 200 or more characters is refused here. The sheet
                                // stays open and nothing is sent.
                                isError = true
                                return@clickable
                            }
                            var feedback = ""
                            var instructions = ""
                            // Kotlin's List.toString gives "[Ring bell, Leave at door]", and
                            // stripping the brackets leaves "Ring bell, Leave at door". With
                            // nothing selected, instructions stays empty.
                            if (viewModel.selectedDeliveryInstructions.isNotEmpty()) {
                                instructions =
                                    viewModel.selectedDeliveryInstructions.map {
                                        it.message.toNonNullString()
                                    }.toString()
                                        .replace("[", "").replace("]", "")
                            }
                            // The sheet is asked to close before onUpdate runs, so the caller gets
                            // the values after the dismiss request.
                            onDismiss()
                            // The feedback is the full note text, which holds both typed words and
                            // any chip messages appended to it.
                            feedback = orderNote.toNonNullString()
                            onUpdate(
                                feedback,
                                instructions
                            )
                        }
                        .padding(horizontal = 20.dp * scale),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label only displays text. The tap is handled by the enclosing Row.
                    CommonTextViewSize16(
                        modifier
                            .weight(1f)
                            .padding(vertical = 14.dp * scale),
                        "Add Note",
                        18.sp * scale,
                        color = white,
                        fontFamily = gilroySemiFont
                    )
                }
                MarginVertical(10, scale)
            }
        }
    }
}

/**
 * Checks run in a fixed order: the whole note, then the tail, then the last middle match, then the
 * head. If the part fits none of these, the note comes back unchanged. In the middle case the
 * removed range is ", part", and the following ", " is kept. For example, "X, Y, Z, W" minus "Z"
 * finds index 4 and removes three characters, giving "X, Y, W".
 */
private fun removeNotePart(note: String, part: String): String {
    if (note.trim() == part) return ""
    if (note.endsWith(", $part")) return note.removeSuffix(", $part")
    val i = note.lastIndexOf(", $part, ")
    if (i >= 0) return note.removeRange(i, i + part.length + 2)
    return note.removePrefix("$part, ")
}

/**
 * Merges the typed text with the chip messages into one comma-separated note. Entries are trimmed,
 * empty entries are dropped, and duplicates that differ only in case are merged.
 */
fun buildOrderNote(
    typedNote: String,
    instructions: List<DefaultInstructions>
): String {
    // A message that is null or only whitespace yields no entry.
    val chipNotes = instructions
        .map { it.message.toNonNullString().trim() }
        .filter { it.isNotEmpty() }

    // Splitting on commas lets a typed "Extra sauce, no ice," become two entries. The trailing
    // empty piece is filtered out.
    val typedNotes = typedNote
        .split(",")
        .map { it.trim() }
        .filter { it.isNotEmpty() }

    // Typed entries come first, so on a case-insensitive clash the typed spelling wins. Typed
    // "Extra sauce, no ice" with chips "No ice" and "Leave at door" gives "Extra sauce, no ice,
    // Leave at door".
    return (typedNotes + chipNotes)
        .distinctBy { it.lowercase() }
        .joinToString(", ")
}
