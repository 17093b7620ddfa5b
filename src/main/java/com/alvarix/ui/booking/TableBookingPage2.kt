/*
 * Drives the date-and-time step of a table booking inside a modal bottom sheet. TableBookingPage2
 * holds the picked date, slot and category as Compose state. It opens an Android DatePickerDialog
 * limited to today through four months ahead, and asks BaseViewModel for the restaurant's slots
 * whenever a new date is chosen. The LiveData result is a comma-separated string: it is split,
 * grouped by classifyTimes into Morning, Lunch, Evening and Dinner, and handed with the other
 * states to BookingSheetContent. TimeSlotSection and BookingTimes draw one group of slot chips,
 * and once nextPage is set TableBookingPage3 is composed with the chosen date and a "category |
 * time" string.
 */
package com.alvarix.ui.booking

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.currentDate
import com.alvarix.utils.formatDate
import com.alvarix.utils.showCustomToast
import resource.Status
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Draws one time slot as a rounded chip whose text, fill and border switch to primaryColor shades
 * when selected. A tap hands the slot's own text back through onItemClick, with no ripple because
 * both interactionSource and indication are null.
 */
@Composable
fun BookingTimes(
    scale: Float,
    slots: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onItemClick: (String) -> Unit
) {
    val textColor = if (isSelected) primaryColor else colorResource(R.color.black_1C1C1C)
    val backgroundColor =
        if (isSelected) primaryColor.copy(alpha = 0.1f) else colorResource(R.color.white)
    val borderColor = if (isSelected) primaryColor else colorResource(R.color.grey_BBBBBB)
    CommonTextViewSize14(
        Modifier
            .padding(end = 10.dp * scale)
            .border(0.5.dp, borderColor, RoundedCornerShape(20.dp * scale))
            .background(backgroundColor, RoundedCornerShape(20.dp * scale))
            .clickable(interactionSource = null, indication = null) { onItemClick(slots) }
            .padding(horizontal = 16.dp * scale, vertical = 10.dp * scale),
        toNonNullString(slots),
        14.sp * scale,
        FontWeight(600),
        textColor,
        21.sp * scale
    )
}

