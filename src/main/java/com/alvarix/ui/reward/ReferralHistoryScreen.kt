/*
 * Shows a referral history list. On first composition the screen asks the shared view model for
 * referrals and watches its LiveData. A successful result is copied into a local snapshot list,
 * and the screen then draws a loading indicator, an empty-state view or a lazy list of rows.
 * ReferralHistoryScreen owns the loading and request flags and the list. ReferralHistoryRow only
 * renders one ReferredList entry: name, username, a status badge, the received amount with the
 * stored currency symbol, and the creation date.
 */
package com.alvarix.ui.reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.ReferredList
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_history.EmptyOrderListView
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.formatTimestampZulu
import resource.Status

@Composable
fun ReferralHistoryScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel()
) {

    // Starts true so the loading indicator shows from the very first frame, before any result
    // arrives. Only a SUCCESS or ERROR status clears it.
    var isLoading by remember { mutableStateOf(true) }
    // Raised once the request has been issued and lowered after a SUCCESS or ERROR is handled.
    // After that, later recompositions that still see the same LiveData value skip the status
    // handling, so the list is not cleared and refilled again.
    var callApi by remember { mutableStateOf(false) }
    // Null until the LiveData holds a value. In that case uiState?.status is null and falls into
    // the empty else branch.
    val uiState by baseViewModel.referralList.observeAsState()
    val list = remember { mutableStateListOf<ReferredList>() }

    // The Unit key means the request runs once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        baseViewModel.callGetReferralsHistory("1")
        // Set only after the view-model call returns, so the status handling below starts from the
        // next recomposition.
        callApi = true
    }
    // Only react to the referral state after this screen has requested it
    if (callApi) {
        // Runs during composition and writes Compose state directly. Each write schedules a
        // recomposition that re-reads these flags.
        when (uiState?.status) {
            Status.LOADING -> {
                isLoading = true
            }
            Status.SUCCESS -> {
                val data = uiState?.data
                // Replaces the list contents as a whole rather than appending. A null data payload
                // leaves the list empty, which leads to the empty-state view.
                list.apply {
                    clear()
                    if (data != null) {
                        addAll(data)
                    }
                }
                isLoading = false
                callApi = false
            }
            // An error keeps whatever the list already held, which is nothing on first load. The
            // screen then falls through to the empty-state view instead of showing an error.
            Status.ERROR -> {
                isLoading = false
                callApi = false
            }
            else -> {}
        }
    }
    WithDesignScale { scale ->
        Box(modifier = Modifier.fillMaxSize().graphicsLayer {
            // Turning clipping off lets the animated background and children draw beyond the box
            // bounds.
            clip = false
        }) {
            AnimatedScreenBackground()
            // A transparent container colour lets the AnimatedScreenBackground drawn just before
            // show through the Scaffold.
            Scaffold(topBar = {
                Box(modifier = modifier.padding(horizontal = 20.dp * scale)) {
                    HeaderViewWithCenterTitleAndBack(
                        scale,
                        title = stringResource(R.string.referral_history),
                        textAlign = TextAlign.Start,
                        onBackClick = { navController.popBackStack() },
                        fontSize = 20.sp * scale
                    )
                }
            }, containerColor = tranparent) { innerPadding ->

                if (isLoading)
                    // Shown until the first terminal status arrives. The content column is not
                    // composed at all while loading.
                    LoadingUiComponent(scale)
                else {

                    Column(
                        modifier = modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                            .padding(top = 12.dp * scale)
                            .padding(horizontal = 20.dp * scale)
                    ) {

                        // Reached with an empty list after a success with no items, a null
                        // payload, or an error. All three cases show the same fixed message.
                        if (list.isEmpty()) {
                            EmptyOrderListView(
                                scale,
                                Modifier,
                                "No Referrals",
                                "Seems like you haven't added any referrals."
                            )

                        } else {
                            // Adds extra top spacing only when rows exist, on top of the column's
                            // own top padding.
                            MarginVertical(12, scale)
                            LazyColumn {
                                // Items are keyed by the referral id, so row state follows the
                                // item when the list changes. Compose's lazy lists reject
                                // duplicate keys, so ids must be unique within one result.
                                items(
                                    list,
                                    key = { it.id }) {
                                    ReferralHistoryRow(
                                        scale,
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one referral as an elevated rounded card. The top row holds an avatar icon, the name and
 * username, and a status badge. The bottom row holds the received amount and the creation date.
 * All sizes are multiplied by scale so the card follows the design scaling.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ReferralHistoryRow(
    scale: Float,
    item: ReferredList,
    modifier: Modifier = Modifier
) {
    // Read from the application singleton on every composition of a row. It is used here only for
    // the currency symbol.
    val preferences = MyApp.ourInstance.myPreferences

    CommonBox(
        modifier = modifier
            .padding(vertical = 8.dp * scale)
            .fillMaxWidth(),
        padding = PaddingValues(
            horizontal = 15.dp * scale,
            vertical = 18.dp * scale
        ),
        elevation = 5.dp * scale,
        shape = RoundedCornerShape(10.dp * scale)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp * scale)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlideImage(
                    model = R.drawable.icon_user_black,
                    contentDescription = null,
                    modifier = modifier
                        .size(38.dp * scale)
                        .background(grey8f8f8a.copy(alpha = 0.2f), CircleShape)
                        .padding(4.dp * scale)
                        .clip(CircleShape)
                )
                MarginHorizontal(8, scale)
                Column(
                    modifier = modifier.weight(1f)
                ) {
                    // First and last name joined by a single space. The username below uses the
                    // same size at half opacity as a secondary line.
                    CommonTextViewSize14(
                        text = item.first_name.toNonNullString() + " " + item.last_name.toNonNullString(),
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(600),
                        lineHeight = 21.sp * scale
                    )
                    CommonTextViewSize14(
                        text = item.username.toNonNullString(),
                        modifier = modifier
                            .padding(top = 4.dp * scale)
                            .alpha(0.5f),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale
                    )
                }
                // The empty onClick means the button works as a tinted label rather than an
                // action. Only the exact, case-sensitive status "Pending" gets the orange tint;
                // any other value gets light blue, both at 20% alpha.
                Button(
                    onClick = { },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(
                            if (item.status == "Pending") R.color.orange_FF8100 else R.color.light_blue_1DD8AD
                        ).copy(alpha = 0.2f),
                    ),
                    contentPadding = PaddingValues(
                        horizontal = 25.dp * scale,
                        vertical = 8.dp * scale
                    )
                ) {
                    CommonTextViewSize14(
                        text = item.status.toNonNullString(),
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(600),
                        lineHeight = 21.sp * scale
                    )
                }
            }
            // SpaceBetween pushes the amount group to the start and the date to the end of the
            // card width.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        top = 8.dp * scale,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A fixed English label, unlike the screen title, which comes from string
                    // resources.
                    CommonTextViewSize14(
                        text = "Received",
                        modifier = modifier.padding(end = 8.dp * scale),
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(500),
                        lineHeight = 21.sp * scale
                    )

                    // Another tap-inert button, used here as a rounded grey chip around the
                    // amount.
                    Button(
                        onClick = { },
                        shape = RoundedCornerShape(20.dp * scale),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.grey_F8F8F8),
                        ),
                        contentPadding = PaddingValues(
                            horizontal = 20.dp * scale,
                            vertical = 8.dp * scale
                        )
                    ) {
                        // The symbol and amount are joined with one space, and the amount is
                        // printed by string interpolation without number formatting. For example,
                        // symbol "€" and amount 25.5 render as "€ 25.5".
                        CommonTextViewSize16(
                            text = "${preferences.currencySymbol()} ${item.receive_amount}",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(600),
                        )
                    }
                }

                // The created timestamp is formatted with a day/month/year pattern: two-digit day
                // and month and a four-digit year, separated by slashes. The result is passed
                // through toNonNullString before display and shown at half opacity.
                CommonTextViewSize14(
                    text = formatTimestampZulu(
                        item.created,
                        "dd/MM/yyyy"
                    ).toNonNullString(),
                    modifier = modifier.alpha(0.5f),
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale
                )
            }
        }
    }
}
