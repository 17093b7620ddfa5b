/*
 * Holds checkout basket state for Compose screens as observable MutableState fields and state
 * lists, and derives fees, discounts, display texts and the order request from them. Recalculation
 * runs as a chain: applyRewards sets the redeem amount and ends in validateVoucher, which sets the
 * voucher discount and free-delivery flag and then calls cartCalculations. cartCalculations sets
 * service and delivery fees, then either calls applyOffers or goes straight to
 * showCalculatedAmountsAndMoveNext, which builds the discount and reward labels. Inputs such as
 * cartSubtotal, restaurant, offerCheckOrder and orderType are only read here (and reset by
 * clearAllData), never computed. cartTotal is recomputed on every read, and generateOrderParams
 * flattens the state into string parameters plus a JSON cart array.
 */
package com.alvarix.ui.online_basket

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import com.alvarix.model.CartItem
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Postcode
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.Rewards
import com.alvarix.model.SiteSettings
import com.alvarix.model.TimeSlot
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.UploadCartItems
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.formatMili
import com.alvarix.utils.formatMiliWithCaps
import com.alvarix.utils.getDeliveryDate
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class CartViewModel() : ViewModel() {
    /**
     * myPreferences and currency are read once when the view model is created, so every label
     * built below uses that currency symbol.
     */
    val myApp = MyApp.ourInstance
    val myPreferences = myApp.myPreferences
    val currency = myApp.myPreferences.currencySymbol()

    var isOpenFirstTime = mutableStateOf(true)

    /**
     * deliveryClicked and collectionClicked start as true and false; clearAllData restores exactly
     * this pair.
     */
    var deliveryClicked = mutableStateOf(true)
    var collectionClicked = mutableStateOf(false)

    var enableDelivery = mutableStateOf(false)
    var enableCollection = mutableStateOf(false)

    var validateRestaurantOpening = mutableStateOf(false)

    /**
     * Drives the delivery fee in cartCalculations, the delivery_status check in isValidOrder and
     * the destination fields in generateOrderParams; null on a delivery order makes isValidOrder
     * open the address dialog.
     */
    var deliverableAddress = mutableStateOf<AddressModel?>(null)
    var defaultAddress = mutableStateOf<AddressModel?>(null)
    var defaultPostcode = mutableStateOf<Postcode?>(null)
    var siteSettings = mutableStateOf<SiteSettings?>(null)

    var selectedTimeSlot = mutableStateOf<TimeSlotResponse?>(null)

    var deliveryTimeSlot = mutableStateOf("")
    var pickupTimeSlot = mutableStateOf("")

    var selectedDeliveryTimeSlot = mutableStateOf<String?>(null)
    var selectedPickupTimeSlot = mutableStateOf<String?>(null)

    /**
     * Server offer response that applyOffers, applyRewards, cartTotal (tax) and
     * generateOrderParams all read; when null applyOffers exits early and tax counts as zero,
     * while applyRewards dereferences it with !! once a reward passes the minimum-order check.
     */
    var offerCheckOrder = mutableStateOf<OfferCheckOrder?>(null)
    /**
     * Set by applyOffers: priceOffer when present, otherwise offerCheckOrder in the eligible
     * branch, or an empty OfferCheckOrder in the fall-through path; it is null only at start and
     * after clearAllData.
     */
    var appliedPriceOffer = mutableStateOf<OfferCheckOrder?>(null)
    var priceOffer = mutableStateOf<OfferCheckOrder?>(null)
    var appliedRewards = mutableStateOf<Rewards?>(null)

    var selectedSlot = mutableStateOf<TimeSlot?>(null)
    var selectedSlotDelivery = mutableStateOf<TimeSlot?>(null)

    var appliedVoucher = mutableStateOf<RestaurantVoucher?>(null)

    var showFreeProducts = mutableStateOf(false)
    var showRewards = mutableStateOf(false)
    var showSelectAddressDialog = mutableStateOf(false)
    var OfferProductTitle = mutableStateOf("")

    /**
     * -1 until set from outside; the eligible-offer branch copies it into each free item's res_id.
     */
    var res_id = mutableStateOf(-1)
    var restaurantName: MutableState<String?> = mutableStateOf("")
    var currentAddress: MutableState<String?> = mutableStateOf("")
    var orderType: MutableState<String?> = mutableStateOf("")
    var firstSlot: MutableState<String?> = mutableStateOf("")
    var firstDate: MutableState<String?> = mutableStateOf("")
    var selectedDeliverySlot: MutableState<String?> = mutableStateOf("")
    var selectedDeliveryDate: MutableState<String?> = mutableStateOf("")
    var selectedPickupSlot: MutableState<String?> = mutableStateOf("")
    var selectedPickupDate: MutableState<String?> = mutableStateOf("")
    var selectedDateText: MutableState<String?> = mutableStateOf("")

    var customerId: MutableState<Any?> = mutableStateOf("")

    var orderNote: MutableState<String?> = mutableStateOf("")
    var orderNoteWithMsg: MutableState<String?> = mutableStateOf("")


    /**
     * Money amounts in currency units; cartDiscount is built as voucherDiscount plus cartOffer,
     * and cartRewardDiscount mirrors cartRedeem only while rewards are ticked.
     */
    var cartSubtotal = mutableStateOf(0f)
    var cartServiceFee = mutableStateOf(0f)
    var cartDeliveryFee = mutableStateOf(0f)
    var cartOffer = mutableStateOf(0f)
    var cartTip = mutableStateOf(0f)
    var cartRedeem = mutableStateOf(0f)
    var cartCharity = mutableStateOf(0f)
    var cartRewardDiscount = mutableStateOf(0f)
    var cartDiscount = mutableStateOf(0f)
    /**
     * Holds either a percentage or a flat amount: applyOffers stores offer_amount here when the
     * offer has no percentage, and flatOfferMode tells the label code which one it is.
     */
    var offerPercentage = mutableStateOf(0f)

    var voucherDiscount = mutableStateOf(0f)
    var flatOfferMode = mutableStateOf(false)
    var offerApplied = mutableStateOf(false)
    var multiplePriceOfferApplied = mutableStateOf(false)
    var multiplPriceOfferApplicable = mutableStateOf(false)
    /**
     * Set only by the free_delivery voucher mode and cleared at the start of each validateVoucher
     * call; while true cartCalculations keeps the delivery fee at zero.
     */
    var freeDelivery = mutableStateOf(false)
    var voucherApplied = mutableStateOf(false)
    var validVoucher = mutableStateOf(false)
    var showDateUI = mutableStateOf(false)
    var fromList = mutableStateOf(false)
    var checkApplyVoucher = mutableStateOf(false)

    var isRewardsCheck = mutableStateOf(false)
    var isCharityCheck = mutableStateOf(false)

    var rewardsDiscountText = mutableStateOf("")
    var rewardsPointText = mutableStateOf("")
    var rewardsPointAmount = mutableStateOf("")
    /**
     * These two labels start with words rather than empty strings, and clearAllData restores the
     * same defaults.
     */
    var cartDiscountText = mutableStateOf("Discount")
    var cartDiscountAmount = mutableStateOf("")
    var cartCharityText = mutableStateOf("Charity")
    var cartCharityAmount = mutableStateOf("")

    var restaurant = mutableStateOf<Restaurant?>(null)

    val listOfCategory = mutableStateListOf<MenuItem?>()
    val listOfMenu = mutableStateListOf<Menu>()
    /**
     * generateOrderParams sends uploadCartArray and freeItems, not cartItems; the local cartItems
     * in applyOffers shadows this field and leaves it untouched.
     */
    val cartItems = mutableStateListOf<CartItem>()
    val cartSuggestions = mutableStateListOf<Menu>()
    val uploadCartArray = mutableStateListOf<UploadCartItems>()
    /**
     * Zero-priced lines tagged "Offer" that applyOffers rebuilds; generateOrderParams places them
     * ahead of uploadCartArray in the carts JSON.
     */
    val freeItems = mutableStateListOf<CartItem>()
    val listOfCheckoutMsg = mutableStateListOf<DefaultInstructions>()
    val selectedDeliveryInstructions = mutableStateListOf<DefaultInstructions>()
    /**
     * Backing state so that Compose observes changes; loggedInUser reads and writes through it.
     */
    private var loggedInUserState = mutableStateOf<User?>(null)
    var loggedInUser: User?
        set(value) {
            loggedInUserState.value = value
        }
        get() = loggedInUserState.value

    var promoCode = mutableStateOf("")

    /**
     * Its type string is compared case-insensitively against "cod", "stripe" and "wallet" in
     * isValidOrder and generateOrderParams.
     */
    var selectedPayment = mutableStateOf<PaymentMethod?>(null)
    var showPaymentDialog = mutableStateOf<Boolean>(false)
    var split = mutableStateOf<Boolean>(false)
    var paidFull = mutableStateOf<Boolean>(false)

    private val _params = MutableLiveData<HashMap<String, Any?>>()

    /**
     * Resets cartOffer, then either applies free-product offers from eligible_offers (returning
     * early on a matching order type) or falls through to free items from applied_offers and a
     * monetary offer from offer_amount. Eligible offers with a mismatched or empty order type also
     * fall through, so the showFreeProducts flag set at the top is cleared again. offerApplied is
     * only ever set true here.
     */
    fun applyOffers() {
        // Zeroing first keeps a stale offer amount from surviving either early return.
        cartOffer.value = 0f

        // Returns without refreshing any labels, so the previous discount texts stay as they were.
        if (offerCheckOrder.value == null) {
            return
        }

        // When eligible offers exist and the order type matches, this branch returns early. It
        // returns before the applied_offers and offer_amount steps below, so cartOffer stays
        // zero; the discount amounts and texts are refreshed before it returns.
        if (offerCheckOrder.value != null
            && offerCheckOrder.value!!.eligible_offers != null
            && offerCheckOrder.value!!.eligible_offers!!.size > 0
        ) {
            multiplePriceOfferApplied.value = false
            showFreeProducts.value = true
            OfferProductTitle.value = "Claim your free product(s)"

            var isDeliveryApplicable = false

            // orderType is matched exactly while the offer's order_type is matched ignoring case:
            // orderType "delivery" with order_type "Delivery" applies, with "pickup" it falls
            // through; any other orderType leaves isDeliveryApplicable false.
            if (orderType.value == "delivery") {
                isDeliveryApplicable = offerCheckOrder.value!!.order_type.equals("delivery", true)
            }
            if (orderType.value == "pickup") {
                isDeliveryApplicable = offerCheckOrder.value!!.order_type.equals("pickup", true)
            }

            if (isDeliveryApplicable) {
                offerApplied.value = true
                multiplePriceOfferApplied.value = true
                multiplPriceOfferApplicable.value = false

                // A set priceOffer takes precedence over the server response.
                appliedPriceOffer.value = if (priceOffer.value != null) {
                    priceOffer.value
                } else {
                    offerCheckOrder.value
                }

                // In this branch the reward is free products, so the percentage and money offer
                // are both zero.
                offerPercentage.value = 0f
                cartOffer.value = 0f

                // offerProducts is dereferenced with !!, so a non-null appliedPriceOffer must
                // carry a non-null product list.
                if (appliedPriceOffer.value != null
                    && appliedPriceOffer.value?.offerProducts!!.size > 0
                ) {
                    val cartItems = appliedPriceOffer.value!!.offerProducts!!
                    // freeItems is rebuilt only when the offer has products.
                    freeItems.clear()
                    for (cartItem in cartItems) {
                        // Only ticked products with a positive quantity become free lines; the
                        // title switches to the "selected" text once at least one is added.
                        if (cartItem.checked && cartItem.quantity > 0) {
                            // Unlike the applied_offers path below, these lines carry menu_id 0
                            // and id 0 rather than the product's own id.
                            val item = CartItem()
                            item.menu_price = (0.0).toFloat()
                            item.menu_name = cartItem.name
                            item.addon_name = "Offer"
                            item.total = (0.0).toFloat()
                            item.quantity = cartItem.quantity
                            item.menu_size = ""
                            item.res_id = res_id.value
                            item.id = 0
                            item.menu_id = 0
                            item.menu_type = ""
                            item.addon_price = (0.0).toFloat()
                            freeItems.add(item)
                            OfferProductTitle.value = "Free product(s) selected, Click to view/change"
                        }
                    }
                }
                // Refreshes labels, then returns so the applied_offers and offer_amount steps
                // never run for this branch.
                showCalculatedAmountsAndMoveNext()
                return

            } else if (isDeliveryApplicable) {
                offerApplied.value = true
                multiplePriceOfferApplied.value = true
                multiplPriceOfferApplicable.value = true
                return
            }
        }

        // Reached when there are no eligible offers or the order type did not match.
        multiplePriceOfferApplied.value = false
        // An empty OfferCheckOrder rather than null is stored here.
        appliedPriceOffer.value = OfferCheckOrder()
        showFreeProducts.value = false

        freeItems.clear()

        // Each applied offer becomes a zero-priced free line with its real menu_id; restaurant_id
        // on the response is dereferenced with !!, so it must be present whenever applied_offers
        // is non-empty.
        if (offerCheckOrder.value != null && offerCheckOrder.value!!.applied_offers != null && offerCheckOrder.value!!.applied_offers!!.size > 0) {
            val cartItems = offerCheckOrder.value!!.applied_offers
            cartItems?.let { cartItemsArr ->
                for (cartItem in cartItemsArr) {
                    val productId = cartItem.menu_id
                    val productName = cartItem.menu_name
                    val productQuantity = cartItem.quantity

                    val item = CartItem()
                    item.menu_price = (0.0).toFloat()
                    item.menu_name = productName
                    item.addon_name = "Offer"
                    item.total = (0.0).toFloat()
                    item.quantity = productQuantity
                    item.menu_size = ""
                    item.res_id =
                        offerCheckOrder.value!!.restaurant_id!!.toInt()
                    item.menu_id = productId
                    item.menu_type = ""
                    item.addon_price = (0.0).toFloat()
                    freeItems.add(item)

                    // These flags are rewritten on every iteration; the effect is the same as
                    // setting them once.
                    offerApplied.value = true
                    offerPercentage.value = 0f
                    cartOffer.value = 0f
                }
            }
        }


        // A money offer needs a positive offer_amount and a subtotal strictly above it: subtotal
        // 20 with offer_amount 5 applies 5, subtotal 5 with offer_amount 5 applies nothing.
        if (offerCheckOrder.value != null
            && offerCheckOrder.value!!.offer_amount > 0f
            && cartSubtotal.value > offerCheckOrder.value!!.offer_amount
        ) {

            cartOffer.value = offerCheckOrder.value!!.offer_amount

            // With offer_percentage 10 the label becomes "Discount (10.0%)"; with offer_percentage
            // 0 the amount 5 is stored as offerPercentage and flatOfferMode makes the label show
            // the currency amount instead.
            if (offerCheckOrder.value!!.offer_percentage > 0f
                && offerCheckOrder.value!!.offer_amount > 0f
            ) {
                offerPercentage.value = offerCheckOrder.value!!.offer_percentage
                flatOfferMode.value = false
                offerApplied.value = true
            } else if (offerCheckOrder.value!!.offer_amount > 0f) {
                offerPercentage.value = offerCheckOrder.value!!.offer_amount
                flatOfferMode.value = true
                offerApplied.value = true
            }

        }

        // Refreshes labels for the fall-through path.
        showCalculatedAmountsAndMoveNext()

        return
    }

    /**
     * Checks the chosen reward against the subtotal and the user's points, sets cartRedeem and the
     * reward labels when it qualifies, and otherwise hides and unticks rewards. Every path ends in
     * validateVoucher(false), so recalculation continues without a toast.
     */
    fun applyRewards() {
        if (appliedRewards.value != null) {
            // Below the minimum order the reward is dropped entirely: minimum_order 15 with
            // subtotal 12 clears appliedRewards and cartRedeem.
            if ((appliedRewards.value as Rewards).minimum_order > cartSubtotal.value) {
                appliedRewards.value = null
                cartRedeem.value = 0f
                showRewards.value = false
            } else {
                // With no user the point total is 0, which fails both reward modes because each
                // also needs rewardPoint above zero; with a user, total_earn_point must be
                // non-null.
                val totalRewards = if (loggedInUser != null) loggedInUser?.total_earn_point!! else 0
                if ((appliedRewards.value as Rewards).value_type == 1) {
                    // value_type 1 accepts a point total equal to rewardPoint, while the other
                    // mode needs strictly more: 100 points against rewardPoint 100 passes here but
                    // not below.
                    if ((appliedRewards.value as Rewards).reward_percentage > 0f && totalRewards >= offerCheckOrder.value!!.rewardPoint && cartSubtotal.value >= (appliedRewards.value as Rewards).minimum_order && offerCheckOrder.value!!.rewardPoint > 0f) {
                        cartRedeem.value = offerCheckOrder.value!!.rewardPoint
                        // cartRedeem is set whenever the reward qualifies so it can be displayed,
                        // but it only becomes a discount while isRewardsCheck is ticked.
                        cartRewardDiscount.value =
                            if (isRewardsCheck.value && appliedRewards.value != null)
                                cartRedeem.value
                            else 0f
                        rewardsDiscountText.value = if (cartRewardDiscount.value > 0)
                            "-" + currency + cartRewardDiscount.value.format()
                        else
                            currency + cartRewardDiscount.value.format()
                        showRewards.value = true
                        rewardsPointAmount.value =
                            currency + cartRedeem.value.format()
                        // The percentage goes through "#.##", so 12.5 shows as "12.5" and 10.0 as
                        // "10"; "%%" in the template yields a literal percent sign.
                        rewardsPointText.value =
                            ("Redeem " + myPreferences.rewardPoint?.reward_totalpoint.toString() + " points(%s%%)").format(
                                DecimalFormat("#.##").format(offerCheckOrder.value!!.rewardPercentage)
                            )
                        validateVoucher(false)
                        return
                    }
                    // A value_type 1 reward that fails any check is hidden and unticked.
                    showRewards.value = false
                    isRewardsCheck.value = false
                } else if ((appliedRewards.value as Rewards).reward_point > 0f) {
                    // In this mode rewardPoint must also be strictly below the subtotal.
                    if (totalRewards > offerCheckOrder.value!!.rewardPoint && offerCheckOrder.value!!.rewardPoint < cartSubtotal.value && offerCheckOrder.value!!.rewardPoint > 0f) {
                        cartRedeem.value = offerCheckOrder.value!!.rewardPoint
                        cartRewardDiscount.value =
                            if (isRewardsCheck.value && appliedRewards.value != null)
                                cartRedeem.value
                            else
                                0f
                        rewardsDiscountText.value =
                            if (cartRewardDiscount.value > 0)
                                "-" + currency + cartRewardDiscount.value.format()
                            else
                                currency + cartRewardDiscount.value.format()
                        showRewards.value = true
                        rewardsPointAmount.value =
                            currency + cartRedeem.value.format()
                        rewardsPointText.value =
                            "Redeem " + DecimalFormat("#.##").format((appliedRewards.value as Rewards).reward_point) + " points "
                        validateVoucher(false)
                        return
                    }
                    showRewards.value = false
                    isRewardsCheck.value = false
                } else {
                    showRewards.value = false
                    isRewardsCheck.value = false
                }
            }
        } else {
            showRewards.value = false
            isRewardsCheck.value = false
        }
        validateVoucher(false)
    }

    /**
     * Sets the service and delivery fee for the order type, then applies offers only when
     * listOfMenu is non-empty; any exception is printed and the remaining steps are skipped. An
     * orderType other than "delivery" or "pickup" leaves both fees as they were.
     */
    fun cartCalculations() {
        Log.e("cartCalculations::", "Called")
        try {
            if (orderType.value == "delivery") {
                // Service charge type 0 is a percentage of the subtotal: subtotal 40 with charge 5
                // gives 2.0; any other type uses 5 as a flat fee. The delivery branch reads
                // restaurant with !!, so a null restaurant throws into the catch below.
                cartServiceFee.value =
                    if ((restaurant.value!!).servicecharge_delivery) {
                        if ((restaurant.value!!).service_charge_type == 0)
                            cartSubtotal.value * ((restaurant.value!!).franchise_service_charge / 100F)
                        else (restaurant.value!!).franchise_service_charge
                    } else 0f
                // The fee comes from the selected address only when no free-delivery voucher is
                // active and the address charge is positive.
                cartDeliveryFee.value =
                    if ((!freeDelivery.value && deliverableAddress.value != null
                                && (deliverableAddress.value!!).deliveryCharge > 0f)
                    ) (deliverableAddress.value!!).deliveryCharge
                    else 0f
            } else if (orderType.value == "pickup") {
                cartServiceFee.value =
                    if (restaurant.value != null && (restaurant.value!!).servicecharge_picked) {
                        if ((restaurant.value!!).service_charge_type == 0)
                            cartSubtotal.value * ((restaurant.value!!).franchise_service_charge / 100F)
                        else (restaurant.value!!).franchise_service_charge
                    } else 0f
                cartDeliveryFee.value = 0f
            }
            // With an empty menu list neither offers nor labels are recalculated here.
            if (listOfMenu.size > 0) {
                // With a voucher applied, offers are set aside: the net result is no free items,
                // cartOffer 0 and offerApplied false, so the voucher and a money offer never
                // combine.
                if (voucherApplied.value) {
                    offerApplied.value = true
                    multiplePriceOfferApplied.value = true
                    multiplPriceOfferApplicable.value = false
                    freeItems.clear()
                    offerApplied.value = false
                    cartOffer.value = 0f
                    showCalculatedAmountsAndMoveNext()
                } else {
                    applyOffers()
                }
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * Resets the state fields and lists to their declared starting values and clears the user;
     * checkApplyVoucher and the constructor-time values such as currency are left as they are.
     */
    fun clearAllData() {
        isOpenFirstTime.value = true
        deliveryClicked.value = true
        collectionClicked.value = false
        enableDelivery.value = false
        enableCollection.value = false
        validateRestaurantOpening.value = false
        deliverableAddress.value = null
        defaultAddress.value = null
        defaultPostcode.value = null
        siteSettings.value = null
        selectedTimeSlot.value = null
        selectedDeliverySlot.value = ""
        selectedDeliveryDate.value = ""
        selectedPickupSlot.value = ""
        selectedPickupDate.value = ""
        deliveryTimeSlot.value = ""
        pickupTimeSlot.value = ""
        selectedDeliveryTimeSlot.value = null
        selectedPickupTimeSlot.value = null
        offerCheckOrder.value = null
        appliedPriceOffer.value = null
        priceOffer.value = null
        appliedRewards.value = null
        selectedSlot.value = null
        selectedSlotDelivery.value = null
        appliedVoucher.value = null
        showFreeProducts.value = false
        showRewards.value = false
        showSelectAddressDialog.value = false
        OfferProductTitle.value = ""
        res_id.value = -1
        restaurantName.value = ""
        currentAddress.value = ""
        orderType.value = ""
        firstSlot.value = ""
        firstDate.value = ""
        selectedDateText.value = ""
        customerId.value = ""
        orderNote.value = ""
        orderNoteWithMsg.value = ""
        cartSubtotal.value = 0f
        cartServiceFee.value = 0f
        cartDeliveryFee.value = 0f
        cartOffer.value = 0f
        cartTip.value = 0f
        cartRedeem.value = 0f
        cartCharity.value = 0f
        cartRewardDiscount.value = 0f
        cartDiscount.value = 0f
        offerPercentage.value = 0f
        voucherDiscount.value = 0f
        flatOfferMode.value = false
        offerApplied.value = false
        multiplePriceOfferApplied.value = false
        multiplPriceOfferApplicable.value = false
        freeDelivery.value = false
        voucherApplied.value = false
        validVoucher.value = false
        showDateUI.value = false
        fromList.value = false
        isRewardsCheck.value = false
        isCharityCheck.value = false
        rewardsDiscountText.value = ""
        rewardsPointText.value = ""
        rewardsPointAmount.value = ""
        cartDiscountText.value = "Discount"
        cartDiscountAmount.value = ""
        cartCharityText.value = "Charity"
        cartCharityAmount.value = ""
        restaurant.value = null
        listOfCategory.clear()
        listOfMenu.clear()
        cartItems.clear()
        cartSuggestions.clear()
        uploadCartArray.clear()
        freeItems.clear()
        listOfCheckoutMsg.clear()
        selectedDeliveryInstructions.clear()
        loggedInUser = null
        promoCode.value = ""
        selectedPayment.value = null
        showPaymentDialog.value = false
        split.value = false
        paidFull.value = false
    }

    /**
     * Clears free delivery, then turns the applied voucher into voucherDiscount or free delivery,
     * optionally showing a success toast, and always finishes with cartCalculations; exceptions
     * are printed and swallowed. An unrecognised offer_mode leaves the voucher applied with a zero
     * discount, which still suppresses offers in cartCalculations.
     */
    fun validateVoucher(showToast: Boolean) {
        try {
            // Cleared first so that dropping a free-delivery voucher lets cartCalculations restore
            // the address delivery fee.
            freeDelivery.value = false
            if (appliedVoucher.value != null) {
                voucherDiscount.value = 0f
                voucherApplied.value = true
                validVoucher.value = true
                when (appliedVoucher.value!!.offer_mode) {
                    "percentage" -> {
                        // A percentage voucher needs both flags set ("true" or "1", any case):
                        // delivery_type "1" with pickup_type "true" gives calculated_total, while
                        // delivery_type "1" with pickup_type "0" gives 0.
                        voucherDiscount.value =
                            if ((appliedVoucher.value!!.delivery_type.equals("true", true) ||
                                        appliedVoucher.value!!.delivery_type.equals("1", true)) &&
                                (appliedVoucher.value!!.pickup_type.equals("true", true) ||
                                        appliedVoucher.value!!.pickup_type.equals("1", true))
                            ) {
                                appliedVoucher.value!!.calculated_total
                            } else 0f
                        if (voucherDiscount.value > 0f && showToast) {
                            MyApp.context.showCustomToast(
                                "Promo code applied successfully"
                            )
                        }
                    }

                    "price" -> {
                        // A price voucher needs either flag: delivery_type "0" with pickup_type
                        // "1" still gives offer_value.
                        voucherDiscount.value =
                            if ((appliedVoucher.value!!.delivery_type.equals("true", true)
                                        || appliedVoucher.value!!.delivery_type.equals("1", true)
                                        || appliedVoucher.value!!.pickup_type.equals("true", true)
                                        || appliedVoucher.value!!.pickup_type.equals("1", true))
                            ) {
                                appliedVoucher.value!!.offer_value
                            } else 0f
                        if (voucherDiscount.value > 0f && showToast) {
                            MyApp.context.showCustomToast(
                                "Promo code applied successfully"
                            )
                        }
                    }

                    "free_delivery" -> {
                        // The fee is zeroed at once, and freeDelivery keeps cartCalculations from
                        // putting it back.
                        voucherDiscount.value = 0f
                        cartDeliveryFee.value = 0f
                        voucherApplied.value = true
                        freeDelivery.value = true
                    }
                }
            } else {
                voucherApplied.value = false
                voucherDiscount.value = 0f
            }
            cartCalculations()
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * Recomputed on every read from the current fields. Example for delivery: subtotal 30, tip 2,
     * delivery fee 3, service 1.5 gives 36.5; minus discount 5 and reward 2 plus charity 1 gives
     * 30.5; surcharges 0.5 and 0.5 plus tax 1.2 give 32.7. Any orderType other than "delivery",
     * including null, leaves out tip and delivery fee.
     */
    val cartTotal: Float
        get() {
            // Sum of the restaurant's surcharges
            val totalOtherCharge = restaurant.value?.let { rest ->
                if (rest.surcharges.isNotEmpty()) {
                    var surchargeSum = 0f
                    for (i in rest.surcharges.indices) {
                        surchargeSum += restaurant.value!!.surcharges[i].surchargeAmount
                    }
                    surchargeSum
                } else 0f
            } ?: 0f

            // Calculate tax amount
            val tax = offerCheckOrder.value?.takeIf { it.tax_amount > 0f }?.tax_amount ?: 0f

            // Calculate total cart amount based on order type
            val cartAmount = if (orderType.value.equals("delivery")) {
                (cartSubtotal.value + cartTip.value + cartDeliveryFee.value + cartServiceFee.value)
            } else {
                (cartSubtotal.value + cartServiceFee.value)
            }

            // Apply discounts and charges
            var finalTotal =
                (cartAmount - cartDiscount.value - cartRewardDiscount.value + cartCharity.value)
            finalTotal = finalTotal + totalOtherCharge + tax
            return finalTotal
        }

    /**
     * Runs its checks in order and stops at the first failure, returning false after opening a
     * dialog or showing a toast; true means address, device date and payment all passed.
     */
    fun isValidOrder(): Boolean {
        if (orderType.value == "delivery" && deliverableAddress.value == null) {
            showSelectAddressDialog.value = true
            return false
        }
        // An address exists but its delivery_status is not "delivery_available" (ignoring case),
        // so the user is asked to choose another one.
        if (
            orderType.value == "delivery"
            && deliverableAddress.value != null
            && !(deliverableAddress.value!!).delivery_status.equals(
                "delivery_available",
                true
            )
        ) {
            MyApp.context.showCustomToast("Please select other address,Could not deliver to this address")
            showSelectAddressDialog.value = true
            return false
        }

        if (siteSettings.value != null
            && siteSettings.value!!.today != null
        ) {
            // Both times are reduced to "yyyy-MM-dd" before comparing, so only the calendar day
            // counts; the check fails only when the server day is later than the device day, and
            // an equal or later device day passes.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // today is multiplied by 1000 because formatMili takes milliseconds.
            val serverDate = sdf.parse(formatMili((siteSettings.value!!.today!! * 1000), "yyyy-MM-dd"))
            val deviceDate = sdf.parse(formatMili(System.currentTimeMillis(), "yyyy-MM-dd"))
            if (serverDate.compareTo(deviceDate) > 0) {
                MyApp.context.showCustomToast("Please check device date")
                return false
            }
        }

        // A stripe payment also needs a non-empty card_number; other types only need a selection.
        if (selectedPayment.value == null) {
            showPaymentDialog.value = true
            return false
        } else if (selectedPayment.value?.type.equals(
                "stripe", true
            )
        ) {
            val cardNumber = selectedPayment.value?.card_number
            if (cardNumber == null || cardNumber.isEmpty()) {
                showPaymentDialog.value = true
                return false
            }
        }
        return true
    }

    /**
     * Builds the order request as strings. loggedInUser, restaurant.sourcelatitude and
     * sourcelongitude, selectedPayment and the user's wallet_amount are all read with !!, so each
     * must be non-null when this is called; isValidOrder ensures only the payment selection.
     */
    fun generateOrderParams(): HashMap<String, String?> {
        val map = HashMap<String, String?>()
        map["customer_id"] = "${loggedInUser!!.id}"
        map["restaurant_id"] = "${restaurant.value?.id}"

        map["customer_email"] = (loggedInUser?.username).toNonNullString()
        map["customer_phone"] = (loggedInUser?.phone_number).toNonNullString()
        map["customer_name"] = (loggedInUser?.first_name).toNonNullString()
        map["source_latitude"] = (restaurant.value?.sourcelatitude!!).toNonNullString()
        map["source_longitude"] = (restaurant.value?.sourcelongitude!!).toNonNullString()

        if (offerCheckOrder.value != null && offerCheckOrder.value!!.tax_amount > 0f) {
            map["tax_percentage"] =
                (offerCheckOrder.value!!.tax_percentage.toString()).toNonNullString()
            map["tax_amount"] = offerCheckOrder.value!!.tax_amount.format()
        } else {
            map["tax_percentage"] = "0"
            map["tax_amount"] = "0"
        }

        if (orderType.value == "delivery") {
            map["destination_latitude"] = deliverableAddress.value?.latitude
            map["destination_longitude"] = deliverableAddress.value?.longitude
            map["flat_no"] = deliverableAddress.value?.flatNo
            // Produces "address,zipcode"; a null part is concatenated as the text "null".
            map["address"] = deliverableAddress.value?.address + "," + deliverableAddress.value?.zipcode
        } else {
            map["destination_latitude"] = ""
            map["destination_longitude"] = ""
            map["flat_no"] = ""
            map["address"] = ""
        }

        // For an orderType other than "delivery" or "pickup" the order_type, delivery_charge and
        // driver_tip keys are left out.
        if (orderType.value == "delivery") {
            map["order_type"] = "delivery"
            map["delivery_charge"] = "${cartDeliveryFee.value}"
            map["driver_tip"] = "${cartTip.value}"
        } else if (orderType.value == "pickup") {
            map["order_type"] = orderType.value
            map["delivery_charge"] = ""
            map["driver_tip"] = ""
        }

        map["delivery_instruction"] = ""


        // An "asap" slot (any case) sends "now" with the current clock time as "hh:mm a"; any
        // other slot string is sent as the delivery time.
        if (firstSlot.value.equals("asap", true)) {
            map["assoonas"] = "now"
            map["delivery_time"] = formatMiliWithCaps(System.currentTimeMillis(), "hh:mm a")
        } else {
            map["assoonas"] = "later"
            map["delivery_time"] = firstSlot.value.toNonNullString()
        }

        // Delivery orders send the note that includes the message; pickup orders send the plain
        // note.
        map["order_description"] =
            if (orderType.value == "delivery")
                orderNoteWithMsg.value.toNonNullString()
            else
                orderNote.value.toNonNullString()

        map["delivery_date"] =
            getDeliveryDate(firstDate.value).toNonNullString()


        // Offer values are sent only while offerApplied is true, otherwise both are "0".
        if (offerApplied.value) {
            map["offer_amount"] = "${cartOffer.value.format()}"
            map["offer_percentage"] = "${offerPercentage.value.format()}"
        } else {
            map["offer_amount"] = 0.toString()
            map["offer_percentage"] = 0.toString()
        }

        map["day_offer"] = ""

        map["service_charge"] = cartServiceFee.value.format()

        // For a free-delivery voucher the amount sent is the address delivery charge (0 with no
        // address); otherwise it is voucherDiscount, and the percentage field carries offer_value
        // only for percentage vouchers.
        if (voucherApplied.value) {
            map["voucher_code"] = appliedVoucher.value?.voucher_code ?: ""
            map["voucher_amount"] =
                if (appliedVoucher.value != null && freeDelivery.value) {
                    if (appliedVoucher.value?.offer_mode.equals(
                            "free_delivery",
                            true
                        )
                    )
                        "${deliverableAddress.value?.deliveryCharge ?: 0f}"
                    else "${voucherDiscount.value}"
                } else "${voucherDiscount.value}"
            map["voucher_percentage"] = if (appliedVoucher.value?.offer_mode.equals(
                    "percentage",
                    true
                )
            )
                "${appliedVoucher.value?.offer_value}"
            else 0.toString()
        } else {
            map["voucher_code"] = ""
            map["voucher_amount"] = 0.0.toString()
            map["voucher_percentage"] = 0.0.toString()
        }


        map["order_sub_total"] = "${cartSubtotal.value.format()}"

        // "cod" is sent lowercase; any other type has its first letter capitalised, so "stripe"
        // becomes "Stripe" and "wallet" becomes "Wallet".
        if (selectedPayment.value?.type.toNonNullString()
                .equals("cod", true)
        ) {
            map["payment_method"] = "cod"
        } else {
            map["payment_method"] =
                selectedPayment.value?.type.toNonNullString()
                    .replaceFirstChar { it.titlecase(Locale.ROOT) }
        }

        if (selectedPayment.value?.type.toNonNullString()
                .equals("stripe", true)
        ) {
            map["card_id"] = "${selectedPayment.value?.id}"
        } else {
            map["card_id"] = ""
        }
        // Cash on delivery is marked "NP", every other payment type "P".
        if (selectedPayment.value!!.type.equals("cod", true)) {
            map["payment_status"] = "NP"
        } else {
            map["payment_status"] = "P"
        }
        // Split payment with a non-wallet type always sends "Yes"; a wallet payment sends "Yes"
        // only when the balance covers cartTotal: wallet 20 against total 25 sends "No".
        if (!selectedPayment.value?.type.equals(
                "wallet",
                true
            ) && split.value
        ) {
            map["payment_wallet"] = "Yes"
        } else if (selectedPayment.value?.type
                .equals("wallet", true)
        ) {
            if (loggedInUser?.wallet_amount!! >= cartTotal) {
                map["payment_wallet"] = "Yes"
            } else {
                map["payment_wallet"] = "No"
            }
        } else {
            map["payment_wallet"] = "No"
        }
        if (paidFull.value) {
            map["paid_full"] = "Yes"
        } else {
            map["paid_full"] = "No"
        }
        if (split.value) {
            map["split_payment"] = "Yes"
        } else {
            map["split_payment"] = "No"
        }
        // A split non-wallet payment short of the total sends the whole balance: wallet 10, total
        // 25 sends 10. Otherwise a balance above the total sends the total: wallet 30, total 25
        // sends 25. A balance exactly equal to the total leaves the key out.
        if (!selectedPayment.value?.type
                .equals("wallet", true)
            && split.value
            && loggedInUser?.wallet_amount!! < cartTotal
        ) {
            map["wallet_amount"] = "${loggedInUser?.wallet_amount!!.format()}"
        } else if (loggedInUser?.wallet_amount!! > cartTotal) {
            map["wallet_amount"] = "${cartTotal.format()}"
        }

        // Defaults to 0 when there is no offer response.
        map["order_point"] = "${(offerCheckOrder.value?.order_point ?: 0f).format()}"

        // Reward fields are filled only when rewards are ticked and a reward is chosen; otherwise
        // they are empty with reward_used "N".
        if (isRewardsCheck.value && appliedRewards.value != null) {
            map["spent_point"] = "${appliedRewards.value?.reward_point}"
            map["reward_offer"] = "${cartRewardDiscount.value}"
            map["reward_offer_percentage"] =
                "${appliedRewards.value?.reward_percentage}"
            map["reward_used"] = "Y"
        } else {
            map["reward_used"] = "N"
            map["spent_point"] = ""
            map["reward_offer"] = ""
            map["reward_offer_percentage"] = ""
        }

        map["failed_reason"] = ""
        map["status"] = "Pending"
        map["type"] = "Android"


        map["preparation"] = ""
        map["dont_bell"] = "0"
        map["dont_cutlery"] = "0"
        map["is_favourite"] = "0"

        // cartTotal already includes cartCharity, so with charity ticked the grand total subtracts
        // it and sends it separately: total 30.5 with charity 1 sends 29.5 and charity_amount 1.
        if (isCharityCheck.value) {
            map["charity_message"] = cartCharityText.value
            map["charity_amount"] = "${cartCharity.value.format()}"
            map["order_grand_total"] =
                "${(cartTotal - cartCharity.value).format()}"
        } else {
            map["order_grand_total"] = "${cartTotal.format()}"
            map["charity_message"] = ""
            map["charity_amount"] = "0"
        }

        // Free items go first, converted to UploadCartItems, followed by uploadCartArray; when
        // uploadCartArray is empty the carts field is "[]" even if free items exist.
        val finalArr = ArrayList<Any?>()
        if (uploadCartArray.size > 0) {
            val nestedArr = ArrayList<UploadCartItems>()
            if (freeItems.size > 0) {
                for (freeItem in freeItems) {
                    val cartItem =
                        UploadCartItems()
                    cartItem.menu_price = freeItem.menu_price
                    cartItem.menu_id = freeItem.menu_id
                    cartItem.subaddons_name = freeItem.addon_name
                    cartItem.menu_name = freeItem.menu_name
                    cartItem.quantity = freeItem.quantity
                    cartItem.restaurant_id = freeItem.res_id
                    cartItem.total_price = freeItem.total
                    // customer_id comes from the user stored in preferences, not from this view
                    // model's loggedInUser, and is read with !!.
                    cartItem.customer_id =
                        myPreferences.loggedInUser?.id!!
                    nestedArr.add(cartItem)
                }
                finalArr.addAll(nestedArr)
            }
            finalArr.addAll(uploadCartArray)
        }
        map["carts"] = Gson().toJson(finalArr)
        Log.e("order place data::", Gson().toJson(map))

        return map
    }

    /**
     * Derives cartRewardDiscount and cartDiscount from the current amounts and builds the
     * discount, reward and charity labels. Example: voucher 3 plus offer 5 gives cartDiscount 8
     * and an amount text of "-", the currency and 8 formatted. Called at the end of both
     * applyOffers paths and from cartCalculations when a voucher is applied.
     */
    fun showCalculatedAmountsAndMoveNext() {

        try {
            cartRewardDiscount.value =
                if (isRewardsCheck.value && appliedRewards.value != null)
                    cartRedeem.value
                else
                    0f
            val onSaleAmount = if (voucherDiscount.value > 0f || cartOffer.value > 0f)
                (voucherDiscount.value + cartOffer.value) else 0f

            cartDiscount.value =
                if (voucherDiscount.value > 0f
                    || cartOffer.value > 0f
                ) (voucherDiscount.value + cartOffer.value) else 0f
            // A voucher label uses calculated_percentage for percentage vouchers and offer_value
            // for every other mode, free_delivery included; otherwise the label follows the offer,
            // and with no offer and no discount it is empty.
            if (voucherApplied.value) {
                cartDiscountText.value =
                    if (appliedVoucher.value?.offer_mode.equals("percentage", true)) {
                        "Discount (%s%%)".format(appliedVoucher.value!!.calculated_percentage.format())
                    } else {
                        "Discount (" + currency + appliedVoucher.value!!.offer_value.format() + ")"
                    }
            } else {
                cartDiscountText.value =
                    if (offerPercentage.value > 0f) {
                        if (flatOfferMode.value)
                            "Discount (" + currency + offerPercentage.value.format() + ")"
                        else "Discount (%s%%)".format(offerPercentage.value)
                    } else if (cartDiscount.value > 0f) {
                        if (flatOfferMode.value) "Discount (" + currency + cartDiscount.value.format() + ")"
                        else ("Discount (%s%%)".format(cartDiscount.value))
                    } else ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set after the try block, so the amount texts update even when building a label throws.
        cartDiscountAmount.value =
            "-" + currency + cartDiscount.value.format()

        rewardsDiscountText.value =
            "-" + currency + cartRewardDiscount.value.format()

        // The charity label and amount change only when site settings exist, charity is ticked and
        // positive; otherwise the previous texts stay.
        if (siteSettings.value != null
            && cartCharity.value > 0f
            && isCharityCheck.value
        ) {
            cartCharityText.value = siteSettings.value?.charity_message.toNonNullString()
            cartCharityAmount.value =
                currency + (cartCharity.value).format()
        }
    }
}
