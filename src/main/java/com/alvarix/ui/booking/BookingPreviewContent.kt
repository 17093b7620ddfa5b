/*
 * Draws a scrollable booking summary for a restaurant table and a Confirm button. It shows date,
 * time, restaurant, guest count, optional instructions, customer details and, when the restaurant
 * charges for bookings, the amount due. Almost all of its data comes in as MutableState holders
 * shared with the caller. It reads them while composing, so the sheet redraws whenever the caller
 * changes them. It also writes flags back into them: edit flags when an Edit label is tapped, and
 * on Confirm exactly one of phone verification, card selection or the booking-request flag.
 */
package com.alvarix.ui.booking

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format

/**
 * The booking values and UI flags are supplied by the caller. Only restaurantName is a plain
 * String, so it stays fixed for this instance while everything else can change. Every dp and sp
 * size is multiplied by scale; for example, with scale 1.5 the 20 dp top corners become 30 dp and
 * the 16 sp values become 24 sp.
 */
class BookingPreviewContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val restaurantName: String,
    private val myPreferences: MyPreferences,
    private val selectedDate: MutableState<String>,
    private val selectedTime: MutableState<String>,
    private val showTimeEdit: MutableState<Boolean>,
    private val guest: MutableState<String>,
    private val showGuestEdit: MutableState<Boolean>,
    private val instructions: MutableState<String>,
    private val name: MutableState<String>,
    private val username: MutableState<String>,
    private val phone: MutableState<String>,
    private val restaurant: MutableState<Restaurant>,
    private val showCustomerEdit: MutableState<Boolean>,
    private val callBookTableApi: MutableState<Boolean>,
    private val enableBtn: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val showPhoneVerifySheet: MutableState<Boolean>,
    private val bookingId: MutableState<String>,
    private val selectCard: MutableState<Boolean>,
    private val loadRestaurant: MutableState<Boolean>
) {

    /**
     * The invoke operator lets a holder call an instance like a composable function, e.g.
     * content(). Each .value read here subscribes this composition to that state, so later writes
     * by the caller or by the click handlers below trigger recomposition.
     */
    @Composable
    operator fun invoke() {
        // Box stacks its children in order, so the loading overlay added after the Column is drawn
        // on top of it. navigationBarsPadding keeps the sheet above the system navigation bar.
        Box(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            // Every child below starts from this same caller-supplied modifier, so anything it
            // carries is applied again at each level of the tree. Changing what the caller passes
            // in therefore affects every row and label, not just this Column.
            Column(
                modifier = modifier
                    .verticalScroll(rememberScrollState())
                    .background(
                        Color.White,
                        RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
                    )
            ) {
                // Two weight(1f) columns split the width left after the Edit label is measured, so
                // date and time get equal halves whatever their text length.
                Row(
                    modifier = modifier.padding(top = (20 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = modifier.weight(1f)) {
                        // Labels follow one pattern throughout: half opacity, 12 sp, weight 500,
                        // with the value drawn below in 16 sp semi-bold.
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f).padding(horizontal = (16 * scale).dp),
                            text = stringResource(R.string.date),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            color = mateBlack,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )

                        // selectedDate is shown exactly as stored; any formatting of the date
                        // happens wherever the caller fills the state.
                        CommonTextViewSize16(
                            modifier = modifier.padding(horizontal = (16 * scale).dp),
                            text = selectedDate.value,
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroySemiFont
                        )
                    }

                    Column(modifier = modifier.weight(1f)) {
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f).padding(horizontal = (16 * scale).dp),
                            text = stringResource(R.string.time),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            color = mateBlack,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )

                        CommonTextViewSize16(
                            modifier = modifier.padding(horizontal = (16 * scale).dp),
                            text = selectedTime.value,
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroySemiFont,
                            textAlign = TextAlign.Start
                        )
                    }

                    // This single Edit covers both date and time; it only raises showTimeEdit and
                    // leaves opening an editor to whoever observes that flag.
                    CommonTextViewSize16(
                        modifier = modifier
                            .padding(horizontal = (16 * scale).dp)
                            .clickable { showTimeEdit.value = true },
                        text = "Edit",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(400),
                        color = primaryColor,
                        fontFamily = gilroySemiFont
                    )
                }

                // The padding is applied on all four sides, so the divider also gets 16 * scale of
                // vertical space above and below.
                HorizontalDivider(
                    modifier = modifier.fillMaxWidth(1f).padding((16 * scale).dp),
                    thickness = (1 * scale).dp,
                    color = outline_grey
                )

                CommonTextViewSize14(
                    modifier = modifier.alpha(0.5f).padding(horizontal = (16 * scale).dp),
                    text = stringResource(R.string.restaurant),
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(500),
                    color = mateBlack,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroyNormalFont
                )

                // restaurantName comes from the constructor rather than from restaurant.value, so
                // it will not follow changes to the restaurant state.
                CommonTextViewSize16(
                    modifier = modifier.padding(horizontal = (16 * scale).dp),
                    text = restaurantName,
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroySemiFont
                )

                // This gap between the restaurant block and the guest row uses the shared spacing
                // helper with the same scale.
                MarginVertical(10, scale)

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = modifier.weight(1f)) {
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f).padding(horizontal = (16 * scale).dp),
                            text = stringResource(R.string.no_of_guests),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            color = mateBlack,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )

                        // guest.value is also used as a number further down; here it is only
                        // displayed.
                        CommonTextViewSize16(
                            modifier = modifier.padding(horizontal = (16 * scale).dp),
                            text = guest.value,
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroySemiFont
                        )
                    }

                    // Raising showGuestEdit is the only effect; the guest count itself is changed
                    // elsewhere.
                    CommonTextViewSize16(
                        modifier = modifier
                            .padding(horizontal = (16 * scale).dp)
                            .clickable { showGuestEdit.value = true },
                        text = "Edit",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(400),
                        color = primaryColor,
                        fontFamily = gilroySemiFont
                    )
                }

                HorizontalDivider(
                    modifier = modifier.fillMaxWidth(1f).padding((16 * scale).dp),
                    thickness = (1 * scale).dp,
                    color = outline_grey
                )

                // Special instructions are only shown when the user entered some
                if (instructions.value.toNonNullString() != "") {
                    // This row exists only while instructions.value is non-empty after
                    // toNonNullString(); clearing the text removes the row and its divider on the
                    // next recomposition.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = modifier.weight(1f)) {
                            CommonTextViewSize14(
                                modifier = modifier.alpha(0.5f).padding(horizontal = (16 * scale).dp),
                                text = stringResource(R.string.special_instructions),
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroyNormalFont
                            )

                            CommonTextViewSize16(
                                modifier = modifier.padding(horizontal = (16 * scale).dp),
                                text = instructions.value,
                                fontSize = 16.sp * scale,
                                fontWeight = FontWeight(400),
                                fontFamily = gilroySemiFont,
                                textAlign = TextAlign.Start
                            )
                        }

                        // Tapping this Edit sets showGuestEdit, the same flag as the guest row, so
                        // both rows lead to the same editor state.
                        CommonTextViewSize16(
                            modifier = modifier
                                .padding(horizontal = (16 * scale).dp)
                                .clickable { showGuestEdit.value = true },
                            text = "Edit",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            color = primaryColor,
                            fontFamily = gilroySemiFont
                        )
                    }

                    // The divider sits inside the if, so an empty instruction field does not leave
                    // two dividers next to each other.
                    HorizontalDivider(
                        modifier = modifier.fillMaxWidth().padding((16 * scale).dp),
                        thickness = (1 * scale).dp,
                        color = outline_grey
                    )
                }

                // This row uses 20 * scale horizontal padding on its labels, while the Edit label
                // at its end keeps 16 * scale like the rows above.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = modifier.weight(1f)) {
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f).padding(horizontal = (20 * scale).dp),
                            text = stringResource(R.string.name),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            color = mateBlack,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )

                        CommonTextViewSize16(
                            modifier = modifier.padding(horizontal = (20 * scale).dp),
                            text = name.value,
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroySemiFont
                        )

                        MarginVertical(10, scale)

                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f).padding(horizontal = (20 * scale).dp),
                            text = stringResource(R.string.email_address),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            color = mateBlack,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )

                        // The value under the email address label is username.value.
                        CommonTextViewSize16(
                            modifier = modifier.padding(horizontal = (20 * scale).dp),
                            text = username.value,
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroySemiFont
                        )

                        MarginVertical(10, scale)

                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f).padding(horizontal = (20 * scale).dp),
                            text = stringResource(R.string.phone_number),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            color = mateBlack,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )

                        CommonTextViewSize16(
                            modifier = modifier.padding(horizontal = (20 * scale).dp),
                            text = phone.value,
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroySemiFont
                        )

                        // The payment block appears for any booking_payment value other than
                        // "none", compared without regard to case. For example, "None" hides it,
                        // while "per_person" or any other string shows it.
                        if (!restaurant.value.booking_payment.equals("none", true)) {
                            MarginVertical(10, scale)

                            // per_person shows the unit price in the label, e.g. the currency
                            // symbol followed by 12.5. Every other non-none mode shows the fixed
                            // prompt text instead.
                            CommonTextViewSize14(
                                modifier = modifier.alpha(0.5f).padding(horizontal = (20 * scale).dp),
                                text = if (restaurant.value.booking_payment.equals("per_person", true))
                                    "Per Person Amount (" + myPreferences.currencySymbol() +
                                        restaurant.value.booking_amount + ")"
                                else
                                    "Pay to confirm the booking",
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroyNormalFont
                            )

                            // Per-person bookings are charged for every guest
                            val amountText =
                                if (restaurant.value.booking_payment.equals("per_person", true)) {
                                    "Total Payable Amount: " + myPreferences.currencySymbol() +
                                        (restaurant.value.booking_amount * guest.value.toInt().toFloat()).format()
                                } else {
                                    // Outside per_person, the flat booking_amount is appended in
                                    // its default string form, without the format() call used for
                                    // the per-person total.
                                    myPreferences.currencySymbol() + restaurant.value.booking_amount
                                }

                            // For per_person the total is booking_amount times the guest count.
                            // With 12.5 and guest "4", the code computes 12.5 * 4.0 = 50.0 and
                            // passes it through format(). guest.value must hold a whole number,
                            // since toInt() throws on text such as "" or "2.5".
                            CommonTextViewSize16(
                                modifier = modifier.padding(horizontal = (20 * scale).dp),
                                text = amountText,
                                fontSize = 16.sp * scale,
                                fontWeight = FontWeight(400),
                                fontFamily = gilroySemiFont
                            )
                        }
                    }

                    // This one Edit covers name, email, phone and the payment lines; it only
                    // raises showCustomerEdit.
                    CommonTextViewSize16(
                        modifier = modifier
                            .padding(horizontal = (16 * scale).dp)
                            .clickable { showCustomerEdit.value = true },
                        text = "Edit",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(400),
                        color = primaryColor,
                        fontFamily = gilroySemiFont
                    )
                }

                // A 30 * scale gap separates the details from the Confirm button, with a matching
                // gap after the button.
                MarginVertical(30, scale)

                // The button accepts taps only while no booking request is flagged, enableBtn is
                // true and nothing is loading. The third branch below sets callBookTableApi to
                // true and enableBtn to false, so the button stays inert until the caller resets
                // those states.
                Row(
                    modifier = modifier
                        .background(primaryColor, RoundedCornerShape((40 * scale).dp))
                        .clip(RoundedCornerShape((40 * scale).dp))
                        .align(Alignment.CenterHorizontally)
                        .clickable(
                            enabled = !callBookTableApi.value && enableBtn.value && !isLoading.value
                        ) {
                            // A log line is written at error level on every accepted tap.
                            Log.e("callBookTableApi", "callBookTableApi ")
                            // The stored site setting is required here: if getSiteSetting()
                            // returns null, the !! throws and the tap crashes instead of being
                            // ignored.
                            val siteSetting = myPreferences.getSiteSetting()!!
                            // Bookings may require a verified phone number before they are sent
                            if (siteSetting.booking_verify.equals("1", true) &&
                                (myPreferences.getLoggedInUser()?.mobile.equals("true", true) ||
                                    myPreferences.getLoggedInUser()?.mobile.equals("1", true)) &&
                                myPreferences.getLoggedInUser()?.phone_verify.equals("false", true)
                            ) {
                                // Verification is requested only when booking_verify is "1", the
                                // user's mobile field is "true" or "1", and phone_verify is
                                // "false". If there is no logged-in user, the safe calls yield
                                // null and each nullable equals returns false, so control falls
                                // through to the next branch.
                                showPhoneVerifySheet.value = true
                            } else if (bookingId.value.length > 0) {
                                // A non-empty bookingId sends the tap to card selection rather
                                // than raising the booking request again.
                                selectCard.value = true
                            } else {
                                // Raising the request flag and dropping enableBtn in the same
                                // handler disables the button and shows the spinner on the next
                                // recomposition. A second tap cannot raise a duplicate request in
                                // the meantime.
                                callBookTableApi.value = true
                                enableBtn.value = false
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Confirm label sits first in the Row, so the spinner, when shown, appears
                    // to its right.
                    CommonTextViewSize14(
                        modifier = modifier.padding(horizontal = (20 * scale).dp, vertical = (15 * scale).dp),
                        text = stringResource(R.string.confirm),
                        fontSize = 14.sp * scale,
                        color = white,
                        lineHeight = 21.sp * scale,
                        textAlign = TextAlign.Center
                    )

                    // The spinner uses two of the conditions that also disable the button, so it
                    // is visible whenever a tap is blocked by a pending request or loading. A
                    // false enableBtn alone disables the button without showing it.
                    if (callBookTableApi.value || isLoading.value) {
                        CircularProgressIndicator(
                            modifier = modifier.padding(end = (10 * scale).dp).size((20 * scale).dp),
                            color = Color.White,
                            strokeWidth = (4 * scale).dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    }
                }

                MarginVertical(30, scale)
            }

            // While loadRestaurant is true, LoadingUiComponent is drawn last in the Box, on top of
            // the whole summary.
            if (loadRestaurant.value) {
                LoadingUiComponent(scale)
            }
        }
    }
}
