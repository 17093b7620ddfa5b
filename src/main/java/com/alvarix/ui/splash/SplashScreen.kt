/*
 * Runs the splash screen's startup chain and then picks the first real screen. SplashScreen starts
 * one request in a LaunchedEffect. Each time an observed LiveData result reaches SUCCESS or ERROR,
 * it stores the data in MyPreferences and starts the next request: restaurant detail (only when a
 * restaurant id is stored), site settings, referrals, rewards (only for a logged-in user with a
 * non-zero id), and finally HandleNavigation. Boolean flags kept in remember mark which step is
 * waiting, and each step clears its own flag and sets the next one in the same branch.
 * HandleNavigation and CheckPostCodeAndOpenMainActivity choose the route from saved intro, login,
 * profile and branch state. FetchReferrals, FetchRestaurantDetail and FetchRewardsApi are
 * standalone composables that handle the same responses through callbacks or direct navigation.
 */
package com.alvarix.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Referral
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.IndeterminateDashedCircularLoader
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import resource.Resource
import resource.ResourceStatus

/**
 * Shows the logo, a loader and the powered-by image while the startup chain runs during
 * composition. navController may be null, and then every navigate call along the chain is skipped
 * by safe calls.
 */
@Composable
fun SplashScreen(
    navController: NavController? = null,
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel
) {
    val myPreferences = MyApp.ourInstance.myPreferences
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toFloat()

    // observeAsState yields null until the LiveData holds a value, so each result block below also
    // checks for null before reading the status.
    val fetchSiteSetting by baseViewModel.siteSetting.observeAsState()
    val fetchReferrals by baseViewModel.fetchReferrals.observeAsState()
    val fetchRewards by baseViewModel.fetchRewards.observeAsState()
    val fetchRestaurantDetail by baseViewModel.fetchRestaurantDetail.observeAsState()
    // Each of these flags is true only while its request has been started and its result is still
    // awaited. getStripeSiteSetting is the exception, since it starts true and nothing here sets
    // it to false.
    var getRestaurantsDetail by remember {
        mutableStateOf(false)
    }
    var getSiteSetting by remember {
        mutableStateOf(false)
    }
    var getReferrals by remember {
        mutableStateOf(false)
    }
    var getRewards by remember {
        mutableStateOf(false)
    }
    var getStripeSiteSetting by remember {
        mutableStateOf(true)
    }
    // The Unit key makes this run once each time SplashScreen enters composition, not on every
    // recomposition, so the first request is sent only once.
    LaunchedEffect(Unit) {
        // An empty id or "0" counts as no stored restaurant. For example, "0" goes straight to
        // site settings, while "12" fetches the detail for restaurant 12 first.
        if (myPreferences.getCurrentRestaurantId().toNonNullString()
                .isEmpty() || myPreferences.getCurrentRestaurantId().toNonNullString() == "0"
        ) {
            baseViewModel.callSiteSettingApi()
            getSiteSetting = true
        } else {
            baseViewModel.fetchRestaurantDetailApi(
                restaurantsId = myPreferences.getCurrentRestaurantId().toNonNullString(),
                customer_id = myPreferences.getLoggedInUser()
                    .let { it?.id.toString() }, "", ""
            )
            getRestaurantsDetail = true
        }
    }

    // This block runs during composition. The flag limits it to the time after this screen has
    // called callSiteSettingApi, and clearing the flag after SUCCESS or ERROR stops later
    // recompositions from saving and calling again.
    if (getSiteSetting && fetchSiteSetting != null) {
        when (fetchSiteSetting?.status) {
            ResourceStatus.LOADING -> Unit
            ResourceStatus.SUCCESS -> {
                val siteSettings = fetchSiteSetting?.data
                // Save site settings to preferences
                myPreferences.saveSiteSettings(siteSettings)

                // Initialize payment configuration
                MyApp.ourInstance.initPaymentConfig()

                // Continue with referrals API call
                baseViewModel.getReferralsApi()
                getReferrals = true
                getSiteSetting = false
            }

            // On error only the flag is cleared, so neither a referrals call nor navigation
            // follows from this branch.
            ResourceStatus.ERROR ->{

                getSiteSetting = false}
            else -> Unit
        }
    }
    // SUCCESS and ERROR take the same next step, except that SUCCESS first saves the referral
    // data.
    if (getReferrals && fetchReferrals != null) {
        when (fetchReferrals?.status) {
            ResourceStatus.LOADING -> Unit
            ResourceStatus.SUCCESS -> {
                val referrals = fetchReferrals?.data
                // Save referrals to preferences
                myPreferences.saveReferral(referrals)
                // A user whose id is 0 is routed the same way as no user at all: straight to
                // navigation, without a rewards request.
                myPreferences.getLoggedInUser()?.let {
                    if (it.id != 0) {
                        baseViewModel.fetchRewardsApi()
                        getRewards = true
                    } else {
                        CallSiteSettingNavigation(
                            myPreferences = myPreferences,
                            navController = navController,
                            model = baseViewModel
                        )
                    }

                } ?: run {
                    CallSiteSettingNavigation(
                        myPreferences = myPreferences,
                        navController = navController,
                        model = baseViewModel
                    )
                }


                // The flag is cleared after the next step has been started, so this result is not
                // handled again on recomposition.
                getReferrals = false
            }

            ResourceStatus.ERROR -> {
                myPreferences.getLoggedInUser()?.let {
                    if (it.id != 0) {
                        baseViewModel.fetchRewardsApi()
                        getRewards = true
                    } else {
                        CallSiteSettingNavigation(
                            myPreferences = myPreferences,
                            navController = navController,
                            model = baseViewModel
                        )
                    }

                } ?: run {
                    CallSiteSettingNavigation(
                        myPreferences = myPreferences,
                        navController = navController,
                        model = baseViewModel
                    )
                }
                getReferrals = false
            }

            else -> Unit
        }
    }
    // Rewards is the last request in the chain, so either outcome ends in navigation. Only SUCCESS
    // saves the reward points.
    if (getRewards && fetchRewards != null) {
        when (fetchRewards?.status) {
            ResourceStatus.LOADING -> Unit
            ResourceStatus.SUCCESS -> {
                val rewards = fetchRewards?.data
                // Save reward points to preferences
                myPreferences.saveRewardPoint(rewards)
                CallSiteSettingNavigation(
                    myPreferences = myPreferences,
                    navController = navController,
                    model = baseViewModel
                )
                getRewards = false
            }

            ResourceStatus.ERROR -> {
                CallSiteSettingNavigation(
                    myPreferences = myPreferences,
                    navController = navController,
                    model = baseViewModel
                )
                getRewards = false
            }

            else -> Unit
        }
    }
    // This step runs only when the LaunchedEffect found a stored restaurant id. Both outcomes hand
    // over to the site settings step.
    if (getRestaurantsDetail && fetchRestaurantDetail != null) {
        when (fetchRestaurantDetail?.status) {
            ResourceStatus.LOADING -> Unit
            ResourceStatus.SUCCESS -> {
                val restaurantDetail = fetchRestaurantDetail?.data
                myPreferences.setCurrentRestaurant(restaurantDetail)
                baseViewModel.callSiteSettingApi()
                getSiteSetting = true
                getRestaurantsDetail = false
            }

            // On error a toast is shown and the chain goes on with site settings, as if no
            // restaurant had been stored.
            ResourceStatus.ERROR -> {
                baseViewModel.callSiteSettingApi()
                getSiteSetting = true
                getRestaurantsDetail = false
                context.showCustomToast(
                    fetchRestaurantDetail?.message.toNonNullString()
                )
            }

            else -> Unit
        }
    }
    // WithDesignScale passes a scale factor as it, and each fixed dp size below is multiplied by
    // that factor.
    WithDesignScale {
        Box {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(primaryColor),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {

                Image(
                    painter = painterResource(id = R.drawable.restaurant_main_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(170.dp * it),
                )


                // The positional sizes are scaled by the same factor as the logo, so the loader
                // keeps its proportions at any scale.
                IndeterminateDashedCircularLoader(
                    Modifier
                        .width(40.dp * it)
                        .padding(top = 5.dp * it),
                    4.dp * it,
                    white,
                    white.copy(alpha = 0.5f),
                    4.dp * it,
                    6.dp * it,
                    size = 40.dp * it
                )

                // Because this flag stays true, the stripe site setting request starts once when
                // the screen enters composition and runs alongside the main chain.
                if (getStripeSiteSetting) {
                    val stripeSiteSetting by baseViewModel.stripeSiteSetting.observeAsState()
                    LaunchedEffect(Unit) {
                        baseViewModel.callStripeSiteSettingApi()
                    }
                    if (stripeSiteSetting != null) {
                        // The result is not handled in any state
                        when (stripeSiteSetting!!.status) {
                            ResourceStatus.LOADING -> Unit
                            ResourceStatus.SUCCESS -> Unit
                            ResourceStatus.ERROR -> Unit
                        }
                    }
                }

            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp * it),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_poweredby),
                    contentDescription = "Powered by AlvaRix",
                    modifier = Modifier
                        .width((screenWidth * 0.55f).dp)
                        .height(24.dp * it),
                    contentScale = ContentScale.Fit
                )
            }
        }

    }
}

