/*
 * Shows a bottom-sheet dialog for picking one of the user's recent orders. GetOrderList sends one
 * request for the first page of orders through BaseViewModel and reports the result it observes.
 * SelectOrderDialog copies those orders into its own state list, filters them by the search text
 * and draws each one with RecentOrderRow. When the user confirms, it passes the selected order to
 * onSelectOrder. The selection is stored only in the selected flag of the copies in the dialog's
 * list, so each click replaces entries in that list and the rows recompose from it.
 */
package com.alvarix.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.OrderHistory
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.ProgressAnimateValue
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * Requests page "1" of the logged-in user's orders, perPage at a time, and calls onResponse from
 * composition whenever the observed status is SUCCESS or ERROR. The callback therefore fires again
 * on every recomposition while that status holds, so the caller must either stop composing this
 * function after the first answer or tolerate repeated calls.
 */
@Composable
fun GetOrderList(
    baseViewModel: BaseViewModel,
    perPage: String = "20",
    onResponse: (Boolean, OrderHistoryResponse?) -> Unit
) {
    // observeAsState starts from whatever value getOrder already holds, so a result left over from
    // an earlier request on the same view model is reported before the new request returns.
    val getOrderResult by baseViewModel.getOrder.observeAsState()
    val preferences = MyApp.ourInstance.myPreferences
    // Keyed on Unit, so the request is sent once each time this function enters composition and
    // not on recomposition. When no user is logged in, the null id becomes the text "null" through
    // toString().
    LaunchedEffect(Unit) {
        baseViewModel.callGetLastOrders(
            perPage,
            "1",
            preferences.loggedInUser?.id.toString()
        )
    }

    // A null result (nothing received yet) and any status other than SUCCESS or ERROR fall into
    // the empty branch, so onResponse is not called while loading.
    when (getOrderResult?.status) {
        ResourceStatus.SUCCESS -> {
            onResponse(true, getOrderResult?.data)
        }

        ResourceStatus.ERROR -> {
            onResponse(false, null)
        }

        else -> {
        }
    }
}

/**
 * Draws one order as a rounded, clickable card, with every dp and sp size multiplied by scale. The
 * payment label shows "Credit" for both "credit" and "wallet", and "Cash on delivery" for any
 * other value, including null. The price is a dollar sign followed by order_grand_total as given.
 */
@Composable
fun RecentOrderRow(
    scale: Float,
    modifier: Modifier = Modifier,
    model: OrderHistory,
    onClick: (OrderHistory) -> Unit
) {
    // The selected order gets a primary-coloured border, the others a faded one
    val col = if (model.selected) primaryColor else colorResource(R.color.black_1C1C1C).copy(alpha = 0.2f)
    // The order of modifiers matters here. The bottom padding sits outside the border, which
    // spaces the cards apart. clip comes before clickable, so the click ripple stays inside the
    // rounded shape. The last padding comes after clickable, so the whole card, padding included,
    // responds to taps.
    Box(
        modifier = modifier
            .padding(bottom = 12.dp * scale)
            .border(1.dp * scale, col, RoundedCornerShape(16.dp * scale))
            .clip(RoundedCornerShape(16.dp * scale))
            .clickable { onClick(model) }
            .padding(16.dp * scale)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    content = {
                        CommonTextViewSize16(
                            text = model.restaurant?.restaurant_name.toNonNullString(),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight.W600
                        )
                        CommonTextViewSize16(
                            text = "${"$"}${model.order_grand_total}",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight.W600
                        )
                    }
                )
                CommonTextViewSize14(
                    modifier = Modifier
                        .alpha(0.5f)
                        .padding(vertical = 6.dp * scale),
                    text = "Order #${model.id}",
                    fontSize = 14.sp * scale,
                    fontWeight = FontWeight.W600,
                    lineHeight = 21.sp * scale
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    content = {
                        CommonTextViewSize14(
                            modifier = Modifier.alpha(0.5f),
                            text = when (model.payment_method) {
                                "credit" -> "Credit"
                                "paypal" -> "PayPal"
                                "stripe" -> "Credit/Debit Card"
                                "wallet" -> "Credit"
                                else -> "Cash on delivery"
                            },
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight.W500,
                            lineHeight = 21.sp * scale
                        )
                        CommonTextViewSize14(
                            modifier = Modifier.alpha(0.5f),
                            text = formatTimestampZulu(model.modified, "dd/MM/yyyy").toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight.W500,
                            lineHeight = 21.sp * scale
                        )
                    }
                )
            }
        )
    }
}

