/*
 * Builds selectable list rows in Compose whose outer shape, padding and trailing element depend on
 * the kind of leading described by the item style. ListItem derives the padding from that leading
 * kind, attaches the selection behaviour, and passes a title row into ListItemBody, which
 * dispatches on the leading kind to one of four container composables. ListItemContent and
 * ListItemText draw the shared row of leading slot, title, subtitle and optional arrow inside
 * whichever container is chosen. The file also has a retry helper for suspending work and a
 * composable that remembers a tooltip state holder built on a modal bottom sheet.
 */
package app.payment.ui2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import components.LeadingSize
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import model.Leading
import model.LeadingAvatar
import model.LeadingBadge
import model.LeadingText
import model.ListItemStyle
import theme.appColors
import theme.selectionBorder
import tooltip.ComposeTooltipGroup
import tooltip.ComposeTooltipStateHolder

/**
 * Entry point for one row. The selectable modifier is applied to the whole container, so tapping
 * anywhere runs onClick unless clickEnabled is false. clickEnabled defaults to enabled but can
 * differ from it, for example a dimmed row that still reacts to taps. The testTag goes only on the
 * inner content row, not on the container.
 */
@Composable
fun ListItem(
    enabled: Boolean,
    selected: Boolean,
    clickEnabled: Boolean = enabled,
    showArrow: Boolean,
    leadingContent: @Composable RowScope.() -> Unit,
    title: String,
    subtitle: String?,
    contentDescription: String?,
    onClick: () -> Unit,
    testTag: String? = null,
    modifier: Modifier,
    style: ListItemStyle,
    bottomContent: (@Composable RowScope.() -> Unit)?,
) {
    // Items with a subtitle get less vertical space around their text.
    val verticalGap = if (subtitle != null) 8.dp else 12.dp
    val slot = style.slot
    // For example, with an icon leading of iconSize 24.dp, a subtitle and no slot, the top and
    // bottom padding are each 24 + 8 + 0 = 32.dp and the start and end padding are 12.dp.
    val contentPadding = PaddingValues(
        horizontalPadding(style.leading),
        verticalPadding(style.leading) + verticalGap + (slot?.top ?: 0.dp),
        horizontalPadding(style.leading),
        verticalPadding(style.leading) + verticalGap + (slot?.bottom ?: 0.dp),
    )

    // onClick is passed down as well as used by selectable, because the badge container also gives
    // it to its radio button.
    ListItemBody(
        style = style,
        enabled = enabled,
        selected = selected,
        contentPadding = contentPadding,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .selectable(selected = selected, enabled = clickEnabled, onClick = onClick),
        bottomContent = bottomContent,
        onClick = onClick,
        content = {
            ListItemContent(
                enabled = enabled,
                showArrow = showArrow,
                leadingContent = leadingContent,
                title = title,
                subtitle = subtitle,
                contentDescription = contentDescription,
                style = style,
                modifier = if (testTag != null) Modifier.testTag(testTag) else Modifier,
            )
        },
    )
}

/**
 * The leading text is drawn at the far end of the row, not before the title, and takes the primary
 * colour while the row is selected.
 */
@Composable
fun TextLeadingListItem(
    selected: Boolean,
    contentPadding: PaddingValues,
    bottomContent: (@Composable RowScope.() -> Unit)?,
    modifier: Modifier,
    leading: LeadingText,
    content: @Composable ColumnScope.() -> Unit,
) {
    ListItemLayout(
        contentPadding = contentPadding,
        bottomContent = bottomContent,
        modifier = modifier,
        trailingContent = {
            Text(
                text = leading.value,
                color = if (selected) MaterialTheme.colors.primary else Color.Unspecified,
            )
        },
        content = content,
    )
}

/**
 * The avatar image is loaded asynchronously and drawn at the end of the row with no content
 * description of its own.
 */
@Composable
fun AvatarLeadingListItem(
    contentPadding: PaddingValues,
    bottomContent: (@Composable RowScope.() -> Unit)?,
    modifier: Modifier,
    leading: LeadingAvatar,
    content: @Composable ColumnScope.() -> Unit,
) {
    ListItemLayout(
        contentPadding = contentPadding,
        bottomContent = bottomContent,
        modifier = modifier,
        trailingContent = {
            AsyncImage(model = leading.model, contentDescription = null)
        },
        content = content,
    )
}

