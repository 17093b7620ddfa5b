/*
 * Renders a help screen over an animated background with two tappable rows: one navigates to the
 * chat route, the other opens a contact dialog. HelpScreen owns the dialog's visibility flag and
 * builds the dialog's call and email actions from the phone and email of the order restaurant
 * stored in MyPreferences. ContactUsDialog only lays out the modal and forwards its clicks to
 * those callbacks, while HelpItemRow draws each row with an optional circular icon and an optional
 * one-line description. Every size is multiplied by the scale that WithDesignScale supplies.
 */
package com.alvarix.ui.help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable

@Composable
fun HelpScreen(
    modifier: Modifier = Modifier, navController: NavController
) {
    val context = LocalContext.current
    // MyPreferences is built from the current context on each composition, and the restaurant
    // contact values below are read from it at the same time.
    val preferences = MyPreferences(context)
    var isLoading by remember { mutableStateOf(false) }
    // The dialog is shown only while this flag is true. The contact row sets it to true, and
    // dismissing the dialog or choosing either action sets it back to false.
    var showContactDialog by remember { mutableStateOf(false) }

    // Either value is null when there is no stored order restaurant or the field is absent. In
    // that case the elvis operator leaves the intent URI as only its scheme, such as "tel:".
    val phone = preferences.getOrderRestaurant()?.contact_phone
    val email = preferences.getOrderRestaurant()?.contact_email

    WithDesignScale { scale ->
        // Contact Us modal dialog
        if (showContactDialog) {
            // Each action clears the flag before it starts the activity, so the dialog has already
            // left composition when the user returns. ACTION_DIAL only opens the dialer with the
            // number filled in and places no call, so it needs no call permission.
            ContactUsDialog(
                scale = scale,
                onDismiss = { showContactDialog = false },
                onCallUs = {
                    showContactDialog = false
                    val dialIntent = Intent(Intent.ACTION_DIAL)
                    dialIntent.data = Uri.parse("tel:${phone ?: ""}")
                    context.startActivity(dialIntent)
                },
                onEmailUs = {
                    showContactDialog = false
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:${email ?: ""}")
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Us - Example App")
                    try {
                        // startActivity throws ActivityNotFoundException when no activity resolves
                        // the mailto SENDTO intent. The catch swallows it, so nothing opens and
                        // the screen stays as it was.
                        context.startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can handle mailto links.
                    }
                }
            )
        }

        // Setting clip to false lets children draw beyond this Box's bounds.
        Box(modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = false }) {

            // The background is drawn first, and the Scaffold's transparent containerColor lets it
            // show through behind the header and rows.
            AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(modifier = modifier.padding(horizontal = 24.dp * scale)) {
                        // The back action pops the navigation back stack rather than navigating to
                        // a fixed route.
                        HeaderViewWithCenterTitleAndBack(
                            scale = scale,
                            title = stringResource(id = R.string.help),
                            textAlign = TextAlign.Start,
                            onBackClick = { navController.popBackStack() },
                            fontSize = 20.sp * scale
                        )
                    }
                },
                containerColor = tranparent
            ) { innerPadding ->
                Column(
                    modifier = modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .padding(top = 12.dp * scale)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 24.dp * scale)
                ) {
                    // While isLoading is true, the loading component is stacked above the rows,
                    // which stay visible beneath it.
                    if (isLoading) {
                        LoadingUiComponent(scale)
                    }

                    // The trailing lambda ignores the model it receives and always navigates to
                    // the chat route. Because the drawable id is nonzero, HelpItemRow shows the
                    // circular icon for this row.
                    HelpItemRow(
                        scale = scale, profileMenuModel = ProfileMenuModel(
                            id = -2, menu = "Chat to us", menuDrawableId = R.drawable.ic_headphone
                        ),
                        backgroundColor = mateBlack
                    )
                    { navController.navigate(NavigationItem.ChatScreen.route) }

                    // Tapping this row only raises the dialog flag. The actual call or email
                    // action happens later, from the dialog's buttons.
                    HelpItemRow(
                        scale = scale, profileMenuModel = ProfileMenuModel(
                            id = -1,
                            menu = "Contact us",
                            menuDrawableId = R.drawable.ic_menu_email,
                            isSelected = true
                        ),
                        backgroundColor = mateBlack
                    )
                    { showContactDialog = true }
                }
            }
        }
    }
}

/**
 * ContactUsDialog is stateless, so the caller must remove it from composition in onDismiss or it
 * stays on screen. Both a platform dismiss request (a back press or a tap outside) and the close
 * icon route to onDismiss. The modifier parameter is applied to the card Column and is also
 * chained into the Image and both texts, so a caller's modifier reaches each of them.
 */
