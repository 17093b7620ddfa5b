/*
 * Renders the order-tracking screen. It fetches one order through TrackOrderViewModel and turns
 * its status text into a step index. It then shows a summary card, a timeline of steps, basket
 * rows and, for delivery orders, a map of the restaurant. TrackOrderScreen keeps its state in
 * remembered MutableState objects and passes them to child composables, so writes from
 * pull-to-refresh, a local broadcast or the view model's onOrderUpdated callback all land in the
 * same state. Fetch results are handled during composition while a fetch flag is set, and touches
 * on the map turn off the page's vertical scroll. Top-level helpers phrase a remaining time, check
 * whether an order is past due, open coordinates in a maps app and convert an OrderDetail into an
 * OrderHistory.
 */
package com.alvarix.ui.track_order

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.DashPathEffect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.HistoryCart
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import com.alvarix.model.Restaurant
import com.alvarix.pull_refresh.PullRefreshIndicator
import com.alvarix.pull_refresh.pullRefresh
import com.alvarix.pull_refresh.rememberPullRefreshState
import com.alvarix.ui.add_review.WriteReviewScreen
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.bitmapDescriptorFromVector
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.utils.convertStringDateToDate
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.currentDate
import com.alvarix.utils.format
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import resource.Status

/**
 * Shows the first cart item's restaurant on a 180 dp map with a pin, plus an overlay that shows
 * the distance and opens an external maps app. onMapTouch receives true while a finger is down or
 * moving on the map, and false on release or cancel. The opt-in is needed for
 * pointerInteropFilter.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MapItem(orderDetail: OrderDetail, scale: Float, onMapTouch: (Boolean) -> Unit) {
    val context = LocalContext.current
    // The initializer runs only once for the remembered state. The camera therefore starts at the
    // coordinates read on first composition, at zoom 15 with no tilt or bearing, and does not move
    // when orderDetail changes later.
    val cameraPositionState = rememberCameraPositionState {
        // The first cart_view item's restaurant supplies the coordinates. A missing item or
        // missing or unparsable coordinates become 0.0.
        val latitude = orderDetail.cart_view?.getOrNull(0)?.restaurant?.sourcelatitude?.toDoubleOrNull() ?: 0.0
        val longitude = orderDetail.cart_view?.getOrNull(0)?.restaurant?.sourcelongitude?.toDoubleOrNull() ?: 0.0
        position = CameraPosition(LatLng(latitude, longitude), 15f, 0f, 0f)
    }
    // Unlike the camera, the marker position is recomputed on every composition, with the same
    // first-item lookup and the same 0.0 fallback.
    val markerPosition = LatLng(
        orderDetail.cart_view?.getOrNull(0)?.restaurant?.sourcelatitude?.toDoubleOrNull() ?: 0.0,
        orderDetail.cart_view?.getOrNull(0)?.restaurant?.sourcelongitude?.toDoubleOrNull() ?: 0.0,
    )
    // Loaded once and kept across recompositions. The non-null assertion makes a null style throw
    // here rather than reach MapProperties.
    val mapStyle = remember { MapStyleOptions.loadRawResourceStyle(MyApp.context, R.raw.map_style) }!!

    Box(
        modifier = Modifier
            .padding(top = 18.dp * scale)
            .height(180.dp * scale)
            .fillMaxWidth()
    ) {
        GoogleMap(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(bottomStart = 10.dp * scale, bottomEnd = 10.dp * scale))
                .pointerInteropFilter { event ->
                    // Reports whether the map is being touched so the parent can stop scrolling
                    when (event.actionMasked) {
                        // Returning false on down and move leaves the event unconsumed, so the map
                        // still pans and zooms. At the same time the reported flag stops the page
                        // from scrolling.
                        MotionEvent.ACTION_DOWN -> {
                            onMapTouch(true)
                            false
                        }

                        MotionEvent.ACTION_MOVE -> {
                            onMapTouch(true)
                            false
                        }

                        // After the flag is cleared, which turns the parent's scroll back on,
                        // returning true consumes the up or cancel event.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            onMapTouch(false)
                            true
                        }

                        else -> false
                    }
                },
            cameraPositionState = cameraPositionState,
            properties = MapProperties(mapStyleOptions = mapStyle),
            uiSettings = MapUiSettings(
                compassEnabled = false,
                scrollGesturesEnabled = true,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = true,
            ),
        ) {
            Marker(
                state = MarkerState(position = markerPosition),
                icon = bitmapDescriptorFromVector(context, R.drawable.ic_location_pin)
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 14.dp * scale)
                .background(black.copy(alpha = 0.3f), CircleShape)
                .clickable {
                    // Coordinates are read again at tap time. When either one falls back to 0.0,
                    // openMap returns without launching anything.
                    val latitude =
                        orderDetail.cart_view?.getOrNull(0)?.restaurant?.sourcelatitude?.toDoubleOrNull() ?: 0.0
                    val longitude =
                        orderDetail.cart_view?.getOrNull(0)?.restaurant?.sourcelongitude?.toDoubleOrNull() ?: 0.0
                    openMap(context, LatLng(latitude, longitude))
                }
                .padding(horizontal = 10.dp * scale, vertical = 4.dp * scale),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The distance comes from the first cart item's restaurant and is placed in the text
            // as it is, with no conversion or rounding here.
            val distance = orderDetail.cart_view?.getOrNull(0)?.restaurant?.distance
            Text(
                text = "$distance miles",
                color = colorResource(R.color.white),
                fontSize = 12.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = montserratMediumFont,
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 7.dp * scale)
                    .size(5.dp * scale)
                    .background(white, CircleShape)
            )
            Text(
                text = "Open in maps",
                color = colorResource(R.color.white),
                fontSize = 12.sp * scale,
                fontWeight = FontWeight(500),
                fontFamily = montserratMediumFont,
            )
        }
    }
}

/**
 * Draws one basket row: a quantity badge, the menu name with an optional add-ons line, and the
 * line price. Tapping the part of the add-ons text tagged "more" opens KnowMoreVoucherDialog with
 * the full add-ons and menu name, and the dialog's dismiss callback clears the flag. The caller's
 * modifier is reused on the inner Box, Column and Texts, so anything it carries applies to each of
 * them.
 */
