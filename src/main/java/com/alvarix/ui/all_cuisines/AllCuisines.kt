/*
 * Keeps a "Done" label and a search icon as lambda values that screens pass straight into
 * composable slot parameters.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.R
import com.alvarix.ui.theme.fredokaNormalFont

/**
 * The RowScope receiver limits this lambda to Row-scoped slots, such as button content.
 */
val doneLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "Done",
        fontWeight = FontWeight(500), fontFamily = fredokaNormalFont
    )
}

/**
 * A null contentDescription marks the icon as decorative for accessibility services.
 */
val searchIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = null
    )
}
