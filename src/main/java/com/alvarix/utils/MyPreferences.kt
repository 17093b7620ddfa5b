/*
 * Keeps the app's session, browsing and order state in several private SharedPreferences files,
 * one per concern, and hands it back as typed models. Objects are written as Gson JSON strings and
 * parsed with Gson again, so a stored null becomes the text "null" and reads back as null, while
 * the model getters turn a missing or empty value into null or an empty list. Every write ends in
 * apply(), which updates the in-memory copy at once, so the read-modify-write helpers for recent
 * searches and order items see their own changes straight away. Clearing works on whole files, so
 * what logout and the delete helpers wipe depends on which file holds a key.
 */
package com.alvarix.utils

import com.alvarix.R
import com.alvarix.model.AddressModel
import com.alvarix.model.Branch
import com.alvarix.model.Cuisine
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Postcode
import com.alvarix.model.Referral
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.model.Rewards
import com.alvarix.model.SiteSettings
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.util.Log

class MyPreferences(private val context: Context) {
    /**
     * The main file is named after the app-name string resource, so changing that resource points
     * every userPreferences read and write at a different, empty file.
     */
    private val PREF_NAME = context.getString(R.string.app_name)
    private val KEY_SITE_SETTINGS = "fetched_settings"
    private val KEY_SELECTED_BRANCH = "key_selected_branch"
    private val CURRENT_RESTAURANT = "current_restaurant"
    private val CURRENT_RESTAURANT_ID = "current_restaurant_id"
    private val KEY_CUISINES_LIST = "cuisines_list"
    private val KEY_PAYMENT_METHOD = "Payment_method"
    private val KEY_RECENT_SEARCH = "recent_search"
    private val PREFERENCE_SETTINGS = "SiteSettings"
    private val PREFERENCE_CART_RELATED = "Cart"
    private val KEY_REFERRAL = "fetched_referrals"
    private val KEY_REWARDS = "fetched_rewards"
    private val KEY_LOGGED_IN_USER = "logged_in_user"
    private val KEY_LOGIN_SKIPPED = "login_skipped"
    private val KEY_APP_INTRO_SKIPPED = "intro_skipped"
    private val KEY_CURRENT_POSTCODE = "current_postcode"
    private val KEY_CURRENT_ADDRESS = "current_address"
    /**
     * Same text as CURRENT_RESTAURANT, but this key is only used in the restaurant and dine-in
     * files, while CURRENT_RESTAURANT lives in the main file, so the two never overwrite each
     * other.
     */
    private val KEY_RESTAURANT = "current_restaurant"
    /**
     * These short keys sit beside KEY_RESTAURANT in the restaurant and dine-in files and hold the
     * id and name as plain strings next to the full JSON.
     */
    private val KEY_RESTAURANT_ID = "id"
    private val KEY_RESTAURANT_NAME = "name"
    private val KEY_CART_RELATED = "cart_related"
    private val KEY_LAST_ORDERID = "last_orderId"
    private val SHOW_LAST_ORDER = "show_lastorder"
    private val KEY_FCM_ID = "fcm_id"
    private val KEY_SELECTED_ORDER = "selected_order_item"

    private val PREFERENCE_DEVICE = "DeviceDetails"
    private val PREFERENCE_INTRO = "IntroPreference"
    private val PREFERENCE_DINEINRESTAURANT_RELATED = "CurrentDineinRestaurant"
    private val PREFERENCE_RESTAURANT_RELATED = "CurrentRestaurant"
    private val PREFERENCE_SHOW_LASTRORDER = "showLastOrder"
    private val KEY_BUISNESS = "key_business"
    private val PREFERENCE_BUISNESS = "business"
    private val PREFERENCE_SELECTED_ORDER = "selected_dinein_order"
    private val KEY_PROFILE_SKIPPED = "profile_skipped"
    private val PREFERENCE_MERCHANT = "Merchant"

    /**
     * Each file is opened once here, and clear() empties a whole file, so the file a key lives in
     * decides which clearing helper removes it.
     */
    private val userPreferences = context.getSharedPreferences(PREF_NAME, MODE_PRIVATE)
    private val restaurantPreferences =
        context.getSharedPreferences(PREFERENCE_RESTAURANT_RELATED, MODE_PRIVATE)

    private val dineinRestuarntPrefrence =
        context.getSharedPreferences(PREFERENCE_DINEINRESTAURANT_RELATED, MODE_PRIVATE)

