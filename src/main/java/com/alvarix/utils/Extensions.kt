/*
 * Top-level helpers for the app. They parse and format dates with SimpleDateFormat and java.time,
 * convert objects to and from JSON with Gson, and check location settings through Play services.
 * They also supply Compose modifiers for debounced clicks, shadows, shimmer, fading edges and
 * scrollbars. The functions do not call one another except along a few short chains: the location
 * helpers feed one into the next, debounceClickable wraps debounced, and the shimmer overloads
 * call the full shimmerBackground. State persists only where remember holds it, such as the last
 * click time in debounced and the selected tab in lazyListTabSyncs.
 */
package com.alvarix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import com.alvarix.model.SortFilterType
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.primaryColor
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listutils.getCenterItemIndex
import tabsync.TabSyncState
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

fun convertStringDateToDate(datestring: String?, format: String?): Date? {
    // A SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
    // over into the next year. parse(String) also stops at the first unmatched character, so any
    // text after a valid prefix is ignored.
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    try {
        // Only ParseException is caught. Unparseable text returns null.
        return sdf.parse(datestring)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Formats the current instant in UTC, whatever the device time zone is. The pattern uses
 * DateTimeFormatter letters, which differ slightly from SimpleDateFormat letters.
 */
fun getCurrentUTCTime(
    pattern: String = "yyyy-MM-dd HH:mm:ss",
): String =
    DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC).format(Instant.now())

/**
 * Formats the current time in the device's default zone and locale.
 */
fun currentDate(format: String): String = SimpleDateFormat(format).format(Date())

fun MyPreferences.currencySymbol(): String {
    // getSiteSetting() is read twice: once to check for null and once to read site_currency. When
    // no site setting exists, the pound sign is returned.
    return if (this.getSiteSetting() != null) {
        this.getSiteSetting()!!.site_currency.toNonNullString()
    } else {
        "£"
    }
}

/**
 * Returns a value that rises from 0 to 1 over 900 ms and then restarts. infiniteRepeatable
 * defaults to RepeatMode.Restart, and tween defaults to FastOutSlowIn easing.
 */
@Composable
fun Context.ProgressAnimateValue(): Float {
    val infiniteTransition = rememberInfiniteTransition("")

    val animateValue by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(900),
        ),
        label = ""
    )

    return animateValue
}

/**
 * Takes the first character of each space-separated word and upper-cases it. Repeated spaces
 * produce blank parts, which are dropped, so "hello  big world" gives "HBW" and an empty string
 * gives "".
 */
fun String.toInitials() = this.split(" ").filter { it.isNotBlank() }.map { it.first().uppercaseChar() }.joinToString(separator = "")

fun String.toFormattedDate(): String {
    // The receiver must be an ISO-8601 instant such as one ending in Z; otherwise Instant.parse
    // throws DateTimeParseException.
    val currentDate = LocalDate.now()
    val pastDate = Instant.parse(this).atZone(ZoneId.systemDefault()).toLocalDate()
    // Counts whole months only. The 20th of one month to the 10th of the next is 0, giving
    // "Recent". The 5th of one month to the 10th of the next is 1, giving "Last month". Anything
    // older is printed as yyyy-MM-dd.
    val monthDifference = ChronoUnit.MONTHS.between(pastDate, currentDate)
    return when (monthDifference) {
        0L -> "Recent"
        1L -> {
            "Last month"
        }
        else -> {
            pastDate.format(DateTimeFormatter.ISO_DATE)
        }
    }
}

/**
 * Uses Locale.US, so month and day names come out in English. The Long is accepted because
 * format(Object) takes any Number as epoch milliseconds.
 */
fun formatMiliWithCaps(time: Long, pattern: String?): String {
    return SimpleDateFormat(pattern, Locale.US).format(time)
}

inline fun <reified T> String?.fromJson(): T? {
    if (this.isNullOrEmpty()) {
        return null
    }
    val gson = Gson()
    // The anonymous TypeToken subclass captures the reified T, so generic targets such as
    // List<Item> keep their element type. Malformed JSON makes Gson throw instead of returning
    // null.
    return gson.fromJson(this, object : TypeToken<T>() {}.type)
}

