/*
 * Draws an icon followed by styled text in one vertically centred row, and builds a
 * NavHostController that survives recomposition and saved instance state. createImageLoader
 * registers the nav graph, composable and dialog navigators. rememberImageLoader uses it both for
 * the first controller and when restoring one from a saved Bundle, then adds any navigators the
 * caller passes in.
 */
package app.payment.ui2

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import components.StyledText
import styles.IconStyles
import theme.AppTheme

@Composable
fun LabeledIcon(text: String, modifier: Modifier = Modifier, iconStyle: IconStyle = IconStyles.Default, horizontalArrangement: Arrangement.Horizontal = Arrangement.Start) {
    // The style supplies separate modifiers for the icon and the text, while both colours come
    // from the current theme.
    Row(modifier = modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(2131165943),
            contentDescription = null,
            modifier = iconStyle.iconModifier,
            tint = AppTheme.colors.iconColor)
        StyledText(
            text,
            iconStyle.textModifier,
            AppTheme.colors.textColor,
            iconStyle.textStyle)
    }
}

fun createImageLoader(context: Context) = NavHostController(context).apply {
    navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
    navigatorProvider.addNavigator(ComposeNavigator())
    navigatorProvider.addNavigator(DialogNavigator())
}

@Composable
fun rememberImageLoader(vararg component: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // The navigators passed in are also the remember keys, so a different set of navigators drops
    // the saved controller and creates a new one.
    return rememberSaveable(
        *component,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { createImageLoader(context).apply { restoreState(it) } })
    ) { createImageLoader(context) }.apply {
        // This runs on every recomposition, not only on creation, so caller navigators are added
        // to both new and restored controllers.
        for (navigator in component) {
            navigatorProvider.addNavigator(navigator)
        }
    }
}
