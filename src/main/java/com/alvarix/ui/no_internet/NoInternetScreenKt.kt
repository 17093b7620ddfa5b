/*
 * Shows a full-screen no-connection notice with a Refresh button. Refresh calls
 * Context.isConnected and, on true, pops the back stack when a navController exists. isConnected
 * asks ConnectivityManager for the active network's capabilities and checks for the internet
 * capability. Every dp and sp here is a design value multiplied by the scale that WithDesignScale
 * supplies. JvmName fixes the Java class that holds these top-level functions as
 * NoInternetScreenKt.
 */
@file:JvmName("NoInternetScreenKt")

package com.alvarix.ui.no_internet

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.creamFFEEDD
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.primaryColor

/**
 * With a null navController the Refresh button still checks connectivity but never navigates.
 */
@Composable
fun NoInternetScreen(navController: NavController? = null, modifier: Modifier = Modifier) {
    // The context is read here, outside the content lambda, so the click handler can capture it.
    val context = LocalContext.current
    // The lambda receives the factor that every size below is multiplied by.
    WithDesignScale { scale ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(creamFFEEDD, RectangleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The background shape is 250 * scale, so scale 1.2 gives 300.
            Box(modifier = modifier) {
                Image(painterResource(R.drawable.ic_shape), null, Modifier.size((250 * scale).dp))
                // The internet icon is centered over the shape at its drawable's own size and is
                // not scaled.
                Image(painterResource(R.drawable.ic_internet), null, modifier.align(Alignment.Center))
            }
            // Gaps of 50, 10 and 30 units separate the image, title, message and button;
            // MarginVertical applies the scale to each.
            MarginVertical(50, scale)
            // The title is 20 sp bold, so a scale of 1.2 gives 24 sp.
            CommonTextViewSize16(
                text = "No connection!",
                fontSize = 20.sp * scale,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.black_1C1C1C),
                fontFamily = gilroyMediumBoldFont
            )
            MarginVertical(10, scale)
            // The message is drawn at half opacity with 50 * scale padding on each side, so at
            // scale 1 it gets the width minus 100 dp and wraps centered.
            CommonTextViewSize16(
                modifier = modifier
                    .alpha(0.5f)
                    .padding(horizontal = (50 * scale).dp),
                text = "Please check your internet connection.",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center
            )
            MarginVertical(30, scale)
            // Goes back only when a connection exists and a navController was supplied;
            // otherwise a tap does nothing.
            AppThemeButton(
                scale = scale,
                onClick = {
                    if (context.isConnected() && navController != null) {
                        navController.popBackStack()
                    }
                },
                text = "Refresh",
                shape = RoundedCornerShape((40 * scale).dp),
                contentPadding = PaddingValues(horizontal = (24 * scale).dp, vertical = (8 * scale).dp),
                color = primaryColor,
                fontSize = 14.sp * scale
            )
        }
    }
}

/** True when the active network can reach the internet. */
fun Context.isConnected(): Boolean {
    // The result is false when no ConnectivityManager is returned.
    val manager = getSystemService(ConnectivityManager::class.java) ?: return false
    // activeNetwork is null when there is no network, and getNetworkCapabilities then returns
    // null. The == true comparison turns that null into false.
    return manager.getNetworkCapabilities(manager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
