/*
 * Runs the table-booking preview sheet and its reservation-and-payment flow on top of
 * BaseViewModel's LiveData results. BookingPreview holds the editable booking fields and flags,
 * loads restaurant details on entry, and hands those states to BookingPreviewContent through
 * stateOf adapters. Setting callBookTable composes BookTable, which creates the reservation with
 * status "Processing". If the restaurant's booking_payment is "none", that result sends
 * updateBooking at once; otherwise it opens the card list, creates a payment intent and confirms
 * it through the payment launcher before updating. The BookTable, booking-update and profile
 * handlers ignore the LiveData value already present when they entered composition, so an earlier
 * request's result does not trigger them.
 */
package com.alvarix.ui.booking

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Reservation
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.credit.CreatePaymentIntent
import com.alvarix.ui.payment.StripeCardListDialog
import com.alvarix.ui.payment.rememberPaymentLauncher
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.formatDate
import com.alvarix.utils.showCustomToast
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import resource.Status

/**
 * Sends one booking request when it enters composition and reports the outcome through
 * onApiResult: the reservation on SUCCESS, or null on ERROR or any other non-loading status, with
 * the message shown as a toast. The callback runs during composition. BookingPreview clears
 * callBookTable inside that callback, which removes BookTable from composition so the same result
 * is not reported twice.
 */
@Composable
fun BookTable(
    tableResponse: BaseViewModel,
    customer_id: String,
    restaurant_id: String,
    booking_id: String,
    customer_name: String,
    guest_count: String,
    booking_email: String,
    booking_phone: String,
    booking_instruction: String,
    booking_date: String,
    booking_time: String,
    status: String,
    onApiResult: (Reservation?) -> Unit,
) {
    val bookTable by tableResponse.bookTable.observeAsState()
    // A result already held when BookTable enters composition belongs to an earlier request.
    val staleBookTable = remember { tableResponse.bookTable.value }

    // Keyed on Unit, so the request goes out once per entry into composition; parameters that
    // change on later recompositions are not resent.
    LaunchedEffect(Unit) {
        tableResponse.callBookTable(
            customer_id,
            restaurant_id,
            booking_id,
            customer_name,
            guest_count,
            booking_email,
            booking_phone,
            booking_instruction,
            booking_date,
            booking_time,
            status,
        )
    }

    // The check is by identity, so any newly posted object counts as new, while the value captured
    // at entry is skipped until it is replaced.
    if (bookTable != null && bookTable !== staleBookTable) {
        when (bookTable?.status) {
            // Nothing is reported while loading; the next posted value recomposes this block.
            Status.LOADING -> {}

            Status.SUCCESS -> {
                onApiResult(bookTable?.data)
            }

            Status.ERROR -> {
                LocalContext.current.showCustomToast(bookTable?.message.toString())
                onApiResult(null)
            }

            else -> {
                // Any status outside LOADING, SUCCESS and ERROR, including a null status, is
                // reported the same way as a failure.
                onApiResult(null)
                LocalContext.current.showCustomToast(bookTable?.message.toString())
            }
        }
    }
}