    private val siteSharedPreferences =
        context.getSharedPreferences(PREFERENCE_SETTINGS, MODE_PRIVATE)
    private val cartPreferences =
        context.getSharedPreferences(PREFERENCE_CART_RELATED, MODE_PRIVATE)
    private val deviceSharedPref =
        context.getSharedPreferences(PREFERENCE_DEVICE, MODE_PRIVATE)
    private val introPreferences =
        context.getSharedPreferences(PREFERENCE_INTRO, MODE_PRIVATE)
    private val lastOrderPreferences =
        context.getSharedPreferences(PREFERENCE_SHOW_LASTRORDER, MODE_PRIVATE)
    private val businessPreferences =
        context.getSharedPreferences(PREFERENCE_BUISNESS, MODE_PRIVATE)
    private val selectedOrderPreferences =
        context.getSharedPreferences(PREFERENCE_SELECTED_ORDER, MODE_PRIVATE)
    private val merchantSharedPref =
        context.getSharedPreferences(PREFERENCE_MERCHANT, MODE_PRIVATE)

    /**
     * Writing a null token through putString removes that key, so a later getHeaderTokens leaves
     * that header out.
     */
    fun saveHeaderTokens(token: String?, refreshToken: String?) {
        val editor = userPreferences!!.edit()
        editor.putString("x-token", token)
        editor.putString("x-refresh-token", refreshToken)
        editor.apply()
    }

    /**
     * Returns null for an absent key; the key is the raw key in the main file, such as x-token.
     */
    fun getToken(key: String?): String? {
        return userPreferences!!.getString(key, null)
    }

    /**
     * Builds request headers from whatever tokens are stored: with both saved the map holds
     * x-token and x-refresh-token, and with none it is empty rather than holding null values.
     */
    fun getHeaderTokens(): Map<String, String> {
        val token = getToken("x-token")
        val refreshToken = getToken("x-refresh-token")
        val headers = HashMap<String, String>()

        token?.let {
            headers["x-token"] = it
        }

        refreshToken?.let {
            headers["x-refresh-token"] = it
        }

        return headers
    }