/**
 * Holds the search text, the loading flag and its own copy of the orders. All selection and
 * filtering happens on this local list, and nothing is written back to the view model. The dialog
 * does not close itself after a selection; closing is left to onDismiss and onSelectOrder.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectOrderDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    model: BaseViewModel = viewModel(),
    onDismiss: () -> Unit,
    onSelectOrder: (OrderHistory) -> Unit
) {
    var search by remember { mutableStateOf("") }
    var showList by remember { mutableStateOf(true) }
    var loadingUi by remember { mutableStateOf(true) }
    // Nullable entries are kept here but skipped when the rows are drawn. Because this is a
    // snapshot state list, replacing an element recomposes the rows that read it.
    val list = remember { mutableStateListOf<OrderHistory?>() }
    val context = LocalContext.current

    // The order list is requested only on the first composition
    if (showList) {
        // On an error, or on a success with no body, the list is cleared and loading still ends.
        // The user then sees an empty list instead of the spinner.
        GetOrderList(
            baseViewModel = model,
            onResponse = { success, body ->
                list.clear()
                if (success && body != null) {
                    // The entries are added as received, so their selected flags start with
                    // whatever values the response carried.
                    list.addAll(body.orderhistory)
                }
                loadingUi = false
                // This is set when the first response arrives. Once it is false, GetOrderList is
                // no longer composed, and later changes to the result no longer reach onResponse.
                showList = false
            })
    }

    // The first Column holds the prompt and the search field. The second holds the spinner or the
    // list, followed by the button.
    BaseBottomSheetDialog(
        scale,
        title = "Select Order",
        onDismiss = onDismiss
    ) {
        // The caller's modifier is applied only to this header column, and the zero padding leaves
        // it unchanged.
        Column(modifier = modifier.padding(horizontal = 0.dp, vertical = 0.dp), content = {
            CommonTextViewSize14(
                modifier = Modifier
                    .alpha(0.5f)
                    .padding(bottom = 32.dp * scale),
                text = "Select the recent order you wish to raise an issue about",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.W500,
                lineHeight = 21.sp * scale,
                maxLines = 5
            )
            CommonTextFieldImage(
                scale = scale,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white), RoundedCornerShape(40.dp * scale)),
                placeholder = "Search for Orders",
                value = search,
                isEnabled = true,
                fontSize = 14.sp * scale,
                icon = R.drawable.ic_search,
                shape = RoundedCornerShape(40.dp * scale),
                onValueChange = {
                    search = it
                }
            )
        })
        // Inside this Column, weight(1f) lets the LazyColumn take whatever height is left. This
        // keeps the Select button visible below the list however many orders there are.
        Column(modifier = Modifier, content = {
            CommonTextViewSize16(
                modifier = Modifier.padding(top = 32.dp * scale, bottom = 24.dp * scale),
                text = "Recent Orders",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.W600
            )
            if (loadingUi) {
                // The fixed 80 dp box holds space for the spinner while the first response is
                // pending.
                Box(
                    modifier = Modifier
                        .height(80.dp * scale)
                        .fillMaxWidth()
                ) {
                    CircularProgressIndicator(
                        progress = LocalContext.current.ProgressAnimateValue(),
                        modifier = Modifier
                            .size(40.dp * scale)
                            .padding(top = 5.dp * scale)
                            .align(Alignment.Center),
                        color = MaterialTheme.colorScheme.secondary,
                        strokeWidth = 4.dp * scale,
                        trackColor = primaryColor,
                        strokeCap = StrokeCap.Butt
                    )
                }
            } else {
                LazyColumn(content = {
                    val items = if (search.isNotEmpty()) {
                        // Keeps an entry when its restaurant name or its order_number contains the
                        // search text, ignoring case. For example, "piz" matches "Pizza Place".
                        // The filter is recomputed on every recomposition and only narrows what is
                        // displayed; list itself stays whole.
                        list.filter { order ->
                            order?.restaurant?.restaurant_name.toNonNullString()
                                .contains(search, ignoreCase = true) ||
                                    order?.order_number.toNonNullString()
                                        .contains(search, ignoreCase = true)
                        }
                    } else list
                    items(items) { history ->
                        if (history != null) {
                            // Rows receive items from the filtered view, but the click handler
                            // below walks the full list. A selection therefore survives changes to
                            // the search text, and it can stay on an order that is currently
                            // hidden.
                            RecentOrderRow(
                                scale = scale,
                                model = history,
                                onClick = { item ->
                                    // Mark the clicked order as selected and clear the others
                                    val iterator = list.listIterator()
                                    while (iterator.hasNext()) {
                                        // Each element is replaced, not changed in place, because
                                        // the rows only recompose when the list sees a new value.
                                        val element = iterator.next()
                                        // copy means OrderHistory is a data class, so == compares
                                        // all fields. Any entries equal to the clicked one are all
                                        // marked selected, and null elements stay null.
                                        if (item == element) {
                                            iterator.set(item.copy(selected = true))
                                        } else {
                                            iterator.set(element?.copy(selected = false))
                                        }
                                    }
                                }
                            )
                        }
                    }
                }, modifier = Modifier.weight(1f))
            }
            Box(modifier = Modifier.fillMaxWidth(), content = {
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        val item = list.find { it?.selected!! }
                        if (item != null) {
                            // The order passed on is the copy with selected set to true, not the
                            // object that came from the response.
                            onSelectOrder(item)
                        } else {
                            // Reached when no entry is selected, including when the list is empty
                            // after a failed load.
                            context.showCustomToast("Please select order")
                        }
                    },
                    text = "Select",
                    modifier = Modifier.align(Alignment.Center),
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(horizontal = 24.dp * scale, vertical = 15.dp * scale),
                    fontSize = 14.sp * scale
                )
            })
        })
    }
}