@Composable
fun OrderBasketItemNew(scale: Float, modifier: Modifier = Modifier, item: HistoryCart) {
    var moreText by remember { mutableStateOf("") }
    var showMoreDialog by remember { mutableStateOf(false) }

    if (showMoreDialog) {
        KnowMoreVoucherDialog(
            scale,
            modifier,
            item.subaddons_name.toNonNullString(),
            item.menu_name.toNonNullString()
        ) {
            showMoreDialog = false
        }
    }

    Row(
        modifier = modifier.padding(vertical = 7.dp * scale),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(5.dp * scale))
                .size(22.dp * scale, 24.dp * scale)
                .background(colorResource(R.color.grey_E1E1E1), RoundedCornerShape(5.dp * scale)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = item.quantity.toString(),
                fontSize = 14.sp * scale,
                lineHeight = 19.sp * scale,
                style = TextStyle(
                    color = colorResource(R.color.black),
                    fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
        }

        Column(
            modifier = modifier
                .weight(1f)
                .padding(horizontal = 19.dp * scale)
        ) {
            Text(
                text = item.menu_name.toNonNullString(),
                modifier = modifier,
                color = black,
                fontSize = 14.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
                lineHeight = 19.sp * scale,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The add-ons block appears only when the null-safe add-ons string is non-empty.
            if (item.subaddons_name.toNonNullString() != "") {
                CommonTextViewSize14(
                    modifier = modifier,
                    text = stringResource(R.string.addons),
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(700),
                    lineHeight = 21.sp * scale,
                )
                // TruncateMoreText receives the full add-ons string and a limit of 45. The click
                // handler below expects its result to carry a "more" string annotation at the
                // tappable spot.
                val annotatedText = TruncateMoreText(item.subaddons_name.toNonNullString(), 45)
                ClickableText(
                    text = annotatedText,
                    modifier = modifier,
                    style = TextStyle(
                        color = grey,
                        fontSize = 12.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Start,
                    ),
                    maxLines = 2,
                    onClick = { offset ->
                        // Opens the full add-ons text when the "more" tag is tapped
                        if (annotatedText.getStringAnnotations("more", offset, offset).firstOrNull() != null) {
                            moreText = item.subaddons_name.toNonNullString()
                            showMoreDialog = true
                        }
                    },
                )
            }
        }

        // A price of exactly 0f shows "Free". Any other value is the stored currency symbol
        // followed by whatever format() returns for the price.
        Text(
            text = if (item.total_price == 0f) "Free"
            else MyApp.ourInstance.myPreferences.currencySymbol() + item.total_price.format(),
            modifier = modifier.align(Alignment.Top),
            fontSize = 14.sp * scale,
            fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Medium)),
            lineHeight = 19.sp * scale,
        )
    }
}