fun Any.passAsArgument(): String {
    val gson = Gson()
    // Uri.encode also escapes "/", so the JSON stays inside a single path segment.
    val json = Uri.encode(gson.toJson(this))
    // The result is "/" followed by the URL-encoded JSON, so it can be appended to a route as
    // a path segment.
    return "/" + "$json"
}

/**
 * An empty string returns true, since all() holds when there are no characters. "1.5" passes, and
 * "1.2.3" fails at the second point because decimal is already 1.
 */
fun String.isNumber(): Boolean {
    val range1 = '0'..'9'
    var decimal = 0
    // digits only, with at most one decimal point
    return this.all { c ->
        if (c in range1) {
            true
        } else if (c == '.') {
            // The post-increment compares the old count, so only the first '.' sees 0 < 1.
            decimal++ < 1
        } else {
            false
        }
    }
}

/**
 * Rounds to two decimals in the default locale, so 3.14159f gives "3.14". Some locales use a comma
 * as the decimal separator.
 */
fun Float.format(): String = String.format("%.2f", this)

@Composable
fun getNonScaledSp(size: TextUnit) = (size.value / LocalDensity.current.fontScale).sp

/**
 * Same as formatMiliWithCaps, but uses the device locale for names.
 */
fun formatMili(time: Long, pattern: String?): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
}

fun File.encodeImageToBase64(): String {
    // Reads the whole file into memory before encoding. NO_WRAP keeps the Base64 output on one
    // line.
    val byteArray = readBytes()
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
}

@Composable
fun getMsp(value: Int): TextUnit {
    // Converts the looked-up dimen value into sp.
    return sspGet(value).sp
}

@SuppressLint("DiscouragedApi")
@Composable
fun sspGet(value: Int): Float {
    val con = LocalContext.current
    // Builds the resource name from the number and looks it up in the app package at runtime.
    // getIdentifier returns 0 when no such dimen exists, and dimensionResource cannot resolve id
    // 0.
    return dimensionResource(id = con.resources.getIdentifier("${value}_ssp", "dimen", con.packageName)).value
}

fun getLocationBuilder(): LocationSettingsRequest.Builder {
    val builder = LocationSettingsRequest.Builder()
    // Adds the single request from getLocationRequest to the settings check.
    getLocationRequest()?.let { locationRequest ->
        builder.addLocationRequest(locationRequest)
    }
    return builder
}

fun Context.getSettingsClient(): SettingsClient = LocationServices.getSettingsClient(this)
/**
 * Asks for updates every 10 000 ms, with updates no faster than every 5 000 ms, at high accuracy.
 */
fun getLocationRequest(): LocationRequest =
    LocationRequest.Builder((10 * 1000L)).apply {
        setMinUpdateIntervalMillis((5 * 1000L))
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }.build()

/**
 * Checks the device's location settings against getLocationRequest. The caller must attach
 * listeners to the returned Task, which fails when the current settings do not satisfy the
 * request.
 */
fun Context.getLocationTask(): Task<LocationSettingsResponse> =
    kotlin.run {
        val locationSettingsResponse = getSettingsClient().checkLocationSettings(
            getLocationBuilder().build(),
        )
        locationSettingsResponse
    }

fun getDeliveryDate(day: String?): String {
    // calendar is moved only inside the branch that is chosen, so each branch starts from now.
    val calendar = Calendar.getInstance()
    val dayAfterTomorrow = Calendar.getInstance()
    dayAfterTomorrow.add(Calendar.DATE, 2)
    // This string lets a caller pass the actual date two days ahead, in dd/MM/yyyy form, in place
    // of the words. The comparison is made after lower-casing, which leaves digits and slashes
    // unchanged.
    val dayAfterTomorrowDate = formatMili(dayAfterTomorrow.timeInMillis, "dd/MM/yyyy")
    // Every matching case returns yyyy-MM-dd. "tomorrow" adds 1 day, and both "day after tomorrow"
    // and the dd/MM/yyyy date add 2. A null or unknown value gives "".
    return when (day?.lowercase(Locale.getDefault())) {
        "today" -> formatMili(System.currentTimeMillis(), "yyyy-MM-dd")
        "tomorrow" -> {
            calendar.add(Calendar.DATE, 1)
            formatMili(calendar.timeInMillis, "yyyy-MM-dd")
        }
        "day after tomorrow" -> {
            calendar.add(Calendar.DATE, 2)
            formatMili(calendar.timeInMillis, "yyyy-MM-dd")
        }
        dayAfterTomorrowDate -> {
            calendar.add(Calendar.DATE, 2)
            formatMili(calendar.timeInMillis, "yyyy-MM-dd")
        }
        else -> ""
    }
}

