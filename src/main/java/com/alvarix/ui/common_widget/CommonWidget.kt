/*
 * Shared helpers and composables used across the app's screens. Many composables take a scale
 * factor and multiply every dp and sp by it, so one value resizes a whole widget. The plain
 * functions cover null-to-empty strings, email checks, two-decimal formatting, truncation, a map
 * marker bitmap, card icons and fixed option lists. The headers, the chat bar and the step row
 * draw their round buttons through the private HeaderIcon. The text fields share
 * transparentFieldColors, so only the borders they draw themselves are visible.
 */
package com.alvarix.ui.common_widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Patterns
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.AppTutorialModel
import com.alvarix.model.CartCharges
import com.alvarix.model.Category
import com.alvarix.model.Filter
import com.alvarix.model.TipModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.btnBgColor
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.outline_grey
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Null becomes the empty string; any other string comes back unchanged.
 */
fun String?.toNonNullString(): String = this ?: ""

fun isEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** Two decimals, e.g. 13.5 gives "13.50". */
fun format(number: Number?): String = String.format("%.2f", number?.toDouble() ?: 0.0)

/** Cuts [text] after [maxLength] characters and adds "...". */
fun TruncateText(text: String, maxLength: Int): String =
    if (text.length > maxLength) text.take(maxLength) + "..." else text

/**
 * Cuts [text] after [maxLength] characters and adds a "more" link, tagged "more" so a ClickableText
 * can open the full text.
 */
fun TruncateMoreText(text: String, maxLength: Int): AnnotatedString = buildAnnotatedString {
    // Text that fits is kept whole; e.g. 10 characters with maxLength 10 get no link.
    if (text.length <= maxLength) {
        append(text)
    } else {
        // E.g. "Hello world" with maxLength 5 becomes "Hello... more".
        append(text.take(maxLength))
        append("... ")
        // The annotation is pushed after "... ", so only the word "more" carries the tag.
        pushStringAnnotation(tag = "more", annotation = "more")
        // Semi-bold and underlined, so the link stands out from the truncated text.
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline)) {
            append("more")
        }
        // Closes the tagged range. It already ends at the end of the text, so pop only balances
        // the push.
        pop()
    }
}

/** Shows each typed character as an asterisk. */
fun asteriskVisualTransformation(): VisualTransformation = VisualTransformation { text ->
    TransformedText(AnnotatedString("*".repeat(text.text.length)), AsteriskOffsetMapping())
}

/**
 * Turns a drawable resource into a map marker image. Returns null when the resource gives no
 * drawable.
 */
fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
    // A drawable's bounds start empty, so without this call it would draw nothing into the bitmap.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // Width and height must be positive. createBitmap throws for a drawable that reports no
    // intrinsic size (-1). ARGB_8888 keeps transparent pixels.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    // The Canvas writes straight into the bitmap, so drawing fills the pixels fromBitmap then
    // reads.
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Lowercasing first lets "Visa" and "VISA" match too. Any other brand, "amex" included, gets the
 * generic payment icon.
 */
fun getCardIcon(brand: String): Int = when (brand.lowercase()) {
    "visa" -> R.drawable.ic_visa
    "mastercard" -> R.drawable.ic_mastercard
    "american express" -> R.drawable.ic_american_express
    else -> R.drawable.ic_payment
}

/** The basket's tip chips; the last one, "Other", opens the amount editor. */
fun getTip(): List<TipModel> = listOf(
    TipModel("No Tip", 0f),
    TipModel("£ 1", 1f),
    TipModel("£ 2", 2f),
    TipModel("£ 3", 3f),
    TipModel("Other", 0f)
)

/**
 * Rows of the basket's charge summary, in list order: subtotal, service fee, tip.
 */
fun getCartCharges(): List<CartCharges> = listOf(
    CartCharges("Subtotal"),
    CartCharges("Service Fee"),
    CartCharges("Tip")
)

/**
 * Four tutorial pages, each with an image, a title and a subtitle, in display order.
 */
fun getTutorialList(): List<AppTutorialModel> = listOf(
    AppTutorialModel(R.drawable.app_tutorial_1, "Browse restaurants", "Find the food you love near you"),
    AppTutorialModel(R.drawable.app_tutorial_2, "Order online", "Delivery or collection, your choice"),
    AppTutorialModel(R.drawable.app_tutorial_3, "Book a table", "Reserve a table in a few taps"),
    AppTutorialModel(R.drawable.app_tutorial_4, "Dine in", "Scan your table and order from your seat")
)

/**
 * Notification filter tabs with ids 0 to 3; "All" has id 0.
 */
fun getNotificationFilter(): List<Category> = listOf(
    Category(0, "All"),
    Category(1, "Order"),
    Category(2, "Booking"),
    Category(3, "Offer")
)

/**
 * Always an empty list.
 */
fun getPostCodeList(): List<String> = emptyList()

/**
 * Two filter tabs with ids 0 and 1.
 */