/**
 * Chooses the first screen from saved state. If the intro is not skipped, the route is onboarding.
 * With no user, it is branch or menu when login is skipped, and auth selection otherwise. With a
 * user, it is branch or menu when the profile is complete or skipped, and profile edit otherwise.
 */
fun HandleNavigation(myPreferences: MyPreferences, navController: NavController?) {
    if (myPreferences.isIntroSkipped()) {
        if (myPreferences.getLoggedInUser() == null) {
            if (myPreferences.isLoginSkipped()) {
                CheckPostCodeAndOpenMainActivity(
                    myPreferences = myPreferences,
                    navController,
                    route = NavigationItem.SPLASH.route
                )
            } else {
                navController?.navigate(
                    NavigationItem.AUTH_SELECTION.route
                ) {
                    // Removing the splash entry and everything above it keeps the back button from
                    // returning to the splash screen.
                    popUpTo(NavigationItem.SPLASH.route) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }
        } else {
            with(myPreferences.getLoggedInUser()) {
                // The profile counts as complete only when first_name, username and mobile are all
                // non-empty. A null user fails the check.
                if (!this?.first_name.isNullOrEmpty() && !this?.username.isNullOrEmpty() && !this?.mobile.isNullOrEmpty()) {
                    CheckPostCodeAndOpenMainActivity(
                        myPreferences = myPreferences,
                        navController,
                        route = NavigationItem.SPLASH.route
                    )
                } else {
                    // The comparison with true also treats a null getSkipProfile result as not
                    // skipped.
                    if (myPreferences.getSkipProfile() == true) {
                        CheckPostCodeAndOpenMainActivity(
                            myPreferences = myPreferences,
                            navController,
                            route = NavigationItem.SPLASH.route
                        )
                    } else {
                        navController?.navigate(
                            NavigationItem.PROFILE_EDIT.route + "/true"
                        ) {
                            popUpTo(NavigationItem.SPLASH.route) {
                                inclusive = true
                            }
                            launchSingleTop = true
                        }
                    }
                }
            }
        }
    } else {
        // Onboarding is shown whenever the intro has not been skipped, whatever the login state.
        navController?.navigate(NavigationItem.ONBOARD_SCREEN.route) {
            popUpTo(NavigationItem.SPLASH.route) {
                inclusive = true
            }
        }
    }
}

/**
 * Handles a referrals result passed in by the caller: it saves the data on SUCCESS, then either
 * chains into FetchRewardsApi or navigates. A null resource or LOADING does nothing.
 */
@Composable
fun FetchReferrals(
    referrals: Resource<Referral>?,
    splashViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    navController: NavController?
) {
    referrals?.let {
        when (it.status) {
            ResourceStatus.LOADING -> Unit
            ResourceStatus.SUCCESS -> {
                myPreferences.saveReferral(it.data)
                // Rewards are fetched only for a logged-in user with a non-zero id. Every other
                // case navigates at once, and ERROR uses the same rule below.
                if (myPreferences.getLoggedInUser() != null && myPreferences.getLoggedInUser()!!.id != 0) {
                    FetchRewardsApi(splashViewModel, myPreferences, navController)
                } else {
                    CallSiteSettingNavigation(
                        myPreferences = myPreferences,
                        navController = navController,
                        model = splashViewModel
                    )
                }
            }

            ResourceStatus.ERROR -> {
                if (myPreferences.getLoggedInUser() != null && myPreferences.getLoggedInUser()!!.id != 0) {
                    FetchRewardsApi(splashViewModel, myPreferences, navController)
                } else {
                    CallSiteSettingNavigation(
                        myPreferences = myPreferences,
                        navController = navController,
                        model = splashViewModel
                    )
                }
            }
        }
    }
}

/**
 * Fetches the stored restaurant's detail once on entry and reports progress through onLoading. On
 * success it hands the restaurant to onSuccess; on error it shows the message as a toast and
 * stores nothing.
 */
@Composable
fun FetchRestaurantDetail(
    splashViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    onSuccess: (Restaurant) -> Unit,
    onLoading: (Boolean) -> Unit
) {
    val fetchRestaurantDetail by splashViewModel.fetchRestaurantDetail.observeAsState()
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        splashViewModel.fetchRestaurantDetailApi(
            restaurantsId = myPreferences.getCurrentRestaurantId().toNonNullString(),
            customer_id = myPreferences.getLoggedInUser()?.let { it.id }.toString(),
            "",
            ""
        )

    }
    // Before the LiveData has any value the status is null, which falls to the else branch and
    // reports not loading.
    when (fetchRestaurantDetail?.status) {
        ResourceStatus.LOADING -> {
            onLoading(true)
        }

        ResourceStatus.SUCCESS -> {
            onLoading(false)
            // A SUCCESS result with null data stops the loader but does not call onSuccess.
            fetchRestaurantDetail?.data?.let { onSuccess(it) }
        }

        ResourceStatus.ERROR -> {
            onLoading(false)
            context.showCustomToast(
                fetchRestaurantDetail?.message.toNonNullString()
            )

        }

        else -> {
            onLoading(false)
        }
    }
}

