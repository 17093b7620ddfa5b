/*
 * Shows a full-screen, transparent bottom sheet where the user picks a payment method from two
 * lists: saved cards delivered by GetCardList, and fixed options from getPaymentMethodList. Both
 * lists are remembered snapshot lists, so replacing an element after a row click recomposes the
 * rows that show it. Each list keeps its own single selection, so one card and one other option
 * can be marked at the same time. Pressing Select passes the caller the first selected saved card,
 * or null, and then calls onDismiss. The back arrow and sheet dismissal only call onDismiss.
 */
package com.alvarix.ui.credit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.wallet.GetCardList
import com.alvarix.ui.wallet.PaymentMethodListRow
import com.alvarix.ui.wallet.getPaymentMethodList

/**
 * The default sheetState skips the partially expanded state, so the sheet is either fully open or
 * hidden. baseViewModel is used only to load the saved cards through GetCardList.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPaymentDialog(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel,
    onSelectItemClick: (PaymentMethod?) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Each GetCardList response clears this list and refills it. Any card selection made before a
    // later response is therefore replaced by the isSelected values of the new items.
    val saveCardList: SnapshotStateList<PaymentMethod> = remember { mutableStateListOf() }
    val paymentMethodList: SnapshotStateList<PaymentMethod> = remember { mutableStateListOf() }

    // The list is filled from getPaymentMethodList() only while it is empty, so selections in this
    // section are kept across recompositions.
    if (paymentMethodList.isEmpty()) {
        paymentMethodList.addAll(getPaymentMethodList())
    }

    // A null response leaves the list empty after clear(). That also takes the branch below that
    // clears the stored payment method.
    GetCardList(baseViewModel, onResponse = {
        saveCardList.clear()
        it?.let { saveCardList.addAll(it) }

        // No saved card left, so the stored payment method is cleared
        if (saveCardList.isEmpty()) {
            MyApp.ourInstance.myPreferences.setPaymentMethod(null)
        }
    })

    // scale comes from WithDesignScale and multiplies every dp and sp size below. For example, at
    // scale 1.5 the top corners get a 36.dp radius and the title is 36.sp.
    WithDesignScale { scale ->
        CustomModalBottomSheet(
            scale,
            onDismiss = onDismiss,
            sheetState = sheetState,
            containerColor = tranparent,
            modifier = modifier.fillMaxSize(),
            dragHandle = null,
            sheetContent = {

                Box(
                    modifier = modifier
                        .background(tranparent, RectangleShape)
                        .fillMaxSize()
                        .navigationBarsPadding(),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    // The sheet container and the outer Box are transparent and fill the screen.
                    // The Box aligns this white Column to the bottom centre, and
                    // navigationBarsPadding keeps it above the navigation bar, so only this
                    // rounded panel is visible.
                    Column(
                        modifier = modifier
                            .fillMaxWidth()
                            .background(
                                white, RoundedCornerShape(
                                    topStart = (24 * scale).dp,
                                    topEnd = (24 * scale).dp
                                )
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The back arrow reports no selection; it only runs onDismiss.
                        HeaderViewWithCenterTitleAndBack(
                            scale,
                            modifier.padding(horizontal = (10 * scale).dp),
                            title = "Select Payment Method",
                            showBackIcon = true,
                            onBackClick = { onDismiss() },
                            fontSize = (24 * scale).sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                        Column(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = (20 * scale).dp)
                        ) {
                            // Both section headers, both lists, the Select button and the spacers
                            // sit in one LazyColumn. With many cards, the button scrolls out of
                            // view along with the lists.
                            LazyColumn {
                                item {
                                    CommonTextViewSize16(
                                        modifier.padding(vertical = (24 * scale).dp),
                                        text = "Credit/Debit Cards",
                                        fontWeight = FontWeight.SemiBold,
                                        fontSize = (16 * scale).sp
                                    )
                                }
                                // No key is given, so rows are tracked by position; replacing an
                                // element in place keeps its row.
                                items(saveCardList) { paymentMethod ->
                                    PaymentMethodListRow(
                                        scale = scale,
                                        paymentMethod = paymentMethod,
                                        isPayment = true,
                                        isShowSetAsDefault = false
                                    ) {
                                        // Only the clicked card stays selected
                                        for (i in saveCardList.indices) {
                                            // For cards [A, B, C] and a click on B, the loop
                                            // writes A.copy(isSelected = false), B.copy(isSelected
                                            // = true) and C.copy(isSelected = false). The match
                                            // uses ==, so if two entries are equal, both end up
                                            // selected. Assigning through the index replaces the
                                            // element, which is what makes the snapshot list
                                            // trigger recomposition.
                                            saveCardList[i] =
                                                if (saveCardList[i] == it) {
                                                    it.copy(isSelected = true)
                                                } else saveCardList[i].copy(isSelected = false)
                                        }
                                    }
                                }
                                item {
                                    CommonTextViewSize16(
                                        modifier.padding(vertical = (24 * scale).dp),
                                        text = "Other Payment Options",
                                        fontWeight = FontWeight.SemiBold,
                                        fontSize = (16 * scale).sp
                                    )
                                }
                                items(paymentMethodList) { paymentMethod ->
                                    PaymentMethodListRow(
                                        scale = scale,
                                        paymentMethod = paymentMethod,
                                        isPayment = false,
                                        isShowSetAsDefault = false
                                    ) {
                                        // Only the clicked payment option stays selected
                                        for (i in paymentMethodList.indices) {
                                            // This is the same single-selection loop as for cards,
                                            // but it runs only over paymentMethodList. Choosing an
                                            // option here leaves any card selection in
                                            // saveCardList unchanged.
                                            paymentMethodList[i] =
                                                if (paymentMethodList[i] == it) {
                                                    it.copy(isSelected = true)
                                                } else paymentMethodList[i].copy(isSelected = false)
                                        }
                                    }
                                }
                                item {
                                    // Spacer separating the last list row from the Select button.
                                    Spacer(modifier = modifier.height((32 * scale).dp))
                                }
                                item {
                                    Box(
                                        modifier = modifier.fillMaxWidth(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        AppThemeButton(
                                            scale,
                                            {
                                                // firstOrNull returns null when the saved-card list
                                                // is empty or no card has isSelected set. The caller
                                                // receives this value before onDismiss runs.
                                                onSelectItemClick(saveCardList.firstOrNull { it.isSelected })
                                                onDismiss()
                                            },
                                            "Select",
                                            shape = RoundedCornerShape((40 * scale).dp),
                                            contentPadding = PaddingValues(
                                                horizontal = (24 * scale).dp,
                                                vertical = (8 * scale).dp
                                            ),
                                            fontSize = (14 * scale).sp
                                        )
                                    }
                                }
                                item {
                                    // Trailing spacer that keeps the button away from the bottom
                                    // edge of the panel.
                                    Spacer(modifier = modifier.height((32 * scale).dp))
                                }
                            }
                        }
                    }

                }
            }
        )
    }
}