fun formatTimestampZulu(timestamp: String?, pattern: String?): String? {
    if (timestamp == null) return null
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    val outputFormat = SimpleDateFormat(pattern, Locale.getDefault())
    var date: Date? = null
    try {
        // Cuts fractional seconds to three digits, so ".123456Z" becomes ".123Z". SSS would
        // otherwise read the whole digit run as a millisecond count.
        date = inputFormat.parse(timestamp.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
        return outputFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    // Returns null when parsing fails or when timestamp is null.
    return null
}

fun formatDate(
    dateInputString: String?,
    formatInput: String?,
    desireFormat: String,
): String? {
    // Both formatters use the default locale, so month and day names follow the device language.
    val formatterInput = SimpleDateFormat(formatInput, Locale.getDefault())
    val formatterDesired = SimpleDateFormat(desireFormat, Locale.getDefault())
    var date: String? = null
    try {
        val inputDate = formatterInput.parse(dateInputString)
        date = formatterDesired.format(inputDate)
        // The formatted text is parsed again so the day of month is read from the desired form.
        // That day picks the ordinal suffix for the four formats checked below.
        val desiredDate = formatterDesired.parse(date)
        // Each of the four special formats is rebuilt with an English ordinal suffix on an
        // unpadded day. Any other desireFormat falls through to the plain formatted string.
        if (desireFormat.equals("dd MMM yyyy", true)) {
            val c = Calendar.getInstance()
            c.time = desiredDate
            val day = c.get(Calendar.DATE)
            return when (day) {
                in 11..18 -> {
                    SimpleDateFormat("d'th' MMM yyyy").format(inputDate)
                }
                else -> {
                    // Outside 11 to 18 the last digit decides: 21 % 10 = 1 gives "21st", 22 gives
                    // "22nd", 23 gives "23rd", and 24 or 30 give "th".
                    when (day % 10) {
                        1 -> {
                            SimpleDateFormat("d'st' MMM yyyy").format(inputDate)
                        }
                        2 -> {
                            SimpleDateFormat("d'nd' MMM yyyy").format(inputDate)
                        }
                        3 -> {
                            SimpleDateFormat("d'rd' MMM yyyy").format(inputDate)
                        }
                        else -> {
                            SimpleDateFormat("d'th' MMM yyyy").format(inputDate)
                        }
                    }
                }
            }
        } else if (desireFormat.equals("EEE dd MMM", true)) {
            val c = Calendar.getInstance()
            c.time = desiredDate
            val day = c.get(Calendar.DATE)
            return when (day) {
                in 11..18 -> {
                    SimpleDateFormat("EEE d'th' MMM").format(inputDate)
                }
                else -> {
                    when (day % 10) {
                        1 -> {
                            SimpleDateFormat("EEE d'st' MMM").format(inputDate)
                        }
                        2 -> {
                            SimpleDateFormat("EEE d'nd' MMM").format(inputDate)
                        }
                        3 -> {
                            SimpleDateFormat("EEE d'rd' MMM").format(inputDate)
                        }
                        else -> {
                            SimpleDateFormat("EEE d'th' MMM").format(inputDate)
                        }
                    }
                }
            }
        } else if (desireFormat.equals("EEE dd MMM, yyyy", true)) {
            val c = Calendar.getInstance()
            c.time = desiredDate
            val day = c.get(Calendar.DATE)
            return when (day) {
                in 11..18 -> {
                    SimpleDateFormat("EEE d'th' MMM, yyyy").format(inputDate)
                }
                else -> {
                    when (day % 10) {
                        1 -> {
                            SimpleDateFormat("EEE d'st' MMM, yyyy").format(inputDate)
                        }
                        2 -> {
                            SimpleDateFormat("EEE d'nd' MMM, yyyy").format(inputDate)
                        }
                        3 -> {
                            SimpleDateFormat("EEE d'rd' MMM, yyyy").format(inputDate)
                        }
                        else -> {
                            SimpleDateFormat("EEE d'th' MMM, yyyy").format(inputDate)
                        }
                    }
                }
            }
        } else if (desireFormat.equals("EEE dd MMM 'at' hh:mm a", true)) {
            val c = Calendar.getInstance()
            c.time = desiredDate
            val day = c.get(Calendar.DATE)
            return when (day) {
                in 11..18 -> {
                    SimpleDateFormat("EEE d'th' MMM 'at' hh:mm a").format(inputDate)
                }
                else -> {
                    when (day % 10) {
                        1 -> {
                            SimpleDateFormat("EEE d'st' MMM 'at' hh:mm a").format(inputDate)
                        }
                        2 -> {
                            SimpleDateFormat("EEE d'nd' MMM 'at' hh:mm a").format(inputDate)
                        }
                        3 -> {
                            SimpleDateFormat("EEE d'rd' MMM 'at' hh:mm a").format(inputDate)
                        }
                        else -> {
                            SimpleDateFormat("EEE d'th' MMM 'at' hh:mm a").format(inputDate)
                        }
                    }
                }
            }

        }
        return date
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    // On a ParseException the result is null if the input failed to parse. If only the re-parse
    // failed, the already formatted string is returned.
    return date
}

fun formatDate(
    dateInputString: String?,
    formatInput: String?,
): String? {
    // The input must be yyyy-MM-dd; formatInput here names the output pattern. Unparseable input
    // returns null.
    val formatterInput = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val formatterDesired = SimpleDateFormat(formatInput, Locale.getDefault())
    try {
        return formatterDesired.format(formatterInput.parse(dateInputString))
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}

@Composable
fun getMdp(value: Int): Float {
    return sdpGet(value)
}

@SuppressLint("DiscouragedApi")
@Composable
fun sdpGet(value: Int): Float {
    val con = LocalContext.current
    // Same runtime lookup as sspGet, using the _sdp names; the value is returned in dp units as a
    // plain Float.
    return dimensionResource(id = con.resources.getIdentifier("${value}_sdp", "dimen", con.packageName)).value
}

@Composable
fun keyboardController() = LocalSoftwareKeyboardController.current

fun Context.showCustomToast(message: String) {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()

    // The toast is cancelled two seconds after it is shown. The coroutine runs on the main
    // dispatcher because Toast must be handled on the UI thread.
    CoroutineScope(Dispatchers.Main).launch {
        delay(2.seconds)
        toast.cancel()
    }
}

/**
 * Geocoder.getFromLocation blocks the calling thread while it resolves. Only the first match is
 * requested and returned, and null is returned when there is no match or on IOException.
 */
fun Context.getAddressByLocation(latitude: Double, longitude: Double): Address? {
    try {
        val geoCoder = Geocoder(this, Locale.getDefault())
        val list = geoCoder.getFromLocation(latitude, longitude, 1)
        if (list != null && list.size > 0) {
            return list[0]
        }
    } catch (e: IOException) {
        Log.e("tag", e.message!!)
    }
    return null
}

@Composable
fun Modifier.debounceClickable(
    debounceTime: Long = 1000L, // Custom debounce time in milliseconds
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier {
    // composed gives each use site its own remembered click time. Ripple and interaction tracking
    // are turned off through the null arguments.
    return this.composed {
        val debouncedClick = debounced(onClick, debounceTime)

        clickable(
            interactionSource = null,
            indication = null,
            enabled = enabled,
            onClick = { debouncedClick() },
        )
    }
}

@Composable
inline fun debounced(
    crossinline onClick: () -> Unit,
    debounceTime: Long = 1000L,
): () -> Unit {
    // Starts at 0, and uptimeMillis counts from boot, so the first click always passes.
    var lastTimeClicked by remember {
        mutableStateOf(0L)
    }

    return {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastTimeClicked > debounceTime) {
            onClick.invoke()
        }

        // The time is stored on every call, including suppressed ones, so a tap stream faster than
        // debounceTime stays blocked. With 1000 ms, taps at T, T+500 and T+1200 fire only at T,
        // because T+1200 is measured from T+500.
        lastTimeClicked = currentTime
    }
}

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // The remembered interaction source persists across recompositions. indication = null removes
    // the ripple.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick() },
    )
}

/**
 * Only the first cart_view entry is read; its restaurant supplies the name, logo and restaurant
 * fields.
 */
fun OrderDetail.toOrderHistory(): OrderHistory {

    val list1 = OrderHistory()
    list1.id = this.id
    // The restaurant name is stored in order_number.
    list1.order_number = this.cart_view?.get(0)?.restaurant?.restaurant_name.toNonNullString()
    // The logo is the first promotion's image URL, or "" when promotions is null or empty.
    list1.logoUrl =
        (
            if (this.cart_view?.get(0)?.restaurant?.promotions != null) {
                if (this.cart_view?.get(0)?.restaurant?.promotions!!.isNotEmpty()) {
                    this.cart_view?.get(0)?.restaurant?.promotions!![0].image_url.toNonNullString()
                } else {
                    ""
                }
            } else {
                ""
            }
            )
    list1.status = this.status.toNonNullString()
    // When order_type, through toNonNullString, is non-empty, "delivery" in any case gives
    // "Delivery Order <status>", and every other type gives "Pickup Order <status>". Otherwise the
    // status line is "".
    list1.orderStatus = if (this.order_type.toNonNullString() != "") {
        if (this.order_type.equals("delivery", true)) {
            "Delivery Order ${this.status}"
        } else if (this.order_type.equals("pickup", true)) {
            "Pickup Order ${this.status}"
        } else {
            "Pickup Order ${this.status}"
        }
    } else {
        ""
    }
    list1.isSelected = false
    list1.restaurant = this.cart_view?.get(0)?.restaurant
    return list1
}

private const val FIGMA_WIDTH = 390f

// base width for Android (360dp)
private const val ANDROID_BASE_WIDTH = 360f

@Composable
fun rememberScaleFactor(): Float {
    // Recomputed on each composition from the current configuration. A 411 dp wide screen gives
    // 411 / 360 ≈ 1.14.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val scaleFactor = screenWidthDp / ANDROID_BASE_WIDTH
    return scaleFactor
}

@Composable
fun rememberLazyListState(
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
): LazyListState {
    // The Saver writes the index and offset into saved instance state, so the position survives
    // configuration changes. The initial arguments are used only when nothing has been saved.
    return rememberSaveable(saver = LazyListState.Saver) {
        LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)
    }
}

fun Modifier.cssShadow(
    color: Color = Color.Black.copy(alpha = 0.05f),
    cornerRadius: Dp = 19.5.dp,
    blurRadius: Dp = 16.dp,
): Modifier {
    return this.then(
        Modifier.drawBehind {
            // Uses the platform canvas because BlurMaskFilter is an android.graphics Paint feature
            // with no Compose equivalent.
            val canvas = drawContext.canvas
            val paint = Paint()
            paint.color = color.toArgb()
            paint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            // The shadow fills the same bounds as the content, so only the blur that spreads past
            // the edges is seen around it.
            canvas.nativeCanvas.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                cornerRadius.toPx(),
                cornerRadius.toPx(),
                paint,
            )
        }
    )
}