/**
 * Variant basket row. The name and the quantity/price pair share the width 60/40, the add-ons
 * appear below at half opacity, and the "more" dialog works the same way as in OrderBasketItemNew.
 */
@Composable
fun OrderBasketItems(scale: Float, item: HistoryCart, modifier: Modifier = Modifier) {
    var moreText by remember { mutableStateOf("") }
    var showMoreDialog by remember { mutableStateOf(false) }

    if (showMoreDialog) {
        KnowMoreVoucherDialog(
            scale,
            modifier,
            item.subaddons_name.toNonNullString(),
            item.menu_name.toNonNullString()
        ) {
            showMoreDialog = false
        }
    }

    Column(modifier = modifier.padding(vertical = 4.dp * scale)) {
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
            Row(modifier = modifier.weight(0.6f)) {
                Text(
                    text = item.menu_name.toNonNullString(),
                    modifier = modifier,
                    color = mateBlack,
                    fontSize = 16.sp * scale,
                    fontFamily = gilroySemiFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            Row(
                modifier = modifier
                    .weight(0.4f)
                    .padding(start = 6.dp * scale),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Quantities below 10 get a leading zero, so 3 shows "03" and 12 shows "12".
                CommonTextViewSize16(
                    text = if (item.quantity < 10) "0" + item.quantity else item.quantity.toString(),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600),
                    color = black,
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Start,
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 6.dp * scale),
                    text = if (item.total_price == 0f) "Free"
                    else MyApp.ourInstance.myPreferences.currencySymbol() + item.total_price.format(),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600),
                    fontFamily = gilroyNormalFont,
                )
            }
        }

        if (item.subaddons_name.toNonNullString() != "") {
            CommonTextViewSize14(
                modifier = modifier.padding(top = 6.dp * scale),
                text = stringResource(R.string.addons),
                fontSize = 12.sp * scale,
                fontWeight = FontWeight(700),
                lineHeight = 21.sp * scale,
            )
            val annotatedText = TruncateMoreText(item.subaddons_name.toNonNullString(), 45)
            ClickableText(
                text = annotatedText,
                modifier = modifier
                    .alpha(0.5f)
                    .padding(top = 6.dp * scale, end = 60.dp * scale),
                style = TextStyle(
                    color = grey,
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Start,
                ),
                maxLines = 2,
                onClick = { offset ->
                    // Opens the full add-ons text when the "more" tag is tapped
                    if (annotatedText.getStringAnnotations("more", offset, offset).firstOrNull() != null) {
                        moreText = item.subaddons_name.toNonNullString()
                        showMoreDialog = true
                    }
                },
            )
        }
    }
}

/**
 * Draws one timeline step: a status circle with a dotted connector, an icon from statusIcons, and
 * a title with a description. Every step whose index is at most currentIndex counts as reached.
 * Both statusIcons and the description list are indexed by index with no bounds check, so index
 * must be valid for both.
 */
