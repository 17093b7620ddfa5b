/*
 * Exercises the referral history screen against a started backend. One test signs up a second
 * account whose referred_by is the signed-in customer's referral code and expects that friend's
 * full name to be listed. The other test signs in alone and expects the empty-state text. The
 * backend is stopped after each test, and use closes each launched scenario.
 */
package com.alvarix.ui.reward

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.TestSupport
import com.alvarix.TestSupport.waitForText
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Referral history: the friends who signed up with the customer's code, or a word that there are none. */
@RunWith(RobolectricTestRunner::class)
class ReferralHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun friendsWhoSignedUpWithTheCodeAreListed() {
        TestSupport.startBackend()
        val user = TestSupport.signIn()
        // System.nanoTime gives each run a distinct username, and referred_by carries the
        // signed-in user's referral code, which ties the new account to that user.
        TestSupport.call("POST", "signup", "first_name" to "Grace", "last_name" to "Hopper",
            "username" to "grace${System.nanoTime()}@example.test", "password" to "secret1", "referred_by" to user.referral_code.orEmpty())
        TestSupport.launchAt(NavigationItem.ReferralHistoryScreen.route).use {
            // The friend appears under first and last name joined by a space.
            compose.waitForText("Grace Hopper")
        }
    }

    @Test
    fun withNoReferralsTheScreenSaysSo() {
        TestSupport.startBackend()
        TestSupport.signIn()
        TestSupport.launchAt(NavigationItem.ReferralHistoryScreen.route).use {
            compose.waitForText("No Referrals")
        }
    }
}