/**
 * Forwards to HandleNavigation with the same preferences and controller. It is the single exit
 * point that every step of the chain uses.
 */
private fun CallSiteSettingNavigation(
    myPreferences: MyPreferences,
    navController: NavController?,
    model: BaseViewModel
) {
    HandleNavigation(myPreferences, navController)
}

/**
 * Starts the rewards request once on entry and ends the chain on the result. SUCCESS saves the
 * points before navigating, and ERROR navigates without saving.
 */
@Composable
fun FetchRewardsApi(splashViewModel: BaseViewModel, myPreferences: MyPreferences, navController: NavController?) {
    val fetchRewards by splashViewModel.fetchRewards.observeAsState()
    LaunchedEffect(Unit) {
        splashViewModel.fetchRewardsApi()
    }
    // Both a null value and LOADING fall to the else branch, so nothing happens until a final
    // status arrives.
    when (fetchRewards?.status) {
        ResourceStatus.SUCCESS -> {
            myPreferences.saveRewardPoint(fetchRewards?.data)
            CallSiteSettingNavigation(
                myPreferences = myPreferences,
                navController = navController,
                model = splashViewModel
            )
        }

        ResourceStatus.ERROR -> {
            CallSiteSettingNavigation(
                myPreferences = myPreferences,
                navController = navController,
                model = splashViewModel
            )
        }

        else -> Unit
    }
}