    /**
     * Stored in its own business file, which none of the clearing helpers in this class empty.
     */
    fun setBusinessModel(business: DineInRestaurantModel.Business?) {
        businessPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_BUISNESS, Gson().toJson(business))?.apply()
        }
    }

    fun getBusinessModel(): DineInRestaurantModel.Business? {
        val json = businessPreferences?.getString(KEY_BUISNESS, null)
        val type = object : TypeToken<DineInRestaurantModel.Business>() {}.type
        // An empty or absent value returns null, and the stored text "null" also parses to null.
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, type)
    }

    /**
     * Kept in the main file, so logout removes the selected branch.
     */
    fun setBranchModel(branch: Branch?) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_SELECTED_BRANCH, Gson().toJson(branch))?.apply()
        }
    }

    fun getBranchModel(): Branch? {
        val json = userPreferences?.getString(KEY_SELECTED_BRANCH, null)
        val type = object : TypeToken<Branch>() {}.type
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, type)
    }

    fun saveCurrentPostcode(data: Postcode?) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_CURRENT_POSTCODE, Gson().toJson(data))?.apply()
        }
    }

    /**
     * Same read pattern as the other single-object getters: an absent key gives null from
     * getString, an empty string is turned into null, and anything else is parsed as a Postcode.
     */
    fun getCurrentPostcode(): Postcode? {
        return userPreferences?.getString(KEY_CURRENT_POSTCODE, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, Postcode::class.java)
            }
        }
    }

    /**
     * Saved in the main file next to the postcode, so logout removes both.
     */
    fun saveCurrentAddress(address: AddressModel?) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_CURRENT_ADDRESS, Gson().toJson(address))?.apply()
        }
    }

    fun getCurrentAddress(): AddressModel? {
        return userPreferences?.getString(KEY_CURRENT_ADDRESS, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, AddressModel::class.java)
            }
        }
    }


    /**
     * Reads the flag that showLastOrder writes; it is false when nothing was stored or after
     * deleteLastOrder has cleared that file.
     */
    fun isLastOrderCleared(): Boolean {
        return lastOrderPreferences?.getBoolean(SHOW_LAST_ORDER, false) ?: false
    }

    /**
     * Falls back to a new empty mutable list, so callers can add to the result without a null
     * check; changes to it aren't saved until setCuisinesList is called.
     */
    fun getCuisinesList(): MutableList<Cuisine> {
        val json = siteSharedPreferences?.getString(KEY_CUISINES_LIST, null)
        val type = object : TypeToken<MutableList<Cuisine>>() {}.type
        val list: MutableList<Cuisine>? = if (json.isNullOrEmpty()) null else Gson().fromJson(json, type)
        return list ?: mutableListOf()
    }

    /**
     * The id is stored as JSON, so an id abc is saved with surrounding quotes and getLastOrderId
     * decodes it back to abc. Because it lives in the cart file, logout and deleteOrderRestaurant
     * also erase it.
     */
    fun saveLastOrderId(data: String?) {
        cartPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_LAST_ORDERID, Gson().toJson(data))?.apply()
        }
    }

    fun getLastOrderId(): String? {
        return cartPreferences?.getString(KEY_LAST_ORDERID, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, String::class.java)
            }
        }
    }


    /**
     * Makes three separate edits, each applied on its own: the full JSON, the id as text and the
     * name. This record is separate from the one setCurrentRestaurant keeps in the main file, and
     * logout doesn't clear it.
     */
    fun saveCurrentRestaurant(restaurant: Restaurant) {
        restaurantPreferences?.let { pref ->
            pref.edit()
                ?.putString(KEY_RESTAURANT, Gson().toJson(restaurant))
                ?.apply()
            restaurantPreferences.edit()
                ?.putString(KEY_RESTAURANT_ID, restaurant.id.toString())
                ?.apply()
            restaurantPreferences.edit()
                ?.putString(KEY_RESTAURANT_NAME, restaurant.restaurant_name)
                ?.apply()
        }
    }

    /**
     * Mirror of saveCurrentRestaurant into the dine-in file, using the same three keys there.
     */
    fun saveCurrentDineinRestaurant(restaurant: Restaurant) {
        dineinRestuarntPrefrence?.let { pref ->
            pref.edit()
                ?.putString(KEY_RESTAURANT, Gson().toJson(restaurant))
                ?.apply()
            dineinRestuarntPrefrence.edit()
                ?.putString(KEY_RESTAURANT_ID, restaurant.id.toString())
                ?.apply()
            dineinRestuarntPrefrence.edit()
                ?.putString(KEY_RESTAURANT_NAME, restaurant.restaurant_name)
                ?.apply()
        }
    }

    /**
     * Reads back only the JSON written by saveCurrentRestaurant; the separate id and name keys
     * play no part here.
     */
    fun getCurrentRestaurantDetail(): Restaurant? {
        return restaurantPreferences?.getString(KEY_RESTAURANT, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, Restaurant::class.java)
            }
        }
    }

    /**
     * The restaurant an order is being built against, kept in the cart file beside the last order
     * id, so deleteOrderRestaurant and logout remove both together.
     */
    fun saveOrderRestaurant(data: Restaurant?) {
        cartPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_CART_RELATED, Gson().toJson(data))?.apply()
        }
    }

    fun getOrderRestaurant(): Restaurant? {
        return cartPreferences?.getString(KEY_CART_RELATED, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, Restaurant::class.java)
            }
        }
    }

    fun setCuisinesList(value: List<Cuisine>) {
        siteSharedPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_CUISINES_LIST, Gson().toJson(value))?.apply()
        }
    }

    /**
     * Writes the main-file record read by getCurrentRestaurant, not the one in the restaurant
     * file.
     */
    fun setCurrentRestaurant(data: Restaurant?) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(CURRENT_RESTAURANT, Gson().toJson(data))?.apply()
        }
    }

    /**
     * Kept in its own intro file, so the flag survives logout.
     */
    fun skipIntro(active: Boolean) {
        introPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putBoolean(KEY_APP_INTRO_SKIPPED, active)?.apply()
        }
    }

    fun isIntroSkipped(): Boolean {
        return introPreferences?.getBoolean(KEY_APP_INTRO_SKIPPED, false) ?: false
    }

    /**
     * Stored in the main file, so logout resets it to false.
     */
    fun login_skipped(skipped: Boolean) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putBoolean(KEY_LOGIN_SKIPPED, skipped)?.apply()
        }
    }

    fun isLoginSkipped(): Boolean {
        return userPreferences?.getBoolean(KEY_LOGIN_SKIPPED, false) ?: false
    }

    /**
     * Unlike the other setters, a null user is ignored and any stored user stays in place; the
     * user is cleared by logout.
     */
    fun saveLoggedInUser(user: User?) {
        if (userPreferences != null && user != null) {
            val editor = userPreferences.edit()
            editor.putString(KEY_LOGGED_IN_USER, Gson().toJson(user))
            editor.apply()
        }
    }

    fun getLoggedInUser(): User? {
        return userPreferences?.getString(KEY_LOGGED_IN_USER, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, User::class.java)
            }
        }
    }

    /**
     * Empties only the main and cart files: tokens, user, branch, postcode, address, payment
     * method, recent searches, the main-file current restaurant and the login and profile skip
     * flags go, while intro, site settings, FCM token, socket URL, business, both restaurant
     * files, the last-order flag and the selected order items remain.
     */
    fun logout() {
        userPreferences?.let {
            val editor = it.edit()
            editor?.clear()?.apply()
        }
        cartPreferences?.let {
            val editor = it.edit()
            editor?.clear()?.apply()
        }
    }

    /**
     * Reads the key twice: first with an empty default so that nothing stored returns null, then
     * again to parse the JSON, where an empty value also maps to null.
     */
    fun getCurrentRestaurant(): Restaurant? {
        return if (userPreferences?.getString(CURRENT_RESTAURANT, "")
                .toNonNullString() == ""
        ) null else userPreferences?.getString(CURRENT_RESTAURANT, null)?.let {
            if (it.toNonNullString().isNotEmpty()) {
                Gson().fromJson(it, object : TypeToken<Restaurant>() {}.type)
            } else {
                null
            }
        }
    }

    /**
     * A plain string, not JSON, and independent of the restaurant object set by
     * setCurrentRestaurant; updating one doesn't change the other.
     */
    fun getCurrentRestaurantId(): String? {
        return userPreferences?.getString(CURRENT_RESTAURANT_ID, null)
    }

    fun setCurrentRestaurantId(data: String?) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(CURRENT_RESTAURANT_ID, data)?.apply()
        }
    }


    fun setPaymentMethod(data: PaymentMethod?) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_PAYMENT_METHOD, Gson().toJson(data))?.apply()
        }
    }

    fun getPaymentMethod(): PaymentMethod? {
        return userPreferences?.let { pref ->
            val json = pref.getString(KEY_PAYMENT_METHOD, null)
            val type = object : TypeToken<PaymentMethod>() {}.type
            // return@let makes the parsed value the result of the let block, which becomes the
            // method's result; the outer ?. yields null only if the file handle is null.
            return@let if (json.isNullOrEmpty()) null else Gson().fromJson(json, type)
        }
    }

    fun saveReferral(data: Referral?) {
        siteSharedPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_REFERRAL, Gson().toJson(data))?.apply()
        }
    }

    fun getRewardPoint(): Rewards? {
        return siteSharedPreferences?.getString(KEY_REWARDS, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, Rewards::class.java)
            }
        }
    }

    fun saveRewardPoint(data: Rewards?) {
        siteSharedPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_REWARDS, Gson().toJson(data))?.apply()
        }
    }

    fun getSavedReferral(): Referral? {
        return siteSharedPreferences?.getString(KEY_REFERRAL, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, Referral::class.java)
            }
        }
    }

    /**
     * Clears the whole cart file, so the last order id goes along with the order restaurant.
     */
    fun deleteOrderRestaurant() {
        cartPreferences?.let {
            val editor = it.edit()
            editor?.clear()?.apply()
        }
    }

    /**
     * Clearing this file removes the show-last-order flag, so isLastOrderCleared reads false
     * afterwards.
     */
    fun deleteLastOrder() {
        lastOrderPreferences?.let {
            val editor = it.edit()
            editor?.clear()?.apply()
        }
    }

    /**
     * Site settings share a file with cuisines, referral and rewards, and none of the clearing
     * helpers empty it.
     */
    fun saveSiteSettings(data: SiteSettings?) {
        siteSharedPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_SITE_SETTINGS, Gson().toJson(data))?.apply()
        }
    }

    fun getRecentSearchList(): MutableList<RestaurantNCuisineModel> {
        val json = userPreferences?.getString(KEY_RECENT_SEARCH, null)
        val type = object : TypeToken<MutableList<RestaurantNCuisineModel>>() {}.type
        val list: MutableList<RestaurantNCuisineModel>? =
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, type)
        return list ?: mutableListOf()
    }

    fun setRecentSearchList(data: List<RestaurantNCuisineModel>?) {
        userPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putString(KEY_RECENT_SEARCH, Gson().toJson(data))?.apply()
        }
    }

    /**
     * Appends at the end after reading the saved list, with no duplicate check or size limit; for
     * example, two searches for the same restaurant give a list of two equal entries.
     */
    fun addRecentSearchItem(newItem: RestaurantNCuisineModel) {
        val currentList = getRecentSearchList()
        currentList.add(newItem)

        setRecentSearchList(currentList)
    }

    /**
     * Source for getStripePublishKey below; it returns null until saveSiteSettings has run.
     */
    fun getSiteSetting(): SiteSettings? {
        return siteSharedPreferences?.getString(KEY_SITE_SETTINGS, null)?.let {
            if (it.toNonNullString().isEmpty()) {
                null
            } else {
                Gson().fromJson(it, SiteSettings::class.java)
            }
        }
    }

    /**
     * Returns an empty string rather than null when no URL has been stored under the literal
     * setSocketUrl key.
     */
    fun getSocketUrl(): String {
        merchantSharedPref?.let {
            return it.getString("setSocketUrl", "") ?: ""
        }
        return ""
    }

    fun setSocketUrl(value: String) {
        merchantSharedPref?.let {
            val editor = it.edit()
            editor?.putString("setSocketUrl", value)?.apply()
        }
    }

    fun setUserFCMToken(token:String?){
        deviceSharedPref?.let{
            val editor = it.edit()
            editor?.putString(KEY_FCM_ID, token)?.apply()
        }
    }

    /**
     * With no token stored, the default gives an empty string; null comes back only if the file
     * handle is null.
     */
    fun getUserFCMToken(): String? {
        deviceSharedPref?.let {
            return  it.getString(KEY_FCM_ID, "")
        }
        return null
    }

    /**
     * The outer apply is Kotlin's scope function, not the editor commit; the editor.apply() inside
     * is what saves.
     */
    fun saveSelectOrderItem(orderItem: List<OrderItem>?) {
        selectedOrderPreferences.apply {
            val editor = selectedOrderPreferences!!.edit()
            editor.putString(KEY_SELECTED_ORDER, Gson().toJson(orderItem))
            editor.apply()
        }
    }

    fun showLastOrder(show: Boolean) {
        lastOrderPreferences?.let { pref ->
            val editor = pref.edit()
            editor?.putBoolean(SHOW_LAST_ORDER, show)?.apply()
        }
    }


    /**
     * Absent or empty data gives an immutable empty list, so callers that change it first copy it
     * with toMutableList, as the helpers below do.
     */
    fun getSelectedOrderItemList(): List<OrderItem> {
        val json = selectedOrderPreferences!!.getString(KEY_SELECTED_ORDER, null)
        val type = object : TypeToken<List<OrderItem>>() {}.type
        return if (json.isNullOrEmpty()) emptyList() else Gson().fromJson(json, type)
    }

    /**
     * Reads, appends and saves the whole list; because apply() updates the in-memory preferences
     * at once, the log line re-reads the list with the new item already in it.
     */
    fun addOrderItem(orderItem: OrderItem) {
        val currentItems = getSelectedOrderItemList().toMutableList()
        currentItems.add(orderItem)
        saveSelectOrderItem(currentItems)
        Log.d("TAG", "Quantity add: ${Gson().toJson(getSelectedOrderItemList())}")
    }

    /**
     * An index outside 0 until size, such as -1 or size, changes nothing and writes nothing, but
     * the log line still runs.
     */
    fun removeOrderItemAt(index: Int) {
        val currentItems = getSelectedOrderItemList().toMutableList()
        if (index in 0 until currentItems.size) {
            currentItems.removeAt(index)
            saveSelectOrderItem(currentItems)
        }
        Log.d("TAG", "Quantity remove: ${Gson().toJson(getSelectedOrderItemList())}")
    }

    // With removeItem the item's quantity is reset and its i_delete flag is set;
    // otherwise the quantity is changed by newQuantity and the totals are recalculated.
    fun updateOrderItemQuantityAtIndex(index: Int, newQuantity: Int, removeItem: Boolean = false) {
        // newQuantity is added, not assigned: quantity 3 with newQuantity -1 gives 2. In the
        // removeItem branch sub_total and total keep their old values, and the item stays in the
        // list, flagged, rather than being dropped as removeOrderItemAt does.
        val currentItems = getSelectedOrderItemList().toMutableList()
        if (index in 0 until currentItems.size) {
            val item = currentItems[index]
            val updatedQuantity = item.quantity + newQuantity
            // Unit price times the new count, written into both sub_total and total. For
            // example, price 3.0, quantity 2 and newQuantity 1 give quantity 3 and 9.0.
            val updatedPrice = item.price * updatedQuantity
            currentItems[index] = if (removeItem) {
                item.copy(quantity = 0, i_delete = true)
            } else {
                item.copy(sub_total = updatedPrice, total = updatedPrice, quantity = updatedQuantity)
            }
            saveSelectOrderItem(currentItems)
        }
        Log.d("TAG", "Quantity updated: ${Gson().toJson(getSelectedOrderItemList())}")
    }

    /**
     * Empties the selected-order file, whose only key here is the order item list, so the next
     * read gives an empty list.
     */
    fun clearSavedOrderItem() {
        selectedOrderPreferences?.apply {
            val editor = selectedOrderPreferences.edit()
            editor?.clear()?.apply()
        }
    }

    /**
     * A null argument is stored as false.
     */
    fun setSkipProfile(skipProfile:Boolean?){
        userPreferences.let {
            val editor = it.edit()
            editor.putBoolean(KEY_PROFILE_SKIPPED, skipProfile?:false)
            editor.apply()
        }
    }

    /**
     * Gives false when the flag was never set or after logout has cleared the main file.
     */
    fun getSkipProfile():Boolean?{
       return userPreferences?.getBoolean(KEY_PROFILE_SKIPPED, false) ?: false


    }

    // Property forms of the getters and setters above, under the names the screens read them by.
    @get:JvmName("branchModel")
    val branchModel: Branch?
        get() = getBranchModel()

    /**
     * Each getter is renamed with JvmName because its default JVM name, such as getBusinessModel,
     * would clash with the function of the same signature declared above.
     */
    @get:JvmName("businessModel")
    val businessModel: DineInRestaurantModel.Business?
        get() = getBusinessModel()

    @get:JvmName("cuisinesList")
    val cuisinesList: MutableList<Cuisine>
        get() = getCuisinesList()

    @get:JvmName("currentAddress")
    val currentAddress: AddressModel?
        get() = getCurrentAddress()

    @get:JvmName("currentPostcode")
    val currentPostcode: Postcode?
        get() = getCurrentPostcode()

    /**
     * Both accessors are renamed so their JVM names don't clash with getCurrentRestaurant and
     * setCurrentRestaurant above; the property reads and writes the main-file record.
     */
    var currentRestaurant: Restaurant?
        @JvmName("currentRestaurant") get() = getCurrentRestaurant()
        @JvmName("currentRestaurant") set(value) = setCurrentRestaurant(value)

    @get:JvmName("currentRestaurantId")
    val currentRestaurantId: String?
        get() = getCurrentRestaurantId()

    @get:JvmName("lastOrderId")
    val lastOrderId: String?
        get() = getLastOrderId()

    @get:JvmName("loggedInUser")
    val loggedInUser: User?
        get() = getLoggedInUser()

    @get:JvmName("orderRestaurant")
    val orderRestaurant: Restaurant?
        get() = getOrderRestaurant()

    var paymentMethod: PaymentMethod?
        @JvmName("paymentMethod") get() = getPaymentMethod()
        @JvmName("paymentMethod") set(value) = setPaymentMethod(value)

    @get:JvmName("rewardPoint")
    val rewardPoint: Rewards?
        get() = getRewardPoint()

    @get:JvmName("savedReferral")
    val savedReferral: Referral?
        get() = getSavedReferral()

    @get:JvmName("selectedOrderItemList")
    val selectedOrderItemList: List<OrderItem>
        get() = getSelectedOrderItemList()

    /**
     * Same write as saveSelectOrderItem, under the name that pairs with selectedOrderItemList.
     */
    fun setSelectedOrderItemList(orderItem: List<OrderItem>?) = saveSelectOrderItem(orderItem)

    @get:JvmName("siteSetting")
    val siteSetting: SiteSettings?
        get() = getSiteSetting()

    /**
     * Setting null removes the stored token, after which the getter reads an empty string.
     */
    var userFCMToken: String?
        @JvmName("userFCMToken") get() = getUserFCMToken()
        @JvmName("userFCMToken") set(value) = setUserFCMToken(value)

    fun getCurrencySymbol(): String = currencySymbol()

}

/**
 * The Stripe publishable key from the stored site settings; empty before they are fetched.
 */
fun MyPreferences.getStripePublishKey(): String = getSiteSetting()?.finance_stripe_publishkey.toNonNullString()

/**
 * An extension property compiles to a static getter beside the extension function, so the JvmName
 * keeps this one from clashing with getStripePublishKey.
 */
val MyPreferences.stripePublishKey: String
    @JvmName("stripePublishKey") get() = getStripePublishKey()