fun getFilters(): List<Filter> = listOf(
    Filter("Restaurants", 0),
    Filter("Cuisines", 1)
)

/** Shows or hides the system bars of the activity hosting this composition. */
@Composable
fun requestFullScreen(isFullScreen: Boolean) {
    val view = LocalView.current
    // Returns early, changing nothing, when the view's context is not itself an Activity, e.g.
    // when it is a ContextWrapper.
    val window = (view.context as? Activity)?.window ?: return
    // SideEffect runs after every successful composition, so the bars follow the latest
    // isFullScreen value.
    SideEffect {
        // WindowCompat's controller handles the API-level differences in hiding bars.
        val controller = WindowCompat.getInsetsController(window, view)
        if (isFullScreen) {
            // systemBars covers both the status bar and the navigation bar.
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

@Composable
fun MarginVertical(margin: Int, scale: Float) {
    // margin is in dp before scaling; e.g. 24 at scale 1.2 gives 28.8dp.
    Spacer(modifier = Modifier.height((margin * scale).dp))
}

@Composable
fun MarginHorizontal(margin: Int, scale: Float) {
    // Same rule as MarginVertical, applied to width.
    Spacer(modifier = Modifier.width((margin * scale).dp))
}

@Composable
@JvmName("CommonTextViewSize16_uDaE0_U")
fun CommonTextViewSize16(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = mateBlack,
    fontFamily: FontFamily = gilroyNormalFont,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    // No overflow or lineHeight options here. With the default maxLines of Int.MAX_VALUE, long
    // text simply wraps.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

/**
 * The fullest text wrapper, adding line height, overflow, letter spacing and minimum lines. The
 * default Clip overflow cuts text past maxLines without an ellipsis.
 */
@Composable
fun CommonTextViewSize14(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = mateBlack,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    fontFamily: FontFamily = gilroyNormalFont,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    minLines: Int = 1
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines
    )
}

@Composable
fun CommonTextViewSize24(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 24.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    color: Color = mateBlack,
    textAlign: TextAlign = TextAlign.Start,
    fontFamily: FontFamily = gilroySemiFont,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    // A 24sp semi-bold heading by default; callers pass a scaled size when they need one.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

/** Label above a form field. */
@Composable
fun CommonTextViewForHeader(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    color: Color = mateBlack,
    fontFamily: FontFamily = gilroyMediumBoldFont
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily
    )
}

@Composable
fun ErrorTextView(scale: Float, text: String, modifier: Modifier = Modifier) {
    // Indented 10*scale dp and dropped 4*scale dp, so it sits under the field it describes.
    Text(
        text = text,
        modifier = modifier.padding(start = (10 * scale).dp, top = (4 * scale).dp),
        color = red,
        fontSize = 12.sp * scale,
        fontFamily = gilroyNormalFont
    )
}

/** Two texts in one line, each in its own colour and font, e.g. "£" and " 10 min.". */
@Composable
fun MultiStyleText(
    modifier: Modifier = Modifier,
    text1: String,
    color1: Color,
    text2: String,
    color2: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily1: FontFamily = gilroySemiFont,
    fontFamily2: FontFamily = gilroyNormalFont
) {
    // Font size and weight are set on Text, so both spans share them; each span sets only its own
    // colour and family.
    Text(
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = fontWeight,
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = color1, fontFamily = fontFamily1)) { append(text1) }
            withStyle(SpanStyle(color = color2, fontFamily = fontFamily2)) { append(text2) }
        }
    )
}

/** [text1] semi-bold at [fontSemi], then [text2] in the normal font at [fontNormal], centred. */
@Composable
fun MultiWeightStyleText(
    text1: String,
    text2: String,
    fontSemi: TextUnit,
    fontNormal: TextUnit,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        textAlign = TextAlign.Center,
        color = mateBlack,
        text = buildAnnotatedString {
            // A size set on a span overrides the Text's default size, so the two parts can differ
            // in size.
            withStyle(SpanStyle(fontSize = fontSemi, fontFamily = gilroySemiFont, fontWeight = FontWeight.SemiBold)) {
                append(text1)
            }
            // The newline puts text2 on its own line under text1.
            append("\n")
            withStyle(SpanStyle(fontSize = fontNormal, fontFamily = gilroyNormalFont)) { append(text2) }
        }
    )
}

@Composable
@JvmName("AppThemeButton_bNc5mXg")
fun AppThemeButton(
    scale: Float,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(40.dp * scale),
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp * scale, vertical = 10.dp * scale),
    color: Color = primaryColor,
    textColor: Color = white,
    fontSize: TextUnit = 14.sp * scale,
    isLoading: Boolean = false,
    fontFamily: FontFamily = gilroySemiFont,
    fontWeight: FontWeight = FontWeight.SemiBold,
    enabled: Boolean = true
) {
    // Taps are dropped while isLoading, but the button keeps its enabled look. Only enabled=false
    // uses the half-alpha disabled colour.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = color, disabledContainerColor = color.copy(alpha = 0.5f)),
        contentPadding = contentPadding
    ) {
        // A spinner in textColor, sized 20*scale dp, replaces the label while loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size((20 * scale).dp),
                color = textColor,
                strokeWidth = (2 * scale).dp
            )
        } else {
            Text(
                text = text,
                color = textColor,
                fontSize = fontSize,
                fontFamily = fontFamily,
                fontWeight = fontWeight
            )
        }
    }
}