/**
 * Only this container draws a card surface. It has no bottomContent parameter, so bottom content
 * is not shown for icon leadings.
 */
@Composable
fun IconLeadingListItem(
    enabled: Boolean,
    selected: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The clip comes before the caller's modifier, so the selection indication added by ListItem
    // is drawn inside the rounded shape. The alpha of 0.6 dims the whole card, including the
    // leading content, while it is disabled. A selected card gets a selection border and 1.5.dp of
    // elevation.
    Surface(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .then(modifier.alpha(if (enabled) 1.0f else 0.6f)),
        shape = MaterialTheme.shapes.medium,
        color = appColors().cardBackground,
        border = selectionBorder(selected),
        elevation = if (selected) 1.5.dp else 0.dp,
    ) {
        Box(modifier = Modifier.padding(contentPadding)) {
            content()
        }
    }
}

/**
 * Lays out one horizontal line: start inset, leading content, gap, then the text column and an
 * optional arrow, all centred vertically.
 */
@Composable
fun ListItemContent(
    enabled: Boolean,
    showArrow: Boolean,
    leadingContent: @Composable RowScope.() -> Unit,
    title: String,
    subtitle: String?,
    contentDescription: String?,
    style: ListItemStyle,
    modifier: Modifier,
) {
    val slot = style.slot
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no slot in the style, the start inset is 0.dp and the gap after the leading content
        // is 12.dp.
        Spacer(modifier = Modifier.size(slot?.start ?: 0.dp))
        leadingContent()
        Spacer(modifier = Modifier.size(slot?.gap ?: 12.dp))
        ListItemText(title, subtitle, enabled, contentDescription, style)
        if (showArrow) {
            ListItemArrow(Modifier.padding(start = 12.dp, top = 4.dp, end = 6.dp, bottom = 4.dp))
        }
    }
}

/**
 * Chooses the container from the concrete type of style.leading. Each branch wraps content in a
 * new lambda, so the same title row fits both the plain and the ColumnScope content parameters.
 */
@Composable
fun ListItemBody(
    style: ListItemStyle,
    enabled: Boolean,
    selected: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier,
    bottomContent: (@Composable RowScope.() -> Unit)?,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // bottomContent reaches only the text and avatar layouts, and onClick reaches only the badge
    // layout.
    when (val leading = style.leading) {
        is Leading.Icon -> IconLeadingListItem(enabled, selected, contentPadding, modifier) { content() }
        is LeadingText -> TextLeadingListItem(selected, contentPadding, bottomContent, modifier, leading) { content() }
        is LeadingAvatar -> AvatarLeadingListItem(contentPadding, bottomContent, modifier, leading) { content() }
        is LeadingBadge -> ListItemSubtitle(enabled, selected, contentPadding, onClick, modifier, leading) { content() }
    }
}

/**
 * Despite its name, this draws a radio button followed by the content in a column. It is the
 * container used for badge leadings.
 */
@Composable
fun ListItemSubtitle(
    enabled: Boolean,
    selected: Boolean,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    modifier: Modifier,
    leading: LeadingBadge,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The badge carries separate colour sets for light and dark system themes. The stored values
    // are turned into Compose colours for the radio button.
    val colors = if (isSystemInDarkTheme()) leading.darkColors else leading.colors
    Row(modifier = modifier.padding(contentPadding)) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(20.dp),
            enabled = enabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = Color(colors.selectedColor),
                unselectedColor = Color(colors.unselectedColor),
            ),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
        ) {
            content()
        }
    }
}

/**
 * Shared by the text and avatar containers: the content column sits at the start and
 * trailingContent at the end of the row.
 */
@Composable
fun ListItemLayout(
    contentPadding: PaddingValues,
    bottomContent: (@Composable RowScope.() -> Unit)?,
    modifier: Modifier,
    trailingContent: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Row(
        modifier = modifier.padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            content()
            Row {
                // The inner Row is always emitted, even when there is no bottom content, in which
                // case it stays empty.
                if (bottomContent != null) {
                    // Aligns the bottom content with the text next to the leading slot.
                    Spacer(modifier = Modifier.width(LeadingSize + 12.dp))
                    bottomContent()
                }
            }
        }
        // The weighted spacer takes up all leftover width, pushing trailingContent to the end edge
        // whatever the text length.
        Spacer(modifier = Modifier.weight(1f))
        trailingContent()
    }
}

