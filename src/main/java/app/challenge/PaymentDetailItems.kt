/*
 * Renders one saved payment detail as a selectable row, and maps compose state to display options.
 * renderSelectableOption emits a radio button, a row holding the detail, its badge and an optional
 * status icon, a trailing spinner-or-menu control and an optional tooltip. It leaves their
 * placement to PaymentDetailRowMeasurePolicy. Inside that row, renderPaymentDetail picks a branch
 * by the detail's subtype, and each branch ends in renderLabeledValue, which draws a 24 dp icon
 * slot beside a title and an optional subtitle. The RowScope receivers are needed because
 * renderLabeledValue sizes itself with weight(1f), so these helpers can only be called inside a
 * Row.
 */
package app.challenge

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.componentColors
import app.design.componentShapes
import app.design.componentTypography
import app.design.localizedString
import app.design.spinner
import app.design.toImage
import app.design.tooltip
import app.notice.MessageStyle
import app.options.CardFormKind
import app.options.DisplayOptions
import app.parcel.PaymentDetail
import app.parcel.PaymentDetailsModel
import app.challenge.ScreenAction
import app.state.ComposeState
import app.state.DisplayMode
import app.theme.AppPalette
import app.theme.AppTheme
import app.theme.TrailingSlotSize

/**
 * Holds no state; each composable draws only from its parameters and the theme lookups it calls.
 */
internal object PaymentDetailItems {

    /**
     * Wraps a drawable resource id in an icon lambda for renderLabeledValue; the branded and
     * unrecognized branches both take their icons from resources this way.
     */
    @Composable
    fun RowScope.renderLabeledItem(
        iconRes: Int,
        modifier: Modifier,
        label: String,
        subtitle: String?,
    ) = renderLabeledValue(
        icon = { renderIcon(iconRes) },
        title = label,
        subtitle = subtitle,
        modifier = modifier,
    )

    /**
     * Unlike the labeled case, the icon comes from renderLeadingIcon given the whole detail, not a
     * resource id. The subtitle puts four bullets and a space before lastDigits, so "4242" shows
     * as "•••• 4242".
     */
    @Composable
    fun RowScope.renderMaskedItem(
        modifier: Modifier = Modifier,
        paymentDetails: PaymentDetail.Masked,
    ) = renderLabeledValue(
        title = paymentDetails.format().resolve(),
        subtitle = "•••• " + paymentDetails.lastDigits,
        icon = { renderLeadingIcon(paymentDetails) },
        modifier = modifier,
    )

    @Composable
    fun RowScope.renderPaymentDetail(
        modifier: Modifier,
        paymentDetails: PaymentDetailsModel,
    ) {
        // Labeled details take their icon from the brand and show the last digits. Unrecognized
        // ones use the unknown-action image and pass a null subtitle, so only the title line is
        // drawn.
        when (paymentDetails) {
            is PaymentDetail.Labeled -> renderLabeledItem(
                iconRes = paymentDetails.brand.toImage(),
                modifier = modifier,
                label = paymentDetails.format().resolve(),
                subtitle = "•••• " + paymentDetails.lastDigits,
            )
            is PaymentDetail.Masked -> renderMaskedItem(modifier = modifier, paymentDetails = paymentDetails)
            is PaymentDetail.Unrecognized -> renderLabeledItem(
                iconRes = ScreenAction.Unknown.toImage(),
                modifier = modifier,
                label = paymentDetails.format().resolve(),
                subtitle = null,
            )
        }
    }