@Composable
fun CommonButton(scale: Float, modifier: Modifier = Modifier, onClick: () -> Unit, text: String) {
    // Positional call in AppThemeButton's order (scale, onClick, text, modifier); everything else
    // keeps its default.
    AppThemeButton(scale, onClick, text, modifier)
}

@Composable
fun ButtonWithIcon(scale: Float, text: String, icon: Int, onClick: () -> Unit) {
    // The border comes before clickable and the padding after it, so the whole outlined pill is
    // tappable. The null indication means no ripple is shown.
    Row(
        modifier = Modifier
            .border(1.dp * scale, primaryColor, RoundedCornerShape(40.dp * scale))
            .clickable(interactionSource = null, indication = null) { onClick() }
            .padding(horizontal = 16.dp * scale, vertical = 8.dp * scale),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = primaryColor,
            modifier = Modifier.size(16.dp * scale)
        )
        // 8*scale dp gap between the icon and the label.
        MarginHorizontal(8, scale)
        Text(text = text, color = primaryColor, fontSize = 14.sp * scale, fontFamily = gilroySemiFont)
    }
}

@Composable
fun CommonBackButton(scale: Float, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Background before clickable, so the whole 40*scale dp circle responds, with no ripple.
    Box(
        modifier = modifier
            .size(40.dp * scale)
            .background(white, CircleShape)
            .clickable(interactionSource = null, indication = null) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = null,
            tint = mateBlack,
            modifier = Modifier.size(20.dp * scale)
        )
    }
}

/** White card with a shadow, an inner [padding] and an outer [margin]. */
@Composable
fun CommonBox(
    scale: Float = 1f,
    modifier: Modifier = Modifier,
    showBorder: Boolean = false,
    padding: PaddingValues = PaddingValues(horizontal = 15.dp * scale, vertical = 18.dp * scale),
    margin: PaddingValues = PaddingValues(0.dp),
    elevation: Dp = 5.dp * scale,
    shape: Shape = RoundedCornerShape(10.dp * scale),
    content: @Composable ColumnScope.() -> Unit
) {
    // margin pads the Card from outside, spacing it from neighbours. padding is applied inside,
    // around the content.
    Card(
        modifier = modifier.padding(margin),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = if (showBorder) BorderStroke(1.dp * scale, outline_grey) else null
    ) {
        // content runs in a ColumnScope, so children stack and can use column alignment.
        Column(modifier = Modifier.padding(padding), content = content)
    }
}

@Composable
fun HeaderViewWithCenterTitleAndBack(
    scale: Float,
    modifier: Modifier = Modifier,
    backIcon: Int = R.drawable.ic_left_arrow,
    endIcon: Int = R.drawable.ic_close,
    title: String,
    textAlign: TextAlign = TextAlign.Center,
    showBackIcon: Boolean = true,
    showEndIcon: Boolean = false,
    onBackClick: () -> Unit,
    fontSize: TextUnit = 20.sp * scale,
    color: Color = mateBlack,
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontFamily: FontFamily = gilroySemiFont
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp * scale),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showBackIcon) {
            HeaderIcon(scale, backIcon, onBackClick)
        }
        // weight(1f) gives the title all the space between the icons.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp * scale),
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign
        )
        // The end icon runs onBackClick as well; there is no separate callback. The spacer applies
        // only when no end icon is shown, the back icon is shown and the title is centred.
        if (showEndIcon) {
            HeaderIcon(scale, endIcon, onBackClick)
        } else if (showBackIcon && textAlign == TextAlign.Center) {
            // Keeps a centred title centred on the screen, not between the icon and the edge
            Spacer(modifier = Modifier.size(40.dp * scale))
        }
    }
}

/** Header with a back button, a title and a Save text button at the end. */
@Composable
fun HeaderViewWithCenterTitleAndSave(
    scale: Float,
    modifier: Modifier = Modifier,
    backIcon: Int = R.drawable.ic_left_arrow,
    title: String,
    textAlign: TextAlign = TextAlign.Center,
    showBackIcon: Boolean = true,
    isSaveEnabled: Boolean = true,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    fontSize: TextUnit = 20.sp * scale,
    color: Color = mateBlack,
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontFamily: FontFamily = gilroySemiFont
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp * scale),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showBackIcon) {
            HeaderIcon(scale, backIcon, onBackClick)
        }
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp * scale),
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign
        )
        // When Save is disabled, clicks are ignored and the text turns grey. No ripple either way.
        Text(
            text = "Save",
            modifier = Modifier.clickable(enabled = isSaveEnabled, interactionSource = null, indication = null) {
                onSaveClick()
            },
            color = if (isSaveEnabled) primaryColor else grey,
            fontSize = 16.sp * scale,
            fontFamily = gilroySemiFont
        )
    }
}

