/*
 * Shows the loyalty points screen: on first entry it calls the view model's reward fetch only when
 * preferences hold no stored reward settings, then a second effect turns each LiveData result into
 * a loading flag, a preference write or an error toast. The shared isLoading flag is set by both
 * effects and picks between the loading component and the content. The content reads the earned
 * points and reward settings straight from preferences, not from the fetch result, so a successful
 * result only reaches the screen through the saved preference. A tap on the support address leaves
 * the screen through a mail intent built by openSupportEmail.
 */
package com.alvarix.ui.reward

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * Composable entry for the screen; the view model comes from hiltViewModel unless the caller
 * passes one, and its fetchRewards LiveData with fetchRewardsApi drive the loading state, while
 * back navigation pops the given NavController.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.RewardScreen(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController,
    model: BaseViewModel = hiltViewModel()
) {
    val startAnimation = remember { mutableStateOf(false) }
    // Preferences come from the app singleton, and every value shown below is read from them each
    // time the content recomposes.
    val myPreferences = MyApp.ourInstance.myPreferences
    val context = LocalContext.current
    // Starts true so the loading component shows until the first effect either starts a fetch or
    // finds stored reward settings and clears it.
    val isLoading = remember { mutableStateOf(true) }
    // Holds null until the LiveData emits, and the result effect below ignores that null value.
    val fetchRewards = model.fetchRewards.observeAsState()
    // Read once per composition; the content below reads loggedInUser from preferences again
    // rather than using this value.
    val loggedInUser = myPreferences.loggedInUser
    loggedInUser?.referral_code.toNonNullString()
    val tabArray = listOf("Referral history", "How do referrals work")

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {

        // Once reward settings are stored, later visits show them without calling the API again;
        // only a null rewardPoint triggers a fetch.
        if (MyApp.ourInstance.myPreferences.rewardPoint == null) {
            model.fetchRewardsApi()
        } else {
            // Stored settings make the content ready at once, so the loading state is dropped
            // without waiting for any result.
            isLoading.value = false
        }
        startAnimation.value
    }

    val topOffset by animateDpAsState(
        targetValue = if (startAnimation.value) (-200).dp else (-600).dp,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "topImageOffset"
    )
    val bottomOffset by animateDpAsState(
        targetValue = if (startAnimation.value) 150.dp else 600.dp,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        label = "bottomImageOffset"
    )


    // This block runs in an effect keyed on the fetch result, so the preference write and the
    // toast happen once per new result rather than on every recomposition.
    LaunchedEffect(fetchRewards.value) { fetchRewards.value?.let {
        // Each of the three statuses sets isLoading, so the loading component stays up only while
        // the latest result is LOADING.
        when (it.status) {
            ResourceStatus.LOADING -> isLoading.value = true
            ResourceStatus.SUCCESS -> {
                // The save comes before isLoading turns false, so when the content composes it
                // reads the freshly stored rewardPoint rather than an older or null value.
                MyApp.ourInstance.myPreferences.saveRewardPoint(it.data)
                isLoading.value = false
            }

            // After an error the content is still shown, built from whatever preferences already
            // hold, and the message goes to a toast.
            ResourceStatus.ERROR -> {
                isLoading.value = false
                context.showCustomToast(
                    it.message.toNonNullString()
                )
            }
        }
    }
    }

    // Every dp and sp value inside is multiplied by the scale this wrapper supplies, e.g. 24 *
    // scale for the side padding.
    WithDesignScale { scale ->
        Box(modifier = modifier.fillMaxSize()) {
            // Drawn first so it sits behind the Scaffold, whose container colour is set to
            // tranparent below to let it show through.
            AnimatedScreenBackground()
            Scaffold(
                topBar = {
                    Box(modifier = modifier.padding(horizontal = (24 * scale).dp)) {
                        HeaderViewWithCenterTitleAndBack(
                            scale = scale,
                            title = "Loyalty Points",
                            textAlign = TextAlign.Start,
                            onBackClick = { navController.popBackStack() },
                            fontSize = 20.sp * scale
                        )
                    }
                },
                containerColor = tranparent
            ) { innerPadding ->
                if (isLoading.value) {
                    // Replaces the whole content area while a fetch is pending.
                    LoadingUiComponent(scale)
                } else {
                    // Providing null turns off the overscroll effect for the scrolling column
                    // inside.
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        // innerPadding is applied before the scroll so the content starts below
                        // the top bar, and the horizontal padding after it keeps the 24 * scale
                        // inset inside the scrolled area.
                        Column(
                            modifier = modifier
                                .padding(innerPadding)
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(horizontal = (24 * scale).dp)
                        ) {
                            // Builds one line from two spans in the same size and font but
                            // different colours, e.g. 30 earned against a total of 100 renders as
                            // 30 in the primary colour and " / 100" in black.
                            val pointsText = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = primaryColor,
                                        fontSize = 30.sp * scale,
                                        fontWeight = FontWeight(400),
                                        fontFamily = gilroySemiFont
                                    )
                                ) {
                                    // Earned points come from the logged-in user, not from the
                                    // fetched reward settings.
                                    append(myPreferences.loggedInUser?.total_earn_point.toString())
                                }
                                withStyle(
                                    SpanStyle(
                                        color = colorResource(R.color.black_1C1C1C),
                                        fontSize = 30.sp * scale,
                                        fontWeight = FontWeight(400),
                                        fontFamily = gilroySemiFont
                                    )
                                ) {
                                    // The goal comes from the stored reward settings, so the two
                                    // numbers on this line have separate sources.
                                    append(" / " + myPreferences.rewardPoint?.reward_totalpoint?.toString().toNonNullString())
                                }
                            }
                            // Centres the points line and its label as a block under the top bar.
                            Column(
                                modifier = modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = (24 * scale).dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(text = pointsText)
                                CommonTextViewSize14(
                                    text = "Points",
                                    fontSize = 14.sp * scale,
                                    lineHeight = 21.sp * scale,
                                    fontFamily = gilroyMediumBoldFont
                                )
                            }
                            MarginVertical(8, scale)
                            // Progress is the earned points out of 100
                            LinearProgressIndicator(
                                progress = { myPreferences.loggedInUser!!.total_earn_point / 100.0f },
                                modifier = modifier
                                    .fillMaxWidth()
                                    .height((6 * scale).dp),
                                color = primaryColor,
                                trackColor = colorResource(R.color.black_1C1C1C).copy(alpha = 0.1f),
                                strokeCap = StrokeCap.Round
                            )
                            // Zero points always shows a fixed 100, whatever reward_totalpoint is.
                            // Otherwise the gap is worked out from reward_totalpoint: 30 points
                            // against 100 gives "Earn 70 Points more". Reaching or passing the
                            // total shows the redemption text. With no stored reward_totalpoint,
                            // a non-zero point count falls through to the redemption text.
                            val rewardMessage = if (myPreferences.loggedInUser!!.total_earn_point == 0) {
                                "Earn 100 points more to get " + myPreferences.rewardPoint?.reward_percentage + "%  OFF"
                            } else if (myPreferences.rewardPoint?.reward_totalpoint?.let { myPreferences.loggedInUser!!.total_earn_point < it } == true) {
                                "Earn " + (myPreferences.rewardPoint?.reward_totalpoint!! - myPreferences.loggedInUser!!.total_earn_point) +
                                        " Points more to get " + myPreferences.rewardPoint?.reward_percentage + "% OFF"
                            } else {
                                "Get " + myPreferences.rewardPoint?.reward_percentage + "% off on loyalty points redemption"
                            }
                            // Shows the message chosen above, centred between 16 * scale paddings.
                            CommonTextViewSize14(
                                modifier = modifier
                                    .padding(top = (16 * scale).dp, bottom = (16 * scale).dp)
                                    .align(Alignment.CenterHorizontally),
                                text = rewardMessage,
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight(500),
                                lineHeight = 21.sp * scale
                            )
                            MarginVertical(4, scale)
                            // Card with scaled padding, elevation and rounded corners that holds
                            // the explanation and the support contact.
                            CommonBox(
                                padding = PaddingValues(
                                    horizontal = (15 * scale).dp,
                                    vertical = (18 * scale).dp
                                ),
                                elevation = (5 * scale).dp,
                                shape = RoundedCornerShape((10 * scale).dp)
                            ) {
                                Column(
                                    modifier = modifier.padding(
                                        horizontal = (24 * scale).dp,
                                        vertical = (16 * scale).dp
                                    ),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Card heading, set larger and bolder than the body text under
                                    // it.
                                    CommonTextViewSize16(
                                        text = "How loyalty points work",
                                        fontSize = 16.sp * scale,
                                        fontWeight = FontWeight(600)
                                    )
                                    // Body text is grey and centred to match the card's centred
                                    // column.
                                    CommonTextViewSize14(
                                        modifier = modifier.padding(top = (16 * scale).dp),
                                        text = "You can earn loyalty points by placing orders online or on the app.",
                                        fontSize = 14.sp * scale,
                                        fontWeight = FontWeight(400),
                                        color = grey8f8f8a,
                                        lineHeight = 21.sp * scale,
                                        textAlign = TextAlign.Center
                                    )
                                    // Leads into the tappable address that follows.
                                    CommonTextViewSize14(
                                        modifier = modifier.padding(top = (24 * scale).dp),
                                        text = "For any queries, please email us at",
                                        fontSize = 14.sp * scale,
                                        fontWeight = FontWeight(500),
                                        color = grey8f8f8a,
                                        lineHeight = 21.sp * scale,
                                        textAlign = TextAlign.Center
                                    )
                                    // Underlined text in the primary colour marks the address as
                                    // tappable; the null interaction source and indication mean a
                                    // tap shows no ripple.
                                    Text(
                                        text = "rewards@mail.example",
                                        modifier = modifier
                                            .padding(top = (14 * scale).dp)
                                            .clickable(interactionSource = null, indication = null) {
                                                // Hands off to openSupportEmail, which uses the
                                                // local Context so it can start an activity or show
                                                // a toast.
                                                openSupportEmail(context)
                                            },
                                        color = primaryColor,
                                        fontSize = 14.sp * scale,
                                        fontWeight = FontWeight(600),
                                        fontFamily = gilroyNormalFont,
                                        textDecoration = TextDecoration.Underline
                                    )
                                }
                            }
                            Spacer(modifier = modifier.weight(1f))
                            // Disclaimer footer at 12 * scale sp, smaller than the other body
                            // text.
                            CommonTextViewSize14(
                                modifier = modifier
                                    .padding((16 * scale).dp)
                                    .align(Alignment.CenterHorizontally),
                                text = "All discounts are subject to terms & conditions.",
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(500),
                                color = grey8f8f8a,
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroyMediumBoldFont
                            )
                            // Keeps a small gap under the footer at the end of the scroll.
                            Spacer(modifier = modifier.height((10 * scale).dp))
                        }
                    }
                }
            }
        }
    }
}

// Opens the mail app on the support address, preferring Gmail
private fun openSupportEmail(context: Context) {
    // ACTION_SENDTO with a mailto URI resolves only to apps that handle mailto, with the address
    // already filled in.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:rewards@mail.example"))
    // Subject and body extras are set to empty strings, so the compose screen opens with both
    // blank.
    intent.putExtra(Intent.EXTRA_SUBJECT, "")
    intent.putExtra(Intent.EXTRA_TEXT, "")
    // Pinning the package restricts the intent to that one app; if it is not installed,
    // startActivity throws ActivityNotFoundException, which sends control to the fallback below.
    intent.setPackage("com.google.android.gm")
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // The fallback drops the package, so any app that handles mailto can open it. If no app
        // handles mailto, a toast is shown instead.
        try {
            // This intent carries only the mailto address, without the empty subject and body
            // extras set on the first one.
            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:rewards@mail.example")))
        } catch (e: ActivityNotFoundException) {
            context.showCustomToast("No email app found")
        }
    }
}