/**
 * The name, username, phone, selectedDate, selectedTime, instructions and guest parameters only
 * seed remembered state on first composition, so later changes to those arguments are not picked
 * up. guestCount is used only as TableBookingPage3's guest value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingPreview(
    navController: NavHostController? = null,
    baseViewModel: BaseViewModel,
    name: String,
    username: String,
    phone: String,
    selectedDate: String,
    selectedTime: String,
    restaurantId: String,
    restaurantName: String,
    guest: String,
    guestCount: String,
    instructions: String,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // While true, BookTable stays composed; BookTable's callback clears it, so each set sends one
    // reservation request.
    var callBookTable by remember { mutableStateOf(false) }
    // Raised when a free booking or a card payment starts, and cleared on payment cancel or
    // failure, on update success or error, and on a failed payment intent.
    var isLoading by remember { mutableStateOf(false) }
    var showTableBookingPage1 by remember { mutableStateOf(false) }
    var showTableBookingPage3 by remember { mutableStateOf(false) }
    var showTableBookingPage2 by remember { mutableStateOf(false) }
    var bookingName by remember { mutableStateOf(name) }
    var bookingEmail by remember { mutableStateOf(username) }
    var bookingPhone by remember { mutableStateOf(phone) }
    var bookingDate by remember { mutableStateOf(selectedDate) }
    var bookingTime by remember { mutableStateOf(selectedTime) }
    var bookingInstruction by remember { mutableStateOf(instructions) }
    var bookingGuest by remember { mutableStateOf(guest) }
    var refreshProfile by remember { mutableStateOf(false) }
    var showVerifyEmail by remember { mutableStateOf(false) }
    // Set back to true once the reservation result arrives or the card list is dismissed.
    var enableBookButton by remember { mutableStateOf(true) }
    var loadRestaurant by remember { mutableStateOf(false) }
    var showCardList by remember { mutableStateOf(false) }

    val myPreferences = MyApp.ourInstance.myPreferences

    val selectedCardIndex by remember { mutableIntStateOf(-1) }
    var selectedPaymentMethod by remember { mutableStateOf<PaymentMethod?>(null) }
    // Empty until BookTable returns a reservation; updateBooking and CreatePaymentIntent then use
    // it as the booking id.
    var reservationId by remember { mutableStateOf("") }
    var createPaymentIntent by remember { mutableStateOf(false) }
    var confirmParams by remember { mutableStateOf<ConfirmPaymentIntentParams?>(null) }
    // Filled by the detail fetch and also replaced by the restaurant embedded in the reservation,
    // whichever lands later. Its booking_payment and booking_amount decide the fee.
    var restaurant by rememberSaveable { mutableStateOf(Restaurant()) }
    val updateBookingTable by baseViewModel.updateBookingTable.observeAsState()
    val fetchRestaurantDetail by baseViewModel.fetchRestaurantDetail.observeAsState()
    var paymentIntentResponce by remember { mutableStateOf<PaymentIntentResponce?>(null) }

    // Sends the reservation update together with the chosen payment details
    fun updateTableBooking() {
        // The date is reformatted from the dd-MMM-yyyy pattern to yyyy-MM-dd. The time is built
        // from the day pattern E, a space, and the part of bookingTime after the first " | ".
        // bookingTime must contain that separator, or split gives a single element and index 1
        // throws.
        val loggedInUser = MyApp.ourInstance.myPreferences.loggedInUser
        // For per_person the amount is booking_amount times the guest count; for example, 12.5
        // with guests "4" passes 50 to format. For single, the amount is sent as text, and any
        // other value, including none, sends an empty string. On the free path no card was chosen,
        // so the payment method argument starts as the text "null".
        baseViewModel.updateBooking(
            reservationId,
            selectedPaymentMethod?.id.toString().toNonNullString(),
            paymentIntentResponce?.payment_intent?.id.toNonNullString(),
            when (restaurant.booking_payment) {
                "per_person" -> format(restaurant.booking_amount * bookingGuest.toInt())
                "single" -> restaurant.booking_amount.toString().toNonNullString()
                else -> ""
            },
            loggedInUser?.id.toString(),
            restaurantId,
            bookingName,
            bookingGuest,
            bookingEmail,
            bookingPhone,
            bookingInstruction,
            formatDate(bookingDate, "dd-MMM-yyyy", "yyyy-MM-dd").toNonNullString(),
            formatDate(bookingDate, "dd-MMM-yyyy", "E").toNonNullString() + " " + bookingTime.split(" | ")[1],
        )
    }

    // Receives the outcome of paymentLauncher.confirm. Only Completed goes on to
    // updateTableBooking, which leaves isLoading true until the update result arrives. Canceled
    // and Failed show a toast and clear isLoading so the user can retry.
    val paymentLauncher = rememberPaymentLauncher { paymentResult ->
        when (paymentResult) {
            PaymentResult.Canceled -> {
                Log.e("TAG", "handlePaymentCancel: $paymentResult")
                context.showCustomToast("Payment Canceled, Please retry")
                isLoading = false
            }

            PaymentResult.Completed -> {
                Log.e("TAG", "handlePaymentResult: $paymentResult")
                updateTableBooking()
            }

            is PaymentResult.Failed -> {
                context.showCustomToast("Card authentication failed, Please retry")
                Log.e("TAG", "handlePaymentFaile: $paymentResult")
                isLoading = false
            }
        }
    }

    // Handled once per new result. The restaurant name and guest count become path segments of the
    // confirmation route.
    val staleUpdateBookingTable = remember { baseViewModel.updateBookingTable.value }
    LaunchedEffect(updateBookingTable) {
        if (updateBookingTable === staleUpdateBookingTable) return@LaunchedEffect
        when (updateBookingTable?.status) {
            Status.LOADING -> {}

            Status.SUCCESS -> {
                // For example, restaurant_name "Cafe" with 3 guests navigates to the route
                // followed by "/Cafe/3". The name comes from the loaded restaurant state, not from
                // the restaurantName parameter.
                navController?.navigate(
                    NavigationItem.RESERVATION_CONFIRM_SUCCESS.route + "/" + restaurant.restaurant_name + "/" + bookingGuest
                ) {}
                isLoading = false
            }

            Status.ERROR -> {
                isLoading = false
                context.showCustomToast(updateBookingTable?.message.toString())
            }

            else -> {}
        }
    }

    // This effect has no stale check, so a SUCCESS already held at entry is applied immediately.
    // Any later successful fetch overwrites restaurant.
    LaunchedEffect(fetchRestaurantDetail) {
        when (fetchRestaurantDetail?.status) {
            Status.SUCCESS -> {
                // Null data falls back to an empty Restaurant.
                restaurant = fetchRestaurantDetail?.data ?: Restaurant()
                loadRestaurant = false
            }

            Status.ERROR -> {
                isLoading = false
                loadRestaurant = false
            }

            else -> {}
        }
    }

    // Shown after a paid reservation is created. Dismissing it re-enables booking; picking a card
    // stores it, raises isLoading and starts the payment intent.
    if (showCardList) {
        StripeCardListDialog(
            onDismiss = {
                showCardList = false
                enableBookButton = true
            },
            selectedId = selectedCardIndex,
            fromReservation = true,
            amount = if (restaurant.booking_payment == "per_person") {
                format(restaurant.booking_amount * bookingGuest.toInt())
            } else {
                restaurant.booking_amount.toString()
            },
            onUpdate = { payment_method ->
                selectedPaymentMethod = payment_method
                isLoading = true
                createPaymentIntent = true
            },
        )
    }

    // The date and time arguments are built the same way as in updateTableBooking.
    if (callBookTable) {
        val loggedInUser = MyApp.ourInstance.myPreferences.loggedInUser
        BookTable(
            baseViewModel,
            loggedInUser?.id.toString(),
            restaurantId,
            "",
            bookingName,
            bookingGuest,
            bookingEmail,
            bookingPhone,
            bookingInstruction,
            formatDate(bookingDate, "dd-MMM-yyyy", "yyyy-MM-dd").toNonNullString(),
            formatDate(bookingDate, "dd-MMM-yyyy", "E").toNonNullString() + " " + bookingTime.split(" | ")[1],
            "Processing",
        ) { reservation ->
            if (reservation != null) {
                reservationId = reservation.id.toNonNullString()
                restaurant = reservation.restaurant ?: Restaurant()
                // equals with ignoreCase true matches "none" in any letter case. A null restaurant
                // or booking_payment compares false and leads to the card list.
                if (reservation.restaurant?.booking_payment.equals("none", true)) {
                    isLoading = true
                    updateTableBooking()
                } else {
                    showCardList = true
                }
                enableBookButton = true
            } else {
                enableBookButton = true
            }
            // Cleared after handling so BookTable leaves composition and its callback does not run
            // again.
            callBookTable = false
        }
    }

    // The card list sets selectedPaymentMethod before raising this flag, which is what the !!
    // below relies on.
    if (createPaymentIntent) {
        CreatePaymentIntent(
            baseViewModel,
            selectedPaymentMethod!!,
            if (restaurant.booking_payment == "per_person") {
                format(restaurant.booking_amount * bookingGuest.toInt())
            } else {
                restaurant.booking_amount.toString()
            },
            restaurantId = restaurantId,
            bookingId = reservationId,
            onResponse = { responce, isSuccess ->
                if (isSuccess) {
                    try {
                        paymentIntentResponce = responce
                        if (responce != null) {
                            // Built from the chosen card's stripe_token_id and the response's
                            // payment_intent_id. confirm then hands control to the launcher
                            // callback above.
                            confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                                selectedPaymentMethod!!.stripe_token_id!!,
                                responce.payment_intent_id.toNonNullString(),
                            )
                            paymentLauncher.confirm(confirmParams!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TAG", "PaymentLauncher: ${e.printStackTrace()}")
                    }
                } else {
                    isLoading = false
                }
                createPaymentIntent = false
            },
        )
    }

    // Runs once when the sheet opens. loadRestaurant is raised after the request is issued and
    // lowered by the fetchRestaurantDetail effect when it succeeds or fails.
    LaunchedEffect(Unit) {
        baseViewModel.fetchRestaurantDetailApi(
            restaurantId,
            myPreferences.loggedInUser?.id.toString(),
            "",
            "",
        )
        loadRestaurant = true
    }

    val getProfileDetail by baseViewModel.getProfileDetail.observeAsState()

    // The remember and LaunchedEffect in this branch leave composition when refreshProfile turns
    // false. Each new refresh therefore captures a fresh stale value and sends one new profile
    // request.
    if (refreshProfile) {
        val staleProfileDetail = remember { getProfileDetail }
        LaunchedEffect(Unit) {
            baseViewModel.callProfileDetail()
        }
        if (getProfileDetail !== staleProfileDetail) {
            when (getProfileDetail?.status) {
                Status.SUCCESS -> {
                    // getProfileDetail is non-null here because its status matched. Saving it
                    // updates the stored user that later loggedInUser reads return.
                    myPreferences.saveLoggedInUser(getProfileDetail!!.data)
                    refreshProfile = false
                }

                Status.ERROR -> refreshProfile = false

                else -> {}
            }
        }
    }

    if (showVerifyEmail) {
        VerifyEmailDialog(
            onDismiss = { showVerifyEmail = false },
            onSuccess = { isVerified ->
                if (isVerified) {
                    // A verified result starts the profile refresh and the reservation together;
                    // neither waits for the other.
                    refreshProfile = true
                    callBookTable = true
                }
            },
            pageType = 2,
            initialEmail = myPreferences.loggedInUser?.phone_number.toNonNullString(),
        )
    }

    // The sub-pages edit the preview's fields and write them back through their update callbacks.
    // Each converts bookingGuest with toInt, so it must hold an integer.
    if (showTableBookingPage1) {
        TableBookingPage1(
            navController,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            customerName = bookingName,
            customerEmail = bookingEmail,
            customermobileno = bookingPhone,
            seatsnos = bookingGuest.toInt(),
            fromPreview = true,
            onDismiss = { showTableBookingPage1 = false },
            onCustomerUpdate = { _name, _email, _phone ->
                bookingName = _name
                bookingEmail = _email
                bookingPhone = _phone
            },
        )
    }

    if (showTableBookingPage2) {
        TableBookingPage2(
            navController = navController,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            seatsnos = bookingGuest.toInt(),
            fromPreview = true,
            bookingDate = bookingDate,
            bookingTime = bookingTime,
            onDismiss = { showTableBookingPage2 = false },
            onTimeUpdate = { _date, _time ->
                bookingDate = _date
                bookingTime = _time
            },
        )
    }

    // guest comes from the original guestCount, while totalGuest follows the current bookingGuest.
    if (showTableBookingPage3) {
        TableBookingPage3(
            navController = navController,
            baseViewModel = baseViewModel,
            restaurantId = restaurantId,
            restaurantName = restaurantName,
            guest = guestCount.toInt(),
            totalGuest = bookingGuest.toInt(),
            fromPreview = true,
            guestInstructions = bookingInstruction,
            onDismiss = { showTableBookingPage3 = false },
            onGuestUpdate = { _guest, _instruction ->
                bookingGuest = _guest
                bookingInstruction = _instruction
            },
        )
    }

    // The sheet body is BookingPreviewContent; it reads and sets this composable's states.
    BaseBottomSheetDialog(height = 1f, title = "Preview", onDismiss = onDismiss) { WithDesignScale { scale ->
        BookingPreviewContent(
            modifier, scale, restaurantName, myPreferences,
            stateOf({ bookingDate }, { bookingDate = it }),
            stateOf({ bookingTime }, { bookingTime = it }),
            stateOf({ showTableBookingPage2 }, { showTableBookingPage2 = it }),
            stateOf({ bookingGuest }, { bookingGuest = it }),
            stateOf({ showTableBookingPage3 }, { showTableBookingPage3 = it }),
            stateOf({ bookingInstruction }, { bookingInstruction = it }),
            stateOf({ bookingName }, { bookingName = it }),
            stateOf({ bookingEmail }, { bookingEmail = it }),
            stateOf({ bookingPhone }, { bookingPhone = it }),
            stateOf({ restaurant }, { restaurant = it }),
            stateOf({ showTableBookingPage1 }, { showTableBookingPage1 = it }),
            stateOf({ callBookTable }, { callBookTable = it }),
            stateOf({ enableBookButton }, { enableBookButton = it }),
            stateOf({ isLoading }, { isLoading = it }),
            stateOf({ showVerifyEmail }, { showVerifyEmail = it }),
            stateOf({ reservationId }, { reservationId = it }),
            stateOf({ showCardList }, { showCardList = it }),
            stateOf({ loadRestaurant }, { loadRestaurant = it }),
        )()
    } }
}

/** A state holder over a composable's delegated state, for the class-form bodies that take MutableState: value reads and writes go through read and write. */
internal fun <T> stateOf(read: () -> T, write: (T) -> Unit): MutableState<T> = object : MutableState<T> {
    // Every get calls read, so a read during composition reads the delegated state and is tracked
    // by it. Every set goes through write.
    override var value: T
        get() = read()
        set(value) = write(value)
    // These allow destructuring as val (value, setValue) = state: component1 reads the current
    // value each time, and component2 returns write itself.
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = write
}