/** Header whose back button sits at the end of the row. */
@Composable
fun HeaderViewWithEndBackButton(
    scale: Float,
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_close,
    title: String,
    fontFamily: FontFamily? = null,
    isBackVisible: Boolean = true,
    showDivider: Boolean = false,
    onBackClick: () -> Unit,
    textAlign: TextAlign = TextAlign.Center
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp * scale),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null fontFamily falls back to gilroySemiFont.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = mateBlack,
                fontSize = 24.sp * scale,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontFamily ?: gilroySemiFont,
                textAlign = textAlign
            )
            if (isBackVisible) {
                HeaderIcon(scale, icon, onBackClick)
            }
        }
        // The divider sits under the whole row, across the full width.
        if (showDivider) {
            HorizontalDivider(color = outline_grey)
        }
    }
}

@Composable
fun HeaderViewWithLeftTitleAndBack(
    scale: Float,
    icon: Int = R.drawable.ic_left_arrow,
    title: String,
    textAlign: TextAlign = TextAlign.Start,
    isBackVisible: Boolean = true,
    onBackClick: () -> Unit,
    fontSize: TextUnit = 24.sp * scale,
    fontFamily: FontFamily = gilroySemiFont
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp * scale),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title takes the row's free width, so the icon is pushed to the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = mateBlack,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontFamily,
            textAlign = textAlign
        )
        if (isBackVisible) {
            HeaderIcon(scale, icon, onBackClick)
        }
    }
}

/** Centred title with an optional round icon button at the start. */
@Composable
fun HeaderViewWithCenterTitleAndRoundIcon(
    scale: Float,
    title: String,
    icon: Int = R.drawable.ic_close,
    showIcon: Boolean = true,
    onIconClick: () -> Unit,
    fontSize: TextUnit = 18.sp * scale,
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontFamily: FontFamily = gilroySemiFont,
    paddingHorizontal: Dp = 8.dp * scale
) {
    // In a Box the title is centred across the full width, not in the space beside the icon; the
    // icon overlays the start edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddingHorizontal, vertical = 12.dp * scale),
        contentAlignment = Alignment.Center
    ) {
        if (showIcon) {
            Box(modifier = Modifier.align(Alignment.CenterStart)) {
                HeaderIcon(scale, icon, onIconClick)
            }
        }
        Text(
            text = title,
            color = mateBlack,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/** Header with a back button, a title and an optional search button. */
@Composable
fun HeaderViewWithBackAndSearchButton(
    scale: Float,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    title: String,
    showSearch: Boolean = false,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit = {},
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontFamily: FontFamily = gilroySemiFont
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp * scale),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon is always shown here; only search is optional.
        HeaderIcon(scale, R.drawable.ic_left_arrow, onBackClick)
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp * scale),
            color = mateBlack,
            fontSize = 20.sp * scale,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign
        )
        if (showSearch) {
            HeaderIcon(scale, R.drawable.ic_search, onSearchClick)
        }
    }
}

@Composable
fun ChatTopBar(
    scale: Float,
    title: String,
    onBackButtonClick: () -> Unit,
    actionMenu: @Composable RowScope.() -> Unit = {},
    actions: (() -> Unit)? = null
) {
    // White background and padding belong to this bar, so it can sit over content of another
    // colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .padding(horizontal = 10.dp * scale, vertical = 12.dp * scale),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HeaderIcon(scale, R.drawable.ic_left_arrow, onBackButtonClick)
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp * scale),
            color = mateBlack,
            fontSize = 20.sp * scale,
            fontWeight = FontWeight.SemiBold,
            fontFamily = gilroySemiFont
        )
        // The caller's menu items come between the title and the close icon.
        actionMenu()
        // The close action, e.g. ending the support chat.
        actions?.let {
            // 8*scale dp gap, added only when a close action exists.
            Spacer(Modifier.width(8.dp * scale))
            HeaderIcon(scale, R.drawable.ic_close, it)
        }
    }
}

/**
 * The 40*scale dp off-white circle with an 18*scale dp icon used by every header, the chat bar and
 * the step row. Taps show no ripple.
 */
@Composable
private fun HeaderIcon(scale: Float, icon: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(40.dp * scale)
            .background(offWhite, CircleShape)
            .clickable(interactionSource = null, indication = null) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = mateBlack,
            modifier = Modifier.size(18.dp * scale)
        )
    }
}