fun Modifier.fadingEdge(brush: Brush): Modifier {
    // Offscreen compositing gives the content its own layer, so DstIn masks only this content and
    // not whatever lies beneath it.
    return this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // DstIn keeps the content in proportion to the brush's alpha. A vertical gradient from
            // Transparent to Black fades the top edge out.
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
}

/** The shimmer as the menu screens ask for it: in a given colour, or while their content is loading. */
fun Modifier.shimmerBackground(shape: Shape = RectangleShape, color: Color): Modifier =
    shimmerBackground(shape, shimmerColorEffect = color)

/**
 * Shows the shimmer in the default shape and colour only while isLoading is true.
 */
fun Modifier.shimmerBackground(isLoading: Boolean): Modifier = shimmerBackground(showShimmer = isLoading)

fun Modifier.shimmerBackground(
    shape: Shape = RectangleShape,
    showShimmer: Boolean = true,
    shimmerColorEffect: Color = creamFFF6EB,
): Modifier {
    return composed {
        // The two colours are the effect colour at 90% and 40% alpha, so the moving band
        // alternates between stronger and fainter tints of that colour.
        val shimmerColors = listOf(
            shimmerColorEffect.copy(alpha = 0.9f),
            shimmerColorEffect.copy(alpha = 0.4f),
        )

        val transition = rememberInfiniteTransition("")
        // Moves 0 to 400 px linearly over 1500 ms and then jumps back to 0. The transition is
        // created even when showShimmer is false, so the animation keeps running in both states.
        val translateAnimation by transition.animateFloat(
            initialValue = 0f, targetValue = 400f,
            animationSpec = infiniteRepeatable(
                tween(
                    durationMillis = 1500,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
            label = "",
        )
        // The gradient spans a 100 px diagonal from the animated point. At 200 it runs from
        // (200,200) to (300,300), and areas outside that span take the end colours.
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(x = translateAnimation, y = translateAnimation),
            end = Offset(x = translateAnimation + 100f, y = translateAnimation + 100f),
        )
        if (showShimmer) {
            then(background(brush, shape = shape))
        } else {
            this
        }
    }
}

@Composable
fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 8.dp,
): Modifier {
    // The bar fades in over 150 ms while the list scrolls and fades out over 500 ms once scrolling
    // stops.
    val target = if (state.isScrollInProgress) 1f else 0f
    val duration = if (state.isScrollInProgress) 150 else 500

    val alpha by animateFloatAsState(
        targetValue = target,
        animationSpec = tween(durationMillis = duration),
        label = "Scroll",
    )
    val color = primaryColor

    return drawWithContent {
        drawContent()

        // Draw scrollbar while scrolling or while the fade-out animation is still running
        if (state.isScrollInProgress || alpha > 0.0f) {
            // The view height is shared equally among all items. A 1000 px list with 50 items
            // gives 20 px per item.
            val elementHeight =
                size.height / state.layoutInfo.totalItemsCount
            // The offset is the item position plus a quarter of the pixel offset, using integer
            // division. With index 10 and offset 40, it is 10 × 20 + 10 = 210 px, and the thumb is
            // always 4 items tall (80 px).
            val scrollbarOffsetY =
                state.firstVisibleItemIndex * elementHeight + state.firstVisibleItemScrollOffset / 4
            val scrollbarHeight = (elementHeight * 4)
            drawRect(
                color = color,
                topLeft = Offset(
                    size.width - width.toPx(),
                    scrollbarOffsetY,
                ),
                size = Size(width.toPx(), scrollbarHeight),
                alpha = alpha,
            )
        }
    }
}

