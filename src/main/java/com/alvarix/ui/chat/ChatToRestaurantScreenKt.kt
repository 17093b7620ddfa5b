/*
 * Shows the user's restaurant chat threads and lets them open one, or pick an order to start a
 * help chat. The chat list is requested once when the screen is first shown. The LiveData result
 * is then copied into a local state list, and a loader flag is kept in step with it. Both the
 * dialog's order pick and a click on a chat row serialize the chosen object with Gson and
 * URL-encode it. The encoded text goes into a query argument of the OrderHelpChat route, so the
 * destination must read ORDER_HISTORY or RESTAURANT_CHAT_MESSAGE by those exact names.
 */
package com.alvarix.ui.chat

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.dialog.SelectOrderDialog
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.utils.formatTimestampZulu
import com.google.gson.Gson
import resource.ResourceStatus

/**
 * Marked as needing API 26 or higher, so every caller must meet that level; the row composable
 * below carries the same mark.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun ChatToRestaurantScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    // Remembered flag that controls whether SelectOrderDialog is composed; both Select Order
    // buttons set it and both dialog callbacks clear it.
    var openSelectOrderDialog by remember { mutableStateOf(false) }

    // Reading this delegate subscribes the composable, so each new value posted to
    // getChatRestaurantResponse triggers a recomposition that runs the status check below.
    val resource by baseViewModel.getChatRestaurantResponse.observeAsState()
    var loaderState by remember { mutableStateOf(false) }
    // The status check below runs only while this flag is true; it starts true and the launched
    // effect sets it true again.
    var isNeedApiCallGetRestaurantChatsResponse by remember { mutableStateOf(true) }
    // Read on every recomposition; its logged-in user supplies the id for the request.
    val myPreferences = MyApp.getPreferences()
    // Local snapshot list that the UI renders, kept apart from the LiveData so it keeps its
    // contents while a later result is still loading.
    val restaurantMessage = remember { mutableStateListOf<RestaurantChatMessage>() }

    // A Unit key runs this block once, when the screen first enters composition. Recompositions do
    // not repeat the request. With no logged-in user, the nullable id's toString gives the text
    // "null" as the second argument.
    LaunchedEffect(key1 = Unit, block = {
        baseViewModel.callGetOrdersRestaurant(
            "1",
            myPreferences.loggedInUser?.id.toString(),
            "1"
        )
        isNeedApiCallGetRestaurantChatsResponse = true
    })

    // Runs inside composition, so each recomposition that sees a status sets the state again.
    if (isNeedApiCallGetRestaurantChatsResponse) {
        // A null resource, before the first value arrives, falls to else and leaves the list and
        // loader unchanged.
        when (resource?.status) {
            ResourceStatus.LOADING -> {
                loaderState = true

            }

            ResourceStatus.SUCCESS -> {
                // Clearing before adding keeps the list from doubling when the same SUCCESS value
                // is handled on a later recomposition. For example, three messages stay three and
                // do not become six.
                restaurantMessage.clear()
                // Null data on success leaves an empty list, which shows the "no order selected"
                // view.
                resource!!.data?.let { restaurantMessage.addAll(it) }
                loaderState = false
            }

            ResourceStatus.ERROR -> {
                // On error the list is emptied as well, so the user sees the empty-state prompt
                // rather than stale chats.
                restaurantMessage.clear()
                loaderState = false
            }

            else -> {}
        }
    }

    // The scale factor from WithDesignScale multiplies every dp and sp size below, so all
    // dimensions grow or shrink together.
    WithDesignScale { scale ->
        if (openSelectOrderDialog) {
            // On selection the dialog is closed first. The chosen order is then turned into JSON
            // and encoded with Uri.encode, so quotes, braces, '&' and '?' cannot break the route's
            // query string.
            SelectOrderDialog(
                scale = scale,
                onDismiss = {
                    openSelectOrderDialog = false
                },
                onSelectOrder = {
                    openSelectOrderDialog = false
                    val orderHistoryToJson = Gson().toJson(it)
                    val encodeOrderHistory = Uri.encode(orderHistoryToJson)
                    navController.navigate(NavigationItem.OrderHelpChat.route + "?ORDER_HISTORY=${encodeOrderHistory}")
                }
            )
        }
        // The topBar's inner padding is applied to the body Column, so the list starts below the
        // header.
        Scaffold(
            containerColor = offWhite, topBar = {
                Box(
                    modifier
                        .background(
                            white, RectangleShape
                        )
                        .padding(horizontal = 20.dp * scale)
                ) {
                    HeaderViewWithCenterTitleAndBack(
                        title = "Chat to an agent",
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController.popBackStack()
                        },
                        fontSize = 20.sp * scale,
                        scale = scale
                    )
                }
            }) { innerPadding ->
            Column(
                modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = 12.dp * scale)
                    .background(
                        white, RectangleShape
                    )
                    .padding(horizontal = 20.dp * scale)
            ) {
                // With an empty list, what shows depends on the loader. While loading, the Column
                // stays blank and only the overlay below is visible. After loading, the centered
                // prompt appears.
                if (restaurantMessage.isEmpty()) {
                    if (!loaderState) {
                        // Fills the Column so the icon, text and button sit in the middle of the
                        // screen.
                        Box(
                            modifier = modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = null,
                                    modifier = modifier
                                        .size(50.dp * scale)
                                        .alpha(0.2f)
                                        .align(Alignment.CenterHorizontally),
                                    tint = colorResource(R.color.black_1C1C1C)
                                )

                                CommonTextViewSize16(
                                    modifier = modifier
                                        .alpha(0.5f)
                                        .padding(vertical = 32.dp * scale),
                                    text = "You\u2019ve no order selected!",
                                    fontSize = 18.sp * scale
                                )

                                // Same action as the bottom button in the list case, so an order
                                // can be picked whether or not chats exist.
                                AppThemeButton(
                                    text = "Select Order",
                                    onClick = {
                                        openSelectOrderDialog = true
                                    },
                                    modifier = modifier.align(Alignment.CenterHorizontally),
                                    shape = RoundedCornerShape(40.dp * scale),
                                    contentPadding = PaddingValues(
                                        horizontal = 24.dp * scale,
                                        vertical = 15.dp * scale
                                    ),
                                    fontSize = 14.sp * scale,
                                    scale = scale
                                )
                            }
                        }
                    }

                } else {
                    // Weight 1 gives the list all the leftover height, which keeps the Select
                    // Order button pinned beneath it instead of pushed off screen.
                    LazyColumn(
                        modifier
                            .weight(1f)
                    ) {
                        // Each chat is sent to OrderHelpChat under the RESTAURANT_CHAT_MESSAGE
                        // argument, not ORDER_HISTORY, so the destination can tell a resumed chat
                        // from a new order pick.
                        items(restaurantMessage) { message ->
                            ChatRestaurantListRow(
                                scale = scale,
                                model = message,
                                onItemClick = { item ->
                                    val orderToJson = Gson().toJson(item)
                                    val encodeOrderHistory = Uri.encode(orderToJson)
                                    navController.navigate(NavigationItem.OrderHelpChat.route + "?RESTAURANT_CHAT_MESSAGE=${encodeOrderHistory}")
                                }
                            )
                        }
                    }
                    AppThemeButton(
                        text = "Select Order",
                        onClick = {
                            openSelectOrderDialog = true
                        },
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 20.dp * scale),
                        shape = RoundedCornerShape(40.dp * scale),
                        contentPadding = PaddingValues(
                            horizontal = 24.dp * scale,
                            vertical = 15.dp * scale
                        ),
                        fontSize = 14.sp * scale,
                        scale = scale
                    )
                }
            }
            // Composed after the Column in the same content lambda, so it draws on top of the list
            // or the empty state.
            if (loaderState) {
                LoadingUiComponent(scale)
            }
        }
    }
}

/**
 * One chat row: the whole row is clickable and hands its own model back through onItemClick. The
 * same modifier parameter is chained into the image, text column and badge, so anything a caller
 * passes is applied to each of them as well as to the row.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun ChatRestaurantListRow(
    scale: Float,
    modifier: Modifier = Modifier,
    model: RestaurantChatMessage,
    onItemClick: (item: RestaurantChatMessage) -> Unit,
) {
    Row(
        modifier
            .padding(top = 10.dp * scale)
            .clickable {
                onItemClick(model)
            }, verticalAlignment = Alignment.CenterVertically) {
        // The placeholder drawable is shown while the image loads and is also set as the error
        // image.
        AsyncImage(
            model = model.restaurant?.image_url,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.restaurant_logo_placeholder),
            error = painterResource(id = R.drawable.restaurant_logo_placeholder),
            modifier = modifier
                .clip(CircleShape)
                .size(65.dp * scale)
        )
        Column(
            modifier = modifier
                .padding(horizontal = 15.dp * scale)
                .weight(1f)
        ) {
            // Restaurant data is nullable, so the name passes through toNonNullString.
            CommonTextViewSize16(
                text = model.restaurant?.restaurant_name.toNonNullString(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )
            // The created timestamp is formatted with the "EEE dd, MMM" pattern before display.
            CommonTextViewSize14(
                text = formatTimestampZulu(model.created,
                    "EEE dd, MMM"
                ).toNonNullString(),
                fontSize = 14.sp * scale,
                lineHeight = 21.sp * scale,
                fontWeight = FontWeight(500), modifier = modifier.padding(top = 5.dp * scale)
            )
        }
        // The badge appears only for a positive count; zero or a negative value shows nothing. For
        // example, 3 unread messages draw a 25dp red circle with "3" in white.
        if (model.unread_count_restaurant > 0) {
            Box(
                modifier = modifier
                    .size(25.dp * scale)
                    .clip(CircleShape)
                    .background(
                        red,
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                CommonTextViewSize14(
                    modifier = modifier,
                    text = model.unread_count_restaurant.toString(),
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    color = white,
                    fontWeight = FontWeight(700),
                )
            }
        }
    }
}
