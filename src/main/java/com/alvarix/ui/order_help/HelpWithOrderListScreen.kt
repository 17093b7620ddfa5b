/*
 * Shows the logged-in user's past orders as cards and lets them pick one to open a help screen.
 * HelpWithOrderListScreen asks HelpOrderViewmodel for orders when it enters composition, then
 * renders a header, an intro line and a lazy list from the view model's current UI state. Each row
 * is drawn by PreviousList, which maps raw status strings to labels, totals item quantities and
 * formats the creation date with a day suffix. Tapping a card's help button turns the whole order
 * into URL-encoded JSON and appends it to the help route, so the next screen receives the order
 * itself rather than just an id.
 */
package com.alvarix.ui.order_help

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OrderHistory
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.EmptyListView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.getDayOfMonthSuffix
import com.alvarix.viewmodel.HelpOrderViewmodel
import com.google.gson.Gson

/**
 * The same modifier parameter is reused on the header box, the intro text and the list, so
 * anything a caller passes in is applied to each of those, not only to the outer column.
 */
@Composable
fun HelpWithOrderListScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    viewmodel: HelpOrderViewmodel = hiltViewModel()
) {
    // Preferences supply the user id for the request; if getLoggedInUser returns null, the safe
    // call yields null and toString turns it into the text "null" rather than failing.
    val myPreferences = MyApp.ourInstance.myPreferences
    // The list, the loading flag and the intro text visibility are all read from this one state
    // object, so they stay consistent within a composition.
    val helpOrderState = viewmodel.getUiEvent().value



    // Keyed on Unit, the request runs once each time this screen enters composition and is not
    // repeated by recompositions; "20" and "1" are passed as strings alongside the user id.
    LaunchedEffect(Unit){
        viewmodel.callGetLastOrders("20","1", myPreferences.getLoggedInUser()?.id.toString())
    }

  // Every dp and sp below is multiplied by this scale factor, so the whole layout grows or shrinks
  // together.
  WithDesignScale { scale->

      Column(
          modifier = modifier.fillMaxSize().background(offWhite)
      ) {
          Box(modifier = modifier.background(white).padding(horizontal = 20.dp * scale)) {

              HeaderViewWithCenterTitleAndBack(
                  scale,
                  title = "Help with an order",
                  textAlign = TextAlign.Start,
                  onBackClick = { navController.popBackStack() },
                  fontSize = 20.sp * scale
              )
          }

          // The intro text needs at least one order; an empty list leaves only the header and the
          // single list item below.
          if (helpOrderState.listOfOrders.isNotEmpty()) {
              CommonTextViewSize16(
                  modifier.padding(horizontal = 20.dp * scale, vertical = 24.dp * scale),
                  "Issue with an order? Please select the order and we’ll be happy to help.",
                  fontSize = 16.sp * scale,
                  fontWeight = FontWeight(500),
                  color = mateBlack,
                  fontFamily = gilroySemiFont
              )
          }



          LazyColumn(
              modifier = modifier.fillMaxSize().padding(horizontal = 20.dp * scale),
              verticalArrangement = Arrangement.spacedBy(10.dp * scale)
          ) {
              // An empty list shows the loading component in place of rows while loading, and a
              // no-orders message after. The intro text above is hidden under the same condition.
              if (helpOrderState.listOfOrders.isEmpty()){
                  // A single item holds whichever of the two views applies, so the list never
                  // mixes placeholder and order rows.
                  item {
                      if (helpOrderState.isLoading) LoadingUiComponent(scale)
                      else EmptyListView(scale, message = "You have no past orders.")
                  }
              }
              else{
                  // Rows are keyed by order id so Compose keeps each row's state attached to its
                  // order when the list changes; LazyColumn rejects duplicate keys, so ids must be
                  // unique within the list.
                  items(helpOrderState.listOfOrders.size,key={helpOrderState.listOfOrders[it].id}){
                      val orderHistory = helpOrderState.listOfOrders[it]
                      // The callback ignores the Int argument and uses only the order.
                      PreviousList(
                          scale = scale,
                          orderHistory = orderHistory,
                          onItemClick = { _, item ->
                              if (navController.isResume()) {
                                  // The JSON is encoded because characters such as slashes or
                                  // question marks in it would otherwise be read as extra path
                                  // segments or a query string in the route; for example, "A/B"
                                  // becomes "A%2FB".
                                  val jsonString = Uri.encode(Gson().toJson(item))
                                  navController.navigate(NavigationItem.HelpOrder.route + "/$jsonString")
                              }
                          },
                      )
                  }
              }

          }
      }
  }

}

/**
 * Draws one order card; the default scale of 0f would multiply every size to zero, so callers pass
 * the real scale.
 */