/** Step dots of the partner sign-up flow: steps up to [currentStep] are filled. */
@Composable
fun BottomViewWithProgress(
    scale: Float,
    modifier: Modifier = Modifier,
    showButton: Boolean = true,
    currentStep: Int,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp * scale),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Worked example with currentStep 3: indices 0 to 2 are filled, index 2 is the 24-wide
        // one, and indices 3 to 5 stay grey and 6 wide. currentStep 0 leaves all grey. Any value
        // above 6 fills all six with none wide.
        repeat(PARTNER_STEPS) { index ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 3.dp * scale)
                    .height(6.dp * scale)
                    .width(if (index + 1 == currentStep) 24.dp * scale else 6.dp * scale)
                    .background(if (index < currentStep) primaryColor else grey, CircleShape)
            )
        }
        if (showButton) {
            MarginHorizontal(16, scale)
            // The button reuses the left-arrow icon and runs onClick.
            HeaderIcon(scale, R.drawable.ic_left_arrow, onClick)
        }
    }
}

/**
 * Number of dots in the step row.
 */
private const val PARTNER_STEPS = 6

@Composable
fun LoadingUiComponent(scale: Float, modifier: Modifier = Modifier) {
    // Fills the space it gets and centres the spinner in it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp * scale),
            color = primaryColor,
            strokeWidth = 4.dp * scale
        )
    }
}

@Composable
fun EmptyListView(scale: Float, modifier: Modifier = Modifier, message: String) {
    // The message is centred in the full area with 20*scale dp padding, so long text wraps away
    // from the edges.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = message,
            modifier = Modifier.padding(20.dp * scale),
            color = mateBlack,
            fontSize = 16.sp * scale,
            fontFamily = gilroyMediumBoldFont,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A ring of dashes turning once a second: [secondColor] draws the whole ring and [color] a quarter
 * of it that runs round.
 */
@Composable
fun IndeterminateDashedCircularLoader(
    modifier: Modifier = Modifier,
    strokeWidth: Dp,
    color: Color,
    secondColor: Color,
    dashLength: Dp,
    gapLength: Dp,
    size: Dp
) {
    val transition = rememberInfiniteTransition(label = "dashedLoader")
    // Runs 0 to 360 degrees in 1000 ms at a linear pace, then restarts, giving one steady turn per
    // second.
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing)),
        label = "rotation"
    )
    Canvas(modifier = modifier.size(size)) {
        val stroke = strokeWidth.toPx()
        // The pattern is dash length, then gap length, in pixels, repeated along the arc.
        val dashes = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()))
        // A stroke is centred on its path, so shrinking the box by one stroke and moving it in by
        // half keeps the ring inside the canvas; e.g. a 40px canvas with a 4px stroke gives a 36px
        // box at (2, 2).
        val arcSize = Size(this.size.width - stroke, this.size.height - stroke)
        val topLeft = Offset(stroke / 2, stroke / 2)
        // The full dashed ring in secondColor, drawn first so the moving quarter lies on top.
        drawArc(
            color = secondColor, startAngle = 0f, sweepAngle = 360f, useCenter = false,
            topLeft = topLeft, size = arcSize,
            style = Stroke(width = stroke, cap = StrokeCap.Butt, pathEffect = dashes)
        )
        // rotate turns about the canvas centre, so the quarter arc circles the ring.
        rotate(rotation) {
            // Starts at -90 degrees, the top, and sweeps a quarter turn before rotation is
            // applied.
            drawArc(
                color = color, startAngle = -90f, sweepAngle = 90f, useCenter = false,
                topLeft = topLeft, size = arcSize,
                style = Stroke(width = stroke, cap = StrokeCap.Butt, pathEffect = dashes)
            )
        }
    }
}

@Composable
fun DashedHorizontalLine(scale: Float, modifier: Modifier = Modifier) {
    // A canvas 1*scale dp tall; the line's stroke width equals that height.
    Canvas(modifier = modifier.height(1.dp * scale)) {
        // Dashes are 6*scale dp with 4*scale dp gaps, drawn along the top edge across the full
        // width.
        drawLine(
            color = grey,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx() * scale, 4.dp.toPx() * scale))
        )
    }
}

/** Red strip with a delete icon shown behind a basket row while it is swiped away. */
@Composable
fun DismissBackground(scale: Float, onAction: () -> Unit) {
    // Fills the whole swipe area. Tapping anywhere runs onAction, and the icon sits at the end
    // edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(red, RoundedCornerShape(10.dp * scale))
            .clickable(interactionSource = null, indication = null) { onAction() }
            .padding(horizontal = 20.dp * scale),
        contentAlignment = Alignment.CenterEnd
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
            tint = white,
            modifier = Modifier.size(24.dp * scale)
        )
    }
}

/**
 * Add button that turns into a minus / count / plus stepper once [quantity] is above zero; the count
 * slides up when it grows and down when it shrinks.
 */
