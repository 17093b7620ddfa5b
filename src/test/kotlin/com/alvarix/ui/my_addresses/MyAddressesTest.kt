/*
 * Exercises the saved-addresses screen and the checkout address picker under Robolectric against
 * BackendStub. Each test starts the backend, signs in and launches the activity in setUp, then
 * opens a screen by route. Addresses are seeded by POSTing straight to the backend with
 * saveAddress, so the screens load them from the server. Location comes from LocationStandIn's
 * shadows: places it holds answer geocoder lookups, and fixes are injected through Robolectric's
 * LocationManager. tearDown closes the activity, stops the backend and clears those places, so no
 * state carries over to the next test.
 */
package com.alvarix.ui.my_addresses

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.Restaurant
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.stubs.BackendStub
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitFor
import com.alvarix.TestSupport.waitForText
import com.alvarix.TestSupport.waitForToast
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** My addresses: the saved list, adding by postcode, editing and deleting, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [LocationStandIn.ShadowLocationServices::class, LocationStandIn.ShadowGeocoder::class],
    instrumentedPackages = ["com.google.android.gms.location"]
)
/**
 * The Config installs LocationStandIn's shadows for Play location services and Geocoder, and
 * instruments the com.google.android.gms.location package so the shadow can apply to its classes.
 */
class MyAddressesTest {
    /**
     * A getter, so every use fetches the application context afresh.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var user: User

    /**
     * The order matters: the backend must be running before sign-in, and the signed-in user's id
     * is the one saveAddress uses.
     */
    @Before
    fun setUp() {
        TestSupport.startBackend()
        user = TestSupport.signIn()
        scenario = TestSupport.launch()
    }

    /**
     * Navigates the already-launched activity instead of starting a new one.
     */
    private fun showMyAddresses() = TestSupport.open(scenario, NavigationItem.MyAddressesScreen.route)

    /**
     * Creates the row on the server with title Work; since it is saved before the screen opens,
     * the list shows it on its first load.
     */
    private fun saveAddress(flat: String, address: String, postcode: String, latitude: String, longitude: String) =
        TestSupport.call("POST", "addresses", "user_id" to user.id.toString(), "address" to address,
            "zipcode" to postcode, "flat_no" to flat, "title" to "Work", "latitude" to latitude, "longitude" to longitude)

    @After
    fun tearDown() {
        scenario.close()
        BackendStub.stop()
        // Clears the places so the next test's geocoder lookups start with none.
        LocationStandIn.reset()
    }

    @Test
    fun savedAddressesAreListedAndANewOneIsAddedByItsPostcode() {
        saveAddress("Flat 2", "7 Mill Lane", "AB1 3EF", "51.5080", "-0.1300")
        showMyAddresses()
        // A saved row is listed as flat, address and postcode joined by ", ".
        compose.waitForText("Flat 2, 7 Mill Lane, AB1 3EF")
        compose.clickText("New Address")
        compose.waitForText("Enter Post Code")
        // Field 0 is the postcode; after the search, field 1 is the house number or name.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("AB1 2CD")
        compose.clickText("Search")
        compose.waitForText("1 High Street,Townsville")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("12")
        compose.clickText("Save Address")
        // The new row joins 12, the found street line and AB1 2CD.
        compose.waitForText("12, 1 High Street,Townsville, AB1 2CD")
    }