/**
 * Hosts the booking sheet and owns its state. In preview mode (fromPreview) it starts from the
 * given bookingDate and bookingTime; otherwise it starts from today's date and no slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TableBookingPage2(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    restaurantId: String,
    restaurantName: String,
    seatsnos: Int = 0,
    receivedCustomerName: String = "",
    receivedCustomerEmail: String = "",
    receivedCustomerPhone: String = "",
    fromPreview: Boolean = false,
    bookingDate: String = "",
    bookingTime: String = "",
    onDismiss: () -> Unit = {},
    onTimeUpdate: (String, String) -> Unit = { date, time -> },
    modifier: Modifier = Modifier
) {
    var selectedDate by remember { mutableStateOf(if (fromPreview) bookingDate else currentDate("dd-MMM-yyyy")) }
    var showLoader by remember { mutableStateOf(true) }
    var callTimeSlotApi by remember { mutableStateOf(true) }
    var fetchTimeSlots by remember { mutableStateOf(false) }
    // Starts at 0.3f and is passed unchanged to BookingSheetContent.
    val progress = remember { mutableFloatStateOf(0.3f) }
    // bookingTime has the form "category | time"
    var selectedTime by remember { mutableStateOf(if (fromPreview) bookingTime.split(" | ")[1] else "") }
    var timeSlotModel by remember { mutableStateOf("") }
    var bookingCloseReason by remember { mutableStateOf("") }
    var nextPage by remember { mutableStateOf(false) }
    val slotList = remember { mutableStateListOf<String>() }
    var selectedCategory by remember { mutableStateOf(if (fromPreview) bookingTime.split(" | ")[0] else null) }
    var categorizedTimes by remember { mutableStateOf<Map<String, List<String>>?>(null) }
    val context = LocalContext.current
    // Today's day, month and year become the dialog's initial values before it is moved to
    // selectedDate.
    val calendar = Calendar.getInstance()
    val calDay = calendar[Calendar.DAY_OF_MONTH]
    val calMonth = calendar[Calendar.MONTH]
    val calYear = calendar[Calendar.YEAR]

    // Set max date as 4 months from today
    val maxDateCal = Calendar.getInstance()
    maxDateCal.add(Calendar.MONTH, 4)

    // The next booking step is composed alongside this sheet. It gets the time rebuilt in the same
    // "category | time" form that bookingTime arrives in, and its dismissal clears nextPage to go
    // back.
    if (nextPage) {
        TableBookingPage3(
            navController = navController,
            baseViewModel = baseViewModel,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            guest = seatsnos,
            totalGuest = 1,
            name = receivedCustomerName,
            email = receivedCustomerEmail,
            phone = receivedCustomerPhone,
            date = selectedDate,
            time = "$selectedCategory | $selectedTime",
            onDismiss = { nextPage = false }
        )
    }
    // Re-reads the current instant so that minDate below bars every day before today.
    calendar.time = Date()

    // Declaring DatePickerDialog with the current date as initial value,
    // then moving it to the currently selected date
    val mDatePickerDialog = remember {
        val dialog = DatePickerDialog(
            context,
            { _: DatePicker, fetchedYear: Int, fetchedMonth: Int, fetchedDayOfMonth: Int ->
                val monthName = formatDate((fetchedMonth + 1).toString(), "MM", "MMM")
                    ?.uppercase(Locale.getDefault())
                // The old slot may not exist on the new date, so the choice is cleared.
                selectedTime = ""
                selectedDate =
                    String.format(Locale.getDefault(), "%02d-%s-%d", fetchedDayOfMonth, monthName, fetchedYear)
                // Changing the LaunchedEffect key is what starts a new slot request.
                callTimeSlotApi = true
            }, calYear, calMonth, calDay,
        )
        // selectedDate is read back into day, year and month numbers. Each falls back to 0 if
        // formatDate returns null, for example on an empty preview date.
        val selectedDay = formatDate(selectedDate, "dd-MMM-yyyy", "dd")?.toInt() ?: 0
        val selectedYear = formatDate(selectedDate, "dd-MMM-yyyy", "yyyy")?.toInt() ?: 0
        val selectedMonth = formatDate(selectedDate, "dd-MMM-yyyy", "MM")?.toInt() ?: 0
        dialog.datePicker.minDate = calendar.timeInMillis
        dialog.datePicker.maxDate = maxDateCal.timeInMillis
        // DatePicker months are zero-based, hence the minus one.
        dialog.datePicker.updateDate(
            selectedYear,
            selectedMonth - 1,
            selectedDay
        )
        dialog
    }

    // Runs again whenever a new date has been picked
    LaunchedEffect(callTimeSlotApi) {
        // fetchTimeSlots is raised only after the request is made, so results already held by the
        // LiveData are not handled before this.
        baseViewModel.getBookingTimeSlots(restaurantId, selectedDate)
        fetchTimeSlots = true
        callTimeSlotApi = false
    }

    // Null until the view model first posts a value.
    val timeSlotState by baseViewModel.bookingTimeSlots.observeAsState()
    if (fetchTimeSlots && timeSlotState != null) {
        when (timeSlotState!!.status) {
            Status.LOADING -> {
                // Clears the previous date's chips while the new request is loading.
                slotList.clear()
                showLoader = true
            }

            Status.SUCCESS -> {
                if (timeSlotState!!.data != null) {
                    // booking holds the slots as one comma-separated string; the !! throws if it
                    // is null.
                    timeSlotModel = timeSlotState!!.data?.booking!!
                    bookingCloseReason = toNonNullString(timeSlotState!!.data?.message)
                    // On an empty string slotList keeps its current contents. Otherwise " 10:00
                    // AM, ,07:30 PM" becomes ["10:00 AM", "07:30 PM"].
                    if (toNonNullString(timeSlotModel) != "") {
                        slotList.clear()
                        slotList.addAll(
                            timeSlotModel.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toList()
                        )
                    }
                    categorizedTimes = classifyTimes(slotList)
                }
                showLoader = false
                // Stops this block from running again on later recompositions until the next
                // fetch.
                fetchTimeSlots = false
            }

            Status.ERROR -> {
                showLoader = false
                fetchTimeSlots = false
                // A null message is shown as the text "null" by toString.
                showCustomToast(LocalContext.current, timeSlotState?.message.toString())
            }
        }
    }

    WithDesignScale { scale ->
        CustomModalBottomSheet(
            scale,
            onDismiss,
            sheetState,
            containerColor = tranparent,
            modifier = Modifier,
            dragHandle = null,
            scrimColor = Color.Black.copy(alpha = 0.5f)
        ) {
            // The sheet body is BookingSheetContent, fed this composable's states.
            Column {
                // BookingSheetContent returns a function, which is invoked here with the Column
                // scope as its receiver.
                BookingSheetContent(
                    modifier, scale, onDismiss, mDatePickerDialog,
                    stateOf({ selectedDate }, { selectedDate = it }),
                    progress,
                    stateOf({ showLoader }, { showLoader = it }),
                    stateOf({ timeSlotModel }, { timeSlotModel = it }),
                    stateOf({ bookingCloseReason }, { bookingCloseReason = it }),
                    stateOf({ categorizedTimes }, { categorizedTimes = it }),
                    stateOf({ selectedCategory.toNonNullString() }, { selectedCategory = it }),
                    stateOf({ selectedTime }, { selectedTime = it }),
                    context, fromPreview, onTimeUpdate,
                    stateOf({ nextPage }, { nextPage = it }),
                )(this)
            }
        }
    }
}

/** The date and time sheet's check before going on: both must be chosen. */
fun isValid(context: Context, selectedDate: MutableState<String>, selectedTime: MutableState<String>): Boolean {
    // The date is checked first, so only the first missing field gets a toast.
    if (toNonNullString(selectedDate.value) == "") {
        showCustomToast(context, "Please select reservation date")
        return false
    }

    if (toNonNullString(selectedTime.value) == "") {
        showCustomToast(context, "Please select reservation time")
        return false
    }

    return true
}

