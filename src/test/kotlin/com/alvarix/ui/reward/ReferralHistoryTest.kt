package com.alvarix.ui.reward

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MainActivity
import com.alvarix.stubs.BackendStub
import com.alvarix.ui.wallet.WalletTestSupport
import com.alvarix.ui.wallet.WalletTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.ResourceStatus

/**
 * Referral history: the friends who signed up with the customer's code. ReferralHistoryScreen does not
 * compile yet (it waits for order history's EmptyOrderListView), so its request is made as the screen
 * makes it, on MainActivity's view model.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = BackendStub.stop()

    @Test
    fun friendsWhoSignedUpWithTheCodeAreListed() {
        WalletTestSupport.startBackend()
        val user = WalletTestSupport.signedInCustomer()
        WalletTestSupport.call("POST", "signup", "first_name" to "Grace", "last_name" to "Hopper",
            "username" to "grace${System.nanoTime()}@example.test", "password" to "secret1", "referred_by" to user.referral_code.orEmpty())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var model: BaseViewModel
            scenario.onActivity { model = ViewModelProvider(it)[BaseViewModel::class.java] }
            scenario.onActivity { model.callGetReferralsHistory("1") }
            compose.waitFor { model.referralList.value?.status == ResourceStatus.SUCCESS }
            assertEquals(listOf("Grace Hopper"), model.referralList.value!!.data!!.map { "${it.first_name} ${it.last_name}" })
        }
    }
}