@Composable
fun Modifier.verticalScrollbar(
    state: ScrollState,
    width: Dp = 6.dp,
    color: Color = Color.LightGray,
): Modifier {
    // The bar appears at once when scrolling starts; when scrolling stops, it waits 700 ms and
    // then fades over 400 ms.
    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1f else 0f,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = if (state.isScrollInProgress) 0 else 700,
        ),
        label = "",
    )

    return then(
        Modifier.drawWithContent {
            drawContent()

            val viewHeight = state.viewportSize.toFloat()
            // The thumb's share of the viewport equals the viewport's share of the total content.
            // With a viewport of 800 and maxValue 1600, it is 800 / 2400 × 800 ≈ 266.7 px.
            val scrollBarHeight = viewHeight / (state.maxValue + viewHeight) * viewHeight
            // thumb is at least 10dp tall and never taller than the viewport
            val calculatedHeight = scrollBarHeight.coerceIn(10.dp.toPx()..viewHeight)
            // The thumb travels over the viewport minus its own height. At value 800 of 1600, the
            // offset is 0.5 × 533.3 ≈ 266.7 px.
            val scrollBarOffsetY =
                state.value.toFloat() / state.maxValue * (viewHeight - calculatedHeight)

            drawRoundRect(
                color = color,
                topLeft = Offset(this.size.width - width.toPx(), scrollBarOffsetY),
                size = Size(width.toPx(), calculatedHeight),
                cornerRadius = CornerRadius(width.toPx() / 2, width.toPx() / 2),
                alpha = alpha,
            )
        },
    )
}