/**
 * Opens branch selection when no branch model is saved, and otherwise the restaurant menu. In both
 * cases route and every entry above it are popped off the back stack.
 */
fun CheckPostCodeAndOpenMainActivity(
    myPreferences: MyPreferences,
    navController: NavController?,
    route: String
) {
    if (myPreferences.getBranchModel() == null) {
        // No branch selected yet: open the branch selection screen
        navController?.navigate(
            NavigationItem.SELECTBRACH.route
        ) {
            popUpTo(route) {
                inclusive = true
            }
        }
    } else {
        // Branch already selected: open the restaurant menu
        val currentRoute = navController?.currentBackStackEntry?.lifecycle?.currentState

        // Navigation happens only while the current back stack entry is RESUMED. A call made while
        // that entry is still starting or already leaving does nothing, and this check applies
        // only to the menu route.
        if (currentRoute == Lifecycle.State.RESUMED) {
            navController?.navigate(
                NavigationItem.RESTAURANT_MENU.route + "/" + myPreferences.getCurrentRestaurantId()
            ) {
                popUpTo(route) {
                    inclusive = true
                }
            }

        }
    }

}

/**
 * Opens the app update screen without popping anything, so the screen that called it stays on the
 * back stack beneath it.
 */
fun showUpdateVersion(navController: NavController?) {
    navController?.navigate(NavigationItem.APP_UPDATE.route)
}