/**
 * Picks the colours and typography for the title and subtitle. The style overrides are used when
 * present, and theme defaults otherwise.
 */
@Composable
fun ListItemText(
    title: String,
    subtitle: String?,
    enabled: Boolean,
    contentDescription: String?,
    style: ListItemStyle,
) {
    val leading = style.leading
    // Icon leadings sit on a card surface and use the card colour set. The other leading kinds use
    // the surface and secondary text colours.
    var titleColor = if (leading is Leading.Icon) {
        appColors().cardTitle
    } else {
        MaterialTheme.colors.onSurface
    }
    Column {
        val titleStyle = style.titleStyle?.toTextStyle()
            ?: MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium)
        // The title is dimmed to 0.6 alpha when disabled, matching the alpha that
        // IconLeadingListItem applies to its whole card.
        if (!enabled) {
            titleColor = titleColor.copy(alpha = 0.6f)
        }
        Text(
            text = title,
            modifier = Modifier.semantics {
                // The accessibility description is attached only to the title, and only when one
                // is given.
                if (contentDescription != null) this.contentDescription = contentDescription
            },
            color = titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleStyle,
        )
        // With a null subtitle only the title is shown. ListItem also uses the larger 12.dp
        // vertical gap in that case.
        if (subtitle != null) {
            val subtitleColor = if (leading is Leading.Icon) {
                appColors().cardSecondaryText
            } else {
                appColors().secondaryText
            }
            val subtitleStyle = style.subtitleStyle?.toTextStyle()
                ?: MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Normal)
            Text(
                text = subtitle,
                color = if (!enabled) subtitleColor.copy(alpha = 0.6f) else subtitleColor,
                style = subtitleStyle,
            )
        }
    }
}

/** Runs [operation] up to [times] times, trying again only when it was cancelled. */
suspend fun repeatSuspend(
    times: Int,
    operation: suspend () -> Unit,
) {
    // Other exceptions propagate at once, as does cancellation of the calling coroutine. If every
    // attempt is cancelled while the caller stays active, or times is zero or less, this returns
    // normally and no error reaches the caller.
    for (iteration in 0 until times) {
        try {
            operation()
            return
        } catch (e: CancellationException) {
            // A cancellation while the caller is still active counts as a failed attempt. For
            // example, with times = 3, if the first two calls throw CancellationException and the
            // third returns, the function returns after the third call.
            if (!currentCoroutineContext().isActive) throw e
        }
    }
}

/**
 * Because the when is an expression without else, it compiles only if these four branches cover
 * every Leading subtype, so a new kind must be added here too.
 */
fun horizontalPadding(leading: Leading): Dp = when (leading) {
    is Leading.Icon -> 12.dp
    is LeadingText -> leading.width
    is LeadingAvatar -> leading.width
    is LeadingBadge -> leading.width
}

/**
 * Icon leadings use their icon size as vertical padding. The other kinds use their declared
 * height.
 */
fun verticalPadding(leading: Leading): Dp = when (leading) {
    is Leading.Icon -> leading.iconSize
    is LeadingText -> leading.height
    is LeadingAvatar -> leading.height
    is LeadingBadge -> leading.height
}

/**
 * Builds a tooltip holder backed by a modal bottom sheet that starts hidden and, with
 * skipHalfExpanded set, has no half-expanded stop.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberTooltipState(
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
): ComposeTooltipStateHolder {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = tween(),
        confirmValueChange = confirmValueChange,
        skipHalfExpanded = true,
    )
    // rememberUpdatedState lets the group, which is created only once, read the current keyboard
    // visibility on later recompositions instead of the value from the first one.
    val imeVisible = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember has no keys here, so the group keeps the keyboard controller from the first
    // composition.
    val keyboard = remember { ComposeTooltipGroup(keyboardController, imeVisible) }
    // Because remember has no keys, the same holder instance is returned on every recomposition.
    return remember { ComposeTooltipStateHolder(sheetState, keyboard) }
}
