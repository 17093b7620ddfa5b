/*
 * Exercises the postcode screen in MainActivity, where LocationStandIn's shadows answer location
 * and geocoding requests, so a set coordinate yields a chosen address and postcode. Each test
 * starts the backend, launches the activity, stores a current restaurant id and then opens the
 * postcode instruction route. A postcode comes either from text typed and confirmed, or from a GPS
 * fix simulated after the user asks to use the current location. A postcode the server finds is
 * stored in preferences, and the next page's text appears. An unknown one brings the
 * invalid-postcode message, which can be dismissed to try again. Teardown closes the activity,
 * stops the backend and resets LocationStandIn.
 */
package com.alvarix.ui.postcode

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.my_addresses.LocationStandIn
import com.alvarix.TestSupport
import com.alvarix.TestSupport.clickText
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The postcode: found on the server from the one typed or from the device's location, stored, and the home page opened. */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w411dp-h891dp",
    shadows = [LocationStandIn.ShadowLocationServices::class, LocationStandIn.ShadowGeocoder::class],
    instrumentedPackages = ["com.google.android.gms.location"]
)
/**
 * instrumentedPackages lets Robolectric apply the configured shadows to the Play services location
 * classes, which it does not instrument otherwise.
 */
class PostCodeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set in setUp and closed in tearDown, so every test runs in the same freshly launched
     * activity.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        TestSupport.startBackend()
        scenario = TestSupport.launch()
        MyApp.ourInstance.myPreferences.setCurrentRestaurantId("3") // the branch chosen before
        TestSupport.open(scenario, NavigationItem.POST_CODE_INSTRUCTION.route)
    }

    @After
    fun tearDown() {
        scenario.close()
        BackendStub.stop()
        LocationStandIn.reset()
    }

    /**
     * Null when no postcode has been stored, so an assertEquals against it fails instead of
     * throwing.
     */
    private fun storedPostcode() = MyApp.ourInstance.myPreferences.getCurrentPostcode()?.post_code

    /** Taps "Use current location" and lets the device report a fix whose address the location stand-in gives. */
    private fun useCurrentLocation(address: String, postcode: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission is granted before the tap, so the screen finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        // The GPS provider must be enabled for simulateLocation on it to reach listeners.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // These coordinates are the same as those of the fix simulated below.
        LocationStandIn.place(51.5080, -0.1300, address, postcode)
        compose.clickText("Use current location")
        // Idling lets the location request started by the tap be in place before the fix is sent.
        compose.waitForIdle()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5080
            longitude = -0.1300
        })
    }

    @Test
    fun aWrongPostcodeIsRefusedAndAFoundOneStored() {
        compose.clickText("Enter location manually")
        compose.waitForText("Search by postcode")
        // The server does not know this postcode, so the invalid-postcode message follows.
        compose.onNode(hasSetTextAction()).performTextInput("XX9 9XX")
        compose.clickText("Confirm")
        compose.waitForText("doesn't look like a valid postcode")
        compose.clickText("OK")
        compose.onNode(hasSetTextAction()).performTextReplacement("ab12cd")
        compose.clickText("Confirm")
        compose.waitForText("What are we")
        // The stored value is the uppercase, spaced form, not the lowercase text that was typed.
        assertEquals("AB1 2CD", storedPostcode())
    }

    @Test
    fun theCurrentLocationsPostcodeIsStored() {
        useCurrentLocation("7 Mill Lane, Townsville", "AB1 3EF")
        compose.waitForText("What are we")
        assertEquals("AB1 3EF", storedPostcode())
    }

    @Test
    fun aCurrentLocationWithAnUnknownPostcodeCanBeTriedAgain() {
        useCurrentLocation("9 Nowhere Road, Townsville", "XX9 9XX")
        compose.waitForText("doesn't look like a valid postcode")
        compose.clickText("OK")
        // Dismissing the message returns to the instruction page, where the current location can
        // be tried again.
        compose.waitForText("Use current location")
    }
}
