/*
 * Builds a bottom-sheet dialog that turns the comma-separated time strings of a TimeSlots value
 * into TimeSlot entries for today, tomorrow and two days ahead. It shows them as tappable rows and
 * hands one back through onDialogResult when Confirm is tapped. TimeSlotsDialog rebuilds that list
 * on every recomposition and keeps the tapped entry in remembered state. On Confirm it falls back
 * to the passed-in selectedSlots, then to the first list entry. InfiniteCircularList is a separate
 * wheel-style picker: a LazyColumn of Int.MAX_VALUE rows that cycles through its items, starts
 * deep in the middle so it scrolls both ways, and reports the row that reaches the vertical
 * centre.
 */
package com.alvarix.ui.time_slots

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.TimeSlot
import com.alvarix.model.TimeSlots
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.formatMili
import java.text.ParseException
import java.util.Calendar

/**
 * Shows items as an endless vertical wheel of numberOfDisplayedItems rows, each itemHeight tall.
 * Row index i shows items[i % size]. The row whose measured position falls in the centre band is
 * highlighted, drawn larger and reported through onItemSelected. items must be non-empty: the
 * start-index arithmetic and the modulo both divide by its size, so an empty list throws
 * ArithmeticException.
 */
@Composable
fun InfiniteCircularList(
    itemHeight: Dp,
    numberOfDisplayedItems: Int = 6,
    items: List<TimeSlot>,
    initialItem: TimeSlot,
    itemScaleFact: Float = 1.2f,
    textStyle: TextStyle,
    textColor: Color,
    selectedTextColor: Color,
    onItemSelected: (index: Int, item: TimeSlot) -> Unit = { _, _ -> }
) {
    // Half an item height in pixels, because positionInParent reports pixels; for example, 40.dp
    // at density 2 gives 80px, so this is 40f.
    val itemHalfHeight = with(LocalDensity.current) { itemHeight.toPx() } / 2f
    val scrollState = rememberLazyListState()
    // this value will be used to detect if an item changed its index or not
    var lastSelectedIndex by remember {
        mutableStateOf(0)
    }
    // The list the rows actually read from; the effect below replaces it whenever a new items list
    // arrives.
    var itemsState by remember {
        mutableStateOf(items)
    }
    // Keyed on items, so it reruns and re-centres the wheel only when a list that is not equal to
    // the previous one is passed, not on every recomposition.
    LaunchedEffect(items) {
        // start in the middle of the very long list so it can be scrolled both ways
        val wantedIndex = items.indexOf(initialItem)
        // Rounds half of Int.MAX_VALUE down to a whole number of cycles, then adds the wanted
        // offset. With 5 items and wantedIndex 2: 1073741823 / 5 = 214748364, times 5 =
        // 1073741820, plus 2 = 1073741822, and 1073741822 % 5 = 2 shows the same item.
        val initialFinalIndex = items.size * (Int.MAX_VALUE / 2 / items.size) + wantedIndex
        // If initialItem is not in items, indexOf returns -1 and the sum lands on the last item of
        // the previous cycle: 1073741819 with 5 items, which maps to index 4.
        val finalIndex = if (initialFinalIndex >= 0) {
            initialFinalIndex
        } else {
            val wantedItem = items.firstOrNull() ?: initialItem
            val wantedItemIndex = items.indexOf(wantedItem) - 1
            items.size * (Int.MAX_VALUE / 2 / items.size) + wantedItemIndex
        }
        itemsState = items
        // Marks the start row as selected before scrolling, so it is highlighted at once. Because
        // the centre check below fires only when lastSelectedIndex differs, this row never
        // triggers onItemSelected.
        lastSelectedIndex = finalIndex
        // Jumps without animation, putting finalIndex at the top of the viewport.
        scrollState.scrollToItem(index = finalIndex, scrollOffset = 0)
    }
    // snaps the list to its items
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = scrollState)
    // our main UI
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight * numberOfDisplayedItems),
        state = scrollState,
        flingBehavior = flingBehavior
    ) {
        // Rows are created lazily, so Int.MAX_VALUE entries cost nothing until they scroll into
        // view. Index 1073741823 with 5 items shows items[3].
        items(Int.MAX_VALUE) { index ->
            val wantedItem = itemsState[index % itemsState.size]
            // The highlight follows the lazy row index, not the item, so other rows showing the
            // same item further along the wheel stay plain.
            val backgroundColor = if (lastSelectedIndex == index) outline_grey else Color.Unspecified
            Box(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(8))
                    .height(itemHeight)
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        val y = coordinates.positionInParent().y - itemHalfHeight // item Y pos
                        // the item lying in the middle of the visible area becomes the selected one
                        val parentHalfHeight = numberOfDisplayedItems * itemHalfHeight
                        // y is the row top minus half a row, and the band is one row wide around
                        // the list's middle. With 6 rows and itemHalfHeight 40, parentHalfHeight
                        // is 240, so 200 < y < 280, meaning the row top lies between 240 and
                        // 320px. The inequality check stops the callback from firing again on
                        // every layout pass of the same row.
                        if (y > parentHalfHeight - itemHalfHeight && y < parentHalfHeight + itemHalfHeight && lastSelectedIndex != index) {
                            // Reports the position within items, not the huge lazy row index, so
                            // callers can index their own list directly.
                            onItemSelected(index % itemsState.size, wantedItem)
                            // change indexes
                            lastSelectedIndex = index
                        }
                    }) {
                // Only a name exactly equal to lowercase "asap" gets the long label; any other
                // spelling is shown as it is.
                Text(
                    text = if(wantedItem.name ==  "asap") {
                        "As soon as possible"
                    } else {
                        "${wantedItem.name}"
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = if (lastSelectedIndex == index) {
                        selectedTextColor
                    } else {
                        textColor
                    },
                    fontSize = if (lastSelectedIndex == index) {
                        // The fontSize argument overrides the size inside textStyle; a 16sp style
                        // with the default factor gives 19.2sp for the selected row.
                        textStyle.fontSize * itemScaleFact
                    } else {
                        textStyle.fontSize
                    },
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * Bottom sheet listing today's, tomorrow's and day-after-tomorrow's slots from timeSlots, with an
 * optional ASAP entry first. A tap only marks a row. Confirm reports one slot through
 * onDialogResult and then calls onDismiss, while Cancel and the back icon call only onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeSlotsDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    timeSlots: TimeSlots,
    selectedSlots: TimeSlot?,
    onDialogResult: (TimeSlot) -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    showAsap: Boolean = false,
) {

    // The slot tapped in this dialog; it stays null until the first tap and survives
    // recomposition.
    val selectedItem = remember {
        mutableStateOf<TimeSlot?>(null)
    }
    // Remembered, but cleared and refilled from timeSlots on every recomposition, so it mirrors
    // the current input and date instead of piling up duplicate entries.
    val timeList = remember { mutableStateListOf<TimeSlot>() }
    // clear list
    timeList.clear()

    // Today's entries are split on commas without trimming, so "10:00, 11:00" yields " 11:00" and
    // the label "Today at  11:00".
    if (timeSlots.today.toNonNullString() != "") {
        val tmpContent = timeSlots.today!!.split(",").toTypedArray()
        // Asap
        if (showAsap) {
            run {
                val t = TimeSlot().apply {
                    name = "As soon as possible"
                    time = "Asap"
                    day = "Today"
                    date = (formatMili(System.currentTimeMillis(), "yyyy-MM-dd"))
                }
                timeList.add(t)
            }
        }
        // Today
        for (item in tmpContent) {
            // A fresh Calendar for each entry gives the current date, formatted as yyyy-MM-dd for
            // the date field.
            val c = Calendar.getInstance()
            val mDate: String = formatMili(c.timeInMillis, "yyyy-MM-dd")
            val t = TimeSlot().apply {
                // Entries that are empty after toNonNullString, such as the gap in "10:00,,11:00",
                // are built but never added to timeList.
                if (item.toNonNullString() != "") {
                    name = "Today at " + item
                    try {
                        time = item
                        date = mDate
                        day = "Today"
                        // plusDay is 0 here, 1 for tomorrow and 2 for the day after, so it records
                        // the offset from the current date.
                        plusDay = 0
                        timeList.add(this)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Tomorrow
    if (timeSlots.tomorrow.toNonNullString() != "") {
        // Unlike today, tomorrow's entries are trimmed and blanks are dropped, so "10:00, ,11:00"
        // becomes ["10:00", "11:00"].
        val list: List<String> = if(timeSlots.tomorrow != null){
            timeSlots.tomorrow!!.split(",").map {r -> r.trim()}
                .filter { s -> s.isNotEmpty() }
        } else {
            emptyList()
        }
        for (item in list) {
            val c = Calendar.getInstance()
            // Calendar.add carries over month and year ends, so the next day is always the correct
            // calendar date.
            c.add(Calendar.DAY_OF_MONTH, 1)
            val mDate: String = formatMili(c.timeInMillis, "yyyy-MM-dd")

            val t = TimeSlot().apply {
                if (item.toNonNullString() != "") {
                    name = "Tomorrow at " + item
                    try {
                        time = item
                        day = "Tomorrow"
                        date = mDate
                        plusDay = 1
                        timeList.add(this)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Day after tomorrow
    if (timeSlots.dayaftertomorrow.toNonNullString() != "") {
        val list: List<String> = if(timeSlots.dayaftertomorrow != null){
            timeSlots.dayaftertomorrow!!.split(",").map {r -> r.trim()}
                .filter { s -> s.isNotEmpty() }
        } else {
            emptyList()
        }

        for (item in list) {
            val c = Calendar.getInstance()
            c.add(Calendar.DAY_OF_MONTH, 2)
            val mDate: String = formatMili(c.timeInMillis, "yyyy-MM-dd")
            // The display form dd/MM/yyyy is used both for the label prefix and for day, while
            // date keeps the yyyy-MM-dd form used by the other two groups.
            val mDisplayDate: String = formatMili(c.timeInMillis, "dd/MM/yyyy")
            val t = TimeSlot().apply {
                name = mDisplayDate + " at " + item
                try {
                    time = item
                    day = mDisplayDate
                    date = mDate
                    plusDay = 2
                    timeList.add(this)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }
    }
    // -------------Modal Sheet------------------------
    WithDesignScale { scale ->
        CustomModalBottomSheet(
            scale = scale,
            onDismiss = onDismiss,
            sheetState = sheetState,
            containerColor = tranparent,
            modifier = Modifier,
            dragHandle = null,
            scrimColor = Color.Black.copy(alpha = 0.5f)
        ) {
            // Fills the sheet with a transparent box inset from the navigation bar and the
            // keyboard, then centres the content column inside it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding()
                    .background(tranparent),
                contentAlignment = Alignment.Center
            ) {
                // The caller's modifier is applied here and again on the header, list and button
                // row, so anything it carries is repeated on each of them.
                Column(
                    modifier = modifier
                        .background(
                            color = creamFFF6EB,
                            shape = RoundedCornerShape(topStart = 20.dp * scale, topEnd = 20.dp * scale)
                        )
                ) {
                    // header
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        modifier = modifier.padding(horizontal = 10.dp * scale),
                        title = "Select Date & Time",
                        textAlign = TextAlign.Center,
                        showBackIcon = true,
                        showEndIcon = false,
                        onBackClick = {
                            onDismiss()
                        },
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight(800)
                    )
                    MarginVertical(margin = 10, scale = scale)
                    // When no slots were built, only the header and the buttons appear, and an
                    // error is logged on every recomposition.
                    if (timeList != null && timeList.isNotEmpty()) {
                        LazyColumn(
                            modifier = modifier
                                .padding(horizontal = 16.dp * scale)
                                .weight(1f)
                        ) {
                            // take(7) acts only as the key of this single lazy item; the body
                            // renders every entry of timeList, so all rows are composed together.
                            item(timeList.take(7)) {
                                // -1 means nothing has been tapped yet, which lets the earlier
                                // selectedSlots match decide the highlight.
                                var selectedIndex by remember { mutableStateOf(-1) }
                                timeList.forEachIndexed { index, timeSlot ->
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable(interactionSource = null, indication = null) {
                                                // The index drives the highlight, while the slot
                                                // itself is kept for Confirm.
                                                selectedIndex = index
                                                selectedItem.value = timeSlot
                                            }
                                    ) {
                                        // before any click the slot chosen earlier is highlighted
                                        val selected = index == selectedIndex ||
                                            (selectedIndex == -1 && selectedSlots != null &&
                                                selectedSlots.time.equals(timeSlot.time, ignoreCase = true) &&
                                                selectedSlots.date.equals(timeSlot.date, ignoreCase = true))
                                        // Selected rows get the primary colour at 10% alpha;
                                        // unselected rows get no background.
                                        val bgColor = if (selected) {
                                            primaryColor.copy(
                                                alpha = 0.1f
                                            )
                                        } else {
                                            Color.Unspecified
                                        }
                                        Box(
                                            modifier = Modifier
                                                .background(
                                                    bgColor,
                                                    shape = RoundedCornerShape(8.dp * scale)
                                                )
                                                .padding(vertical = 10.dp * scale)
                                                .fillMaxWidth()
                                        ) {
                                            Text(
                                                text = timeSlot.name.toString(),
                                                modifier = Modifier.fillMaxWidth(),
                                                color = if (selected) mateBlack else grey,
                                                fontSize = if (selected) 18.sp * scale else 18.sp * scale,
                                                textAlign = TextAlign.Center,
                                                style = TextStyle(
                                                    fontFamily = gilroyMediumBoldFont,
                                                    fontWeight = FontWeight(400),
                                                    fontSize = 18.sp * scale
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Logs the empty case; the dialog stays open, and Confirm then only
                        // dismisses unless a selectedSlots value was passed.
                        Log.e("TimeSlotsDialog", "timeList is null or empty")
                    }
                    MarginVertical(margin = 10, scale = scale)
                    Row(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 20.dp * scale, vertical = 20.dp * scale),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Cancel closes the dialog without reporting any slot, even if one was
                        // tapped.
                        TextButton(
                            onClick = onDismiss,
                            contentPadding = PaddingValues(horizontal = 30.dp * scale)
                        ) {
                            CommonTextViewSize16(
                                text = "Cancel",
                                fontSize = 18.sp * scale,
                                color = mateBlack,
                                fontFamily = gilroySemiFont
                            )
                        }
                        MarginHorizontal(margin = 20, scale = scale)
                        Row(
                            modifier = modifier
                                .background(primaryColor, RoundedCornerShape(40.dp * scale))
                                .padding(horizontal = 20.dp * scale)
                                .clickable {
                                    // The order of preference is the tapped slot, then the slot
                                    // passed in as selectedSlots, then the first entry of
                                    // timeList. Each path reports the result before dismissing;
                                    // with no slot at all the dialog only closes.
                                    if (selectedItem.value != null) {
                                        onDialogResult(selectedItem.value!!)
                                        onDismiss()
                                    } else if(selectedSlots != null) {
                                        onDialogResult(selectedSlots)
                                        onDismiss()
                                    } else {
                                        // The first entry of timeList, if any. When showAsap added
                                        // one, that slot is the ASAP entry.
                                        timeList.firstOrNull()?.let(onDialogResult)
                                        // Dismisses even when timeList is empty and no result was
                                        // reported.
                                        onDismiss()
                                    }
                                },
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize16(
                                modifier = modifier.padding(horizontal = 8.dp * scale, vertical = 14.dp * scale),
                                text = "Confirm",
                                fontSize = 18.sp * scale,
                                color = white,
                                fontFamily = gilroySemiFont
                            )
                        }
                    }
                }
            }
        }
    }
}