@Composable
fun AnimatedCartButton(
    scale: Float,
    isAvailable: Boolean = true,
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit,
    quantity: Int
) {
    // An unavailable item is drawn at half alpha, and every tap target below is disabled.
    val alpha = if (isAvailable) 1f else 0.5f
    // Zero or a negative quantity shows the single add button.
    if (quantity <= 0) {
        Box(
            modifier = Modifier
                .size(32.dp * scale)
                .background(primaryColor.copy(alpha = alpha), CircleShape)
                .clickable(enabled = isAvailable, interactionSource = null, indication = null) { onAddClick() },
            contentAlignment = Alignment.Center
        ) {
            Icon(painterResource(R.drawable.ic_plus), null, tint = white, modifier = Modifier.size(14.dp * scale))
        }
    } else {
        // Pill height 32*scale dp matches the add button, so the swap does not move the layout
        // vertically.
        Row(
            modifier = Modifier
                .height(32.dp * scale)
                .background(primaryColor.copy(alpha = alpha), RoundedCornerShape(16.dp * scale))
                .padding(horizontal = 10.dp * scale),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon itself, 14*scale dp, reacts to taps; the pill around it does not.
            Icon(
                painterResource(R.drawable.ic_minus), null, tint = white,
                modifier = Modifier
                    .size(14.dp * scale)
                    .clickable(enabled = isAvailable, interactionSource = null, indication = null) { onRemoveClick() }
            )
            // Worked example from 2 to 3: the new count slides in from below while the old one
            // leaves upward. Going from 3 to 2 moves the other way.
            AnimatedContent(
                targetState = quantity,
                transitionSpec = {
                    if (targetState > initialState) {
                        slideInVertically { it } togetherWith slideOutVertically { -it }
                    } else {
                        slideInVertically { -it } togetherWith slideOutVertically { it }
                    }
                },
                label = "cartCount"
            ) { count ->
                Text(
                    text = count.toString(),
                    modifier = Modifier.padding(horizontal = 10.dp * scale),
                    color = white,
                    fontSize = 14.sp * scale,
                    fontFamily = gilroySemiFont
                )
            }
            Icon(
                painterResource(R.drawable.ic_plus), null, tint = white,
                modifier = Modifier
                    .size(14.dp * scale)
                    .clickable(enabled = isAvailable, interactionSource = null, indication = null) { onAddClick() }
            )
        }
    }
}

@Composable
fun RatingBarComponent(
    rating: Float,
    spaceBetween: Dp,
    starSize: Dp,
    isIndicator: Boolean = true,
    activeColor: Color = primaryColor,
    inactiveColor: Color = grey,
    onRatingChanged: (Float) -> Unit = {}
) {
    Row(horizontalArrangement = Arrangement.spacedBy(spaceBetween)) {
        for (star in 1..5) {
            // Ratings round half up: at 3.5 stars 1 to 4 are active, at 3.4 only stars 1 to 3.
            // Inactive stars use a 0.3-alpha colour.
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                tint = if (star <= rating + 0.5f) activeColor else inactiveColor.copy(alpha = 0.3f),
                modifier = Modifier
                    .size(starSize)
                    .clickable(enabled = !isIndicator, interactionSource = null, indication = null) {
                        // Reports a whole-star value, and only when the bar is not an indicator.
                        onRatingChanged(star.toFloat())
                    }
            )
        }
    }
}

@Composable
fun CommonTextField(
    scale: Float,
    modifier: Modifier = Modifier,
    hint: String = "",
    value: String,
    isError: Boolean = false,
    singleLine: Boolean = true,
    fontSize: TextUnit = 14.sp * scale,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    shape: Shape = RoundedCornerShape(40.dp * scale),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    showClearIcon: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    colors: TextFieldColors = transparentFieldColors(),
    onValueChange: (String) -> Unit
) {
    // The border is always drawn, in red or transparent, so turning on isError does not change the
    // field's size.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp * scale, if (isError) red else tranparent, shape),
        textStyle = TextStyle(fontSize = fontSize, fontFamily = gilroyNormalFont, color = mateBlack),
        placeholder = { Text(hint, fontSize = fontSize, fontFamily = gilroyNormalFont, color = grey) },
        trailingIcon = if (showClearIcon) {
            {
                // Clearing goes through onValueChange with "", so the caller's own state handling
                // applies.
                Icon(
                    painterResource(R.drawable.ic_close), null, tint = mateBlack,
                    modifier = Modifier
                        .size(16.dp * scale)
                        .clickable(interactionSource = null, indication = null) { onValueChange("") }
                )
            }
        } else null,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = shape,
        colors = colors
    )
}

/** Multi-line field with a placeholder, for notes and reviews. */
@Composable
fun CommonTextField1(
    scale: Float,
    modifier: Modifier = Modifier,
    fieldTitle: String = "",
    value: String,
    fontSize: TextUnit = 14.sp * scale,
    fontWeight: FontWeight = FontWeight.Normal,
    singleLine: Boolean = false,
    shape: Shape = RoundedCornerShape(10.dp * scale),
    colors: TextFieldColors = transparentFieldColors(),
    onValueChange: (String) -> Unit
) {
    // scale feeds only the default size and shape; nothing else in the field is scaled.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = gilroyNormalFont, color = mateBlack),
        placeholder = { Text(fieldTitle, fontSize = fontSize, fontFamily = gilroyNormalFont, color = grey) },
        singleLine = singleLine,
        shape = shape,
        colors = colors
    )
}