@Composable
fun TimelineItem(
    scale: Float,
    indicatorItems: String,
    currentIndex: Int,
    index: Int,
    isLast: Boolean,
    statusIcons: List<Int>,
    isDelivery: Boolean = false,
) {
    val lineColor = if (index <= currentIndex) Color(0xA1FC353A) else grey
    val connectorColor = if (index >= currentIndex && !isLast) grey else Color(0xA1FC353A)
    val circleColor = if (index <= currentIndex) primaryColor else tranparent
    val titleColor = if (index <= currentIndex) mateBlack else grey

    // Three shared texts. A third-step text is inserted at position 2 below, which gives four
    // descriptions in an order that depends on isDelivery.
    val statusDescriptions = listOf(
        "Please wait for the restaurant to confirm & accept your order.",
        "Your order has been accepted and is now being prepared.",
        "Your order has been delivered, enjoy your food and don\u2019t forget to leave a review!",
    )
    val descriptions: MutableList<String>
    // For delivery the list becomes received, preparing, left the restaurant, delivered. For
    // pickup it becomes received, preparing, collected, and the delivered text moves to index 3.
    if (isDelivery) {
        descriptions = statusDescriptions.toMutableList()
        descriptions.add(2, "Your order has been packed & has left the restaurant.")
    } else {
        descriptions = statusDescriptions.toMutableList()
        descriptions.add(
            2,
            "Your order has been collected, enjoy your food and don\u2019t forget to leave a review!"
        )
    }

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A reached step gets a primary border, a primary fill and a white tick. A later step
            // gets a light grey border over a transparent fill.
            val borderColor = if (index <= currentIndex) {
                primaryColor
            } else {
                colorResource(R.color.grey_D9D9D9)
            }
            Box(
                modifier = Modifier
                    .padding(vertical = 5.dp * scale)
                    .size(18.dp * scale)
                    .clip(CircleShape)
                    .border(1.dp * scale, borderColor, CircleShape)
                    .background(circleColor)
            ) {
                if (index <= currentIndex) {
                    Icon(
                        painter = painterResource(R.drawable.icon_tick),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp * scale)
                            .align(Alignment.Center),
                        tint = white,
                    )
                }
            }
            DashPathEffect(floatArrayOf(10f, 10f), 0f)
            // The last step has no connector. Every other step draws eight 4 dp dots, which are
            // primary only when index <= currentIndex - 1, that is, when the next step is reached
            // too. With currentIndex 2, the dots under steps 0 and 1 are primary and those under
            // step 2 are grey.
            if (!isLast) {
                repeat(8) {
                    val dotColor = if (index <= currentIndex - 1) {
                        primaryColor
                    } else {
                        colorResource(R.color.grey_D9D9D9)
                    }
                    Box(
                        modifier = Modifier
                            .padding(vertical = 3.dp * scale)
                            .background(dotColor, CircleShape)
                            .size(4.dp * scale)
                    )
                }
            }
        }

        AsyncImage(
            model = statusIcons[index],
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 11.dp * scale)
                .size(30.dp * scale),
        )

        Column {
            Text(
                text = indicatorItems,
                color = mateBlack,
                fontSize = 16.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold)),
                textAlign = TextAlign.Start,
                lineHeight = 19.sp * scale,
            )
            Text(
                text = descriptions[index],
                modifier = Modifier,
                color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                fontSize = 12.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_medium_font, FontWeight.Normal)),
                letterSpacing = 0.sp * scale,
                textAlign = TextAlign.Start,
                lineHeight = 19.sp * scale,
            )
        }
    }
}

/**
 * Screen that tracks one order given by orderId. It starts a fetch on first composition, on
 * pull-to-refresh, and on each local "pushNotification" broadcast whose "refresh" extra is true.
 * Each fetch sets fetchOrderDetails, and while that flag is set the status handling further down
 * reads the view model's trackOrder during composition.
 */