@Composable
fun lazyListTabSyncs(
    syncedIndices: List<Int>,
    lazyListState: LazyListState = androidx.compose.foundation.lazy.rememberLazyListState(),
    selectedTabIndexInit: Int? = null,
    smoothScroll: Boolean,
): TabSyncState {

    // A starting tab must index into syncedIndices; otherwise IllegalArgumentException is thrown
    // before any state is created.
    if (selectedTabIndexInit != null) {
        if (selectedTabIndexInit >= syncedIndices.size) throw IllegalArgumentException("The tabs count is out of the bounds of the syncedIndices list provided. Either add an index to syncedIndices that corresponds to an item to your lazy list, or remove your excessive tab")
    }
    var selectedTabIndex by remember { mutableStateOf(selectedTabIndexInit ?: 0) }

    if (syncedIndices.isNotEmpty()) {
        // Keyed on the list state, so a new LazyListState restarts the collection. snapshotFlow
        // emits each time the layout info changes, that is, on every scroll or layout pass.
        LaunchedEffect(lazyListState) {
            snapshotFlow {
                lazyListState.layoutInfo
            }.collect {
                var centerItemIndex = lazyListState.getCenterItemIndex(false)

                // When getCenterItemIndex(false) reports -1, the first visible item is used
                // instead.
                if (centerItemIndex == -1) {
                    centerItemIndex = lazyListState.firstVisibleItemIndex
                }

                if (centerItemIndex != -1) {
                    // When getCenterItemIndex(true) returns the last synced index, that index is
                    // chosen, so the last tab can still be selected.
                    if (lazyListState.getCenterItemIndex(true) == syncedIndices.last()) centerItemIndex = syncedIndices.last()

                    // The tab changes only when the chosen item is one of the synced indices. With
                    // syncedIndices [0, 5, 12], item 5 selects tab 1, and item 7 leaves the tab
                    // unchanged.
                    if (syncedIndices.contains(centerItemIndex) && centerItemIndex != syncedIndices[selectedTabIndex]) {
                        selectedTabIndex = syncedIndices.indexOf(centerItemIndex)
                    }
                }
            }
        }
    }
    // The tab index is held in remembered state, so it survives recomposition and starts at
    // selectedTabIndexInit, or 0 when none is given.
    return TabSyncState(selectedTabIndex, lazyListState, rememberCoroutineScope(), syncedIndices, smoothScroll)
}