/** Search-style field with a leading icon and an optional clear button. */
@Composable
fun CommonTextFieldImage(
    scale: Float,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    value: String,
    isEnabled: Boolean = true,
    singleLine: Boolean = true,
    showClearIcon: Boolean = false,
    fontSize: TextUnit = 14.sp * scale,
    icon: Int = R.drawable.ic_search,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    shape: Shape = RoundedCornerShape(40.dp * scale),
    onClear: () -> Unit = {},
    onValueChange: (String) -> Unit
) {
    // Colours are always transparentFieldColors; there is no colours parameter.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = isEnabled,
        textStyle = TextStyle(fontSize = fontSize, fontFamily = gilroyNormalFont, color = mateBlack),
        placeholder = { Text(placeholder, fontSize = fontSize, fontFamily = gilroyNormalFont, color = grey) },
        leadingIcon = {
            Icon(painterResource(icon), null, tint = mateBlack, modifier = Modifier.size(18.dp * scale))
        },
        trailingIcon = if (showClearIcon) {
            {
                // The clear icon calls onClear, not onValueChange, so the caller must empty the
                // value itself.
                Icon(
                    painterResource(R.drawable.ic_close), null, tint = mateBlack,
                    modifier = Modifier
                        .size(16.dp * scale)
                        .clickable(interactionSource = null, indication = null) { onClear() }
                )
            }
        } else null,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        shape = shape,
        colors = transparentFieldColors()
    )
}

/** Plain bordered field for amounts and codes. */
@Composable
fun CommonNormalTextField(
    scale: Float = 1f,
    placeholder: String = "",
    value: String,
    enabled: Boolean = true,
    showBorder: Boolean = false,
    color: Color = primaryColor,
    fontSize: TextUnit = 14.sp * scale,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily = gilroyNormalFont,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
    onValueChange: (String) -> Unit
) {
    val shape = RoundedCornerShape(40.dp * scale)
    // The border is shown only with showBorder, in color; otherwise it stays transparent.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp * scale, if (showBorder) color else tranparent, shape),
        enabled = enabled,
        textStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, color = mateBlack),
        placeholder = {
            Text(placeholder, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, color = grey)
        },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        shape = shape,
        colors = transparentFieldColors()
    )
}

/**
 * Containers and indicator lines are transparent in every state, error included, so only borders
 * drawn by callers are visible. The cursor uses the primary colour.
 */
@Composable
private fun transparentFieldColors() = TextFieldDefaults.colors(
    focusedContainerColor = tranparent,
    unfocusedContainerColor = tranparent,
    disabledContainerColor = tranparent,
    errorContainerColor = tranparent,
    focusedIndicatorColor = tranparent,
    unfocusedIndicatorColor = tranparent,
    disabledIndicatorColor = tranparent,
    errorIndicatorColor = tranparent,
    cursorColor = primaryColor
)

/** Six boxes for a one-time code; [onValueChange] gets the digits typed so far. */
@Composable
fun OTPTextField(
    scale: Float,
    focusRequester: FocusRequester = FocusRequester(),
    onValueChange: (String) -> Unit = {}
) {
    // rememberSaveable keeps the digits across configuration changes. Callers only receive them
    // and cannot set them.
    var code by rememberSaveable { mutableStateOf("") }
    // Non-digits are dropped and the rest cut to six; e.g. pasting "12a34 5678" yields "123456".
    BasicTextField(
        value = code,
        onValueChange = { input ->
            val digits = input.filter { it.isDigit() }.take(OTP_LENGTH)
            code = digits
            onValueChange(digits)
        },
        modifier = Modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp * scale)) {
                // The box at index code.length, the next one to fill, gets the primary border;
                // e.g. with "12" typed, box 2. With six digits none is highlighted.
                repeat(OTP_LENGTH) { index ->
                    Box(
                        modifier = Modifier
                            .size(width = 44.dp * scale, height = 50.dp * scale)
                            .background(offWhite, RoundedCornerShape(10.dp * scale))
                            .border(
                                1.dp * scale,
                                if (index == code.length) primaryColor else outline_grey,
                                RoundedCornerShape(10.dp * scale)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // getOrNull leaves the boxes past the typed digits empty.
                        Text(
                            text = code.getOrNull(index)?.toString() ?: "",
                            color = mateBlack,
                            fontSize = 20.sp * scale,
                            fontFamily = gilroySemiFont
                        )
                    }
                }
            }
        }
    )
}

/**
 * Number of digits and boxes in OTPTextField.
 */
private const val OTP_LENGTH = 6

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomModalBottomSheet(
    scale: Float,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    containerColor: Color = white,
    modifier: Modifier = Modifier,
    dragHandle: @Composable (() -> Unit)? = null,
    scrimColor: Color = black.copy(alpha = 0.5f),
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    sheetContent: @Composable () -> Unit
) {
    // Only the top corners are rounded. The default null dragHandle shows no handle.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        properties = properties,
        shape = RoundedCornerShape(topStart = 20.dp * scale, topEnd = 20.dp * scale),
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        content = { sheetContent() }
    )
}

