/*
 * Runs UserManagementRepo against BackendStub under Robolectric. Before each test, setUp starts
 * the backend, takes TestSupport's repo and signs in, and after each test the backend is stopped.
 * The first test swaps the saved header token for one the backend rejects, then checks that the
 * call ends in ERROR with code 401 and that a session_out local broadcast reaches a receiver. The
 * second test sends a partner request with a logo file and reads the stored partner row to see
 * which field and file name the upload carried.
 */
package com.alvarix.data.repo

import com.alvarix.TestSupport
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.base.MyApp
import com.alvarix.model.BecomePartner
import com.alvarix.model.Postcode
import com.alvarix.stubs.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Status
import java.io.File

/** The repository against the backend stand-in: a stale session signs the app out. */
@RunWith(RobolectricTestRunner::class)
class UserManagementRepoTest {
    private lateinit var repo: UserManagementRepo

    @Before
    fun setUp() {
        TestSupport.startBackend()
        repo = TestSupport.repo
        TestSupport.signIn()
    }

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun staleSessionSignsTheAppOut() {
        var signedOut = false
        LocalBroadcastManager.getInstance(MyApp.getAppContext()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                signedOut = true
            }
        }, IntentFilter("session_out"))
        // Saving tokens after signIn overwrites the session that sign-in set up, so the next call
        // goes out with a header the backend answers with 401.
        MyApp.ourInstance.myPreferences.saveHeaderTokens("stale-token", null)

        val result = runBlocking { repo.callProfileDetailApi() }
        // The receiver runs on the main looper, so idling it delivers any queued broadcast before
        // signedOut is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Status.ERROR, result.status)
        assertEquals(401, result.code)
        assertTrue(signedOut)
    }

    /** A picked logo whose file name has no known type (the picker names it "upload") still goes with the request. */
    @Test
    fun partnerRequestTakesALogoOfUnknownType() {
        // The file is named exactly "upload", with no extension, so no type can be read from its
        // name; the expected "logo:upload" shows the part keeps that bare name under the logo
        // field.
        val logo = File(MyApp.ourInstance.cacheDir, "upload").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val partner = BecomePartner(
            restaurant_name = "Curry Corner", building_no = "12", postcode = Postcode(street = "1 High Street"),
            first_name = "Asha", email = "asha@example.test", phone = "07700900123", logo = logo.path,
        )

        val result = runBlocking { repo.callBecomePartnerApi(partner) }

        assertEquals(Status.SUCCESS, result.status)
        // single() fails the test if the request stored zero or several partner rows, or zero or
        // several files.
        val file = BackendStub.rows("partners").single()["files"].asJsonArray.single().asJsonObject
        assertEquals("logo:upload", file["field"].asString + ":" + file["filename"].asString)
    }
}
