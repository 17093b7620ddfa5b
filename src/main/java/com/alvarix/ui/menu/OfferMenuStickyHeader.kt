/*
 * Draws the sticky header of a restaurant menu list, and draws nothing until the list's first
 * visible item index is above 0. The top row is either a search field bound to `search` or a
 * toolbar with back, name, favourite and search icons, chosen by `showSearchBar`. A scrollable tab
 * row of categories follows, selected by `menuIndex`. All state lives in holders passed in by the
 * caller. Clicks only write to `search`, `showSearchBar`, `restaurant`, `callFavouriteApi` and
 * `showLoginDialog`, or navigate.
 */
package com.alvarix.ui.menu

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.MenuItem
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * `T` is never constrained here. The search route serializes the list as whatever `T` is, while
 * the tab row treats the same list as `MenuItem`.
 */
@Composable
fun <T> OfferMenuStickyHeader(
    listState: LazyListState,
    scale: Float,
    modifier: Modifier,
    showSearchBar: MutableState<Boolean>,
    search: MutableState<String>,
    navController: NavController?,
    myPreferences: MyPreferences,
    restaurant: MutableState<Restaurant>,
    callFavouriteApi: MutableState<Boolean>,
    showLoginDialog: MutableState<Boolean>,
    listOfCategory: SnapshotStateList<T>,
    menuIndex: MutableIntState,
    scope: CoroutineScope
) {
    // Through `derivedStateOf`, a read of `show.value` only changes when the index itself changes.
    // Pixel-level scroll offset changes inside the first item do not recompose the header.
    val show = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    // The header only appears once the list has been scrolled past its first item
    if ((show.value > 0)) {
        Column {
            // The search field replaces the toolbar row. The tab row is kept either way.
            // `showClearIcon` trims first, so a query of only spaces shows no clear icon. In this
            // file only `onClear` writes `showSearchBar`: it empties the query and sets the flag
            // false, which brings back the toolbar.
            if (showSearchBar.value) {
                CommonTextFieldImage(
                    scale,
                    modifier
                        .fillMaxWidth()
                        .padding(top = (32 * scale).dp)
                        .height((50 * scale).dp)
                        .padding(horizontal = (20 * scale).dp),
                    "Search for an item",
                    search.value,
                    singleLine = true,
                    showClearIcon = search.value.trim().isNotEmpty(),
                    fontSize = 14.sp * scale,
                    icon = R.drawable.ic_search,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                    shape = RoundedCornerShape((40 * scale).dp),
                    onClear = {
                        search.value = ""
                        showSearchBar.value = false
                    },
                    onValueChange = {
                        search.value = it
                    }
                )
            } else {
                // Every size is multiplied by `scale`. At scale 1.5 the icon box is 52.5dp and its
                // inner padding is 13.5dp.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = (20 * scale).dp)
                        .padding(top = (25 * scale).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val size35 = 35 * scale
                    val padding9 = 9 * scale
                    // `clickable` comes before `padding`, so the whole 35×scale box is tappable
                    // while the drawable is inset by 9×scale on each side.
                    Image(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = modifier
                            .size(size35.dp)
                            .clickable {
                                // With a null `navController`, a tap on back does nothing.
                                navController?.popBackStack()
                            }
                            .padding(padding9.dp)
                    )
                    // `weight(1f)` gives the name all width left over after the icons, which keeps
                    // the icons at the end. Long names are cut to one line.
                    CommonTextViewSize14(
                        modifier = modifier
                            .weight(1f)
                            .padding(horizontal = (10 * scale).dp),
                        text = restaurant.value.restaurant_name.toNonNullString(),
                        fontSize = 20.sp * scale,
                        fontWeight = FontWeight(500),
                        lineHeight = 21.sp * scale,
                        fontFamily = gilroySemiFont,
                        maxLines = 1
                    )
                    // Only the value 1 counts as favourite. Any other value shows the empty heart.
                    val image = if (restaurant.value.is_favourite == 1) {
                        R.drawable.ic_favourite_heart
                    } else {
                        R.drawable.ic_unfavourite_heart
                    }
                    Icon(
                        painterResource(image),
                        contentDescription = null,
                        modifier = modifier
                            .padding(end = padding9.dp)
                            .clickable {
                                // Toggle locally, then either sync it or ask the guest to log in
                                val updatedRestaurant = Gson().fromJson(
                                    Gson().toJson(restaurant.value),
                                    Restaurant::class.java
                                )
                                // The JSON round trip makes a separate `Restaurant` object.
                                // Changing the current object and assigning it back would leave
                                // the state holding the same reference, so no change would be
                                // recorded. The flip maps 0 to 1 and any other value to 0, so 1
                                // becomes 0 and 2 also becomes 0.
                                updatedRestaurant.is_favourite =
                                    if (restaurant.value.is_favourite == 0) 1 else 0
                                restaurant.value = updatedRestaurant
                                // The heart flips before the login check, so a guest sees it
                                // toggled while the login dialog is up. Neither branch makes a
                                // network call; each only sets a flag.
                                if (myPreferences.getLoggedInUser() != null) {
                                    callFavouriteApi.value = true
                                } else {
                                    showLoginDialog.value = true
                                }
                            },
                        tint = if (restaurant.value.is_favourite == 1) {
                            // `Unspecified` keeps the filled heart's own colours. The empty heart
                            // is tinted black.
                            Color.Unspecified
                        } else {
                            colorResource(id = R.color.black_1C1C1C)
                        }
                    )
                    // Here `clickable` comes last, so only the area inside the 9×scale padding
                    // reacts. At scale 1 that is 17dp square inside a 35dp box.
                    Icon(
                        painterResource(id = R.drawable.ic_search),
                        contentDescription = null,
                        modifier = modifier
                            .padding(horizontal = padding9.dp)
                            .size(size35.dp)
                            .padding(padding9.dp)
                            .clickable {
                                // Both JSON strings are URI-encoded so that characters such as `/`
                                // and `?` cannot split or end the route's path segments. The route
                                // has the form `SEARCH.route/<categories>/<restaurant>`.
                                // `toList()` serializes a copy of the list's current elements.
                                val categories = Uri.encode(Gson().toJson(listOfCategory.toList()))
                                val restaurantJson = Uri.encode(Gson().toJson(restaurant.value))
                                navController?.navigate(
                                    NavigationItem.SEARCH.route + "/" + categories + "/" + restaurantJson
                                )
                            },
                        tint = colorResource(id = R.color.black_1C1C1C)
                    )
                }
            }
            // `TabIndicatorContent` and `DividerContent` each return a function, which is invoked
            // at once inside the slot.
            ScrollableTabRow(
                selectedTabIndex = menuIndex.intValue,
                containerColor = white,
                indicator = { tabPositions ->
                    TabIndicatorContent(scale, menuIndex)(tabPositions)
                },
                divider = {
                    DividerContent(modifier, scale)()
                }
            ) {
                // Type erasure lets this cast succeed for any `T`. The elements must therefore
                // really be `MenuItem` when the tab items use them.
                @Suppress("UNCHECKED_CAST") CategoryTabItems(listOfCategory as SnapshotStateList<MenuItem>, scope, listState, menuIndex, scale)()
            }
        }
    }
}