/** Message dialog with one OK button; outside taps close it only when [isCancelable]. */
@Composable
fun ErrorDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    message: String,
    isCancelable: Boolean = true,
    onDismiss: () -> Unit
) {
    // Both the dismiss request and the dialog properties ignore back and outside taps unless
    // isCancelable. The OK button calls onDismiss in every case.
    Dialog(
        onDismissRequest = { if (isCancelable) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = isCancelable, dismissOnClickOutside = isCancelable)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(creamFFF6EB, RoundedCornerShape(16.dp * scale))
                .padding(20.dp * scale),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommonTextViewSize16(
                text = message,
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroySemiFont,
                textAlign = TextAlign.Center
            )
            MarginVertical(24, scale)
            AppThemeButton(scale, onDismiss, "OK")
        }
    }
}

/** Connection-lost dialog: Cancel closes it, the button runs [onRetry]. */
@Composable
fun SocketErrorDialog(title: String, message: String, onDismiss: () -> Unit, onRetry: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The scale is read inside the dialog window. SocketErrorDialogContent is built and then
        // invoked, with "Retry" as its button label.
        WithDesignScale { scale ->
            SocketErrorDialogContent(Modifier, scale, title, message, onDismiss, onRetry, "Retry")()
        }
    }
}

@Composable
fun ImageViewCommon(modifier: Modifier = Modifier, resId: Int, contentScale: ContentScale = ContentScale.Fit) {
    Image(painter = painterResource(resId), contentDescription = null, modifier = modifier, contentScale = contentScale)
}

@Composable
fun TextWidget(
    text: String,
    textstyle: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    // style supplies the font; textAlign and lineHeight override it.
    Text(text = text, modifier = modifier, style = textstyle, textAlign = textAlign, lineHeight = lineHeight)
}

/** Full-width button; with an [outLineColor] it is drawn as an outlined button. */
@Composable
fun ButtonWidget(
    text: String,
    style: TextStyle,
    buttonColor: Color,
    outLineColor: Color? = null,
    onClick: () -> Unit
) {
    // A non-null outLineColor selects the outlined button with a 1dp border; otherwise a filled
    // one is drawn.
    if (outLineColor != null) {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, outLineColor),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = buttonColor)
        ) {
            Text(text = text, style = style)
        }
    } else {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = buttonColor)
        ) {
            Text(text = text, style = style)
        }
    }
}

@Composable
fun DisplaySpace(height: Dp = 10.dp) {
    // The default 10dp is not scaled.
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun CommonText(
    modifier: Modifier = Modifier,
    title: String,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    color: Color = mateBlack
) {
    // Font family comes from the surrounding text style, since none is set here.
    Text(text = title, modifier = modifier, fontSize = fontSize, fontWeight = fontWeight, color = color)
}

/** A drawable icon tinted with [color]. */
@Composable
fun FillColorIcon(modifier: Modifier = Modifier, id: Int, color: Color) {
    // The tint replaces the drawable's own colours; the icon has no content description.
    Icon(painter = painterResource(id), contentDescription = null, tint = color, modifier = modifier)
}

/** Outlined single-line field with a leading icon; input past [maxLength] characters is ignored. */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    value: String,
    hint: String,
    leadingIcon: @Composable (() -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    isPasswordTextField: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    onValueChange: (String) -> Unit
) {
    // Over-long input is dropped whole, not trimmed; e.g. with maxLength 4, pasting "45" after
    // "123" leaves "123". A password field forces the Password keyboard and dot masking over
    // keyboardType and visualTransformation.
    OutlinedTextField(
        value = value,
        onValueChange = { if (it.length <= maxLength) onValueChange(it) },
        modifier = modifier,
        placeholder = { Text(hint, fontSize = 12.sp, color = grey) },
        leadingIcon = leadingIcon,
        keyboardOptions = KeyboardOptions(keyboardType = if (isPasswordTextField) KeyboardType.Password else keyboardType),
        keyboardActions = keyboardActions,
        visualTransformation = if (isPasswordTextField) PasswordVisualTransformation() else visualTransformation,
        singleLine = true,
        textStyle = TextStyle(fontSize = 12.sp)
    )
}

/** Wide primary button that shows a spinner instead of its text while [isLoading]. */
@Composable
fun McDonaldsButton(buttonText: String, isLoading: Boolean = false, onClick: () -> Unit) {
    // Taps are dropped while loading; the colour comes from the btnBgColor property on the theme's
    // colour scheme.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.btnBgColor)
    ) {
        if (isLoading) {
            // A 20dp white spinner replaces the label while loading.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = white, strokeWidth = 2.dp)
        } else {
            Text(text = buttonText, color = white, fontFamily = gilroySemiFont)
        }
    }
}
