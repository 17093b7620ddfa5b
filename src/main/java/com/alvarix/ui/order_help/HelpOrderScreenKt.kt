/*
 * Shows a screen where the user picks what went wrong with an order, then opens a screen to enter
 * more detail. HelpOrderScreen takes the issue options from the view model's state and shows the
 * order read-only through PreviousList. Each option is drawn by RowSelectOrderIssueItem. Tapping a
 * row writes the issue text onto the passed-in OrderHistory and sends OnIssueCheckChanged to the
 * view model, which holds the checked flags. Continue first checks that some option is checked. It
 * then turns that same changed OrderHistory into JSON, URL-encodes it and adds it to the
 * OrderHelpInput route, so the chosen issue travels with the order.
 */
package com.alvarix.ui.order_help

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OrderHistory
import com.alvarix.model.ProfileMenuModel
import com.alvarix.model.state.OrderHelpDetailUiState
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.showCustomToast
import com.alvarix.viewmodel.HelpOrderDetailViewmodel
import com.google.gson.Gson

/**
 * "Help with an order" Screen
 */
@Composable
fun HelpOrderScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    history: OrderHistory?,
    viewmodel: HelpOrderDetailViewmodel = hiltViewModel(),
) {
    // The state is read once per composition, and the click handlers below capture this snapshot,
    // so the Continue check sees the listOfIssues from the latest recomposition.
    val state = viewmodel.state.value
    val context = LocalContext.current

    // WithDesignScale supplies scale, a factor that every dp and sp size on this screen is
    // multiplied by, for example 20.dp * 1.5f gives 30.dp of padding.
    WithDesignScale { scale ->
        Column(modifier = modifier
            .fillMaxSize()
            .background(offWhite)) {

            // Header view
            Box(
                modifier = modifier
                    .background(white)
                    .padding(horizontal = 20.dp * scale)
            ) {
                // This back arrow pops the back stack without the isResume() check used by the
                // footer's Back button.
                HeaderViewWithCenterTitleAndBack(
                    scale = scale,
                    title = "Help with an order",
                    textAlign = TextAlign.Center,
                    onBackClick = {
                        navController.popBackStack()
                    },
                    fontSize = 20.sp * scale
                )
            }

            // Body view
            LazyColumn(
                modifier = modifier
                    .padding(horizontal = 20.dp * scale)
                    .weight(1f)
            ) {

                // First item: Order history selection
                item(key = "order_history") {
                    Box(
                        modifier = modifier
                            .padding(vertical = 24.dp * scale)
                    ) {
                        // A null history is shown as an empty OrderHistory so the list still
                        // renders. Selection is a no-op and the help button is off, so this item only
                        // displays the order being asked about.
                        PreviousList(
                            scale = scale,
                            orderHistory = history ?: OrderHistory(),
                            onItemClick = { _, _ -> },
                            showHelpButton = false
                        )
                    }
                }

                // Options come from the view model's state, while the chosen issue text is stored
                // on the history object, so this card keeps both in step.
                item(key = "issue_text") {
                    // Second item: Card with issue selection
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp * scale)
                            .shadow(
                                elevation = 0.7.dp * scale,
                                shape = RoundedCornerShape(20.dp * scale),
                                spotColor = black.copy(alpha = 0.3f)
                            ),
                        shape = RoundedCornerShape(10.dp * scale),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp * scale)
                    ) {

                        // Issue list with heading
                        Column(modifier = modifier.padding(horizontal = 14.dp * scale, vertical = 20.dp * scale)) {
                            CommonTextViewSize16(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 20.dp * scale),
                                text = "What is the issue with your order?",
                                fontSize = 16.sp * scale,
                                fontWeight = FontWeight(500),
                                color = mateBlack,
                                fontFamily = gilroySemiFont
                            )
                            // Rows follow the order of listOfIssues. With an empty list only the
                            // heading shows, and Continue then always shows the toast, because
                            // any() on an empty list is false.
                            for (index in 0 until state.listOfIssues.size) {
                                val item = state.listOfIssues[index]
                                // remember, keyed on history and viewmodel, keeps the same lambda
                                // across recompositions at this call site. The lambda does not
                                // capture index or item; it gets the tapped model as its argument.
                                RowSelectOrderIssueItem(scale = scale, model = item, onItemClick = remember(history, viewmodel){ {
                                    if (history!=null){
                                    // Writes directly to the caller's OrderHistory rather than
                                    // going through the view model. This is the value Continue
                                    // later serializes, and the last tap wins: tapping issue A and
                                    // then issue B leaves issue set to B's menu text.
                                    history.issue = it.menu
                                    }

                                    // update change to UI
                                    viewmodel.onEvent( OrderHelpDetailUiState.OnIssueCheckChanged(it))
                                } })
                            }
                        }
                    }
                }
            }

            // Footer view (Fixed bottom)
            Row(
                modifier = modifier
                    .padding(horizontal = 20.dp * scale, vertical = 20.dp * scale),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Back button
                Box(
                    modifier = modifier
                        .padding(end = 24.dp * scale)
                        .weight(1f)
                        .border(1.dp * scale, primaryColor, RoundedCornerShape(40.dp * scale))
                        .clip(RoundedCornerShape(40.dp * scale))
                        .clickable {
                            // Unlike the header arrow, this pop runs only when isResume() returns
                            // true.
                            if (navController.isResume()){
                                navController.popBackStack()
                            }
                        }
                        .padding(vertical = 10.dp * scale)
                ) {
                    CommonTextViewSize14(
                        modifier = modifier.align(Alignment.Center),
                        text = "Back",
                        fontSize = 12.sp * scale,
                        fontWeight = FontWeight(500),
                        color = primaryColor,
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                }

                // Continue button
                Box(
                    modifier = modifier
                        .padding(end = 10.dp * scale)
                        .weight(1f)
                        .background(primaryColor, RoundedCornerShape(40.dp * scale))
                        .clip(RoundedCornerShape(40.dp * scale))
                        .debounceClickable(800L) {
                            // Checks the isCheck flags managed by the view model. If none is set,
                            // the user gets a toast and the handler returns before any navigation
                            // happens.
                            val isAnyCheck = state.listOfIssues.any { it.isCheck }
                            if (!isAnyCheck){
                                context.showCustomToast("Please select an issue with your order.")
                                return@debounceClickable
                            }

                            // The 800 ms debounce on this button and the isResume() check both
                            // gate the navigate call.
                            if (navController.isResume()) {
                                // Serializes the same history object that the issue rows changed,
                                // so the selected issue is included in the JSON.
                                val json = Gson().toJson(history)
                                // Uri.encode percent-escapes characters such as slashes, quotes
                                // and braces, so the JSON stays one path segment of the route
                                // instead of being split by it.
                                val encodedJson = Uri.encode(json)

                                val routeWithArgs = "${NavigationItem.OrderHelpInput.route}/$encodedJson"
                                navController.navigate(routeWithArgs)
                            }
                        }
                        .padding(vertical = 10.dp * scale)
                ) {
                    CommonTextViewSize14(
                        modifier = modifier.align(Alignment.Center),
                        text = "Continue",
                        fontSize = 12.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.white),
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroyMediumBoldFont
                    )
                }
            }
        }
    }
}