/**
 * Shows a titled, wrapping group of slot chips, or nothing at all when times is empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeSlotSection(
    scale: Float,
    title: String,
    times: List<String>,
    isCategorySelected: Boolean,
    manualSelectedTime: String = "",
    onSelect: (String) -> Unit
) {
    if (times.isNotEmpty()) {
        CommonTextViewSize14(
            Modifier.padding(vertical = 10.dp * scale),
            title,
            14.sp * scale,
            FontWeight(600),
            mateBlack,
            21.sp * scale
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(1.dp * scale),
            verticalArrangement = Arrangement.spacedBy(8.dp * scale)
        ) {
            times.forEach { time ->
                BookingTimes(
                    scale = scale,
                    slots = time,
                    isSelected = isCategorySelected && time == manualSelectedTime,
                    onItemClick = onSelect
                )
            }
        }
    }
}

/**
 * Sorts each slot into one of four fixed groups and keeps the input order within each group. All
 * four keys are always present, even when empty, and mutableMapOf keeps them in the order Morning,
 * Lunch, Evening, Dinner.
 */
fun classifyTimes(timeList: List<String>): Map<String, List<String>> {
    val categorizedTimes: MutableMap<String, MutableList<String>> = mutableMapOf(
        "Morning" to mutableListOf(),
        "Lunch" to mutableListOf(),
        "Evening" to mutableListOf(),
        "Dinner" to mutableListOf()
    )

    // Every slot must match "hh:mm a" with English AM/PM markers, or parse throws ParseException and
    // the whole classification fails.
    val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    // Parsing with only a time pattern puts every value on the same epoch day, so the before and
    // after checks compare times of day only.
    val morningStart = sdf.parse("06:00 AM")!!
    val lunchStart = sdf.parse("12:00 PM")!!
    val eveningStart = sdf.parse("04:59 PM")!!
    val dinnerStart = sdf.parse("07:59 PM")!!

    for (slot in timeList) {
        val time = sdf.parse(slot)!!

        // Traced cases: 11:30 AM goes to Morning, 01:00 PM to Lunch, 06:00 PM to Evening and 08:30
        // PM to Dinner. Anything before noon, including early-morning times such as 05:00 AM,
        // lands in Morning because the first branch has no lower bound.
        when {
            time.before(lunchStart) -> categorizedTimes["Morning"]?.add(slot)
            time.after(morningStart) && time.before(eveningStart) -> categorizedTimes["Lunch"]?.add(
                slot
            )

            time.after(eveningStart) && time.before(dinnerStart) -> categorizedTimes["Evening"]?.add(
                slot
            )

            else -> categorizedTimes["Dinner"]?.add(slot)
        }
    }

    return categorizedTimes
}

/**
 * Gives the file a plain function-call form of the toNonNullString extension.
 */
private fun toNonNullString(value: String?) = value.toNonNullString()

/**
 * Gives the file a plain function-call form of the Context extension, as used by isValid and the
 * error branch.
 */
private fun showCustomToast(context: Context, message: String) = context.showCustomToast(message)