@Composable
fun TrackOrderScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    model: TrackOrderViewModel = hiltViewModel(),
    orderId: String = "",
) {
    val context = LocalContext.current
    var fetchOrderDetails by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(true) }
    // Several states exist both as MutableState objects and as delegated local vars. The vars are
    // read here, and the objects themselves go to child composables so they read and write the
    // same values.
    val showReviewScreen = remember { mutableStateOf(false) }
    var showReview by showReviewScreen
    var isRefreshing by remember { mutableStateOf(false) }
    var showCallDialog by remember { mutableStateOf(false) }
    // Step titles for the timeline. updateOrderUI refills them from deliveryStatus or
    // pickupStatus, and they stay empty until the first update.
    val timeLineIndicatorList = remember { mutableStateListOf<String>() }
    val orderDetailState = remember { mutableStateOf(OrderDetail()) }
    var orderDetail by orderDetailState
    val preparationTimeState = remember { mutableStateOf("") }
    var preparationTime by preparationTimeState
    val isShowCartItem = remember { mutableStateOf(false) }

    // Image loader able to play animated GIFs
    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    val myPreferences = MyApp.ourInstance.myPreferences
    val currency = myPreferences.currencySymbol()
    // Painter for the first cart item's restaurant image. It follows orderDetail, so it picks up
    // the image URL once a fetched detail is stored.
    val restaurantImagePainter =
        rememberAsyncImagePainter(orderDetail.cart_view?.getOrNull(0)?.restaurant?.image_url)
    val currentStatusState = remember { mutableIntStateOf(0) }
    var currentStatus by currentStatusState
    val mapStyle = remember { MapStyleOptions.loadRawResourceStyle(MyApp.context, R.raw.map_style) }!!
    // Set from the broadcast receiver, then cleared by the block below after that block starts a
    // fetch.
    val refreshOrder = remember { mutableStateOf(false) }
    // True while a finger is on the map. It turns off the page's vertical scroll so that drags
    // move the map and not the page.
    val isMapTouchedState = remember { mutableStateOf(false) }
    var isMapTouched by isMapTouchedState

    val deliveryStatus = arrayOf("Order Received", "Preparing Order", "On the way", "Delivered")
    val pickupStatus = arrayOf("Order Received", "Preparing Order", "Collected")

    // Pulling starts a fetch and sets the flag so the result is handled below. isRefreshing drives
    // the indicator and goes back to false once an ERROR or SUCCESS is handled.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        model.callTrackOrder(orderId)
        fetchOrderDetails = true
    })
    val trackOrder by model.trackOrder.observeAsState()

    // Remembered so the same receiver instance is both registered and later unregistered.
    val broadcastReceiver = remember {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A push about the order asks for a refresh; the fetch below then runs once.
                if (intent?.getBooleanExtra("refresh", false) == true) {
                    refreshOrder.value = true
                }
            }
        }
    }

    // Keyed on context. If the context changes, the receiver is unregistered from the old one and
    // registered with the new one, and leaving composition unregisters it.
    DisposableEffect(context) {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(broadcastReceiver, IntentFilter("pushNotification"))
        onDispose {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
        }
    }

    // Clears the view model's callback when the screen leaves composition, so later order updates
    // stop writing into this screen's state.
    DisposableEffect(Unit) {
        onDispose {
            model.onOrderUpdated = null
        }
    }

    // Runs during composition after the receiver sets the flag. Clearing the flag right away means
    // one broadcast leads to one fetch.
    if (refreshOrder.value) {
        model.callTrackOrder(orderId)
        fetchOrderDetails = true
        refreshOrder.value = false
    }

    // Applies an order to the derived state (preparation time, timeline titles and status index)
    // without storing the order itself. An order_type other than delivery or pickup leaves the
    // timeline as it was, and a status not listed leaves currentStatus as it was. Every comparison
    // ignores case.
    fun updateOrderUI(updatedOrder: OrderDetail) {
        // When this order is the one saved as the last order in preferences, the saved order
        // restaurant is deleted. A blank saved id never matches.
        if (myPreferences.lastOrderId.toNonNullString() != "" && orderId == myPreferences.lastOrderId) {
            myPreferences.deleteOrderRestaurant()
        }
        // A non-empty preparation time becomes a remaining-time phrase. A null or empty one
        // becomes an empty string.
        preparationTime = if (updatedOrder.preparation.toNonNullString() != "") {
            calculateDeliveryTime(updatedOrder.preparation)
        } else {
            ""
        }
        if (updatedOrder.order_type.equals("delivery", true)) {
            timeLineIndicatorList.clear()
            timeLineIndicatorList.addAll(deliveryStatus)
        } else if (updatedOrder.order_type.equals("pickup", true)) {
            timeLineIndicatorList.clear()
            timeLineIndicatorList.addAll(pickupStatus)
        }
        // Example: a delivery order with status "Driver Accepted" gives 2, and with "DELIVERED"
        // gives 5. Index 5 is past the last delivery step (3), so a TimelineItem given 5 as
        // currentIndex marks all four steps reached. For pickup, delivered gives 3 and collected
        // gives 4, both past pickup's last step (2).
        if (updatedOrder.status.equals("pending", true)) {
            currentStatus = 0
        } else if (updatedOrder.status.equals("accepted", true)) {
            currentStatus = 1
        } else if (updatedOrder.status.equals("waiting", true) ||
            updatedOrder.status.equals("driver accepted", true)
        ) {
            currentStatus = 2
        } else if (updatedOrder.status.equals("delivered", true)) {
            currentStatus = if (updatedOrder.order_type.equals("delivery", true)) 5 else 3
        } else if (updatedOrder.status.equals("collected", true)) {
            currentStatus = 4
        } else if (updatedOrder.status.equals("Failed", true)) {
            currentStatus = 6
        }
    }

    // Runs once on entering composition: it starts the first fetch and installs onOrderUpdated.
    // The callback keeps the updateOrderUI from this first composition. It still works later
    // because the values it writes live in remembered state objects, though it never replaces
    // orderDetail itself.
    LaunchedEffect(Unit) {
        model.callTrackOrder(orderId)
        fetchOrderDetails = true
        model.onOrderUpdated = { updatedOrder ->
            updateOrderUI(updatedOrder)
            Log.d("TrackOrder", "Calling update onOrderUpdated")
        }
    }

    // Evaluated on each composition while the flag is set, using whatever trackOrder holds at that
    // moment. A null value or an unlisted status leaves the flag set, so handling waits for a
    // later emission.
    if (fetchOrderDetails) {
        when (trackOrder?.status) {
            Status.ERROR -> {
                fetchOrderDetails = false
                isRefreshing = false
                isLoading = false
            }

            // A successful result also calls fetchRestaurantDetailApi with the order's restaurant
            // id, customer id and source coordinates as strings. The detail is stored before
            // updateOrderUI derives the step state from it. A SUCCESS with null data still ends
            // loading and clears the flag.
            Status.SUCCESS -> {
                val detail = trackOrder?.data
                if (detail != null) {
                    model.fetchRestaurantDetailApi(
                        detail.restaurant_id.toString(),
                        detail.customer_id.toString(),
                        detail.source_latitude.toString(),
                        detail.source_longitude.toString()
                    )
                    orderDetail = detail
                    updateOrderUI(detail)
                    Log.d("TrackOrder", "Calling update order ui")
                }
                fetchOrderDetails = false
                isLoading = false
                isRefreshing = false
            }

            // LOADING only shows the refresh indicator. The flag stays set so the final result is
            // still handled.
            Status.LOADING -> {
                isRefreshing = true
            }

            else -> {}
        }
    }

    // The review screen needs a non-null navController, and its close callback clears the flag.
    if (showReview) {
        WriteReviewScreen(navController = navController!!, orderDetail = orderDetail) {
            showReview = false
        }
    }

    WithDesignScale { scaleFactor ->
        val isDelivery = orderDetail.order_type.equals("delivery", true)

        Box(
            modifier = modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // The spinner covers only the first load, because isLoading is never set back to true.
            // Later refreshes keep the content visible and use the pull indicator.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = primaryColor
                )
            } else {
                // Vertical scroll is off while the map reports a touch. The summary card and
                // timeline builders return functions that are invoked with this Column's scope,
                // and the map is added only for delivery orders.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState(), enabled = !isMapTouched)
                        .padding(horizontal = 16.dp * scaleFactor),
                    verticalArrangement = Arrangement.spacedBy(12.dp * scaleFactor)
                ) {
                    HeaderViewWithCenterTitleAndBack(scaleFactor, title = "Track Order", textAlign = TextAlign.Start, onBackClick = { navController?.popBackStack() })
                    CommonBox(scaleFactor, padding = PaddingValues()) {
                        OrderSummaryCardLambda(Modifier, scaleFactor, navController, restaurantImagePainter, orderDetailState, currency, isShowCartItem)(this)
                    }

                    TrackOrderItemContent(
                        scaleFactor, Modifier, navController, currentStatusState, imageLoader, orderDetailState, showReviewScreen,
                        preparationTimeState, restaurantImagePainter, currency, isShowCartItem, isMapTouchedState, timeLineIndicatorList
                    )(this)

                    if (isDelivery) {
                        MapItem(orderDetail, scaleFactor) { isMapTouched = it }
                    }
                }
            }

            PullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Parses deliveryTime as a 12-hour time, places it on today's date, and phrases the time left
 * until then. That time is counted in whole minutes, with any leftover fraction dropped.
 */
