/*
 * Holds two empty composable lambdas with a ColumnScope receiver that draw nothing when invoked.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object OnlineOrderBasketComposableSingletons {
  val lambda_1: @Composable ColumnScope.() -> Unit = { }

  val lambda_2: @Composable ColumnScope.() -> Unit = { }
}
