/*
 * Shows a bottom sheet in which the user searches a grid of cuisines, toggles selections and then
 * confirms or resets them. AllCuisines copies the incoming cuisineList into a remembered state
 * list, filters it by the search text for display, and draws each entry with CuisineListRow. A tap
 * on a row calls back into AllCuisines, which swaps the matching entry in the state list for a
 * copy with isSelected flipped. That change recomposes the grid, the row colours and the Done
 * button. Reset and Done both finish by passing the whole working list to onDoneClick, while the
 * close icon and sheet dismissal only call onDismiss.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithLeftTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont

/**
 * Draws one cuisine as a rounded pill with a circular image above a one-line name, and reports
 * taps through onClick with the cuisine it was given. Every size is multiplied by f. With f = 1.5,
 * for example, the pill is 105dp wide and the image is 60dp.
 */
@Composable
fun CuisineListRow(
    f: Float,
    modifier: Modifier = Modifier,
    cuisine: Cuisine = Cuisine(),
    list: ArrayList<Cuisine> = arrayListOf(),
    onClick: (Cuisine) -> Unit = {}
) {
    // The fill and the border use the same colour, so the border adds no visible outline. It only
    // keeps the pill's edge in the selection colour: primaryColor when selected, light grey
    // otherwise.
    val cr_color =
        if (cuisine.isSelected) {
            primaryColor
        } else {
            colorResource(R.color.grey_F8F8F8)
        }
    // Modifier order matters here. The first padding comes before the background, so it leaves a
    // transparent gap of 6·f between neighbouring pills. The vertical padding after the border
    // pads the content inside the pill. At f = 1 the painted pill is 58dp wide. The clickable has
    // no indication, so taps show no ripple.
    Column(
        modifier = Modifier
            .width((70 * f).dp)
            .padding((6 * f).dp)
            .background(cr_color, RoundedCornerShape((40 * f).dp))
            .border(BorderStroke((1 * f).dp, cr_color), RoundedCornerShape((40 * f).dp))
            .padding(vertical = (10 * f).dp)
            .clickable(interactionSource = null, indication = null) {
                onClick(cuisine)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The app logo is shown while the image loads and again if loading fails, over a 40%
        // primaryColor circle.
        AsyncImage(
            model = cuisine.image_url,
            contentDescription = "",
            modifier = Modifier
                .size((40 * f).dp)
                .clip(RoundedCornerShape((40 * f).dp))
                .background(primaryColor.copy(alpha = 0.4f)),
            placeholder = painterResource(id = R.drawable.app_logo1),
            error = painterResource(id = R.drawable.app_logo1),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height((6 * f).dp))
        // The name goes through toNonNullString and then TruncateText with a limit of 7 before
        // display. The Text below still clips anything that does not fit on one line with an
        // ellipsis.
        val textSize = TruncateText(cuisine.cuisine_name.toNonNullString(), 7)
        Text(
            text = textSize,
            modifier = modifier.padding(horizontal = (6 * f).dp),
            color = if (cuisine.isSelected) {
                white
            } else {
                mateBlack
            },
            fontSize = 12.sp * f,
            fontWeight = FontWeight.Medium,
            fontFamily = gilroyMediumBoldFont,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Bottom sheet for choosing cuisines. Selections live in a local copy of cuisineList and are never
 * written back into it. The caller learns the result only through onDoneClick, which receives the
 * full list with each entry's isSelected flag set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllCuisines(
    enabled: Boolean = false,
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onDoneClick: (List<Cuisine>) -> Unit = {},
    cuisineList: List<Cuisine>,
) {
    // Remembered lists survive recomposition, so selections live here between taps rather than in
    // cuisineList. The working list is built from the input only when the input changes.
    val listOfCuisines = remember(cuisineList) { mutableStateListOf<Cuisine>().apply { addAll(cuisineList) } }
    // Starts false and is reassigned from the working list each time the sheet content composes.
    // It therefore always reflects whether anything is selected at that moment.
    var enabled by remember { mutableStateOf(false) }
    // The search query. While it is empty, the grid shows every cuisine unfiltered.
    var cuisineSearch by remember { mutableStateOf("") }
    // WithDesignScale supplies the scale factor that multiplies every dp and sp value in the
    // sheet.
    WithDesignScale { scale ->
        CustomModalBottomSheet(
            scale,
            { onDismiss() },
            sheetState,
            containerColor = tranparent,
            modifier = Modifier,
            dragHandle = null,
            scrimColor = Color.Black.copy(alpha = 0.5f),
        ) {
            // The box fills the screen and pads for the navigation bar and the IME. Its bottom
            // alignment keeps the white panel pinned above the keyboard while the search field has
            // focus.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding()
                    .background(tranparent),
                contentAlignment = Alignment.BottomCenter
            ) {
                // "Done" is highlighted only while at least one cuisine is selected
                enabled = listOfCuisines.any { it.isSelected }
                // Only the top corners are rounded, by 24·scale, so the panel reads as a sheet
                // rising from the bottom edge.
                Column(
                    modifier = modifier
                        .background(
                            color = white,
                            shape = RoundedCornerShape(
                                topStart = (24 * scale).dp,
                                topEnd = (24 * scale).dp
                            )
                        )
                        .fillMaxWidth()
                        .padding(
                            start = (20 * scale).dp,
                            end = (20 * scale).dp
                        )
                ) {
                    // The close icon calls onDismiss directly and never calls onDoneClick.
                    // Selections made since opening are therefore not reported on this path.
                    HeaderViewWithLeftTitleAndBack(
                        scale,
                        icon = R.drawable.ic_close,
                        title = stringResource(R.string.all_cuisines),
                        textAlign = TextAlign.Start,
                        isBackVisible = true,
                        onBackClick = {
                            onDismiss()
                        },
                        fontSize = 24.sp * scale,
                        fontFamily = gilroySemiFont
                    )
                    MarginVertical(16, scale)

                    // Each keystroke writes cuisineSearch. The recomposition that follows re-runs
                    // the filter below, so results update live as the user types.
                    TextField(
                        value = cuisineSearch,
                        onValueChange = {
                            cuisineSearch = it
                        },
                        modifier = modifier
                            .fillMaxWidth()
                            .height((50 * scale).dp)
                            .background(offWhite, RoundedCornerShape((40 * scale).dp)),
                        textStyle = TextStyle(
                            color = mateBlack,
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight.Normal,
                            fontFamily = gilroyNormalFont
                        ),
                        placeholder = {
                            Text(
                                stringResource(R.string.search_for_cuisines),
                                modifier = modifier.alpha(0.5f),
                                color = mateBlack,
                                fontSize = 14.sp * scale,
                                fontWeight = FontWeight.Normal,
                                fontFamily = gilroyNormalFont
                            )
                        },
                        leadingIcon = {
                            Icon(Icons.Default.Search, contentDescription = null)
                        },
                        trailingIcon = {
                            if (cuisineSearch.isNotEmpty()) {
                                // Shown only while the query is non-empty. Clearing it brings back
                                // the full, unfiltered grid.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_close),
                                    contentDescription = null,
                                    modifier = Modifier.clickable { cuisineSearch = "" }
                                )
                            }
                        },
                        singleLine = true,
                        shape = RoundedCornerShape((40 * scale).dp),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = mateBlack,
                            unfocusedTextColor = mateBlack,
                            disabledTextColor = mateBlack.copy(alpha = 0.4f),
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            errorContainerColor = Color.Transparent,
                            cursorColor = primaryColor,
                            focusedIndicatorColor = primaryColor,
                            unfocusedIndicatorColor = offWhite,
                            disabledIndicatorColor = offWhite,
                            focusedLeadingIconColor = mateBlack,
                            unfocusedLeadingIconColor = mateBlack,
                            disabledLeadingIconColor = mateBlack.copy(alpha = 0.4f),
                            focusedTrailingIconColor = mateBlack,
                            unfocusedTrailingIconColor = mateBlack,
                            disabledTrailingIconColor = mateBlack.copy(alpha = 0.4f),
                            focusedLabelColor = mateBlack,
                            unfocusedLabelColor = mateBlack,
                            disabledLabelColor = mateBlack.copy(alpha = 0.4f),
                            focusedPlaceholderColor = mateBlack.copy(alpha = 0.5f),
                            unfocusedPlaceholderColor = mateBlack.copy(alpha = 0.5f),
                            disabledPlaceholderColor = mateBlack.copy(alpha = 0.4f),
                            errorPlaceholderColor = mateBlack.copy(alpha = 0.5f),
                            focusedSupportingTextColor = mateBlack,
                            unfocusedSupportingTextColor = mateBlack,
                            disabledSupportingTextColor = mateBlack.copy(alpha = 0.4f),
                            focusedPrefixColor = mateBlack,
                            unfocusedPrefixColor = mateBlack,
                            disabledPrefixColor = mateBlack.copy(alpha = 0.4f),
                            errorPrefixColor = mateBlack,
                            focusedSuffixColor = mateBlack,
                            unfocusedSuffixColor = mateBlack,
                            disabledSuffixColor = mateBlack.copy(alpha = 0.4f),
                            errorSuffixColor = mateBlack,
                        )
                    )

                    Column(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = (16 * scale).dp)
                    ) {
                        // Matching is a case-insensitive substring test on the name. For example,
                        // "ITA" matches "Italian", and so does "lia". The filtered list is rebuilt
                        // on every recomposition, and no copy is made when the query is empty.
                        val filteredCuisines = if (cuisineSearch.isNotEmpty()) {
                            listOfCuisines.filter {
                                it.cuisine_name.toNonNullString().contains(cuisineSearch, true)
                            }
                        } else {
                            listOfCuisines
                        }

                        // Five fixed columns. weight(1f) lets the grid take whatever height
                        // remains in the column, so the Reset/Done row below stays visible while
                        // the grid scrolls.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5),
                            modifier = modifier.weight(1f)
                        ) {
                            // The grid shows the filtered list, but clicks are applied to
                            // listOfCuisines. Toggling while a search is active therefore updates
                            // the full selection, which is kept once the query is cleared.
                            items(filteredCuisines) { cuisine ->
                                CuisineListRow(
                                    scale,
                                    cuisine = cuisine,
                                    onClick = { clicked ->
                                        val iterator = listOfCuisines.listIterator()
                                        while (iterator.hasNext()) {
                                            // The clicked cuisine is compared with == against
                                            // every entry. Every entry equal to it is toggled, not
                                            // just the first one.
                                            if (clicked == iterator.next()) {
                                                // Writing a copy through iterator.set replaces the
                                                // element in the snapshot state list. This is what
                                                // triggers recomposition of the grid, the row
                                                // colours and the Done button's enabled state.
                                                iterator.set(clicked.copy(isSelected = !clicked.isSelected))
                                            }
                                        }
                                    },
                                )
                            }
                        }

                        Row(
                            modifier = modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Reset clears the isSelected flag on every selected entry in place.
                            // It then immediately calls onDoneClick, so the caller receives the
                            // list with nothing selected.
                            AppThemeButton(
                                scale,
                                {
                                    // A list iterator is used so that each element can be replaced
                                    // during the walk without building a new list.
                                    val iterator = listOfCuisines.listIterator()
                                    while (iterator.hasNext()) {
                                        val item = iterator.next()
                                        if (item.isSelected) {
                                            iterator.set(item.copy(isSelected = false))
                                        }
                                    }
                                    onDoneClick(listOfCuisines)
                                },
                                "Reset",
                                shape = RoundedCornerShape((40 * scale).dp),
                                contentPadding = PaddingValues(
                                    horizontal = (24 * scale).dp,
                                    vertical = (8 * scale).dp
                                ),
                                color = Color.Transparent,
                                textColor = primaryColor,
                                fontSize = 14.sp * scale,
                                fontFamily = gilroySemiFont
                            )
                            // The colours invert with the selection state. With something selected
                            // the button is filled primaryColor with white text. With nothing
                            // selected it is white with primaryColor text and the outlined border.
                            val buttonColor = if (enabled) primaryColor else white
                            // Both colours are derived from the same enabled flag that is computed
                            // above for the current composition.
                            val buttonTextColor = if (enabled) white else primaryColor
                            // Done is enabled only while at least one cuisine is selected. Setting
                            // disabledContainerColor to buttonColor keeps the disabled button
                            // white instead of using the theme's greyed container. The click
                            // passes the entire working list to onDoneClick, selected and
                            // unselected entries alike.
                            Button(
                                onClick = {
                                    val selectedIds = listOfCuisines
                                        .filter { it.isSelected }
                                        .map { it.id.toString() }
                                    onDoneClick(listOfCuisines)
                                },
                                modifier = modifier
                                    .height(IntrinsicSize.Min)
                                    .padding(top = (12 * scale).dp, bottom = (20 * scale).dp),
                                enabled = listOfCuisines.any { it.isSelected },
                                shape = RoundedCornerShape((40 * scale).dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = buttonColor,
                                    contentColor = buttonTextColor,
                                    disabledContainerColor = buttonColor
                                ),
                                border = if (!enabled) ButtonDefaults.outlinedButtonBorder else null,
                            ) {
                                // The label sets no colour of its own, so it takes the
                                // contentColor given in the button colours above.
                                Text("Done")
                            }
                        }
                    }
                }
            }
        }
    }
}