    @Test
    fun anAddressIsEditedAndDeletedAfterConfirmation() {
        saveAddress("Flat 2", "7 Mill Lane", "AB1 3EF", "51.5080", "-0.1300")
        showMyAddresses()
        compose.waitForText("Flat 2, 7 Mill Lane, AB1 3EF")
        compose.clickText("Flat 2, 7 Mill Lane, AB1 3EF")
        compose.clickText("Edit")
        compose.waitForText("Edit Address")
        // The house no./name left empty: the address cannot be saved
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("")
        compose.onNodeWithText("Save Changes").assertIsNotEnabled()
        // Typing a value back in makes saving possible again.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Flat 9")
        compose.clickText("Save Changes")
        // After the edit the row reads "7 Mill Lane,Townsville" instead of the seeded "7 Mill
        // Lane".
        compose.waitForText("Flat 9, 7 Mill Lane,Townsville, AB1 3EF")
        compose.clickText("Flat 9, 7 Mill Lane,Townsville, AB1 3EF")
        compose.clickText("Delete")
        compose.waitForText("Are you sure you want to delete this address?")
        // The second Delete tap is the one inside the confirmation dialog.
        compose.clickText("Delete")
        // Polls for up to 15 seconds until no node contains Flat 9.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Flat 9", substring = true)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aNewAddressIsFilledFromTheCurrentLocation() {
        // Both the permission and an enabled GPS provider are needed: LocationStandIn's settings
        // check reports GPS as usable only when that provider is enabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The place lies at the same coordinates as the fix simulated below, so it is the nearest
        // result the geocoder returns.
        LocationStandIn.place(51.5010, -0.1240, "1 High Street, Townsville", "AB1 2CD")
        showMyAddresses()
        compose.waitForText("Saved Addresses")
        compose.clickText("New Address")
        compose.waitForText("Enter Post Code")
        compose.clickText("Current Location")
        // Lets the tap's location request settle before the fix arrives, since simulateLocation
        // only reaches listeners that are already registered.
        compose.waitForIdle()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5010
            longitude = -0.1240
        })
        // The geocoded "1 High Street, Townsville" is expected back as "1 High Street,Townsville",
        // with the postcode filled in separately.
        compose.waitForText("1 High Street,Townsville")
        compose.onNodeWithText("AB1 2CD").assertExists()
    }

    /** Checkout's address card of a delivery basket opens the picker: an address out of range is refused, a chosen one taken. */
    @Test
    fun thePickerCheckoutOpensRefusesAnAddressOutOfRangeAndHandsBackAChosenOne() {
        // Two saved addresses: the far one is expected to be refused for delivery, and the one at
        // 51.5010, -0.1240 to be accepted.
        saveAddress("Far Farm", "1 Far Road", "ZZ9 9ZZ", "52.9000", "1.3000")
        saveAddress("Flat 2", "1 High Street", "AB1 2CD", "51.5010", "-0.1240")
        // Six onion bhajis from Spice House, as its menu leaves them in the basket
        val restaurant = Gson().fromJson(TestSupport.call("GET", "restaurants/1"), Restaurant::class.java)
        // Both the current restaurant and the order restaurant are set to restaurant 1, matching
        // the cart rows' res_id.
        TestSupport.prefs.currentRestaurant = restaurant
        TestSupport.prefs.saveOrderRestaurant(restaurant)
        TestSupport.emptyCart()
        // Six at 3.5 gives total 21. The insert runs on its own thread and join waits for it
        // before the basket opens.
        Thread { MyApp.ourInstance.appdataBase().cartDao().insertAll(CartItem(id = 1001, menu_id = 101, res_id = 1, menu_name = "Onion Bhaji",
            menu_size = "", menu_price = 3.5f, addon_name = "", quantity = 6, total = 21f, product_order_type = "both", product_day = "All")) }
            .apply { start(); join() }
        // Opens the basket for delivery with no address chosen yet.
        TestSupport.open(scenario, NavigationItem.ONLINE_ORDER_BASKET.route + "/delivery/not_selected")
        compose.waitForText("Onion Bhaji")
        // The basket's Checkout bar navigates from a coroutine the test clock does not resume (see BasketTest)
        scenario.onActivity { TestSupport.navController.navigate(NavigationItem.CARTCHECKOUT.route) }
        compose.waitForText("Select delivery address")
        compose.clickText("Select delivery address")
        compose.waitForText("Far Farm, 1 Far Road")
        compose.clickText("Far Farm, 1 Far Road", substring = true)
        // The refusal is checked right after the tap, through Robolectric's record of the latest
        // toast.
        assertEquals("Sorry, this address is not deliverable", ShadowToast.getTextOfLatestToast())
        compose.clickText("Flat 2, 1 High Street", substring = true)
        // Taking the address is confirmed through the saved current address, not through the
        // screen.
        compose.waitFor { TestSupport.prefs.getCurrentAddress()?.zipcode == "AB1 2CD" }
    }

    @Test
    fun aPostcodeWithNoStreetIsRefusedAndNotSaved() {
        showMyAddresses()
        compose.waitForText("Saved Addresses")
        compose.clickText("New Address")
        compose.waitForText("Enter Post Code")
        // Fields 0, 1 and 2 are the postcode, the house number or name and the street line, filled
        // without a search.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("AB1 9PB")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("12")
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("5 Mill Row")
        compose.clickText("Save Address")
        compose.waitForToast("Please enter valid postcode")
        // Keeps the clock and UI running for about a second after the toast, long enough for any
        // later save to happen.
        repeat(5) { Thread.sleep(200); TestSupport.afterDebounce(); compose.waitForIdle() }
        assertEquals("Please enter valid postcode", ShadowToast.getTextOfLatestToast())
        // BackendStub holds no address rows, so nothing reached the server.
        assertEquals(0, BackendStub.rows("addresses").size)
    }

    @Test
    fun searchingAnEmptyPostcodeShowsItsMessage() {
        showMyAddresses()
        compose.waitForText("Saved Addresses")
        compose.clickText("New Address")
        compose.waitForText("Enter Post Code")
        // Search is tapped with the postcode field left empty, and the toast is read at once
        // without any wait.
        compose.clickText("Search")
        assertEquals("Please enter postcode", ShadowToast.getTextOfLatestToast())
    }
}