fun calculateDeliveryTime(deliveryTime: String?): String {
    val dateFormat: DateFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
    val currentTime = Calendar.getInstance().time

    // Null input skips parsing and uses the current time, so the difference is zero. Text that
    // does not match "hh:mm aa" makes parse throw a ParseException, which nothing here catches.
    val targetTime = deliveryTime?.let { dateFormat.parse(it) }?.let { parsed ->
        // The parsed value only carries a time of day, so it is placed on today's date.
        val parsedCalendar = Calendar.getInstance().apply { time = parsed }
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, parsedCalendar.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, parsedCalendar.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    } ?: currentTime
    val diffInMillis = targetTime.time - currentTime.time
    // Minutes are the whole-minute total modulo 60 and hours the whole-hour total modulo 24. With
    // now at 14:00:30, "03:45 PM" is 104.5 minutes away, which gives 1 hour and 44 minutes; "05:30
    // PM" gives 3 hours; "02:20 PM" gives 0 hours and 19 minutes.
    val diffInMinutes = (diffInMillis / (1000 * 60)) % 60
    val diffInHours = (diffInMillis / (1000 * 60 * 60)) % 24

    // So the examples above return "1 hour and 44 minutes", "3 hours" and "19 minutes". A
    // difference of one minute or less, or a past time (negative values), returns the input
    // unchanged, and null returns "N/A".
    return if (diffInHours > 1) {
        "$diffInHours hours"
    } else if (diffInHours == 1L) {
        "$diffInHours hour and $diffInMinutes minutes"
    } else if (diffInMinutes > 1) {
        "$diffInMinutes minutes"
    } else {
        deliveryTime ?: "N/A"
    }
}