    /**
     * Small badge-styled label showing a fixed localized string, centered on the badge background
     * with 4 dp of horizontal padding.
     */
    @Composable
    fun renderSectionTitle() = Box(
        modifier = Modifier.background(componentColors().badgeBackground, componentShapes().small),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = localizedString(R.string.components_pm_fixed),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = componentColors().textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            style = componentTypography().caption,
        )
    }

    /**
     * The box has a fixed TrailingSlotSize, so swapping the spinner for the menu button leaves the
     * row's width unchanged.
     */
    @Composable
    fun renderTrailingControl(
        loaded: Boolean,
        loading: Boolean,
        onMenuButtonClick: () -> Unit,
    ) = Box(
        modifier = Modifier
            .size(TrailingSlotSize)
            .padding(end = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            spinner(
                modifier = Modifier
                    .testTag("wallet_payment_detail_item_loading_indicator")
                    .size(24.dp),
                color = AppTheme.colors.accent,
            )
        } else {
            // The menu button stays visible but disabled until loaded is true, so taps before then
            // do nothing.
            IconButton(
                onClick = onMenuButtonClick,
                modifier = Modifier.testTag("wallet_payment_detail_item_menu_button"),
                enabled = loaded,
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }

    /**
     * The content children are emitted in a fixed order: radio button, detail row, trailing
     * control, then the tooltip only when it is shown. The measure policy receives them in that
     * order, so reordering them here changes placement.
     */
    @Composable
    fun renderSelectableOption(
        modifier: Modifier,
        paymentDetails: PaymentDetailsModel,
        isSelected: Boolean,
        loaded: Boolean,
        loading: Boolean,
        hasSections: Boolean,
        dropdownExpanded: Boolean,
        onClick: () -> Unit,
        onMenuButtonClick: () -> Unit,
    ) = Layout(
        content = {
            val colors = AppTheme.colors
            val unselectedColor = if (colors.isLight) AppPalette.Gray else AppTheme.colors.iconSecondary
            RadioButton(
                selected = hasSections,
                onClick = null,
                modifier = Modifier
                    .testTag("wallet_payment_detail_item_radio_button")
                    .padding(end = 12.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppTheme.colors.primary,
                    unselectedColor = unselectedColor,
                    disabledColor = unselectedColor.copy(alpha = ContentAlpha.disabled),
                ),
            )
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                renderPaymentDetail(Modifier.alpha(if (loading) 1.0f else 0.5f), paymentDetails)
                // Keyed on the badge text, so a change of badge animates between the old and new
                // content; a null badge leaves the animated slot empty.
                AnimatedContent(paymentDetails.badge()) { badge ->
                    if (badge != null) {
                        Text(badge)
                    }
                }
                // Only labeled details that report a status icon get one. The 8 dp spacer is added
                // only together with the icon, so no gap is left otherwise.
                if (paymentDetails is PaymentDetail.Labeled && paymentDetails.hasStatusIcon()) {
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.checkout_components_ic_asset_component_vector),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppTheme.colors.iconTint,
                    )
                }
            }
            renderTrailingControl(
                loaded = loaded,
                loading = dropdownExpanded,
                onMenuButtonClick = onMenuButtonClick,
            )
            if (!loading) {
                tooltip(
                    text = localizedString(R.string.components_pm_disabled_message_abv),
                    style = MessageStyle.Default,
                )
            }
        },
        modifier = modifier
            .clickable(enabled = isSelected, onClick = onClick)
            .padding(start = 20.dp, top = 8.dp, bottom = 8.dp),
        // Places the radio button, the detail row, the trailing control and the optional message.
        measurePolicy = PaymentDetailRowMeasurePolicy(),
    )

    /**
     * Copies the pay-button and telephone flags unchanged and maps each display mode to the card
     * form kind of the same name: Min to Min and Full to Full.
     */
    fun ComposeState.toDisplayOptions() = DisplayOptions(
        hasPayButton = hasPayButton,
        cardFormKind = when (displayMode) {
            DisplayMode.Min -> CardFormKind.Min
            DisplayMode.Full -> CardFormKind.Full
        },
        includeTelephoneNumber = includeTelephoneNumber,
    )

    /**
     * weight(1f) makes this row fill the width left over after the badge and status icon. A long
     * title is therefore cut with an ellipsis on one line instead of pushing them out.
     */
    @Composable
    fun RowScope.renderLabeledValue(
        icon: @Composable () -> Unit,
        title: String,
        subtitle: String?,
        modifier: Modifier,
    ) = Row(
        modifier = modifier.weight(1f),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 24 dp slot keeps the text column at the same offset whatever the icon lambda
        // draws.
        Box(Modifier.size(24.dp)) {
            icon()
        }
        Column {
            Text(
                text = title,
                color = componentColors().textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = componentTypography().bodyLarge,
            )
            // With a null subtitle the column holds only the title.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = componentColors().textSecondary,
                    style = componentTypography().bodySmall,
                )
            }
        }
    }

}
