/*
 * Shows a confirmation screen after a password reset and then sends the user to login on its own.
 * A scaled layout draws a background band, a circular check badge placed over that band, a
 * heading, and a redirect notice pinned near the bottom. A coroutine effect runs alongside the
 * layout: it waits two seconds, logs the user out through the shared preferences, and then
 * navigates to the login route with the back stack emptied.
 */
package com.alvarix.ui.password_success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.interRegularFont
import com.alvarix.ui.theme.interSemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import kotlinx.coroutines.delay

@Composable

fun ChangePasswordSuccess(navController: NavController, flag: Boolean, modifier: Modifier = Modifier) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // This is a quarter of the screen height in dp, the same fraction passed to the background
    // below, so layout offsets can be measured against the band's bottom edge.
    val topImageVisibleHeight = screenHeight * 0.25f
    val myPreferences = MyApp.ourInstance.myPreferences
    // The supplied scale multiplies every dp and sp size inside, so the whole screen grows or
    // shrinks together.
    WithDesignScale { scale ->
        Box(
            modifier = modifier.then(
                Modifier.fillMaxSize()
            )
        ) {
            AnimatedScreenBackground(heightFraction = 0.25f, showEllipse = false)
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp * scale),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This lifts the badge so it starts 150*scale dp above the band's bottom edge; for
                // example, an 800 dp screen at scale 1 gives 200 - 150 = 50 dp of top space.
                Spacer(modifier = Modifier.height((topImageVisibleHeight - 150f * scale).dp))

                // Success badge - scaled
                Box(
                    modifier = Modifier
                        .size(250.dp * scale),
                    contentAlignment = Alignment.Center
                ) {
                    // The pale 150 dp circle sits behind the 110 dp red circle, which leaves a 20
                    // dp light ring around the check.
                    Box(
                        modifier = Modifier
                            .size(150.dp * scale)
                            .background(Color(0xFFFBD4D4), CircleShape)
                    )

                    // Success Icon - scaled
                    Box(
                        modifier = Modifier.size(110.dp * scale)
                            .background(Color(0xFFE63946), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = "Success",
                            modifier = Modifier.size(80.dp * scale),
                            tint = Color.White
                        )
                    }
                }

                Spacer(modifier = Modifier.height(48.dp * scale))

                CommonTextViewSize16(
                    text = "Password reset\nsuccessful",
                    fontSize = 18.sp * scale,
                    fontWeight = FontWeight.SemiBold,
                    color = primaryColor,
                    fontFamily = interSemiFont,
                    textAlign = TextAlign.Center
                )

                // The weighted spacer takes all leftover height, which pushes the redirect text to
                // the bottom, 80*scale dp above the edge.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = "Redirecting you to the log in page...",
                    fontSize = 16.sp * scale,
                    color = mateBlack,
                    fontFamily = interRegularFont,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 80.dp * scale)
                )


            }
        }
    }

    // The effect starts on first composition and restarts if either key changes; if the screen
    // leaves composition during the delay, the coroutine is cancelled and neither logout nor
    // navigation runs.
    LaunchedEffect(key1 = myPreferences, key2 = navController) {
        delay(2000)
        // Logout completes before navigation, so the login screen opens with the session already
        // cleared.
        myPreferences.logout()

        // Navigate to Login and clear entire back stack
        navController.navigate(NavigationItem.Login.route) {
            // Popping to the graph root with inclusive set removes every entry, so pressing back
            // from login cannot return here.
            popUpTo(0) { inclusive = true } // Clear entire back stack
            launchSingleTop = true
        }
    }
}