/**
 * Reports whether the order's scheduled moment is strictly before now. Any exception, including a
 * parse failure, is printed and gives false.
 */
fun isOrderRunningLate(orderDate: String?, orderTime: String?): Boolean {
    return try {
        // A date with no time counts as not late. The date-only pattern below, "yyyy-MM-dd " with
        // a trailing space, is therefore used only when both parts are empty, and parsing the
        // empty string throws, which ends in false.
        if (orderTime.toNonNullString() == "" && orderDate.toNonNullString() != "") {
            return false
        }
        // Combine orderDate and orderTime into a single string
        val combinedDateTime = if (orderTime.toNonNullString() != "") {
            orderDate.toNonNullString() + " " + orderTime
        } else {
            orderDate.toNonNullString()
        }
        // Define date format
        val pattern = if (orderTime.toNonNullString() == "") "yyyy-MM-dd " else "yyyy-MM-dd hh:mm a"
        val orderDateTime: Date? = SimpleDateFormat(pattern, Locale.getDefault()).parse(combinedDateTime)
        // Get the current date/time
        val currentDateString = currentDate(pattern)
        if (orderDateTime != null) {
            orderDateTime.before(convertStringDateToDate(currentDateString, pattern))
        } else {
            false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Opens the coordinates in the Google Maps app, or else in any app that handles geo URIs. If
 * either coordinate is exactly 0.0, it returns without launching anything, which covers the 0.0
 * fallbacks used by MapItem.
 */
fun openMap(context: Context, latLng: LatLng) {
    if (latLng.latitude == 0.0 || latLng.longitude == 0.0)
        return

    // The coordinates are repeated as the q query so a pin is placed on them. For example,
    // 10.0,20.0 becomes geo:10.0,20.0?q=10.0,20.0.
    val gmmIntentUri = Uri.parse("geo:${latLng.latitude},${latLng.longitude}?q=${latLng.latitude},${latLng.longitude}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")
    try {
        context.startActivity(mapIntent)
    } catch (e: ActivityNotFoundException) {
        // The retry builds a new intent with the same URI and no package, so the system chooses
        // any matching app. If there is none, the exception is only printed.
        val webIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        try {
            context.startActivity(webIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}

/**
 * Builds an OrderHistory from an order detail with id, order_number, created and cart_view, plus a
 * Restaurant that holds only restaurant_id. Every other field keeps the defaults of the
 * no-argument constructors.
 */
fun OrderDetail.toOrderHistory(): OrderHistory {
    val orderHistory = OrderHistory()
    val restaurant = Restaurant()
    restaurant.id = restaurant_id
    orderHistory.id = id
    orderHistory.restaurant = restaurant
    orderHistory.order_number = order_number
    orderHistory.created = created
    orderHistory.cart_view = cart_view
    return orderHistory
}
