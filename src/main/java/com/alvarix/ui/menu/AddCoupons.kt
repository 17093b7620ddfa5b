/*
 * Builds the coupon list for a restaurant menu. It appends one RestaurantVoucher to the given
 * SnapshotStateList for each reward, referral or offer that applies, each with an empty
 * voucher_code and a title and description assembled from offer fields. addCoupons reads the
 * restaurant and all-offers state, the saved preferences (referral, logged-in user, currency
 * symbol) and the menu list used to name free items. Sections run in a fixed order: reward,
 * referral, day offers, day product offers, day price offers, dated offers, product offers, price
 * offers. The list is only appended to, so entries already present remain and a second call adds
 * the same coupons again.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.AllOffers
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.formatDate
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * restaurantState.value and allOffersState.value are both dereferenced with !!, so a null throws
 * NullPointerException. A null restaurant throws before anything is added. A null offers value
 * throws after the reward and referral entries have already been appended.
 */
fun addCoupons(
    listOfCoupons: SnapshotStateList<RestaurantVoucher>,
    myPreferences: MyPreferences,
    restaurantState: MutableState<Restaurant?>,
    allOffersState: MutableState<AllOffers?>,
    listOfMenu: SnapshotStateList<Menu>
) {
    // today holds the weekday name in English. It is compared ignoring case with the day fields
    // of each day offer.
    val simpleDayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
    // Uses the default locale. The same formatter parses offer_from and offer_to further down, so
    // those fields are read in yyyy-MM-dd form.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val date = Date()
    val today = simpleDayFormat.format(date)
    val year = simpleDateFormat.format(date)
    // Formatting today and parsing it back gives today's date at midnight. Comparisons with the
    // parsed offer dates, also at midnight, therefore work in whole days. On an offer's end date,
    // now equals endDate, so after() is false and the offer still counts as in range.
    val strDate = simpleDateFormat.parse(year)

    // -------------------REWARD OPTION -----------------------
    val restaurant = restaurantState.value
    // The check ignores case, so YES also adds the loyalty entry. A null reward_option compares
    // false and adds nothing.
    if (restaurant!!.reward_option.equals("yes", ignoreCase = true)) {
        listOfCoupons.add(
            RestaurantVoucher(
                voucher_code = "",
                offerDescription = "Earn loyalty points on your order",
                offerName = "Earn loyalty points",
            )
        )
    }

    // -------------------REFERRAL OPTION -----------------------
    if (myPreferences.savedReferral != null) {
        val savedReferral = myPreferences.savedReferral
        // The referral entry needs both a saved referral and a referral_option of yes in any case.
        // invite_amount is placed into the description text as is.
        if (savedReferral?.referral_option.equals("yes", ignoreCase = true)) {
            val offerText =
                "Receive ${myPreferences.savedReferral?.invite_amount} reward points when you recommend a friend and they place an order with us"
            listOfCoupons.add(
                RestaurantVoucher(
                    voucher_code = "",
                    offerDescription = offerText,
                    offerName = "Recommend a friend"
                )
            )
        }
    }


    // -------------------ALL DAY OFFERS -----------------------
    allOffersState.value!!.day_offers?.let {
        // stops at the first entry that is not an active offer for today
        for (day_offer in it) {
            val day = day_offer
            val offerPercentage = day_offer.offerAmount
            // Both the weekday match and status must hold. Any active offer for today that comes
            // after a failing entry is never reached and not shown.
            if (today.equals(day.day, ignoreCase = true) && day.status) {
                val buttonText = StringBuilder()
                val bottomText = StringBuilder()

                // A belmeZaType of "1" gives a percentage title. Any other value, including null,
                // gives a flat-amount title.
                if (day.belmeZaType.equals("1", ignoreCase = true)) {
                    // With offerAmount 10 the title is "10%OFF ". The else branch gives "Flat
                    // <symbol>10OFF", with no space before OFF.
                    buttonText.append(offerPercentage).append("%OFF ")
                } else {
                    buttonText.append("Flat ")
                        .append(currencySymbol(myPreferences))
                        .append(offerPercentage)
                        .append("OFF")
                }
                // The description always puts the currency symbol before the amount, whatever
                // belmeZaType is.
                bottomText.append(currencySymbol(myPreferences))
                    .append(offerPercentage)
                    .append(" OFF on your next purchase, Offer applicable on minimum purchase of ")
                    .append(currencySymbol(myPreferences))
                    .append(format(day.purchasePrice))
                // The three service flags are checked independently and appended in this order. An
                // offer for delivery and pickup ends "... of <symbol><price> and delivery orders
                // and pickup orders"; with no flag set, the text ends at the price.
                if (day.deliveryType) {
                    bottomText.append(" and delivery orders")
                }
                if (day.pickupType) {
                    bottomText.append(" and pickup orders")
                }
                if (day.dineinType) {
                    bottomText.append(" and dine-in orders")
                }

                val bottomText1 = bottomText.toString()
                listOfCoupons.add(
                    RestaurantVoucher(
                        voucher_code = "",
                        offerDescription = bottomText1,
                        offerName = buttonText.toString()
                    )
                )
            } else {
                break
            }
        }
    }

    // -------------------DAY PRODUCT OFFERS -----------------------
    allOffersState.value!!.day_product_offers?.let {
        // stops at the first entry that is not an active offer for today
        for (day_product_offer in it) {
            val day = day_product_offer
            val menuId = day.menuId
            if (today.equals(day.dayProduct, ignoreCase = true) && day.status) {
                val buttonText = StringBuilder()
                // The free item's name comes from looking up menuId in listOfMenu. If the lookup
                // gives no item, or the item has no menu_name, the word Item is used instead. The
                // description uses the same id, with productQty as the quantity to buy.
                buttonText.append("Get ").append(day.offerQty).append(" FREE ")
                    .append(if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) findMenuItemById(listOfMenu, menuId)?.menu_name else "Item")
                val bottomText = StringBuilder()
                bottomText.append("Offer applicable on minimum purchase of ").append(day.productQty)
                    .append(" ")
                    .append(if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) findMenuItemById(listOfMenu, menuId)?.menu_name else "Item")
                if (day.deliveryType) {
                    bottomText.append(" and delivery orders")
                }
                if (day.pickupType) {
                    bottomText.append(" and pickup orders")
                }
                if (day.dineinType) {
                    bottomText.append(" and dine-in orders")
                }
                val bottomText1 = bottomText.toString()
                listOfCoupons.add(
                    RestaurantVoucher(
                        voucher_code = "",
                        offerDescription = bottomText1,
                        offerName = buttonText.toString()
                    )
                )
            } else {
                break
            }
        }
    }


    // -------------------DAY PRICE OFFERS -----------------------
    allOffersState.value!!.day_price_offers?.let {
        // stops at the first entry that is not an active offer for today
        for (day_price_offer in it) {
            val day = day_price_offer
            // Price-based day offers use offerId for the menu lookup. Their description states a
            // minimum spend in the currency rather than a quantity.
            val menuId = day.offerId
            if (today.equals(day.day, ignoreCase = true) && day.status) {
                val buttonText = StringBuilder()
                buttonText.append("Get ").append(day.offerQty).append(" FREE ")
                    .append(if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) findMenuItemById(listOfMenu, menuId)?.menu_name else "Item")


                val bottomText = StringBuilder()
                bottomText.append("Offer applicable on minimum purchase of ")
                    .append(currencySymbol(myPreferences))
                    .append(format(day.purchasePrice))
                if (day.deliveryType) {
                    bottomText.append(" and delivery orders")
                }
                if (day.pickupType) {
                    bottomText.append(" and pickup orders")
                }
                if (day.dineinType) {
                    bottomText.append(" and dine-in orders")
                }
                val bottomText1 = bottomText.toString()
                listOfCoupons.add(
                    RestaurantVoucher(
                        voucher_code = "",
                        offerDescription = bottomText1,
                        offerName = buttonText.toString(),
                    )
                )

            } else {
                break
            }
        }
    }

    // -------------------offers -----------------------
    allOffersState.value!!.offers?.let {
        // Each dated offer can add up to two vouchers: a first-user one and a normal one. There is
        // no status check in this section. The loop stops at the first offer whose date range
        // excludes today.
        for (offers in it) {
            val now = strDate
            val startingDate = offers
            try {
                val startDate = simpleDateFormat.parse(startingDate.offer_from)
                val endDate = simpleDateFormat.parse(startingDate.offer_to)
                // Both ends of the range are inclusive because the dates are whole days. An offer
                // starting tomorrow or ending yesterday ends the whole loop, not just this entry.
                if (now.after(endDate) || now.before(startDate)) {
                    break
                }
            } catch (e: ParseException) {
                // When either date fails to parse, the trace is printed and the entry is processed
                // as if it were in range.
                e.printStackTrace()
            }
            var buttonText = StringBuilder()
            var bottomText = StringBuilder()

            // The first-user voucher needs the offer's first_user flag to be y and a logged-in
            // user whose own first_user is yes, both ignoring case. A missing user or a null flag
            // skips it without any message.
            if (offers.first_user.equals("y", ignoreCase = true)) {
                if (myPreferences.loggedInUser != null && myPreferences.loggedInUser?.first_user != null) {
                    if (myPreferences.loggedInUser?.first_user.equals("yes", ignoreCase = true)) {
                        // DecimalFormat("#.##") drops trailing zeros and keeps at most two
                        // decimals. A free_percentage of 10.0 prints as 10, and 12.5 prints as
                        // 12.5.
                        buttonText.append("FLAT ")

                            .append(DecimalFormat("#.##").format(offers.free_percentage))
                            .append("% OFF ")

                        bottomText.append("Get ").append(
                            DecimalFormat("#.##").format(
                                offers.free_percentage
                            )
                        )
                            .append("% OFF  on your next purchase. Offer applicable on minimum purchase of ")
                            .append(currencySymbol(myPreferences))
                            .append(format(offers.free_price))
                        if (offers.delivery_type) {
                            bottomText.append(" and delivery orders")
                        }
                        if (offers.pickup_type) {
                            bottomText.append(" and pickup orders")
                        }
                        if (offers.dinein_type) {
                            bottomText.append(" and dine-in orders")
                        }

                        // The first-user description ends with the end date, reformatted by
                        // formatDate as dd-MM-yyyy.
                        bottomText
                            .append(" and for first user only and Valid till ")
                            .append(formatDate(offers.offer_to, "dd-MM-yyyy"))

                        val bottomText1 = bottomText.toString()
                        listOfCoupons.add(
                            RestaurantVoucher(
                                voucher_code = "",
                                offerDescription = bottomText1,
                                offerName = buttonText.toString()
                            )
                        )
                    }
                }
            }
            // Fresh builders stop the first-user text from carrying over into the normal voucher
            // when an offer has both flags set.
            buttonText = StringBuilder()
            bottomText = StringBuilder()
            // The normal voucher does not depend on the logged-in user. It uses normal_percentage
            // and normal_price in the same text pattern, without the first-user clause.
            if (offers.normal.equals("y", ignoreCase = true)) {

                buttonText.append("FLAT ")

                    .append(DecimalFormat("#.##").format(offers.normal_percentage))
                    .append("% OFF ")
                bottomText.append("Get ")
                    .append(DecimalFormat("#.##").format(offers.normal_percentage))
                    .append("% OFF  on your next purchase. Offer applicable on minimum purchase of ")
                    .append(currencySymbol(myPreferences))
                    .append(
                        format(offers.normal_price)
                    )
                if (offers.delivery_type) {
                    bottomText.append(" and delivery orders")
                }
                if (offers.pickup_type) {
                    bottomText.append(" and pickup orders")
                }
                if (offers.dinein_type) {
                    bottomText.append(" and dine-in orders")
                }
                bottomText.append(" and Valid till ")
                    .append(formatDate(offers.offer_to, "dd-MM-yyyy"))
                val bottomText1 = bottomText.toString()
                listOfCoupons.add(
                    RestaurantVoucher(
                        voucher_code = "",
                        offerDescription = bottomText1,
                        offerName = buttonText.toString()
                    )
                )
            }
        }
    }

    // -------------------PRODUCT OFFERS -----------------------
    allOffersState.value!!.product_offers?.let {
        // Product offers check the date range first and then status. Failing either ends the loop,
        // so later offers are skipped even if they would qualify.
        for (productOffer in it) {
            val now = strDate
            val startingDate = productOffer
            try {
                val startDate = simpleDateFormat.parse(startingDate.offer_from)
                val endDate = simpleDateFormat.parse(startingDate.offer_to)
                if (now.after(endDate)) {
                    break
                }
                if (now.before(startDate)) {
                    break
                }
            } catch (e: ParseException) {
                // A parse failure only skips the date checks; status is still tested below.
                e.printStackTrace()
            }
            if (!productOffer.status) {
                break
            }

            val menuId = productOffer.offer_id
            val buttonText = StringBuilder()
            // The title looks up offer_id while the description looks up menu_id. The free item
            // and the item to buy can therefore name different menu entries.
            buttonText.append("Get ").append(productOffer.offer_qty).append(" FREE ")

                .append(if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) findMenuItemById(listOfMenu, menuId)?.menu_name else "Item")



            val bottomText = StringBuilder()
            bottomText.append("Offer applicable on minimum purchase of ")
                .append(productOffer.product_qty).append(" ")
                .append(if (findMenuItemById(listOfMenu, productOffer.menu_id)?.menu_name != null) findMenuItemById(
                    listOfMenu,
                    productOffer.menu_id
                )?.menu_name else "Item")

            if (productOffer.delivery_type) {
                bottomText.append(" and delivery orders")
            }
            if (productOffer.pickup_type) {
                bottomText.append(" and pickup orders")
            }
            if (productOffer.dinein_type) {
                bottomText.append(" and dine-in orders")
            }
            val bottomText1 = bottomText.toString()
            listOfCoupons.add(
                RestaurantVoucher(
                    voucher_code = "",
                    offerDescription = bottomText1,
                    offerName = buttonText.toString()
                )
            )
        }
    }

    // -------------------PRICE OFFERS -----------------------
    allOffersState.value!!.price_offers?.let {
        // Price offers use the same date-then-status checks as product offers and stop at the
        // first failure.
        for (priceOffers in it) {
            val now = strDate
            val startingDate = priceOffers
            try {
                val startDate = simpleDateFormat.parse(startingDate.offer_from)
                val endDate = simpleDateFormat.parse(startingDate.offer_to)
                if (now.after(endDate)) {
                    break
                }
                if (now.before(startDate)) {
                    break
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (!priceOffers.status) {
                break
            }

            val menuId = priceOffers.offer_id
            val buttonText = StringBuilder()

            buttonText.append("Get ").append(priceOffers.offer_qty).append(" FREE ")


                .append(if (findMenuItemById(listOfMenu, menuId)?.menu_name != null) findMenuItemById(listOfMenu, menuId)?.menu_name else "Item")

            val bottomText = StringBuilder()
            // The free item is named from offer_id, as in the title above. The condition is a
            // minimum spend shown as the currency symbol followed by format(purchase_price), not a
            // quantity.
            bottomText.append("Offer applicable on minimum purchase of ")
                .append(currencySymbol(myPreferences))
                .append(
                    format(priceOffers.purchase_price)
                )

            if (priceOffers.delivery_type) {
                bottomText.append(" and delivery orders")
            }
            if (priceOffers.pickup_type) {
                bottomText.append(" and pickup orders")
            }
            if (priceOffers.dinein_type) {
                bottomText.append(" and dine-in orders")
            }
            val bottomText1 = bottomText.toString()
            listOfCoupons.add(
                RestaurantVoucher(
                    voucher_code = "",
                    offerDescription = bottomText1,
                    offerName = buttonText.toString()
                )
            )
        }
    }
}