@Composable
fun PreviousList(
    modifier: Modifier = Modifier,
    scale: Float = 0f,
    orderHistory: OrderHistory = OrderHistory(),
    onItemClick: (Int, OrderHistory) -> Unit,
    showHelpButton:Boolean=true,
) {
    // Status is matched case-insensitively: "DELIVERED" or "delivered" shows "Completed", "failed"
    // shows "Cancelled", and any other value is shown as it comes through toNonNullString.
    val status = if (orderHistory.status.equals("delivered", true)) "Completed"
    else if (orderHistory.status.equals("failed", true)) "Cancelled" else orderHistory.status.toNonNullString()

    // The card's own elevation is zero, so the visible shadow comes only from the shadow modifier.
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
        Column(modifier = modifier.padding(horizontal = 12.dp * scale, vertical = 8.dp * scale)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the first promotion's image is used; a null restaurant or an empty
                // promotion list gives a blank model instead of an index lookup.
                val imageUrl = if (!orderHistory.restaurant?.promotions.isNullOrEmpty()) {
                    orderHistory.restaurant?.promotions?.get(0)?.image_url
                } else ""
                // The banner drawable is shown both while the image loads and when loading fails.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "",
                    modifier = modifier.size(130.dp * scale).clip(RoundedCornerShape(7.dp * scale)),
                    placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = modifier.padding(start = 10.dp * scale)) {
                    Text(
                        text = orderHistory.restaurant?.restaurant_name.toNonNullString(),
                        color = mateBlack,
                        fontSize = 18.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroySemiFont,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The order number is shown with a "# " prefix.
                    CommonTextViewSize16(
                        modifier = modifier.padding(top = 4.dp * scale),
                        text = "# ${orderHistory.order_number.toNonNullString()}",
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(id = R.color.grey_8F8F8A),
                        fontFamily = gilroyMediumBoldFont
                    )
                    Row(
                        modifier = modifier.padding(bottom = 4.dp * scale),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The currency symbol from preferences is joined directly to the formatted
                        // grand total, with no space.
                        CommonTextViewSize16(
                            text = MyApp.ourInstance.myPreferences.getCurrencySymbol() + orderHistory.order_grand_total.format(),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            fontFamily = gilroyMediumBoldFont
                        )
                        Box(
                            modifier = modifier
                                .padding(start = 8.dp * scale, end = 6.dp * scale)
                                .size(4.dp * scale)
                                .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                        )
                        // Quantities are summed rather than cart lines counted: lines with
                        // quantities 2 and 3 show "5 items", and a null cart_view shows 0.
                        val itemCount = orderHistory.cart_view?.sumOf { it.quantity } ?: 0
                        CommonTextViewSize16(
                            modifier = modifier.weight(1f),
                            text = "$itemCount items",
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start
                        )
                    }

                    // Day of month decides the ordinal suffix used in the date text
                    val dayOfMonth = formatTimestampZulu(orderHistory.created, "d")?.toInt()
                    // If the day cannot be formatted, day 1 is used to pick the suffix, so the
                    // date text below still gets one.
                    val dayOfMonthSuffix = getDayOfMonthSuffix(dayOfMonth ?: 1)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CommonTextViewSize14(
                            text = status,
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = if (status == "Completed") R.color.green_37BD6B else R.color.red_FC353A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont
                        )
                        Box(
                            modifier = modifier
                                .padding(start = 8.dp * scale, end = 6.dp * scale)
                                .size(4.dp * scale)
                                .background(colorResource(id = R.color.grey_8F8F8A), CircleShape)
                        )
                        // The suffix sits inside single quotes so the formatter prints it
                        // literally; with suffix "rd" the pattern becomes d'rd' MMM yyyy and "rd"
                        // is not read as pattern letters. The timestamp is formatted a second time
                        // here, now for the full date.
                        CommonTextViewSize14(
                            modifier = modifier.weight(1f),
                            text = formatTimestampZulu(orderHistory.created, "d'$dayOfMonthSuffix' MMM yyyy").toNonNullString(),
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.grey_8F8F8A),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                    }


                    // With showHelpButton false the card has no click target at all, so
                    // onItemClick is never called.
                    if (showHelpButton){
                        // Modifier order matters here: background and clip come before the click
                        // handler so its touch feedback stays inside the pill shape, and the inner
                        // padding comes after it so the padded area is clickable too.
                        Box(modifier = modifier
                            .padding(top = 10.dp * scale, end = 4.dp * scale)
                            .fillMaxWidth()
                            .background(primaryColor, RoundedCornerShape(40.dp * scale))
                            .clip(RoundedCornerShape(40.dp * scale))
                            .debounceClickable(800L) {
                                // The Int argument is always 1 here; the list screen ignores it
                                // and reads only the order.
                                onItemClick(1, orderHistory)
                            }
                            .padding(horizontal = 10.dp * scale, vertical = 5.dp * scale)) {
                            CommonTextViewSize14(
                                modifier = modifier.align(Alignment.Center),
                                text = "Help with this order",
                                fontSize = 12.sp * scale,
                                fontWeight = FontWeight(500),
                                color = colorResource(id = R.color.white),
                                lineHeight = 21.sp * scale,
                                fontFamily = gilroyMediumBoldFont
                            )
                        }
                    }
                }
            }

        }
    }
}