/**
 * The receiver is the first opening time. A range is written only when its two ends differ, and
 * two ranges are joined by ", ". "09:00".arrangeRestTime("14:00", "17:00", "22:00") gives
 * "09:00-14:00, 17:00-22:00". An empty first pair leaves "17:00-22:00", and two empty pairs give
 * "".
 */
fun String.arrangeRestTime(
    closeTime: String,
    openingTime2: String,
    closeTime2: String,
): String {

    val builder = StringBuilder()

    // building opening and closing time
    if (this != closeTime) {
        builder.append(this)
        builder.append("-")
        builder.append(closeTime)
    }

    if (openingTime2 != closeTime2) {
        if (builder.toString().isNotEmpty()) {
            builder.append(", ")
        }
        builder.append(openingTime2)
        builder.append("-")
        builder.append(closeTime2)
    }
    return builder.toString()
}

fun FilterHomeModel.isFilterApplied(): Boolean {
    // A filter counts as applied when any field differs from its default: sort NONE, rating 0,
    // maxDistanceIndex -1, no filter ids, or maxDistance 0.
    val isApplied = !(
        this.sortBy == SortFilterType.NONE &&
            this.rating == 0f &&
            this.maxDistanceIndex == -1 &&
            this.filterListId.isEmpty() && this.maxDistance == 0f
        )

    // Logs the result at error level on every call.
    Log.e("isAppliedisApplied", "isApplied $isApplied")

    return isApplied
}

/**
 * Joins the parts in order with no separator; calling it with no arguments returns "".
 */
fun stringAppender(vararg s: String): String {
    val builder = StringBuilder()
    for (part in s) {
        builder.append(part)
    }
    return builder.toString()
}