/**
 * Draws one option as a row; tapping anywhere on it passes the row's model to onItemClick, and no
 * ripple is shown because indication is null. Sizes are multiplied by scale, so with the default
 * of 0f every padding and text size would be zero; the screen always passes the design scale.
 */
@Composable
fun RowSelectOrderIssueItem(
    modifier: Modifier = Modifier,
    scale: Float = 0f,
    model: ProfileMenuModel,
    onItemClick: (ProfileMenuModel) -> Unit
) {
    Row(
        modifier = modifier
            .padding(vertical = 8.dp * scale)
            .clickable(interactionSource = null, indication = null) { onItemClick(model) },
        verticalAlignment = Alignment.CenterVertically
    ){

        // The radio button is display-only: onClick is null and enabled is false, so only
        // model.isCheck decides whether it appears selected. Because it is disabled, Material3
        // draws it with the disabled colors (gray), not primaryColor.
        RadioButton(
            selected = model.isCheck,
            onClick = null,
            modifier = modifier
                .scale(0.7f)
                .fillMaxHeight(),
            enabled = false,
            colors = RadioButtonDefaults.colors(
                selectedColor = primaryColor,
                unselectedColor = primaryColor,
                disabledSelectedColor = Color.Gray,
                disabledUnselectedColor = Color.Gray
            ))

        // weight(1f) gives the label all the width left after the radio button, so long issue text
        // wraps inside the row instead of pushing it wider.
        CommonTextViewSize14(
            modifier = modifier
                .padding(start = 20.dp * scale)
                .weight(1f),
            text = model.menu.toNonNullString(),
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(500),
            color = mateBlack,
            lineHeight = 21.sp * scale,
            textAlign = TextAlign.Start
        )

    }
}