@Composable
fun ContactUsDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onCallUs: () -> Unit,
    onEmailUs: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = creamFFF6EB,
                    shape = RoundedCornerShape(16.dp * scale)
                )
                .padding(
                    start = 20.dp * scale,
                    top = 16.dp * scale,
                    end = 20.dp * scale,
                    bottom = 20.dp * scale
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header: close X
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The icon is aligned to TopEnd inside a full-width Box, which pins it to the
                // card's right corner no matter what the content below it contains.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    tint = black,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable { onDismiss() }
                )
            }

            // Icon
            Image(
                painter = painterResource(id = R.drawable.ic_help),
                contentDescription = null,
                colorFilter = ColorFilter.tint(primaryColor),
                modifier = modifier.size(40.dp * scale)
            )

            // Combined with the bottom padding of the next text, the top and bottom paddings set
            // the vertical rhythm. At scale 1 that is 16dp above the title, 8dp below it, and 24dp
            // before the buttons.
            CommonTextViewSize16(
                text = "Contact Us",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                modifier = modifier.padding(
                    top = 16.dp * scale,
                    bottom = 8.dp * scale
                )
            )
            CommonTextViewSize14(
                text = "How would you like to reach us?",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(400),
                color = Color.Black,
                lineHeight = 21.sp * scale,
                textAlign = TextAlign.Center,
                modifier = modifier.padding(
                    start = 8.dp * scale, end = 8.dp * scale,
                    bottom = 24.dp * scale
                )
            )

            // Buttons row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp * scale)
            ) {
                // Each button has weight 1f, so the two split the row's width equally after the
                // 12dp*scale gap. At scale 1 on a 300dp-wide row, each button gets 144dp.
                AppThemeButton(
                    scale = scale,
                    text = "Call Us",
                    onClick = onCallUs,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(vertical = 12.dp * scale),
                    fontSize = 14.sp * scale
                )
                AppThemeButton(
                    scale = scale,
                    text = "Email Us",
                    onClick = onEmailUs,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(vertical = 12.dp * scale),
                    fontSize = 14.sp * scale
                )
            }

        }
    }
}

/**
 * verticalPadding defaults to zero, because zero dp times any scale is zero. Despite its name,
 * backgroundColor is used only as the icon's tint; the row's own background comes from CommonBox.
 */
@Composable
fun HelpItemRow(
    scale: Float, profileMenuModel: ProfileMenuModel, modifier: Modifier = Modifier,
    verticalPadding: Dp = 0.dp * scale,
    backgroundColor: Color = colorResource(id = R.color.red_FC353A),
    onItemClick: (profileMenuModel: ProfileMenuModel) -> Unit
) {
    // debounceClickable is chained after the bottom padding, so the 12dp*scale gap below each row
    // is not part of the click target. The callback receives the same model that was passed in.
    CommonBox(
        modifier = modifier
            .padding(bottom = 12.dp * scale)
            .debounceClickable { onItemClick.invoke(profileMenuModel) },
        padding = PaddingValues(horizontal = 15.dp * scale, vertical = 18.dp * scale),
        elevation = 5.dp * scale,
        shape = RoundedCornerShape(10.dp * scale)
    ) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp * scale, vertical = verticalPadding)
        ) {
            // With the matching spacer at the bottom and the default verticalPadding of zero, the
            // content gets 32dp*scale of vertical space around it. At scale 1.5 that is 48dp.
            Spacer(modifier = Modifier.height(16.dp * scale))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The circle background is drawn at the full iconSize*scale before the 8dp*scale
                // padding is applied, so the glyph is inset. At scale 1 the circle is 35dp and the
                // glyph gets 35 - 16 = 19dp.
                val iconSize = 35.dp

                // A resource id of 0 means no drawable. In that case both the icon and its
                // trailing spacer are skipped, and the text starts at the row's left edge.
                if (profileMenuModel.menuDrawableId != 0) {
                    Icon(
                        painterResource(id = profileMenuModel.menuDrawableId),
                        contentDescription = null,
                        modifier = Modifier
                            .background(offWhite, CircleShape)
                            .size(iconSize * scale)
                            .padding(8.dp * scale),
                        tint = backgroundColor
                    )

                    Spacer(modifier = Modifier.width(16.dp * scale))
                }

                Column() {
                    CommonTextViewSize16(
                        text = profileMenuModel.menu,
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = montserratMediumFont,
                        textAlign = TextAlign.Start
                    )
                    // The description line appears only when toNonNullString yields a non-empty
                    // string. It is limited to one line, ends with an ellipsis, and is drawn at
                    // half opacity beneath the title.
                    if (profileMenuModel.description.toNonNullString().isNotEmpty()) {
                        CommonTextViewSize14(
                            text = profileMenuModel.description.toNonNullString(),
                            fontSize = 14.sp * scale,
                            lineHeight = 21.sp * scale,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.alpha(0.5f),
                            maxLines = 1
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp * scale))
        }
    }
}
