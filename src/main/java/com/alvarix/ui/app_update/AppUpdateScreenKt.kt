/*
 * Shows a full-screen prompt to update the app: a column centred on white stacks an illustration,
 * a bold title, a faded two-line note and a button to the store listing. Every size is a design
 * value times the scale f that WithDesignScale passes in, so the whole layout grows and shrinks as
 * one. The JvmName annotation fixes the JVM class that holds this file's top-level functions.
 */
@file:JvmName("AppUpdateScreenKt")

package com.alvarix.ui.app_update

import android.content.Intent
import android.net.Uri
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
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white

@Composable
fun AppUpdateScreen(modifier: Modifier = Modifier) {
    // Read here during composition, because the button's onClick runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    WithDesignScale { f ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(white, RectangleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Layers the update icon on the backdrop shape; later children draw on top of earlier
            // ones.
            Box(modifier = modifier) {
                // The backdrop shape sets the size of the box: 250 × f, so 250dp at f = 1 and
                // 300dp at f = 1.2.
                Image(painterResource(R.drawable.ic_shape), null, Modifier.size((250 * f).dp))
                // Centred over the shape with no size set here, so it keeps the drawable's own
                // size whatever f is.
                Image(painterResource(R.drawable.ic_app_update), null, modifier.align(Alignment.Center))
            }
            MarginVertical(50, f)
            CommonTextViewSize16(
                text = "Update the App",
                fontSize = 20.sp * f,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.black_1C1C1C),
                fontFamily = gilroyMediumBoldFont
            )
            MarginVertical(10, f)
            // Half opacity mutes the note under the title, the side padding of 50 × f keeps its
            // lines off the screen edges, the \n breaks it after the comma and TextAlign.Center
            // centres both lines.
            CommonTextViewSize16(
                modifier = modifier
                    .alpha(0.5f)
                    .padding(horizontal = (50 * f).dp),
                text = "You\u2019re using Older version,\n Kindly update the App.",
                fontSize = 16.sp * f,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center
            )
            MarginVertical(30, f)
            // Opens the app's Play Store page. startActivity here is not guarded: with no
            // activity to handle the view intent it throws ActivityNotFoundException.
            AppThemeButton(
                scale = f,
                onClick = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.alvarix")
                    context.startActivity(intent)
                },
                text = "Update the App",
                shape = RoundedCornerShape((40 * f).dp),
                contentPadding = PaddingValues(horizontal = (24 * f).dp, vertical = (8 * f).dp),
                color = primaryColor,
                fontSize = 14.sp * f
            )
        }
    }
}
