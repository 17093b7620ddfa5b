/*
 * Builds the credit screen as a Scaffold with a top bar from CreditHeaderContent and a single
 * scrolling list as its body. The caller owns all the mutable state and passes it in. This code
 * only forwards that state, so the header item and the caller work on the same state objects.
 * buildLazyList fills the list with one header item followed by one row per wallet history entry.
 */
package com.alvarix.ui.credit

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.model.PaymentMethod
import com.alvarix.model.WalletHistory
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences

/**
 * The opt-in is needed because LocalOverscrollConfiguration is marked experimental in Compose
 * foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CreditScreenContent(
    modifier: Modifier,
    navController: NavController,
    preferences: MyPreferences,
    context: Context,
    walletHistoryList: SnapshotStateList<WalletHistory>,
    list: SnapshotStateList<String>,
    isSelect: MutableIntState,
    selectedItem: MutableState<String>,
    addTip: MutableState<String>,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    showDialog: MutableState<Boolean>,
    callCreatePayment: MutableState<Boolean>,
    scale: Float
) {
    // The trailing () invokes whatever CreditHeaderContent returns, right inside the topBar slot.
    // The body is padded first by the Scaffold's paddingValues so it clears the top bar, then
    // fills the screen, then gets a scaled inner margin: with scale 1.5 that margin is 30.dp.
    Scaffold(
        topBar = {
            CreditHeaderContent(
                modifier = modifier,
                scale = scale,
                navController = navController
            )()
        },
        containerColor = white,
        content = { paddingValues ->
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .padding((20 * scale).dp)
            ) {
                // No overscroll effect on the list
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    LazyColumn {
                        // Every state holder except walletHistoryList passes through buildLazyList
                        // to the header item unchanged.
                        buildLazyList(
                            walletHistoryList,
                            modifier,
                            scale,
                            preferences,
                            context,
                            list,
                            isSelect,
                            selectedItem,
                            addTip,
                            selectedPaymentMethod,
                            showDialog,
                            callCreatePayment
                        )
                    }
                }
            }
        }
    )
}

/**
 * Adds the list content in order: the header as the first item, then the transactions.
 */
private fun LazyListScope.buildLazyList(
    walletHistoryList: SnapshotStateList<WalletHistory>,
    modifier: Modifier,
    scale: Float,
    preferences: MyPreferences,
    context: Context,
    list: SnapshotStateList<String>,
    isSelect: MutableIntState,
    selectedItem: MutableState<String>,
    addTip: MutableState<String>,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    showDialog: MutableState<Boolean>,
    callCreatePayment: MutableState<Boolean>
) {
    // This is one plain item rather than a sticky header, so it scrolls away together with the
    // transactions.
    item {
        CreditHeaderItem(
            modifier = modifier,
            scale = scale,
            preferences = preferences,
            context = context,
            list = list,
            isSelect = isSelect,
            selectedItem = selectedItem,
            addTip = addTip,
            selectedPaymentMethod = selectedPaymentMethod,
            showDialog = showDialog,
            callCreatePayment = callCreatePayment
        )
    }

    // Because walletHistoryList is a SnapshotStateList, adding or removing entries recomposes
    // these rows. No key is supplied, so rows are tracked by position, and an empty list leaves
    // only the header.
    items(walletHistoryList) { walletHistory ->
        RecentTransactionRow(
            scale,
            walletHistory = walletHistory
        )
    }
}
